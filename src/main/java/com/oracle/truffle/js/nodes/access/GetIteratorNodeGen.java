/*
 * Gets an iterator for a value by fetching its iterator method with a GetMethodNode and passing
 * the result to an inlined GetIteratorFromMethodNode, through the static doGetIterator. Three
 * forms exist: a regular node with its own fields, an Inlined form whose storage lives in a host
 * node, and an uncached singleton. In the two cached forms, bit 0 of the state marks doGetIterator
 * as active, and bits 1–5 hold the nested node's state. The GetMethodNode is created on the first
 * execution, and the nested node's four children are created by that nested node itself. That
 * first execution always runs through executeAndSpecialize, and later ones take the fast path.
 */
package com.oracle.truffle.js.nodes.access;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.HostCompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.interop.InteropLibrary;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.UnadoptableNode;
import com.oracle.truffle.js.nodes.function.JSFunctionCallNode;
import com.oracle.truffle.js.nodes.unary.IsCallableNode;
import com.oracle.truffle.js.runtime.objects.IteratorRecord;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(GetIteratorNode.class)
public final class GetIteratorNodeGen extends GetIteratorNode {

    private static final GetIteratorNodeGen.Uncached UNCACHED = new GetIteratorNodeGen.Uncached();

    /**
     * The updater reaches the int field state_0_ by name through a method-handle lookup, so
     * renaming that field breaks creation of this class.
     */
    private static final InlineSupport.StateField STATE_0_GetIteratorNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
    /**
     * One static nested node serves every instance of this class; it finds its state and children
     * in whichever node is passed to it. subUpdater(1, 5) lines up with the five state bits that
     * GetIteratorFromMethodNodeGen.inline requires. The four reference fields must keep the order
     * IsCallableNode, JSFunctionCallNode, PropertyGetNode, InteropLibrary.
     */
    private static final GetIteratorFromMethodNode INLINED_GET_ITERATOR_FROM_METHOD_NODE_ = GetIteratorFromMethodNodeGen.inline(InlineSupport.InlineTarget.create(
                    GetIteratorFromMethodNode.class,
                    GetIteratorNodeGen.STATE_0_GetIteratorNode_UPDATER.subUpdater(1, 5),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getIteratorFromMethodNode__field1_", IsCallableNode.class),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getIteratorFromMethodNode__field2_", JSFunctionCallNode.class),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getIteratorFromMethodNode__field3_", PropertyGetNode.class),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getIteratorFromMethodNode__field4_", InteropLibrary.class)));

    /**
     * Compiled code folds this value as a constant, which is why execute invalidates before
     * specializing changes it.
     */
    @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
    /**
     * Stays null until the first execution creates it in executeAndSpecialize.
     */
    @Node.Child private GetMethodNode getIteratorMethodNode_;
    /**
     * This field and the next three are written only by the nested node through the updaters
     * created above; they are annotated as children so that the nodes stored in them are adopted
     * into this node's tree.
     */
    @Node.Child @InlineSupport.UnsafeAccessedField private IsCallableNode getIteratorFromMethodNode__field1_;
    @Node.Child @InlineSupport.UnsafeAccessedField private JSFunctionCallNode getIteratorFromMethodNode__field2_;
    @Node.Child @InlineSupport.UnsafeAccessedField private PropertyGetNode getIteratorFromMethodNode__field3_;
    @Node.Child @InlineSupport.UnsafeAccessedField private InteropLibrary getIteratorFromMethodNode__field4_;

    private GetIteratorNodeGen() {
    }

    @Override
    @HostCompilerDirectives.InliningRoot
    public IteratorRecord execute(Node node, Object iterated) {
        int state_0 = this.state_0_;
        if ((state_0 & 0b1) != 0 /* is-active doGetIterator(Node, Object, GetMethodNode, GetIteratorFromMethodNode) */) {
            GetMethodNode getIteratorMethodNode__ = this.getIteratorMethodNode_;
            if (getIteratorMethodNode__ != null) {
                // The call passes this rather than the node argument, because this instance owns
                // the fields that the static inlined node reads.
                return GetIteratorNode.doGetIterator(this, iterated, getIteratorMethodNode__, INLINED_GET_ITERATOR_FROM_METHOD_NODE_);
            }
        }
        CompilerDirectives.transferToInterpreterAndInvalidate();
        return executeAndSpecialize(node, iterated);
    }

    private IteratorRecord executeAndSpecialize(Node node, Object iterated) {
        int state_0 = this.state_0_;
        // createIteratorMethodNode comes from GetIteratorNode; insert adopts the result as a child
        // before it is stored.
        GetMethodNode getIteratorMethodNode__ = this.insert(createIteratorMethodNode());
        Objects.requireNonNull(getIteratorMethodNode__, "A specialization cache returned a default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns the default value.");
        // Orders the child's construction before its publication in the field, so no thread sees a
        // half-built GetMethodNode.
        VarHandle.storeStoreFence();
        this.getIteratorMethodNode_ = getIteratorMethodNode__;
        // Only bit 0 is set here; bits 1–5 are left to the nested node, which sets them on its own
        // first call inside doGetIterator.
        state_0 = state_0 | 0b1 /* add-active doGetIterator(Node, Object, GetMethodNode, GetIteratorFromMethodNode) */;
        this.state_0_ = state_0;
        return GetIteratorNode.doGetIterator(this, iterated, getIteratorMethodNode__, INLINED_GET_ITERATOR_FROM_METHOD_NODE_);
    }

    @NeverDefault
    public static GetIteratorNode create() {
        return new GetIteratorNodeGen();
    }

    @NeverDefault
    public static GetIteratorNode getUncached() {
        return GetIteratorNodeGen.UNCACHED;
    }

    @NeverDefault
    public static GetIteratorNode inline(@InlineSupport.RequiredFields({@InlineSupport.RequiredField(bits = 6, value = InlineSupport.StateField.class), @InlineSupport.RequiredField(type = GetMethodNode.class, value = InlineSupport.ReferenceField.class), @InlineSupport.RequiredField(type = IsCallableNode.class, value = InlineSupport.ReferenceField.class), @InlineSupport.RequiredField(type = JSFunctionCallNode.class, value = InlineSupport.ReferenceField.class), @InlineSupport.RequiredField(type = PropertyGetNode.class, value = InlineSupport.ReferenceField.class), @InlineSupport.RequiredField(type = InteropLibrary.class, value = InlineSupport.ReferenceField.class)}) InlineSupport.InlineTarget target) {
        return new GetIteratorNodeGen.Inlined(target);
    }

    @GeneratedBy(GetIteratorNode.class)
    @DenyReplace
    private static final class Inlined extends GetIteratorNode implements UnadoptableNode {

        private final InlineSupport.StateField state_0_;
        private final InlineSupport.ReferenceField<GetMethodNode> getIteratorMethodNode_;
        private final GetIteratorFromMethodNode getIteratorFromMethodNode_;
        private final InlineSupport.ReferenceField<IsCallableNode> getIteratorFromMethodNode__field1_;
        private final InlineSupport.ReferenceField<JSFunctionCallNode> getIteratorFromMethodNode__field2_;
        private final InlineSupport.ReferenceField<PropertyGetNode> getIteratorFromMethodNode__field3_;
        private final InlineSupport.ReferenceField<InteropLibrary> getIteratorFromMethodNode__field4_;

        private Inlined(InlineSupport.InlineTarget target) {
            assert target.getTargetClass().isAssignableFrom(GetIteratorNode.class);
            // Takes the 6 state bits whose layout matches the static field of the outer class: bit
            // 0 here, bits 1–5 for the nested node.
            this.state_0_ = target.getState(0, 6);
            this.getIteratorMethodNode_ = target.getReference(1, GetMethodNode.class);
            this.getIteratorFromMethodNode__field1_ = target.getReference(2, IsCallableNode.class);
            this.getIteratorFromMethodNode__field2_ = target.getReference(3, JSFunctionCallNode.class);
            this.getIteratorFromMethodNode__field3_ = target.getReference(4, PropertyGetNode.class);
            this.getIteratorFromMethodNode__field4_ = target.getReference(5, InteropLibrary.class);
            // The nested node sees host mask 0b111110 as its own bits 0–4, so its active flag
            // lands on host bit 1, its direct-node bits on host bits 2–4, and its profile on host
            // bit 5.
            this.getIteratorFromMethodNode_ = GetIteratorFromMethodNodeGen.inline(InlineSupport.InlineTarget.create(GetIteratorFromMethodNode.class, this.state_0_.subUpdater(1, 5), this.getIteratorFromMethodNode__field1_, this.getIteratorFromMethodNode__field2_, this.getIteratorFromMethodNode__field3_, this.getIteratorFromMethodNode__field4_));
        }

        @Override
        public IteratorRecord execute(Node node, Object iterated) {
            int state_0 = this.state_0_.get(node);
            if ((state_0 & 0b1) != 0 /* is-active doGetIterator(Node, Object, GetMethodNode, GetIteratorFromMethodNode) */) {
                GetMethodNode getIteratorMethodNode__ = this.getIteratorMethodNode_.get(node);
                if (getIteratorMethodNode__ != null) {
                    assert InlineSupport.validate(node, this.state_0_, this.getIteratorFromMethodNode__field1_, this.getIteratorFromMethodNode__field2_, this.getIteratorFromMethodNode__field3_, this.getIteratorFromMethodNode__field4_);
                    // Passes the host node, not this, because all state and children live in the
                    // host.
                    return GetIteratorNode.doGetIterator(node, iterated, getIteratorMethodNode__, this.getIteratorFromMethodNode_);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(node, iterated);
        }

        private IteratorRecord executeAndSpecialize(Node node, Object iterated) {
            int state_0 = this.state_0_.get(node);
            // The GetMethodNode is inserted into the host node, since this unadoptable object
            // cannot be a parent.
            GetMethodNode getIteratorMethodNode__ = node.insert(createIteratorMethodNode());
            Objects.requireNonNull(getIteratorMethodNode__, "A specialization cache returned a default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns the default value.");
            VarHandle.storeStoreFence();
            this.getIteratorMethodNode_.set(node, getIteratorMethodNode__);
            state_0 = state_0 | 0b1 /* add-active doGetIterator(Node, Object, GetMethodNode, GetIteratorFromMethodNode) */;
            this.state_0_.set(node, state_0);
            assert InlineSupport.validate(node, this.state_0_, this.getIteratorFromMethodNode__field1_, this.getIteratorFromMethodNode__field2_, this.getIteratorFromMethodNode__field3_, this.getIteratorFromMethodNode__field4_);
            return GetIteratorNode.doGetIterator(node, iterated, getIteratorMethodNode__, this.getIteratorFromMethodNode_);
        }
    }

    @GeneratedBy(GetIteratorNode.class)
    @DenyReplace
    private static final class Uncached extends GetIteratorNode implements UnadoptableNode {

        /**
         * Kept behind a boundary, like the uncached path of the nested node, because it runs with
         * uncached helpers.
         */
        @CompilerDirectives.TruffleBoundary
        @Override
        public IteratorRecord execute(Node node, Object iterated) {
            // uncachedIteratorMethodNode supplies the method lookup that GetIteratorNode provides
            // for uncached use, paired with the uncached nested node.
            return GetIteratorNode.doGetIterator(node, iterated, GetIteratorNode.uncachedIteratorMethodNode(), GetIteratorFromMethodNodeGen.getUncached());
        }
    }
}
