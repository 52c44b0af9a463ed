/*
 * Builds a plain date from a fields object, a calendar id and an overflow mode by calling the
 * inherited calendarDateFromFields with a JSToIntegerOrInfinityNode child and an error branch
 * profile. The first call takes the slow path, which creates and inserts that child, sets bit 0 of
 * state_0_ and then runs the operation. Later calls test that bit, read the child and call
 * directly. Bit 1 of the same field belongs to the error branch profile, so both kinds of state
 * share one int.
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
import com.oracle.truffle.js.runtime.builtins.temporal.JSTemporalPlainDateObject;
import com.oracle.truffle.js.runtime.objects.JSDynamicObject;
import com.oracle.truffle.js.runtime.util.TemporalUtil;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(TemporalCalendarDateFromFieldsNode.class)
public final class TemporalCalendarDateFromFieldsNodeGen extends TemporalCalendarDateFromFieldsNode {

    private static final InlineSupport.StateField STATE_0_TemporalCalendarDateFromFieldsNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
    /**
     * The profile takes bit 1 because bit 0 is the specialization flag. After the first call
     * state_0_ is 0b1, and once the error branch has been taken it becomes 0b11.
     */
    private static final InlinedBranchProfile INLINED_ERROR_BRANCH_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, STATE_0_TemporalCalendarDateFromFieldsNode_UPDATER.subUpdater(1, 1)));

    @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
    @Node.Child private JSToIntegerOrInfinityNode toIntegerOrInfinity_;

    private TemporalCalendarDateFromFieldsNodeGen() {
    }

    @Override
    @HostCompilerDirectives.InliningRoot
    public JSTemporalPlainDateObject execute(TruffleString calendarId, JSDynamicObject fields, TemporalUtil.Overflow overflow) {
        int state_0 = state_0_;
        if ((state_0 & 0b1) != 0 /* is-active calendarDateFromFields(TruffleString, JSDynamicObject, Overflow, JSToIntegerOrInfinityNode, InlinedBranchProfile) */) {
            JSToIntegerOrInfinityNode toIntegerOrInfinity__ = this.toIntegerOrInfinity_;
            // The child is checked for null as well as the flag, so a read that sees the bit
            // before the child is visible falls through to specializing again instead of passing
            // null on.
            if (toIntegerOrInfinity__ != null) {
                return calendarDateFromFields(calendarId, fields, overflow, toIntegerOrInfinity__, INLINED_ERROR_BRANCH_);
            }
        }
        // state_0_ is compilation final, so any compiled code that assumed the old state is
        // dropped before it changes.
        CompilerDirectives.transferToInterpreterAndInvalidate();
        return executeAndSpecialize(calendarId, fields, overflow);
    }

    private JSTemporalPlainDateObject executeAndSpecialize(TruffleString calendarId, JSDynamicObject fields, TemporalUtil.Overflow overflow) {
        int state_0 = state_0_;
        // Each pass through specialization inserts a fresh child, which gets this node as its
        // parent and replaces any earlier child.
        JSToIntegerOrInfinityNode toIntegerOrInfinity__ = insert(JSToIntegerOrInfinityNode.create());
        Objects.requireNonNull(toIntegerOrInfinity__, "A specialization cache returned a default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns the default value.");
        // The fence makes the child's own writes visible before its reference is stored. The flag
        // is set only after the field is written, so a set bit means a child is published.
        VarHandle.storeStoreFence();
        this.toIntegerOrInfinity_ = toIntegerOrInfinity__;
        state_0 = state_0 | 0b1 /* add-active calendarDateFromFields(TruffleString, JSDynamicObject, Overflow, JSToIntegerOrInfinityNode, InlinedBranchProfile) */;
        state_0_ = state_0;
        return calendarDateFromFields(calendarId, fields, overflow, toIntegerOrInfinity__, INLINED_ERROR_BRANCH_);
    }

    @NeverDefault
    public static TemporalCalendarDateFromFieldsNode create() {
        return new TemporalCalendarDateFromFieldsNodeGen();
    }

}
