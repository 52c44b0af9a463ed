/*
 * Rounds one JavaScript argument through a self-specializing node that records, in one int state
 * field, which argument types and value cases it has seen, so that each call can take the cheapest
 * matching path. execute reads the state and picks an int-only, double-only or generic path. Each
 * path tests the active cases in a fixed order (int, corner case, double in int32 range, large
 * double) and calls the matching rounding method of the parent class. A value that no active case
 * accepts transfers to the interpreter and enters executeAndSpecialize, which adds a case to the
 * state and computes the result, so later calls take a faster path.
 */
package com.oracle.truffle.js.builtins.math;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.HostCompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.profiles.InlinedBranchProfile;
import com.oracle.truffle.api.profiles.InlinedConditionProfile;
import com.oracle.truffle.js.nodes.JSGuards;
import com.oracle.truffle.js.nodes.JSTypes;
import com.oracle.truffle.js.nodes.JSTypesGen;
import com.oracle.truffle.js.nodes.JavaScriptNode;
import com.oracle.truffle.js.nodes.function.JSBuiltin;
import com.oracle.truffle.js.runtime.JSContext;

import java.lang.invoke.MethodHandles;

@GeneratedBy(RoundNode.class)
public final class RoundNodeGen extends RoundNode {

    /**
     * State bits: 0 Int, 1 CornerCase, 2 FitsIntegerValue, 3 FitsIntegerExceptionTaken, 4
     * IsLargeIntegerValue, 5-7 the implicit-double source-type mask; each sub-updater below takes
     * (offset, width) into the same int.
     */
    private static final InlineSupport.StateField STATE_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state");
    /**
     * The four profiles own no fields; each reads and writes its own slice of state (bits 8-9, 10,
     * 11-12, 13-14), clear of the specialization bits 0-7.
     */
    private static final InlinedConditionProfile INLINED_SHIFT_PROFILE = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_UPDATER.subUpdater(8, 2)));
    private static final InlinedBranchProfile INLINED_NEGATIVE_LONG_BITS_PROFILE = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, STATE_UPDATER.subUpdater(10, 1)));
    private static final InlinedConditionProfile INLINED_LARGE_VALUE_BRANCH = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_UPDATER.subUpdater(11, 2)));
    private static final InlinedConditionProfile INLINED_MINUS_ZERO_BRANCH = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_UPDATER.subUpdater(13, 2)));

    /**
     * Sole child; its value is the one that gets rounded.
     */
    @Child private JavaScriptNode argument;

    /**
     * CompilationFinal lets compiled code fold these bits as constants; every change to the field
     * follows transferToInterpreterAndInvalidate, so compiled code built on old bits is discarded.
     */
    @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state;

    /**
     * Only the first element of arguments is kept; a null or empty array leaves argument null.
     */
    private RoundNodeGen(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
        super(context, builtin);
        this.argument = ((arguments == null || arguments.length <= 0) ? null : arguments[0]);
    }

    @Override
    public JavaScriptNode[] getArguments() {
        // Fresh one-element array on each call; its element is null when construction received no
        // arguments.
        return new JavaScriptNode[] {argument};
    }

    @HostCompilerDirectives.InliningRoot
    @Override
    public Object execute(VirtualFrame frameValue) {
        int stateValue = state;
        // Mask 0b10111 covers the four case bits but not bit 3, which only records a past
        // exception. Example: state 0b1 gives 0b1 & 0b10110 == 0 and a nonzero is-active test, so
        // executeInt runs; state 0b101 (Int plus FitsIntegerValue) fails both tests and goes to
        // executeGeneric.
        if ((stateValue & 0b10110) == 0 /* only-active Int */ && (stateValue & 0b10111) != 0 /* is-active Int */) {
            return executeInt(stateValue, frameValue);
        } else if ((stateValue & 0b1) == 0 /* only-active Double */ && (stateValue & 0b10111) != 0 /* is-active Double */) {
            return executeDouble(stateValue, frameValue);
        }
        // Reached with int and double cases both active, or with none yet, in which case
        // executeGeneric ends in specialization.
        return executeGeneric(stateValue, frameValue);
    }

    /**
     * Asks the child for an unboxed int; any other result arrives as UnexpectedResultException
     * carrying the boxed value, which executeAndSpecialize uses to add a double case.
     */
    private Object executeInt(int stateValue, VirtualFrame frameValue) {
        int stateValueBeforeTransfer_ = stateValue;
        int argumentValue_;
        try {
            argumentValue_ = this.argument.executeInt(frameValue);
        } catch (UnexpectedResultException ex) {
            {
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(ex.getResult());
            }
        }
        // execute selects this path only while the Int bit is set.
        assert (stateValueBeforeTransfer_ & 0b1) != 0;
        return roundInt(argumentValue_);
    }

    /**
     * Reads the argument as a double in the cheapest way the source-type bits 5-7 allow, then
     * tries the active cases in the order corner case, int32 range, large; if none matches, the
     * value goes to executeAndSpecialize.
     */
    private Object executeDouble(int stateValue, VirtualFrame frameValue) {
        int argumentValueInt_ = 0;
        double argumentValue_;
        try {
            // Bits 6 and 7 clear: the only recorded source is a plain double, so the child is
            // asked for a double directly.
            if ((stateValue & 0b11000000) == 0 /* only-active Double */ && (stateValue & 0b10111) != 0 /* is-active Double */) {
                argumentValue_ = this.argument.executeDouble(frameValue);
            } else if ((stateValue & 0b10100000) == 0 /* only-active Int */ && (stateValue & 0b10111) != 0 /* is-active Int */) {
                argumentValueInt_ = this.argument.executeInt(frameValue);
                argumentValue_ = JSTypes.intToDouble(argumentValueInt_);
            } else {
                Object argumentValue__ = this.argument.execute(frameValue);
                // Mixed source types: the boxed value is converted with the recorded mask, and a
                // value outside it ends in the catch below.
                argumentValue_ = JSTypesGen.expectImplicitDouble((stateValue & 0b11100000) >>> 5, argumentValue__);
            }
        } catch (UnexpectedResultException ex) {
            {
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(ex.getResult());
            }
        }
        if ((stateValue & 0b10110) != 0 /* is-active CornerCase || FitsIntegerValue || IsLargeIntegerValue */) {
            if ((stateValue & 0b10) != 0 /* is-active CornerCase */ && isCornercase(argumentValue_)) {
                return roundCornercase(argumentValue_);
            }
            // The int32-range test keeps values outside that range away from roundDoubleInt; they
            // fall through to IsLargeIntegerValue.
            if ((stateValue & 0b100) != 0 /* is-active FitsIntegerValue */ && !(isCornercase(argumentValue_)) && JSGuards.isDoubleInInt32Range(argumentValue_)) {
                try {
                    return roundDoubleInt(argumentValue_, INLINED_SHIFT_PROFILE, INLINED_NEGATIVE_LONG_BITS_PROFILE);
                } catch (ArithmeticException ex) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    // Re-read from the field, because the local copy may be older than the current
                    // state.
                    stateValue = state;
                    stateValue = stateValue & 0xfffffffb /* remove FitsIntegerValue */;
                    stateValue = stateValue | 0b1000 /* add FitsIntegerExceptionTaken */;
                    state = stateValue;
                    return executeAndSpecialize(argumentValue_);
                }
            }
            if ((stateValue & 0b10000) != 0 /* is-active IsLargeIntegerValue */ && !(isCornercase(argumentValue_))) {
                return roundDouble(argumentValue_, INLINED_LARGE_VALUE_BRANCH, INLINED_MINUS_ZERO_BRANCH, INLINED_SHIFT_PROFILE, INLINED_NEGATIVE_LONG_BITS_PROFILE);
            }
        }
        // No active case matched, so compiled code is left and the node re-specializes.
        CompilerDirectives.transferToInterpreterAndInvalidate();
        // After the int-source path the original int is passed boxed, so executeAndSpecialize can
        // activate the Int case instead of treating the value as a double.
        return executeAndSpecialize((stateValue & 0b10100000) == 0 /* only-active Int */ && (stateValue & 0b10111) != 0 /* is-active Int */
                        ? (Object) argumentValueInt_
                        : argumentValue_);
    }

    /**
     * Boxes the argument and tests every active case in the same order as the two typed paths.
     */
    private Object executeGeneric(int stateValue, VirtualFrame frameValue) {
        Object argumentValue_ = this.argument.execute(frameValue);
        if ((stateValue & 0b10111) != 0 /* is-active Int || Double */) {
            if ((stateValue & 0b1) != 0 /* is-active Int */ && argumentValue_ instanceof Integer) {
                int argumentValue_int = (int) argumentValue_;
                return roundInt(argumentValue_int);
            }
            // isImplicitDouble accepts only source types whose bits are in the 5-7 mask, so a new
            // source type reaches specialization and widens the mask.
            if ((stateValue & 0b10110) != 0 /* is-active CornerCase || FitsIntegerValue || IsLargeIntegerValue */ && JSTypesGen.isImplicitDouble((stateValue & 0b11100000) >>> 5, argumentValue_)) {
                double argumentValue_double = JSTypesGen.asImplicitDouble((stateValue & 0b11100000) >>> 5, argumentValue_);
                if ((stateValue & 0b10) != 0 /* is-active CornerCase */ && isCornercase(argumentValue_double)) {
                    return roundCornercase(argumentValue_double);
                }
                if ((stateValue & 0b100) != 0 /* is-active FitsIntegerValue */ && !(isCornercase(argumentValue_double)) && JSGuards.isDoubleInInt32Range(argumentValue_double)) {
                    try {
                        return roundDoubleInt(argumentValue_double, INLINED_SHIFT_PROFILE, INLINED_NEGATIVE_LONG_BITS_PROFILE);
                    } catch (ArithmeticException ex) {
                        CompilerDirectives.transferToInterpreterAndInvalidate();
                        stateValue = state;
                        stateValue = stateValue & 0xfffffffb /* remove FitsIntegerValue */;
                        stateValue = stateValue | 0b1000 /* add FitsIntegerExceptionTaken */;
                        state = stateValue;
                        return executeAndSpecialize(argumentValue_double);
                    }
                }
                if ((stateValue & 0b10000) != 0 /* is-active IsLargeIntegerValue */ && !(isCornercase(argumentValue_double))) {
                    return roundDouble(argumentValue_double, INLINED_LARGE_VALUE_BRANCH, INLINED_MINUS_ZERO_BRANCH, INLINED_SHIFT_PROFILE, INLINED_NEGATIVE_LONG_BITS_PROFILE);
                }
            }
        }
        CompilerDirectives.transferToInterpreterAndInvalidate();
        return executeAndSpecialize(argumentValue_);
    }

    /**
     * Picks the first case the value satisfies, records it together with the source-type bits,
     * stores the state and computes the result. Order: an Integer activates Int; a
     * double-convertible corner case activates CornerCase; an int32-range value, while neither bit
     * 4 nor bit 3 is set, activates FitsIntegerValue; any other non-corner value activates
     * IsLargeIntegerValue.
     */
    private Object executeAndSpecialize(Object argumentValue) {
        int state = this.state;
        if (argumentValue instanceof Integer) {
            int argumentValueInt = (int) argumentValue;
            state = state | 0b1 /* add activeInt */;
            this.state = state;
            return roundInt(argumentValueInt);
        }
        // A nonzero result is this value's source-type bit, shifted into bits 5-7 below; zero
        // means the value has no implicit conversion to double.
        int argumentValueImplicitDouble = JSTypesGen.specializeImplicitDouble(argumentValue);
        if (argumentValueImplicitDouble != 0) {
            double argumentValueDouble = JSTypesGen.asImplicitDouble(argumentValueImplicitDouble, argumentValue);
            if (isCornercase(argumentValueDouble)) {
                state = state | (argumentValueImplicitDouble << 5) /* set active */;
                state = state | 0b10 /* add CornerCase */;
                this.state = state;
                return roundCornercase(argumentValueDouble);
            } else if ((state & 0b10000) == 0 /* is-not-active IsLargeIntegerValue */ && (state & 0b1000) == 0 /* is-not-active FitsIntegerExceptionTaken */ &&
                            !(isCornercase(argumentValueDouble)) && JSGuards.isDoubleInInt32Range(argumentValueDouble)) {
                state = state | (argumentValueImplicitDouble << 5) /* set active */;
                state = state | 0b100 /* add FitsIntegerValue */;
                // The state is stored before the call, so the catch below can clear the bit it
                // just set.
                this.state = state;
                try {
                    return roundDoubleInt(argumentValueDouble, INLINED_SHIFT_PROFILE, INLINED_NEGATIVE_LONG_BITS_PROFILE);
                } catch (ArithmeticException ex) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    state = this.state;
                    state = state & 0xfffffffb /* remove FitsIntegerValue */;
                    state = state | 0b1000 /* add FitsIntegerExceptionTaken */;
                    this.state = state;
                    // The recursive call sees bit 3 set and goes to IsLargeIntegerValue, so it
                    // recurses at most once.
                    return executeAndSpecialize(argumentValueDouble);
                }
            } else if (!(isCornercase(argumentValueDouble))) {
                // FitsIntegerValue is cleared because IsLargeIntegerValue accepts every non-corner
                // value, leaving one path for such values.
                state = state & 0xfffffffb /* remove FitsIntegerValue */;
                state = state | (argumentValueImplicitDouble << 5) /* set active */;
                state = state | 0b10000 /* add IsLargeIntegerValue */;
                this.state = state;
                return roundDouble(argumentValueDouble, INLINED_LARGE_VALUE_BRANCH, INLINED_MINUS_ZERO_BRANCH, INLINED_SHIFT_PROFILE, INLINED_NEGATIVE_LONG_BITS_PROFILE);
            }
        }
        // Reached only for a value that is neither an Integer nor convertible to double.
        throw new UnsupportedSpecializationException(this, new Node[] {this.argument}, argumentValue);
    }

    @NeverDefault
    public static RoundNode create(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
        return new RoundNodeGen(context, builtin, arguments);
    }

}
