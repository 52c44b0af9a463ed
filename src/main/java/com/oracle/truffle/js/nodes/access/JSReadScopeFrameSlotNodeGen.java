/*
 * Reads one variable slot from a frame that scopeFrameNode produces from the current frame,
 * choosing a boolean, int, double, Object, long or dead read by what the slot holds. The state
 * bits record the kinds seen so far. Each execute entry point resolves the scope frame, tries only
 * the recorded kinds, and on a miss invalidates compiled code so that executeAndSpecialize can add
 * the bit for the kind now present. The typed entry points defer to execute whenever Object or
 * dead is enabled, then check that the result fits their type.
 */
package com.oracle.truffle.js.nodes.access;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.HostCompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.js.nodes.JSTypesGen;

@GeneratedBy(JSReadScopeFrameSlotNode.class)
final class JSReadScopeFrameSlotNodeGen extends JSReadScopeFrameSlotNode {

    /**
     * Same bit layout as the current-frame variant: 0b1 boolean, 0b10 int, 0b100 double, 0b1000
     * Object, 0b10000 long, 0b100000 dead, zero meaning unread. Being compilation-final, it is
     * only written after transferToInterpreterAndInvalidate.
     */
    @CompilerDirectives.CompilationFinal private int state;

    private JSReadScopeFrameSlotNodeGen(int slot, Object identifier, ScopeFrameNode scopeFrameNode, boolean hasTemporalDeadZone) {
        super(slot, identifier, scopeFrameNode, hasTemporalDeadZone);
    }

    @HostCompilerDirectives.InliningRoot
    @Override
    public Object execute(VirtualFrame frameValue) {
        int state = this.state;
        // Resolved once before the state checks and passed to every read, including the fallback,
        // so scopeFrameNode runs once per call on this path.
        Frame scopeFrame = scopeFrameNode.executeFrame(frameValue);
        if (state != 0 /* is-active */) {
            if ((state & 0b1) != 0 /* is-state_0 boolean */ && scopeFrame.isBoolean(slot)) {
                return doBoolean(scopeFrame);
            }
            if ((state & 0b10) != 0 /* is-state_0 int */ && scopeFrame.isInt(slot)) {
                return doInt(scopeFrame);
            }
            // An int slot is also accepted by the double case, so state 0b100 alone reads an int
            // through doDouble rather than respecializing.
            if ((state & 0b100) != 0 /* is-state_0 double */ && (scopeFrame.isDouble(slot) || scopeFrame.isInt(slot))) {
                return doDouble(scopeFrame);
            }
            if ((state & 0b1000) != 0 /* is-state_0 Object */ && scopeFrame.isObject(slot)) {
                return doObject(scopeFrame);
            }
            if ((state & 0b10000) != 0 /* is-state_0 long */ && scopeFrame.isLong(slot)) {
                return doSafeInteger(scopeFrame);
            }
            if ((state & 0b100000) != 0 /* is-state_0 dead */ && isIllegal(scopeFrame)) {
                return doDead(scopeFrame);
            }
        }
        // Reached when state is zero or no enabled kind matches the resolved slot.
        CompilerDirectives.transferToInterpreterAndInvalidate();
        return executeAndSpecialize(scopeFrame);
    }

    @HostCompilerDirectives.InliningRoot
    @Override
    public boolean executeBoolean(VirtualFrame frameValue) throws UnexpectedResultException {
        int state = this.state;
        // Checked before resolving the scope frame because execute resolves it itself; resolving
        // it here as well would run scopeFrameNode twice.
        if ((state & 0b101000) != 0 /* is-state_0 Object dead */) {
            Object value = execute(frameValue);
            return JSTypesGen.expectBoolean(value);
        }
        Frame scopeFrame = scopeFrameNode.executeFrame(frameValue);
        if ((state & 0b1) != 0 /* is-state_0 boolean */ && scopeFrame.isBoolean(slot)) {
            return doBoolean(scopeFrame);
        }
        CompilerDirectives.transferToInterpreterAndInvalidate();
        // Gets the already resolved frame, so scopeFrameNode does not run again on the fallback.
        Object value = executeAndSpecialize(scopeFrame);
        return JSTypesGen.expectBoolean(value);
    }

