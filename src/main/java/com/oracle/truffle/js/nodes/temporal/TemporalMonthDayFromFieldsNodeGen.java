/*
 * Builds a plain month-day from a fields object, a calendar id and an overflow mode by calling the
 * inherited monthDayFromFields with a JSToIntegerOrInfinityNode child and an error branch profile.
 * The first call goes through executeAndSpecialize, which inserts the child, sets bit 0 of
 * state_0_ and then runs the operation. Later calls see the bit, load the child and call directly.
 * The error profile keeps its data in bit 1 of the same int.
 */
package com.oracle.truffle.js.nodes.temporal;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.HostCompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.profiles.InlinedBranchProfile;
import com.oracle.truffle.api.strings.TruffleString;
import com.oracle.truffle.js.nodes.cast.JSToIntegerOrInfinityNode;
import com.oracle.truffle.js.runtime.builtins.temporal.JSTemporalPlainMonthDayObject;
import com.oracle.truffle.js.runtime.objects.JSDynamicObject;
import com.oracle.truffle.js.runtime.util.TemporalUtil;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(TemporalMonthDayFromFieldsNode.class)
public final class TemporalMonthDayFromFieldsNodeGen extends TemporalMonthDayFromFieldsNode {

    private static final InlineSupport.StateField STATE_0_TemporalMonthDayFromFieldsNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
    /**
     * The profile uses bit 1 since bit 0 marks the specialization as active. After the first call
     * state_0_ is 0b1, and it becomes 0b11 once the error branch has been entered.
     */
    private static final InlinedBranchProfile INLINED_ERROR_BRANCH_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, STATE_0_TemporalMonthDayFromFieldsNode_UPDATER.subUpdater(1, 1)));

    @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
    @Node.Child private JSToIntegerOrInfinityNode toIntOrInfinityNode_;

    private TemporalMonthDayFromFieldsNodeGen() {
    }

    @Override
    @HostCompilerDirectives.InliningRoot
    public JSTemporalPlainMonthDayObject execute(TruffleString calendarId, JSDynamicObject fields, TemporalUtil.Overflow overflow) {
        int state_0 = state_0_;
        if ((state_0 & 0b1) != 0 /* is-active monthDayFromFields(TruffleString, JSDynamicObject, Overflow, JSToIntegerOrInfinityNode, InlinedBranchProfile) */) {
            JSToIntegerOrInfinityNode toIntOrInfinityNode__ = this.toIntOrInfinityNode_;
            // Checking the child for null as well as the bit keeps a state read that runs ahead of
            // the child write from calling with null. Such a call specializes again instead.
            if (toIntOrInfinityNode__ != null) {
                return monthDayFromFields(calendarId, fields, overflow, toIntOrInfinityNode__, INLINED_ERROR_BRANCH_);
            }
        }
        // Because state_0_ is compilation final, compiled code built on the old value is
        // invalidated before the slow path changes it.
        CompilerDirectives.transferToInterpreterAndInvalidate();
        return executeAndSpecialize(calendarId, fields, overflow);
    }

    private JSTemporalPlainMonthDayObject executeAndSpecialize(TruffleString calendarId, JSDynamicObject fields, TemporalUtil.Overflow overflow) {
        int state_0 = state_0_;
        // A new child is inserted on every specialization, replacing any earlier one and adopting
        // it under this node.
        JSToIntegerOrInfinityNode toIntOrInfinityNode__ = insert(JSToIntegerOrInfinityNode.create());
        Objects.requireNonNull(toIntOrInfinityNode__, "A specialization cache returned a default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns the default value.");
        // The fence orders the child's initialising writes before the store of its reference. The
        // flag is written last, so any node whose bit is set has a published child.
        VarHandle.storeStoreFence();
        this.toIntOrInfinityNode_ = toIntOrInfinityNode__;
        state_0 = state_0 | 0b1 /* add-active monthDayFromFields(TruffleString, JSDynamicObject, Overflow, JSToIntegerOrInfinityNode, InlinedBranchProfile) */;
        state_0_ = state_0;
        return monthDayFromFields(calendarId, fields, overflow, toIntOrInfinityNode__, INLINED_ERROR_BRANCH_);
    }

    @NeverDefault
    public static TemporalMonthDayFromFieldsNode create() {
        return new TemporalMonthDayFromFieldsNodeGen();
    }

}
