/*
 * Reads this through accessThisNode and picks doInitialized for any value other than undefined, or
 * doUninitialized for undefined, recording each choice as a bit in state_0_. execute tries the
 * recorded choices first. When the value matches none of them, it deoptimizes and lets
 * executeAndSpecialize add the matching bit. executeVoid evaluates the same way and drops the
 * result.
 */
package com.oracle.truffle.js.nodes.arguments;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.HostCompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.js.nodes.JSGuards;
import com.oracle.truffle.js.nodes.JavaScriptNode;

@GeneratedBy(AccessDerivedConstructorThisNode.class)
public final class AccessDerivedConstructorThisNodeGen extends AccessDerivedConstructorThisNode {

    /**
     * Bit 0 means doInitialized has been seen and bit 1 means doUninitialized has been seen; both
     * may be set.
     */
    @CompilerDirectives.CompilationFinal private int state_0_;

    private AccessDerivedConstructorThisNodeGen(JavaScriptNode accessThisNode) {
        super(accessThisNode);
    }

    @HostCompilerDirectives.InliningRoot
    @Override
    public Object execute(VirtualFrame frameValue) {
        int state_0 = this.state_0_;
        // Evaluated before the state check, so the child runs exactly once per call whichever path
        // follows.
        Object accessThisNodeValue_ = this.accessThisNode.execute(frameValue);
        if (state_0 != 0 /* is-active doInitialized(Object) || doUninitialized(Object) */) {
            if ((state_0 & 0b1) != 0 /* is-active doInitialized(Object) */ && (!(JSGuards.isUndefined(accessThisNodeValue_)))) {
                return AccessDerivedConstructorThisNode.doInitialized(accessThisNodeValue_);
            }
            if ((state_0 & 0b10) != 0 /* is-active doUninitialized(Object) */ && (JSGuards.isUndefined(accessThisNodeValue_))) {
                return doUninitialized(accessThisNodeValue_);
            }
        }
        // Example: the state is 0b01 and the value is undefined; neither check matches, so
        // compiled code is invalidated and specializing sets the state to 0b11.
        CompilerDirectives.transferToInterpreterAndInvalidate();
        return executeAndSpecialize(accessThisNodeValue_);
    }

    @HostCompilerDirectives.InliningRoot
    @Override
    public void executeVoid(VirtualFrame frameValue) {
        // Still evaluates the child for its side effects.
        execute(frameValue);
    }

    private Object executeAndSpecialize(Object accessThisNodeValue) {
        int state_0 = this.state_0_;
        // The two guards are each other's negation, so every value takes one branch here.
        if (!(JSGuards.isUndefined(accessThisNodeValue))) {
            state_0 |= 0b1 /* add-active doInitialized(Object) */;
            this.state_0_ = state_0;
            return AccessDerivedConstructorThisNode.doInitialized(accessThisNodeValue);
        } else if (JSGuards.isUndefined(accessThisNodeValue)) {
            state_0 |= 0b10 /* add-active doUninitialized(Object) */;
            this.state_0_ = state_0;
            return doUninitialized(accessThisNodeValue);
        }
        throw new UnsupportedSpecializationException(this, new Node[] {this.accessThisNode}, accessThisNodeValue);
    }

    @NeverDefault
    public static AccessDerivedConstructorThisNode create(JavaScriptNode accessThisNode) {
        return new AccessDerivedConstructorThisNodeGen(accessThisNode);
    }

}
