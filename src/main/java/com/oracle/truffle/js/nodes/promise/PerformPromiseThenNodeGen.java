/*
 * Runs the inherited promiseThen with three child nodes and four inlined profiles, creating the
 * children on first use. A call that finds bit 0 of state_0_ clear leaves compiled code and calls
 * executeAndSpecialize. That method inserts two IsCallableNode children and a
 * PromiseReactionJobNode, publishes them, sets bit 0 and makes the call. Later calls take the fast
 * path in execute directly. The profiles keep their data in higher bits of the same field, and the
 * shared Uncached instance offers the same operation outside any node tree.
 */
package com.oracle.truffle.js.nodes.promise;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.HostCompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.UnadoptableNode;
import com.oracle.truffle.api.profiles.InlinedBranchProfile;
import com.oracle.truffle.api.profiles.InlinedConditionProfile;
import com.oracle.truffle.js.nodes.unary.IsCallableNode;
import com.oracle.truffle.js.nodes.unary.IsCallableNodeGen;
import com.oracle.truffle.js.runtime.builtins.JSPromiseObject;
import com.oracle.truffle.js.runtime.objects.JSDynamicObject;
import com.oracle.truffle.js.runtime.objects.PromiseCapabilityRecord;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

//@formatter:off
@GeneratedBy(PerformPromiseThenNode.class)
public final class PerformPromiseThenNodeGen extends PerformPromiseThenNode {

    @Node.Child private IsCallableNode isCallableFulfillNode_;
    @Node.Child private IsCallableNode isCallableRejectNode_;
    @Node.Child private PromiseReactionJobNode promiseReactionJobNode_;
    /**
     * Bit 0 marks the promiseThen path active. Bits 1–2, 3–4 and 5–6 hold the pending, fulfilled
     * and unhandled condition profiles, and bit 7 holds the grow profile.
     */
    @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;

    static {
        // Java permits this assignment before the field's textual declaration inside a static
        // initializer. This single instance serves every getUncached caller.
        UNCACHED = new Uncached();
    }

    private PerformPromiseThenNodeGen() {
    }

    @Override
    @HostCompilerDirectives.InliningRoot
    public JSDynamicObject execute(JSPromiseObject arg0, Object arg1, Object arg2, PromiseCapabilityRecord arg3) {
        int state_0 = this.state_0_;
        // Bit 0 and all three children must be present. If any check fails, control falls through
        // to the slow path below.
        if ((state_0 & 0b1) != 0 /* is-active promiseThen(JSPromiseObject, Object, Object, PromiseCapabilityRecord, IsCallableNode, IsCallableNode, PromiseReactionJobNode, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedBranchProfile) */) {
            IsCallableNode isCallableFulfillNode__ = this.isCallableFulfillNode_;
            if (isCallableFulfillNode__ != null) {
                IsCallableNode isCallableRejectNode__ = this.isCallableRejectNode_;
                if (isCallableRejectNode__ != null) {
                    PromiseReactionJobNode promiseReactionJob = this.promiseReactionJobNode_;
                    if (promiseReactionJob != null) {
                        return promiseThen(arg0, arg1, arg2, arg3, isCallableFulfillNode__, isCallableRejectNode__, promiseReactionJob, INLINED_PENDING_PROF_, INLINED_FULFILLED_PROF_, INLINED_UNHANDLED_PROF_, INLINED_GROW_PROFILE_);
                    }
                }
            }
        }
        // The children and state_0_ are constants in compiled code, so that code is discarded
        // before they change.
        CompilerDirectives.transferToInterpreterAndInvalidate();
        return executeAndSpecialize(arg0, arg1, arg2, arg3);
    }

