/*
 * Passes every call of execute straight to the inherited unbalanceDurationRelative, together with
 * the error branch profile, and returns its double result. The arguments are the years, months,
 * weeks and days amounts, a relative plain date and a calendar id. There are no children or
 * caches, and state_0_ holds only the profile's bit.
 */
package com.oracle.truffle.js.nodes.temporal;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.HostCompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.profiles.InlinedBranchProfile;
import com.oracle.truffle.api.strings.TruffleString;
import com.oracle.truffle.js.runtime.builtins.temporal.JSTemporalPlainDateObject;

import java.lang.invoke.MethodHandles;

@GeneratedBy(TemporalUnbalanceDateDurationRelativeNode.class)
public final class TemporalUnbalanceDateDurationRelativeNodeGen extends TemporalUnbalanceDateDurationRelativeNode {

    private static final InlineSupport.StateField STATE_0_TemporalUnbalanceDateDurationRelativeNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
    /**
     * The profile owns bit 0 because no specialization flag shares the field. Its recorded state
     * lives in each node's state_0_, not in this static object.
     */
    private static final InlinedBranchProfile INLINED_ERROR_BRANCH_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, STATE_0_TemporalUnbalanceDateDurationRelativeNode_UPDATER.subUpdater(0, 1)));

    @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;

    private TemporalUnbalanceDateDurationRelativeNodeGen() {
    }

    @Override
    @HostCompilerDirectives.InliningRoot
    public double execute(double years, double months, double weeks, double days, JSTemporalPlainDateObject relativeTo, TruffleString calendarId) {
        return unbalanceDurationRelative(years, months, weeks, days, relativeTo, calendarId, INLINED_ERROR_BRANCH_);
    }

    /**
     * NeverDefault holds because a new instance is always returned, so cache initializers using
     * this factory need no null check.
     */
    @NeverDefault
    public static TemporalUnbalanceDateDurationRelativeNode create() {
        return new TemporalUnbalanceDateDurationRelativeNodeGen();
    }

}
