/*
 * Forwards every call of execute to the inherited addZonedDateTime, passing the epoch nanoseconds,
 * time zone, calendar, the date and time amounts, the date-time and the overflow mode unchanged.
 * The node has no child nodes or cached values. Its only state is the int state_0_, whose bit 0
 * holds the data of the error branch profile that is handed over on each call.
 */
package com.oracle.truffle.js.nodes.temporal;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.HostCompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.profiles.InlinedBranchProfile;
import com.oracle.truffle.api.strings.TruffleString;
import com.oracle.truffle.js.runtime.BigInt;
import com.oracle.truffle.js.runtime.builtins.temporal.JSTemporalPlainDateTimeObject;
import com.oracle.truffle.js.runtime.util.TemporalUtil;

import java.lang.invoke.MethodHandles;

@GeneratedBy(TemporalAddZonedDateTimeNode.class)
public final class TemporalAddZonedDateTimeNodeGen extends TemporalAddZonedDateTimeNode {

    /**
     * Updater bound by name to state_0_, so inlined profiles can read and write bits of that field
     * on whichever node they run for.
     */
    private static final InlineSupport.StateField STATE_0_TemporalAddZonedDateTimeNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
    /**
     * One static profile serves every instance and owns only bit 0 of state_0_. What it records is
     * kept in each node's own field, not in this object.
     */
    private static final InlinedBranchProfile INLINED_ERROR_BRANCH_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, STATE_0_TemporalAddZonedDateTimeNode_UPDATER.subUpdater(0, 1)));

    @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;

    private TemporalAddZonedDateTimeNodeGen() {
    }

    @Override
    @HostCompilerDirectives.InliningRoot
    public BigInt execute(BigInt epochNanoseconds, TruffleString timeZone, TruffleString calendar, double years, double months, double weeks, double days, BigInt nanoseconds, JSTemporalPlainDateTimeObject dateTime, TemporalUtil.Overflow overflow) {
        return addZonedDateTime(epochNanoseconds, timeZone, calendar, years, months, weeks, days, nanoseconds, dateTime, overflow, INLINED_ERROR_BRANCH_);
    }

    @NeverDefault
    public static TemporalAddZonedDateTimeNode create() {
        return new TemporalAddZonedDateTimeNodeGen();
    }

}
