/*
 * Builds the four child nodes this setter needs the first time it runs, then passes every call to
 * the inherited setValue along with those children and two inlined profiles. Bit 0 of state_0_
 * records that all four children are in place. Until that bit is set, a call leaves compiled code,
 * invalidates it and runs executeAndSpecialize. The two profiles keep their bits in the same int
 * as that flag. Code outside the class gets instances only through create, since the constructor
 * is private.
 */
package com.oracle.truffle.js.nodes.access;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.HostCompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.profiles.InlinedBranchProfile;
import com.oracle.truffle.api.profiles.InlinedConditionProfile;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;

@GeneratedBy(SetterThatIgnoresPrototypePropertiesNode.class)
public final class SetterThatIgnoresPrototypePropertiesNodeGen extends SetterThatIgnoresPrototypePropertiesNode {

    /**
     * Updater over state_0_, so inlined profiles store their state in this node's int rather than
     * in fields of their own.
     */
    private static final InlineSupport.StateField STATE_0_SetterThatIgnoresPrototypePropertiesNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
    /**
     * One bit starting at bit 1, which leaves bit 0 free for the specialization flag.
     */
    private static final InlinedBranchProfile INLINED_ERROR_PROFILE_ = InlinedBranchProfile.inline(com.oracle.truffle.api.dsl.InlineSupport.InlineTarget.create(InlinedBranchProfile.class, STATE_0_SetterThatIgnoresPrototypePropertiesNode_UPDATER.subUpdater(1, 1)));
    /**
     * Two bits starting at bit 2, so the layout is flag at bit 0, error profile at bit 1 and
     * condition profile at bits 2 and 3, with no overlap.
     */
    private static final InlinedConditionProfile INLINED_HAS_OWN_PROPERTY_PROFILE_ = InlinedConditionProfile.inline(com.oracle.truffle.api.dsl.InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_0_SetterThatIgnoresPrototypePropertiesNode_UPDATER.subUpdater(2, 2)));

    @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
    @Node.Child private IsObjectNode isObjectNode_;
    @Node.Child private HasPropertyCacheNode hasOwnPropertyNode_;
    @Node.Child private CreateDataPropertyNode createPropertyNode_;
    @Node.Child private PropertySetNode setPropertyNode_;

    private SetterThatIgnoresPrototypePropertiesNodeGen(Object propertyKey) {
        super(propertyKey);
    }

    @Override
    @HostCompilerDirectives.InliningRoot
    public void executeWithHomeAndValue(Object home, Object target, Object value) {
        int state_0 = state_0_;
        // The fast path needs the flag bit and all four children to be non-null. The flag is set
        // only after every child is stored.
        if ((state_0 & 0b1) != 0 && isObjectNode_ != null && hasOwnPropertyNode_ != null && createPropertyNode_ != null && setPropertyNode_ != null) {
            setValue(home, target, value, isObjectNode_, hasOwnPropertyNode_, createPropertyNode_, setPropertyNode_, INLINED_ERROR_PROFILE_, INLINED_HAS_OWN_PROPERTY_PROFILE_);
            return;
        }
        {
            // Leaves compiled code and invalidates it, so the later change to state_0_ is seen
            // when the code compiles again.
            com.oracle.truffle.api.CompilerDirectives.transferToInterpreterAndInvalidate();
            executeAndSpecialize(home, target, value);
            return;
        }
    }

    private void executeAndSpecialize(Object home, Object target, Object value) {
        int state_0 = state_0_;
        // insert adopts the new node as a child of this node before it is published in the field.
        IsObjectNode isObjectNode__ = (IsObjectNode) super.insert((IsObjectNode.create()));
        if (isObjectNode__ == null) {
            throw new NullPointerException("A specialization cache returned a default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns the default value.");
        }
        // The fence keeps the child's initialization ahead of the field write, so a thread reading
        // the field without a lock sees a fully built node.
        VarHandle.storeStoreFence();
        this.isObjectNode_ = isObjectNode__;
        HasPropertyCacheNode hasOwnPropertyNode__ = (HasPropertyCacheNode) super.insert((HasPropertyCacheNode.create(propertyKey, getJSContext(), true)));
        if (hasOwnPropertyNode__ == null) {
            throw new NullPointerException("A specialization cache returned a default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns the default value.");
        }
        VarHandle.storeStoreFence();
        this.hasOwnPropertyNode_ = hasOwnPropertyNode__;
        CreateDataPropertyNode createPropertyNode__ = (CreateDataPropertyNode) super.insert((CreateDataPropertyNode.create(getJSContext(), propertyKey)));
        if (createPropertyNode__ == null) {
            throw new NullPointerException("A specialization cache returned a default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns the default value.");
        }
        VarHandle.storeStoreFence();
        this.createPropertyNode_ = createPropertyNode__;
        PropertySetNode setPropertyNode__ = (PropertySetNode) super.insert((PropertySetNode.create(propertyKey, false, getJSContext(), true)));
        if (setPropertyNode__ == null) {
            throw new NullPointerException("A specialization cache returned a default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns the default value.");
        }
        VarHandle.storeStoreFence();
        this.setPropertyNode_ = setPropertyNode__;
        // The flag is raised only after all four fields are written, so the fast path never sees a
        // partly built set.
        state_0 = state_0 | 0b1;
        state_0_ = state_0;
        // Runs the first call with the local references just built rather than reading the fields
        // again.
        setValue(home, target, value, isObjectNode__, hasOwnPropertyNode__, createPropertyNode__, setPropertyNode__, INLINED_ERROR_PROFILE_, INLINED_HAS_OWN_PROPERTY_PROFILE_);
    }

    @NeverDefault
    public static SetterThatIgnoresPrototypePropertiesNode create(Object propertyKey) {
        return new SetterThatIgnoresPrototypePropertiesNodeGen(propertyKey);
    }

}
