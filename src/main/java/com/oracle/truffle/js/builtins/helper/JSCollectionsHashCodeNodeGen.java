/*
 * Computes an int hash code for a value used as a collection key, choosing a method by runtime
 * type: int, implicit double, TruffleString, JSDynamicObject, Boolean, Symbol, BigInt, foreign
 * object with interop identity, or any other value. Bits in state_0_ record which cases have been
 * seen. execute tries only those cases and, on a miss, invalidates compiled code and lets
 * executeAndSpecialize pick the first matching case, record it and compute the hash. Foreign
 * objects first use a linked chain of up to 5 receiver-specific InteropLibrary entries and then
 * switch for good to the uncached library, dropping the chain. The Uncached singleton applies the
 * same case order without any state.
 */
package com.oracle.truffle.js.builtins.helper;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.HostCompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.interop.InteropLibrary;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.EncapsulatingNodeReference;
import com.oracle.truffle.api.nodes.ExplodeLoop;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.UnadoptableNode;
import com.oracle.truffle.api.strings.TruffleString;
import com.oracle.truffle.js.nodes.JSGuards;
import com.oracle.truffle.js.nodes.JSTypesGen;
import com.oracle.truffle.js.runtime.BigInt;
import com.oracle.truffle.js.runtime.Symbol;
import com.oracle.truffle.js.runtime.objects.JSDynamicObject;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(JSCollectionsHashCodeNode.class)
public final class JSCollectionsHashCodeNodeGen extends JSCollectionsHashCodeNode {

