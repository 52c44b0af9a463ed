/*
 * Implements the call nodes for two Intl.DisplayNames prototype builtins, one taking a receiver
 * and a code argument and one taking only a receiver. Each execute evaluates its argument child
 * nodes and then routes on the receiver: a JSDisplayNamesObject goes to doDisplayNames, and any
 * value that JSGuards.isJSDisplayNames rejects goes to doOther. A per-node bitmask records which
 * of these routes has run. The fast path tests only routes already marked, and any other input
 * drops to executeAndSpecialize, which marks the route it takes and calls it.
 */
package com.oracle.truffle.js.builtins.intl;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.HostCompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.js.nodes.JSGuards;
import com.oracle.truffle.js.nodes.JavaScriptNode;
import com.oracle.truffle.js.nodes.function.JSBuiltin;
import com.oracle.truffle.js.runtime.JSContext;
import com.oracle.truffle.js.runtime.builtins.intl.JSDisplayNamesObject;

@GeneratedBy(DisplayNamesPrototypeBuiltins.class)
public final class DisplayNamesPrototypeBuiltinsFactory {

    @GeneratedBy(DisplayNamesPrototypeBuiltins.JSDisplayNamesOfNode.class)
    public static final class JSDisplayNamesOfNodeGen extends DisplayNamesPrototypeBuiltins.JSDisplayNamesOfNode {

        /**
         * Taken from arguments[0] by the constructor; it is null when the array is null or empty.
         */
        @Node.Child private JavaScriptNode receiverNode_;
        /**
         * Taken from arguments[1]; it is null when the array has fewer than two entries.
         */
        @Node.Child private JavaScriptNode codeNode_;

        /**
         * Bit 0b1 means doDisplayNames has run and bit 0b10 means doOther has run. Because the
         * field is compilation-final, compiled code treats it as a constant, so every change to it
         * happens after the compiled code has been invalidated.
         */
        @CompilerDirectives.CompilationFinal private int state_;

        private JSDisplayNamesOfNodeGen(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            super(context, builtin);
            this.receiverNode_ = arguments == null || 0 >= arguments.length ? null : arguments[0];
            this.codeNode_ = arguments == null || 1 >= arguments.length ? null : arguments[1];
        }

        @Override
        public JavaScriptNode[] getArguments() {
            // Returns a new array in the same order the constructor reads them: receiver first,
            // then code.
            return new JavaScriptNode[] { this.receiverNode_, this.codeNode_ };
        }

        @Override
        @HostCompilerDirectives.InliningRoot
        public Object execute(VirtualFrame frameValue) {
            // State is read once, so every test in this call sees the same snapshot.
            int state = state_;
            // Both arguments are evaluated before any routing, receiver first, so their side
            // effects happen even if the call later ends in doOther or an exception.
            Object receiverValue_ = this.receiverNode_.execute(frameValue);
            Object codeValue_ = this.codeNode_.execute(frameValue);
            // State 0 means no route has run yet, so the first call always takes the slow path.
            if (state != 0 /* is-active doDisplayNames(JSDisplayNamesObject, Object) || doOther(Object, Object) */) {
                // Example: with state 0b1, a JSDisplayNamesObject receiver is handled here. Any
                // other receiver finds bit 0b10 clear, falls through to the slow path, and leaves
                // the state at 0b11.
                if ((state & 0b1) != 0 /* is-active doDisplayNames(JSDisplayNamesObject, Object) */ && (receiverValue_ instanceof JSDisplayNamesObject)) {
                    JSDisplayNamesObject receiverValue_1_ = (JSDisplayNamesObject) receiverValue_;
                    return doDisplayNames(receiverValue_1_, codeValue_);
                }
                if ((state & 0b10) != 0 /* is-active doOther(Object, Object) */ && (!(JSGuards.isJSDisplayNames(receiverValue_)))) {
                    return doOther(receiverValue_, codeValue_);
                }
            }
            // Compiled code is discarded before the slow path changes state_, so it can be
            // recompiled with the new route included.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(receiverValue_, codeValue_);
        }

