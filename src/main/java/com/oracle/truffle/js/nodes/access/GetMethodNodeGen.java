/*
 * Answers executeWithTarget by forwarding to doGetMethod along with two profiles stored in this
 * node's single int state: a condition profile in bits 0–1 and a branch profile in bit 2. There is
 * no specialization step; the profiles are static and shared, and they keep their data in each
 * instance's state_0_.
 */
package com.oracle.truffle.js.nodes.access;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.HostCompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.profiles.InlinedBranchProfile;
import com.oracle.truffle.api.profiles.InlinedConditionProfile;
import com.oracle.truffle.js.runtime.JSContext;

import java.lang.invoke.MethodHandles;

@GeneratedBy(GetMethodNode.class)
public final class GetMethodNodeGen extends GetMethodNode {

    private static final InlineSupport.StateField STATE_0_GetMethodNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
    /**
     * The condition profile takes two bits, one for each outcome it has seen, at host mask 0b011.
     */
    private static final InlinedConditionProfile INLINED_UNDEFINED_OR_NULL_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(
                    InlinedConditionProfile.class,
                    GetMethodNodeGen.STATE_0_GetMethodNode_UPDATER.subUpdater(0, 2)));
    /**
     * A single bit at mask 0b100, set the first time the branch runs.
     */
    private static final InlinedBranchProfile INLINED_NOT_CALLABLE_BRANCH_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(
                    InlinedBranchProfile.class,
                    GetMethodNodeGen.STATE_0_GetMethodNode_UPDATER.subUpdater(2, 1)));

    @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;

    private GetMethodNodeGen(JSContext context, Object propertyKey) {
        super(context, propertyKey);
    }

    @Override
    @HostCompilerDirectives.InliningRoot
    public Object executeWithTarget(Object targetArg) {
        // The target goes straight to doGetMethod; how it is tested and what is returned are
        // decided there, guided by the two profiles.
        return doGetMethod(targetArg, INLINED_UNDEFINED_OR_NULL_, INLINED_NOT_CALLABLE_BRANCH_);
    }

    @NeverDefault
    public static GetMethodNode create(JSContext context, Object propertyKey) {
        // context and propertyKey go to the superclass constructor unchanged.
        return new GetMethodNodeGen(context, propertyKey);
    }
}
