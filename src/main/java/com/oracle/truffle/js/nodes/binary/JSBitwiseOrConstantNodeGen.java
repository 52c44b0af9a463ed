/*
 * Evaluates a bitwise OR of one operand with a fixed right-hand value kept by the superclass,
 * choosing a specialized routine by the operand's runtime type and by the isInt flag. The bit set
 * in state_0_ records which routines have already been needed. The execute, executeInt and
 * executeVoid entry points read those bits to pick a narrow operand reader (int, double or Object)
 * and the matching tests. Any value that no active routine accepts causes compiled code to be
 * invalidated and then goes to executeAndSpecialize, which sets new bits, creates cached children
 * and runs the chosen routine. The two generic routines, once added, drop their narrower siblings
 * and share one JSToNumericNode and one inlined condition profile.
 */
package com.oracle.truffle.js.nodes.binary;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.HostCompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.profiles.InlinedConditionProfile;
import com.oracle.truffle.js.nodes.JSTypes;
import com.oracle.truffle.js.nodes.JSTypesGen;
import com.oracle.truffle.js.nodes.JavaScriptNode;
import com.oracle.truffle.js.nodes.cast.JSToInt32Node;
import com.oracle.truffle.js.nodes.cast.JSToNumericNode;
import com.oracle.truffle.js.runtime.BigInt;
import com.oracle.truffle.js.runtime.SafeInteger;
import com.oracle.truffle.js.runtime.builtins.JSOverloadedOperatorsObject;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

/**
 * Layout of state_0_: bits 0 to 9 each flag one routine (0x1 doInteger, 0x2 doGenericIntCase, 0x4
 * doSafeInteger, 0x8 doDouble, 0x10 doIntegerThrows, 0x20 doGenericBigIntCase, 0x40
 * doDoubleThrows, 0x80 doBigIntThrows, 0x100 doBigInt, 0x200 doOverloaded). Bits 10 to 12 (mask
 * 0x1c00) hold the implicit-cast codes accepted for double input, and bits 13 and 14 belong to the
 * inlined profile.
 */
@GeneratedBy(JSBitwiseOrConstantNode.class)
public final class JSBitwiseOrConstantNodeGen extends JSBitwiseOrConstantNode {

