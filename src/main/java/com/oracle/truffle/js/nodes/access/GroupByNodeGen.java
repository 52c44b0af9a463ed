/*
 * Builds a Map from an items value and a callback by handing both, with a set of helper nodes, to
 * GroupByNode.groupBy. The first call runs executeAndSpecialize, which creates one GroupByData
 * holder, fills it with the helpers, publishes it and sets the active bit. Later calls check that
 * bit and the holder, then pass the stored helpers through unchanged. Three helpers are shared
 * static instances with no state of their own: each call passes the holder as the node argument,
 * and they keep their bits and children in the holder's fields.
 */
package com.oracle.truffle.js.nodes.access;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.HostCompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.interop.InteropLibrary;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.profiles.InlinedBranchProfile;
import com.oracle.truffle.js.builtins.helper.JSCollectionsNormalizeNode;
import com.oracle.truffle.js.nodes.cast.JSToPropertyKeyNode;
import com.oracle.truffle.js.nodes.cast.LongToIntOrDoubleNode;
import com.oracle.truffle.js.nodes.cast.LongToIntOrDoubleNodeGen;
import com.oracle.truffle.js.nodes.function.JSFunctionCallNode;
import com.oracle.truffle.js.nodes.unary.IsCallableNode;
import com.oracle.truffle.js.runtime.JSContext;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.List;
import java.util.Map;
import java.util.Objects;

@GeneratedBy(GroupByNode.class)
public final class GroupByNodeGen extends GroupByNode {

