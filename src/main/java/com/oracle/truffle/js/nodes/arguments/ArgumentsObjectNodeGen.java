/*
 * Builds the arguments object for a function frame, using the unmapped form via doUnmapped when
 * the node is strict and the mapped form via doMapped otherwise. The chosen form is recorded as a
 * bit in state_0_. execute follows that bit directly and rechecks strictness only inside
 * assertions. Only when no bit is set does it deoptimize and let executeAndSpecialize decide.
 */
package com.oracle.truffle.js.nodes.arguments;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.HostCompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.js.runtime.JSContext;
import com.oracle.truffle.js.runtime.builtins.JSArgumentsObject;

@GeneratedBy(ArgumentsObjectNode.class)
public final class ArgumentsObjectNodeGen extends ArgumentsObjectNode {

    /**
     * Bit 0 marks doUnmapped and bit 1 marks doMapped; 0 means not yet specialized.
     */
    @CompilerDirectives.CompilationFinal private int state_0_;

    private ArgumentsObjectNodeGen(JSContext context, boolean strict, int leadingArgCount) {
        super(context, strict, leadingArgCount);
    }

    @HostCompilerDirectives.InliningRoot
    @Override
    public Object execute(VirtualFrame frameValue) {
        int state_0 = this.state_0_;
        if (state_0 != 0 /* is-active doUnmapped(VirtualFrame) || doMapped(VirtualFrame) */) {
            if ((state_0 & 0b1) != 0 /* is-active doUnmapped(VirtualFrame) */) {
                // With assertions enabled, checks that isStrict still gives the answer that
                // activated this path, since the fast path otherwise trusts the bit alone.
                assert DSLSupport.assertIdempotence(isStrict());
                return doUnmapped(frameValue);
            }
            if ((state_0 & 0b10) != 0 /* is-active doMapped(VirtualFrame) */) {
                assert DSLSupport.assertIdempotence(!isStrict());
                return doMapped(frameValue);
            }
        }
        // Reached only while the state is still 0, because any set bit returns above.
        CompilerDirectives.transferToInterpreterAndInvalidate();
        return executeAndSpecialize(frameValue);
    }

    @HostCompilerDirectives.InliningRoot
    @Override
    public void executeVoid(VirtualFrame frameValue) {
        // Builds the object and discards it.
        execute(frameValue);
    }

    private JSArgumentsObject executeAndSpecialize(VirtualFrame frameValue) {
        int state_0 = this.state_0_;
        // isStrict() and its negation cover every case, so one branch always returns.
        if (isStrict()) {
            state_0 |= 0b1 /* add-active doUnmapped(VirtualFrame) */;
            this.state_0_ = state_0;
            return doUnmapped(frameValue);
        } else if (!isStrict()) {
            state_0 |= 0b10 /* add-active doMapped(VirtualFrame) */;
            this.state_0_ = state_0;
            return doMapped(frameValue);
        }
        throw new UnsupportedSpecializationException(this, null);
    }

    @NeverDefault
    public static ArgumentsObjectNode create(JSContext context, boolean strict, int leadingArgCount) {
        return new ArgumentsObjectNodeGen(context, strict, leadingArgCount);
    }

}
