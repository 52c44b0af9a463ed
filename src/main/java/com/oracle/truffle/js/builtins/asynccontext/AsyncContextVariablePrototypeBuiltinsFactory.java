/*
 * Builds the nodes behind three builtins of async-context variable objects: run, get and name.
 * Each node evaluates its child argument nodes, then checks two bits of its own state_0_ word. Bit
 * 0 selects the case for a JSAsyncContextVariableObject receiver. Bit 1 selects invalidReceiver,
 * for a receiver that JSAsyncContextVariable.isJSAsyncContextVariable rejects. A zero state, or a
 * value that no active case accepts, sends control to the interpreter, where executeAndSpecialize
 * chooses a case, records its bit and runs it. Only the run node keeps a cached child: a
 * JSFunctionCallNode that it creates, adopts and publishes before use. The get and name nodes keep
 * nothing beyond their state bits.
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
import com.oracle.truffle.js.runtime.builtins.asynccontext.JSAsyncContextVariable;
import com.oracle.truffle.js.runtime.builtins.asynccontext.JSAsyncContextVariableObject;

import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(AsyncContextVariablePrototypeBuiltins.class)
public final class AsyncContextVariablePrototypeBuiltinsFactory {

    /**
     * Node for run, whose child slots 0 to 3 hold the receiver, two further values and an Object[]
     * of remaining arguments.
     */
    @GeneratedBy(AsyncContextVariablePrototypeBuiltins.AsyncContextRunNode.class)
    public static final class AsyncContextRunNodeGen extends AsyncContextVariablePrototypeBuiltins.AsyncContextRunNode {

        /**
         * Slots beyond the array length stay null; for example, a two-element array fills
         * argument0_ and argument1_ and leaves argument2_ and argument3_ null.
         */
        private AsyncContextRunNodeGen(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            super(context, builtin);
            this.argument0_ = arguments != null && arguments.length > 0 ? arguments[0] : null;
            this.argument1_ = arguments != null && arguments.length > 1 ? arguments[1] : null;
            this.argument2_ = arguments != null && arguments.length > 2 ? arguments[2] : null;
            this.argument3_ = arguments != null && arguments.length > 3 ? arguments[3] : null;
        }

        @Override
        public JavaScriptNode[] getArguments() {
            // A new array is built on every call in slot order, so replacing its entries does not
            // replace the node's children.
            return new JavaScriptNode[]{this.argument0_, this.argument1_, this.argument2_, this.argument3_};
        }

        @Override
        @HostCompilerDirectives.InliningRoot
        public Object execute(VirtualFrame frameValue) {
            int state = state_0_;
            // All four children are evaluated before the state is tested, so each argument
            // expression runs exactly once per call.
            Object arg0Value_ = this.argument0_.execute(frameValue);
            Object arg1Value_ = this.argument1_.execute(frameValue);
            Object arg2Value_ = this.argument2_.execute(frameValue);
            Object arg3Value_ = this.argument3_.execute(frameValue);
            if (state != 0 /* is-active */) {
                // Only the fourth value's type is checked; the second and third values pass to run
                // unchanged.
                if (arg3Value_ instanceof Object[]) {
                    Object[] arg3Value = (Object[]) arg3Value_;
                    if ((state & 0b11) != 0 /* is-active run(JSAsyncContextVariableObject, Object, Object, Object[], JSFunctionCallNode) || invalidReceiver(Object, Object, Object, Object[]) */) {
                        // The run case needs both its bit and the concrete receiver class; a
                        // receiver that passes one but not the other tries the next case.
                        if ((state & 0b1) != 0 /* is-active run(JSAsyncContextVariableObject, Object, Object, Object[], JSFunctionCallNode) */ && arg0Value_ instanceof JSAsyncContextVariableObject) {
                            JSAsyncContextVariableObject arg0Value = (JSAsyncContextVariableObject) arg0Value_;
                            JSFunctionCallNode runCallNode__ = this.runCallNode;
                            // A null cache means the call node has not been published, so run is
                            // skipped and specialization creates it.
                            if (runCallNode__ != null) {
                                return run(arg0Value, arg1Value_, arg2Value_, arg3Value, runCallNode__);
                            }
                        }
                        // invalidReceiver applies only when isJSAsyncContextVariable is false; a
                        // receiver that fails both guards falls through to specialization.
                        if ((state & 0b10) != 0 /* is-active invalidReceiver(Object, Object, Object, Object[]) */ && !JSAsyncContextVariable.isJSAsyncContextVariable(arg0Value_)) {
                            return invalidReceiver(arg0Value_, arg1Value_, arg2Value_, arg3Value);
                        }
                    }
                }
            }
            // state_0_ and runCallNode are compilation-final, so compiled code is discarded before
            // executeAndSpecialize rewrites them.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0Value_, arg1Value_, arg2Value_, arg3Value_);
        }

        private Object executeAndSpecialize(Object arg0Value_, Object arg1Value_, Object arg2Value_, Object arg3Value_) {
            int state = state_0_;
            if (arg3Value_ instanceof Object[]) {
                Object[] arg3Value = (Object[]) arg3Value_;
                if (arg0Value_ instanceof JSAsyncContextVariableObject) {
                    JSAsyncContextVariableObject arg0Value = (JSAsyncContextVariableObject) arg0Value_;
                    // insert makes the new call node a child of this node; the same node then
                    // serves every later run call.
                    JSFunctionCallNode runCallNode__ = this.insert(JSFunctionCallNode.createCall());
                    runCallNode__ = Objects.requireNonNull(runCallNode__, "A specialization cache returned a default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns the default value.");
                    // The fence keeps the writes that build runCallNode ahead of the store that
                    // publishes it to other threads.
                    VarHandle.storeStoreFence();
                    this.runCallNode = runCallNode__;
                    // For example, state 0 becomes 0b01 here, or an earlier 0b10 becomes 0b11, and
                    // both cases stay on the fast path.
                    this.state_0_ = state = state | 0b1 /* add-active run(JSAsyncContextVariableObject, Object, Object, Object[], JSFunctionCallNode) */;
                                        return run(arg0Value, arg1Value_, arg2Value_, arg3Value, runCallNode__);
                } else if (!JSAsyncContextVariable.isJSAsyncContextVariable(arg0Value_)) {
                    this.state_0_ = state = state | 0b10 /* add-active invalidReceiver(Object, Object, Object, Object[]) */;
                                        return invalidReceiver(arg0Value_, arg1Value_, arg2Value_, arg3Value);
                }
            }
            // Reached when the fourth value is not an Object[], or when a receiver that is not a
            // JSAsyncContextVariableObject is still accepted by isJSAsyncContextVariable.
            throw new UnsupportedSpecializationException(this, new Node[]{this.argument0_, this.argument1_, this.argument2_, this.argument3_}, arg0Value_, arg1Value_, arg2Value_, arg3Value_);
        }

        @NeverDefault
        public static AsyncContextVariablePrototypeBuiltins.AsyncContextRunNode create(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            return new AsyncContextRunNodeGen(context, builtin, arguments);
        }

        @Child private JavaScriptNode argument0_;
        @Child private JavaScriptNode argument1_;
        @Child private JavaScriptNode argument2_;
        @Child private JavaScriptNode argument3_;
        /**
         * Compilation-final: bit 0 marks run and bit 1 marks invalidReceiver, and bits are only
         * ever added.
         */
        @CompilerDirectives.CompilationFinal private int state_0_;
        /**
         * Stays null until the first call with a JSAsyncContextVariableObject receiver and an
         * Object[] fourth value, and is not replaced after that.
         */
        @Child private JSFunctionCallNode runCallNode;

    }

    /**
     * Node for get, which takes only the receiver and keeps no cached children.
     */
    @GeneratedBy(AsyncContextVariablePrototypeBuiltins.AsyncContextGetNode.class)
    public static final class AsyncContextGetNodeGen extends AsyncContextVariablePrototypeBuiltins.AsyncContextGetNode {

        private AsyncContextGetNodeGen(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            super(context, builtin);
            this.argument0_ = arguments != null && arguments.length > 0 ? arguments[0] : null;
        }

        @Override
        public JavaScriptNode[] getArguments() {
            return new JavaScriptNode[]{this.argument0_};
        }

        @Override
        @HostCompilerDirectives.InliningRoot
        public Object execute(VirtualFrame frameValue) {
            int state = state_0_;
            Object arg0Value_ = this.argument0_.execute(frameValue);
            // A zero state means neither case has been chosen, so the first call always
            // specializes.
            if (state != 0 /* is-active */) {
                if ((state & 0b11) != 0 /* is-active get(JSAsyncContextVariableObject) || invalidReceiver(Object) */) {
                    // No cache needs checking, so the bit and the receiver class alone decide the
                    // call to get.
                    if ((state & 0b1) != 0 /* is-active get(JSAsyncContextVariableObject) */ && arg0Value_ instanceof JSAsyncContextVariableObject) {
                        JSAsyncContextVariableObject arg0Value = (JSAsyncContextVariableObject) arg0Value_;
                        return get(arg0Value);
                    }
                    // A receiver rejected by isJSAsyncContextVariable goes to invalidReceiver once
                    // bit 1 is set.
                    if ((state & 0b10) != 0 /* is-active invalidReceiver(Object) */ && !JSAsyncContextVariable.isJSAsyncContextVariable(arg0Value_)) {
                        return invalidReceiver(arg0Value_);
                    }
                }
            }
            // Compiled code is discarded here because executeAndSpecialize will write the
            // compilation-final state.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0Value_);
        }

        private Object executeAndSpecialize(Object arg0Value_) {
            int state = state_0_;
            if (arg0Value_ instanceof JSAsyncContextVariableObject) {
                JSAsyncContextVariableObject arg0Value = (JSAsyncContextVariableObject) arg0Value_;
                // Unlike run, there is no child node to create or publish, so only the bit is set
                // before get is called.
                this.state_0_ = state = state | 0b1 /* add-active get(JSAsyncContextVariableObject) */;
                                return get(arg0Value);
            } else if (!JSAsyncContextVariable.isJSAsyncContextVariable(arg0Value_)) {
                this.state_0_ = state = state | 0b10 /* add-active invalidReceiver(Object) */;
                                return invalidReceiver(arg0Value_);
            }
            // Reached only for a receiver that is not a JSAsyncContextVariableObject yet is
            // accepted by isJSAsyncContextVariable.
            throw new UnsupportedSpecializationException(this, new Node[]{this.argument0_}, arg0Value_);
        }

        @NeverDefault
        public static AsyncContextVariablePrototypeBuiltins.AsyncContextGetNode create(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            return new AsyncContextGetNodeGen(context, builtin, arguments);
        }

        @Child private JavaScriptNode argument0_;
        /**
         * Compilation-final: bit 0 marks get and bit 1 marks invalidReceiver.
         */
        @CompilerDirectives.CompilationFinal private int state_0_;

    }

    /**
     * Node for name; its dispatch matches the get node, with name called in place of get.
     */
    @GeneratedBy(AsyncContextVariablePrototypeBuiltins.AsyncContextNameNode.class)
    public static final class AsyncContextNameNodeGen extends AsyncContextVariablePrototypeBuiltins.AsyncContextNameNode {

        private AsyncContextNameNodeGen(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            super(context, builtin);
            this.argument0_ = arguments != null && arguments.length > 0 ? arguments[0] : null;
        }

        @Override
        public JavaScriptNode[] getArguments() {
            return new JavaScriptNode[]{this.argument0_};
        }

        @Override
        @HostCompilerDirectives.InliningRoot
        public Object execute(VirtualFrame frameValue) {
            int state = state_0_;
            Object arg0Value_ = this.argument0_.execute(frameValue);
            // A zero state sends the first call to executeAndSpecialize.
            if (state != 0 /* is-active */) {
                if ((state & 0b11) != 0 /* is-active name(JSAsyncContextVariableObject) || invalidReceiver(Object) */) {
                    // Bit 0 and a JSAsyncContextVariableObject receiver lead straight to name,
                    // with no cached state involved.
                    if ((state & 0b1) != 0 /* is-active name(JSAsyncContextVariableObject) */ && arg0Value_ instanceof JSAsyncContextVariableObject) {
                        JSAsyncContextVariableObject arg0Value = (JSAsyncContextVariableObject) arg0Value_;
                        return name(arg0Value);
                    }
                    // Bit 1 and a receiver rejected by isJSAsyncContextVariable lead to
                    // invalidReceiver.
                    if ((state & 0b10) != 0 /* is-active invalidReceiver(Object) */ && !JSAsyncContextVariable.isJSAsyncContextVariable(arg0Value_)) {
                        return invalidReceiver(arg0Value_);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0Value_);
        }

        private Object executeAndSpecialize(Object arg0Value_) {
            int state = state_0_;
            if (arg0Value_ instanceof JSAsyncContextVariableObject) {
                JSAsyncContextVariableObject arg0Value = (JSAsyncContextVariableObject) arg0Value_;
                // Only the bit changes, since name needs no cached child; earlier bits are kept by
                // the or.
                this.state_0_ = state = state | 0b1 /* add-active name(JSAsyncContextVariableObject) */;
                                return name(arg0Value);
            } else if (!JSAsyncContextVariable.isJSAsyncContextVariable(arg0Value_)) {
                this.state_0_ = state = state | 0b10 /* add-active invalidReceiver(Object) */;
                                return invalidReceiver(arg0Value_);
            }
            // Reached only when the receiver is not a JSAsyncContextVariableObject but
            // isJSAsyncContextVariable still accepts it.
            throw new UnsupportedSpecializationException(this, new Node[]{this.argument0_}, arg0Value_);
        }

        @NeverDefault
        public static AsyncContextVariablePrototypeBuiltins.AsyncContextNameNode create(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            return new AsyncContextNameNodeGen(context, builtin, arguments);
        }

        @Child private JavaScriptNode argument0_;
        /**
         * Compilation-final: bit 0 marks name and bit 1 marks invalidReceiver.
         */
        @CompilerDirectives.CompilationFinal private int state_0_;

    }

}
