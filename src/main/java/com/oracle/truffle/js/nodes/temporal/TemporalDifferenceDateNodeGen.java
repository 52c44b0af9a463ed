/*
 * Computes a duration between two plain dates for a calendar id and a largest unit by passing
 * every call of execute straight to the inherited differenceDate, together with the error branch
 * profile. The node keeps no child nodes or cached values. state_0_ holds only the profile's bit.
 */
package com.oracle.truffle.js.nodes.temporal;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.HostCompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.profiles.InlinedBranchProfile;
import com.oracle.truffle.api.strings.TruffleString;
import com.oracle.truffle.js.runtime.builtins.temporal.JSTemporalDurationObject;
import com.oracle.truffle.js.runtime.builtins.temporal.JSTemporalPlainDateObject;
import com.oracle.truffle.js.runtime.util.TemporalUtil;

import java.lang.invoke.MethodHandles;

@GeneratedBy(TemporalDifferenceDateNode.class)
public final class TemporalDifferenceDateNodeGen extends TemporalDifferenceDateNode {

    private static final InlineSupport.StateField STATE_0_TemporalDifferenceDateNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
    /**
     * Bit 0 is free for the profile because this node stores no specialization flag. The profile
     * records into state_0_ of whichever node it runs on.
     */
    private static final InlinedBranchProfile INLINED_ERROR_BRANCH_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, STATE_0_TemporalDifferenceDateNode_UPDATER.subUpdater(0, 1)));

    @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;

    private TemporalDifferenceDateNodeGen() {
    }

    @Override
    @HostCompilerDirectives.InliningRoot
    public JSTemporalDurationObject execute(TruffleString calendarId, JSTemporalPlainDateObject firstDate, JSTemporalPlainDateObject secondDate, TemporalUtil.Unit largestUnit) {
        return differenceDate(calendarId, firstDate, secondDate, largestUnit, INLINED_ERROR_BRANCH_);
    }

    /**
     * Marked NeverDefault because the factory returns a new instance each time and never null, so
     * caches built from it need no default-value check.
     */
    @NeverDefault
    public static TemporalDifferenceDateNode create() {
        return new TemporalDifferenceDateNodeGen();
    }

}
