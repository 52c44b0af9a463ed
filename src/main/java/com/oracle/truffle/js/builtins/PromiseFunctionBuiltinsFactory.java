/*
 * Builds the executable nodes behind five Promise constructor functions: a combinator, reject,
 * resolve, withResolvers and try. Each node class keeps its argument expressions as child nodes,
 * evaluates them left to right on every execute, and passes the values to a handler inherited from
 * its parent class. The four classes with a state_0_ int keep one bit per handler already chosen.
 * Their fast path in execute takes a handler only when its bit is set and its guard still holds;
 * any other case drops to executeAndSpecialize, which sets the matching bit and calls the handler.
 * Instances come from each class's static create method, because the constructors are private.
 */
package com.oracle.truffle.js.builtins;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.HostCompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.interop.InteropLibrary;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.js.nodes.JSGuards;
import com.oracle.truffle.js.nodes.JavaScriptNode;
import com.oracle.truffle.js.nodes.access.GetMethodNode;
import com.oracle.truffle.js.nodes.access.PropertyGetNode;
import com.oracle.truffle.js.nodes.function.JSBuiltin;
import com.oracle.truffle.js.nodes.promise.PerformPromiseCombinatorNode;
import com.oracle.truffle.js.runtime.JSContext;
import com.oracle.truffle.js.runtime.objects.JSDynamicObject;
import com.oracle.truffle.js.runtime.objects.JSObject;

import java.lang.invoke.MethodHandles;

@GeneratedBy(PromiseFunctionBuiltins.class)
public final class PromiseFunctionBuiltinsFactory {

    @GeneratedBy(PromiseFunctionBuiltins.PromiseCombinatorNode.class)
    public static final class PromiseCombinatorNodeGen extends PromiseFunctionBuiltins.PromiseCombinatorNode {

        /**
         * Gives field-handle access to state_0_ so the inlined iterator node below can keep its
         * own bits inside the same int as this node's handler bits.
         */
        private static final InlineSupport.StateField STATE_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * Static, so one instance is shared by every PromiseCombinatorNodeGen; the per-node data
         * it uses lives in the node passed to it. subUpdater(2, 6) hands it the six bits of
         * state_0_ starting at bit 2, that is bits 2 to 7, plus the five
         * object_getIteratorNode__field fields listed here. Bits 0 and 1 stay with this node's two
         * handlers, so changing either layout means changing both.
         */
        private static final com.oracle.truffle.js.nodes.access.GetIteratorNode INLINED_OBJECT_GET_ITERATOR_NODE = com.oracle.truffle.js.nodes.access.GetIteratorNodeGen.inline(com.oracle.truffle.api.dsl.InlineSupport.InlineTarget.create(com.oracle.truffle.js.nodes.access.GetIteratorNode.class, PromiseCombinatorNodeGen.STATE_UPDATER.subUpdater(2, 6), com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(MethodHandles.lookup(), "object_getIteratorNode__field1_", com.oracle.truffle.js.nodes.access.GetMethodNode.class), com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(MethodHandles.lookup(), "object_getIteratorNode__field2_", com.oracle.truffle.js.nodes.unary.IsCallableNode.class), com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(MethodHandles.lookup(), "object_getIteratorNode__field3_", com.oracle.truffle.js.nodes.function.JSFunctionCallNode.class), com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(MethodHandles.lookup(), "object_getIteratorNode__field4_", com.oracle.truffle.js.nodes.access.PropertyGetNode.class), com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(MethodHandles.lookup(), "object_getIteratorNode__field5_", com.oracle.truffle.api.interop.InteropLibrary.class)));

        /**
         * Expressions for the first and second call arguments; they are left null when the
         * arguments array is null or too short.
         */
        @Node.Child private JavaScriptNode firstArgument_;
        @Node.Child private JavaScriptNode secondArgument_;

        /**
         * Bit 0 marks doObject as chosen and bit 1 marks doNotObject; higher bits belong to the
         * inlined iterator node. Compilation-final, so compiled code treats the value as constant
         * and it may change only after the code has been invalidated.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        /**
         * Storage for the inlined GetIteratorNode, reached only through the ReferenceField handles
         * built for INLINED_OBJECT_GET_ITERATOR_NODE rather than read by this class directly.
         */
        @Node.Child @InlineSupport.UnsafeAccessedField private GetMethodNode object_getIteratorNode__field1_;
        @Node.Child @InlineSupport.UnsafeAccessedField private com.oracle.truffle.js.nodes.unary.IsCallableNode object_getIteratorNode__field2_;
        @Node.Child @InlineSupport.UnsafeAccessedField private com.oracle.truffle.js.nodes.function.JSFunctionCallNode object_getIteratorNode__field3_;
        @Node.Child @InlineSupport.UnsafeAccessedField private PropertyGetNode object_getIteratorNode__field4_;
        @Node.Child @InlineSupport.UnsafeAccessedField private InteropLibrary object_getIteratorNode__field5_;