    /**
     * One int field, groupBy_state_0_ in GroupByData, is split into bit ranges for the shared
     * helpers: bits 0 to 5 for the iterator getter, bit 6 for the number conversion and bit 7 for
     * the error profile.
     */
    private static final InlineSupport.StateField GROUP_BY_STATE_UPDATER = InlineSupport.StateField.create(GroupByData.lookup_(), "groupBy_state_0_");
    // Inlined nodes keep their state bits and child references in the GroupByData fields.
    private static final GetIteratorNode INLINED_GET_ITERATOR_NODE = GetIteratorNodeGen.inline(InlineSupport.InlineTarget.create(GetIteratorNode.class,
            GROUP_BY_STATE_UPDATER.subUpdater(0, 6),
            InlineSupport.ReferenceField.create(GroupByData.lookup_(), "getIteratorNode__field1_", GetMethodNode.class),
            InlineSupport.ReferenceField.create(GroupByData.lookup_(), "getIteratorNode__field2_", IsCallableNode.class),
            InlineSupport.ReferenceField.create(GroupByData.lookup_(), "getIteratorNode__field3_", JSFunctionCallNode.class),
            InlineSupport.ReferenceField.create(GroupByData.lookup_(), "getIteratorNode__field4_", PropertyGetNode.class),
            InlineSupport.ReferenceField.create(GroupByData.lookup_(), "getIteratorNode__field5_", InteropLibrary.class)));
    /**
     * Takes bit 6, just past the iterator getter's six bits; the three ranges must not overlap or
     * the helpers would corrupt each other's state.
     */
    private static final LongToIntOrDoubleNode INLINED_TO_INT_OR_DOUBLE_NODE = LongToIntOrDoubleNodeGen.inline(InlineSupport.InlineTarget.create(LongToIntOrDoubleNode.class,
            GROUP_BY_STATE_UPDATER.subUpdater(6, 1)));
    /**
     * Takes bit 7, the last bit used in the shared state field.
     */
    private static final InlinedBranchProfile INLINED_ERROR_BRANCH = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class,
            GROUP_BY_STATE_UPDATER.subUpdater(7, 1)));
    /**
     * Only bit 0 is used here; it is set once groupByCache has been installed and is never cleared
     * in this class.
     */
    @CompilerDirectives.CompilationFinal private int state_0_;
    /**
     * Null until the first call; it is adopted as a child so the helpers inserted into it have a
     * parent in the tree.
     */
    @SuppressWarnings("unused") @Node.Child private GroupByData groupByCache;

    private GroupByNodeGen(JSContext context, boolean toPropertyKeyCoercion) {
        super(context, toPropertyKeyCoercion);
    }

    @Override
    @HostCompilerDirectives.InliningRoot
    public Map<Object, List<Object>> execute(Object items, Object callback) {
        int state_0 = state_0_;
        // Both the active bit and a non-null holder must be seen before the fast path is taken; if
        // either is missing, the call falls through to specialization.
        if (state_0 != 0 /* is-active */) {
            GroupByData s0_ = groupByCache;
            if (s0_ != null) {
                // s0_ is passed as the node argument so the shared static helpers read and write
                // their fields in this holder.
                return GroupByNode.groupBy(items, callback, s0_, s0_.requireObjectCoercibleNode_, s0_.isCallableNode_, INLINED_GET_ITERATOR_NODE, s0_.iteratorStepNode_, s0_.iteratorValueNode_, s0_.iteratorCloseNode_, s0_.callNode_, INLINED_TO_INT_OR_DOUBLE_NODE, s0_.toPropertyKeyNode_, s0_.normalizeKeyNode_, INLINED_ERROR_BRANCH);
            }
        }
        // A miss leaves compiled code and invalidates it, so the next compilation sees the
        // installed holder.
        CompilerDirectives.transferToInterpreterAndInvalidate();
        return executeAndSpecialize(items, callback);
    }

    private Map<Object, List<Object>> executeAndSpecialize(Object items, Object callback) {
        int state_0 = state_0_;
        Node root = null;
        // A new holder is created and adopted under this node each time this method runs.
        GroupByData newData = insert(new GroupByData());
        root = newData;
        RequireObjectCoercibleNode requireObjectCoercibleNode__ = (newData.insert(RequireObjectCoercibleNode.create()));
        // requireNonNull makes a null helper fail at once with a NullPointerException carrying
        // this message, rather than failing later inside groupBy.
        newData.requireObjectCoercibleNode_ = Objects.requireNonNull(requireObjectCoercibleNode__,
                "A specialization cache returned a default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns the default value.");
        IsCallableNode isCallableNode__ = (newData.insert(IsCallableNode.create()));
        newData.isCallableNode_ = Objects.requireNonNull(isCallableNode__,
                "A specialization cache returned a default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns the default value.");
        IteratorStepNode iteratorStepNode__ = (newData.insert(IteratorStepNode.create()));
        newData.iteratorStepNode_ = Objects.requireNonNull(iteratorStepNode__,
                "A specialization cache returned a default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns the default value.");
        IteratorValueNode iteratorValueNode__ = (newData.insert(IteratorValueNode.create()));
        newData.iteratorValueNode_ = Objects.requireNonNull(iteratorValueNode__,
                "A specialization cache returned a default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns the default value.");
        // Unlike the other helpers, the close node is built with the JSContext that this node
        // received at construction.
        IteratorCloseNode iteratorCloseNode__ = (newData.insert(IteratorCloseNode.create(context)));
        newData.iteratorCloseNode_ = Objects.requireNonNull(iteratorCloseNode__,
                "A specialization cache returned a default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns the default value.");
        JSFunctionCallNode callNode__ = (newData.insert(JSFunctionCallNode.createCall()));
        newData.callNode_ = Objects.requireNonNull(callNode__,
                "A specialization cache returned a default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns the default value.");
        // These two helpers depend on toPropertyKeyCoercion and are stored without the null check
        // that the helpers above get, so groupBy receives them exactly as created.
        newData.toPropertyKeyNode_ = newData.insert((GroupByNode.maybeCreateToPropertyKeyNode(toPropertyKeyCoercion)));
        newData.normalizeKeyNode_ = newData.insert((GroupByNode.maybeCreateNormalizeKeyNode(toPropertyKeyCoercion)));
        // The fence orders every field write into newData before the write that publishes it, so
        // another thread that reads a non-null groupByCache sees fully filled fields.
        VarHandle.storeStoreFence();
        groupByCache = newData;
        // The bit is set after the holder is published; the fast path also checks the holder for
        // null, so a reader never uses an empty holder.
        state_0 |= 0x00000001 /* add-active */;
        state_0_ = state_0;
        // newData is passed as the node argument, the same holder the fast path passes on later
        // calls.
        return GroupByNode.groupBy(items, callback, root, requireObjectCoercibleNode__, isCallableNode__, INLINED_GET_ITERATOR_NODE, iteratorStepNode__, iteratorValueNode__, iteratorCloseNode__, callNode__, INLINED_TO_INT_OR_DOUBLE_NODE, newData.toPropertyKeyNode_, newData.normalizeKeyNode_, INLINED_ERROR_BRANCH);
    }

    @NeverDefault
    public static GroupByNode create(JSContext context, boolean toPropertyKeyCoercion) {
        return new GroupByNodeGen(context, toPropertyKeyCoercion);
    }

    @DenyReplace
    @GeneratedBy(GroupByNode.class)
    private static final class GroupByData extends Node implements DSLSupport.SpecializationDataNode {

        /**
         * Reached only through GROUP_BY_STATE_UPDATER, which finds it by name; the bit layout is
         * given where that updater's sub-ranges are created.
         */
        @SuppressWarnings("unused") @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int groupBy_state_0_;
        @Node.Child RequireObjectCoercibleNode requireObjectCoercibleNode_;
        @Node.Child IsCallableNode isCallableNode_;
        // @formatter:off
        @Node.Child @InlineSupport.UnsafeAccessedField private GetMethodNode getIteratorNode__field1_;
        /**
         * This field and its neighbours are found by name and type in the ReferenceField.create
         * calls of INLINED_GET_ITERATOR_NODE, so renaming or retyping any of them breaks that
         * lookup when the class is initialized.
         */
        @Node.Child @InlineSupport.UnsafeAccessedField private IsCallableNode getIteratorNode__field2_;
        @Node.Child @InlineSupport.UnsafeAccessedField private JSFunctionCallNode getIteratorNode__field3_;
        @Node.Child @InlineSupport.UnsafeAccessedField private PropertyGetNode getIteratorNode__field4_;
        @Node.Child @InlineSupport.UnsafeAccessedField private InteropLibrary getIteratorNode__field5_;
        // @formatter:on
        @Node.Child IteratorStepNode iteratorStepNode_;
        @Node.Child IteratorValueNode iteratorValueNode_;
        @Node.Child IteratorCloseNode iteratorCloseNode_;
        @Node.Child JSFunctionCallNode callNode_;
        @Node.Child JSToPropertyKeyNode toPropertyKeyNode_;
        @Node.Child JSCollectionsNormalizeNode normalizeKeyNode_;

        @SuppressWarnings("static-method")
        private static MethodHandles.Lookup lookup_() {
            return MethodHandles.lookup();
        }

    }
}
