/*
 * Passes the four execute arguments to the inherited promiseAny, followed by one inlined branch
 * profile. The static profile instance holds no per-node data. It records into bit 0 of the
 * state_0_ field of whichever node it is given, so each node's profile history stays separate.
 */
package com.oracle.truffle.js.nodes.promise;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.HostCompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.profiles.InlinedBranchProfile;
import com.oracle.truffle.js.runtime.JSContext;
import com.oracle.truffle.js.runtime.objects.IteratorRecord;
import com.oracle.truffle.js.runtime.objects.JSDynamicObject;
import com.oracle.truffle.js.runtime.objects.PromiseCapabilityRecord;

import java.lang.invoke.MethodHandles;

//@formatter:off
@GeneratedBy(PerformPromiseAnyNode.class)
public final class PerformPromiseAnyNodeGen extends PerformPromiseAnyNode {

    /**
     * Only bit 0 is used, by the grow profile. Compiled code folds it as a constant, and writes go
     * through the StateField updater.
     */
    @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;

    private PerformPromiseAnyNodeGen(JSContext context) {
        super(context);
    }

    @Override
    @HostCompilerDirectives.InliningRoot
    public JSDynamicObject execute(IteratorRecord arg0, JSDynamicObject arg1, PromiseCapabilityRecord arg2, Object arg3) {
        // Unconditional delegation: no state bit gates this path.
        return promiseAny(arg0, arg1, arg2, arg3, INLINED_GROW_PROFILE_);
    }

    private static final InlineSupport.StateField STATE_0_PerformPromiseAnyNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
    /**
     * A one-bit slice at offset 0 is enough for a branch profile, which only tracks whether its
     * branch was reached.
     */
    private static final InlinedBranchProfile INLINED_GROW_PROFILE_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, STATE_0_PerformPromiseAnyNode_UPDATER.subUpdater(0, 1)));

    @NeverDefault
    public static PerformPromiseAnyNode create(JSContext context) {
        // Private constructor, so instances come only from here, never null.
        return new PerformPromiseAnyNodeGen(context);
    }

}
//@formatter:on
