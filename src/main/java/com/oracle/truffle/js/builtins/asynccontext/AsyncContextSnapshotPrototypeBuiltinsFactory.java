/*
 * Builds the node behind the run builtin of async-context snapshot objects. The node takes a
 * receiver, one further value and an Object[] of remaining arguments. execute evaluates all three
 * child nodes, then dispatches on two bits of state_0_. Bit 0 selects doCallable, for a
 * JSAsyncContextSnapshotObject receiver with a cached JSFunctionCallNode. Bit 1 selects
 * invalidReceiver, for a receiver that JSAsyncContextSnapshot.isJSAsyncContextSnapshot rejects.
 * When no active case fits, control drops to the interpreter, where executeAndSpecialize picks a
 * case, sets its bit and runs it. Bits only accumulate, so once both cases have been seen, both
 * stay on the fast path.
 */
package com.oracle.truffle.js.builtins.asynccontext;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.HostCompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.js.nodes.JavaScriptNode;
import com.oracle.truffle.js.nodes.function.JSBuiltin;
import com.oracle.truffle.js.nodes.function.JSFunctionCallNode;
import com.oracle.truffle.js.runtime.JSContext;
import com.oracle.truffle.js.runtime.builtins.asynccontext.JSAsyncContextSnapshot;
import com.oracle.truffle.js.runtime.builtins.asynccontext.JSAsyncContextSnapshotObject;

import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(AsyncContextSnapshotPrototypeBuiltins.class)
public final class AsyncContextSnapshotPrototypeBuiltinsFactory {

    @GeneratedBy(AsyncContextSnapshotPrototypeBuiltins.RunNode.class)
    public static final class RunNodeGen extends AsyncContextSnapshotPrototypeBuiltins.RunNode {

        /**
         * Each slot past the end of the array, or every slot when the array is null, stays null.
         */
        private RunNodeGen(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            super(context, builtin);
            this.argument0_ = arguments != null && arguments.length > 0 ? arguments[0] : null;
            this.argument1_ = arguments != null && arguments.length > 1 ? arguments[1] : null;
            this.argument2_ = arguments != null && arguments.length > 2 ? arguments[2] : null;
        }

        @Override
        public JavaScriptNode[] getArguments() {
            return new JavaScriptNode[]{this.argument0_, this.argument1_, this.argument2_};
        }

        @Override
        @HostCompilerDirectives.InliningRoot
        public Object execute(VirtualFrame frameValue) {
            int state = state_0_;
            // All three children run before any check, so each argument expression is evaluated
            // once per call whichever case applies.
            Object arg0Value_ = this.argument0_.execute(frameValue);
            Object arg1Value_ = this.argument1_.execute(frameValue);
            Object arg2Value_ = this.argument2_.execute(frameValue);
            // A zero state means no case has been chosen yet, so the first call always reaches
            // executeAndSpecialize.
            if (state != 0 /* is-active */) {
                // Both cases need the third value to be an Object[]; any other value skips the
                // fast path.
                if (arg2Value_ instanceof Object[]) {
                    Object[] arg2Value = (Object[]) arg2Value_;
                    if ((state & 0b11) != 0 /* is-active doCallable(JSAsyncContextSnapshotObject, Object, Object[], JSFunctionCallNode) || invalidReceiver(Object, Object, Object[]) */) {
                        if ((state & 0b1) != 0 /* is-active doCallable(JSAsyncContextSnapshotObject, Object, Object[], JSFunctionCallNode) */ && arg0Value_ instanceof JSAsyncContextSnapshotObject) {
                            JSAsyncContextSnapshotObject arg0Value = (JSAsyncContextSnapshotObject) arg0Value_;
                            JSFunctionCallNode callableCallFunc__ = this.callableCallFunc;
                            if (callableCallFunc__ != null) {
                                return doCallable(arg0Value, arg1Value_, arg2Value, callableCallFunc__);
                            }
                        }
                        // The negated check is the guard of invalidReceiver, and a receiver that
                        // fails both guards falls through to specialization.
                        if ((state & 0b10) != 0 /* is-active invalidReceiver(Object, Object, Object[]) */ && !JSAsyncContextSnapshot.isJSAsyncContextSnapshot(arg0Value_)) {
                            return invalidReceiver(arg0Value_, arg1Value_, arg2Value);
                        }
                    }
                }
            }
            // Compiled code that assumed only the current bits is invalidated before the state and
            // cache change.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0Value_, arg1Value_, arg2Value_);
        }

        private Object executeAndSpecialize(Object arg0Value_, Object arg1Value_, Object arg2Value_) {
            int state = state_0_;
            if (arg2Value_ instanceof Object[]) {
                Object[] arg2Value = (Object[]) arg2Value_;
                if (arg0Value_ instanceof JSAsyncContextSnapshotObject) {
                    JSAsyncContextSnapshotObject arg0Value = (JSAsyncContextSnapshotObject) arg0Value_;
                    // One JSFunctionCallNode is created on the first valid call and reused by
                    // every later doCallable call.
                    JSFunctionCallNode callableCallFunc__ = this.insert(JSFunctionCallNode.createCall());
                    callableCallFunc__ = Objects.requireNonNull(callableCallFunc__, "A specialization cache returned a default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns the default value.");
                    // The fence orders the construction of the call node before its publication in
                    // callableCallFunc.
                    VarHandle.storeStoreFence();
                    this.callableCallFunc = callableCallFunc__;
                    // The chained assignment writes the new bit to both the field and the local;
                    // for example, state 0b10 becomes 0b11.
                    this.state_0_ = state = state | 0b1 /* add-active doCallable(JSAsyncContextSnapshotObject, Object, Object[], JSFunctionCallNode) */;
                                        return doCallable(arg0Value, arg1Value_, arg2Value, callableCallFunc__);
                } else if (!JSAsyncContextSnapshot.isJSAsyncContextSnapshot(arg0Value_)) {
                    this.state_0_ = state = state | 0b10 /* add-active invalidReceiver(Object, Object, Object[]) */;
                                        return invalidReceiver(arg0Value_, arg1Value_, arg2Value);
                }
            }
            // Reached when the third value is not an Object[], or when the receiver is not a
            // JSAsyncContextSnapshotObject but isJSAsyncContextSnapshot accepts it; the exception
            // carries the three child nodes and their values.
            throw new UnsupportedSpecializationException(this, new Node[]{this.argument0_, this.argument1_, this.argument2_}, arg0Value_, arg1Value_, arg2Value_);
        }

        @NeverDefault
        public static AsyncContextSnapshotPrototypeBuiltins.RunNode create(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            return new RunNodeGen(context, builtin, arguments);
        }

        @Child private JavaScriptNode argument0_;
        @Child private JavaScriptNode argument1_;
        @Child private JavaScriptNode argument2_;
        /**
         * Compilation-final: bit 0 marks doCallable and bit 1 marks invalidReceiver, and each
         * write comes after transferToInterpreterAndInvalidate.
         */
        @CompilerDirectives.CompilationFinal private int state_0_;
        @Child private JSFunctionCallNode callableCallFunc;

    }

}