        /**
         * Takes arguments[0] and arguments[1]; extra entries are ignored.
         */
        private PromiseCombinatorNodeGen(JSContext context, JSBuiltin builtin, PerformPromiseCombinatorNode performPromiseOp, JavaScriptNode[] arguments) {
            super(context, builtin, performPromiseOp);
            this.firstArgument_ = ((arguments != null && 0 < arguments.length) ? arguments[0] : null);
            this.secondArgument_ = ((arguments != null && 1 < arguments.length) ? arguments[1] : null);
        }

        @Override
        public JavaScriptNode[] getArguments() {
            // A fresh array on each call, so writing into the result does not replace this node's
            // children.
            return new JavaScriptNode[] {firstArgument_, secondArgument_};
        }

        @Override
        @HostCompilerDirectives.InliningRoot
        public Object execute(VirtualFrame frameValue) {
            // The state is read once into a local so every guard below tests the same snapshot.
            int state = state_0_;
            // Both arguments are evaluated before any handler is chosen, and executeAndSpecialize
            // receives these values instead of re-evaluating, so argument side effects happen once
            // per call.
            Object firstArgumentValue_ = this.firstArgument_.execute(frameValue);
            Object secondArgumentValue_ = this.secondArgument_.execute(frameValue);
            {
                // Masks with 0b11 instead of testing the whole int, because bits set by the
                // iterator node alone must not send control into the handler checks.
                if ((state & 0b11) != 0 /* is-active doObject(JSObject, Object, GetIteratorNode) || doNotObject(Object, Object) */) {
                    // Example: after a first call with a JSObject, state is 0b01, so a later
                    // JSObject goes straight to doObject with the shared iterator node.
                    if ((state & 0b1) != 0 /* is-active doObject(JSObject, Object, GetIteratorNode) */ && (firstArgumentValue_ instanceof JSObject)) {
                        JSObject firstArgumentValue__ = (JSObject) firstArgumentValue_;
                        return doObject(firstArgumentValue__, secondArgumentValue_, INLINED_OBJECT_GET_ITERATOR_NODE);
                    }
                    // Reached when doObject is inactive or the value is not a JSObject;
                    // doNotObject applies only while its bit is set and JSGuards.isJSObject is
                    // false.
                    if ((state & 0b10) != 0 /* is-active doNotObject(Object, Object) */) {
                        if (!(JSGuards.isJSObject(firstArgumentValue_))) {
                            return doNotObject(firstArgumentValue_, secondArgumentValue_);
                        }
                    }
                }
            }
            // No active handler matched, so state_0_ is about to change; compiled code that
            // assumed the old value is discarded before the slow path runs.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(firstArgumentValue_, secondArgumentValue_);
        }

        /**
         * Tries the doObject guard first, then the doNotObject guard, ORs in the matching bit and
         * calls the handler. Bits are only added, never cleared: a call with a JSObject sets 0b01,
         * a later call with a value isJSObject rejects adds 0b10, and from then on both cases stay
         * on the fast path.
         */
        private Object executeAndSpecialize(Object firstArgumentValue, Object secondArgumentValue) {
            int state = state_0_;
            if ((firstArgumentValue instanceof JSObject)) {
                JSObject firstArgumentValue_ = (JSObject) firstArgumentValue;
                state = state | 0b1 /* add-active doObject(JSObject, Object, GetIteratorNode) */;
                state_0_ = state;
                return doObject(firstArgumentValue_, secondArgumentValue, INLINED_OBJECT_GET_ITERATOR_NODE);
            }
            if (!JSGuards.isJSObject(firstArgumentValue)) {
                state = state | 0b10 /* add-active doNotObject(Object, Object) */;
                state_0_ = state;
                return (doNotObject(firstArgumentValue, secondArgumentValue));
            }
            // Reached only when the value fails the JSObject instanceof test yet
            // JSGuards.isJSObject reports true; the exception carries the child nodes and the
            // values that matched no handler.
            throw new UnsupportedSpecializationException(this, new Node[] {this.firstArgument_, this.secondArgument_}, firstArgumentValue, secondArgumentValue);
        }

