/*
 * Writes a value to a private member of a JSObject, where the key is either a HiddenKey naming a
 * field or an Accessor whose setter is called. execute evaluates the target, key and value
 * children in that order, while executeWithTarget takes an already computed target and evaluates
 * only key and value; both then try the active paths and otherwise specialize.
 * executeAndSpecialize enables the field or accessor path the first time it is needed, creating
 * that path's child node, and sends every other combination to missing. State bits only
 * accumulate, and both paths share one inlined error branch profile kept in the same int.
 */
package com.oracle.truffle.js.nodes.access;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.HostCompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.object.HiddenKey;
import com.oracle.truffle.api.profiles.InlinedBranchProfile;
import com.oracle.truffle.js.nodes.JavaScriptNode;
import com.oracle.truffle.js.nodes.function.JSFunctionCallNode;
import com.oracle.truffle.js.runtime.JSContext;
import com.oracle.truffle.js.runtime.objects.Accessor;
import com.oracle.truffle.js.runtime.objects.JSObject;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(PrivateFieldSetNode.class)
public final class PrivateFieldSetNodeGen extends PrivateFieldSetNode {

    private static final InlineSupport.StateField STATE__DUMMY_ = InlineSupport.StateField.create(MethodHandles.lookup(), "state");
    /**
     * The error profile keeps its flag in bit 3 of state (offset 3, width 1), next to the three
     * path bits, which is why the active checks mask with 0b111 and ignore it.
     */
    private static final InlinedBranchProfile INLINED_ERROR_BRANCH = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, STATE__DUMMY_.subUpdater(3, 1)));
    /**
     * Bit 0 is the field path, bit 1 the accessor path and bit 2 the fallback. The field is
     * reached both directly and through the StateField above, so both must agree on this layout.
     */
    @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state;
    @Node.Child private DynamicObject.PutNode putFieldNode;
    @Node.Child private JSFunctionCallNode callNode;

    private PrivateFieldSetNodeGen(JavaScriptNode targetNode, JavaScriptNode keyNode, JavaScriptNode valueNode, JSContext context) {
        super(targetNode, keyNode, valueNode, context);
    }

    // The fallback only applies to arguments not accepted by an active specialization.
    private boolean fallbackGuard(int state, Object target, Object key, Object value) {
        // Returns false only when a JSObject target comes with a key type whose path is still off,
        // so such calls specialize; non-JSObject targets and JSObject targets with other key types
        // are always fallback cases.
        if (target instanceof JSObject) {
            if ((state & 0b1) == 0 /* field not specialized */ && key instanceof HiddenKey) {
                return false;
            }
            if ((state & 0b10) == 0 /* accessor not specialized */ && key instanceof Accessor) {
                return false;
            }
        }
        return true;
    }

    @Override
    @HostCompilerDirectives.InliningRoot
    public Object executeWithTarget(VirtualFrame frame, Object target) {
        int state = this.state;
        // Key is evaluated before value, as in execute; only the source of the target differs.
        Object key = this.keyNode.execute(frame);
        Object value = this.valueNode.execute(frame);
        if ((state & 0b111) != 0 /* is-active */) {
            // Example: with state 0b1 and an Accessor key on a JSObject, the field test fails on
            // the key type and the accessor and fallback bits are clear, so control reaches
            // specialization, which sets state to 0b11 and calls doAccessor.
            if ((state & 0b11) != 0 /* field or accessor */ && target instanceof JSObject) {
                JSObject target1 = (JSObject) target;
                if ((state & 0b1) != 0 /* field */ && key instanceof HiddenKey) {
                    HiddenKey key1 = (HiddenKey) key;
                    DynamicObject.PutNode putField = this.putFieldNode;
                    if (putField != null) {
                        // The node itself is passed so the shared inlined profile can reach the
                        // state field that holds its flag.
                        Node thisNode = this;
                        return doField(target1, key1, value, thisNode, putField, INLINED_ERROR_BRANCH);
                    }
                }
                if ((state & 0b10) != 0 /* accessor */ && key instanceof Accessor) {
                    Accessor key2 = (Accessor) key;
                    JSFunctionCallNode call = this.callNode;
                    if (call != null) {
                        return doAccessor(target1, key2, value, call, INLINED_ERROR_BRANCH);
                    }
                }
            }
            if ((state & 0b100) != 0 /* fallback */ && fallbackGuard(state, target, key, value)) {
                return missing(target, key, value);
            }
        }
        // Nothing matched, and compiled code relied on the old state, so that code is invalidated
        // before specializing in the interpreter.
        CompilerDirectives.transferToInterpreterAndInvalidate();
        return executeAndSpecialize(target, key, value);
    }

    @Override
    @HostCompilerDirectives.InliningRoot
    public Object execute(VirtualFrame frame) {
        int state = this.state;
        Object target = this.targetNode.execute(frame);
        Object key = this.keyNode.execute(frame);
        Object value = this.valueNode.execute(frame);
        if ((state & 0b111) != 0 /* is-active */) {
            if ((state & 0b11) != 0 /* field or accessor */ && target instanceof JSObject) {
                JSObject target1 = (JSObject) target;
                if ((state & 0b1) != 0 /* field */ && key instanceof HiddenKey) {
                    HiddenKey key1 = (HiddenKey) key;
                    DynamicObject.PutNode putField = this.putFieldNode;
                    if (putField != null) {
                        Node thisNode = this;
                        return doField(target1, key1, value, thisNode, putField, INLINED_ERROR_BRANCH);
                    }
                }
                if ((state & 0b10) != 0 /* accessor */ && key instanceof Accessor) {
                    Accessor key2 = (Accessor) key;
                    JSFunctionCallNode call = this.callNode;
                    if (call != null) {
                        return doAccessor(target1, key2, value, call, INLINED_ERROR_BRANCH);
                    }
                }
            }
            if ((state & 0b100) != 0 /* fallback */ && fallbackGuard(state, target, key, value)) {
                return missing(target, key, value);
            }
        }
        CompilerDirectives.transferToInterpreterAndInvalidate();
        return executeAndSpecialize(target, key, value);
    }

    @Override
    @HostCompilerDirectives.InliningRoot
    public void executeVoid(VirtualFrame frame) {
        // The result is discarded; a void call does the same work as execute, including any
        // specialization.
        execute(frame);
    }

    private Object executeAndSpecialize(Object target, Object key, Object value) {
        int state = this.state;
        if (target instanceof JSObject) {
            JSObject target1 = (JSObject) target;
            // filterNode stays null unless the field path is taken, where it becomes this node to
            // serve as the owner of the inlined profile.
            Node filterNode = null;
            if (key instanceof HiddenKey) {
                HiddenKey key1 = (HiddenKey) key;
                filterNode = this;
                DynamicObject.PutNode putField = this.insert(DynamicObject.PutNode.create());
                Objects.requireNonNull(putField, "A specialization cache returned a default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns the default value.");
                // The fence makes the adopted child visible before its field store, and state is
                // written after the field, so a reader that sees the bit and a non-null field gets
                // a ready node.
                VarHandle.storeStoreFence();
                this.putFieldNode = putField;
                state = state | 0b1 /* add field */;
                this.state = state;
                return doField(target1, key1, value, filterNode, putField, INLINED_ERROR_BRANCH);
            }
            if (key instanceof Accessor) {
                Accessor key2 = (Accessor) key;
                JSFunctionCallNode call = this.insert(JSFunctionCallNode.createCall());
                Objects.requireNonNull(call, "A specialization cache returned a default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns the default value.");
                VarHandle.storeStoreFence();
                this.callNode = call;
                state = state | 0b10 /* add accessor */;
                this.state = state;
                return doAccessor(target1, key2, value, call, INLINED_ERROR_BRANCH);
            }
        }
        // Reached for non-JSObject targets or for key types other than HiddenKey and Accessor; a
        // string target, for example, sets bit 2, and later such calls go straight to missing
        // through fallbackGuard.
        state = state | 0b100 /* add fallback */;
        this.state = state;
        return missing(target, key, value);
    }

    @NeverDefault
    public static PrivateFieldSetNode create(JavaScriptNode targetNode, JavaScriptNode keyNode, JavaScriptNode valueNode, JSContext context) {
        return new PrivateFieldSetNodeGen(targetNode, keyNode, valueNode, context);
    }

}
