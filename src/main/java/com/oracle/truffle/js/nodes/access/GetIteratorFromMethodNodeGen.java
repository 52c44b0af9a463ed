/*
 * Supplies two implementations of GetIteratorFromMethodNode, and both hand the real work to the
 * static getIteratorFromMethod. The inlined variant keeps no storage of its own: its 5-bit state
 * and its child references live in fields of a host node, reached through the node argument. The
 * uncached variant is a shared instance that passes uncached helpers on every call. In the inlined
 * variant, bit 0 of the state marks the specialization as active, bits 1–3 belong to the nested
 * GetIteratorDirectNode and bit 4 to the error branch profile.
 */
package com.oracle.truffle.js.nodes.access;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.interop.InteropLibrary;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.UnadoptableNode;
import com.oracle.truffle.api.profiles.InlinedBranchProfile;
import com.oracle.truffle.js.nodes.function.JSFunctionCallNode;
import com.oracle.truffle.js.nodes.unary.IsCallableNode;
import com.oracle.truffle.js.nodes.unary.IsCallableNodeGen;
import com.oracle.truffle.js.runtime.objects.IteratorRecord;

import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(GetIteratorFromMethodNode.class)
public final class GetIteratorFromMethodNodeGen {

    /**
     * One shared uncached instance, handed out by getUncached; it holds no per-call state, so
     * sharing it is possible.
     */
    private static final GetIteratorFromMethodNodeGen.Uncached UNCACHED = new GetIteratorFromMethodNodeGen.Uncached();

    @NeverDefault
    public static GetIteratorFromMethodNode inline(@InlineSupport.RequiredFields({@InlineSupport.RequiredField(bits = 5, value = InlineSupport.StateField.class), @InlineSupport.RequiredField(type = IsCallableNode.class, value = InlineSupport.ReferenceField.class), @InlineSupport.RequiredField(type = JSFunctionCallNode.class, value = InlineSupport.ReferenceField.class), @InlineSupport.RequiredField(type = PropertyGetNode.class, value = InlineSupport.ReferenceField.class), @InlineSupport.RequiredField(type = InteropLibrary.class, value = InlineSupport.ReferenceField.class)}) InlineSupport.InlineTarget target) {
        return new GetIteratorFromMethodNodeGen.Inlined(target);
    }

    @NeverDefault
    public static GetIteratorFromMethodNode getUncached() {
        return GetIteratorFromMethodNodeGen.UNCACHED;
    }

    @GeneratedBy(GetIteratorFromMethodNode.class)
    @DenyReplace
    private static final class Inlined extends GetIteratorFromMethodNode implements UnadoptableNode {

        private final InlineSupport.StateField state_0_;
        private final InlineSupport.ReferenceField<IsCallableNode> isCallableNode_;
        private final InlineSupport.ReferenceField<JSFunctionCallNode> iteratorCallNode_;
        /**
         * Has no storage of its own: it is built in the constructor over bits 1–3 of the shared
         * state and the references at indexes 3 and 4.
         */
        private final GetIteratorDirectNode getIteratorDirectNode_;
        private final InlineSupport.ReferenceField<PropertyGetNode> getIteratorDirectNode__field1_;
        private final InlineSupport.ReferenceField<InteropLibrary> getIteratorDirectNode__field2_;
        private final InlinedBranchProfile errorBranch_;

