/*
 * Adds a value under a HiddenKey to a JSObject, picking a path from the argument types and
 * remembering it in state bits. execute tries the paths already active; on a miss it drops to the
 * interpreter, where executeAndSpecialize either enables the field-add path, creating its put and
 * extensibility child nodes, or enables the fallback, and then runs it. Bits are only ever added,
 * so the set of accepted cases only widens.
 */
package com.oracle.truffle.js.nodes.access;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.HostCompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.object.HiddenKey;
import com.oracle.truffle.js.runtime.objects.JSObject;

import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(PrivateFieldAddNode.class)
public final class PrivateFieldAddNodeGen extends PrivateFieldAddNode {

    /**
     * Bit 0 marks field add and bit 1 the fallback; zero means the node has never run. Compiled
     * code treats the value as a constant, so every change goes through the invalidating transfer
     * in execute.
     */
    @CompilerDirectives.CompilationFinal private int state;
    @Node.Child private DynamicObject.PutNode putFieldNode;
    @Node.Child private IsExtensibleNode isExtensibleNode;

    private PrivateFieldAddNodeGen() {
    }

    // The fallback only applies to arguments not accepted by an active specialization.
    private boolean fallbackGuard(int state, Object target, Object key, Object value) {
        // Returns false only for a JSObject with a HiddenKey while bit 0 is clear, so those
        // arguments go on to enable the field path instead of being handled as a fallback.
        if ((state & 0b1) == 0 /* field add not specialized */ && target instanceof JSObject && key instanceof HiddenKey) {
            return false;
        }
        return true;
    }

    @Override
    @HostCompilerDirectives.InliningRoot
    public void execute(Object target, Object key, Object value) {
        int state = this.state;
        if (state != 0 /* is-active */) {
            if ((state & 0b1) != 0 /* field add */ && target instanceof JSObject && key instanceof HiddenKey) {
                JSObject target1 = (JSObject) target;
                HiddenKey key1 = (HiddenKey) key;
                DynamicObject.PutNode putField = this.putFieldNode;
                // If either child is still null, the call falls through to specialization rather
                // than running with a missing node.
                if (putField != null) {
                    IsExtensibleNode isExtensible = this.isExtensibleNode;
                    if (isExtensible != null) {
                        doFieldAdd(target1, key1, value, putField, isExtensible);
                        return;
                    }
                }
            }
            if ((state & 0b10) != 0 /* fallback */ && fallbackGuard(state, target, key, value)) {
                doFallback(target, key, value);
                return;
            }
        }
        // Nothing matched, and compiled code assumed the old state, so that code is invalidated
        // before specializing in the interpreter.
        CompilerDirectives.transferToInterpreterAndInvalidate();
        executeAndSpecialize(target, key, value);
    }

    private void executeAndSpecialize(Object target, Object key, Object value) {
        int state = this.state;
        if (target instanceof JSObject && key instanceof HiddenKey) {
            JSObject target1 = (JSObject) target;
            HiddenKey key1 = (HiddenKey) key;
            DynamicObject.PutNode putField = this.insert(DynamicObject.PutNode.create());
            Objects.requireNonNull(putField, "A specialization cache returned a default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns the default value.");
            // The fence orders building and adopting each child before its field store, and state
            // is written only after both children are set, so a reader that sees the bit and
            // non-null fields gets ready nodes.
            VarHandle.storeStoreFence();
            this.putFieldNode = putField;
            IsExtensibleNode isExtensible = this.insert(IsExtensibleNode.create());
            Objects.requireNonNull(isExtensible, "A specialization cache returned a default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns the default value.");
            VarHandle.storeStoreFence();
            this.isExtensibleNode = isExtensible;
            state = state | 0b1 /* add field add */;
            this.state = state;
            doFieldAdd(target1, key1, value, putField, isExtensible);
            return;
        }
        // Example: with state 0b1, a string target skips the field branch, state becomes 0b11 and
        // doFallback runs; later such calls pass fallbackGuard and reach doFallback directly.
        state = state | 0b10 /* add fallback */;
        this.state = state;
        doFallback(target, key, value);
    }

    @NeverDefault
    public static PrivateFieldAddNode create() {
        return new PrivateFieldAddNodeGen();
    }

}