        /**
         * Factory for the combinator node; the performPromiseOp node is handed to the parent
         * constructor unchanged.
         */
        @NeverDefault
        public static PromiseFunctionBuiltins.PromiseCombinatorNode create(JSContext context, JSBuiltin builtin, PerformPromiseCombinatorNode performPromiseOp, JavaScriptNode[] arguments) {
            return new PromiseCombinatorNodeGen(context, builtin, performPromiseOp, arguments);
        }

    }

    /**
     * Same two-handler dispatch as the combinator node but without an inlined iterator node, so
     * state_0_ uses only bits 0 and 1.
     */
    @GeneratedBy(PromiseFunctionBuiltins.RejectNode.class)
    public static final class RejectNodeGen extends PromiseFunctionBuiltins.RejectNode {

        @Node.Child private JavaScriptNode firstArgument_;
        @Node.Child private JavaScriptNode secondArgument_;

        /**
         * Bit 0 records doObject, bit 1 records doNotObject; compilation-final as in the
         * combinator node.
         */
        @CompilerDirectives.CompilationFinal private int state_0_;

        /**
         * Missing or short arguments leave the corresponding child null, as in the other
         * constructors here.
         */
        private RejectNodeGen(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            super(context, builtin);
            this.firstArgument_ = ((arguments != null && 0 < arguments.length) ? arguments[0] : null);
            this.secondArgument_ = ((arguments != null && 1 < arguments.length) ? arguments[1] : null);
        }

        @Override
        public JavaScriptNode[] getArguments() {
            return new JavaScriptNode[] {firstArgument_, secondArgument_};
        }

        @Override
        @HostCompilerDirectives.InliningRoot
        public Object execute(VirtualFrame frameValue) {
            int state = state_0_;
            Object firstArgumentValue_ = this.firstArgument_.execute(frameValue);
            Object secondArgumentValue_ = this.secondArgument_.execute(frameValue);
            {
                // Testing state != 0 is enough here because no bits other than 0 and 1 are ever
                // written.
                if (state != 0 /* is-active doObject(JSObject, Object) || doNotObject(Object, Object) */) {
                    if ((state & 0b1) != 0 /* is-active doObject(JSObject, Object) */ && (firstArgumentValue_ instanceof JSObject)) {
                        JSObject firstArgumentValue__ = (JSObject) firstArgumentValue_;
                        return doObject(firstArgumentValue__, secondArgumentValue_);
                    }
                    if ((state & 0b10) != 0 /* is-active doNotObject(Object, Object) */) {
                        if (!(JSGuards.isJSObject(firstArgumentValue_))) {
                            return doNotObject(firstArgumentValue_, secondArgumentValue_);
                        }
                    }
                }
            }
            // Same invalidate-then-specialize step as in the combinator node, needed because the
            // slow path writes a compilation-final field.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(firstArgumentValue_, secondArgumentValue_);
        }

        /**
         * Returns JSDynamicObject because both handlers do; execute widens the result to Object.
         */
        private JSDynamicObject executeAndSpecialize(Object firstArgumentValue, Object secondArgumentValue) {
            int state = state_0_;
            if ((firstArgumentValue instanceof JSObject)) {
                JSObject firstArgumentValue_ = (JSObject) firstArgumentValue;
                state = state | 0b1 /* add-active doObject(JSObject, Object) */;
                state_0_ = state;
                return doObject(firstArgumentValue_, secondArgumentValue);
            }
            if (!JSGuards.isJSObject(firstArgumentValue)) {
                state = state | 0b10 /* add-active doNotObject(Object, Object) */;
                state_0_ = state;
                return (doNotObject(firstArgumentValue, secondArgumentValue));
            }
            // Thrown only when neither guard accepts the first value, carrying both children and
            // both values.
            throw new UnsupportedSpecializationException(this, new Node[] {this.firstArgument_, this.secondArgument_}, firstArgumentValue, secondArgumentValue);
        }

        /**
         * Factory for the reject node; the result starts with state 0, so its first execute always
         * takes the slow path.
         */
        @NeverDefault
        public static PromiseFunctionBuiltins.RejectNode create(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            return new RejectNodeGen(context, builtin, arguments);
        }

    }

    /**
     * Same shape and state layout as RejectNodeGen, differing only in the parent class whose
     * handlers are called; a change to one dispatch is normally mirrored in the other.
     */
    @GeneratedBy(PromiseFunctionBuiltins.ResolveNode.class)
    public static final class ResolveNodeGen extends PromiseFunctionBuiltins.ResolveNode {

        @Node.Child private JavaScriptNode firstArgument_;
        @Node.Child private JavaScriptNode secondArgument_;

        /**
         * Bit 0 records doObject, bit 1 records doNotObject.
         */
        @CompilerDirectives.CompilationFinal private int state_0_;

