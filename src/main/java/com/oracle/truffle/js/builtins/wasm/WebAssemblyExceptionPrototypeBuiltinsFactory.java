/*
 * Implements three WebAssembly exception prototype builtins as self-specializing nodes: a
 * two-argument exception/tag check, a three-argument lookup that also takes an index, and a
 * one-argument stack query. Each node first evaluates its child argument nodes. It then tests a
 * bitmask field: bit 0 means the typed case was seen (an exception-object receiver, plus a tag
 * object where one is taken), and bit 1 means the incompatible-receiver fallback was seen. If no
 * enabled case matches, the node leaves compiled code and executeAndSpecialize picks a case, sets
 * its bit and runs it. Bits are only ever added, never cleared.
 */
package com.oracle.truffle.js.builtins.wasm;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.HostCompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.profiles.InlinedBranchProfile;
import com.oracle.truffle.js.nodes.JavaScriptNode;
import com.oracle.truffle.js.nodes.cast.JSToIndexNode;
import com.oracle.truffle.js.nodes.function.JSBuiltin;
import com.oracle.truffle.js.nodes.wasm.ToJSValueNode;
import com.oracle.truffle.js.nodes.wasm.ToJSValueNodeGen;
import com.oracle.truffle.js.runtime.JSContext;
import com.oracle.truffle.js.runtime.builtins.wasm.JSWebAssemblyExceptionObject;
import com.oracle.truffle.js.runtime.builtins.wasm.JSWebAssemblyTagObject;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(WebAssemblyExceptionPrototypeBuiltins.class)
public final class WebAssemblyExceptionPrototypeBuiltinsFactory {

    /**
     * Dispatches on two values: argument0 must be a JSWebAssemblyExceptionObject and argument1 a
     * JSWebAssemblyTagObject for the typed case; any other pair goes to doIncompatibleReceiver.
     */
    @GeneratedBy(WebAssemblyExceptionPrototypeBuiltins.WebAssemblyExceptionIsNode.class)
    public static final class WebAssemblyExceptionIsNodeGen extends WebAssemblyExceptionPrototypeBuiltins.WebAssemblyExceptionIsNode {

        /**
         * Child nodes that yield the two call values; a child is left null when the arguments
         * array is null or too short.
         */
        private @Child JavaScriptNode argument0Node_;
        private @Child JavaScriptNode argument1Node_;
        /**
         * Bit 0 enables doException and bit 1 enables doIncompatibleReceiver; CompilationFinal
         * lets compiled code fold the value, so every write is preceded by an invalidation.
         */
        private @CompilerDirectives.CompilationFinal int state_;

        private WebAssemblyExceptionIsNodeGen(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            super(context, builtin);
            // With an arguments array of length 1, argument0 takes arguments[0] and argument1
            // stays null.
            this.argument0Node_ = arguments == null || arguments.length <= 0 ? null : arguments[0];
            this.argument1Node_ = arguments == null || arguments.length <= 1 ? null : arguments[1];
        }

        @Override
        public JavaScriptNode[] getArguments() {
            // Builds a new array on each call, in the same order the constructor read the nodes.
            return new JavaScriptNode[] {argument0Node_, argument1Node_};
        }

        /**
         * Returns false only when the typed case is not yet enabled but the values would match it.
         * This keeps the fallback from absorbing inputs the typed case should handle. Example:
         * state 0b10 with an exception and a tag gives false, so execute respecializes and adds
         * bit 0.
         */
        private boolean fallbackGuard(int state, Object argument0Value, Object argument1Value) {
            if ((state & 0b1) == 0 /* is-not doException(JSWebAssemblyExceptionObject, JSWebAssemblyTagObject) */
                            && (argument0Value instanceof JSWebAssemblyExceptionObject
                                            && argument1Value instanceof JSWebAssemblyTagObject)) {
                return false;
            }
            return true;
        }

