/*
 * Sums the values produced by iterating one JavaScript argument, using a node with a single
 * specialization whose helper nodes are created on first use. On the first execute the state bit
 * is clear, so the node leaves compiled code and executeAndSpecialize creates and adopts the
 * object-coercible check and the iterator step, value and close nodes, publishes them, sets bit 0
 * and calls sumPrecise. Later calls pass the cached nodes straight to sumPrecise. The iterator
 * lookup, number test, number-to-double conversion and error profile are inlined: they keep their
 * state in slices of the shared state int and, for the iterator lookup, in five child fields
 * declared here.
 */
package com.oracle.truffle.js.builtins.math;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.HostCompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.interop.InteropLibrary;
import com.oracle.truffle.api.profiles.InlinedBranchProfile;
import com.oracle.truffle.js.nodes.JavaScriptNode;
import com.oracle.truffle.js.nodes.access.GetIteratorNode;
import com.oracle.truffle.js.nodes.access.GetIteratorNodeGen;
import com.oracle.truffle.js.nodes.access.GetMethodNode;
import com.oracle.truffle.js.nodes.access.IteratorCloseNode;
import com.oracle.truffle.js.nodes.access.IteratorStepNode;
import com.oracle.truffle.js.nodes.access.IteratorValueNode;
import com.oracle.truffle.js.nodes.access.PropertyGetNode;
import com.oracle.truffle.js.nodes.access.RequireObjectCoercibleNode;
import com.oracle.truffle.js.nodes.cast.IsNumberNode;
import com.oracle.truffle.js.nodes.cast.IsNumberNodeGen;
import com.oracle.truffle.js.nodes.cast.JSNumberToDoubleNode;
import com.oracle.truffle.js.nodes.cast.JSNumberToDoubleNodeGen;
import com.oracle.truffle.js.nodes.function.JSBuiltin;
import com.oracle.truffle.js.nodes.function.JSFunctionCallNode;
import com.oracle.truffle.js.nodes.unary.IsCallableNode;
import com.oracle.truffle.js.runtime.JSContext;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(SumPreciseNode.class)
public final class SumPreciseNodeGen extends SumPreciseNode {

    /**
     * Bit 0 marks the specialization active; bits 1-6 belong to the inlined GetIteratorNode, 7-13
     * to IsNumberNode, 14-18 to JSNumberToDoubleNode and 19 to the error branch profile.
     */
    private static final InlineSupport.StateField STATE_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state");
    /**
     * The inlined iterator lookup reaches its children through field handles for
     * getIteratorMethod, isCallable, callFunction, getProperty and interop, so those names and
     * types must match the field declarations below.
     */
    private static final GetIteratorNode INLINED_GET_ITERATOR_NODE = GetIteratorNodeGen.inline(InlineSupport.InlineTarget.create(GetIteratorNode.class, STATE_UPDATER.subUpdater(1, 6), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getIteratorMethod", GetMethodNode.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "isCallable", IsCallableNode.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callFunction", JSFunctionCallNode.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getProperty", PropertyGetNode.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "interop", InteropLibrary.class)));
    private static final IsNumberNode INLINED_IS_NUMBER_NODE = IsNumberNodeGen.inline(InlineSupport.InlineTarget.create(IsNumberNode.class, STATE_UPDATER.subUpdater(7, 7)));
    private static final JSNumberToDoubleNode INLINED_TO_DOUBLE_NODE = JSNumberToDoubleNodeGen.inline(InlineSupport.InlineTarget.create(JSNumberToDoubleNode.class, STATE_UPDATER.subUpdater(14, 5)));
    private static final InlinedBranchProfile INLINED_ERROR_BRANCH = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, STATE_UPDATER.subUpdater(19, 1)));

    @Child private JavaScriptNode argument;

    @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state;

    @Child private RequireObjectCoercibleNode requireObjectCoercible;
    /**
     * Read and written by INLINED_GET_ITERATOR_NODE through InlineSupport, not directly by code in
     * this class.
     */
    @Child @InlineSupport.UnsafeAccessedField private GetMethodNode getIteratorMethod;
    @Child @InlineSupport.UnsafeAccessedField private IsCallableNode isCallable;
    @Child @InlineSupport.UnsafeAccessedField private JSFunctionCallNode callFunction;
    @Child @InlineSupport.UnsafeAccessedField private PropertyGetNode getProperty;
    @Child @InlineSupport.UnsafeAccessedField private InteropLibrary interop;
    /**
     * These three children and requireObjectCoercible stay null until executeAndSpecialize first
     * runs.
     */
    @Child private IteratorStepNode iteratorStepNode;
    @Child private IteratorValueNode iteratorValueNode;
    @Child private IteratorCloseNode iteratorCloseNode;

