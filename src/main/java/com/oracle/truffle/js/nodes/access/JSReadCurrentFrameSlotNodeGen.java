/*
 * Reads one local variable slot of the current frame as a boolean, int, double, Object, long or
 * dead value, picking the read by the kind the slot holds. The state field records which kinds
 * have been seen, and every execute entry point tries only those kinds. On a miss it leaves
 * compiled code and calls executeAndSpecialize, which sets the bit for the kind now present and
 * reads through it. Bits are only ever added, never cleared, so the set of kinds tried only grows.
 */
package com.oracle.truffle.js.nodes.access;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.HostCompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.js.nodes.JSTypesGen;

@GeneratedBy(JSReadCurrentFrameSlotNode.class)
final class JSReadCurrentFrameSlotNodeGen extends JSReadCurrentFrameSlotNode {

    /**
     * Bit set of slot kinds seen so far: 0b1 boolean, 0b10 int, 0b100 double, 0b1000 Object,
     * 0b10000 long, 0b100000 dead, with zero meaning nothing has been read yet. Compiled code
     * folds this compilation-final field to a constant, which is why every path into
     * executeAndSpecialize calls transferToInterpreterAndInvalidate before the field is written.
     */
    @CompilerDirectives.CompilationFinal private int state;

    private JSReadCurrentFrameSlotNodeGen(int slot, Object identifier, boolean hasTemporalDeadZone) {
        super(slot, identifier, hasTemporalDeadZone);
    }

    @HostCompilerDirectives.InliningRoot
    @Override
    public Object execute(VirtualFrame frameValue) {
        // Copied to a local once so all the checks below test the same value.
        int state = this.state;
        if (state != 0 /* is-active */) {
            if ((state & 0b1) != 0 /* is-state_0 boolean */ && frameValue.isBoolean(slot)) {
                return doBoolean(frameValue);
            }
            if ((state & 0b10) != 0 /* is-state_0 int */ && frameValue.isInt(slot)) {
                return doInt(frameValue);
            }
            // The double case also accepts an int slot. With state 0b100 alone, a slot holding an
            // int is still read by doDouble without respecializing; with state 0b110 the int check
            // above matches first.
            if ((state & 0b100) != 0 /* is-state_0 double */ && (frameValue.isDouble(slot) || frameValue.isInt(slot))) {
                return doDouble(frameValue);
            }
            if ((state & 0b1000) != 0 /* is-state_0 Object */ && frameValue.isObject(slot)) {
                return doObject(frameValue);
            }
            if ((state & 0b10000) != 0 /* is-state_0 long */ && frameValue.isLong(slot)) {
                return doSafeInteger(frameValue);
            }
            if ((state & 0b100000) != 0 /* is-state_0 dead */ && isIllegal(frameValue)) {
                return doDead(frameValue);
            }
        }
        // Reached when state is zero or no enabled kind matches the slot; compiled code for this
        // node is discarded before state changes.
        CompilerDirectives.transferToInterpreterAndInvalidate();
        return executeAndSpecialize(frameValue);
    }

    @HostCompilerDirectives.InliningRoot
    @Override
    public boolean executeBoolean(VirtualFrame frameValue) throws UnexpectedResultException {
        int state = this.state;
        // With Object or dead enabled the slot may hold a non-boolean, so the generic read runs
        // and expectBoolean checks the result, its declared UnexpectedResultException passing on
        // to the caller.
        if ((state & 0b101000) != 0 /* is-state_0 Object dead */) {
            Object value = execute(frameValue);
            return JSTypesGen.expectBoolean(value);
        }
        if ((state & 0b1) != 0 /* is-state_0 boolean */ && frameValue.isBoolean(slot)) {
            return doBoolean(frameValue);
        }
        CompilerDirectives.transferToInterpreterAndInvalidate();
        // The slot may have held another kind, so the result is checked rather than cast.
        Object value = executeAndSpecialize(frameValue);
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
        // As in execute, an int slot is also served by doDouble here.
        if ((state & 0b100) != 0 /* is-state_0 double */ && (frameValue.isDouble(slot) || frameValue.isInt(slot))) {
            return doDouble(frameValue);
        }
        CompilerDirectives.transferToInterpreterAndInvalidate();
        Object value = executeAndSpecialize(frameValue);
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
        if ((state & 0b10) != 0 /* is-state_0 int */ && frameValue.isInt(slot)) {
            return doInt(frameValue);
        }
        CompilerDirectives.transferToInterpreterAndInvalidate();
        Object value = executeAndSpecialize(frameValue);
        return JSTypesGen.expectInteger(value);
    }

    @HostCompilerDirectives.InliningRoot
    @Override
    public void executeVoid(VirtualFrame frameValue) {
        int state = this.state;
        try {
            // Each mask clears one kind's bit, so a test passes only when that kind is the sole
            // enabled bit. For example, 0b10 & 0b111101 is zero and reads through executeInt,
            // while 0b110 & 0b111101 is 0b100 and falls through.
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
                // Any mix of kinds, or a state of zero, takes the generic read.
                this.execute(frameValue);
                return;
            }
        } catch (UnexpectedResultException ex) {
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return;
        }
    }

    /**
     * Tests the slot kinds in a fixed order, ORs the bit of the first match into state and reads
     * through it; earlier bits stay set. Example: state 0b10 and a slot now holding a double gives
     * state 0b110 and a doDouble read.
     */
    private Object executeAndSpecialize(VirtualFrame frameValue) {
        int state = this.state;
        if (frameValue.isBoolean(slot)) {
            state = state | 0b1 /* add-state_0 boolean */;
            this.state = state;
            return doBoolean(frameValue);
        } else if (frameValue.isInt(slot)) {
            state = state | 0b10 /* add-state_0 int */;
            this.state = state;
            return doInt(frameValue);
        } else if (frameValue.isDouble(slot) || frameValue.isInt(slot)) {
            state = state | 0b100 /* add-state_0 double */;
            this.state = state;
            return doDouble(frameValue);
        } else if (frameValue.isObject(slot)) {
            state = state | 0b1000 /* add-state_0 Object */;
            this.state = state;
            return doObject(frameValue);
        } else if (frameValue.isLong(slot)) {
            state = state | 0b10000 /* add-state_0 long */;
            this.state = state;
            return doSafeInteger(frameValue);
        } else if (isIllegal(frameValue)) {
            state = state | 0b100000 /* add-state_0 dead */;
            this.state = state;
            return doDead(frameValue);
        } else {
            // No kind matched, so the read fails instead of returning a value.
            throw new UnsupportedSpecializationException(this, null);
        }
    }

    /**
     * Each call returns a new node whose state starts at zero.
     */
    @NeverDefault
    public static JSReadCurrentFrameSlotNode create(int slot, Object identifier, boolean hasTemporalDeadZone) {
        return new JSReadCurrentFrameSlotNodeGen(slot, identifier, hasTemporalDeadZone);
    }

}
