/*
 * Builds the executable nodes behind six AsyncDisposableStack prototype builtins. Each nested
 * class extends a node declared in AsyncDisposableStackPrototypeBuiltins. It evaluates its
 * argument child nodes in order and passes the values, with inlined branch profiles, to the
 * parent's operation method: disposeAsync, adopt, defer, disposed, move or use. Instances come
 * only from each class's static create, because the constructors are private. Every class keeps
 * one int state word whose bits back its profiles; in the adopt and defer nodes one more bit
 * records that the cached IsCallableNode child exists. Those two nodes take a one-time slow path
 * that inserts that child before running the operation, and later calls go straight to the
 * operation.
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
import com.oracle.truffle.js.nodes.unary.IsCallableNode;
import com.oracle.truffle.js.runtime.JSContext;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

/**
 * Has no fields of its own and acts only as a namespace for the per-builtin node classes below.
 */
@GeneratedBy(AsyncDisposableStackPrototypeBuiltins.class)
public final class AsyncDisposableStackPrototypeBuiltinsFactory {

    /**
     * Node for disposeAsync. It has one argument child and no cached children, so it never needs a
     * specialization step and every call takes the same path.
     */
    @GeneratedBy(AsyncDisposableStackPrototypeBuiltins.AsyncDisposableStackDisposeAsyncNode.class)
    public static final class AsyncDisposableStackDisposeAsyncNodeGen extends AsyncDisposableStackPrototypeBuiltins.AsyncDisposableStackDisposeAsyncNode {

