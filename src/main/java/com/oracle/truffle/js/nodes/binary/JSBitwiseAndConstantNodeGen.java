/*
 * Implements the JavaScript bitwise AND of one operand node with a fixed right-hand value, as a
 * self-specializing node. The int field state_0_ records which cases have run so far. Every entry
 * point (executeObject, execute, executeInt, executeVoid) reads that state and dispatches only to
 * cases already recorded. When no recorded case fits the operand, the node drops out of compiled
 * code into executeAndSpecialize, which adds a case, creates any child nodes it needs and runs it.
 * The inherited isInt flag splits the cases into two families; doOverloaded belongs to neither and
 * is chosen whenever the operand is a JSOverloadedOperatorsObject.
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

@GeneratedBy(JSBitwiseAndConstantNode.class)
public final class JSBitwiseAndConstantNodeGen extends JSBitwiseAndConstantNode {

    /**
     * Gives field-updater access to state_0_ so that the inlined profile below can keep its own
     * bits inside that same int.
     */
    private static final InlineSupport.StateField STATE_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
    /**
     * The profile behind doGeneric and doGenericBigIntCase keeps its two bits at positions 13 and
     * 14 of state_0_, above the active-case bits 0-9 and the implicit-cast bits 10-12. It is
     * static because its data sits in each node's state_0_ and not in the profile object.
     */
    private static final InlinedConditionProfile INLINED_PROFILE_IS_BIG_INT = InlinedConditionProfile.inline(
                    InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_UPDATER.subUpdater(13, 2)));

    /**
     * Bit map: 0 doInteger, 1 doGeneric, 2 doSafeInteger, 3 doDouble, 4 doIntegerThrows, 5
     * doGenericBigIntCase, 6 doDoubleThrows, 7 doBigIntThrows, 8 doBigInt, 9 doOverloaded; 10-12
     * the accepted implicit-double source types; 13-14 the profile. Zero means nothing has run
     * yet. Bits are only added, except where doGeneric or doGenericBigIntCase remove the cases
     * they replace.
     */
    @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
    /**
     * Shared by doGeneric and doGenericBigIntCase; it is created only once, by whichever of the
     * two runs first.
     */
    @Child private JSToNumericNode toNumeric;
    /**
     * Set when doDouble is first added and cleared again when doGeneric replaces doDouble.
     */
    @Child private JSToInt32Node doubleLeftInt32;
    /**
     * Created the first time a JSOverloadedOperatorsObject arrives. It receives the name from
     * getOverloadedOperatorName().
     */
    @Child private JSOverloadedBinaryNode overloadedOperatorNode;
    /**
     * A copy of this node taken from makeCopy(), used only by doGeneric.
     */
    @Child private JavaScriptNode genericInnerAndNode;

    /**
     * Private, so instances are built only through create.
     */
    private JSBitwiseAndConstantNodeGen(JavaScriptNode left, Object rightValue) {
        super(left, rightValue);
    }

    /**
     * Takes an already-computed operand value and tries the active cases in a fixed order:
     * integer, safe integer, double, the throwing variants, BigInt, overloaded, then the two
     * generic cases. The first case whose bit is set and whose type test passes gives the result.
     * If none applies, including the very first call when state is 0, it goes to
     * executeAndSpecialize.
     */
    @HostCompilerDirectives.InliningRoot
    @Override
    public Object executeObject(Object operandNodeValue) {
        int state = state_0_;
        // The low ten bits are the case bits. If all of them are zero, nothing has been
        // specialized and the node goes straight to specialization.
        if ((state & 0b1111111111) != 0 /* is-active any specialization */) {
            // The idempotence asserts only check, with assertions enabled, that isInt still
            // selects the same family the case was added for.
            if ((state & 0b1) != 0 /* is-active doInteger(int) */ && operandNodeValue instanceof Integer) {
                int intOperand = (int) operandNodeValue;
                assert DSLSupport.assertIdempotence(isInt);
                return doInteger(intOperand);
            }
            if ((state & 0b100) != 0 /* is-active doSafeInteger(SafeInteger) */ && operandNodeValue instanceof SafeInteger) {
                SafeInteger safeIntOperand = (SafeInteger) operandNodeValue;
                assert DSLSupport.assertIdempotence(isInt);
                return doSafeInteger(safeIntOperand);
            }
            // Bits 10-12, shifted down, tell isImplicitDouble which source types were accepted
            // when doDouble was added. An operand of a type not recorded there does not match,
            // even if it could be turned into a double.
            if ((state & 0b1000) != 0 /* is-active doDouble(double, JSToInt32Node) */ && JSTypesGen.isImplicitDouble((state & 0b1110000000000) >>> 10, operandNodeValue)) {
                double doubleOperand = JSTypesGen.asImplicitDouble((state & 0b1110000000000) >>> 10, operandNodeValue);
                JSToInt32Node leftInt32 = this.doubleLeftInt32;
                if (leftInt32 != null) {
                    assert DSLSupport.assertIdempotence(isInt);
                    return doDouble(doubleOperand, leftInt32);
                }
            }
            // The throwing variants are called only for their effect. If they return normally, the
            // node produces null.
            if ((state & 0b10000) != 0 /* is-active doIntegerThrows(int) */ && operandNodeValue instanceof Integer) {
                int intOperand = (int) operandNodeValue;
                assert DSLSupport.assertIdempotence(!isInt);
                doIntegerThrows(intOperand);
                return null;
            }
            if ((state & 0b1000000) != 0 /* is-active doDoubleThrows(double) */ && JSTypesGen.isImplicitDouble((state & 0b1110000000000) >>> 10, operandNodeValue)) {
                double doubleOperand = JSTypesGen.asImplicitDouble((state & 0b1110000000000) >>> 10, operandNodeValue);
                assert DSLSupport.assertIdempotence(!isInt);
                doDoubleThrows(doubleOperand);
                return null;
            }
            // A single instanceof test serves both BigInt cases. Only one of the two bits is ever
            // set for a node, because each is added under the opposite value of isInt.
            if ((state & 0b110000000) != 0 /* is-active doBigIntThrows(BigInt) || doBigInt(BigInt) */ && operandNodeValue instanceof BigInt) {
                BigInt bigIntOperand = (BigInt) operandNodeValue;
                if ((state & 0b10000000) != 0 /* is-active doBigIntThrows(BigInt) */) {
                    assert DSLSupport.assertIdempotence(isInt);
                    doBigIntThrows(bigIntOperand);
                    return null;
                }
                if ((state & 0b100000000) != 0 /* is-active doBigInt(BigInt) */) {
                    assert DSLSupport.assertIdempotence(!isInt);
                    return doBigInt(bigIntOperand);
                }
            }
            // The cached child is checked for null because it is filled in with a fence before the
            // state bit is published. A missing child sends the call to specialization instead of
            // failing.
            if ((state & 0b1000000000) != 0 /* is-active doOverloaded(JSOverloadedOperatorsObject, JSOverloadedBinaryNode) */ && operandNodeValue instanceof JSOverloadedOperatorsObject) {
                JSOverloadedOperatorsObject overloadedOperand = (JSOverloadedOperatorsObject) operandNodeValue;
                JSOverloadedBinaryNode overloadedNode = this.overloadedOperatorNode;
                if (overloadedNode != null) {
                    return doOverloaded(overloadedOperand, overloadedNode);
                }
            }
            // The generic cases come last and do not accept operands that hasOverloadedOperators
            // reports. Such operands skip them and reach executeAndSpecialize, which then ends in
            // doOverloaded or the unsupported-specialization error.
            if ((state & 0b100010) != 0 /* is-active doGeneric(Object, JSToNumericNode, InlinedConditionProfile, JavaScriptNode) || doGenericBigIntCase(Object, JSToNumericNode, InlinedConditionProfile) */) {
                if ((state & 0b10) != 0 /* is-active doGeneric(Object, JSToNumericNode, InlinedConditionProfile, JavaScriptNode) */) {
                    JSToNumericNode numericNode = this.toNumeric;
                    if (numericNode != null) {
                        JavaScriptNode innerAndNode = this.genericInnerAndNode;
                        if (innerAndNode != null && !(hasOverloadedOperators(operandNodeValue))) {
                            assert DSLSupport.assertIdempotence(isInt);
                            return doGeneric(operandNodeValue, numericNode, INLINED_PROFILE_IS_BIG_INT, innerAndNode);
                        }
                    }
                }
                if ((state & 0b100000) != 0 /* is-active doGenericBigIntCase(Object, JSToNumericNode, InlinedConditionProfile) */) {
                    JSToNumericNode numericNode1 = this.toNumeric;
                    if (numericNode1 != null && !(hasOverloadedOperators(operandNodeValue))) {
                        assert DSLSupport.assertIdempotence(!isInt);
                        return doGenericBigIntCase(operandNodeValue, numericNode1, INLINED_PROFILE_IS_BIG_INT);
                    }
                }
            }
        }
        // Adding a case changes state_0_, which is compilation-final, so compiled code that
        // depends on the old value must be invalidated before it is rewritten.
        CompilerDirectives.transferToInterpreterAndInvalidate();
        return executeAndSpecialize(operandNodeValue);
    }

    /**
     * Evaluates the operand child itself. It picks a typed path when the active cases allow it,
     * which avoids boxing. For example, state 0b1 (only doInteger) passes the first test and goes
     * to execute_int0. State 0b1001 (doInteger and doDouble) fails both tests and goes to
     * execute_generic2.
     */
    @HostCompilerDirectives.InliningRoot
    @Override
    public Object execute(VirtualFrame frame) {
        int state = state_0_;
        // Masking out bits 0 and 4 leaves zero only if every other active case is absent; the
        // second test rules out the uninitialized state 0.
        if ((state & 0b1111101110) == 0b0 /* only-active doInteger(int) || doIntegerThrows(int) */ && (state & 0b1111111111) != 0 /* is-active any specialization */) {
            return execute_int0(state, frame);
        }
        // Same pattern with bits 3 and 6, the two cases that take a double.
        if ((state & 0b1110110111) == 0b0 /* only-active doDouble(double, JSToInt32Node) || doDoubleThrows(double) */ && (state & 0b1111111111) != 0 /* is-active any specialization */) {
            return execute_double1(state, frame);
        }
        return execute_generic2(state, frame);
    }

    /**
     * Asks the operand for an int directly. An UnexpectedResultException carries the actual value,
     * and that value is passed to specialization so the operand is not evaluated twice.
     */
    private Object execute_int0(int stateArg, VirtualFrame frameValue) {
        int state = stateArg;
        int intOperand;
        try {
            intOperand = operandNode.executeInt(frameValue);
        } catch (UnexpectedResultException ex) {
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(ex.getResult());
        }
        // Bits 0 and 4 cannot both be set, since they need opposite isInt values, so at most one
        // branch below runs.
        if ((state & 0b10001) != 0 /* is-active doInteger(int) || doIntegerThrows(int) */) {
            if ((state & 0b1) != 0 /* is-active doInteger(int) */) {
                assert DSLSupport.assertIdempotence(isInt);
                return doInteger(intOperand);
            }
            if ((state & 0b10000) != 0 /* is-active doIntegerThrows(int) */) {
                assert DSLSupport.assertIdempotence(!isInt);
                doIntegerThrows(intOperand);
                return null;
            }
        }
        CompilerDirectives.transferToInterpreterAndInvalidate();
        return executeAndSpecialize(intOperand);
    }

    /**
     * The way the operand is read depends on bits 10-12. If only bit 10 is set it asks for a
     * double. If only bit 11 is set it asks for an int and widens it. Otherwise it takes an Object
     * and converts it under the recorded mask, which throws UnexpectedResultException if the type
     * is not accepted.
     */
    private Object execute_double1(int stateArg, VirtualFrame frameValue) {
        int state = stateArg;
        int intOperandValue = 0;
        double doubleOperand;
        try {
            // Both tests include the active-case check so that a state with no cases never takes a
            // typed read.
            if ((state & 0b1100000000000) == 0b0 /* only double implicit cast */ && (state & 0b1111111111) != 0 /* is-active any specialization */) {
                doubleOperand = operandNode.executeDouble(frameValue);
            } else if ((state & 0b1010000000000) == 0b0 /* only int implicit cast */ && (state & 0b1111111111) != 0 /* is-active any specialization */) {
                intOperandValue = operandNode.executeInt(frameValue);
                doubleOperand = JSTypes.intToDouble(intOperandValue);
            } else {
                // With mixed or unknown source types, expectImplicitDouble enforces the recorded
                // mask.
                Object operandNodeValue_ = operandNode.execute(frameValue);
                doubleOperand = JSTypesGen.expectImplicitDouble((state & 0b1110000000000) >>> 10, operandNodeValue_);
            }
        } catch (UnexpectedResultException ex) {
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(ex.getResult());
        }
        // The fast path only selects this method when bit 3 or bit 6 is set. The outer test still
        // guards against doDouble's child being absent.
        if ((state & 0b1001000) != 0 /* is-active doDouble(double, JSToInt32Node) || doDoubleThrows(double) */) {
            if ((state & 0b1000) != 0 /* is-active doDouble(double, JSToInt32Node) */) {
                JSToInt32Node leftInt32 = this.doubleLeftInt32;
                if (leftInt32 != null) {
                    assert DSLSupport.assertIdempotence(isInt);
                    return doDouble(doubleOperand, leftInt32);
                }
            }
            if ((state & 0b1000000) != 0 /* is-active doDoubleThrows(double) */) {
                assert DSLSupport.assertIdempotence(!isInt);
                doDoubleThrows(doubleOperand);
                return null;
            }
        }
        CompilerDirectives.transferToInterpreterAndInvalidate();
        // In the int-only read the original int is handed on boxed, not the widened double. That
        // way specialization sees the operand's real type: for example 5 stays an Integer and can
        // select doInteger.
        return executeAndSpecialize((state & 0b1010000000000) == 0b0 /* only int implicit cast */ && (state & 0b1111111111) != 0 /* is-active any specialization */ ? (Object) intOperandValue : (Object) doubleOperand);
    }

    /**
     * Handles any mix of active cases on a boxed operand. It repeats executeObject's order after
     * evaluating the child once.
     */
    private Object execute_generic2(int stateArg, VirtualFrame frameValue) {
        int state = stateArg;
        // The child is evaluated exactly once here. Every branch, including specialization, reuses
        // this value.
        Object operandNodeValue_ = operandNode.execute(frameValue);
        if ((state & 0b1111111111) != 0 /* is-active any specialization */) {
            if ((state & 0b1) != 0 /* is-active doInteger(int) */ && operandNodeValue_ instanceof Integer) {
                int intOperand = (int) operandNodeValue_;
                assert DSLSupport.assertIdempotence(isInt);
                return doInteger(intOperand);
            }
            if ((state & 0b100) != 0 /* is-active doSafeInteger(SafeInteger) */ && operandNodeValue_ instanceof SafeInteger) {
                SafeInteger safeIntOperand = (SafeInteger) operandNodeValue_;
                assert DSLSupport.assertIdempotence(isInt);
                return doSafeInteger(safeIntOperand);
            }
            if ((state & 0b1000) != 0 /* is-active doDouble(double, JSToInt32Node) */ && JSTypesGen.isImplicitDouble((state & 0b1110000000000) >>> 10, operandNodeValue_)) {
                double doubleOperand = JSTypesGen.asImplicitDouble((state & 0b1110000000000) >>> 10, operandNodeValue_);
                JSToInt32Node leftInt32 = this.doubleLeftInt32;
                if (leftInt32 != null) {
                    assert DSLSupport.assertIdempotence(isInt);
                    return doDouble(doubleOperand, leftInt32);
                }
            }
            if ((state & 0b10000) != 0 /* is-active doIntegerThrows(int) */ && operandNodeValue_ instanceof Integer) {
                int intOperand = (int) operandNodeValue_;
                assert DSLSupport.assertIdempotence(!isInt);
                doIntegerThrows(intOperand);
                return null;
            }
            if ((state & 0b1000000) != 0 /* is-active doDoubleThrows(double) */ && JSTypesGen.isImplicitDouble((state & 0b1110000000000) >>> 10, operandNodeValue_)) {
                double doubleOperand = JSTypesGen.asImplicitDouble((state & 0b1110000000000) >>> 10, operandNodeValue_);
                assert DSLSupport.assertIdempotence(!isInt);
                doDoubleThrows(doubleOperand);
                return null;
            }
            if ((state & 0b110000000) != 0 /* is-active doBigIntThrows(BigInt) || doBigInt(BigInt) */ && operandNodeValue_ instanceof BigInt) {
                BigInt bigIntOperand = (BigInt) operandNodeValue_;
                if ((state & 0b10000000) != 0 /* is-active doBigIntThrows(BigInt) */) {
                    assert DSLSupport.assertIdempotence(isInt);
                    doBigIntThrows(bigIntOperand);
                    return null;
                }
                if ((state & 0b100000000) != 0 /* is-active doBigInt(BigInt) */) {
                    assert DSLSupport.assertIdempotence(!isInt);
                    return doBigInt(bigIntOperand);
                }
            }
            if ((state & 0b1000000000) != 0 /* is-active doOverloaded(JSOverloadedOperatorsObject, JSOverloadedBinaryNode) */ && operandNodeValue_ instanceof JSOverloadedOperatorsObject) {
                JSOverloadedOperatorsObject overloadedOperand = (JSOverloadedOperatorsObject) operandNodeValue_;
                JSOverloadedBinaryNode overloadedNode = this.overloadedOperatorNode;
                if (overloadedNode != null) {
                    return doOverloaded(overloadedOperand, overloadedNode);
                }
            }
            if ((state & 0b100010) != 0 /* is-active doGeneric(Object, JSToNumericNode, InlinedConditionProfile, JavaScriptNode) || doGenericBigIntCase(Object, JSToNumericNode, InlinedConditionProfile) */) {
                if ((state & 0b10) != 0 /* is-active doGeneric(Object, JSToNumericNode, InlinedConditionProfile, JavaScriptNode) */) {
                    JSToNumericNode numericNode = this.toNumeric;
                    if (numericNode != null) {
                        JavaScriptNode innerAndNode = this.genericInnerAndNode;
                        if (innerAndNode != null && !(hasOverloadedOperators(operandNodeValue_))) {
                            assert DSLSupport.assertIdempotence(isInt);
                            return doGeneric(operandNodeValue_, numericNode, INLINED_PROFILE_IS_BIG_INT, innerAndNode);
                        }
                    }
                }
                if ((state & 0b100000) != 0 /* is-active doGenericBigIntCase(Object, JSToNumericNode, InlinedConditionProfile) */) {
                    JSToNumericNode numericNode1 = this.toNumeric;
                    if (numericNode1 != null && !(hasOverloadedOperators(operandNodeValue_))) {
                        assert DSLSupport.assertIdempotence(!isInt);
                        return doGenericBigIntCase(operandNodeValue_, numericNode1, INLINED_PROFILE_IS_BIG_INT);
                    }
                }
            }
        }
        CompilerDirectives.transferToInterpreterAndInvalidate();
        return executeAndSpecialize(operandNodeValue_);
    }

    /**
     * Must return an int or throw UnexpectedResultException. When a case that can yield a non-int
     * or null is active, the whole call runs through execute and expectInteger, which throws with
     * the boxed result when it is not an Integer.
     */
    @HostCompilerDirectives.InliningRoot
    @Override
    public int executeInt(VirtualFrame frame) throws UnexpectedResultException {
        int state = state_0_;
        // Bits 1, 4, 6, 7 and 9 are the cases whose result is not guaranteed to be an int. If any
        // is active, the typed paths below are not used.
        if ((state & 0b1011010010) != 0 /* is-active doGeneric(Object, JSToNumericNode, InlinedConditionProfile, JavaScriptNode) || doIntegerThrows(int) || doDoubleThrows(double) || doBigIntThrows(BigInt) || doOverloaded(JSOverloadedOperatorsObject, JSOverloadedBinaryNode) */) {
            return JSTypesGen.expectInteger(execute(frame));
        }
        // Among bits 0, 2 and 3, only bit 0 is set here, so execute_int-style reading suffices.
        // For example, state 0b1 satisfies both tests.
        if ((state & 0b1100) == 0b0 /* only-active doInteger(int) */ && (state & 0b1101) != 0 /* is-active doInteger(int) || doSafeInteger(SafeInteger) || doDouble(double, JSToInt32Node) */) {
            return executeInt_int3(state, frame);
        }
        // Here bit 3 is the only one of the three that is set.
        if ((state & 0b101) == 0b0 /* only-active doDouble(double, JSToInt32Node) */ && (state & 0b1101) != 0 /* is-active doInteger(int) || doSafeInteger(SafeInteger) || doDouble(double, JSToInt32Node) */) {
            return executeInt_double4(state, frame);
        }
        return executeInt_generic5(state, frame);
    }

    /**
     * The earlier tests in executeInt guarantee that bit 0 is active, which the assert below
     * restates. A failed int read goes through specialization, and its boxed result must still be
     * an int.
     */
    private int executeInt_int3(int stateArg, VirtualFrame frameValue) throws UnexpectedResultException {
        int state = stateArg;
        int intOperand;
        try {
            intOperand = operandNode.executeInt(frameValue);
        } catch (UnexpectedResultException ex) {
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return JSTypesGen.expectInteger(executeAndSpecialize(ex.getResult()));
        }
        // Holds because the caller checked (state & 0b1100) == 0 and (state & 0b1101) != 0, which
        // leaves only bit 0.
        assert (state & 0b1) != 0 /* is-active doInteger(int) */;
        assert DSLSupport.assertIdempotence(isInt);
        return doInteger(intOperand);
    }

    /**
     * Reads the operand as a double in the same way as execute_double1, then applies doDouble.
     */
    private int executeInt_double4(int stateArg, VirtualFrame frameValue) throws UnexpectedResultException {
        int state = stateArg;
        int intOperandValue = 0;
        double doubleOperand;
        try {
            if ((state & 0b1100000000000) == 0b0 /* only double implicit cast */ && (state & 0b1111111111) != 0 /* is-active any specialization */) {
                doubleOperand = operandNode.executeDouble(frameValue);
            } else if ((state & 0b1010000000000) == 0b0 /* only int implicit cast */ && (state & 0b1111111111) != 0 /* is-active any specialization */) {
                intOperandValue = operandNode.executeInt(frameValue);
                doubleOperand = JSTypes.intToDouble(intOperandValue);
            } else {
                Object operandNodeValue_ = operandNode.execute(frameValue);
                doubleOperand = JSTypesGen.expectImplicitDouble((state & 0b1110000000000) >>> 10, operandNodeValue_);
            }
        } catch (UnexpectedResultException ex) {
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return JSTypesGen.expectInteger(executeAndSpecialize(ex.getResult()));
        }
        // Holds because the caller checked (state & 0b101) == 0 with some of bits 0, 2 and 3 set,
        // which leaves bit 3.
        assert (state & 0b1000) != 0 /* is-active doDouble(double, JSToInt32Node) */;
        JSToInt32Node leftInt32 = this.doubleLeftInt32;
        if (leftInt32 != null) {
            assert DSLSupport.assertIdempotence(isInt);
            return doDouble(doubleOperand, leftInt32);
        }
        // Reached only when the doDouble child is not yet visible. The value is passed to
        // specialization in its original int form when the int-only read was used.
        CompilerDirectives.transferToInterpreterAndInvalidate();
        return JSTypesGen.expectInteger(executeAndSpecialize((state & 0b1010000000000) == 0b0 /* only int implicit cast */ && (state & 0b1111111111) != 0 /* is-active any specialization */ ? (Object) intOperandValue : (Object) doubleOperand));
    }

    /**
     * Tries only the three int-producing cases on a boxed operand. Anything else is specialized,
     * and the result is checked to be an int.
     */
    private int executeInt_generic5(int stateArg, VirtualFrame frameValue) throws UnexpectedResultException {
        int state = stateArg;
        Object operandNodeValue_ = operandNode.execute(frameValue);
        // Only bits 0, 2 and 3 can be tested here, because executeInt already diverted states with
        // other result-bearing cases to execute.
        if ((state & 0b1101) != 0 /* is-active doInteger(int) || doSafeInteger(SafeInteger) || doDouble(double, JSToInt32Node) */) {
            if ((state & 0b1) != 0 /* is-active doInteger(int) */ && operandNodeValue_ instanceof Integer) {
                int intOperand = (int) operandNodeValue_;
                assert DSLSupport.assertIdempotence(isInt);
                return doInteger(intOperand);
            }
            if ((state & 0b100) != 0 /* is-active doSafeInteger(SafeInteger) */ && operandNodeValue_ instanceof SafeInteger) {
                SafeInteger safeIntOperand = (SafeInteger) operandNodeValue_;
                assert DSLSupport.assertIdempotence(isInt);
                return doSafeInteger(safeIntOperand);
            }
            if ((state & 0b1000) != 0 /* is-active doDouble(double, JSToInt32Node) */ && JSTypesGen.isImplicitDouble((state & 0b1110000000000) >>> 10, operandNodeValue_)) {
                double doubleOperand = JSTypesGen.asImplicitDouble((state & 0b1110000000000) >>> 10, operandNodeValue_);
                JSToInt32Node leftInt32 = this.doubleLeftInt32;
                if (leftInt32 != null) {
                    assert DSLSupport.assertIdempotence(isInt);
                    return doDouble(doubleOperand, leftInt32);
                }
            }
        }
        CompilerDirectives.transferToInterpreterAndInvalidate();
        return JSTypesGen.expectInteger(executeAndSpecialize(operandNodeValue_));
    }

    /**
     * Discards the result but must still run the operand and the selected case for their effects.
     * States whose cases all produce ints go through executeInt; any other state holding a
     * value-producing case goes through execute; states holding only throwing cases use the void
     * paths below.
     */
    @HostCompilerDirectives.InliningRoot
    @Override
    public void executeVoid(VirtualFrame frame) {
        int state = state_0_;
        try {
            // Mask 0b1111110010 clears bits 0, 2 and 3. Zero means nothing else is active, so the
            // typed int path can be reused.
            if ((state & 0b1111110010) == 0b0 /* only-active doInteger(int) || doSafeInteger(SafeInteger) || doDouble(double, JSToInt32Node) */ && (state & 0b1111111111) != 0 /* is-active any specialization */) {
                executeInt(frame);
                return;
            }
            // Bits 0, 1, 2, 3, 5, 8 and 9 are the value-producing cases. Any of them forces the
            // full execute so that every active case stays reachable.
            if ((state & 0b1100101111) != 0 /* is-active doInteger(int) || doGeneric(Object, JSToNumericNode, InlinedConditionProfile, JavaScriptNode) || doSafeInteger(SafeInteger) || doDouble(double, JSToInt32Node) || doGenericBigIntCase(Object, JSToNumericNode, InlinedConditionProfile) || doBigInt(BigInt) || doOverloaded(JSOverloadedOperatorsObject, JSOverloadedBinaryNode) */) {
                execute(frame);
                return;
            }
        } catch (UnexpectedResultException e) {
            // A non-int result only matters for the unused value; executeInt has already run the
            // operand and the case. Invalidation only makes the next compilation see the updated
            // state.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return;
        }
        // From here on, at most bits 4, 6 and 7 are active. This test picks the int path when bit
        // 4 is the only one set. With state 0 it fails and falls through to executeVoid_generic8.
        if ((state & 0b11000000) == 0b0 /* only-active doIntegerThrows(int) */ && (state & 0b11010000) != 0 /* is-active doIntegerThrows(int) || doDoubleThrows(double) || doBigIntThrows(BigInt) */) {
            executeVoid_int6(state, frame);
            return;
        }
        // Picks the double path when bit 6 is the only one set.
        if ((state & 0b10010000) == 0b0 /* only-active doDoubleThrows(double) */ && (state & 0b11010000) != 0 /* is-active doIntegerThrows(int) || doDoubleThrows(double) || doBigIntThrows(BigInt) */) {
            executeVoid_double7(state, frame);
            return;
        }
        // Mixed throwing cases, and the uninitialized state, end here. For state 0 the generic
        // method finds no bit set and specializes.
        executeVoid_generic8(state, frame);
    }

    /**
     * Reads an int and applies doIntegerThrows. A non-int operand is passed to specialization, and
     * the return value is ignored.
     */
    private void executeVoid_int6(int stateArg, VirtualFrame frameValue) {
        int state = stateArg;
        int intOperand;
        try {
            intOperand = operandNode.executeInt(frameValue);
        } catch (UnexpectedResultException ex) {
            CompilerDirectives.transferToInterpreterAndInvalidate();
            executeAndSpecialize(ex.getResult());
            return;
        }
        // Guaranteed by the tests in executeVoid: bits 6 and 7 are clear while some of bits 4, 6
        // and 7 is set.
        assert (state & 0b10000) != 0 /* is-active doIntegerThrows(int) */;
        assert DSLSupport.assertIdempotence(!isInt);
        doIntegerThrows(intOperand);
    }

    /**
     * Reads the operand as a double the same way as execute_double1 and applies doDoubleThrows.
     */
    private void executeVoid_double7(int stateArg, VirtualFrame frameValue) {
        int state = stateArg;
        int intOperandValue = 0;
        double doubleOperand;
        try {
            if ((state & 0b1100000000000) == 0b0 /* only double implicit cast */ && (state & 0b1111111111) != 0 /* is-active any specialization */) {
                doubleOperand = operandNode.executeDouble(frameValue);
            } else if ((state & 0b1010000000000) == 0b0 /* only int implicit cast */ && (state & 0b1111111111) != 0 /* is-active any specialization */) {
                intOperandValue = operandNode.executeInt(frameValue);
                doubleOperand = JSTypes.intToDouble(intOperandValue);
            } else {
                Object operandNodeValue_ = operandNode.execute(frameValue);
                doubleOperand = JSTypesGen.expectImplicitDouble((state & 0b1110000000000) >>> 10, operandNodeValue_);
            }
        } catch (UnexpectedResultException ex) {
            CompilerDirectives.transferToInterpreterAndInvalidate();
            executeAndSpecialize(ex.getResult());
            return;
        }
        // Guaranteed by executeVoid: bits 4 and 7 are clear while some of bits 4, 6 and 7 is set.
        assert (state & 0b1000000) != 0 /* is-active doDoubleThrows(double) */;
        assert DSLSupport.assertIdempotence(!isInt);
        doDoubleThrows(doubleOperand);
    }

    /**
     * Evaluates the operand once and tries the three throwing cases in order. Everything else,
     * including the first call on a fresh node, is handed to specialization.
     */
    private void executeVoid_generic8(int stateArg, VirtualFrame frameValue) {
        int state = stateArg;
        Object operandNodeValue_ = operandNode.execute(frameValue);
        // Only bits 4, 6 and 7 can be active when this method is reached.
        if ((state & 0b11010000) != 0 /* is-active doIntegerThrows(int) || doDoubleThrows(double) || doBigIntThrows(BigInt) */) {
            if ((state & 0b10000) != 0 /* is-active doIntegerThrows(int) */ && operandNodeValue_ instanceof Integer) {
                int intOperand = (int) operandNodeValue_;
                assert DSLSupport.assertIdempotence(!isInt);
                doIntegerThrows(intOperand);
                return;
            }
            if ((state & 0b1000000) != 0 /* is-active doDoubleThrows(double) */ && JSTypesGen.isImplicitDouble((state & 0b1110000000000) >>> 10, operandNodeValue_)) {
                double doubleOperand = JSTypesGen.asImplicitDouble((state & 0b1110000000000) >>> 10, operandNodeValue_);
                assert DSLSupport.assertIdempotence(!isInt);
                doDoubleThrows(doubleOperand);
                return;
            }
            if ((state & 0b10000000) != 0 /* is-active doBigIntThrows(BigInt) */ && operandNodeValue_ instanceof BigInt) {
                BigInt bigIntOperand = (BigInt) operandNodeValue_;
                assert DSLSupport.assertIdempotence(isInt);
                doBigIntThrows(bigIntOperand);
                return;
            }
        }
        // Specializing is also how a fresh node produces its first result; the value returned by
        // it is ignored here.
        CompilerDirectives.transferToInterpreterAndInvalidate();
        executeAndSpecialize(operandNodeValue_);
    }

    /**
     * Chooses a case in a fixed order, records its bit and runs it. The order is integer, safe
     * integer, double, then the throwing int and double cases, BigInt, overloaded, and finally the
     * two generic cases. Earlier cases win: with isInt true, the operand 7 selects doInteger, not
     * doGeneric. Once a generic case is active, the narrower cases it replaced are no longer
     * added, so the state cannot grow back.
     */
    private Object executeAndSpecialize(Object operandNodeValue) {
        int state = state_0_;
        // Each narrow isInt case is skipped once doGeneric (bit 1) is active, because doGeneric
        // already covers that operand.
        if ((state & 0b10) == 0b0 /* is-not doGeneric(Object, JSToNumericNode, InlinedConditionProfile, JavaScriptNode) */ && operandNodeValue instanceof Integer) {
            int intOperand = (int) operandNodeValue;
            if (isInt) {
                state = state | 0b1 /* add-active doInteger(int) */;
                state_0_ = state;
                return doInteger(intOperand);
            }
        }
        if ((state & 0b10) == 0b0 /* is-not doGeneric(Object, JSToNumericNode, InlinedConditionProfile, JavaScriptNode) */ && operandNodeValue instanceof SafeInteger) {
            SafeInteger safeIntOperand = (SafeInteger) operandNodeValue;
            if (isInt) {
                state = state | 0b100 /* add-active doSafeInteger(SafeInteger) */;
                state_0_ = state;
                return doSafeInteger(safeIntOperand);
            }
        }
        // specializeImplicitDouble returns 0 when the operand cannot be treated as a double.
        // Otherwise it returns a nonzero code for the operand's type, which is stored in bits
        // 10-12.
        int doubleCast;
        if ((state & 0b10) == 0b0 /* is-not doGeneric(Object, JSToNumericNode, InlinedConditionProfile, JavaScriptNode) */ && (doubleCast = JSTypesGen.specializeImplicitDouble(operandNodeValue)) != 0) {
            double doubleOperand = JSTypesGen.asImplicitDouble(doubleCast, operandNodeValue);
            if (isInt) {
                // The child is adopted with insert and checked non-null, because null in
                // doubleLeftInt32 is what the fast paths read as "not ready".
                JSToInt32Node leftInt32 = this.insert((JSToInt32Node.create()));
                Objects.requireNonNull(leftInt32, "A specialization cache returned a default value. The cache initializer must never return a default value for this cache. " +
                                "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns the default value.");
                // The fence orders the child's construction before the field write. A thread that
                // sees the field therefore sees a fully built node.
                VarHandle.storeStoreFence();
                this.doubleLeftInt32 = leftInt32;
                // ORing the cast code in adds this operand type to those already accepted. The
                // fast paths then match every type seen so far.
                state = state | (doubleCast << 10) /* set-implicit-state-0 doDouble(double, JSToInt32Node) */;
                state = state | 0b1000 /* add-active doDouble(double, JSToInt32Node) */;
                state_0_ = state;
                return doDouble(doubleOperand, leftInt32);
            }
        }
        // The !isInt family is guarded by bit 5 in the same way the isInt family is guarded by bit
        // 1.
        if ((state & 0b100000) == 0b0 /* is-not doGenericBigIntCase(Object, JSToNumericNode, InlinedConditionProfile) */ && operandNodeValue instanceof Integer) {
            int intOperand = (int) operandNodeValue;
            if (!isInt) {
                state = state | 0b10000 /* add-active doIntegerThrows(int) */;
                state_0_ = state;
                doIntegerThrows(intOperand);
                return null;
            }
        }
        int doubleCast2;
        // doDoubleThrows shares the cast bits 10-12 with doDouble. Only one of the two can be
        // active, since they need opposite isInt values.
        if ((state & 0b100000) == 0b0 /* is-not doGenericBigIntCase(Object, JSToNumericNode, InlinedConditionProfile) */ && (doubleCast2 = JSTypesGen.specializeImplicitDouble(operandNodeValue)) != 0) {
            double doubleOperand = JSTypesGen.asImplicitDouble(doubleCast2, operandNodeValue);
            if (!isInt) {
                state = state | (doubleCast2 << 10) /* set-implicit-state-0 doDoubleThrows(double) */;
                state = state | 0b1000000 /* add-active doDoubleThrows(double) */;
                state_0_ = state;
                doDoubleThrows(doubleOperand);
                return null;
            }
        }
        // The BigInt cases are checked after the Integer and double cases, so a BigInt operand
        // only reaches here when it matched none of them.
        if (operandNodeValue instanceof BigInt) {
            BigInt bigIntOperand = (BigInt) operandNodeValue;
            // With isInt true, a BigInt selects doBigIntThrows, and null is produced if it returns
            // normally.
            if ((state & 0b10) == 0b0 /* is-not doGeneric(Object, JSToNumericNode, InlinedConditionProfile, JavaScriptNode) */ && isInt) {
                state = state | 0b10000000 /* add-active doBigIntThrows(BigInt) */;
                state_0_ = state;
                doBigIntThrows(bigIntOperand);
                return null;
            }
            // With isInt false, a BigInt selects doBigInt and its result is returned.
            if ((state & 0b100000) == 0b0 /* is-not doGenericBigIntCase(Object, JSToNumericNode, InlinedConditionProfile) */ && !isInt) {
                state = state | 0b100000000 /* add-active doBigInt(BigInt) */;
                state_0_ = state;
                return doBigInt(bigIntOperand);
            }
        }
        // An overloaded-operators object is handled the same way whatever isInt is. Its child is
        // created at most once per specialization; later calls find bit 9 set and reuse it.
        if (operandNodeValue instanceof JSOverloadedOperatorsObject) {
            JSOverloadedOperatorsObject overloadedOperand = (JSOverloadedOperatorsObject) operandNodeValue;
            // The operator name comes from getOverloadedOperatorName(), so the overloaded dispatch
            // is created for that operator.
            JSOverloadedBinaryNode overloadedNode = this.insert(JSOverloadedBinaryNode.createNumeric(getOverloadedOperatorName()));
            Objects.requireNonNull(overloadedNode, "A specialization cache returned a default value. The cache initializer must never return a default value for this cache. " +
                            "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns the default value.");
            // Publishes the child after construction, as for doubleLeftInt32, before the state bit
            // that makes fast paths read it.
            VarHandle.storeStoreFence();
            this.overloadedOperatorNode = overloadedNode;
            state = state | 0b1000000000 /* add-active doOverloaded(JSOverloadedOperatorsObject, JSOverloadedBinaryNode) */;
            state_0_ = state;
            return doOverloaded(overloadedOperand, overloadedNode);
        }
        // Every remaining operand that hasOverloadedOperators does not report is caught by one of
        // the two generic cases, chosen by isInt.
        if (!(hasOverloadedOperators(operandNodeValue)) && isInt) {
            // Reuses toNumeric if the other generic case already created it. A null from create is
            // rejected because null marks the field as not yet set.
            JSToNumericNode sharedToNumeric = this.toNumeric;
            JSToNumericNode numericNode;
            if (sharedToNumeric != null) {
                numericNode = sharedToNumeric;
            } else {
                numericNode = this.insert((JSToNumericNode.create()));
                if (numericNode == null) {
                    throw new IllegalStateException("A specialization returned a default value for a cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                }
            }
            // Writes the field only when it was empty, so a child already shared with the other
            // generic case is never replaced.
            if (this.toNumeric == null) {
                VarHandle.storeStoreFence();
                this.toNumeric = numericNode;
            }
            // A copy of this node made by makeCopy() is adopted as the inner node that doGeneric
            // uses.
            JavaScriptNode innerAndNode = this.insert((makeCopy()));
            Objects.requireNonNull(innerAndNode, "A specialization cache returned a default value. The cache initializer must never return a default value for this cache. " +
                            "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns the default value.");
            VarHandle.storeStoreFence();
            this.genericInnerAndNode = innerAndNode;
            // doDouble is being removed, so its child is released.
            this.doubleLeftInt32 = null;
            // 0xffffff72 clears bits 0, 2, 3 and 7 (doInteger, doSafeInteger, doDouble,
            // doBigIntThrows) and keeps everything else, including the cast and profile bits.
            state = state & 0xffffff72 /* remove-active doInteger(int) doSafeInteger(SafeInteger) doDouble(double, JSToInt32Node) doBigIntThrows(BigInt) */;
            state = state | 0b10 /* add-active doGeneric(Object, JSToNumericNode, InlinedConditionProfile, JavaScriptNode) */;
            state_0_ = state;
            return doGeneric(operandNodeValue, numericNode, INLINED_PROFILE_IS_BIG_INT, innerAndNode);
        }
        // Mirror of the isInt branch. It needs no inner copy and shares toNumeric.
        if (!(hasOverloadedOperators(operandNodeValue)) && !(isInt)) {
            JSToNumericNode sharedToNumeric1 = this.toNumeric;
            JSToNumericNode numericNode1;
            if (sharedToNumeric1 != null) {
                numericNode1 = sharedToNumeric1;
            } else {
                numericNode1 = this.insert((JSToNumericNode.create()));
                if (numericNode1 == null) {
                    throw new IllegalStateException("A specialization returned a default value for a cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                }
            }
            if (this.toNumeric == null) {
                VarHandle.storeStoreFence();
                this.toNumeric = numericNode1;
            }
            // 0xfffffeaf clears bits 4, 6 and 8 (doIntegerThrows, doDoubleThrows, doBigInt), which
            // doGenericBigIntCase replaces.
            state = state & 0xfffffeaf /* remove-active doIntegerThrows(int) doDoubleThrows(double) doBigInt(BigInt) */;
            state = state | 0b100000 /* add-active doGenericBigIntCase(Object, JSToNumericNode, InlinedConditionProfile) */;
            state_0_ = state;
            return doGenericBigIntCase(operandNodeValue, numericNode1, INLINED_PROFILE_IS_BIG_INT);
        }
        // Reached only when hasOverloadedOperators reports the operand but it is not a
        // JSOverloadedOperatorsObject. The two branches above cover every other operand for both
        // values of isInt.
        throw new UnsupportedSpecializationException(this, new Node[] {this.operandNode}, operandNodeValue);
    }

    /**
     * Factory for the node; it builds the specializing form with an empty state, so the first
     * execution always specializes.
     */
    @NeverDefault
    public static JSBitwiseAndConstantNode create(JavaScriptNode left, Object rightValue) {
        return new JSBitwiseAndConstantNodeGen(left, rightValue);
    }

}
