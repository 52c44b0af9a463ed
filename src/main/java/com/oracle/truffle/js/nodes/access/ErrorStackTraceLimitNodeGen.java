/*
 * Specializes the int execution of ErrorStackTraceLimitNode with a single specialization. The
 * first call runs in the interpreter, creates and adopts a JSToIntegerAsLongNode, and marks the
 * specialization active in bit 0 of the state. Later calls go straight to doInt with that child
 * and the inlined IsNumberNode. The inlined node keeps its own state in bits 1 to 7 of the same
 * field.
 */
package com.oracle.truffle.js.nodes.access;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.HostCompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.js.nodes.cast.IsNumberNode;
import com.oracle.truffle.js.nodes.cast.IsNumberNodeGen;
import com.oracle.truffle.js.nodes.cast.JSToIntegerAsLongNode;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(ErrorStackTraceLimitNode.class)
public final class ErrorStackTraceLimitNodeGen extends ErrorStackTraceLimitNode {

    private static final InlineSupport.StateField STATE_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state");
    /**
     * subUpdater(1, 7) gives the inlined node seven bits starting at bit 1, leaving bit 0 for this
     * node's active flag.
     */
    private static final IsNumberNode INLINED_IS_NUMBER = IsNumberNodeGen.inline(InlineSupport.InlineTarget.create(IsNumberNode.class, STATE_UPDATER.subUpdater(1, 7)));

    @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state;
    @Node.Child private JSToIntegerAsLongNode toInteger;

    private ErrorStackTraceLimitNodeGen() {
    }

    @HostCompilerDirectives.InliningRoot
    @Override
    public int executeInt() {
        int state = this.state;
        // The fast path needs both the active bit and a non-null child; if either is missing, it
        // falls through to specialization.
        if ((state & 0b1) != 0 /* is-active doInt(INLINED_IS_NUMBER, toInteger) */) {
            JSToIntegerAsLongNode toIntegerNodeValue = this.toInteger;
            if (toIntegerNodeValue != null) {
                return doInt(INLINED_IS_NUMBER, toIntegerNodeValue);
            }
        }
        // Specializing writes compilation-final fields, so compiled code is invalidated and
        // execution returns to the interpreter first.
        CompilerDirectives.transferToInterpreterAndInvalidate();
        return executeAndSpecialize();
    }

    private int executeAndSpecialize() {
        int state = this.state;
        JSToIntegerAsLongNode toIntegerNodeValue = this.insert(JSToIntegerAsLongNode.create());
        Objects.requireNonNull(toIntegerNodeValue, "A specialization cache returned a default value. The cache initializer must never return a default value for this cache. "
                        + "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns the default value.");
        // This fence orders the child's initializing writes before the field store, so another
        // thread that reads toInteger sees a fully built node.
        VarHandle.storeStoreFence();
        this.toInteger = toIntegerNodeValue;
        state = state | 0b1 /* add-active doInt(INLINED_IS_NUMBER, toInteger) */;
        this.state = state;
        return doInt(INLINED_IS_NUMBER, toIntegerNodeValue);
    }

    @NeverDefault
    public static ErrorStackTraceLimitNode create() {
        return new ErrorStackTraceLimitNodeGen();
    }

}