    /**
     * Field handle through which the inlined profile reads and writes its own slice of state_0_.
     */
    private static final InlineSupport.StateField STATE_0_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
    /**
     * The profile keeps its data in 2 bits starting at bit 13 of each node's state_0_, so one
     * static instance serves every node; both generic routines receive it.
     */
    private static final InlinedConditionProfile INLINED_PROFILE_IS_BIG_INT = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_0_UPDATER.subUpdater(13, 2)));

    /**
     * CompilationFinal lets compiled code fold the bit tests to constants; every caller of
     * executeAndSpecialize, which rewrites this field, first calls
     * transferToInterpreterAndInvalidate.
     */
    @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
    /**
     * Shared by doGenericIntCase and doGenericBigIntCase: whichever is added first creates it, and
     * the other reuses it.
     */
    @Child private JSToNumericNode toNumeric;
    /**
     * Cache for doDouble, filled when bit 0x8 is added and set back to null when doGenericIntCase
     * replaces doDouble.
     */
    @Child private JSToInt32Node double_leftInt32_;
    /**
     * Cache for doOverloaded, created from getOverloadedOperatorName().
     */
    @Child private JSOverloadedBinaryNode overloaded_overloadedOperatorNode_;
    /**
     * Child made by makeCopy() and passed to doGenericIntCase.
     */
    @Child private JavaScriptNode genericIntCase_innerOrNode_;

    /**
     * Private; nodes are built through create.
     */
    private JSBitwiseOrConstantNodeGen(JavaScriptNode left, Object rightValue) {
        super(left, rightValue);
    }

    /**
     * Works on an operand the caller has already evaluated and tests active routines in the same
     * order as execute_generic2; the first whose type test and cached child both succeed handles
     * the value.
     */
    @Override
    @HostCompilerDirectives.InliningRoot
    public Object executeObject(Object operandNodeValue_) {
        // The field is read once so every test in this call uses the same bit set.
        int state_0 = state_0_;
        // With no routine bit set the node is still uninitialized, all tests are skipped, and the
        // value goes straight to specialization.
        if ((state_0 & 0x3ff) != 0 /* is-active doInteger(int), doSafeInteger(SafeInteger), doDouble(double, JSToInt32Node), doIntegerThrows(int), doDoubleThrows(double), doBigIntThrows(BigInt), doBigInt(BigInt), doOverloaded(JSOverloadedOperatorsObject, JSOverloadedBinaryNode), doGenericIntCase(Object, JSToNumericNode, InlinedConditionProfile, JavaScriptNode), doGenericBigIntCase(Object, JSToNumericNode, InlinedConditionProfile) */) {
            // Integer is tested before the double routines, so an int keeps going to doInteger
            // even when the recorded cast bits would also let it pass as a double.
            if ((state_0 & 0x1) != 0/* is-state_0 doInteger(int) */ && operandNodeValue_ instanceof Integer) {
                int operandNodeValue__ = (int) operandNodeValue_;
                // Asserts that the isInt guard, which chose this routine when it was added, still
                // yields the same value.
                assert DSLSupport.assertIdempotence(isInt);
                return doInteger(operandNodeValue__);
            }
            if ((state_0 & 0x4) != 0/* is-state_0 doSafeInteger(SafeInteger) */ && operandNodeValue_ instanceof SafeInteger) {
                SafeInteger operandNodeValue__ = (SafeInteger) operandNodeValue_;
                assert DSLSupport.assertIdempotence(isInt);
                return doSafeInteger(operandNodeValue__);
            }
            // Bits 10 to 12 say which source types may be widened to double; only a value of a
            // recorded source type passes isImplicitDouble.
            if ((state_0 & 0x8) != 0/* is-state_0 doDouble(double, JSToInt32Node) */ && JSTypesGen.isImplicitDouble((state_0 & 0x1c00) >>> 10/* extract-implicit-cast-bits(double_) */, operandNodeValue_)) {
                double operandNodeValue__ = JSTypesGen.asImplicitDouble((state_0 & 0x1c00) >>> 10/* extract-implicit-cast-bits(double_) */, operandNodeValue_);
                JSToInt32Node leftInt32__ = this.double_leftInt32_;
                // The child is null after doGenericIntCase has cleared it; the call then falls
                // through to the later tests.
                if (leftInt32__ != null) {
                    assert DSLSupport.assertIdempotence(isInt);
                    return doDouble(operandNodeValue__, leftInt32__);
                }
            }
            if ((state_0 & 0x10) != 0/* is-state_0 doIntegerThrows(int) */ && operandNodeValue_ instanceof Integer) {
                int operandNodeValue__ = (int) operandNodeValue_;
                assert DSLSupport.assertIdempotence(!isInt);
                doIntegerThrows(operandNodeValue__);
                // doIntegerThrows returns no value, so null is the result only if it completes
                // normally.
                return null;
            }
            if ((state_0 & 0x40) != 0/* is-state_0 doDoubleThrows(double) */ && JSTypesGen.isImplicitDouble((state_0 & 0x1c00) >>> 10/* extract-implicit-cast-bits(double_1) */, operandNodeValue_)) {
                double operandNodeValue__ = JSTypesGen.asImplicitDouble((state_0 & 0x1c00) >>> 10/* extract-implicit-cast-bits(double_1) */, operandNodeValue_);
                assert DSLSupport.assertIdempotence(!isInt);
                doDoubleThrows(operandNodeValue__);
                return null;
            }
            // One instanceof test serves both BigInt routines; doBigIntThrows is tried first, and
            // which bit is present decides.
            if ((state_0 & 0x180) != 0/* is-state_0 doBigIntThrows(BigInt), doBigInt(BigInt) */ && operandNodeValue_ instanceof BigInt) {
                BigInt operandNodeValue__ = (BigInt) operandNodeValue_;
                if ((state_0 & 0x80) != 0/* is-state_0 doBigIntThrows(BigInt) */) {
                    assert DSLSupport.assertIdempotence(isInt);
                    doBigIntThrows(operandNodeValue__);
                    return null;
                } else if ((state_0 & 0x100) != 0/* is-state_0 doBigInt(BigInt) */) {
                    assert DSLSupport.assertIdempotence(!isInt);
                    return doBigInt(operandNodeValue__);
                }
            }
            // No isInt guard applies here, so this routine serves either constant kind.
            if ((state_0 & 0x200) != 0/* is-state_0 doOverloaded(JSOverloadedOperatorsObject, JSOverloadedBinaryNode) */ && operandNodeValue_ instanceof JSOverloadedOperatorsObject) {
                JSOverloadedOperatorsObject operandNodeValue__ = (JSOverloadedOperatorsObject) operandNodeValue_;
                JSOverloadedBinaryNode overloadedOperatorNode__ = this.overloaded_overloadedOperatorNode_;
                if (overloadedOperatorNode__ != null) {
                    return doOverloaded(operandNodeValue__, overloadedOperatorNode__);
                }
            }
            // The generic routines accept any Object without overloaded operators, so they are
            // tried last and the type-specific routines keep handling their own types.
            if ((state_0 & 0x22) != 0/* is-state_0 doGenericIntCase(Object, JSToNumericNode, InlinedConditionProfile, JavaScriptNode), doGenericBigIntCase(Object, JSToNumericNode, InlinedConditionProfile) */) {
                if ((state_0 & 0x2) != 0/* is-state_0 doGenericIntCase(Object, JSToNumericNode, InlinedConditionProfile, JavaScriptNode) */) {
                    JSToNumericNode toNumeric_ = this.toNumeric;
                    if (toNumeric_ != null) {
                        JavaScriptNode innerOrNode__ = this.genericIntCase_innerOrNode_;
                        // hasOverloadedOperators is re-evaluated on each call, because the routine
                        // was added for some earlier value and must not take objects that need
                        // doOverloaded.
                        if (innerOrNode__ != null && !hasOverloadedOperators(operandNodeValue_)) {
                            assert DSLSupport.assertIdempotence(isInt);
                            return doGenericIntCase(operandNodeValue_, toNumeric_, INLINED_PROFILE_IS_BIG_INT, innerOrNode__);
                        }
                    }
                }
                if ((state_0 & 0x20) != 0/* is-state_0 doGenericBigIntCase(Object, JSToNumericNode, InlinedConditionProfile) */) {
                    JSToNumericNode toNumeric_1 = this.toNumeric;
                    if (toNumeric_1 != null && !hasOverloadedOperators(operandNodeValue_)) {
                        assert DSLSupport.assertIdempotence(!isInt);
                        return doGenericBigIntCase(operandNodeValue_, toNumeric_1, INLINED_PROFILE_IS_BIG_INT);
                    }
                }
            }
        }
        // No active routine matched; compiled code is invalidated before the bit set changes.
        CompilerDirectives.transferToInterpreterAndInvalidate();
        return executeAndSpecialize(operandNodeValue_);
    }

    /**
     * Chooses an operand reader from the active bits. If no bit outside 0x1 and 0x10 is set (0x3ee
     * clear), it reads an int. If none outside 0x8 and 0x40 is set (0x3b7 clear), it reads a
     * double. Otherwise, including the uninitialized state, it reads an Object. Example: state
     * 0x11 gives 0x11 & 0x3ee = 0, so execute_int0 runs.
     */
    @Override
    @HostCompilerDirectives.InliningRoot
    public Object execute(VirtualFrame frameValue) {
        int state_0 = state_0_;
        if ((state_0 & 0x3ee) == 0 /* only-active doInteger(int), doIntegerThrows(int) */ && (state_0 & 0x3ff) != 0 /* is-active doInteger(int), doSafeInteger(SafeInteger), doDouble(double, JSToInt32Node), doIntegerThrows(int), doDoubleThrows(double), doBigIntThrows(BigInt), doBigInt(BigInt), doOverloaded(JSOverloadedOperatorsObject, JSOverloadedBinaryNode), doGenericIntCase(Object, JSToNumericNode, InlinedConditionProfile, JavaScriptNode), doGenericBigIntCase(Object, JSToNumericNode, InlinedConditionProfile) */) {
            return execute_int0(state_0, frameValue);
        } else if ((state_0 & 0x3b7) == 0 /* only-active doDouble(double, JSToInt32Node), doDoubleThrows(double) */ && (state_0 & 0x3ff) != 0 /* is-active doInteger(int), doSafeInteger(SafeInteger), doDouble(double, JSToInt32Node), doIntegerThrows(int), doDoubleThrows(double), doBigIntThrows(BigInt), doBigInt(BigInt), doOverloaded(JSOverloadedOperatorsObject, JSOverloadedBinaryNode), doGenericIntCase(Object, JSToNumericNode, InlinedConditionProfile, JavaScriptNode), doGenericBigIntCase(Object, JSToNumericNode, InlinedConditionProfile) */) {
            return execute_double1(state_0, frameValue);
        } else {
            return execute_generic2(state_0, frameValue);
        }
    }

    /**
     * Reads the operand as a primitive int to avoid boxing; any other result arrives in
     * UnexpectedResultException and is specialized using the value that exception carries.
     */
    private Object execute_int0(int state_0_, VirtualFrame frameValue) {
        int state_0 = state_0_;
        int operandNodeValue__;
        try {
            operandNodeValue__ = operandNode.executeInt(frameValue);
        } catch (UnexpectedResultException ex) {
            // The operand is not an int, so the int-only fast path no longer fits this node.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(ex.getResult()
            );
        }
        // If both int routines are active, doInteger wins.
        if ((state_0 & 0x11) != 0 /* is-active doInteger(int), doIntegerThrows(int) */) {
            if ((state_0 & 0x1) != 0/* is-state_0 doInteger(int) */) {
                assert DSLSupport.assertIdempotence(isInt);
                return doInteger(operandNodeValue__);
            } else if ((state_0 & 0x10) != 0/* is-state_0 doIntegerThrows(int) */) {
                assert DSLSupport.assertIdempotence(!isInt);
                doIntegerThrows(operandNodeValue__);
                return null;
            }
        }
        CompilerDirectives.transferToInterpreterAndInvalidate();
        // Reached when neither int routine bit is set.
        return executeAndSpecialize(operandNodeValue__);
    }

    /**
     * Reads the operand as a double, using the recorded cast bits to decide how to ask the operand
     * node for it.
     */
    private Object execute_double1(int state_0_, VirtualFrame frameValue) {
        int state_0 = state_0_;
        double operandNodeValue_;
        // Stays 0 unless the int read below is used; the fallback at the end then hands back the
        // original int.
        int operandNodeValue__int = 0;
        try {
            // With 0x1800 clear, the only cast bit is 0x400, the direct double case, so the
            // operand is asked for a double.
            if ((state_0 & 0x1800) == 0 /* only-active implicit cast from double */ && (state_0 & 0x3ff) != 0 /* is-active doInteger(int), doSafeInteger(SafeInteger), doDouble(double, JSToInt32Node), doIntegerThrows(int), doDoubleThrows(double), doBigIntThrows(BigInt), doBigInt(BigInt), doOverloaded(JSOverloadedOperatorsObject, JSOverloadedBinaryNode), doGenericIntCase(Object, JSToNumericNode, InlinedConditionProfile, JavaScriptNode), doGenericBigIntCase(Object, JSToNumericNode, InlinedConditionProfile) */) {
                operandNodeValue_ = operandNode.executeDouble(frameValue);
            } else if ((state_0 & 0x1400) == 0 /* only-active implicit cast from int */ && (state_0 & 0x3ff) != 0 /* is-active doInteger(int), doSafeInteger(SafeInteger), doDouble(double, JSToInt32Node), doIntegerThrows(int), doDoubleThrows(double), doBigIntThrows(BigInt), doBigInt(BigInt), doOverloaded(JSOverloadedOperatorsObject, JSOverloadedBinaryNode), doGenericIntCase(Object, JSToNumericNode, InlinedConditionProfile, JavaScriptNode), doGenericBigIntCase(Object, JSToNumericNode, InlinedConditionProfile) */) {
                operandNodeValue__int = operandNode.executeInt(frameValue);
                operandNodeValue_ = JSTypes.intToDouble(operandNodeValue__int);
            } else {
                Object operandNodeValue__ = operandNode.execute(frameValue);
                // More than one cast bit is set, so the value is read as an Object and converted
                // with the recorded codes; a value matching none of them surfaces as
                // UnexpectedResultException.
                operandNodeValue_ = JSTypesGen.expectImplicitDouble((state_0 & 0x1c00) >>> 10/* extract-implicit-cast-bits(double_) */, operandNodeValue__);
            }
        } catch (UnexpectedResultException ex) {
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(ex.getResult()
            );
        }
        // doDouble is preferred, and doDoubleThrows runs only if doDouble is inactive or its
        // cached child has been cleared.
        if ((state_0 & 0x48) != 0 /* is-active doDouble(double, JSToInt32Node), doDoubleThrows(double) */) {
            if ((state_0 & 0x8) != 0/* is-state_0 doDouble(double, JSToInt32Node) */) {
                JSToInt32Node leftInt32__ = this.double_leftInt32_;
                if (leftInt32__ != null) {
                    assert DSLSupport.assertIdempotence(isInt);
                    return doDouble(operandNodeValue_, leftInt32__);
                }
            }
            if ((state_0 & 0x40) != 0/* is-state_0 doDoubleThrows(double) */) {
                assert DSLSupport.assertIdempotence(!isInt);
                doDoubleThrows(operandNodeValue_);
                return null;
            }
        }
        CompilerDirectives.transferToInterpreterAndInvalidate();
        // When the operand was read through executeInt, the boxed int is passed rather than the
        // widened double, so specialization sees its real type. For example, 7 goes in as Integer
        // 7, not 7.0, and can reach doInteger or doIntegerThrows.
        return executeAndSpecialize((state_0 & 0x1400) == 0 /* only-active implicit cast from int */ && (state_0 & 0x3ff) != 0 /* is-active doInteger(int), doSafeInteger(SafeInteger), doDouble(double, JSToInt32Node), doIntegerThrows(int), doDoubleThrows(double), doBigIntThrows(BigInt), doBigInt(BigInt), doOverloaded(JSOverloadedOperatorsObject, JSOverloadedBinaryNode), doGenericIntCase(Object, JSToNumericNode, InlinedConditionProfile, JavaScriptNode), doGenericBigIntCase(Object, JSToNumericNode, InlinedConditionProfile) */ ? (Object) operandNodeValue__int : operandNodeValue_);
    }

    /**
     * Object reader covering mixed and uninitialized states; the tests match executeObject.
     */
    private Object execute_generic2(int state_0_, VirtualFrame frameValue) {
        int state_0 = state_0_;
        Object operandNodeValue_ = operandNode.execute(frameValue);
        if ((state_0 & 0x3ff) != 0 /* is-active doInteger(int), doSafeInteger(SafeInteger), doDouble(double, JSToInt32Node), doIntegerThrows(int), doDoubleThrows(double), doBigIntThrows(BigInt), doBigInt(BigInt), doOverloaded(JSOverloadedOperatorsObject, JSOverloadedBinaryNode), doGenericIntCase(Object, JSToNumericNode, InlinedConditionProfile, JavaScriptNode), doGenericBigIntCase(Object, JSToNumericNode, InlinedConditionProfile) */) {
            if ((state_0 & 0x1) != 0/* is-state_0 doInteger(int) */ && operandNodeValue_ instanceof Integer) {
                int operandNodeValue__ = (int) operandNodeValue_;
                assert DSLSupport.assertIdempotence(isInt);
                return doInteger(operandNodeValue__);
            }
            if ((state_0 & 0x4) != 0/* is-state_0 doSafeInteger(SafeInteger) */ && operandNodeValue_ instanceof SafeInteger) {
                SafeInteger operandNodeValue__ = (SafeInteger) operandNodeValue_;
                assert DSLSupport.assertIdempotence(isInt);
                return doSafeInteger(operandNodeValue__);
            }
            if ((state_0 & 0x8) != 0/* is-state_0 doDouble(double, JSToInt32Node) */ && JSTypesGen.isImplicitDouble((state_0 & 0x1c00) >>> 10/* extract-implicit-cast-bits(double_) */, operandNodeValue_)) {
                double operandNodeValue__1 = JSTypesGen.asImplicitDouble((state_0 & 0x1c00) >>> 10/* extract-implicit-cast-bits(double_) */, operandNodeValue_);
                JSToInt32Node leftInt32__ = this.double_leftInt32_;
                if (leftInt32__ != null) {
                    assert DSLSupport.assertIdempotence(isInt);
                    return doDouble(operandNodeValue__1, leftInt32__);
                }
            }
            if ((state_0 & 0x10) != 0/* is-state_0 doIntegerThrows(int) */ && operandNodeValue_ instanceof Integer) {
                int operandNodeValue__1 = (int) operandNodeValue_;
                assert DSLSupport.assertIdempotence(!isInt);
                doIntegerThrows(operandNodeValue__1);
                return null;
            }
            if ((state_0 & 0x40) != 0/* is-state_0 doDoubleThrows(double) */ && JSTypesGen.isImplicitDouble((state_0 & 0x1c00) >>> 10/* extract-implicit-cast-bits(double_1) */, operandNodeValue_)) {
                double operandNodeValue__1 = JSTypesGen.asImplicitDouble((state_0 & 0x1c00) >>> 10/* extract-implicit-cast-bits(double_1) */, operandNodeValue_);
                assert DSLSupport.assertIdempotence(!isInt);
                doDoubleThrows(operandNodeValue__1);
                return null;
            }
            if ((state_0 & 0x180) != 0/* is-state_0 doBigIntThrows(BigInt), doBigInt(BigInt) */ && operandNodeValue_ instanceof BigInt) {
                BigInt operandNodeValue__1 = (BigInt) operandNodeValue_;
                if ((state_0 & 0x80) != 0/* is-state_0 doBigIntThrows(BigInt) */) {
                    assert DSLSupport.assertIdempotence(isInt);
                    doBigIntThrows(operandNodeValue__1);
                    return null;
                } else if ((state_0 & 0x100) != 0/* is-state_0 doBigInt(BigInt) */) {
                    assert DSLSupport.assertIdempotence(!isInt);
                    return doBigInt(operandNodeValue__1);
                }
            }
            if ((state_0 & 0x200) != 0/* is-state_0 doOverloaded(JSOverloadedOperatorsObject, JSOverloadedBinaryNode) */ && operandNodeValue_ instanceof JSOverloadedOperatorsObject) {
                JSOverloadedOperatorsObject operandNodeValue__2 = (JSOverloadedOperatorsObject) operandNodeValue_;
                JSOverloadedBinaryNode overloadedOperatorNode__ = this.overloaded_overloadedOperatorNode_;
                if (overloadedOperatorNode__ != null) {
                    return doOverloaded(operandNodeValue__2, overloadedOperatorNode__);
                }
            }
            if ((state_0 & 0x22) != 0/* is-state_0 doGenericIntCase(Object, JSToNumericNode, InlinedConditionProfile, JavaScriptNode), doGenericBigIntCase(Object, JSToNumericNode, InlinedConditionProfile) */) {
                if ((state_0 & 0x2) != 0/* is-state_0 doGenericIntCase(Object, JSToNumericNode, InlinedConditionProfile, JavaScriptNode) */) {
                    JSToNumericNode toNumeric_ = this.toNumeric;
                    if (toNumeric_ != null) {
                        JavaScriptNode innerOrNode__ = this.genericIntCase_innerOrNode_;
                        if (innerOrNode__ != null && !hasOverloadedOperators(operandNodeValue_)) {
                            assert DSLSupport.assertIdempotence(isInt);
                            return doGenericIntCase(operandNodeValue_, toNumeric_, INLINED_PROFILE_IS_BIG_INT, innerOrNode__);
                        }
                    }
                }
                if ((state_0 & 0x20) != 0/* is-state_0 doGenericBigIntCase(Object, JSToNumericNode, InlinedConditionProfile) */) {
                    JSToNumericNode toNumeric_1 = this.toNumeric;
                    if (toNumeric_1 != null && !hasOverloadedOperators(operandNodeValue_)) {
                        assert DSLSupport.assertIdempotence(!isInt);
                        return doGenericBigIntCase(operandNodeValue_, toNumeric_1, INLINED_PROFILE_IS_BIG_INT);
                    }
                }
            }
        }
        // Nothing matched, including the uninitialized case where every bit is clear.
        CompilerDirectives.transferToInterpreterAndInvalidate();
        return executeAndSpecialize(operandNodeValue_);
    }

    /**
     * When any routine whose result may not be an int is active (mask 0x2d2), this runs execute
     * and unboxes with expectInteger, which throws UnexpectedResultException carrying any non-int
     * result. Otherwise it chooses among the three int-returning routines doInteger, doSafeInteger
     * and doDouble (mask 0xd) the same way execute chooses its readers.
     */
    @Override
    @HostCompilerDirectives.InliningRoot
    public int executeInt(VirtualFrame frameValue) throws UnexpectedResultException {
        int state_0 = state_0_;
        if ((state_0 & 0x2d2) != 0 /* is-active doGenericIntCase(Object, JSToNumericNode, InlinedConditionProfile, JavaScriptNode), doIntegerThrows(int), doDoubleThrows(double), doBigIntThrows(BigInt), doOverloaded(JSOverloadedOperatorsObject, JSOverloadedBinaryNode) */) {
            return JSTypesGen.expectInteger(execute(frameValue));
        } else if ((state_0 & 0xc) == 0 /* only-active doInteger(int) */ && (state_0 & 0xd) != 0 /* is-active doInteger(int), doSafeInteger(SafeInteger), doDouble(double, JSToInt32Node) */) {
            return executeInt_int3(state_0, frameValue);
        } else if ((state_0 & 0x5) == 0 /* only-active doDouble(double, JSToInt32Node) */ && (state_0 & 0xd) != 0 /* is-active doInteger(int), doSafeInteger(SafeInteger), doDouble(double, JSToInt32Node) */) {
            return executeInt_double4(state_0, frameValue);
        } else {
            return executeInt_generic5(state_0, frameValue);
        }
    }

    /**
     * Entered only when doInteger is the single active int-returning routine, so it is called
     * without any further bit test.
     */
    private int executeInt_int3(int state_0_, VirtualFrame frameValue) throws UnexpectedResultException {
        int state_0 = state_0_;
        int operandNodeValue__;
        try {
            operandNodeValue__ = operandNode.executeInt(frameValue);
        } catch (UnexpectedResultException ex) {
            CompilerDirectives.transferToInterpreterAndInvalidate();
            // Specialization may add a routine that returns a non-int; expectInteger then passes
            // that value to the caller inside UnexpectedResultException.
            return JSTypesGen.expectInteger(executeAndSpecialize(ex.getResult()
            ));
        }
        assert (state_0 & 0x1) != 0/* is-state_0 doInteger(int) */;
        assert DSLSupport.assertIdempotence(isInt);
        return doInteger(operandNodeValue__);
    }

    /**
     * Same reading scheme as execute_double1, but it returns doDouble's int result directly.
     */
    private int executeInt_double4(int state_0_, VirtualFrame frameValue) throws UnexpectedResultException {
        int state_0 = state_0_;
        double operandNodeValue_;
        int operandNodeValue__int = 0;
        try {
            if ((state_0 & 0x1800) == 0 /* only-active implicit cast from double */ && (state_0 & 0x3ff) != 0 /* is-active doInteger(int), doSafeInteger(SafeInteger), doDouble(double, JSToInt32Node), doIntegerThrows(int), doDoubleThrows(double), doBigIntThrows(BigInt), doBigInt(BigInt), doOverloaded(JSOverloadedOperatorsObject, JSOverloadedBinaryNode), doGenericIntCase(Object, JSToNumericNode, InlinedConditionProfile, JavaScriptNode), doGenericBigIntCase(Object, JSToNumericNode, InlinedConditionProfile) */) {
                operandNodeValue_ = operandNode.executeDouble(frameValue);
            } else if ((state_0 & 0x1400) == 0 /* only-active implicit cast from int */ && (state_0 & 0x3ff) != 0 /* is-active doInteger(int), doSafeInteger(SafeInteger), doDouble(double, JSToInt32Node), doIntegerThrows(int), doDoubleThrows(double), doBigIntThrows(BigInt), doBigInt(BigInt), doOverloaded(JSOverloadedOperatorsObject, JSOverloadedBinaryNode), doGenericIntCase(Object, JSToNumericNode, InlinedConditionProfile, JavaScriptNode), doGenericBigIntCase(Object, JSToNumericNode, InlinedConditionProfile) */) {
                operandNodeValue__int = operandNode.executeInt(frameValue);
                operandNodeValue_ = JSTypes.intToDouble(operandNodeValue__int);
            } else {
                Object operandNodeValue__ = operandNode.execute(frameValue);
                operandNodeValue_ = JSTypesGen.expectImplicitDouble((state_0 & 0x1c00) >>> 10/* extract-implicit-cast-bits(double_) */, operandNodeValue__);
            }
        } catch (UnexpectedResultException ex) {
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return JSTypesGen.expectInteger(executeAndSpecialize(ex.getResult()
            ));
        }
        // Dispatch enters here only when doDouble is the one int-returning routine active.
        assert (state_0 & 0x8) != 0/* is-state_0 doDouble(double, JSToInt32Node) */;
        JSToInt32Node leftInt32__ = this.double_leftInt32_;
        if (leftInt32__ != null) {
            assert DSLSupport.assertIdempotence(isInt);
            return doDouble(operandNodeValue_, leftInt32__);
        }
        // The cached child was cleared by the generic int routine, so the node must specialize
        // again.
        CompilerDirectives.transferToInterpreterAndInvalidate();
        // As in execute_double1, an operand read as an int is passed back boxed as an Integer
        // rather than widened.
        return JSTypesGen.expectInteger(executeAndSpecialize((state_0 & 0x1400) == 0 /* only-active implicit cast from int */ && (state_0 & 0x3ff) != 0 /* is-active doInteger(int), doSafeInteger(SafeInteger), doDouble(double, JSToInt32Node), doIntegerThrows(int), doDoubleThrows(double), doBigIntThrows(BigInt), doBigInt(BigInt), doOverloaded(JSOverloadedOperatorsObject, JSOverloadedBinaryNode), doGenericIntCase(Object, JSToNumericNode, InlinedConditionProfile, JavaScriptNode), doGenericBigIntCase(Object, JSToNumericNode, InlinedConditionProfile) */ ? (Object) operandNodeValue__int : operandNodeValue_));
    }

    /**
     * Object reader for executeInt that tries only the three int-returning routines.
     */
    private int executeInt_generic5(int state_0_, VirtualFrame frameValue) throws UnexpectedResultException {
        int state_0 = state_0_;
        Object operandNodeValue_ = operandNode.execute(frameValue);
        if ((state_0 & 0xd) != 0 /* is-active doInteger(int), doSafeInteger(SafeInteger), doDouble(double, JSToInt32Node) */) {
            if ((state_0 & 0x1) != 0/* is-state_0 doInteger(int) */ && operandNodeValue_ instanceof Integer) {
                int operandNodeValue__ = (int) operandNodeValue_;
                assert DSLSupport.assertIdempotence(isInt);
                return doInteger(operandNodeValue__);
            }
            if ((state_0 & 0x4) != 0/* is-state_0 doSafeInteger(SafeInteger) */ && operandNodeValue_ instanceof SafeInteger) {
                SafeInteger operandNodeValue__ = (SafeInteger) operandNodeValue_;
                assert DSLSupport.assertIdempotence(isInt);
                return doSafeInteger(operandNodeValue__);
            }
            if ((state_0 & 0x8) != 0/* is-state_0 doDouble(double, JSToInt32Node) */ && JSTypesGen.isImplicitDouble((state_0 & 0x1c00) >>> 10/* extract-implicit-cast-bits(double_) */, operandNodeValue_)) {
                double operandNodeValue__1 = JSTypesGen.asImplicitDouble((state_0 & 0x1c00) >>> 10/* extract-implicit-cast-bits(double_) */, operandNodeValue_);
                JSToInt32Node leftInt32__ = this.double_leftInt32_;
                if (leftInt32__ != null) {
                    assert DSLSupport.assertIdempotence(isInt);
                    return doDouble(operandNodeValue__1, leftInt32__);
                }
            }
        }
        CompilerDirectives.transferToInterpreterAndInvalidate();
        // Any other type, or a result that is not an int after specialization, reaches the caller
        // through expectInteger's exception.
        return JSTypesGen.expectInteger(executeAndSpecialize(operandNodeValue_));
    }

    /**
     * The result is discarded. If only int-returning routines are active (0x3f2 clear), it goes
     * through executeInt. If any value-returning routine is active (mask 0x32f), it goes through
     * execute. Only when the active bits are throwing routines alone, or none at all, does it use
     * the dedicated void readers below.
     */
    @Override
    @HostCompilerDirectives.InliningRoot
    public void executeVoid(VirtualFrame frameValue) {
        int state_0 = state_0_;
        try {
            if ((state_0 & 0x3f2) == 0 /* only-active doInteger(int), doSafeInteger(SafeInteger), doDouble(double, JSToInt32Node) */ && (state_0 & 0x3ff) != 0 /* is-active doInteger(int), doSafeInteger(SafeInteger), doDouble(double, JSToInt32Node), doIntegerThrows(int), doDoubleThrows(double), doBigIntThrows(BigInt), doBigInt(BigInt), doOverloaded(JSOverloadedOperatorsObject, JSOverloadedBinaryNode), doGenericIntCase(Object, JSToNumericNode, InlinedConditionProfile, JavaScriptNode), doGenericBigIntCase(Object, JSToNumericNode, InlinedConditionProfile) */) {
                executeInt(frameValue);
                return;
            } else if ((state_0 & 0x32f) != 0 /* is-active doInteger(int), doGenericIntCase(Object, JSToNumericNode, InlinedConditionProfile, JavaScriptNode), doSafeInteger(SafeInteger), doDouble(double, JSToInt32Node), doGenericBigIntCase(Object, JSToNumericNode, InlinedConditionProfile), doBigInt(BigInt), doOverloaded(JSOverloadedOperatorsObject, JSOverloadedBinaryNode) */) {
                execute(frameValue);
                return;
            }
        } catch (UnexpectedResultException ex) {
            // The specialization that produced this non-int value has already run inside
            // executeInt. The value itself is not needed, so it is dropped; compiled code is still
            // invalidated because the int-only assumption failed.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return;
        }
        // Here only the throwing bits (0xd0) can be set; 0xc0 clear means doIntegerThrows is the
        // sole one.
        if ((state_0 & 0xc0) == 0 /* only-active doIntegerThrows(int) */ && (state_0 & 0xd0) != 0 /* is-active doIntegerThrows(int), doDoubleThrows(double), doBigIntThrows(BigInt) */) {
            executeVoid_int6(state_0, frameValue);
            return;
        } else if ((state_0 & 0x90) == 0 /* only-active doDoubleThrows(double) */ && (state_0 & 0xd0) != 0 /* is-active doIntegerThrows(int), doDoubleThrows(double), doBigIntThrows(BigInt) */) {
            executeVoid_double7(state_0, frameValue);
            return;
        } else {
            executeVoid_generic8(state_0, frameValue);
            return;
        }
    }

    /**
     * Entered only when doIntegerThrows is the sole active routine, so any int operand goes
     * straight to it.
     */
    private void executeVoid_int6(int state_0_, VirtualFrame frameValue) {
        int state_0 = state_0_;
        int operandNodeValue__;
        try {
            operandNodeValue__ = operandNode.executeInt(frameValue);
        } catch (UnexpectedResultException ex) {
            CompilerDirectives.transferToInterpreterAndInvalidate();
            executeAndSpecialize(ex.getResult()
            );
            return;
        }
        assert (state_0 & 0x10) != 0/* is-state_0 doIntegerThrows(int) */;
        assert DSLSupport.assertIdempotence(!isInt);
        doIntegerThrows(operandNodeValue__);
    }

    /**
     * Same cast-bit reading scheme as execute_double1, for the case where doDoubleThrows is the
     * sole active routine.
     */
    private void executeVoid_double7(int state_0_, VirtualFrame frameValue) {
        int state_0 = state_0_;
        double operandNodeValue_;
        int operandNodeValue__int = 0;
        try {
            if ((state_0 & 0x1800) == 0 /* only-active implicit cast from double */ && (state_0 & 0x3ff) != 0 /* is-active doInteger(int), doSafeInteger(SafeInteger), doDouble(double, JSToInt32Node), doIntegerThrows(int), doDoubleThrows(double), doBigIntThrows(BigInt), doBigInt(BigInt), doOverloaded(JSOverloadedOperatorsObject, JSOverloadedBinaryNode), doGenericIntCase(Object, JSToNumericNode, InlinedConditionProfile, JavaScriptNode), doGenericBigIntCase(Object, JSToNumericNode, InlinedConditionProfile) */) {
                operandNodeValue_ = operandNode.executeDouble(frameValue);
            } else if ((state_0 & 0x1400) == 0 /* only-active implicit cast from int */ && (state_0 & 0x3ff) != 0 /* is-active doInteger(int), doSafeInteger(SafeInteger), doDouble(double, JSToInt32Node), doIntegerThrows(int), doDoubleThrows(double), doBigIntThrows(BigInt), doBigInt(BigInt), doOverloaded(JSOverloadedOperatorsObject, JSOverloadedBinaryNode), doGenericIntCase(Object, JSToNumericNode, InlinedConditionProfile, JavaScriptNode), doGenericBigIntCase(Object, JSToNumericNode, InlinedConditionProfile) */) {
                operandNodeValue__int = operandNode.executeInt(frameValue);
                operandNodeValue_ = JSTypes.intToDouble(operandNodeValue__int);
            } else {
                Object operandNodeValue__ = operandNode.execute(frameValue);
                operandNodeValue_ = JSTypesGen.expectImplicitDouble((state_0 & 0x1c00) >>> 10/* extract-implicit-cast-bits(double_) */, operandNodeValue__);
            }
        } catch (UnexpectedResultException ex) {
            CompilerDirectives.transferToInterpreterAndInvalidate();
            executeAndSpecialize(ex.getResult()
            );
            return;
        }
        // Dispatch guarantees that bit 0x40 is the only routine bit set.
        assert (state_0 & 0x40) != 0/* is-state_0 doDoubleThrows(double) */;
        assert DSLSupport.assertIdempotence(!isInt);
        doDoubleThrows(operandNodeValue_);
    }

    /**
     * Object reader for the void path that tests only the three throwing routines; any other value
     * is specialized.
     */
    private void executeVoid_generic8(int state_0_, VirtualFrame frameValue) {
        int state_0 = state_0_;
        Object operandNodeValue_ = operandNode.execute(frameValue);
        if ((state_0 & 0xd0) != 0 /* is-active doIntegerThrows(int), doDoubleThrows(double), doBigIntThrows(BigInt) */) {
            if ((state_0 & 0x10) != 0/* is-state_0 doIntegerThrows(int) */ && operandNodeValue_ instanceof Integer) {
                int operandNodeValue__ = (int) operandNodeValue_;
                assert DSLSupport.assertIdempotence(!isInt);
                doIntegerThrows(operandNodeValue__);
                return;
            }
            if ((state_0 & 0x40) != 0/* is-state_0 doDoubleThrows(double) */ && JSTypesGen.isImplicitDouble((state_0 & 0x1c00) >>> 10/* extract-implicit-cast-bits(double_) */, operandNodeValue_)) {
                double operandNodeValue__1 = JSTypesGen.asImplicitDouble((state_0 & 0x1c00) >>> 10/* extract-implicit-cast-bits(double_) */, operandNodeValue_);
                assert DSLSupport.assertIdempotence(!isInt);
                doDoubleThrows(operandNodeValue__1);
                return;
            }
            if ((state_0 & 0x80) != 0/* is-state_0 doBigIntThrows(BigInt) */ && operandNodeValue_ instanceof BigInt) {
                BigInt operandNodeValue__1 = (BigInt) operandNodeValue_;
                assert DSLSupport.assertIdempotence(isInt);
                doBigIntThrows(operandNodeValue__1);
                return;
            }
        }
        CompilerDirectives.transferToInterpreterAndInvalidate();
        executeAndSpecialize(operandNodeValue_);
    }

    /**
     * Adds the first routine, in a fixed order, that accepts the value. The order is the isInt
     * number routines, then the !isInt number routines, then BigInt, then overloaded objects, then
     * the generic routines. Bits 0x2 and 0x20 act as blockers: once a generic routine is present,
     * its narrower siblings are never added again. Each bit is written before its routine runs.
     * Example: with state 0, isInt true and Integer 5, bit 0x1 is set and doInteger(5) runs; a
     * later Double adds its cast code in bits 10 to 12 plus bit 0x8.
     */
    private Object executeAndSpecialize(Object operandNodeValue) {
        int state_0 = state_0_;
        // Integer is tested ahead of the implicit double cast, which also accepts ints, so ints
        // get doInteger rather than doDouble.
        if ((state_0 & 0x2) == 0  && operandNodeValue instanceof Integer) {
            int operandNodeValue_ = (int) operandNodeValue;
            if (isInt) {
                this.state_0_ = state_0 = state_0 | 0x1 /* add-active doInteger(int) */;
                return doInteger(operandNodeValue_);
            }
        }
        if ((state_0 & 0x2) == 0  && operandNodeValue instanceof SafeInteger && isInt) {
            SafeInteger operandNodeValue_ = (SafeInteger) operandNodeValue;
            this.state_0_ = state_0 = state_0 | 0x4 /* add-active doSafeInteger(SafeInteger) */;
            return doSafeInteger(operandNodeValue_);
        }
        int double_operandNodeValue_cast;
        // specializeImplicitDouble returns a nonzero code for an accepted source type, or 0 for
        // none. The code is ORed into bits 10 to 12, so the fast paths accept every source type
        // seen so far.
        if ((state_0 & 0x2) == 0  && (double_operandNodeValue_cast = JSTypesGen.specializeImplicitDouble(operandNodeValue)) != 0) {
            double operandNodeValue_ = JSTypesGen.asImplicitDouble(double_operandNodeValue_cast, operandNodeValue);
            if (isInt) {
                // insert adopts the new child into this node's tree before the child is stored in
                // the field.
                JSToInt32Node leftInt32__ = this.insert(JSToInt32Node.create());
                Objects.requireNonNull(leftInt32__, "A specialization cache returned a default value. The cache initializer must never return a default value for this cache. "
                                + "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns the default value.");
                // The fence keeps the child's earlier writes ordered before the field store; the
                // field is then written before the state bit, and fast paths still null-check it.
                VarHandle.storeStoreFence();
                this.double_leftInt32_ = leftInt32__;
                // A cast code c ends up as c << 10; for example, a code of 2 sets bit 0x800.
                this.state_0_ = state_0 = state_0 | (double_operandNodeValue_cast << 10) | 0x8 /* add-active doDouble(double, JSToInt32Node) */;
                return doDouble(operandNodeValue_, leftInt32__);
            }
        }
        // The !isInt routines are blocked by 0x20 (doGenericBigIntCase) instead of by 0x2.
        if ((state_0 & 0x20) == 0  && operandNodeValue instanceof Integer) {
            int operandNodeValue_ = (int) operandNodeValue;
            if (!isInt) {
                this.state_0_ = state_0 = state_0 | 0x10 /* add-active doIntegerThrows(int) */;
                doIntegerThrows(operandNodeValue_);
                return null;
            }
        }
        int double_operandNodeValue_cast1;
        // Separate cast-code variable for doDoubleThrows; it is merged into the same bits 10 to 12
        // used by doDouble.
        if ((state_0 & 0x20) == 0  && (double_operandNodeValue_cast1 = JSTypesGen.specializeImplicitDouble(operandNodeValue)) != 0) {
            double operandNodeValue_ = JSTypesGen.asImplicitDouble(double_operandNodeValue_cast1, operandNodeValue);
            if (!isInt) {
                this.state_0_ = state_0 = state_0 | (double_operandNodeValue_cast1 << 10) | 0x40 /* add-active doDoubleThrows(double) */;
                doDoubleThrows(operandNodeValue_);
                return null;
            }
        }
        // With isInt true, a BigInt goes to doBigIntThrows unless 0x2 blocks it; with isInt false
        // it goes to doBigInt unless 0x20 blocks it. A blocked BigInt falls through to the generic
        // routines.
        if (operandNodeValue instanceof BigInt) {
            BigInt operandNodeValue_ = (BigInt) operandNodeValue;
            if ((state_0 & 0x2) == 0  && isInt) {
                this.state_0_ = state_0 = state_0 | 0x80 /* add-active doBigIntThrows(BigInt) */;
                doBigIntThrows(operandNodeValue_);
                return null;
            }
            if ((state_0 & 0x20) == 0  && !isInt) {
                this.state_0_ = state_0 = state_0 | 0x100 /* add-active doBigInt(BigInt) */;
                return doBigInt(operandNodeValue_);
            }
        }
        // Neither an isInt guard nor a blocker bit applies, so this routine is added whenever such
        // an object arrives.
        if (operandNodeValue instanceof JSOverloadedOperatorsObject) {
            JSOverloadedOperatorsObject operandNodeValue_ = (JSOverloadedOperatorsObject) operandNodeValue;
            {
                JSOverloadedBinaryNode overloadedOperatorNode__ = this.insert(JSOverloadedBinaryNode.createNumeric(getOverloadedOperatorName()));
                Objects.requireNonNull(overloadedOperatorNode__, "A specialization cache returned a default value. The cache initializer must never return a default value for this cache. "
                                + "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns the default value.");
                VarHandle.storeStoreFence();
                this.overloaded_overloadedOperatorNode_ = overloadedOperatorNode__;
                this.state_0_ = state_0 = state_0 | 0x200 /* add-active doOverloaded(JSOverloadedOperatorsObject, JSOverloadedBinaryNode) */;
                return doOverloaded(operandNodeValue_, overloadedOperatorNode__);
            }
        }
        // Every value without overloaded operators reaches one of the two generic routines, chosen
        // by isInt.
        if (!hasOverloadedOperators(operandNodeValue)) {
            if (isInt) {
                {
                    // Reuses the converter already created by the other generic routine, if any;
                    // the field is assigned only while it is still null.
                    JSToNumericNode toNumeric_shared = this.toNumeric;
                    JSToNumericNode toNumeric_;
                    if (toNumeric_shared != null) {
                        toNumeric_ = toNumeric_shared;
                    } else {
                        toNumeric_ = this.insert(JSToNumericNode.create());
                        if (toNumeric_ == null) {
                            throw new IllegalStateException("A specialization returned a default value for a cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (this.toNumeric == null) {
                        VarHandle.storeStoreFence();
                        this.toNumeric = toNumeric_;
                    }
                    // A copy of this node, from makeCopy(), is adopted as a child and kept for
                    // doGenericIntCase.
                    JavaScriptNode innerOrNode__ = this.insert(this.makeCopy());
                    Objects.requireNonNull(innerOrNode__, "A specialization cache returned a default value. The cache initializer must never return a default value for this cache. "
                                    + "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns the default value.");
                    VarHandle.storeStoreFence();
                    this.genericIntCase_innerOrNode_ = innerOrNode__;
                    // doDouble is removed on the next line, so its cached child is released.
                    this.double_leftInt32_ = null;
                    // The mask 0xffffff72 clears 0x1, 0x4, 0x8 and 0x80 (0x8d together) and keeps
                    // the cast and profile bits. Example: 0x409 becomes 0x400, then 0x402 once 0x2
                    // is added.
                    this.state_0_ = state_0 = state_0 & 0xffffff72 /* remove-inactive doInteger(int), doSafeInteger(SafeInteger), doDouble(double, JSToInt32Node), doBigIntThrows(BigInt) */ | 0x2 /* add-active doGenericIntCase(Object, JSToNumericNode, InlinedConditionProfile, JavaScriptNode) */;
                    return doGenericIntCase(operandNodeValue, toNumeric_, INLINED_PROFILE_IS_BIG_INT, innerOrNode__);
                }
            } else {
                {
                    JSToNumericNode toNumeric_1_shared = this.toNumeric;
                    JSToNumericNode toNumeric_1;
                    if (toNumeric_1_shared != null) {
                        toNumeric_1 = toNumeric_1_shared;
                    } else {
                        toNumeric_1 = this.insert(JSToNumericNode.create());
                        if (toNumeric_1 == null) {
                            throw new IllegalStateException("A specialization returned a default value for a cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (this.toNumeric == null) {
                        VarHandle.storeStoreFence();
                        this.toNumeric = toNumeric_1;
                    }
                    // The mask 0xfffffeaf clears 0x10, 0x40 and 0x100 (0x150 together); none of
                    // these routines holds a cached child, so no field needs to be nulled.
                    this.state_0_ = state_0 = state_0 & 0xfffffeaf /* remove-inactive doIntegerThrows(int), doDoubleThrows(double), doBigInt(BigInt) */ | 0x20 /* add-active doGenericBigIntCase(Object, JSToNumericNode, InlinedConditionProfile) */;
                    return doGenericBigIntCase(operandNodeValue, toNumeric_1, INLINED_PROFILE_IS_BIG_INT);
                }
            }
        }
        // Reached only when hasOverloadedOperators reports true for a value that is not a
        // JSOverloadedOperatorsObject, since every earlier branch for such values returns.
        throw new UnsupportedSpecializationException(this, new Node[] {this.operandNode}, operandNodeValue);
    }

    /**
     * The only way to build this node, because the constructor is private; the result is never
     * null.
     */
    @NeverDefault
    public static JSBitwiseOrConstantNode create(JavaScriptNode left, Object rightValue) {
        return new JSBitwiseOrConstantNodeGen(left, rightValue);
    }

}