    private SumPreciseNodeGen(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
        super(context, builtin);
        // Only the first argument node is kept; a null or empty array leaves argument null.
        this.argument = ((arguments == null || arguments.length <= 0) ? null : arguments[0]);
    }

    @Override
    public JavaScriptNode[] getArguments() {
        return new JavaScriptNode[] {argument};
    }

    @HostCompilerDirectives.InliningRoot
    @Override
    public Object execute(VirtualFrame frameValue) {
        int state = this.state;
        Object argumentValue = this.argument.execute(frameValue);
        // The state bit and all four cached children are tested, so this path runs only after
        // every cache field has been stored.
        if ((state & 0b1) != 0 /* is-active sumPrecise(Object, RequireObjectCoercibleNode, GetIteratorNode, IteratorStepNode, IteratorValueNode, IteratorCloseNode, IsNumberNode, JSNumberToDoubleNode, InlinedBranchProfile) */ &&
                        requireObjectCoercible != null &&
                        iteratorStepNode != null &&
                        iteratorValueNode != null &&
                        iteratorCloseNode != null) {
            return sumPrecise(argumentValue, this.requireObjectCoercible, INLINED_GET_ITERATOR_NODE, this.iteratorStepNode, this.iteratorValueNode, this.iteratorCloseNode, INLINED_IS_NUMBER_NODE, INLINED_TO_DOUBLE_NODE, INLINED_ERROR_BRANCH);
        }
        CompilerDirectives.transferToInterpreterAndInvalidate();
        return executeAndSpecialize(argumentValue);
    }

    /**
     * Runs whenever the tests in execute fail: it creates each cached child, rejects a null result
     * and stores the node, and it sets the state bit only after all four are stored.
     */
    private double executeAndSpecialize(Object argumentValue) {
        int state = this.state;
        // insert adopts the new node as a child of this node before the node is published in the
        // field.
        RequireObjectCoercibleNode requireObjectCoercibleNode = super.insert(RequireObjectCoercibleNode.create());
        Objects.requireNonNull(requireObjectCoercibleNode, "A specialization cache returned a default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns the default value.");
        // The fence orders the node's construction before the field store, so a thread that reads
        // a non-null field sees an initialized node.
        VarHandle.storeStoreFence();
        this.requireObjectCoercible = requireObjectCoercibleNode;
        IteratorStepNode stepNode = super.insert(IteratorStepNode.create());
        Objects.requireNonNull(stepNode, "A specialization cache returned a default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns the default value.");
        VarHandle.storeStoreFence();
        this.iteratorStepNode = stepNode;
        IteratorValueNode valueNode = super.insert(IteratorValueNode.create());
        Objects.requireNonNull(valueNode, "A specialization cache returned a default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns the default value.");
        VarHandle.storeStoreFence();
        this.iteratorValueNode = valueNode;
        IteratorCloseNode closeNode = super.insert(IteratorCloseNode.create(getContext()));
        Objects.requireNonNull(closeNode, "A specialization cache returned a default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns the default value.");
        VarHandle.storeStoreFence();
        this.iteratorCloseNode = closeNode;
        // Set last, so that bit 0 is written only after all four fields.
        state = state | 0b1 /* add sumPrecise(Object, RequireObjectCoercibleNode, GetIteratorNode, IteratorStepNode, IteratorValueNode, IteratorCloseNode, IsNumberNode, JSNumberToDoubleNode, InlinedBranchProfile) */;
        this.state = state;
        // The result is a double, which execute returns boxed as Object.
        return sumPrecise(argumentValue, requireObjectCoercibleNode, INLINED_GET_ITERATOR_NODE, stepNode, valueNode, closeNode, INLINED_IS_NUMBER_NODE, INLINED_TO_DOUBLE_NODE, INLINED_ERROR_BRANCH);
    }

    @NeverDefault
    public static SumPreciseNode create(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
        return new SumPreciseNodeGen(context, builtin, arguments);
    }

}
