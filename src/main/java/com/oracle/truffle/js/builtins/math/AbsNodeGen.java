/*
 * Evaluates the builtin's single argument node and hands its value to one of absInt,
 * absIntSpecial, absDouble or absGeneric, recording which of them have been needed as bits in
 * state_. execute reads those bits to pick an int-only reader, a double-only reader, or a generic
 * reader that tests each active specialization in turn. A reader that meets an input it has not
 * recorded deoptimizes and calls executeAndSpecialize, which sets a new bit and computes the
 * result directly. An ArithmeticException from absInt excludes absInt for good, so later ints go
 * to absIntSpecial.
 */
package com.oracle.truffle.js.builtins.math;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.HostCompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.profiles.InlinedConditionProfile;
import com.oracle.truffle.js.nodes.JSTypes;
import com.oracle.truffle.js.nodes.JSTypesGen;
import com.oracle.truffle.js.nodes.JavaScriptNode;
import com.oracle.truffle.js.nodes.function.JSBuiltin;
import com.oracle.truffle.js.runtime.JSContext;

import java.lang.invoke.MethodHandles;

@GeneratedBy(AbsNode.class)
@SuppressWarnings("unused")
public final class AbsNodeGen extends AbsNode {

    /**
     * Expression producing the one argument, read once per execute call through executeInt,
     * executeDouble or execute, depending on the active state.
     */
    @Node.Child private JavaScriptNode argument0;

    /**
     * Bit layout: 0 absInt, 1 absInt excluded, 2 absIntSpecial, 3 absDouble, 4 absGeneric, 5–7
     * implicit-double source bits for argument0, 8–9 the inlined profile. Specialization bits are
     * only ever set, except bit 0, which is cleared when bit 1 is set.
     */
    @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_;