        private Inlined(InlineSupport.InlineTarget target) {
            assert target.getTargetClass().isAssignableFrom(GetIteratorFromMethodNode.class);
            this.state_0_ = target.getState(0, 5);
            this.isCallableNode_ = target.getReference(1, IsCallableNode.class);
            this.iteratorCallNode_ = target.getReference(2, JSFunctionCallNode.class);
            this.getIteratorDirectNode__field1_ = target.getReference(3, PropertyGetNode.class);
            this.getIteratorDirectNode__field2_ = target.getReference(4, InteropLibrary.class);
            // subUpdater(1, 3) gives the nested node three bits starting at bit 1, so it sees host
            // mask 0b01110 as its own bits 0–2 and cannot disturb the active flag in bit 0.
            this.getIteratorDirectNode_ = GetIteratorDirectNodeGen.inline(InlineSupport.InlineTarget.create(GetIteratorDirectNode.class, this.state_0_.subUpdater(1, 3), this.getIteratorDirectNode__field1_, this.getIteratorDirectNode__field2_));
            // subUpdater(4, 1) hands the profile the single bit at mask 0b10000, the last of the
            // five bits the target reserved.
            this.errorBranch_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, this.state_0_.subUpdater(4, 1)));
        }

        @Override
        public IteratorRecord execute(Node node, Object obj, Object method) {
            int state_0 = this.state_0_.get(node);
            // The fast path runs only when bit 0 is set and both child references read back
            // non-null; any other case drops to executeAndSpecialize.
            if ((state_0 & 0b1) != 0 /* is-active getIteratorFromMethod(Node, Object, Object, IsCallableNode, JSFunctionCallNode, GetIteratorDirectNode, InlinedBranchProfile) */) {
                IsCallableNode isCallableNode__ = this.isCallableNode_.get(node);
                if (isCallableNode__ != null) {
                    JSFunctionCallNode iteratorCallNode__ = this.iteratorCallNode_.get(node);
                    if (iteratorCallNode__ != null) {
                        assert InlineSupport.validate(node, this.state_0_, this.getIteratorDirectNode__field1_, this.getIteratorDirectNode__field2_, this.state_0_);
                        return GetIteratorFromMethodNode.getIteratorFromMethod(node, obj, method, isCallableNode__, iteratorCallNode__, this.getIteratorDirectNode_, this.errorBranch_);
                    }
                }
            }
            // Specializing changes state that compiled code treated as constant, so the compiled
            // code is discarded before the slow path runs.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(node, obj, method);
        }

        private IteratorRecord executeAndSpecialize(Node node, Object obj, Object method) {
            int state_0 = this.state_0_.get(node);
            // node.insert adopts the new child into the host node, because this Inlined object is
            // unadoptable and cannot own children itself.
            IsCallableNode isCallableNode_1 = node.insert(IsCallableNode.create());
            Objects.requireNonNull(isCallableNode_1, "A specialization cache returned a default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns the default value.");
            // The fence orders the stores that build the child before the store that publishes its
            // reference, so another thread that reads the reference sees a complete node.
            VarHandle.storeStoreFence();
            this.isCallableNode_.set(node, isCallableNode_1);
            JSFunctionCallNode iteratorCallNode_1 = node.insert(JSFunctionCallNode.createCall());
            Objects.requireNonNull(iteratorCallNode_1, "A specialization cache returned a default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns the default value.");
            VarHandle.storeStoreFence();
            this.iteratorCallNode_.set(node, iteratorCallNode_1);
            // The active bit is set only after both references are stored; for example a state of
            // 0b10110 becomes 0b10111, and bits 1–4 owned by the nested node and the profile keep
            // their values.
            state_0 = state_0 | 0b1 /* add-active getIteratorFromMethod(Node, Object, Object, IsCallableNode, JSFunctionCallNode, GetIteratorDirectNode, InlinedBranchProfile) */;
            this.state_0_.set(node, state_0);
            assert InlineSupport.validate(node, this.state_0_, this.getIteratorDirectNode__field1_, this.getIteratorDirectNode__field2_, this.state_0_);
            return GetIteratorFromMethodNode.getIteratorFromMethod(node, obj, method, isCallableNode_1, iteratorCallNode_1, this.getIteratorDirectNode_, this.errorBranch_);
        }
    }

    @GeneratedBy(GetIteratorFromMethodNode.class)
    @DenyReplace
    private static final class Uncached extends GetIteratorFromMethodNode implements UnadoptableNode {

        /**
         * The boundary keeps this call path out of partial evaluation, since it goes through
         * uncached helpers chosen at run time.
         */
        @CompilerDirectives.TruffleBoundary
        @Override
        public IteratorRecord execute(Node node, Object obj, Object method) {
            return GetIteratorFromMethodNode.getIteratorFromMethod(node, obj, method, IsCallableNodeGen.getUncached(), JSFunctionCallNode.getUncachedCall(), GetIteratorDirectNodeGen.getUncached(), InlinedBranchProfile.getUncached());
        }
    }
}