        @HostCompilerDirectives.InliningRoot
        @Override
        public Object execute(VirtualFrame frameValue) {
            // The state is copied into a local so that every check in this call sees one snapshot.
            int state = state_;
            // Both children run before any dispatch, so their side effects happen exactly once;
            // the values are handed to executeAndSpecialize rather than recomputed.
            Object argument0Value_ = argument0Node_.execute(frameValue);
            Object argument1Value_ = argument1Node_.execute(frameValue);
            // A state of 0 means nothing has been specialized yet, so control goes straight to
            // specialization.
            if (state != 0) {
                if ((state & 0b1) != 0 /* is-state_0 doException(JSWebAssemblyExceptionObject, JSWebAssemblyTagObject) */
                                && (argument0Value_ instanceof JSWebAssemblyExceptionObject exception && argument1Value_ instanceof JSWebAssemblyTagObject target)) {
                    return WebAssemblyExceptionPrototypeBuiltins.WebAssemblyExceptionIsNode.doException(exception, target);
                }
                if ((state & 0b10) != 0 /* is-state_0 doIncompatibleReceiver(Object, Object) */ && fallbackGuard(state, argument0Value_, argument1Value_)) {
                    return doIncompatibleReceiver(argument0Value_, argument1Value_);
                }
            }
            // Compiled code built on the old state must be discarded before state_ changes.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(argument0Value_, argument1Value_);
        }

        /**
         * The typed case is tried first; the fallback is taken only when the receiver or tag type
         * fails. Each path ORs its bit into state_ and then runs the case directly.
         */
        private Object executeAndSpecialize(Object argument0Value, Object argument1Value) {
            int state = state_;
            if (argument0Value instanceof JSWebAssemblyExceptionObject exception1 && argument1Value instanceof JSWebAssemblyTagObject target) {
                state_ = state | 0b1 /* add-state_0 doException(JSWebAssemblyExceptionObject, JSWebAssemblyTagObject) */;
                return WebAssemblyExceptionPrototypeBuiltins.WebAssemblyExceptionIsNode.doException(exception1, target);
            }
            {
                state_ = state | 0b10 /* add-state_0 doIncompatibleReceiver(Object, Object) */;
                return doIncompatibleReceiver(argument0Value, argument1Value);
            }
        }

        @NeverDefault
        public static WebAssemblyExceptionPrototypeBuiltins.WebAssemblyExceptionIsNode create(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            return new WebAssemblyExceptionIsNodeGen(context, builtin, arguments);
        }

    }

    /**
     * Same two-way dispatch as the check node, with a third value passed through, and with cached
     * conversion nodes and a branch profile used by the typed case.
     */
    @GeneratedBy(WebAssemblyExceptionPrototypeBuiltins.WebAssemblyExceptionGetArgNode.class)
    public static final class WebAssemblyExceptionGetArgNodeGen extends WebAssemblyExceptionPrototypeBuiltins.WebAssemblyExceptionGetArgNode {

