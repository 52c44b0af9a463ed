/*
 * Builds the node behind the wrap builtin. execute evaluates the single argument node and hands
 * the value to wrap, together with an IsCallableNode, a CopyFunctionNameAndLengthNode and an
 * inlined branch profile. On the first run, control goes to the interpreter through
 * executeAndSpecialize. That method creates and adopts both helper nodes, stores them and sets bit
 * 0 of state_0_. Later runs that find bit 0 and both fields set call wrap directly. The one state
 * word is shared: bit 0 marks the active case and bit 1 belongs to the branch profile.
 */
package com.oracle.truffle.js.builtins.asynccontext;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.HostCompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.profiles.InlinedBranchProfile;
import com.oracle.truffle.js.builtins.FunctionPrototypeBuiltins;
import com.oracle.truffle.js.nodes.JavaScriptNode;
import com.oracle.truffle.js.nodes.function.JSBuiltin;
import com.oracle.truffle.js.nodes.unary.IsCallableNode;
import com.oracle.truffle.js.runtime.JSContext;
import com.oracle.truffle.js.runtime.builtins.JSFunctionObject;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(AsyncContextSnapshotFunctionBuiltins.class)
public final class AsyncContextSnapshotFunctionBuiltinsFactory {

    @GeneratedBy(AsyncContextSnapshotFunctionBuiltins.WrapNode.class)
    public static final class WrapNodeGen extends AsyncContextSnapshotFunctionBuiltins.WrapNode {

        /**
         * Only the first entry of the array is used; when the array is null or empty, argument0_
         * stays null.
         */
        private WrapNodeGen(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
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
            // Only bit 0 decides the fast path here; bit 1 belongs to the profile and is not
            // tested.
            if ((state & 0b1) != 0 /* is-active wrap(Object, IsCallableNode, CopyFunctionNameAndLengthNode, InlinedBranchProfile) */) {
                IsCallableNode isCallableNode__ = this.isCallableNode;
                // If either cached child is still null, the fast path is skipped and control falls
                // through to specialization, which builds both children.
                if (isCallableNode__ != null) {
                    FunctionPrototypeBuiltins.CopyFunctionNameAndLengthNode copyNameAndLengthNode__ = this.copyNameAndLengthNode;
                    if (copyNameAndLengthNode__ != null) {
                        return wrap(arg0Value_, isCallableNode__, copyNameAndLengthNode__, INLINED_ERROR_PROFILE);
                    }
                }
            }
            // state_0_ and the child fields are compilation-final, so compiled code is discarded
            // here before executeAndSpecialize changes them.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0Value_);
        }

        private JSFunctionObject executeAndSpecialize(Object arg0Value_) {
            int state = state_0_;
            // insert adopts the new node as a child of this node, and the requireNonNull below
            // fails with its message instead of keeping a null cache.
            IsCallableNode isCallableNode__ = this.insert(IsCallableNode.create());
            isCallableNode__ = Objects.requireNonNull(isCallableNode__, "A specialization cache returned a default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns the default value.");
            // The fence keeps the writes that build the child ahead of the field write, so a
            // thread that reads the field sees an initialized node.
            VarHandle.storeStoreFence();
            this.isCallableNode = isCallableNode__;
            FunctionPrototypeBuiltins.CopyFunctionNameAndLengthNode copyNameAndLengthNode__ = this.insert(FunctionPrototypeBuiltins.CopyFunctionNameAndLengthNode.create());
            copyNameAndLengthNode__ = Objects.requireNonNull(copyNameAndLengthNode__, "A specialization cache returned a default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns the default value.");
            VarHandle.storeStoreFence();
            this.copyNameAndLengthNode = copyNameAndLengthNode__;
            // The old state is or-ed in, so bit 1 of the profile keeps its value while bit 0 is
            // switched on.
            state = state | 0b1 /* add-active wrap(Object, IsCallableNode, CopyFunctionNameAndLengthNode, InlinedBranchProfile) */;
            state_0_ = state;
            return wrap(arg0Value_, isCallableNode__, copyNameAndLengthNode__, INLINED_ERROR_PROFILE);
        }

        @NeverDefault
        public static AsyncContextSnapshotFunctionBuiltins.WrapNode create(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            return new WrapNodeGen(context, builtin, arguments);
        }

        /**
         * Gives inlined data access to the state_0_ field by name, which is why that field carries
         * UnsafeAccessedField.
         */
        private static final InlineSupport.StateField STATE_0_WrapNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * subUpdater(1, 1) gives the profile one bit, starting at bit 1, so it shares state_0_
         * with the specialization flag in bit 0 without overlapping it.
         */
        private static final InlinedBranchProfile INLINED_ERROR_PROFILE = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, STATE_0_WrapNode_UPDATER.subUpdater(1, 1)));

        @Child private JavaScriptNode argument0_;
        /**
         * Compilation-final: compiled code treats this value as a constant, so each write follows
         * transferToInterpreterAndInvalidate.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        @Child private IsCallableNode isCallableNode;
        @Child private FunctionPrototypeBuiltins.CopyFunctionNameAndLengthNode copyNameAndLengthNode;

    }

}