        private Object executeAndSpecialize(Object receiverValue_, Object codeValue_) {
            int state = state_;
            // Tests the guards in the same order as the fast path. Bits are only ever added and
            // never cleared.
            if (receiverValue_ instanceof JSDisplayNamesObject) {
                JSDisplayNamesObject receiverValue1_ = (JSDisplayNamesObject) receiverValue_;
                state_ = state = state | 0b1 /* add-active doDisplayNames(JSDisplayNamesObject, Object) */;
                return doDisplayNames(receiverValue1_, codeValue_);
            }
            if (!(JSGuards.isJSDisplayNames(receiverValue_))) {
                state_ = state = state | 0b10 /* add-active doOther(Object, Object) */;
                return doOther(receiverValue_, codeValue_);
            }
            // Reached only when the receiver is not a JSDisplayNamesObject and
            // JSGuards.isJSDisplayNames still accepts it, so neither route applies.
            throw new UnsupportedSpecializationException(this, new Node[] { this.receiverNode_, this.codeNode_ }, receiverValue_, codeValue_);
        }

        /**
         * Entry point used to build the node from a builtin's argument nodes.
         */
        @NeverDefault
        public static DisplayNamesPrototypeBuiltins.JSDisplayNamesOfNode create(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            return new JSDisplayNamesOfNodeGen(context, builtin, arguments);
        }

    }

    @GeneratedBy(DisplayNamesPrototypeBuiltins.JSDisplayNamesResolvedOptionsNode.class)
    public static final class JSDisplayNamesResolvedOptionsNodeGen extends DisplayNamesPrototypeBuiltins.JSDisplayNamesResolvedOptionsNode {

        @Node.Child private JavaScriptNode receiverNode_;

        @CompilerDirectives.CompilationFinal private int state_;

        private JSDisplayNamesResolvedOptionsNodeGen(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            super(context, builtin);
            this.receiverNode_ = arguments == null || 0 >= arguments.length ? null : arguments[0];
        }

        @Override
        public JavaScriptNode[] getArguments() {
            return new JavaScriptNode[] { this.receiverNode_ };
        }

        @Override
        @HostCompilerDirectives.InliningRoot
        public Object execute(VirtualFrame frameValue) {
            // Same scheme as the node above, with a single receiver argument and the same two
            // bits.
            int state = state_;
            Object receiverValue_ = this.receiverNode_.execute(frameValue);
            if (state != 0 /* is-active doDisplayNames(JSDisplayNamesObject) || doOther(Object) */) {
                if ((state & 0b1) != 0 /* is-active doDisplayNames(JSDisplayNamesObject) */ && (receiverValue_ instanceof JSDisplayNamesObject)) {
                    JSDisplayNamesObject receiverValue_1_ = (JSDisplayNamesObject) receiverValue_;
                    return doDisplayNames(receiverValue_1_);
                }
                if ((state & 0b10) != 0 /* is-active doOther(Object) */ && (!(JSGuards.isJSDisplayNames(receiverValue_)))) {
                    return doOther(receiverValue_);
                }
            }
            // Drops to the interpreter when no marked route matches this receiver.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(receiverValue_);
        }

        private Object executeAndSpecialize(Object receiverValue_) {
            int state = state_;
            if (receiverValue_ instanceof JSDisplayNamesObject) {
                JSDisplayNamesObject receiverValue1_ = (JSDisplayNamesObject) receiverValue_;
                state_ = state = state | 0b1 /* add-active doDisplayNames(JSDisplayNamesObject) */;
                return doDisplayNames(receiverValue1_);
            }
            if (!(JSGuards.isJSDisplayNames(receiverValue_))) {
                state_ = state = state | 0b10 /* add-active doOther(Object) */;
                return doOther(receiverValue_);
            }
            // Thrown only when neither guard holds for the receiver.
            throw new UnsupportedSpecializationException(this, new Node[] { this.receiverNode_ }, receiverValue_);
        }

        @NeverDefault
        public static DisplayNamesPrototypeBuiltins.JSDisplayNamesResolvedOptionsNode create(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            return new JSDisplayNamesResolvedOptionsNodeGen(context, builtin, arguments);
        }

    }

}
