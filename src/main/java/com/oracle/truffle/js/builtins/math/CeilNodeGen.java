/*
 * Evaluates the builtin's single argument node and passes its value to ceilInt, ceilSafeInt,
 * ceilDouble or ceilToDouble, recording which of them have been needed as bits in state_. execute
 * reads those bits to choose an int-only path, a double-only path, or a generic path that checks
 * the active specializations in order. A path meeting an unexpected value deoptimizes and calls
 * executeAndSpecialize to set another bit. Once a value arrives that is not an Integer, not a
 * SafeInteger and not implicitly convertible to double, ceilToDouble replaces ceilDouble, and
 * ceilDouble is not added again.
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
import com.oracle.truffle.js.runtime.SafeInteger;

import java.lang.invoke.MethodHandles;

@GeneratedBy(CeilNode.class)
@SuppressWarnings("unused")
public final class CeilNodeGen extends CeilNode {

    /**
     * Argument expression; null when arguments is null or empty.
     */
    @Node.Child private JavaScriptNode argument0;

    /**
     * Bit layout: 0 ceilInt, 1 ceilSafeInt, 2 ceilDouble, 3 ceilToDouble, 4–6 implicit-double
     * source bits, 7–14 four two-bit profiles. Bit 2 is the only specialization bit that is ever
     * cleared.
     */
    @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_;

    private static final InlineSupport.StateField STATE_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_");
    /**
     * The four profiles take consecutive two-bit slices of state_ at bits 7, 9, 11 and 13, above
     * the specialization and source bits, and are always passed together, in this order, to
     * ceilDouble and ceilToDouble.
     */
    private static final InlinedConditionProfile INLINED_IS_ZERO = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_UPDATER.subUpdater(7, 2)));
    private static final InlinedConditionProfile INLINED_REQUIRES_NEGATIVE_ZERO = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_UPDATER.subUpdater(9, 2)));
    private static final InlinedConditionProfile INLINED_FITS_INT = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_UPDATER.subUpdater(11, 2)));
    private static final InlinedConditionProfile INLINED_FITS_SAFE_LONG = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_UPDATER.subUpdater(13, 2)));

    private CeilNodeGen(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
        super(context, builtin);
        this.argument0 = ((arguments != null && 0 < arguments.length) ? arguments[0] : null);
    }

    @Override
    public JavaScriptNode[] getArguments() {
        return new JavaScriptNode[] {argument0};
    }

    @Override
    @HostCompilerDirectives.InliningRoot
    @SuppressWarnings("static-method")
    public Object execute(VirtualFrame frameValue) {
        int state = state_;
        // Example: ints alone give state 0b1 and take the int path. If a double then arrives,
        // state becomes 0b101 plus source bits; 0b101 & 0b1110 and 0b101 & 0b1011 are both
        // nonzero, so later calls take the generic path.
        if ((state & 0b1110) == 0 /* is-not ceilSafeInt() || ceilDouble() || ceilToDouble() */ && (state & 0b1111) != 0 /* is ceilInt() || ceilSafeInt() || ceilDouble() || ceilToDouble() */) {
            return executeWithInt(state, frameValue);
        } else if ((state & 0b1011) == 0 /* is-not ceilInt() || ceilSafeInt() || ceilToDouble() */ && (state & 0b1111) != 0 /* is ceilInt() || ceilSafeInt() || ceilDouble() || ceilToDouble() */) {
            return executeWithDouble(state, frameValue);
        } else {
            return executeWithGeneric(state, frameValue);
        }
    }

    /**
     * Entered only when ceilInt is the sole specialization, so ceilInt is called with no further
     * bit check.
     */
    private Object executeWithInt(int state, VirtualFrame frameValue) {
        int argument0Value_;
        try {
            argument0Value_ = argument0.executeInt(frameValue);
        } catch (UnexpectedResultException ex) {
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(ex.getResult());
        }
        assert (state & 0b1) != 0 /* is ceilInt() */;
        return ceilInt(argument0Value_);
    }

    private Object executeWithDouble(int state, VirtualFrame frameValue) {
        double argument0Value;
        try {
            // Source bits occupy 4–6: with only bit 4 possibly set, the child is read directly as
            // a double; with only bit 5, an int is read and widened; any other mix reads a boxed
            // value and converts it with the recorded bits.
            if ((state & 0b1100000) == 0 && (state & 0b1111) != 0 /* is ceilInt() || ceilSafeInt() || ceilDouble() || ceilToDouble() */) {
                argument0Value = argument0.executeDouble(frameValue);
            } else if ((state & 0b1010000) == 0 && (state & 0b1111) != 0 /* is ceilInt() || ceilSafeInt() || ceilDouble() || ceilToDouble() */) {
                int argument0DoubleValue_int = argument0.executeInt(frameValue);
                argument0Value = JSTypes.intToDouble(argument0DoubleValue_int);
            } else {
                Object argument0DoubleValue_ = argument0.execute(frameValue);
                argument0Value = JSTypesGen.expectImplicitDouble((state & 0b1110000) >>> 4 /* extract-implicit-index-argument0 */, argument0DoubleValue_);
            }
        } catch (UnexpectedResultException ex) {
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(ex.getResult());
        }
        assert (state & 0b100) != 0 /* is ceilDouble() */;
        return ceilDouble(argument0Value, INLINED_IS_ZERO, INLINED_REQUIRES_NEGATIVE_ZERO, INLINED_FITS_INT, INLINED_FITS_SAFE_LONG);
    }

    /**
     * Checks Integer, SafeInteger, recorded implicit-double sources, then ceilToDouble; since
     * ceilToDouble takes any Object, this path no longer falls through to specialization once bit
     * 3 is set.
     */
    private Object executeWithGeneric(int state, VirtualFrame frameValue) {
        Object argument0Value = argument0.execute(frameValue);
        if ((state & 0b1111) != 0 /* is ceilInt() || ceilSafeInt() || ceilDouble() || ceilToDouble() */) {
            if ((state & 0b1) != 0 /* is ceilInt() */ && argument0Value instanceof Integer) {
                int argument0Value_ = (int) argument0Value;
                return ceilInt(argument0Value_);
            }
            if ((state & 0b10) != 0 /* is ceilSafeInt() */ && argument0Value instanceof SafeInteger) {
                SafeInteger argument0Value_ = (SafeInteger) argument0Value;
                return ceilSafeInt(argument0Value_);
            }
            if ((state & 0b100) != 0 /* is ceilDouble() */ && JSTypesGen.isImplicitDouble((state & 0b1110000) >>> 4 /* extract-implicit-index-argument0 */, argument0Value)) {
                double argument0Value_ = JSTypesGen.asImplicitDouble((state & 0b1110000) >>> 4 /* extract-implicit-index-argument0 */, argument0Value);
                return ceilDouble(argument0Value_, INLINED_IS_ZERO, INLINED_REQUIRES_NEGATIVE_ZERO, INLINED_FITS_INT, INLINED_FITS_SAFE_LONG);
            }
            if ((state & 0b1000) != 0 /* is ceilToDouble() */) {
                return ceilToDouble(argument0Value, INLINED_IS_ZERO, INLINED_REQUIRES_NEGATIVE_ZERO, INLINED_FITS_INT, INLINED_FITS_SAFE_LONG);
            }
        }
        CompilerDirectives.transferToInterpreterAndInvalidate();
        return executeAndSpecialize(argument0Value);
    }

    private Object executeAndSpecialize(Object argument0Value) {
        int state = this.state_;
        // Integer and SafeInteger are matched before the implicit-double test, so such values keep
        // their own specializations even while ceilToDouble is active.
        if (argument0Value instanceof Integer) {
            int argument0Value_ = (int) argument0Value;
            this.state_ = state = state | 0b1 /* add ceilInt() */;
            return ceilInt(argument0Value_);
        } else if (argument0Value instanceof SafeInteger) {
            SafeInteger argument0Value_ = (SafeInteger) argument0Value;
            this.state_ = state = state | 0b10 /* add ceilSafeInt() */;
            return ceilSafeInt(argument0Value_);
        }
        int implicitState0 = JSTypesGen.specializeImplicitDouble(argument0Value);
        // With ceilToDouble set, doubles no longer add ceilDouble and go to the fallback below.
        if ((state & 0b1000) == 0 /* is-not ceilToDouble() */ && implicitState0 != 0 /* is-implicit-double argument0Value */) {
            double argument0Value_ = JSTypesGen.asImplicitDouble(implicitState0, argument0Value);
            this.state_ = state = state | (implicitState0 << 4 /* set-implicit-state argument0Value */) | 0b100 /* add       ceilDouble() */;
            return ceilDouble(argument0Value_, INLINED_IS_ZERO, INLINED_REQUIRES_NEGATIVE_ZERO, INLINED_FITS_INT, INLINED_FITS_SAFE_LONG);
        }
        // Clearing bit 2 stops the generic path from trying ceilDouble; source bits 4–6 are left
        // as they are.
        this.state_ = state = state & 0xfffffffb /* remove    ceilDouble() */;
        this.state_ = state = state | 0b1000 /* add       ceilToDouble() */;
        return ceilToDouble(argument0Value, INLINED_IS_ZERO, INLINED_REQUIRES_NEGATIVE_ZERO, INLINED_FITS_INT, INLINED_FITS_SAFE_LONG);
    }

    @NeverDefault
    public static CeilNode create(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
        return new CeilNodeGen(context, builtin, arguments);
    }

}
