/*
 * Builds the nodes behind two Error function builtins. Each evaluates its argument nodes in order
 * and passes the values to the operation of its superclass. The capture-stack-trace node also
 * passes the current frame and an error branch profile stored in bit 0 of its state word. The
 * is-error node keeps no state or profile at all.
 */
package com.oracle.truffle.js.builtins;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.HostCompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.profiles.InlinedBranchProfile;
import com.oracle.truffle.js.nodes.JavaScriptNode;
import com.oracle.truffle.js.nodes.function.JSBuiltin;
import com.oracle.truffle.js.runtime.JSContext;

import java.lang.invoke.MethodHandles;

@GeneratedBy(ErrorFunctionBuiltins.class)
public final class ErrorFunctionBuiltinsFactory {

    /**
     * Evaluates two arguments and calls captureStackTrace with the frame, both values and an error
     * profile. It has no cache, so execute has one path.
     */
    @GeneratedBy(ErrorFunctionBuiltins.ErrorCaptureStackTraceNode.class)
    public static final class ErrorCaptureStackTraceNodeGen extends ErrorFunctionBuiltins.ErrorCaptureStackTraceNode {

        private static final InlineSupport.StateField STATE_ErrorCaptureStackTraceNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state");
        /**
         * Profile bound to bit 0 of state, the only bit this node uses.
         */
        private static final InlinedBranchProfile INLINED_ERROR_PROFILE = InlinedBranchProfile.inline(com.oracle.truffle.api.dsl.InlineSupport.InlineTarget.create(InlinedBranchProfile.class, STATE_ErrorCaptureStackTraceNode_UPDATER.subUpdater(0, 1)));

        @Node.Child private JavaScriptNode argument0;
        @Node.Child private JavaScriptNode argument1;

        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state;

        private ErrorCaptureStackTraceNodeGen(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            super(context, builtin);
            // Missing positions become null. A one-element array leaves argument1 null.
            this.argument0 = arguments != null && 0 < arguments.length ? arguments[0] : null;
            this.argument1 = arguments != null && 1 < arguments.length ? arguments[1] : null;
        }

        @Override
        public JavaScriptNode[] getArguments() {
            // Returns a fresh array, so changes to it do not affect the children.
            return new JavaScriptNode[]{argument0, argument1};
        }

        @Override
        @HostCompilerDirectives.InliningRoot
        public Object execute(VirtualFrame frameValue) {
            Object argument0Value = this.argument0.execute(frameValue);
            Object argument1Value = this.argument1.execute(frameValue);
            // The frame is passed along with the values, so captureStackTrace can use the current
            // execution frame as well as the two arguments.
            Object result = this.captureStackTrace(frameValue, argument0Value, argument1Value, INLINED_ERROR_PROFILE);
            return result;
        }

        @NeverDefault
        public static ErrorFunctionBuiltins.ErrorCaptureStackTraceNode create(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            return new ErrorCaptureStackTraceNodeGen(context, builtin, arguments);
        }

    }

    /**
     * Needs no state field, because isError takes only the value and no profile.
     */
    @GeneratedBy(ErrorFunctionBuiltins.ErrorIsErrorNode.class)
    public static final class ErrorIsErrorNodeGen extends ErrorFunctionBuiltins.ErrorIsErrorNode {

        @Node.Child private JavaScriptNode argument0;

        private ErrorIsErrorNodeGen(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            super(context, builtin);
            // Null when the array is null or empty.
            this.argument0 = arguments != null && 0 < arguments.length ? arguments[0] : null;
        }

        @Override
        public JavaScriptNode[] getArguments() {
            return new JavaScriptNode[]{argument0};
        }

        @Override
        @HostCompilerDirectives.InliningRoot
        public Object execute(VirtualFrame frameValue) {
            Object argument0Value = this.argument0.execute(frameValue);
            // The result of isError is returned unchanged.
            Object result = this.isError(argument0Value);
            return result;
        }

        @NeverDefault
        public static ErrorFunctionBuiltins.ErrorIsErrorNode create(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            return new ErrorIsErrorNodeGen(context, builtin, arguments);
        }

    }
}