    @HostCompilerDirectives.InliningRoot
    @Override
    public double executeDouble(VirtualFrame frameValue) throws UnexpectedResultException {
        int state = this.state;
        if ((state & 0b101000) != 0 /* is-state_0 Object dead */) {
            Object value = execute(frameValue);
            return JSTypesGen.expectDouble(value);
        }
        Frame scopeFrame = scopeFrameNode.executeFrame(frameValue);
        // An int slot also qualifies for doDouble here.
        if ((state & 0b100) != 0 /* is-state_0 double */ && (scopeFrame.isDouble(slot) || scopeFrame.isInt(slot))) {
            return doDouble(scopeFrame);
        }
        CompilerDirectives.transferToInterpreterAndInvalidate();
        Object value = executeAndSpecialize(scopeFrame);
        return JSTypesGen.expectDouble(value);
    }

    @HostCompilerDirectives.InliningRoot
    @Override
    public int executeInt(VirtualFrame frameValue) throws UnexpectedResultException {
        int state = this.state;
        if ((state & 0b101000) != 0 /* is-state_0 Object dead */) {
            Object value = execute(frameValue);
            return JSTypesGen.expectInteger(value);
        }
        Frame scopeFrame = scopeFrameNode.executeFrame(frameValue);
        if ((state & 0b10) != 0 /* is-state_0 int */ && scopeFrame.isInt(slot)) {
            return doInt(scopeFrame);
        }
        CompilerDirectives.transferToInterpreterAndInvalidate();
        // The slot may have held another kind, so expectInteger checks the result and its declared
        // exception reaches the caller.
        Object value = executeAndSpecialize(scopeFrame);
        return JSTypesGen.expectInteger(value);
    }

    @HostCompilerDirectives.InliningRoot
    @Override
    public void executeVoid(VirtualFrame frameValue) {
        int state = this.state;
        try {
            // Each mask clears one kind's bit, so a test passes only when that kind alone is
            // enabled; state 0b100 & 0b111011 is zero and reads through executeDouble.
            if ((state & 0b111101) == 0 /* only-active int */ && state != 0 /* is-active */) {
                this.executeInt(frameValue);
                return;
            } else if ((state & 0b111011) == 0 /* only-active double */ && state != 0 /* is-active */) {
                this.executeDouble(frameValue);
                return;
            } else if ((state & 0b111110) == 0 /* only-active boolean */ && state != 0 /* is-active */) {
                this.executeBoolean(frameValue);
                return;
            } else {
                // A mix of kinds, or state zero, uses the generic read.
                this.execute(frameValue);
                return;
            }
        } catch (UnexpectedResultException ex) {
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return;
        }
    }

    /**
     * Works on the resolved scope frame, not the current one. Tests kinds in a fixed order and ORs
     * in the first match's bit; for example, state 0b1000 with the slot now holding a long becomes
     * 0b11000 and reads through doSafeInteger.
     */
    private Object executeAndSpecialize(Frame scopeFrame) {
        int state = this.state;
        if (scopeFrame.isBoolean(slot)) {
            state = state | 0b1 /* add-state_0 boolean */;
            this.state = state;
            return doBoolean(scopeFrame);
        } else if (scopeFrame.isInt(slot)) {
            state = state | 0b10 /* add-state_0 int */;
            this.state = state;
            return doInt(scopeFrame);
        } else if (scopeFrame.isDouble(slot) || scopeFrame.isInt(slot)) {
            state = state | 0b100 /* add-state_0 double */;
            this.state = state;
            return doDouble(scopeFrame);
        } else if (scopeFrame.isObject(slot)) {
            state = state | 0b1000 /* add-state_0 Object */;
            this.state = state;
            return doObject(scopeFrame);
        } else if (scopeFrame.isLong(slot)) {
            state = state | 0b10000 /* add-state_0 long */;
            this.state = state;
            return doSafeInteger(scopeFrame);
        } else if (isIllegal(scopeFrame)) {
            state = state | 0b100000 /* add-state_0 dead */;
            this.state = state;
            return doDead(scopeFrame);
        } else {
            // Reports scopeFrameNode as the child and the resolved frame as its value.
            throw new UnsupportedSpecializationException(this, new Node[] {scopeFrameNode }, scopeFrame);
        }
    }

    /**
     * Each call returns a new node with state zero that reads through the given scopeFrameNode.
     */
    @NeverDefault
    public static JSReadScopeFrameSlotNode create(int slot, Object identifier, ScopeFrameNode scopeFrameNode, boolean hasTemporalDeadZone) {
        return new JSReadScopeFrameSlotNodeGen(slot, identifier, scopeFrameNode, hasTemporalDeadZone);
    }

}
