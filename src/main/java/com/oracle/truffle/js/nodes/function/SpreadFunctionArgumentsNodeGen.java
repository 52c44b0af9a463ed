/*
 * Concrete node for SpreadFunctionArgumentsNode. create wraps the argument nodes, and
 * executeFillObjectArray hands the frame, target array and output offset to the inherited
 * fillObjectArray together with one branch profile, returning that method's array.
 */
package com.oracle.truffle.js.nodes.function;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.HostCompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.profiles.InlinedBranchProfile;
import com.oracle.truffle.js.nodes.JavaScriptNode;

import java.lang.invoke.MethodHandles;

@GeneratedBy(SpreadFunctionArgumentsNode.class)
final class SpreadFunctionArgumentsNodeGen extends SpreadFunctionArgumentsNode {

    /**
     * Binds to the field named state_0_ via this class's lookup; the name must match the field
     * declared below.
     */
    private static final InlineSupport.StateField STATE_0_SpreadFunctionArgumentsNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
    /**
     * Only profile here, stored in bit 0 of state_0_.
     */
    private static final InlinedBranchProfile INLINED_GROW_BRANCH_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class,
            STATE_0_SpreadFunctionArgumentsNode_UPDATER.subUpdater(0, 1)));

    /**
     * Single profile bit; CompilationFinal makes compiled code treat it as constant until the
     * profile first records its branch.
     */
    @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;

    private SpreadFunctionArgumentsNodeGen(JavaScriptNode[] arguments) {
        super(arguments);
    }

    @Override
    @HostCompilerDirectives.InliningRoot
    public Object[] executeFillObjectArray(VirtualFrame frameValue, Object[] vargsValue, int outputOffsetValue) {
        // Profile state comes from this node's own field even though the profile object is static.
        return fillObjectArray(frameValue, vargsValue, outputOffsetValue, INLINED_GROW_BRANCH_);
    }

    /**
     * NeverDefault marks that this factory never returns null.
     */
    @NeverDefault
    public static SpreadFunctionArgumentsNode create(JavaScriptNode[] arguments) {
        return new SpreadFunctionArgumentsNodeGen(arguments);
    }

}
