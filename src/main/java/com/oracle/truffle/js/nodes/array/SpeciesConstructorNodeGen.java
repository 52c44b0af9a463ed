/*
 * Resolves a constructor for an object with a given default constructor by delegating to
 * SpeciesConstructorNode.doSpeciesConstructor, passing it three child nodes and two branch
 * profiles. executeAndSpecialize creates the children: one reads the constructor property, one
 * reads the species symbol, and one checks whether a value is a constructor. It then sets bit 0 of
 * state, and later calls reuse the children directly. Bits 1 and 2 of the same state int belong to
 * the two inlined branch profiles, so state changes must preserve them.
 */
package com.oracle.truffle.js.nodes.array;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.HostCompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.profiles.InlinedBranchProfile;
import com.oracle.truffle.js.nodes.access.PropertyGetNode;
import com.oracle.truffle.js.nodes.unary.IsConstructorNode;
import com.oracle.truffle.js.runtime.Symbol;
import com.oracle.truffle.js.runtime.builtins.JSFunctionObject;
import com.oracle.truffle.js.runtime.objects.JSDynamicObject;
import com.oracle.truffle.js.runtime.objects.JSObject;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(SpeciesConstructorNode.class)
public final class SpeciesConstructorNodeGen extends SpeciesConstructorNode {

    /**
     * Gives the inlined profiles write access to state, which is why that field is marked for
     * unsafe access.
     */
    private static final InlineSupport.StateField STATE_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state");
    /**
     * Each profile owns one bit: subUpdater(1, 1) is bit 1 and subUpdater(2, 1) is bit 2, leaving
     * bit 0 to mark the specialization.
     */
    private static final InlinedBranchProfile INLINED_DEFAULT_CONSTRUCTOR_BRANCH = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, STATE_UPDATER.subUpdater(1, 1)));
    private static final InlinedBranchProfile INLINED_ERROR_BRANCH = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, STATE_UPDATER.subUpdater(2, 1)));

    @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state;
    @Node.Child private PropertyGetNode getConstructorNode;
    @Node.Child private PropertyGetNode getSpeciesNode;
    @Node.Child private IsConstructorNode isConstructorNode;

    private SpeciesConstructorNodeGen() {
    }

    @Override
    @HostCompilerDirectives.InliningRoot
    public Object execute(JSDynamicObject arg, JSFunctionObject defaultConstructor) {
        int stateSnapshot = state;
        // The fast path needs bit 0 and all three children non-null; any null child sends the call
        // through executeAndSpecialize again.
        if ((stateSnapshot & 0b1) != 0 /* is-active cached(0) */) {
            PropertyGetNode getConstructorNode__ = this.getConstructorNode;
            if (getConstructorNode__ != null) {
                PropertyGetNode getSpeciesNode__ = this.getSpeciesNode;
                if (getSpeciesNode__ != null) {
                    IsConstructorNode isConstructorNode__ = this.isConstructorNode;
                    if (isConstructorNode__ != null) {
                        return SpeciesConstructorNode.doSpeciesConstructor(arg, defaultConstructor, this, getConstructorNode__, getSpeciesNode__, isConstructorNode__, INLINED_DEFAULT_CONSTRUCTOR_BRANCH, INLINED_ERROR_BRANCH);
                    }
                }
            }
        }
        // Invalidates compiled code before children are inserted and state changes.
        CompilerDirectives.transferToInterpreterAndInvalidate();
        return executeAndSpecialize(arg, defaultConstructor);
    }

    private Object executeAndSpecialize(JSDynamicObject arg, JSFunctionObject defaultConstructor) {
        int stateSnapshot = state;
        // Specialization 1 (cached)
        PropertyGetNode getConstructorNode__ = insert(PropertyGetNode.create(JSObject.CONSTRUCTOR, getJSContext()));
        // The null check rejects a null factory result, since a null child is what execute treats
        // as uninitialized.
        Objects.requireNonNull(getConstructorNode__, "A specialization cache returned a default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns the default value.");
        // Each fence ensures the inserted child is fully built before it becomes visible in its
        // field to threads running execute.
        VarHandle.storeStoreFence();
        this.getConstructorNode = getConstructorNode__;
        PropertyGetNode getSpeciesNode__ = insert(PropertyGetNode.create(Symbol.SYMBOL_SPECIES, getJSContext()));
        Objects.requireNonNull(getSpeciesNode__, "A specialization cache returned a default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns the default value.");
        VarHandle.storeStoreFence();
        this.getSpeciesNode = getSpeciesNode__;
        IsConstructorNode isConstructorNode__ = insert(IsConstructorNode.create());
        Objects.requireNonNull(isConstructorNode__, "A specialization cache returned a default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns the default value.");
        VarHandle.storeStoreFence();
        this.isConstructorNode = isConstructorNode__;
        // OR-ing into the snapshot keeps any profile bits 1 and 2 that were set at entry.
        stateSnapshot = stateSnapshot | 0b1 /* add cached(0) */;
        state = stateSnapshot;
        // Uses the local references just created rather than rereading the fields.
        return SpeciesConstructorNode.doSpeciesConstructor(arg, defaultConstructor, this, getConstructorNode__, getSpeciesNode__, isConstructorNode__, INLINED_DEFAULT_CONSTRUCTOR_BRANCH, INLINED_ERROR_BRANCH);
    }

    @NeverDefault
    public static SpeciesConstructorNode create() {
        return new SpeciesConstructorNodeGen();
    }

}