        /**
         * Gives the inlined profile below field-level access to state_, so the profile keeps its
         * bit in the same int as the specialization bits.
         */
        private static final InlineSupport.StateField STATE_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_");
        /**
         * subUpdater(2, 1) gives the error-branch profile the single bit at offset 2. Bits 0 and 1
         * stay for specialization, which is why execute masks with 0b11 instead of testing for
         * non-zero.
         */
        private static final InlinedBranchProfile INLINED_EXCEPTION_ERROR_BRANCH = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, STATE_UPDATER.subUpdater(2, 1)));

        private @Child JavaScriptNode argument0Node_;
        private @Child JavaScriptNode argument1Node_;
        private @Child JavaScriptNode argument2Node_;
        /**
         * UnsafeAccessedField marks that state_ is also written through STATE_UPDATER, not only by
         * plain assignment.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_;
        /**
         * Cached index and value conversion nodes, created once when the typed case is first
         * chosen and reused by every later typed call.
         */
        private @Child JSToIndexNode exceptionToIndexNode_;
        private @Child ToJSValueNode exceptionToJSValueNode_;

        private WebAssemblyExceptionGetArgNodeGen(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            super(context, builtin);
            this.argument0Node_ = arguments == null || arguments.length <= 0 ? null : arguments[0];
            this.argument1Node_ = arguments == null || arguments.length <= 1 ? null : arguments[1];
            this.argument2Node_ = arguments == null || arguments.length <= 2 ? null : arguments[2];
        }

        @Override
        public JavaScriptNode[] getArguments() {
            return new JavaScriptNode[] {argument0Node_, argument1Node_, argument2Node_};
        }

        private boolean fallbackGuard(int state, Object argument0Value, Object argument1Value, Object argument2Value) {
            if ((state & 0b1) == 0 /* is-not doException(JSWebAssemblyExceptionObject, JSWebAssemblyTagObject, Object, JSToIndexNode, ToJSValueNode, InlinedBranchProfile) */
                            && (argument0Value instanceof JSWebAssemblyExceptionObject
                                            && argument1Value instanceof JSWebAssemblyTagObject)) {
                return false;
            }
            return true;
        }

        @HostCompilerDirectives.InliningRoot
        @Override
        public Object execute(VirtualFrame frameValue) {
            int state = state_;
            Object argument0Value_ = argument0Node_.execute(frameValue);
            Object argument1Value_ = argument1Node_.execute(frameValue);
            Object argument2Value_ = argument2Node_.execute(frameValue);
            // Masking with 0b11 ignores the profile bit, so a set profile bit alone never counts
            // as a specialization.
            if ((state & 0b11) != 0) /* is-state_0 doException(JSWebAssemblyExceptionObject, JSWebAssemblyTagObject, Object, JSToIndexNode, ToJSValueNode, InlinedBranchProfile) || doIncompatibleReceiver(Object, Object, Object) */ {
                if ((state & 0b1) != 0 /* is-state_0 doException(JSWebAssemblyExceptionObject, JSWebAssemblyTagObject, Object, JSToIndexNode, ToJSValueNode, InlinedBranchProfile) */
                                && (argument0Value_ instanceof JSWebAssemblyExceptionObject exception && argument1Value_ instanceof JSWebAssemblyTagObject target)) {
                    JSToIndexNode exceptionToIndexNodeValue = this.exceptionToIndexNode_;
                    // A null cache means the typed case is not fully set up yet; control then
                    // falls through to the fallback check or to respecialization.
                    if (exceptionToIndexNodeValue != null) {
                        ToJSValueNode exceptionToJSValueNodeValue = this.exceptionToJSValueNode_;
                        if (exceptionToJSValueNodeValue != null) {
                            return doException(exception, target, argument2Value_, exceptionToIndexNodeValue, exceptionToJSValueNodeValue, INLINED_EXCEPTION_ERROR_BRANCH);
                        }
                    }
                }
                // If bit 1 is set and the typed case matched but a cache was null, fallbackGuard
                // still returns true only once bit 0 is set. Otherwise respecialization runs.
                if ((state & 0b10) != 0 /* is-state_0 doIncompatibleReceiver(Object, Object, Object) */ && fallbackGuard(state, argument0Value_, argument1Value_, argument2Value_)) {
                    return doIncompatibleReceiver(argument0Value_, argument1Value_, argument2Value_);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(argument0Value_, argument1Value_, argument2Value_);
        }

        private Object executeAndSpecialize(Object argument0Value, Object argument1Value, Object argument2Value) {
            int state = state_;
            if (argument0Value instanceof JSWebAssemblyExceptionObject exception1 && argument1Value instanceof JSWebAssemblyTagObject target) {
                // insert adopts the new node as a child of this node. requireNonNull enforces that
                // the cache is never null, since null is what execute reads as not initialized.
                JSToIndexNode exceptionToIndexNode1 = this.insert(JSToIndexNode.create());
                Objects.requireNonNull(exceptionToIndexNode1, "A specialization cache returned a default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns the default value.");
                // The store-store fence makes the node's construction visible before the field
                // that publishes it. A reader that sees a non-null field then sees a fully built
                // node.
                VarHandle.storeStoreFence();
                exceptionToIndexNode_ = exceptionToIndexNode1;
                ToJSValueNode exceptionToJSValueNode1 = this.insert(ToJSValueNodeGen.create());
                Objects.requireNonNull(exceptionToJSValueNode1, "A specialization cache returned a default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns the default value.");
                VarHandle.storeStoreFence();
                exceptionToJSValueNode_ = exceptionToJSValueNode1;
                // Bit 0 is set only after both caches are stored, so the typed path is enabled no
                // earlier than its nodes exist.
                state_ = state = state | 0b1 /* add-state_0 doException(JSWebAssemblyExceptionObject, JSWebAssemblyTagObject, Object, JSToIndexNode, ToJSValueNode, InlinedBranchProfile) */;
                // The fresh local nodes are passed directly instead of re-reading the fields.
                return doException(exception1, target, argument2Value, exceptionToIndexNode1, exceptionToJSValueNode1, INLINED_EXCEPTION_ERROR_BRANCH);
            }
            {
                state_ = state = state | 0b10 /* add-state_0 doIncompatibleReceiver(Object, Object, Object) */;
                return doIncompatibleReceiver(argument0Value, argument1Value, argument2Value);
            }
        }

        @NeverDefault
        public static WebAssemblyExceptionPrototypeBuiltins.WebAssemblyExceptionGetArgNode create(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            return new WebAssemblyExceptionGetArgNodeGen(context, builtin, arguments);
        }

    }

    /**
     * Single-argument dispatch: a JSWebAssemblyExceptionObject receiver goes to doException;
     * anything else goes to doIncompatibleReceiver.
     */
    @GeneratedBy(WebAssemblyExceptionPrototypeBuiltins.WebAssemblyExceptionStackNode.class)
    public static final class WebAssemblyExceptionStackNodeGen extends WebAssemblyExceptionPrototypeBuiltins.WebAssemblyExceptionStackNode {

        private @Child JavaScriptNode argument0Node_;
        /**
         * Holds bit 0 for the exception case and bit 1 for the fallback, as in the check node; no
         * profile bits share this field.
         */
        private @CompilerDirectives.CompilationFinal int state_;

        private WebAssemblyExceptionStackNodeGen(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            super(context, builtin);
            this.argument0Node_ = arguments == null || arguments.length <= 0 ? null : arguments[0];
        }

        @Override
        public JavaScriptNode[] getArguments() {
            return new JavaScriptNode[] {argument0Node_};
        }

        /**
         * Returns false only if the exception case is still disabled and the value is an exception
         * object, forcing execute to specialize instead of taking the fallback.
         */
        private boolean fallbackGuard(int state, Object argument0Value) {
            if ((state & 0b1) == 0 /* is-not doException(JSWebAssemblyExceptionObject) */ && (argument0Value instanceof JSWebAssemblyExceptionObject)) {
                return false;
            }
            return true;
        }

        @HostCompilerDirectives.InliningRoot
        @Override
        public Object execute(VirtualFrame frameValue) {
            int state = state_;
            Object argument0Value_ = argument0Node_.execute(frameValue);
            // Zero state means first execution; both branches are skipped and control goes to
            // specialization.
            if (state != 0) {
                if ((state & 0b1) != 0 /* is-state_0 doException(JSWebAssemblyExceptionObject) */ && (argument0Value_ instanceof JSWebAssemblyExceptionObject exception)) {
                    return WebAssemblyExceptionPrototypeBuiltins.WebAssemblyExceptionStackNode.doException(exception);
                }
                if ((state & 0b10) != 0 /* is-state_0 doIncompatibleReceiver(Object) */ && fallbackGuard(state, argument0Value_)) {
                    return doIncompatibleReceiver(argument0Value_);
                }
            }
            // Invalidation precedes the state change in executeAndSpecialize, so compiled code
            // never runs with a stale state.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(argument0Value_);
        }

        private Object executeAndSpecialize(Object argument0Value) {
            int state = state_;
            // Example: a first call with a non-exception value sets state to 0b10. A later call
            // with an exception object fails both checks in execute and arrives here, which sets
            // state to 0b11.
            if (argument0Value instanceof JSWebAssemblyExceptionObject exception1) {
                state_ = state | 0b1 /* add-state_0 doException(JSWebAssemblyExceptionObject) */;
                return WebAssemblyExceptionPrototypeBuiltins.WebAssemblyExceptionStackNode.doException(exception1);
            }
            {
                state_ = state | 0b10 /* add-state_0 doIncompatibleReceiver(Object) */;
                return doIncompatibleReceiver(argument0Value);
            }
        }

        @NeverDefault
        public static WebAssemblyExceptionPrototypeBuiltins.WebAssemblyExceptionStackNode create(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            return new WebAssemblyExceptionStackNodeGen(context, builtin, arguments);
        }

    }

}