        private ResolveNodeGen(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            super(context, builtin);
            this.firstArgument_ = ((arguments != null && 0 < arguments.length) ? arguments[0] : null);
            this.secondArgument_ = ((arguments != null && 1 < arguments.length) ? arguments[1] : null);
        }

        @Override
        public JavaScriptNode[] getArguments() {
            return new JavaScriptNode[] {firstArgument_, secondArgument_};
        }

        @Override
        @HostCompilerDirectives.InliningRoot
        public Object execute(VirtualFrame frameValue) {
            int state = state_0_;
            Object firstArgumentValue_ = this.firstArgument_.execute(frameValue);
            Object secondArgumentValue_ = this.secondArgument_.execute(frameValue);
            {
                // Only bits 0 and 1 are ever set, so any non-zero state means at least one handler
                // is active.
                if (state != 0 /* is-active doObject(JSObject, Object) || doNotObject(Object, Object) */) {
                    if ((state & 0b1) != 0 /* is-active doObject(JSObject, Object) */ && (firstArgumentValue_ instanceof JSObject)) {
                        JSObject firstArgumentValue__ = (JSObject) firstArgumentValue_;
                        return doObject(firstArgumentValue__, secondArgumentValue_);
                    }
                    if ((state & 0b10) != 0 /* is-active doNotObject(Object, Object) */) {
                        if (!(JSGuards.isJSObject(firstArgumentValue_))) {
                            return doNotObject(firstArgumentValue_, secondArgumentValue_);
                        }
                    }
                }
            }
            // No active handler matched; compiled code is invalidated before state_0_ is updated.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(firstArgumentValue_, secondArgumentValue_);
        }

        /**
         * Example: a first call whose first argument isJSObject rejects sets state to 0b10 and
         * calls doNotObject; a later JSObject adds 0b01.
         */
        private JSDynamicObject executeAndSpecialize(Object firstArgumentValue, Object secondArgumentValue) {
            int state = state_0_;
            if ((firstArgumentValue instanceof JSObject)) {
                JSObject firstArgumentValue_ = (JSObject) firstArgumentValue;
                state = state | 0b1 /* add-active doObject(JSObject, Object) */;
                state_0_ = state;
                return doObject(firstArgumentValue_, secondArgumentValue);
            }
            if (!JSGuards.isJSObject(firstArgumentValue)) {
                state = state | 0b10 /* add-active doNotObject(Object, Object) */;
                state_0_ = state;
                return (doNotObject(firstArgumentValue, secondArgumentValue));
            }
            // Reached only when the value fails instanceof JSObject while isJSObject still reports
            // true.
            throw new UnsupportedSpecializationException(this, new Node[] {this.firstArgument_, this.secondArgument_}, firstArgumentValue, secondArgumentValue);
        }

        /**
         * Factory for the resolve node; state starts at 0.
         */
        @NeverDefault
        public static PromiseFunctionBuiltins.ResolveNode create(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            return new ResolveNodeGen(context, builtin, arguments);
        }

    }

    /**
     * Has one handler and no guard, so there is no state field and no slow path.
     */
    @GeneratedBy(PromiseFunctionBuiltins.WithResolversNode.class)
    public static final class WithResolversNodeGen extends PromiseFunctionBuiltins.WithResolversNode {

        @Node.Child private JavaScriptNode firstArgument_;

        private WithResolversNodeGen(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            super(context, builtin);
            this.firstArgument_ = ((arguments != null && 0 < arguments.length) ? arguments[0] : null);
        }

        @Override
        public JavaScriptNode[] getArguments() {
            return new JavaScriptNode[] {firstArgument_};
        }

        @Override
        @HostCompilerDirectives.InliningRoot
        public Object execute(VirtualFrame frameValue) {
            // The single argument is evaluated and handed straight to withResolvers on every call.
            Object firstArgumentValue_ = this.firstArgument_.execute(frameValue);
            return withResolvers(firstArgumentValue_);
        }

        /**
         * Factory for the withResolvers node; only arguments[0] is used.
         */
        @NeverDefault
        public static PromiseFunctionBuiltins.WithResolversNode create(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            return new WithResolversNodeGen(context, builtin, arguments);
        }

    }

    /**
     * Takes three arguments, the third expected as an Object[], and dispatches on the first as the
     * other nodes do.
     */
    @GeneratedBy(PromiseFunctionBuiltins.PromiseTryNode.class)
    public static final class PromiseTryNodeGen extends PromiseFunctionBuiltins.PromiseTryNode {

