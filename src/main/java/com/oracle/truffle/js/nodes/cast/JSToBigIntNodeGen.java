/*
 * Converts any JavaScript value to a BigInt using Truffle nodes that specialize themselves on the
 * kinds of input they actually receive. The top-level node passes BigInt values through. It sends
 * every other value to a to-primitive node and then to an inlined primitive-to-BigInt node, whose
 * state bits live in the outer node's state field. Each node has a fast path that tests state
 * bits, and a slow path that activates a specialization, records it in the state and returns its
 * result. Uncached variants dispatch on type on every call, with no state. A separately inlinable
 * coercion node handles primitives with finer numeric cases.
 */
package com.oracle.truffle.js.nodes.cast;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.HostCompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.InlineSupport.InlineTarget;
import com.oracle.truffle.api.dsl.InlineSupport.ReferenceField;
import com.oracle.truffle.api.dsl.InlineSupport.RequiredField;
import com.oracle.truffle.api.dsl.InlineSupport.StateField;
import com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.Node.Child;
import com.oracle.truffle.api.nodes.UnadoptableNode;
import com.oracle.truffle.api.strings.TruffleString;
import com.oracle.truffle.js.nodes.JSGuards;
import com.oracle.truffle.js.nodes.JSTypesGen;
import com.oracle.truffle.js.runtime.BigInt;
import com.oracle.truffle.js.runtime.SafeInteger;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

/**
 * Cached node: the single int field state_0_ records which specializations have fired. Bit 0 is
 * the BigInt pass-through and bit 1 is the general case. Bits 2 through 7 belong to the inlined
 * primitive conversion node.
 */
@GeneratedBy(JSToBigIntNode.class)
public final class JSToBigIntNodeGen extends JSToBigIntNode {

