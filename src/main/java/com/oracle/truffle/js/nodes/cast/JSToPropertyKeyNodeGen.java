/*
 * Converts an arbitrary value to a property key by dispatching on its runtime type: TruffleStrings
 * and Symbols each go to their own handler, and every other value goes through a to-primitive and
 * to-string path. Bits in state_0_ record which cases have been seen, so execute tests only those
 * cases and, on a miss, leaves compiled code and calls executeAndSpecialize to enable the matching
 * case. The nested wrapper node evaluates an operand node first and hands its result to a
 * conversion node it creates on first use.
 */
package com.oracle.truffle.js.nodes.cast;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.HostCompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.profiles.InlinedConditionProfile;
import com.oracle.truffle.api.strings.TruffleString;
import com.oracle.truffle.js.nodes.JSGuards;
import com.oracle.truffle.js.nodes.JavaScriptNode;
import com.oracle.truffle.js.runtime.Symbol;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(JSToPropertyKeyNode.class)
public final class JSToPropertyKeyNodeGen extends JSToPropertyKeyNode {

    /**
     * state_0_ is shared: bits 0 to 2 mark the active cases, while subUpdater(3, 2) gives bits 3
     * and 4 to the inlined condition profile passed to doOther, so both live in one int.
     */
    private static final InlineSupport.StateField STATE_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
    private static final InlinedConditionProfile INLINED_OTHER_IS_SYMBOL = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_UPDATER.subUpdater(3, 2)));

    /**
     * Compiled code treats these bits as constants, so any change must be preceded by leaving
     * compiled code and invalidating it, as execute does before specializing.
     */
    @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;

    @Node.Child private JSToPrimitiveNode otherToPrimitiveNode;
    @Node.Child private JSToStringNode otherToStringNode;

    private JSToPropertyKeyNodeGen() {
    }

    @HostCompilerDirectives.InliningRoot
    @Override
    public Object execute(Object value) {
        int state_0 = state_0_;
        // Zero means no case is active yet, as on the very first call, so control goes straight to
        // specialization.
        if ((state_0 & 0b111) != 0 /* is-active doTString(TruffleString), doSymbol(Symbol), doOther(Object, JSToPrimitiveNode, JSToStringNode, InlinedConditionProfile) */) {
            if ((state_0 & 0b1) != 0 /* is-active doTString(TruffleString) */) {
                if (value instanceof TruffleString) {
                    TruffleString valueCast = (TruffleString) value;
                    return doTString(valueCast);
                }
            }
            if ((state_0 & 0b10) != 0 /* is-active doSymbol(Symbol) */) {
                if (value instanceof Symbol) {
                    Symbol valueCast1 = (Symbol) value;
                    return doSymbol(valueCast1);
                }
            }
            if ((state_0 & 0b100) != 0 /* is-active doOther(Object, JSToPrimitiveNode, JSToStringNode, InlinedConditionProfile) */) {
                JSToPrimitiveNode otherToPrimitiveNode__ = this.otherToPrimitiveNode;
                // The child fields are checked for null as well as the state bit, because the bit
                // is set only after both children have been stored.
                if (otherToPrimitiveNode__ != null) {
                    JSToStringNode otherToStringNode__ = this.otherToStringNode;
                    if (otherToStringNode__ != null) {
                        // Excluding symbols keeps this case disjoint from doSymbol, so a Symbol
                        // never reaches doOther.
                        if (!(JSGuards.isSymbol(value))) {
                            return doOther(value, otherToPrimitiveNode__, otherToStringNode__, INLINED_OTHER_IS_SYMBOL);
                        }
                    }
                }
            }
        }
        // Reached when no active case fits; for example, with state 0b1 and a Symbol argument,
        // this invalidates compiled code and specialization adds bit 0b10.
        CompilerDirectives.transferToInterpreterAndInvalidate();
        return executeAndSpecialize(value);
    }

    private Object executeAndSpecialize(Object value) {
        int state_0 = state_0_;
        if (value instanceof TruffleString) {
            TruffleString valueCast = (TruffleString) value;
            state_0 = state_0_ = state_0 | 0b1 /* add-active doTString(TruffleString) */;
            return doTString(valueCast);
        }
        if (value instanceof Symbol) {
            Symbol valueCast1 = (Symbol) value;
            state_0 = state_0_ = state_0 | 0b10 /* add-active doSymbol(Symbol) */;
            return doSymbol(valueCast1);
        }
        {
            // The same guard as the fast path, so the children are created only for values doOther
            // accepts.
            if (!(JSGuards.isSymbol(value))) {
                JSToPrimitiveNode otherToPrimitiveNode__ = this.insert(JSToPrimitiveNode.create());
                Objects.requireNonNull(otherToPrimitiveNode__, "A specialization cache returned a default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns the default value.");
                // The fence orders the child's initialization before its publication in the field,
                // so a thread that reads the field in execute sees a fully built node.
                VarHandle.storeStoreFence();
                this.otherToPrimitiveNode = otherToPrimitiveNode__;
                JSToStringNode otherToStringNode__ = this.insert(JSToStringNode.create());
                Objects.requireNonNull(otherToStringNode__, "A specialization cache returned a default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns the default value.");
                VarHandle.storeStoreFence();
                this.otherToStringNode = otherToStringNode__;
                // The doOther bit is set only after both children are stored, which is what lets
                // the fast path rely on them.
                state_0 = state_0_ = state_0 | 0b100 /* add-active doOther(Object, JSToPrimitiveNode, JSToStringNode, InlinedConditionProfile) */;
                return doOther(value, otherToPrimitiveNode__, otherToStringNode__, INLINED_OTHER_IS_SYMBOL);
            }
        }
        // Reached only if the value is neither a TruffleString nor a Symbol yet JSGuards.isSymbol
        // still accepts it.
        throw new UnsupportedSpecializationException(this, null, value);
    }

    @NeverDefault
    public static JSToPropertyKeyNode create() {
        // Each call builds a fresh node with all state bits clear, so its first execution always
        // goes through specialization.
        return new JSToPropertyKeyNodeGen();
    }

    @GeneratedBy(JSToPropertyKeyNode.JSToPropertyKeyWrapperNode.class)
    public static final class JSToPropertyKeyWrapperNodeGen extends JSToPropertyKeyWrapperNode {

        /**
         * A single bit here: zero until the first execution, after which doDefault is the only
         * case.
         */
        @CompilerDirectives.CompilationFinal private int state_0_;

        @Node.Child private JSToPropertyKeyNode toPropertyKeyNode;

        private JSToPropertyKeyWrapperNodeGen(JavaScriptNode operand) {
            super(operand);
        }

        @HostCompilerDirectives.InliningRoot
        @Override
        public Object execute(VirtualFrame frameValue) {
            int state_0 = state_0_;
            // The operand is evaluated before the state check, so it runs exactly once on both the
            // fast and the slow path.
            Object operandValue_ = this.operandNode.execute(frameValue);
            if (state_0 != 0 /* === doDefault(Object, JSToPropertyKeyNode) */) {
                JSToPropertyKeyNode toPropertyKeyNode__ = this.toPropertyKeyNode;
                // The null check covers a state bit that is set while the child field is not yet
                // visible.
                if (toPropertyKeyNode__ != null) {
                    return JSToPropertyKeyNode.JSToPropertyKeyWrapperNode.doDefault(operandValue_, toPropertyKeyNode__);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(operandValue_);
        }

        @HostCompilerDirectives.InliningRoot
        @Override
        public void executeVoid(VirtualFrame frameValue) {
            // The result is discarded, but the operand and the property-key conversion still run
            // in full.
            this.execute(frameValue);
        }

        private Object executeAndSpecialize(Object operandValue) {
            int state_0 = state_0_;
            {
                // The conversion node is created on the first execution and adopted as a child
                // before it is used.
                JSToPropertyKeyNode toPropertyKeyNode__ = this.insert(JSToPropertyKeyNode.create());
                Objects.requireNonNull(toPropertyKeyNode__, "A specialization cache returned a default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns the default value.");
                VarHandle.storeStoreFence();
                this.toPropertyKeyNode = toPropertyKeyNode__;
                state_0 = state_0_ = state_0 | 0b1 /* add-active doDefault(Object, JSToPropertyKeyNode) */;
                return JSToPropertyKeyNode.JSToPropertyKeyWrapperNode.doDefault(operandValue, toPropertyKeyNode__);
            }
        }

        @NeverDefault
        public static JSToPropertyKeyWrapperNode create(JavaScriptNode operand) {
            return new JSToPropertyKeyWrapperNodeGen(operand);
        }

    }
}
