/*
 * Concrete node for SpreadArgumentNode that spreads into a SimpleArrayList. create builds the
 * instance, and executeToList forwards to the inherited doSpread with two branch profiles whose
 * seen-flags live as separate bits of the single state_0_ int.
 */
package com.oracle.truffle.js.nodes.function;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.HostCompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.profiles.InlinedBranchProfile;
import com.oracle.truffle.js.nodes.access.GetIteratorUnaryNode;
import com.oracle.truffle.js.runtime.JSContext;
import com.oracle.truffle.js.runtime.util.SimpleArrayList;

import java.lang.invoke.MethodHandles;

@GeneratedBy(SpreadArgumentNode.class)
public final class SpreadArgumentNodeGen extends SpreadArgumentNode {

    /**
     * Binds to the field named state_0_ through this class's lookup, so renaming that field breaks
     * the binding; each profile below takes a one-bit slice of it.
     */
    private static final InlineSupport.StateField STATE_0_SpreadArgumentNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
    /**
     * Grow profile owns bit 0 of state_0_.
     */
    private static final InlinedBranchProfile INLINED_GROW_BRANCH_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class,
            STATE_0_SpreadArgumentNode_UPDATER.subUpdater(0, 1)));
    /**
     * Error profile owns bit 1, so the two slices never overlap; another profile would need bit 2.
     */
    private static final InlinedBranchProfile INLINED_ERROR_BRANCH_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class,
            STATE_0_SpreadArgumentNode_UPDATER.subUpdater(1, 1)));

    /**
     * Holds both profile bits; CompilationFinal lets compiled code fold the current value, so a
     * newly set bit forces deoptimization.
     */
    @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;

    private SpreadArgumentNodeGen(JSContext context, GetIteratorUnaryNode getIteratorNode) {
        super(context, getIteratorNode);
    }

    @Override
    @HostCompilerDirectives.InliningRoot
    public void executeToList(VirtualFrame frameValue, SimpleArrayList<Object> listValue) {
        // The profiles are static shared objects, but their state is read from this node's
        // state_0_, so each node instance profiles separately.
        doSpread(frameValue, listValue, INLINED_GROW_BRANCH_, INLINED_ERROR_BRANCH_);
    }

    @NeverDefault
    public static SpreadArgumentNode create(JSContext context, GetIteratorUnaryNode getIteratorNode) {
        return new SpreadArgumentNodeGen(context, getIteratorNode);
    }

}
