/*
 * Converts a value into a PropertyDescriptor by sending it to one of two paths: doDefault for
 * values the shared IsObjectNode classifies as objects, and doNonObject for every other value. All
 * specialization and profile state lives in the single int state_0_. Its low two bits mark which
 * path is active, and its higher bits are split between an inlined boolean-conversion node and
 * seven branch profiles. execute runs the active paths; when no active path's guard matches, it
 * deoptimizes and calls executeAndSpecialize, which creates the needed child nodes, sets the
 * matching bit and runs that path.
 */
package com.oracle.truffle.js.nodes.access;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.HostCompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.profiles.InlinedBranchProfile;
import com.oracle.truffle.js.nodes.cast.JSToBooleanNode;
import com.oracle.truffle.js.nodes.cast.JSToBooleanNodeGen;
import com.oracle.truffle.js.nodes.unary.IsCallableNode;
import com.oracle.truffle.js.runtime.JSContext;
import com.oracle.truffle.js.runtime.objects.PropertyDescriptor;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(ToPropertyDescriptorNode.class)
public final class ToPropertyDescriptorNodeGen extends ToPropertyDescriptorNode {

    /**
     * Handle on state_0_ from which the sub-updaters below take disjoint bit ranges, so the
     * inlined helpers share that one field instead of each owning its own node.
     */
    private static final InlineSupport.StateField STATE_0_ToPropertyDescriptorNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
    /**
     * The inlined boolean conversion owns bits 2 through 16 of state_0_ (start 2, length 15) plus
     * the reference kept in default_toBooleanNode__field1_. Its range starts above the two
     * specialization bits so they never collide.
     */
    private static final JSToBooleanNode INLINED_DEFAULT_TO_BOOLEAN_NODE_ = JSToBooleanNodeGen.inline(InlineSupport.InlineTarget.create(JSToBooleanNode.class, STATE_0_ToPropertyDescriptorNode_UPDATER.subUpdater(2, 15),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "default_toBooleanNode__field1_", Node.class)));
    /**
     * Each branch profile takes one bit: bits 17 to 23 go, in order, to get, set, enumerable,
     * configurable, value, writable and error. The last ends at bit 23, and none overlaps the
     * 15-bit range before them.
     */
    private static final InlinedBranchProfile INLINED_DEFAULT_HAS_GET_BRANCH_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class,
                    STATE_0_ToPropertyDescriptorNode_UPDATER.subUpdater(17, 1)));
    private static final InlinedBranchProfile INLINED_DEFAULT_HAS_SET_BRANCH_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class,
                    STATE_0_ToPropertyDescriptorNode_UPDATER.subUpdater(18, 1)));
    private static final InlinedBranchProfile INLINED_DEFAULT_HAS_ENUMERABLE_BRANCH_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class,
                    STATE_0_ToPropertyDescriptorNode_UPDATER.subUpdater(19, 1)));
    private static final InlinedBranchProfile INLINED_DEFAULT_HAS_CONFIGURABLE_BRANCH_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class,
                    STATE_0_ToPropertyDescriptorNode_UPDATER.subUpdater(20, 1)));
    private static final InlinedBranchProfile INLINED_DEFAULT_HAS_VALUE_BRANCH_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class,
                    STATE_0_ToPropertyDescriptorNode_UPDATER.subUpdater(21, 1)));
    private static final InlinedBranchProfile INLINED_DEFAULT_HAS_WRITABLE_BRANCH_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class,
                    STATE_0_ToPropertyDescriptorNode_UPDATER.subUpdater(22, 1)));
    private static final InlinedBranchProfile INLINED_DEFAULT_ERROR_BRANCH_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class,
                    STATE_0_ToPropertyDescriptorNode_UPDATER.subUpdater(23, 1)));

    /**
     * Bit 0 marks doDefault active and bit 1 marks doNonObject active; zero means no value has
     * been seen yet. Bits 2 to 23 belong to the inlined helpers declared above.
     */
    @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
    /**
     * Shared by both paths and null until the first specialization stores it, which is why every
     * read checks for null.
     */
    @Child private IsObjectNode isObjectNode;
    /**
     * Storage for the inlined boolean node's child reference, reached through the ReferenceField
     * created in the static initializer above.
     */
    @Child @InlineSupport.UnsafeAccessedField private Node default_toBooleanNode__field1_;
    /**
     * Cached only for doDefault and created when that path is first activated.
     */
    @Child private IsCallableNode default_isCallable_;

    private ToPropertyDescriptorNodeGen(JSContext context) {
        super(context);
    }

    @HostCompilerDirectives.InliningRoot
    @Override
    public PropertyDescriptor execute(Object value) {
        // Read once so that both checks see the same snapshot of the bits.
        int state_0 = state_0_;
        if ((state_0 & 0b11) != 0 /* is-active doDefault(Object, IsObjectNode, JSToBooleanNode, InlinedBranchProfile, InlinedBranchProfile, InlinedBranchProfile, InlinedBranchProfile, InlinedBranchProfile, InlinedBranchProfile, InlinedBranchProfile, IsCallableNode) || doNonObject(Object, IsObjectNode) */) {
            if ((state_0 & 0b1) != 0 /* is-active doDefault(Object, IsObjectNode, JSToBooleanNode, InlinedBranchProfile, InlinedBranchProfile, InlinedBranchProfile, InlinedBranchProfile, InlinedBranchProfile, InlinedBranchProfile, InlinedBranchProfile, IsCallableNode) */) {
                IsObjectNode isObjectNode_ = this.isObjectNode;
                if (isObjectNode_ != null) {
                  IsCallableNode isCallable__ = this.default_isCallable_;
                  if (isCallable__ != null) {
                    // Guard of doDefault; a non-object value falls through to the doNonObject
                    // check instead of failing here.
                    if (isObjectNode_.executeBoolean(value)) {
                      return doDefault(value, isObjectNode_, INLINED_DEFAULT_TO_BOOLEAN_NODE_, INLINED_DEFAULT_HAS_GET_BRANCH_, INLINED_DEFAULT_HAS_SET_BRANCH_, INLINED_DEFAULT_HAS_ENUMERABLE_BRANCH_, INLINED_DEFAULT_HAS_CONFIGURABLE_BRANCH_, INLINED_DEFAULT_HAS_VALUE_BRANCH_, INLINED_DEFAULT_HAS_WRITABLE_BRANCH_, INLINED_DEFAULT_ERROR_BRANCH_, isCallable__);
                    }
                  }
                }
            }
            // Reached both when only doNonObject is active and when doDefault is active but the
            // value was not an object.
            if ((state_0 & 0b10) != 0 /* is-active doNonObject(Object, IsObjectNode) */) {
                IsObjectNode isObjectNode_1 = this.isObjectNode;
                if (isObjectNode_1 != null) {
                  if (!isObjectNode_1.executeBoolean(value)) {
                    return doNonObject(value, isObjectNode_1);
                  }
                }
            }
        }
        // No active path matched, so compiled code built for the old state is dropped and rebuilt
        // with the new path included. Example: after only objects the state is 0b01; a number then
        // falls through both checks, and specializing sets the state to 0b11.
        CompilerDirectives.transferToInterpreterAndInvalidate();
        return executeAndSpecialize(value);
    }

    private PropertyDescriptor executeAndSpecialize(Object value) {
        int state_0 = state_0_;
        // Reuses the shared IsObjectNode if an earlier specialization stored it; otherwise it
        // inserts a fresh node that is not yet stored in the field.
        IsObjectNode isObjectNode__shared = this.isObjectNode;
        IsObjectNode isObjectNode_;
        if (isObjectNode__shared != null) {
            isObjectNode_ = isObjectNode__shared;
        } else {
            isObjectNode_ = insert(IsObjectNode.create());
            if (isObjectNode_ == null) {
                throw new IllegalStateException("A specialization returned a default value for a cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
            }
        }
        if (isObjectNode_.executeBoolean(value)) {
            if (this.isObjectNode == null) {
                // The fence orders the child's construction before its publication, so a thread
                // reading the field without locks never sees a partly built node.
                VarHandle.storeStoreFence();
                this.isObjectNode = isObjectNode_;
            }
            // A new IsCallableNode replaces any earlier one each time this branch runs.
            IsCallableNode isCallable__ = this.insert(IsCallableNode.create());
            Objects.requireNonNull(isCallable__, "A specialization cache returned a default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns the default value.");
            VarHandle.storeStoreFence();
            this.default_isCallable_ = isCallable__;

            // The state is written after the children are stored, so a fast path that sees the bit
            // also finds the children. The fast path still checks them for null.
            state_0 |= 0b1 /* add-active doDefault(Object, IsObjectNode, JSToBooleanNode, InlinedBranchProfile, InlinedBranchProfile, InlinedBranchProfile, InlinedBranchProfile, InlinedBranchProfile, InlinedBranchProfile, InlinedBranchProfile, IsCallableNode) */;
            this.state_0_ = state_0;
            return doDefault(value, isObjectNode_, INLINED_DEFAULT_TO_BOOLEAN_NODE_, INLINED_DEFAULT_HAS_GET_BRANCH_, INLINED_DEFAULT_HAS_SET_BRANCH_, INLINED_DEFAULT_HAS_ENUMERABLE_BRANCH_, INLINED_DEFAULT_HAS_CONFIGURABLE_BRANCH_, INLINED_DEFAULT_HAS_VALUE_BRANCH_, INLINED_DEFAULT_HAS_WRITABLE_BRANCH_, INLINED_DEFAULT_ERROR_BRANCH_, isCallable__);
        }
        // The object guard failed, so the non-object branch repeats the shared-node lookup; if the
        // field is still null, a second node may be created here.
        IsObjectNode isObjectNode_1_shared = this.isObjectNode;
        IsObjectNode isObjectNode_1;
        if (isObjectNode_1_shared != null) {
            isObjectNode_1 = isObjectNode_1_shared;
        } else {
            isObjectNode_1 = insert(IsObjectNode.create());
            if (isObjectNode_1 == null) {
                throw new IllegalStateException("A specialization returned a default value for a cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
            }
        }
        if (!isObjectNode_1.executeBoolean(value)) {
            if (this.isObjectNode == null) {
                VarHandle.storeStoreFence();
                this.isObjectNode = isObjectNode_1;
            }
            state_0 |= 0b10 /* add-active doNonObject(Object, IsObjectNode) */;
            this.state_0_ = state_0;
            return doNonObject(value, isObjectNode_1);
        }
        // Thrown only when neither the object guard nor its negation held for this value.
        throw new UnsupportedSpecializationException(this, null, value);
    }

    @NeverDefault
    public static ToPropertyDescriptorNode create(JSContext context) {
        return new ToPropertyDescriptorNodeGen(context);
    }

}
