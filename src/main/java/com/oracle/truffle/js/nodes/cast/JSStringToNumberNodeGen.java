/*
 * Converts a TruffleString to a double by trimming whitespace and then parsing the trimmed text,
 * passing two helper nodes to trimmedStringToNumber. A cached instance starts with state zero and
 * no children, so its first execute call drops to the interpreter, creates and inserts both
 * children, and sets a state bit. Later calls take the fast path with the stored children. A
 * single shared uncached instance instead fetches uncached helpers on every call.
 */
package com.oracle.truffle.js.nodes.cast;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.HostCompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.UnadoptableNode;
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(JSStringToNumberNode.class)
public final class JSStringToNumberNodeGen extends JSStringToNumberNode {

    private static final Uncached UNCACHED = new Uncached();

    @CompilerDirectives.CompilationFinal private int state_;
    @Node.Child private JSTrimWhitespaceNode trimWhitespaceNode_;
    @Node.Child private JSStringToNumberNoTrimNode stringToNumberNode_;

    private JSStringToNumberNodeGen() {
    }

    @HostCompilerDirectives.InliningRoot
    @Override
    public double execute(TruffleString arg0Value) {
        int state = state_;
        // The fast path needs the state bit and both children; if any is missing, execution falls
        // through to specialization.
        if (state != 0 && trimWhitespaceNode_ != null && stringToNumberNode_ != null) {
            return trimmedStringToNumber(arg0Value, trimWhitespaceNode_, stringToNumberNode_);
        }
        // Invalidating compiled code lets recompilation see the newly inserted children and the
        // updated state.
        CompilerDirectives.transferToInterpreterAndInvalidate();
        return executeAndSpecialize(arg0Value);
    }

    // Creates and adopts the cached child nodes on first execution.
    private double executeAndSpecialize(TruffleString arg0Value) {
        int state = state_;
        JSTrimWhitespaceNode trimWhitespaceNode__ = insert(JSTrimWhitespaceNode.create());
        // A null child fails here with a NullPointerException instead of being stored as a missing
        // cache.
        Objects.requireNonNull(trimWhitespaceNode__, "A specialization cache returned a default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns the default value.");
        // The fence makes the child's initialized fields visible before the reference is published
        // to readers that hold no lock.
        VarHandle.storeStoreFence();
        trimWhitespaceNode_ = trimWhitespaceNode__;
        JSStringToNumberNoTrimNode stringToNumberNode__ = insert(JSStringToNumberNoTrimNodeGen.create());
        Objects.requireNonNull(stringToNumberNode__, "A specialization cache returned a default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns the default value.");
        VarHandle.storeStoreFence();
        stringToNumberNode_ = stringToNumberNode__;
        // The state bit is set only after both children are stored.
        state |= 0b1;
        state_ = state;
        // The local copies are used so the fields are not read again.
        return trimmedStringToNumber(arg0Value, trimWhitespaceNode__, stringToNumberNode__);
    }

    @NeverDefault
    public static JSStringToNumberNode create() {
        return new JSStringToNumberNodeGen();
    }

    @NeverDefault
    public static JSStringToNumberNode getUncached() {
        return UNCACHED;
    }

    @GeneratedBy(JSStringToNumberNode.class)
    @DenyReplace
    private static final class Uncached extends JSStringToNumberNode implements UnadoptableNode {

        /**
         * The boundary keeps this slow path out of compiled code.
         */
        @CompilerDirectives.TruffleBoundary
        @Override
        public double execute(TruffleString arg0Value) {
            return trimmedStringToNumber(arg0Value, JSTrimWhitespaceNodeGen.getUncached(), JSStringToNumberNoTrimNodeGen.getUncached());
        }

    }
}