    /**
     * Field handle over state_, from which the inlined profile below gets its bit slice.
     */
    private static final InlineSupport.StateField STATE_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_");
    /**
     * Profile passed to absInt and stored in the two bits of state_ starting at bit 8, so it
     * shares the field with the specialization bits and must stay above bit 7.
     */
    private static final InlinedConditionProfile INLINED_ABS_INT_NEGATIVE_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_UPDATER.subUpdater(8, 2)));

    private AbsNodeGen(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
        super(context, builtin);
        // argument0 stays null when arguments is null or empty.
        this.argument0 = ((arguments != null && 0 < arguments.length) ? arguments[0] : null);
    }

    @Override
    public JavaScriptNode[] getArguments() {
        // Returns a new one-element array on each call.
        return new JavaScriptNode[] {argument0};
    }

    @Override
    @HostCompilerDirectives.InliningRoot
    @SuppressWarnings("static-method")
    public Object execute(VirtualFrame frameValue) {
        int state = state_;
        // Example: after only ints handled by absInt, state is 0b1; 0b1 & 0b11000 is 0 and 0b1 &
        // 0b11101 is nonzero, so the int path runs. A state of 0, with nothing seen yet, fails
        // both tests and falls to the generic path, which then specializes.
        if ((state & 0b11000) == 0 /* is-not absDouble() || absGeneric() */ && (state & 0b11101) != 0 /* is absInt() || absIntSpecial() || absDouble() || absGeneric() */) {
            return executeWithInt(state, frameValue);
        } else if ((state & 0b10101) == 0 /* is-not absInt() || absIntSpecial() || absGeneric() */ && (state & 0b11101) != 0 /* is absInt() || absIntSpecial() || absDouble() || absGeneric() */) {
            return executeWithDouble(state, frameValue);
        } else {
            return executeWithGeneric(state, frameValue);
        }
    }

    /**
     * Entered only when absInt and/or absIntSpecial are the active specializations; if the child
     * does not yield an int, specialization works on the boxed value it returned instead.
     */
    private Object executeWithInt(int state, VirtualFrame frameValue) {
        int argument0Value_;
        try {
            argument0Value_ = argument0.executeInt(frameValue);
        } catch (UnexpectedResultException ex) {
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(ex.getResult());
        }
        if ((state & 0b101) != 0 /* is absInt() || absIntSpecial() */) {
            if ((state & 0b1) != 0 /* is absInt() */) {
                try {
                    return absInt(argument0Value_, INLINED_ABS_INT_NEGATIVE_);
                } catch (ArithmeticException e) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    // Reloads state_ rather than reusing the local copy because absInt's inlined
                    // profile writes bits 8–9 of the same field, and storing the stale copy would
                    // lose those writes.
                    state = this.state_;// reload the current state

                    // Clearing bit 0 and setting bit 1 makes executeAndSpecialize send this value,
                    // and every later int, to absIntSpecial.
                    state = state & 0xfffffffe /* remove  absInt() */;
                    state = state | 0b10 /* exclude   absInt() */;
                    this.state_ = state;

                    return executeAndSpecialize(argument0Value_);
                }
            }
            if ((state & 0b100) != 0 /* is absIntSpecial() */) {
                return absIntSpecial(argument0Value_);
            }
        }
        CompilerDirectives.transferToInterpreterAndInvalidate();
        return executeAndSpecialize(argument0Value_);
    }

    /**
     * Entered only when absDouble is the sole active specialization; the implicit source bits 5–7
     * decide how the argument is read.
     */
    private Object executeWithDouble(int state, VirtualFrame frameValue) {
        double argument0Value;
        try {
            // Neither bit 6 nor bit 7 is set, so the child is read directly as a double.
            if ((state & 0b11000000) == 0 && (state & 0b11101) != 0 /* is absInt() || absIntSpecial() || absDouble() || absGeneric() */) {
                argument0Value = argument0.executeDouble(frameValue);
            } else if ((state & 0b10100000) == 0 && (state & 0b11101) != 0 /* is absInt() || absIntSpecial() || absDouble() || absGeneric() */) {
                int argument0DoubleValue_int = argument0.executeInt(frameValue);
                argument0Value = JSTypes.intToDouble(argument0DoubleValue_int);
            } else {
                // Several source bits are set: the boxed value is converted using all recorded
                // bits, and any UnexpectedResultException from these reads leads to
                // specialization.
                Object argument0DoubleValue_ = argument0.execute(frameValue);
                argument0Value = JSTypesGen.expectImplicitDouble((state & 0b11100000) >>> 5 /* extract-implicit-index-argument0 */, argument0DoubleValue_);
            }
        } catch (UnexpectedResultException ex) {
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(ex.getResult());
        }
        assert (state & 0b1000) != 0 /* is absDouble() */;
        return absDouble(argument0Value);
    }

    /**
     * Tries the active specializations in a fixed order: ints (absInt, then absIntSpecial), then
     * implicit doubles, then absGeneric. absDouble and absGeneric can both be active, because
     * adding bit 4 never clears bit 3.
     */
    private Object executeWithGeneric(int state, VirtualFrame frameValue) {
        Object argument0Value = argument0.execute(frameValue);
        if ((state & 0b11101) != 0 /* is absInt() || absIntSpecial() || absDouble() || absGeneric() */) {
            if ((state & 0b101) != 0 /* is absInt() || absIntSpecial() */ && argument0Value instanceof Integer) {
                int argument0Value_ = (int) argument0Value;
                if ((state & 0b1) != 0 /* is absInt() */) {
                    try {
                        return absInt(argument0Value_, INLINED_ABS_INT_NEGATIVE_);
                    } catch (ArithmeticException e) {
                        CompilerDirectives.transferToInterpreterAndInvalidate();
                        state = this.state_;// reload the current state

                        state = state & 0xfffffffe /* remove  absInt() */;
                        state = state | 0b10 /* exclude   absInt() */;
                        this.state_ = state;

                        return executeAndSpecialize(argument0Value_);
                    }
                }
                if ((state & 0b100) != 0 /* is absIntSpecial() */) {
                    return absIntSpecial(argument0Value_);
                }
            }
            // Only values whose source types are recorded in bits 5–7 are accepted here; a value
            // of an unrecorded source type falls through to absGeneric or to specialization.
            if ((state & 0b1000) != 0 /* is absDouble() */ && JSTypesGen.isImplicitDouble((state & 0b11100000) >>> 5 /* extract-implicit-index-argument0 */, argument0Value)) {
                double argument0Value_ = JSTypesGen.asImplicitDouble((state & 0b11100000) >>> 5 /* extract-implicit-index-argument0 */, argument0Value);
                return absDouble(argument0Value_);
            }
            if ((state & 0b10000) != 0 /* is absGeneric() */) {
                return absGeneric(argument0Value);
            }
        }
        CompilerDirectives.transferToInterpreterAndInvalidate();
        return executeAndSpecialize(argument0Value);
    }

    @SuppressWarnings("fallthrough")
    private Object executeAndSpecialize(Object argument0Value) {
        int state = this.state_;
        if (argument0Value instanceof Integer) {
            int argument0Value_ = (int) argument0Value;
            if ((state & 0b10 /* absInt() excluded */) == 0 /* is-not-excluded absInt() */) {
                this.state_ = state = state | 0b1 /* add     absInt() */;
                try {
                    return absInt(argument0Value_, INLINED_ABS_INT_NEGATIVE_);
                } catch (ArithmeticException e) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    state = this.state_;// reload the current state

                    state = state & 0xfffffffe /* remove  absInt() */;
                    state = state | 0b10 /* exclude   absInt() */;
                    this.state_ = state;

                    // The recursion ends after one step: bit 1 is now set, so this call takes the
                    // absIntSpecial branch.
                    return executeAndSpecialize(argument0Value_);
                }
            } else {
                this.state_ = state = state | 0b100 /* add       absIntSpecial() */;
                return absIntSpecial(argument0Value_);
            }
        }
        int implicitState0 = JSTypesGen.specializeImplicitDouble(argument0Value);
        if (implicitState0 != 0 /* is-implicit-double argument0Value */) {
            double argument0Value_ = JSTypesGen.asImplicitDouble(implicitState0, argument0Value);
            // Example: a source code c from specializeImplicitDouble is ORed in as c << 5, so c =
            // 0b001 sets bit 5, which later lets the double path read the child with
            // executeDouble.
            this.state_ = state = state | (implicitState0 << 5 /* set-implicit-state argument0Value */) | 0b1000 /* add       absDouble() */;
            return absDouble(argument0Value_);
        }
        // absDouble stays set if it already was, and the generic path still tries it before
        // absGeneric.
        this.state_ = state = state | 0b10000 /* add       absGeneric() */;
        return absGeneric(argument0Value);
    }

    @NeverDefault
    public static AbsNode create(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
        return new AbsNodeGen(context, builtin, arguments);
    }

}