    /**
     * Provides the volatile read and compareAndSet that executeAndSpecialize uses to prepend chain
     * entries without locking.
     */
    static final InlineSupport.ReferenceField<JSCollectionsHashCodeNodeGen.ForeignObjectData> FOREIGN_OBJECT_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "foreignObject0_cache",
                    JSCollectionsHashCodeNodeGen.ForeignObjectData.class);
    private static final Uncached UNCACHED = new Uncached();
    private static final LibraryFactory<InteropLibrary> INTEROP_LIBRARY = LibraryFactory.resolve(InteropLibrary.class);

    /**
     * Bit layout: 0 int, 1 double, 2 string, 3 JS object, 4 boolean, 5 symbol, 6 BigInt, 7 cached
     * foreign chain, 8 uncached foreign, 9 other, 10-12 the implicit double type code.
     */
    @CompilerDirectives.CompilationFinal private int state_0_;
    @Node.Child private TruffleString.HashCodeNode stringHashCodeNode_;
    /**
     * Head of the foreign-object chain, with the newest entry first; it is set to null once the
     * uncached foreign case takes over.
     */
    @Node.Child @InlineSupport.UnsafeAccessedField private JSCollectionsHashCodeNodeGen.ForeignObjectData foreignObject0_cache;

    private JSCollectionsHashCodeNodeGen() {
    }

    /**
     * Returns true only if no case that is not yet active would claim the value, so doOther never
     * takes a value that deserves its own case. An implicit double is claimed unless doDouble is
     * active with all three type-code bits set. A foreign object counts only if the uncached
     * library reports identity for it.
     */
    private boolean fallbackGuard(int state, Object value) {
        if ((((state & 0b10) != 0 /* is-active doDouble(double) */ && (state & 0b1110000000000) == 0b1110000000000 /* only-active doDouble(double) */) || !JSTypesGen.isImplicitDouble(value))) {
            if ((state & 0b100) == 0 /* is-not doString(TruffleString, HashCodeNode) */ && value instanceof TruffleString) {
                return false;
            }
            if ((state & 0b1000) == 0 /* is-not doJSObject(JSDynamicObject) */ && value instanceof JSDynamicObject) {
                return false;
            }
            if ((state & 0b10000) == 0 /* is-not doBoolean(boolean) */ && value instanceof Boolean) {
                return false;
            }
            if ((state & 0b100000) == 0 /* is-not doSymbol(Symbol) */ && value instanceof Symbol) {
                return false;
            }
            if ((state & 0b1000000) == 0 /* is-not doBigInt(BigInt) */ && value instanceof BigInt) {
                return false;
            }
            if ((state & 0b100000000) == 0 /* is-not doForeignObject(Object, InteropLibrary) */ && (JSGuards.isForeignObject(value)) && INTEROP_LIBRARY.getUncached().hasIdentity(value)) {
                return false;
            }
            return true;
        }
        return false;
    }

    @HostCompilerDirectives.InliningRoot
    @ExplodeLoop
    @Override
    public int execute(Object value) {
        int state = state_0_;
        // Bits 0-9 cover every case, so a state with none of them set goes straight to
        // specializing.
        if ((state & 0b1111111111) != 0 /* is-active doInt(int) || doDouble(double) || doString(TruffleString, HashCodeNode) || doJSObject(JSDynamicObject) || doBoolean(boolean) || doSymbol(Symbol) || doBigInt(BigInt) || doForeignObject(Object, InteropLibrary) || doOther(Object) */) {
            if ((state & 0b1) != 0 /* is-active doInt(int) */ && value instanceof Integer) {
                int valueInt = (int) value;
                return JSCollectionsHashCodeNode.doInt(valueInt);
            }
            // The stored 3-bit type code limits which source types this fast check accepts; a
            // value whose type is not yet recorded fails here and widens the code on
            // respecializing.
            if ((state & 0b10) != 0 /* is-active doDouble(double) */ && JSTypesGen.isImplicitDouble((state & 0b1110000000000) >>> 10 /* extract-active doDouble(double) */, value)) {
                double valueDouble = JSTypesGen.asImplicitDouble((state & 0b1110000000000) >>> 10 /* extract-active doDouble(double) */, value);
                return JSCollectionsHashCodeNode.doDouble(valueDouble);
            }
            if ((state & 0b100) != 0 /* is-active doString(TruffleString, HashCodeNode) */ && value instanceof TruffleString) {
                TruffleString valueCast3 = (TruffleString) value;
                TruffleString.HashCodeNode stringHashCodeNodeValue_ = this.stringHashCodeNode_;
                // A null field means the node is not yet published, so the call falls through to
                // specializing instead of using it.
                if (stringHashCodeNodeValue_ != null) {
                    return JSCollectionsHashCodeNode.doString(valueCast3, stringHashCodeNodeValue_);
                }
            }
            if ((state & 0b1000) != 0 /* is-active doJSObject(JSDynamicObject) */ && value instanceof JSDynamicObject) {
                JSDynamicObject valueCast4 = (JSDynamicObject) value;
                return JSCollectionsHashCodeNode.doJSObject(valueCast4);
            }
            if ((state & 0b10000) != 0 /* is-active doBoolean(boolean) */ && value instanceof Boolean) {
                boolean valueBoolean = (boolean) value;
                return JSCollectionsHashCodeNode.doBoolean(valueBoolean);
            }
            if ((state & 0b100000) != 0 /* is-active doSymbol(Symbol) */ && value instanceof Symbol) {
                Symbol valueCast6 = (Symbol) value;
                return JSCollectionsHashCodeNode.doSymbol(valueCast6);
            }
            if ((state & 0b1000000) != 0 /* is-active doBigInt(BigInt) */ && value instanceof BigInt) {
                BigInt valueCast7 = (BigInt) value;
                return JSCollectionsHashCodeNode.doBigInt(valueCast7);
            }
            // Bits 7, 8 and 9 are grouped here so that values which are none of the simple types
            // skip these three checks at once.
            if ((state & 0b1110000000) != 0 /* is-active doForeignObject(Object, InteropLibrary) || foreignObject1Boundary(int, Object) */) {
                if ((state & 0b10000000) != 0 /* is-active doForeignObject(Object, InteropLibrary) */) {
                    // Walks the chain. accepts confirms that the entry's library fits this
                    // receiver, and the foreign and identity guards are checked again on each
                    // call.
                    for (JSCollectionsHashCodeNodeGen.ForeignObjectData s8_ = foreignObject0_cache; s8_ != null; s8_ = s8_.next) {
                        if (s8_.interop.accepts(value) && JSGuards.isForeignObject(value)) {
                            if (s8_.interop.hasIdentity(value)) {
                                return JSCollectionsHashCodeNode.doForeignObject(value, s8_.interop);
                            }
                        }
                    }
                }
                if ((state & 0b100000000) != 0 /* is-active doForeignObject(Object, InteropLibrary) */) {
                    // This node is marked as the current encapsulating node while the uncached
                    // library runs, so interop calls made without a node in the tree are
                    // attributed to this one.
                    EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                    Node prev_ = encapsulating_.set(this);
                    try {
                        if (JSGuards.isForeignObject(value)) {
                            InteropLibrary interopLibrary = INTEROP_LIBRARY.getUncached();
                            if (interopLibrary.hasIdentity(value)) {
                                return foreignObject1Boundary(state, value);
                            }
                        }
                    } finally {
                        encapsulating_.set(prev_);
                    }
                }
                // A value that reaches this point but fails fallbackGuard belongs to a case not
                // yet active, so it falls through to respecializing.
                if ((state & 0b1000000000) != 0 /* is-active doOther(Object) */ && fallbackGuard(state, value)) {
                    return JSCollectionsHashCodeNode.doOther(value);
                }
            }
        }
        CompilerDirectives.transferToInterpreterAndInvalidate();
        return executeAndSpecialize(value);
    }

    @CompilerDirectives.TruffleBoundary
    private int foreignObject1Boundary(int state, Object value) {
        InteropLibrary interopLibrary = INTEROP_LIBRARY.getUncached();
        return JSCollectionsHashCodeNode.doForeignObject(value, interopLibrary);
    }

    private int executeAndSpecialize(Object value) {
        int state = state_0_;
        // Order matters: a value is tested against the cases in this sequence and takes the first
        // match, so an Integer never reaches the double case.
        if ((value instanceof Integer)) {
            int valueInt = (int) value;
            state = state_0_ = state | 0b1 /* add-active doInt(int) */;
            return JSCollectionsHashCodeNode.doInt(valueInt);
        }
        int s2_ = JSTypesGen.specializeImplicitDouble(value);
        if (s2_ != 0) {
            double valueDouble = (double) JSTypesGen.asImplicitDouble(s2_, value);
            // The nonzero type code is stored in bits 10-12 next to the doDouble bit; for example,
            // code 0b001 gives state | 0b10000000000 | 0b10, and execute reads it back with (state
            // & 0b1110000000000) >>> 10.
            state = state_0_ = state | s2_ << 10 /* set-active doDouble(double) */ | 0b10 /* add-active doDouble(double) */;
            return JSCollectionsHashCodeNode.doDouble(valueDouble);
        } else if ((value instanceof TruffleString)) {
            TruffleString valueCast3 = (TruffleString) value;
            // The string hash node is created, adopted, fenced and published before bit 2 is set,
            // the same ordering used for the interop library.
            TruffleString.HashCodeNode stringHashCodeNodeValue_ = (TruffleString.HashCodeNode) this.insert((TruffleString.HashCodeNode.create()));
            Objects.requireNonNull(stringHashCodeNodeValue_, "A specialization cache returned a default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns the default value.");
            VarHandle.storeStoreFence();
            this.stringHashCodeNode_ = stringHashCodeNodeValue_;
            state = state_0_ = state | 0b100 /* add-active doString(TruffleString, HashCodeNode) */;
            return JSCollectionsHashCodeNode.doString(valueCast3, stringHashCodeNodeValue_);
        } else if ((value instanceof JSDynamicObject)) {
            JSDynamicObject valueCast4 = (JSDynamicObject) value;
            state = state_0_ = state | 0b1000 /* add-active doJSObject(JSDynamicObject) */;
            return JSCollectionsHashCodeNode.doJSObject(valueCast4);
        } else if ((value instanceof Boolean)) {
            boolean valueBoolean = (boolean) value;
            state = state_0_ = state | 0b10000 /* add-active doBoolean(boolean) */;
            return JSCollectionsHashCodeNode.doBoolean(valueBoolean);
        } else if ((value instanceof Symbol)) {
            Symbol valueCast6 = (Symbol) value;
            state = state_0_ = state | 0b100000 /* add-active doSymbol(Symbol) */;
            return JSCollectionsHashCodeNode.doSymbol(valueCast6);
        } else if ((value instanceof BigInt)) {
            BigInt valueCast7 = (BigInt) value;
            state = state_0_ = state | 0b1000000 /* add-active doBigInt(BigInt) */;
            return JSCollectionsHashCodeNode.doBigInt(valueCast7);
        }
        // The cached chain is tried only while bit 8 is clear; once the uncached case is active,
        // this node never builds cache entries again.
        if ((state & 0b100000000) == 0 /* doForeignObject(Object, InteropLibrary) */) {
            while (true) {
                int interopCacheCounter_ = 0;
                // The head is read with volatile semantics and kept as originalChain, so that
                // compareAndSet can detect a head changed by another thread.
                JSCollectionsHashCodeNodeGen.ForeignObjectData s8_ = FOREIGN_OBJECT_CACHE_UPDATER.getVolatile(this);
                JSCollectionsHashCodeNodeGen.ForeignObjectData originalChain = s8_;
                // Counts the entries passed over, so the counter equals the chain length when
                // nothing matches.
                while (s8_ != null && !(s8_.interop.accepts(value) && JSGuards.isForeignObject(value) && s8_.interop.hasIdentity(value))) {
                    interopCacheCounter_++;
                    s8_ = s8_.next;
                }
                if (s8_ == null) {
                    if ((JSGuards.isForeignObject(value))) {
                        InteropLibrary interopLibrary = this.insert(INTEROP_LIBRARY.create((value)));
                        if (interopLibrary.hasIdentity(value)) {
                            // Caps the chain at 5 entries; with 5 already present, a sixth
                            // distinct receiver leaves s8_ null and moves on to the uncached case.
                            if (interopCacheCounter_ < 5) {
                                s8_ = this.insert(new JSCollectionsHashCodeNodeGen.ForeignObjectData(originalChain));
                                Objects.requireNonNull(s8_.insert(interopLibrary), "A specialization cache returned a default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns the default value.");
                                s8_.interop = interopLibrary;
                                // Another thread replaced the head, so the lookup restarts from
                                // the new head instead of dropping that thread's entry.
                                if (!FOREIGN_OBJECT_CACHE_UPDATER.compareAndSet(this, originalChain, s8_)) {
                                    continue;
                                }
                                state = state_0_ = state | 0b10000000 /* add-active doForeignObject(Object, InteropLibrary) */;
                            }
                        }
                    }
                }
                // Reached both for an existing matching entry and for a newly added one; state_0_
                // is written only if bit 7 was not yet set.
                if (s8_ != null) {
                    int oldState_ = state;
                    state |= 0b10000000 /* add-active doForeignObject(Object, InteropLibrary) */;
                    if (oldState_ != state) {
                        state_0_ = state;
                    }
                    return JSCollectionsHashCodeNode.doForeignObject(value, s8_.interop);
                }
                // No entry could be found or added, either because the value is not a foreign
                // object with identity or because the chain is full.
                break;
            }
        }
        InteropLibrary interopLibrary = null;
        EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
        Node prev_ = encapsulating_.set(this);
        try {
            if ((JSGuards.isForeignObject(value))) {
                interopLibrary = INTEROP_LIBRARY.getUncached();
                if (interopLibrary.hasIdentity(value)) {
                    // The chain is cleared and bit 7 is swapped for bit 8 (mask 0xffffff7f); for
                    // example, state 0b10000000 becomes 0b100000000, so execute stops walking the
                    // chain.
                    foreignObject0_cache = null;
                    state = state_0_ = (state & 0xffffff7f /* remove-active doForeignObject(Object, InteropLibrary) */) | 0b100000000 /* add-active doForeignObject(Object, InteropLibrary) */;
                    return JSCollectionsHashCodeNode.doForeignObject(value, interopLibrary);
                }
            }
        } finally {
            encapsulating_.set(prev_);
        }
        // Reached for any value that matched no earlier case, including foreign objects without
        // identity.
        state = state_0_ = state | 0b1000000000 /* add-active doOther(Object) */;
        return JSCollectionsHashCodeNode.doOther(value);
    }

    @NeverDefault
    public static JSCollectionsHashCodeNode create() {
        return new JSCollectionsHashCodeNodeGen();
    }

    @NeverDefault
    public static JSCollectionsHashCodeNode getUncached() {
        return UNCACHED;
    }

    @GeneratedBy(JSCollectionsHashCodeNode.class)
    @DenyReplace
    private static final class ForeignObjectData extends Node implements DSLSupport.SpecializationDataNode {

        /**
         * Points to the entry that was the head when this one was added, so each new entry is
         * prepended.
         */
        @Node.Child JSCollectionsHashCodeNodeGen.ForeignObjectData next;
        @Node.Child InteropLibrary interop;

        ForeignObjectData(JSCollectionsHashCodeNodeGen.ForeignObjectData next) {
            this.next = next;
        }
    }

    @GeneratedBy(JSCollectionsHashCodeNode.class)
    @DenyReplace
    private static final class Uncached extends JSCollectionsHashCodeNode implements UnadoptableNode {

        @CompilerDirectives.TruffleBoundary
        @Override
        public int execute(Object value) {
            if ((value instanceof Integer)) {
                int valueInt = (int) value;
                return JSCollectionsHashCodeNode.doInt(valueInt);
            }
            // Without a stored type code, this check accepts any implicit double type, in the same
            // order as the cached node.
            if (JSTypesGen.isImplicitDouble(value)) {
                double valueDouble = (double) JSTypesGen.asImplicitDouble(value);
                return JSCollectionsHashCodeNode.doDouble(valueDouble);
            }
            if ((value instanceof TruffleString)) {
                TruffleString valueCast3 = (TruffleString) value;
                return JSCollectionsHashCodeNode.doString(valueCast3, TruffleString.HashCodeNode.getUncached());
            }
            if ((value instanceof JSDynamicObject)) {
                JSDynamicObject valueCast4 = (JSDynamicObject) value;
                return JSCollectionsHashCodeNode.doJSObject(valueCast4);
            }
            if ((value instanceof Boolean)) {
                boolean valueBoolean = (boolean) value;
                return JSCollectionsHashCodeNode.doBoolean(valueBoolean);
            }
            if ((value instanceof Symbol)) {
                Symbol valueCast6 = (Symbol) value;
                return JSCollectionsHashCodeNode.doSymbol(valueCast6);
            }
            if ((value instanceof BigInt)) {
                BigInt valueCast7 = (BigInt) value;
                return JSCollectionsHashCodeNode.doBigInt(valueCast7);
            }
            // The library is looked up for this specific value, both for the identity check and
            // for the hash call.
            if ((JSGuards.isForeignObject(value)) && INTEROP_LIBRARY.getUncached((value)).hasIdentity(value)) {
                return JSCollectionsHashCodeNode.doForeignObject(value, INTEROP_LIBRARY.getUncached((value)));
            }
            return JSCollectionsHashCodeNode.doOther(value);
        }

    }
}