    private JSDynamicObject executeAndSpecialize(JSPromiseObject arg0, Object arg1, Object arg2, PromiseCapabilityRecord arg3) {
        int state_0 = this.state_0_;
        // insert adopts the new node as a child of this one before it is stored in the field.
        IsCallableNode isCallableFulfillNode__ = this.insert(IsCallableNode.create());
        Objects.requireNonNull(isCallableFulfillNode__, "A specialization cache returned a default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns the default value.");
        // The fence orders the child's construction stores before its publication, so a thread
        // reading the field sees a fully built node.
        VarHandle.storeStoreFence();
        this.isCallableFulfillNode_ = isCallableFulfillNode__;
        IsCallableNode isCallableRejectNode__ = this.insert(IsCallableNode.create());
        Objects.requireNonNull(isCallableRejectNode__, "A specialization cache returned a default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns the default value.");
        VarHandle.storeStoreFence();
        this.isCallableRejectNode_ = isCallableRejectNode__;
        PromiseReactionJobNode promiseReactionJob = this.insert(PromiseReactionJobNode.create());
        Objects.requireNonNull(promiseReactionJob, "A specialization cache returned a default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns the default value.");
        VarHandle.storeStoreFence();
        this.promiseReactionJobNode_ = promiseReactionJob;
        // Bit 0 is set only after all three children are stored. Profile bits keep the values read
        // at the start. Example: a fresh node goes from 0 to 0b1.
        this.state_0_ = state_0 = state_0 | 0b1 /* add-active promiseThen(JSPromiseObject, Object, Object, PromiseCapabilityRecord, IsCallableNode, IsCallableNode, PromiseReactionJobNode, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedBranchProfile) */;
        return promiseThen(arg0, arg1, arg2, arg3, isCallableFulfillNode__, isCallableRejectNode__, promiseReactionJob, INLINED_PENDING_PROF_, INLINED_FULFILLED_PROF_, INLINED_UNHANDLED_PROF_, INLINED_GROW_PROFILE_);
    }

    private static final InlineSupport.StateField STATE_0_PerformPromiseThenNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
    /**
     * Each condition profile takes a two-bit slice, at offsets 1, 3 and 5. That leaves bit 7 for
     * the grow profile, and no slice overlaps bit 0.
     */
    private static final InlinedConditionProfile INLINED_PENDING_PROF_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_0_PerformPromiseThenNode_UPDATER.subUpdater(1, 2)));
    private static final InlinedConditionProfile INLINED_FULFILLED_PROF_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_0_PerformPromiseThenNode_UPDATER.subUpdater(3, 2)));
    private static final InlinedConditionProfile INLINED_UNHANDLED_PROF_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_0_PerformPromiseThenNode_UPDATER.subUpdater(5, 2)));
    private static final InlinedBranchProfile INLINED_GROW_PROFILE_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, STATE_0_PerformPromiseThenNode_UPDATER.subUpdater(7, 1)));

    @NeverDefault
    public static PerformPromiseThenNode create() {
        return new PerformPromiseThenNodeGen();
    }

    @NeverDefault
    public static PerformPromiseThenNode getUncached() {
        return UNCACHED;
    }

    private static final Uncached UNCACHED;

    /**
     * It cannot be adopted or replaced, so one instance can be used from any caller regardless of
     * parent.
     */
    @GeneratedBy(PerformPromiseThenNode.class)
    @DenyReplace
    private static final class Uncached extends PerformPromiseThenNode implements UnadoptableNode {

        private Uncached() {
        }

        @Override
        @CompilerDirectives.TruffleBoundary
        public JSDynamicObject execute(JSPromiseObject arg0, Object arg1, Object arg2, PromiseCapabilityRecord arg3) {
            // TruffleBoundary keeps this call out of partial evaluation. Every helper node and
            // profile is its uncached singleton, and uncached profiles record nothing.
            return promiseThen(arg0, arg1, arg2, arg3, IsCallableNodeGen.getUncached(), IsCallableNodeGen.getUncached(), PromiseReactionJobNode.getUncached(), InlinedConditionProfile.getUncached(), InlinedConditionProfile.getUncached(), InlinedConditionProfile.getUncached(), InlinedBranchProfile.getUncached());
        }

    }
}
//@formatter:on