        /**
         * Updater over this class's private state_0_ field, found by name through this class's own
         * lookup. The inlined profiles below are cut from it as bit ranges.
         */
        private static final InlineSupport.StateField STATE_0_AsyncDisposableStackDisposeAsyncNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * Takes bit 0 of state_0_ (offset 0, width 1). The profile object is static and shared by
         * all instances, while each instance's own state_0_ holds the bit.
         */
        private static final InlinedBranchProfile INLINED_ERROR_PROFILE_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, STATE_0_AsyncDisposableStackDisposeAsyncNode_UPDATER.subUpdater(0, 1)));

        /**
         * CompilationFinal lets compiled code treat the value as a constant, so a change to it
         * must be preceded by deoptimization. Here the only writer is the inlined error profile.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        @Node.Child private JavaScriptNode arguments0_;

        private AsyncDisposableStackDisposeAsyncNodeGen(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            super(context, builtin);
            // A null array, or one shorter than the position, leaves this child null instead of
            // throwing.
            this.arguments0_ = arguments != null && arguments.length > 0 ? arguments[0] : null;
        }

        @HostCompilerDirectives.InliningRoot
        @Override
        public Object execute(VirtualFrame frameValue) {
            // The argument is evaluated on every call; there is no state check because the profile
            // records its own branch in its bit.
            Object arguments0Value_ = this.arguments0_.execute(frameValue);
            return disposeAsync(arguments0Value_, INLINED_ERROR_PROFILE_);
        }

        @Override
        public JavaScriptNode[] getArguments() {
            // Returns a new array on each call in constructor order, so changing the array does
            // not touch the child fields.
            return new JavaScriptNode[] {this.arguments0_};
        }

        @NeverDefault
        public static AsyncDisposableStackPrototypeBuiltins.AsyncDisposableStackDisposeAsyncNode create(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            return new AsyncDisposableStackDisposeAsyncNodeGen(context, builtin, arguments);
        }

    }
    /**
     * Node for adopt. It takes three argument children and a cached IsCallableNode. Bit 0 of
     * state_0_ marks that the cache is filled, and bits 1 and 2 belong to the error and grow
     * profiles.
     */
    @GeneratedBy(AsyncDisposableStackPrototypeBuiltins.AsyncDisposableStackAdoptNode.class)
    public static final class AsyncDisposableStackAdoptNodeGen extends AsyncDisposableStackPrototypeBuiltins.AsyncDisposableStackAdoptNode {

        private static final InlineSupport.StateField STATE_0_AsyncDisposableStackAdoptNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * Starts at bit 1 because bit 0 is the cache flag; the grow profile takes bit 2. Example:
         * once specialized, state_0_ is 0b001, and after the error branch has been entered, it
         * reads 0b011.
         */
        private static final InlinedBranchProfile INLINED_ERROR_PROFILE_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, STATE_0_AsyncDisposableStackAdoptNode_UPDATER.subUpdater(1, 1)));
        private static final InlinedBranchProfile INLINED_GROW_PROFILE_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, STATE_0_AsyncDisposableStackAdoptNode_UPDATER.subUpdater(2, 1)));

        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        /**
         * Stays null until the first execution creates it in executeAndSpecialize.
         */
        @Node.Child private IsCallableNode isCallableNode_;
        @Node.Child private JavaScriptNode arguments0_;
        @Node.Child private JavaScriptNode arguments1_;
        @Node.Child private JavaScriptNode arguments2_;

        private AsyncDisposableStackAdoptNodeGen(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            super(context, builtin);
            this.arguments0_ = arguments != null && arguments.length > 0 ? arguments[0] : null;
            this.arguments1_ = arguments != null && arguments.length > 1 ? arguments[1] : null;
            this.arguments2_ = arguments != null && arguments.length > 2 ? arguments[2] : null;
        }

        @HostCompilerDirectives.InliningRoot
        @Override
        public Object execute(VirtualFrame frameValue) {
            // The state is read into a local once, so the check below works on a single snapshot.
            int state_0 = this.state_0_;
            Object arguments0Value_ = this.arguments0_.execute(frameValue);
            Object arguments1Value_ = this.arguments1_.execute(frameValue);
            // All three arguments are evaluated before the state check. The slow path then
            // receives these values and does not run the children a second time, so their side
            // effects happen once per call.
            Object arguments2Value_ = this.arguments2_.execute(frameValue);
            // The fast path needs both the flag bit and a non-null child; the flag alone is not
            // relied on.
            if ((state_0 & 0b1) != 0) {
                IsCallableNode isCallableNode__ = this.isCallableNode_;
                if (isCallableNode__ != null) {
                    return adopt(arguments0Value_, arguments1Value_, arguments2Value_, isCallableNode__, INLINED_ERROR_PROFILE_, INLINED_GROW_PROFILE_);
                }
            }
            // Only an uninitialized node reaches this point. Because state_0_ is CompilationFinal,
            // any compiled code built on the old state is invalidated before the state changes.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arguments0Value_, arguments1Value_, arguments2Value_);
        }

        /**
         * One-time setup: creates the callable-check child, publishes it and marks the node
         * specialized, then runs adopt with the already-evaluated arguments.
         */
        private Object executeAndSpecialize(Object arguments0Value, Object arguments1Value, Object arguments2Value) {
            int state_0 = this.state_0_;
            // insert adopts the new node into this node's tree, so it has a parent before it is
            // used.
            IsCallableNode isCallableNode__ = this.insert(IsCallableNode.create());
            // A null cache would make the fast path's null check fail forever and send every call
            // back here, so a null result is rejected at once.
            Objects.requireNonNull(isCallableNode__, "A specialization cache returned a default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns the default value.");
            // The fence makes the child's initialized fields visible before the reference stored
            // next can be read by another thread on the fast path.
            VarHandle.storeStoreFence();
            this.isCallableNode_ = isCallableNode__;
            // The flag is set only after the field store. A reader that sees bit 0 therefore also
            // finds the child, which the fast-path null check confirms.
            state_0 = state_0 | 0b1;
            this.state_0_ = state_0;
            // The first call still produces its result here, using the fresh child, so
            // specializing costs no second call.
            return adopt(arguments0Value, arguments1Value, arguments2Value, isCallableNode__, INLINED_ERROR_PROFILE_, INLINED_GROW_PROFILE_);
        }

        @Override
        public JavaScriptNode[] getArguments() {
            // The array keeps the order the constructor took the children in.
            return new JavaScriptNode[] {this.arguments0_, this.arguments1_, this.arguments2_};
        }

        @NeverDefault
        public static AsyncDisposableStackPrototypeBuiltins.AsyncDisposableStackAdoptNode create(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            return new AsyncDisposableStackAdoptNodeGen(context, builtin, arguments);
        }

    }
    /**
     * Node for defer. It follows the adopt node's layout with two argument children: bit 0 flags
     * the cached IsCallableNode, and bits 1 and 2 hold the error and grow profiles.
     */
    @GeneratedBy(AsyncDisposableStackPrototypeBuiltins.AsyncDisposableStackDeferNode.class)
    public static final class AsyncDisposableStackDeferNodeGen extends AsyncDisposableStackPrototypeBuiltins.AsyncDisposableStackDeferNode {

        private static final InlineSupport.StateField STATE_0_AsyncDisposableStackDeferNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * Bit 1 is used, and the grow profile uses bit 2, so neither overlaps the cache flag in
         * bit 0.
         */
        private static final InlinedBranchProfile INLINED_ERROR_PROFILE_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, STATE_0_AsyncDisposableStackDeferNode_UPDATER.subUpdater(1, 1)));
        private static final InlinedBranchProfile INLINED_GROW_PROFILE_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, STATE_0_AsyncDisposableStackDeferNode_UPDATER.subUpdater(2, 1)));

        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        @Node.Child private IsCallableNode isCallableNode_;
        @Node.Child private JavaScriptNode arguments0_;
        @Node.Child private JavaScriptNode arguments1_;

        private AsyncDisposableStackDeferNodeGen(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            super(context, builtin);
            this.arguments0_ = arguments != null && arguments.length > 0 ? arguments[0] : null;
            this.arguments1_ = arguments != null && arguments.length > 1 ? arguments[1] : null;
        }

        @HostCompilerDirectives.InliningRoot
        @Override
        public Object execute(VirtualFrame frameValue) {
            int state_0 = this.state_0_;
            Object arguments0Value_ = this.arguments0_.execute(frameValue);
            // Both arguments are evaluated before the state check, so the slow path does not
            // evaluate them again.
            Object arguments1Value_ = this.arguments1_.execute(frameValue);
            // The fast path requires the flag bit and a non-null child, as in the adopt node.
            if ((state_0 & 0b1) != 0) {
                IsCallableNode isCallableNode__ = this.isCallableNode_;
                if (isCallableNode__ != null) {
                    return defer(arguments0Value_, arguments1Value_, isCallableNode__, INLINED_ERROR_PROFILE_, INLINED_GROW_PROFILE_);
                }
            }
            // Only the first call on an uninitialized node reaches here. Compiled code that
            // depends on the old state is invalidated before it changes.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arguments0Value_, arguments1Value_);
        }

        private Object executeAndSpecialize(Object arguments0Value, Object arguments1Value) {
            int state_0 = this.state_0_;
            // The created node is attached to this node through insert before it is stored or
            // used.
            IsCallableNode isCallableNode__ = this.insert(IsCallableNode.create());
            Objects.requireNonNull(isCallableNode__, "A specialization cache returned a default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns the default value.");
            // The fence orders the child's construction before its publication in the field below.
            VarHandle.storeStoreFence();
            this.isCallableNode_ = isCallableNode__;
            // The flag is set after the field store, so the fast path never sees bit 0 without the
            // child.
            state_0 = state_0 | 0b1;
            this.state_0_ = state_0;
            return defer(arguments0Value, arguments1Value, isCallableNode__, INLINED_ERROR_PROFILE_, INLINED_GROW_PROFILE_);
        }

        @Override
        public JavaScriptNode[] getArguments() {
            return new JavaScriptNode[] {this.arguments0_, this.arguments1_};
        }

        @NeverDefault
        public static AsyncDisposableStackPrototypeBuiltins.AsyncDisposableStackDeferNode create(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            return new AsyncDisposableStackDeferNodeGen(context, builtin, arguments);
        }

    }
    /**
     * Node for disposed. It has one argument child and only an error profile, so each call
     * evaluates the argument and delegates.
     */
    @GeneratedBy(AsyncDisposableStackPrototypeBuiltins.AsyncDisposableStackDisposedNode.class)
    public static final class AsyncDisposableStackDisposedNodeGen extends AsyncDisposableStackPrototypeBuiltins.AsyncDisposableStackDisposedNode {

        private static final InlineSupport.StateField STATE_0_AsyncDisposableStackDisposedNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * The only profile here, so it can take bit 0 without clashing with a cache flag.
         */
        private static final InlinedBranchProfile INLINED_ERROR_PROFILE_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, STATE_0_AsyncDisposableStackDisposedNode_UPDATER.subUpdater(0, 1)));

        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        @Node.Child private JavaScriptNode arguments0_;

        private AsyncDisposableStackDisposedNodeGen(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            super(context, builtin);
            this.arguments0_ = arguments != null && arguments.length > 0 ? arguments[0] : null;
        }

        @HostCompilerDirectives.InliningRoot
        @Override
        public Object execute(VirtualFrame frameValue) {
            Object arguments0Value_ = this.arguments0_.execute(frameValue);
            // No specialization state is checked; the error profile updates its own bit.
            return disposed(arguments0Value_, INLINED_ERROR_PROFILE_);
        }

        @Override
        public JavaScriptNode[] getArguments() {
            return new JavaScriptNode[] {this.arguments0_};
        }

        @NeverDefault
        public static AsyncDisposableStackPrototypeBuiltins.AsyncDisposableStackDisposedNode create(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            return new AsyncDisposableStackDisposedNodeGen(context, builtin, arguments);
        }

    }
    /**
     * Node for move. It has one argument child and an error profile in bit 0, and it always
     * delegates directly.
     */
    @GeneratedBy(AsyncDisposableStackPrototypeBuiltins.AsyncDisposableStackMoveNode.class)
    public static final class AsyncDisposableStackMoveNodeGen extends AsyncDisposableStackPrototypeBuiltins.AsyncDisposableStackMoveNode {

        private static final InlineSupport.StateField STATE_0_AsyncDisposableStackMoveNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        private static final InlinedBranchProfile INLINED_ERROR_PROFILE_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, STATE_0_AsyncDisposableStackMoveNode_UPDATER.subUpdater(0, 1)));

        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        @Node.Child private JavaScriptNode arguments0_;

        private AsyncDisposableStackMoveNodeGen(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            super(context, builtin);
            // A missing argument position leaves this child null.
            this.arguments0_ = arguments != null && arguments.length > 0 ? arguments[0] : null;
        }

        @HostCompilerDirectives.InliningRoot
        @Override
        public Object execute(VirtualFrame frameValue) {
            Object arguments0Value_ = this.arguments0_.execute(frameValue);
            // The argument value and the shared static profile are passed on unchanged on every
            // call.
            return move(arguments0Value_, INLINED_ERROR_PROFILE_);
        }

        @Override
        public JavaScriptNode[] getArguments() {
            return new JavaScriptNode[] {this.arguments0_};
        }

        @NeverDefault
        public static AsyncDisposableStackPrototypeBuiltins.AsyncDisposableStackMoveNode create(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            return new AsyncDisposableStackMoveNodeGen(context, builtin, arguments);
        }

    }
    /**
     * Node for use. It has two argument children and only an error profile, so it has no slow
     * path.
     */
    @GeneratedBy(AsyncDisposableStackPrototypeBuiltins.AsyncDisposableStackUseNode.class)
    public static final class AsyncDisposableStackUseNodeGen extends AsyncDisposableStackPrototypeBuiltins.AsyncDisposableStackUseNode {

        private static final InlineSupport.StateField STATE_0_AsyncDisposableStackUseNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * Bit 0 is free here because this node keeps no cached child and no flag.
         */
        private static final InlinedBranchProfile INLINED_ERROR_PROFILE_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, STATE_0_AsyncDisposableStackUseNode_UPDATER.subUpdater(0, 1)));

        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        @Node.Child private JavaScriptNode arguments0_;
        @Node.Child private JavaScriptNode arguments1_;

        private AsyncDisposableStackUseNodeGen(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            super(context, builtin);
            this.arguments0_ = arguments != null && arguments.length > 0 ? arguments[0] : null;
            this.arguments1_ = arguments != null && arguments.length > 1 ? arguments[1] : null;
        }

        @HostCompilerDirectives.InliningRoot
        @Override
        public Object execute(VirtualFrame frameValue) {
            Object arguments0Value_ = this.arguments0_.execute(frameValue);
            Object arguments1Value_ = this.arguments1_.execute(frameValue);
            // Both arguments are evaluated left to right before use runs, matching the order
            // returned by getArguments.
            return use(arguments0Value_, arguments1Value_, INLINED_ERROR_PROFILE_);
        }

        @Override
        public JavaScriptNode[] getArguments() {
            return new JavaScriptNode[] {this.arguments0_, this.arguments1_};
        }

        /**
         * Only way to build this node, since the constructor is private; NeverDefault marks the
         * result as never null.
         */
        @NeverDefault
        public static AsyncDisposableStackPrototypeBuiltins.AsyncDisposableStackUseNode create(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            return new AsyncDisposableStackUseNodeGen(context, builtin, arguments);
        }

    }
}