        @Node.Child private JavaScriptNode firstArgument_;
        @Node.Child private JavaScriptNode secondArgument_;
        @Node.Child private JavaScriptNode thirdArgument_;

        /**
         * Bit 0 records doObject, bit 1 records doNotObject.
         */
        @CompilerDirectives.CompilationFinal private int state_0_;

        /**
         * Takes the first three entries of arguments, leaving a child null when its entry is
         * missing.
         */
        private PromiseTryNodeGen(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            super(context, builtin);
            this.firstArgument_ = ((arguments != null && 0 < arguments.length) ? arguments[0] : null);
            this.secondArgument_ = ((arguments != null && 1 < arguments.length) ? arguments[1] : null);
            this.thirdArgument_ = ((arguments != null && 2 < arguments.length) ? arguments[2] : null);
        }

        @Override
        public JavaScriptNode[] getArguments() {
            return new JavaScriptNode[] {firstArgument_, secondArgument_, thirdArgument_};
        }

        @Override
        @HostCompilerDirectives.InliningRoot
        public Object execute(VirtualFrame frameValue) {
            int state = state_0_;
            Object firstArgumentValue_ = this.firstArgument_.execute(frameValue);
            Object secondArgumentValue_ = this.secondArgument_.execute(frameValue);
            // All three arguments are evaluated, in order, before any guard is checked.
            Object thirdArgumentValue_ = this.thirdArgument_.execute(frameValue);
            {
                if (state != 0 /* is-active doObject(JSObject, Object, Object[]) || doNotObject(Object, Object, Object[]) */) {
                    // The Object[] test wraps both handlers, so a third value of any other type
                    // skips the fast path no matter which bits are set.
                    if (thirdArgumentValue_ instanceof Object[]) {
                        Object[] thirdArgumentValue__ = (Object[]) thirdArgumentValue_;
                        if ((state & 0b1) != 0 /* is-active doObject(JSObject, Object, Object[]) */ && (firstArgumentValue_ instanceof JSObject)) {
                            JSObject firstArgumentValue__ = (JSObject) firstArgumentValue_;
                            return doObject(firstArgumentValue__, secondArgumentValue_, thirdArgumentValue__);
                        }
                        if ((state & 0b10) != 0 /* is-active doNotObject(Object, Object, Object[]) */) {
                            if (!(JSGuards.isJSObject(firstArgumentValue_))) {
                                // doNotObject is static on PromiseTryNode, so it is called through
                                // the class instead of on this instance.
                                return PromiseFunctionBuiltins.PromiseTryNode.doNotObject(firstArgumentValue_, secondArgumentValue_, thirdArgumentValue__);
                            }
                        }
                    }
                }
            }
            // Reached when no active handler matched, including a third value that is not an
            // Object[].
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(firstArgumentValue_, secondArgumentValue_, thirdArgumentValue_);
        }

        /**
         * The Object[] check comes first; only when it passes are the two first-argument guards
         * tried, doObject before doNotObject.
         */
        private Object executeAndSpecialize(Object firstArgumentValue, Object secondArgumentValue, Object thirdArgumentValue) {
            int state = state_0_;
            // If the third value is not an Object[], no bit is set and control falls to the
            // exception.
            if ((thirdArgumentValue instanceof Object[])) {
                Object[] thirdArgumentValue_ = (Object[]) thirdArgumentValue;
                if ((firstArgumentValue instanceof JSObject)) {
                    JSObject firstArgumentValue_ = (JSObject) firstArgumentValue;
                    state = state | 0b1 /* add-active doObject(JSObject, Object, Object[]) */;
                    state_0_ = state;
                    return doObject(firstArgumentValue_, secondArgumentValue, thirdArgumentValue_);
                }
                if (!JSGuards.isJSObject(firstArgumentValue)) {
                    state = state | 0b10 /* add-active doNotObject(Object, Object, Object[]) */;
                    state_0_ = state;
                    return (PromiseFunctionBuiltins.PromiseTryNode.doNotObject(firstArgumentValue, secondArgumentValue, thirdArgumentValue_));
                }
            }
            // Thrown when the third value is not an Object[], or when the first value fails
            // instanceof JSObject while isJSObject reports true.
            throw new UnsupportedSpecializationException(this, new Node[] {this.firstArgument_, this.secondArgument_, this.thirdArgument_}, firstArgumentValue, secondArgumentValue, thirdArgumentValue);
        }

        /**
         * Factory for the try node; state starts at 0, so the first execute always specializes.
         */
        @NeverDefault
        public static PromiseFunctionBuiltins.PromiseTryNode create(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            return new PromiseTryNodeGen(context, builtin, arguments);
        }

    }

}