    /**
     * Updater over state_0_, so that inlined children can read and write slices of this node's
     * state through MethodHandles instead of holding fields of their own.
     */
    private static final InlineSupport.StateField STATE_0_JSToBigIntNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
    /**
     * Shared inlined primitive-to-BigInt node. subUpdater(2, 6) maps its six state bits onto bits
     * 2 to 7 of state_0_. For example, its own bit 0 (boolean) is stored as bit 2, value 4, of
     * this node's field. Its cached string-conversion child is kept in
     * other_primitiveToBigInt__field1_.
     */
    private static final JSToBigIntNode.JSPrimitiveToBigIntNode INLINED_OTHER_PRIMITIVE_TO_BIG_INT_ = JSPrimitiveToBigIntNodeGen.inline(InlineSupport.InlineTarget.create(JSToBigIntNode.JSPrimitiveToBigIntNode.class, STATE_0_JSToBigIntNode_UPDATER.subUpdater(2, 6),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "other_primitiveToBigInt__field1_", TruffleString.ToJavaStringNode.class)));

    /**
     * One stateless instance serves every uncached lookup; it cannot be adopted into a tree.
     */
    private static final Uncached UNCACHED = new Uncached();

    /**
     * Marked compilation-final, so compiled code treats the active bits as constants. Any change
     * to them must be preceded by an invalidation, which the slow path does.
     */
    @CompilationFinal @UnsafeAccessedField private int state_0_;
    /**
     * Set once, when the general case first activates. The fast path null-checks it before use.
     */
    @Child private JSToPrimitiveNode other_toPrimitiveNode_;
    @Child @UnsafeAccessedField private TruffleString.ToJavaStringNode other_primitiveToBigInt__field1_;

    private JSToBigIntNodeGen() {
    }

    /**
     * Fast path. It runs only specializations whose bits are already set, and falls back to the
     * slow path for anything else. For example, with only bit 1 set, a BigInt input fails the
     * bit-0 test and the !isBigInt guard, so it reaches executeAndSpecialize, which then adds bit
     * 0.
     */
    @HostCompilerDirectives.InliningRoot
    @Override
    public BigInt execute(Object inputValue) {
        int state_0 = state_0_;
        // A quick test of both bits at once lets a node that has never run skip straight to
        // specialization.
        if ((state_0 & 0b11) != 0 /* is-active doBigInt(BigInt), doOther(Object, JSToPrimitiveNode, JSPrimitiveToBigIntNode) */) {
            if ((state_0 & 0b1) != 0 /* is-active doBigInt(BigInt) */ && inputValue instanceof BigInt) {
                BigInt bigIntValue = (BigInt) inputValue;
                return JSToBigIntNode.doBigInt(bigIntValue);
            }
            if ((state_0 & 0b10) != 0 /* is-active doOther(Object, JSToPrimitiveNode, JSPrimitiveToBigIntNode) */) {
                JSToPrimitiveNode otherToPrimitiveNode__ = other_toPrimitiveNode_;
                // The child is written before the state bit is published. Still, a null child here
                // is treated as not yet initialized and routed to the slow path rather than
                // dereferenced.
                if (otherToPrimitiveNode__ != null) {
                    if (!JSGuards.isBigInt(inputValue)) {
                        return doOther(inputValue, otherToPrimitiveNode__, INLINED_OTHER_PRIMITIVE_TO_BIG_INT_);
                    }
                }
            }
        }
        // Discards compiled code built for the old state, because the slow path will widen
        // state_0_.
        CompilerDirectives.transferToInterpreterAndInvalidate();
        return executeAndSpecialize(inputValue);
    }

    /**
     * Slow path. It tests the guards in the same order as the fast path, ORs the matching bit into
     * state_0_, and calls the specialization directly. Bits only accumulate, so the node can end
     * up with both cases active.
     */
    private BigInt executeAndSpecialize(Object inputValue) {
        int state_0 = state_0_;
        if (inputValue instanceof BigInt) {
            BigInt bigIntValue = (BigInt) inputValue;
            state_0 = state_0 | 0b1 /* add-active doBigInt(BigInt) */;
            state_0_ = state_0;
            return JSToBigIntNode.doBigInt(bigIntValue);
        }
        // Any non-BigInt value takes the general path, which first creates and adopts a
        // to-primitive child under this node via insert.
        if (!JSGuards.isBigInt(inputValue)) {
            JSToPrimitiveNode otherToPrimitiveNode__ = insert(JSToPrimitiveNode.create());
            Objects.requireNonNull(otherToPrimitiveNode__, "A specialization cache returned a default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns the default value.");
            // Orders the child store before the state store, so that a reader who sees bit 1 also
            // sees a non-null other_toPrimitiveNode_.
            VarHandle.storeStoreFence();
            this.other_toPrimitiveNode_ = otherToPrimitiveNode__;
            state_0 = state_0 | 0b10 /* add-active doOther(Object, JSToPrimitiveNode, JSPrimitiveToBigIntNode) */;
            state_0_ = state_0;
            return doOther(inputValue, otherToPrimitiveNode__, INLINED_OTHER_PRIMITIVE_TO_BIG_INT_);
        }
        // Reached only when an input fails both the instanceof BigInt test and the !isBigInt
        // guard.
        throw new UnsupportedSpecializationException(this, null, inputValue);
    }

    /**
     * Building the exception is kept behind a boundary so that its allocation stays out of
     * compiled code. The uncached path uses it.
     */
    @TruffleBoundary
    private static UnsupportedSpecializationException newUnsupportedSpecializationException1(Node thisNode, Object operand) {
        return new UnsupportedSpecializationException(thisNode, null, operand);
    }

    /**
     * Each call returns a fresh, unspecialized node with state 0. Its first execute therefore
     * always goes through executeAndSpecialize.
     */
    @NeverDefault
    public static JSToBigIntNode create() {
        return new JSToBigIntNodeGen();
    }

    @NeverDefault
    public static JSToBigIntNode getUncached() {
        return UNCACHED;
    }

    /**
     * Uncached variant. It repeats the guard order of the cached node on every call and passes
     * uncached to-primitive and primitive-to-BigInt helpers in place of cached children.
     */
    @GeneratedBy(JSToBigIntNode.class)
    @DenyReplace
    private static final class Uncached extends JSToBigIntNode implements UnadoptableNode {

        @Override
        @TruffleBoundary
        public BigInt execute(Object inputValue) {
            if (inputValue instanceof BigInt) {
                BigInt bigIntValue = (BigInt) inputValue;
                return JSToBigIntNode.doBigInt(bigIntValue);
            }
            if (!JSGuards.isBigInt(inputValue)) {
                // The uncached primitive node takes the current node as thisNode, so its
                // conversions run without any cached state.
                return doOther(inputValue, JSToPrimitiveNode.getUncached(), JSPrimitiveToBigIntNodeGen.getUncached());
            }
            throw JSToBigIntNodeGen.newUnsupportedSpecializationException1(this, inputValue);
        }
    }
    /**
     * Holder for the two implementations of the primitive-to-BigInt conversion: one inlined into a
     * host node's fields, and one stateless uncached variant.
     */
    @GeneratedBy(JSToBigIntNode.JSPrimitiveToBigIntNode.class)
    protected static final class JSPrimitiveToBigIntNodeGen {

        private static final Uncached UNCACHED = new Uncached();

        @TruffleBoundary
        private static UnsupportedSpecializationException newUnsupportedSpecializationException(
                        Node thisNode, Node n, Object operand) {
            return new UnsupportedSpecializationException(thisNode, null, n, operand);
        }

        @NeverDefault
        public static JSToBigIntNode.JSPrimitiveToBigIntNode getUncached() {
            return UNCACHED;
        }

        /**
         * The target must supply six state bits and one reference slot for the string converter.
         * Inlined reads those slots from the target in that order, index 0 for state and index 1
         * for the reference.
         */
        @NeverDefault
        public static JSToBigIntNode.JSPrimitiveToBigIntNode inline(@RequiredField(bits = 6, value = StateField.class) @RequiredField(value = ReferenceField.class, type = TruffleString.ToJavaStringNode.class) InlineTarget target) {
            return new Inlined(target);
        }

        /**
         * Inlined variant. It owns no node fields of its own. All state and the cached string
         * child live in the host node passed as thisNode, so every read and write goes through the
         * StateField and ReferenceField accessors.
         */
        @GeneratedBy(JSToBigIntNode.JSPrimitiveToBigIntNode.class)
        @DenyReplace
        private static final class Inlined extends JSToBigIntNode.JSPrimitiveToBigIntNode implements UnadoptableNode {

            private final StateField state_0_;
            private final ReferenceField<TruffleString.ToJavaStringNode> string_toJavaString_;

            private Inlined(InlineTarget target) {
                assert target.getTargetClass().isAssignableFrom(JSToBigIntNode.JSPrimitiveToBigIntNode.class);
                // Claims the six bits the host reserved; bit 0 here corresponds to whatever offset
                // the host's sub-updater gives.
                this.state_0_ = target.getState(0, 6);
                this.string_toJavaString_ = target.getReference(1, TruffleString.ToJavaStringNode.class);
            }

            /**
             * Fast path over six bits. Bit 0 is boolean, bits 1 and 2 are local and foreign
             * BigInt, bit 3 is number, bit 4 is symbol, null or undefined, and bit 5 is string.
             * The first active case whose guard matches returns its result; otherwise control
             * drops to specialization.
             */
            @Override
            public BigInt executeBigInt(Node thisNode, Object objValue) {
                int state_0 = state_0_.get(thisNode);
                if (state_0 != 0) {
                    if ((state_0 & 0b1) != 0 /* is-active doBoolean(boolean) */ && objValue instanceof Boolean) {
                        boolean boolValue = (boolean) objValue;
                        return JSToBigIntNode.JSPrimitiveToBigIntNode.doBoolean(boolValue);
                    }
                    // One instanceof test covers both BigInt cases; isForeign then picks the local
                    // or foreign handler.
                    if ((state_0 & 0b110) != 0 /* is-active doBigInt(BigInt) || doForeignBigInt(BigInt) */ && objValue instanceof BigInt) {
                        BigInt bigInt = (BigInt) objValue;
                        if ((state_0 & 0b10) != 0 /* is-active doBigInt(BigInt) */ && !bigInt.isForeign()) {
                            return JSToBigIntNode.JSPrimitiveToBigIntNode.doBigInt(bigInt);
                        }
                        if ((state_0 & 0b100) != 0 /* is-active doForeignBigInt(BigInt) */ && (bigInt.isForeign())) {
                            return JSToBigIntNode.JSPrimitiveToBigIntNode.doForeignBigInt(thisNode, bigInt);
                        }
                    }
                    // Numbers are accepted whether they pass isNumber or isNumberLong. Symbols,
                    // null and undefined share one handler, which receives the raw value.
                    if ((state_0 & 0b11000) != 0 /* is-active doNumber(Object) || doSymbolNullOrUndefined(Object) */) {
                        if ((state_0 & 0b1000) != 0 /* is-active doNumber(Object) */ && (((JSGuards.isNumber(objValue)) || JSGuards.isNumberLong(objValue)))) {
                            return JSToBigIntNode.JSPrimitiveToBigIntNode.doNumber(thisNode, objValue);
                        }
                        if ((state_0 & 0b10000) != 0 /* is-active doSymbolNullOrUndefined(Object) */ && (((JSGuards.isSymbol(objValue)) || JSGuards.isNullOrUndefined(objValue)))) {
                            return JSToBigIntNode.JSPrimitiveToBigIntNode.doSymbolNullOrUndefined(thisNode, objValue);
                        }
                    }
                    if ((state_0 & 0b100000) != 0 /* is-active doString(TruffleString, TruffleString.ToJavaStringNode) */ && objValue instanceof TruffleString) {
                        TruffleString stringValue = (TruffleString) objValue;
                        TruffleString.ToJavaStringNode toJavaStringNode__ = string_toJavaString_.get(thisNode);
                        // A null child means the string case has not finished initializing, so the
                        // call falls through to the slow path.
                        if (toJavaStringNode__ != null) {
                            return JSToBigIntNode.JSPrimitiveToBigIntNode.doString(thisNode, stringValue, toJavaStringNode__);
                        }
                    }
                }
                // Invalidates before specializing, because the state bits it is about to change
                // are treated as constants in compiled code.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(thisNode, objValue);
            }

            /**
             * Slow path. It checks the guards in the order boolean, BigInt, number,
             * symbol/null/undefined, string, sets the bit of the first match through the host's
             * StateField, and runs that handler. Any other value raises
             * UnsupportedSpecializationException.
             */
            private BigInt executeAndSpecialize(Node thisNode, Object objValue) {
                int state_0 = state_0_.get(thisNode);
                if (objValue instanceof Boolean) {
                    boolean boolValue = (boolean) objValue;
                    state_0 = state_0 | 0b1 /* add-active doBoolean(boolean) */;
                    state_0_.set(thisNode, state_0);
                    return JSToBigIntNode.JSPrimitiveToBigIntNode.doBoolean(boolValue);
                }
                if (objValue instanceof BigInt) {
                    BigInt bigInt = (BigInt) objValue;
                    if (!bigInt.isForeign()) {
                        state_0 = state_0 | 0b10 /* add-active doBigInt(BigInt) */;
                        state_0_.set(thisNode, state_0);
                        return JSToBigIntNode.JSPrimitiveToBigIntNode.doBigInt(bigInt);
                    } else if ((bigInt.isForeign())) {
                        state_0 = state_0 | 0b100 /* add-active doForeignBigInt(BigInt) */;
                        state_0_.set(thisNode, state_0);
                        return JSToBigIntNode.JSPrimitiveToBigIntNode.doForeignBigInt(thisNode, bigInt);
                    }
                }
                if ((JSGuards.isNumber(objValue)) || JSGuards.isNumberLong(objValue)) {
                    state_0 = state_0 | 0b1000 /* add-active doNumber(Object) */;
                    state_0_.set(thisNode, state_0);
                    return JSToBigIntNode.JSPrimitiveToBigIntNode.doNumber(thisNode, objValue);
                } else if ((JSGuards.isSymbol(objValue)) || JSGuards.isNullOrUndefined(objValue)) {
                    state_0 = state_0 | 0b10000 /* add-active doSymbolNullOrUndefined(Object) */;
                    state_0_.set(thisNode, state_0);
                    return JSToBigIntNode.JSPrimitiveToBigIntNode.doSymbolNullOrUndefined(thisNode, objValue);
                } else if (objValue instanceof TruffleString) {
                    TruffleString stringValue = (TruffleString) objValue;
                    // The string converter is created and adopted under the host node, since the
                    // inlined node cannot be a parent itself.
                    TruffleString.ToJavaStringNode toJavaStringNode__ = TruffleString.ToJavaStringNode.create();
                    toJavaStringNode__ = thisNode.insert(toJavaStringNode__);
                    Objects.requireNonNull(toJavaStringNode__, "A specialization cache returned a default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns the default value.");
                    // Publishes the child before the string bit, so the fast path never sees bit 5
                    // set alongside a stale slot.
                    VarHandle.storeStoreFence();
                    string_toJavaString_.set(thisNode, toJavaStringNode__);
                    state_0 = state_0 | 0b100000 /* add-active doString(TruffleString, TruffleString.ToJavaStringNode) */;
                    state_0_.set(thisNode, state_0);
                    return JSToBigIntNode.JSPrimitiveToBigIntNode.doString(thisNode, stringValue, toJavaStringNode__);
                } else {
                    // The exception records both this inlined node and the host node as context
                    // for the unsupported value.
                    throw newUnsupportedSpecializationException(this, thisNode, objValue);
                }
            }
        }

        /**
         * Uncached variant. It has the same guard order as the inlined slow path but does no state
         * tracking, and uses the uncached TruffleString converter for strings.
         */
        @GeneratedBy(JSToBigIntNode.JSPrimitiveToBigIntNode.class)
        @DenyReplace
        private static final class Uncached extends JSToBigIntNode.JSPrimitiveToBigIntNode implements UnadoptableNode {

            @Override
            @TruffleBoundary
            public BigInt executeBigInt(Node thisNode, Object objValue) {
                if (objValue instanceof Boolean) {
                    boolean boolValue = (boolean) objValue;
                    return JSToBigIntNode.JSPrimitiveToBigIntNode.doBoolean(boolValue);
                } else if (objValue instanceof BigInt) {
                    BigInt bigInt = (BigInt) objValue;
                    if (!bigInt.isForeign()) {
                        return JSToBigIntNode.JSPrimitiveToBigIntNode.doBigInt(bigInt);
                    } else if ((bigInt.isForeign())) {
                        return JSToBigIntNode.JSPrimitiveToBigIntNode.doForeignBigInt(thisNode, bigInt);
                    }
                }
                if ((JSGuards.isNumber(objValue)) || JSGuards.isNumberLong(objValue)) {
                    return JSToBigIntNode.JSPrimitiveToBigIntNode.doNumber(thisNode, objValue);
                } else if ((JSGuards.isSymbol(objValue)) || JSGuards.isNullOrUndefined(objValue)) {
                    return JSToBigIntNode.JSPrimitiveToBigIntNode.doSymbolNullOrUndefined(thisNode, objValue);
                } else if (objValue instanceof TruffleString) {
                    TruffleString stringValue = (TruffleString) objValue;
                    return JSToBigIntNode.JSPrimitiveToBigIntNode.doString(thisNode, stringValue, TruffleString.ToJavaStringNode.getUncached());
                } else {
                    throw newUnsupportedSpecializationException(this, thisNode, objValue);
                }
            }
        }
    }

    /**
     * Holder for the inlinable coercion node. Its state layout is wider than the primitive node's,
     * because the number case is split into int, SafeInteger, long and double.
     */
    @GeneratedBy(JSToBigIntNode.CoercePrimitiveToBigIntNode.class)
    public static final class CoercePrimitiveToBigIntNodeGen {

    /**
     * Requires twelve state bits and two reference slots: index 1 holds the double converter and
     * index 2 the string converter.
     */
    @NeverDefault
    public static JSToBigIntNode.CoercePrimitiveToBigIntNode inline(@RequiredField(bits = 12, value = StateField.class) @RequiredField(value = ReferenceField.class, type = JSNumberToBigIntNode.class) @RequiredField(value = ReferenceField.class, type = TruffleString.ToJavaStringNode.class) InlineTarget target) {
        return new Inlined(target);
    }

        @GeneratedBy(JSToBigIntNode.CoercePrimitiveToBigIntNode.class)
        @DenyReplace
        private static final class Inlined extends JSToBigIntNode.CoercePrimitiveToBigIntNode implements UnadoptableNode {

            /**
             * state_0_ bits 0 to 8 mark the nine specializations. Bits 9 to 11 hold the
             * implicit-double cast id chosen when doDouble first activated.
             */
            private final StateField state_0_;
            private final ReferenceField<JSNumberToBigIntNode> double_numberToBigInt_;
            private final ReferenceField<TruffleString.ToJavaStringNode> string_toJavaString_;

            private Inlined(InlineTarget target) {
                assert target.getTargetClass().isAssignableFrom(JSToBigIntNode.CoercePrimitiveToBigIntNode.class);
                this.state_0_ = target.getState(0, 12);
                this.double_numberToBigInt_ = target.getReference(1, JSNumberToBigIntNode.class);
                this.string_toJavaString_ = target.getReference(2, TruffleString.ToJavaStringNode.class);
            }

            /**
             * Fast path. It walks the active specializations in declaration order. For doDouble,
             * it reuses the cast id stored in bits 9 to 11 both to test the input and to convert
             * it, so only the input type that was first seen, or types with that same cast, stay
             * on the fast path.
             */
            @Override
            public BigInt executeBigInt(Node thisNode, Object objValue) {
                int state_0 = state_0_.get(thisNode);
                // The mask covers only the nine specialization bits. The cast-id bits are set only
                // together with the doDouble bit, so excluding them does not change the result.
                if ((state_0 & 0b111111111) != 0 /* is-active doBoolean(boolean), doBigInt(BigInt), doForeignBigInt(BigInt), doInteger(int), doSafeInteger(SafeInteger), doLong(long), doDouble(double, JSNumberToBigIntNode), doSymbolNullOrUndefined(Object), doString(TruffleString, TruffleString.ToJavaStringNode) */) {
                    if ((state_0 & 0b1) != 0 /* is-active doBoolean(boolean) */ && objValue instanceof Boolean) {
                        boolean boolValue = (boolean) objValue;
                        return JSToBigIntNode.CoercePrimitiveToBigIntNode.doBoolean(boolValue);
                    }
                    // The same split as in the primitive node: one BigInt type test, then the
                    // isForeign flag routes to the local or foreign handler.
                    if ((state_0 & 0b110) != 0 /* is-active doBigInt(BigInt) || doForeignBigInt(BigInt) */ && objValue instanceof BigInt) {
                        BigInt bigInt = (BigInt) objValue;
                        if ((state_0 & 0b10) != 0 /* is-active doBigInt(BigInt) */ && !bigInt.isForeign()) {
                            return JSToBigIntNode.CoercePrimitiveToBigIntNode.doBigInt(bigInt);
                        }
                        if ((state_0 & 0b100) != 0 /* is-active doForeignBigInt(BigInt) */ && (bigInt.isForeign())) {
                            return JSToBigIntNode.CoercePrimitiveToBigIntNode.doForeignBigInt(bigInt);
                        }
                    }
                    if ((state_0 & 0b1000) != 0 /* is-active doInteger(int) */ && objValue instanceof Integer) {
                        int intValue = (int) objValue;
                        return JSToBigIntNode.CoercePrimitiveToBigIntNode.doInteger(intValue);
                    }
                    if ((state_0 & 0b10000) != 0 /* is-active doSafeInteger(SafeInteger) */ && objValue instanceof SafeInteger) {
                        SafeInteger safeIntegerValue = (SafeInteger) objValue;
                        return JSToBigIntNode.CoercePrimitiveToBigIntNode.doSafeInteger(safeIntegerValue);
                    }
                    if ((state_0 & 0b100000) != 0 /* is-active doLong(long) */ && objValue instanceof Long) {
                        long longValue = (long) objValue;
                        return JSToBigIntNode.CoercePrimitiveToBigIntNode.doLong(longValue);
                    }
                    // Example: if doDouble was activated with cast id 2, the state holds 2 << 9 =
                    // 1024 plus 64. Then (state & 0b111000000000) >>> 9 recovers 2 for both
                    // isImplicitDouble and asImplicitDouble.
                    if ((state_0 & 0b1000000) != 0 /* is-active doDouble(double, JSNumberToBigIntNode) */ && (JSTypesGen.isImplicitDouble((state_0 & 0b111000000000) >>> 9 /* extract-active doDouble(double, JSNumberToBigIntNode) */, objValue))) {
                        double doubleValue = JSTypesGen.asImplicitDouble((state_0 & 0b111000000000) >>> 9 /* extract-active doDouble(double, JSNumberToBigIntNode) */, objValue);
                        JSNumberToBigIntNode doubleNumberToBigIntNode__ = double_numberToBigInt_.get(thisNode);
                        // A null double converter means initialization is incomplete, and the call
                        // goes to the slow path.
                        if (doubleNumberToBigIntNode__ != null) {
                            return JSToBigIntNode.CoercePrimitiveToBigIntNode.doDouble(doubleValue, doubleNumberToBigIntNode__);
                        }
                    }
                    if ((state_0 & 0b10000000) != 0 /* is-active doSymbolNullOrUndefined(Object) */ && (((JSGuards.isSymbol(objValue)) || JSGuards.isNullOrUndefined(objValue)))) {
                        return JSToBigIntNode.CoercePrimitiveToBigIntNode.doSymbolNullOrUndefined(thisNode, objValue);
                    }
                    if ((state_0 & 0b100000000) != 0 /* is-active doString(TruffleString, TruffleString.ToJavaStringNode) */ && objValue instanceof TruffleString) {
                        TruffleString stringValue = (TruffleString) objValue;
                        TruffleString.ToJavaStringNode toJavaStringNode__ = string_toJavaString_.get(thisNode);
                        if (toJavaStringNode__ != null) {
                            return JSToBigIntNode.CoercePrimitiveToBigIntNode.doString(thisNode, stringValue, toJavaStringNode__);
                        }
                    }
                }
                // Invalidation is required before executeAndSpecialize adds bits, since compiled
                // code depends on them.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(thisNode, objValue);
            }

            /**
             * Slow path. It tests boolean, BigInt, Integer, SafeInteger, Long, implicit double,
             * symbol/null/undefined, then string. It records the first match in the host's state
             * and calls that handler, so the order here decides which specialization a value
             * activates.
             */
            private BigInt executeAndSpecialize(Node thisNode, Object objValue) {
                int state_0 = state_0_.get(thisNode);
                if (objValue instanceof Boolean) {
                    boolean boolValue = (boolean) objValue;
                    state_0 = state_0 | 0b1 /* add-active doBoolean(boolean) */;
                    state_0_.set(thisNode, state_0);
                    return JSToBigIntNode.CoercePrimitiveToBigIntNode.doBoolean(boolValue);
                }
                if (objValue instanceof BigInt) {
                    BigInt bigInt = (BigInt) objValue;
                    if (!bigInt.isForeign()) {
                        state_0 = state_0 | 0b10 /* add-active doBigInt(BigInt) */;
                        state_0_.set(thisNode, state_0);
                        return JSToBigIntNode.CoercePrimitiveToBigIntNode.doBigInt(bigInt);
                    } else if ((bigInt.isForeign())) {
                        state_0 = state_0 | 0b100 /* add-active doForeignBigInt(BigInt) */;
                        state_0_.set(thisNode, state_0);
                        return JSToBigIntNode.CoercePrimitiveToBigIntNode.doForeignBigInt(bigInt);
                    }
                }
                // Integer, SafeInteger and Long are tested before the implicit-double check. A
                // boxed Integer arriving first therefore activates doInteger and not doDouble.
                if (objValue instanceof Integer) {
                    int intValue = (int) objValue;
                    state_0 = state_0 | 0b1000 /* add-active doInteger(int) */;
                    state_0_.set(thisNode, state_0);
                    return JSToBigIntNode.CoercePrimitiveToBigIntNode.doInteger(intValue);
                }
                if (objValue instanceof SafeInteger) {
                    SafeInteger safeIntegerValue = (SafeInteger) objValue;
                    state_0 = state_0 | 0b10000 /* add-active doSafeInteger(SafeInteger) */;
                    state_0_.set(thisNode, state_0);
                    return JSToBigIntNode.CoercePrimitiveToBigIntNode.doSafeInteger(safeIntegerValue);
                }
                if (objValue instanceof Long) {
                    long longValue = (long) objValue;
                    state_0 = state_0 | 0b100000 /* add-active doLong(long) */;
                    state_0_.set(thisNode, state_0);
                    return JSToBigIntNode.CoercePrimitiveToBigIntNode.doLong(longValue);
                }
                // A zero result means the value has no implicit conversion to double. Any other
                // value is a cast id that is stored in bits 9 to 11 and reused by the fast path.
                int doubleTypeCast = JSTypesGen.specializeImplicitDouble(objValue);
                if (doubleTypeCast != 0 /* is-active doDouble(double, JSNumberToBigIntNode) */) {
                    double doubleValue = JSTypesGen.asImplicitDouble(doubleTypeCast, objValue);
                    // The double converter is created on first use and adopted under the host
                    // node, because this inlined node cannot parent children.
                    JSNumberToBigIntNode doubleNumberToBigIntNode__ = JSNumberToBigIntNodeGen.create();
                    doubleNumberToBigIntNode__ = thisNode.insert(doubleNumberToBigIntNode__);
                    Objects.requireNonNull(doubleNumberToBigIntNode__, "A specialization cache returned a default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns the default value.");
                    // The fence makes the converter visible before the doDouble bit and cast id
                    // that announce it.
                    VarHandle.storeStoreFence();
                    double_numberToBigInt_.set(thisNode, doubleNumberToBigIntNode__);
                    // The cast id is ORed in before the activation bit. Both land in a single
                    // state write, so readers see them together.
                    state_0 = state_0 | (doubleTypeCast << 9) /* set-active doDouble(double, JSNumberToBigIntNode) */;
                    state_0 = state_0 | 0b1000000 /* add-active doDouble(double, JSNumberToBigIntNode) */;
                    state_0_.set(thisNode, state_0);
                    return JSToBigIntNode.CoercePrimitiveToBigIntNode.doDouble(doubleValue, doubleNumberToBigIntNode__);
                }
                // Symbols, null and undefined are checked before strings, so they get their own
                // handler, which receives the host node and the raw value.
                if ((JSGuards.isSymbol(objValue)) || JSGuards.isNullOrUndefined(objValue)) {
                    state_0 = state_0 | 0b10000000 /* add-active doSymbolNullOrUndefined(Object) */;
                    state_0_.set(thisNode, state_0);
                    return JSToBigIntNode.CoercePrimitiveToBigIntNode.doSymbolNullOrUndefined(thisNode, objValue);
                } else if (objValue instanceof TruffleString) {
                    TruffleString stringValue = (TruffleString) objValue;
                    TruffleString.ToJavaStringNode toJavaStringNode__ = TruffleString.ToJavaStringNode.create();
                    toJavaStringNode__ = thisNode.insert(toJavaStringNode__);
                    Objects.requireNonNull(toJavaStringNode__, "A specialization cache returned a default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns the default value.");
                    VarHandle.storeStoreFence();
                    string_toJavaString_.set(thisNode, toJavaStringNode__);
                    state_0 = state_0 | 0b100000000 /* add-active doString(TruffleString, TruffleString.ToJavaStringNode) */;
                    state_0_.set(thisNode, state_0);
                    return JSToBigIntNode.CoercePrimitiveToBigIntNode.doString(thisNode, stringValue, toJavaStringNode__);
                } else {
                    // Values that match no guard end here; the exception records this node and the
                    // host node along with the value.
                    throw new UnsupportedSpecializationException(this, null, thisNode, objValue);
                }
            }
        }
    }
}
