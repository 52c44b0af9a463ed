/*
 * Obtains an async iterator record for a value, caching one method-lookup child and routing every
 * call through doGetIterator. The first call finds bit 0 of state_0_ clear, so it leaves compiled
 * code and runs executeAndSpecialize. That method creates the lookup node for
 * Symbol.asyncIterator, publishes it and sets the bit. Later calls take the fast path. The int
 * state_0_ is shared: bit 0 is this node's own flag, and higher bit ranges hold the state of four
 * inlined helper nodes. Their children live in the reference fields declared here.
 */
package com.oracle.truffle.js.nodes.access;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.HostCompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.interop.InteropLibrary;
import com.oracle.truffle.api.profiles.InlinedConditionProfile;
import com.oracle.truffle.js.nodes.JavaScriptNode;
import com.oracle.truffle.js.nodes.function.JSFunctionCallNode;
import com.oracle.truffle.js.nodes.unary.IsCallableNode;
import com.oracle.truffle.js.runtime.Symbol;
import com.oracle.truffle.js.runtime.objects.IteratorRecord;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(GetAsyncIteratorNode.class)
public final class GetAsyncIteratorNodeGen extends GetAsyncIteratorNode {

    /**
     * Single updater over state_0_ that the inlined helpers below are carved from with
     * subUpdater(offset, length), so their bit ranges must not overlap bit 0 or each other.
     */
    private static final InlineSupport.StateField STATE_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
    /**
     * Gets bits 1 to 6 (offset 1, length 6) and keeps its five children in the
     * getIteratorNode__field fields; the field names in these strings must match the declarations
     * below exactly.
     */
    private static final GetIteratorNode INLINED_GET_ITERATOR_NODE_ = GetIteratorNodeGen.inline(InlineSupport.InlineTarget.create(GetIteratorNode.class,
                    GetAsyncIteratorNodeGen.STATE_UPDATER.subUpdater(1, 6),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getIteratorNode__field1_", GetMethodNode.class),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getIteratorNode__field2_", IsCallableNode.class),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getIteratorNode__field3_", JSFunctionCallNode.class),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getIteratorNode__field4_", PropertyGetNode.class),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getIteratorNode__field5_", InteropLibrary.class)));
    /**
     * Gets bits 7 to 11 (offset 7, length 5) and four child fields; it starts right after the 1+6
     * bits used above.
     */
    private static final GetIteratorFromMethodNode INLINED_GET_ITERATOR_FROM_METHOD_NODE_ = GetIteratorFromMethodNodeGen.inline(InlineSupport.InlineTarget.create(GetIteratorFromMethodNode.class,
                    GetAsyncIteratorNodeGen.STATE_UPDATER.subUpdater(7, 5),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getIteratorFromMethodNode__field1_", IsCallableNode.class),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getIteratorFromMethodNode__field2_", JSFunctionCallNode.class),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getIteratorFromMethodNode__field3_", PropertyGetNode.class),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getIteratorFromMethodNode__field4_", InteropLibrary.class)));
    /**
     * Gets bit 12 only, plus one PropertyGetNode field.
     */
    private static final CreateAsyncFromSyncIteratorNode INLINED_CREATE_ASYNC_FROM_SYNC_ITERATOR_NODE_ = CreateAsyncFromSyncIteratorNodeGen.inline(InlineSupport.InlineTarget.create(
                    CreateAsyncFromSyncIteratorNode.class,
                    GetAsyncIteratorNodeGen.STATE_UPDATER.subUpdater(12, 1),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "createAsyncFromSyncIteratorNode__field1_", PropertyGetNode.class)));
    /**
     * Condition profile in bits 13 and 14, the last range in use, passed to doGetIterator as its
     * async-to-sync profile.
     */
    private static final InlinedConditionProfile INLINED_ASYNC_TO_SYNC_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class,
                    GetAsyncIteratorNodeGen.STATE_UPDATER.subUpdater(13, 2)));

    /**
     * Compilation-final, so compiled code folds it as a constant; every write happens only after
     * transferToInterpreterAndInvalidate has discarded that code.
     */
    @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
    /**
     * This and the other UnsafeAccessedField children are read and written only through the
     * inlined helpers' ReferenceField handles, never directly here.
     */
    @Child @InlineSupport.UnsafeAccessedField private GetMethodNode getIteratorNode__field1_;
    @Child @InlineSupport.UnsafeAccessedField private IsCallableNode getIteratorNode__field2_;
    @Child @InlineSupport.UnsafeAccessedField private JSFunctionCallNode getIteratorNode__field3_;
    @Child @InlineSupport.UnsafeAccessedField private PropertyGetNode getIteratorNode__field4_;
    @Child @InlineSupport.UnsafeAccessedField private InteropLibrary getIteratorNode__field5_;
    @Child @InlineSupport.UnsafeAccessedField private IsCallableNode getIteratorFromMethodNode__field1_;
    @Child @InlineSupport.UnsafeAccessedField private JSFunctionCallNode getIteratorFromMethodNode__field2_;
    @Child @InlineSupport.UnsafeAccessedField private PropertyGetNode getIteratorFromMethodNode__field3_;
    @Child @InlineSupport.UnsafeAccessedField private InteropLibrary getIteratorFromMethodNode__field4_;
    /**
     * The only child this node manages itself; it is written once, in executeAndSpecialize, before
     * bit 0 is set.
     */
    @Child private GetMethodNode getAsyncIteratorMethodNode_;
    @Child @InlineSupport.UnsafeAccessedField private PropertyGetNode createAsyncFromSyncIteratorNode__field1_;

    private GetAsyncIteratorNodeGen(JavaScriptNode objectNode) {
        super(objectNode);
    }

    @HostCompilerDirectives.InliningRoot
    @Override
    public IteratorRecord execute(Object objectValue) {
        int state = state_0_;
        // Both the state bit and a non-null field are required, so a half-published state falls
        // through to specialization instead of passing null to doGetIterator.
        if ((state & 0b1) != 0 /* is-active getAsyncIteratorMethodNode */) {
            GetMethodNode getAsyncIteratorMethodNode__shared = getAsyncIteratorMethodNode_;
            if (getAsyncIteratorMethodNode__shared != null) {
                return doGetIterator(objectValue, INLINED_GET_ITERATOR_NODE_, INLINED_GET_ITERATOR_FROM_METHOD_NODE_, getAsyncIteratorMethodNode__shared, INLINED_CREATE_ASYNC_FROM_SYNC_ITERATOR_NODE_,
                                INLINED_ASYNC_TO_SYNC_);
            }
        }
        // Invalidates compiled code before state_0_ and the child field change, so no compiled
        // version keeps the old constant state.
        CompilerDirectives.transferToInterpreterAndInvalidate();
        return executeAndSpecialize(objectValue);
    }

    @HostCompilerDirectives.InliningRoot
    @Override
    public IteratorRecord execute(VirtualFrame frame) {
        int state = state_0_;
        // The operand is evaluated once, before the state check, and the same value goes to
        // executeAndSpecialize on the slow path, so its side effects never run twice.
        Object objectValue = this.objectNode.execute(frame);
        if ((state & 0b1) != 0 /* is-active getAsyncIteratorMethodNode */) {
            GetMethodNode getAsyncIteratorMethodNode__shared = getAsyncIteratorMethodNode_;
            if (getAsyncIteratorMethodNode__shared != null) {
                return doGetIterator(objectValue, INLINED_GET_ITERATOR_NODE_, INLINED_GET_ITERATOR_FROM_METHOD_NODE_, getAsyncIteratorMethodNode__shared, INLINED_CREATE_ASYNC_FROM_SYNC_ITERATOR_NODE_,
                                INLINED_ASYNC_TO_SYNC_);
            }
        }
        CompilerDirectives.transferToInterpreterAndInvalidate();
        return executeAndSpecialize(objectValue);
    }

    @HostCompilerDirectives.InliningRoot
    @Override
    public void executeVoid(VirtualFrame frame) {
        // The record is dropped, but the iterator is still obtained, so any method calls and
        // errors from that step still happen.
        execute(frame);
    }

    private IteratorRecord executeAndSpecialize(Object objectValue) {
        int state = state_0_;
        // Lookup node for the Symbol.asyncIterator property in this node's JS context; insert
        // adopts it as a child of this node.
        GetMethodNode getAsyncIteratorMethodNodeThreadLocal1 = insert(GetMethodNode.create(getJSContext(), Symbol.SYMBOL_ASYNC_ITERATOR));
        Objects.requireNonNull(getAsyncIteratorMethodNodeThreadLocal1, "A specialization cache returned a default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns the default value.");
        // Orders the child's construction before its reference is published in the field.
        VarHandle.storeStoreFence();
        this.getAsyncIteratorMethodNode_ = getAsyncIteratorMethodNodeThreadLocal1;
        // The bit is set only after the field is written, matching the fast path's field-after-bit
        // read order.
        state |= 0b1 /* add-active getAsyncIteratorMethodNode */;
        state_0_ = state;
        return doGetIterator(objectValue, INLINED_GET_ITERATOR_NODE_, INLINED_GET_ITERATOR_FROM_METHOD_NODE_, getAsyncIteratorMethodNodeThreadLocal1, INLINED_CREATE_ASYNC_FROM_SYNC_ITERATOR_NODE_,
                        INLINED_ASYNC_TO_SYNC_);
    }

    /**
     * Factory taking the node that evaluates the value to iterate; state starts at zero, so the
     * first execution specializes.
     */
    @NeverDefault
    public static GetAsyncIteratorNode create(JavaScriptNode objectNode) {
        return new GetAsyncIteratorNodeGen(objectNode);
    }

}
