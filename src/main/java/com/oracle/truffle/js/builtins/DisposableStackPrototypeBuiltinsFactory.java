/*
 * Builds the nodes behind six DisposableStack prototype builtins. Each nested class takes the
 * argument nodes handed to its static create method. On every execute it evaluates them in order
 * and passes the values to the matching operation of its superclass. The classes share nothing
 * with each other, but each keeps one int state word whose bits back the inlined branch profiles
 * given to that operation. The adopt and defer nodes also create an IsCallableNode child on their
 * first execution and record that in bit 0 of the same word, which is why their profiles sit at
 * bits 1 and 2.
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

@GeneratedBy(DisposableStackPrototypeBuiltins.class)
public final class DisposableStackPrototypeBuiltinsFactory {

    /**
     * Evaluates two argument nodes and hands both values, with an error branch profile, to use. It
     * has a single execution path and no cache, so the profile can own bit 0 of state.
     */
    @GeneratedBy(DisposableStackPrototypeBuiltins.DisposableStackUseNode.class)
    public static final class DisposableStackUseNodeGen extends DisposableStackPrototypeBuiltins.DisposableStackUseNode {

        /**
         * Field handle over the state int declared below, looked up through this class so inlined
         * profiles can read and set bits in it. The name string must match that field's
         * declaration.
         */
        private static final InlineSupport.StateField STATE_DisposableStackUseNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state");
        /**
         * Static profile bound to one bit at offset 0 of state. Being static, it keeps no per-node
         * data itself: the data for each node instance lives in that instance's state word.
         */
        private static final InlinedBranchProfile INLINED_ERROR_PROFILE = InlinedBranchProfile.inline(com.oracle.truffle.api.dsl.InlineSupport.InlineTarget.create(InlinedBranchProfile.class, STATE_DisposableStackUseNode_UPDATER.subUpdater(0, 1)));

        /**
         * Child nodes for the first and second argument. Either may be null when the constructor
         * received a null or shorter array.
         */
        @Node.Child private JavaScriptNode argument0;
        @Node.Child private JavaScriptNode argument1;

        /**
         * Bit word behind the inlined profile. CompilationFinal lets compiled code treat its
         * current value as a constant.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state;

        private DisposableStackUseNodeGen(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            super(context, builtin);
            // Missing positions become null. With a one-element array, argument0 takes
            // arguments[0], argument1 stays null, and arguments[1] is never read.
            this.argument0 = arguments != null && 0 < arguments.length ? arguments[0] : null;
            this.argument1 = arguments != null && 1 < arguments.length ? arguments[1] : null;
        }

        @Override
        public JavaScriptNode[] getArguments() {
            // Builds a new array on each call, so callers that edit it do not change the node's
            // children.
            return new JavaScriptNode[]{argument0, argument1};
        }

        @Override
        @HostCompilerDirectives.InliningRoot
        public Object execute(VirtualFrame frameValue) {
            // Both arguments are evaluated before use runs, first then second, so side effects of
            // the argument expressions happen even if use then throws.
            Object argument0Value = this.argument0.execute(frameValue);
            Object argument1Value = this.argument1.execute(frameValue);
            Object result = this.use(argument0Value, argument1Value, INLINED_ERROR_PROFILE);
            return result;
        }

        @NeverDefault
        public static DisposableStackPrototypeBuiltins.DisposableStackUseNode create(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            return new DisposableStackUseNodeGen(context, builtin, arguments);
        }

    }

    /**
     * Works like the use node but with three arguments and a cached IsCallableNode, which is
     * created on the first execution and reused afterwards. Bit 0 of state marks the cache as
     * ready, and bits 1 and 2 belong to the error and grow profiles.
     */
    @GeneratedBy(DisposableStackPrototypeBuiltins.DisposableStackAdoptNode.class)
    public static final class DisposableStackAdoptNodeGen extends DisposableStackPrototypeBuiltins.DisposableStackAdoptNode {

        private static final InlineSupport.StateField STATE_DisposableStackAdoptNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state");
        /**
         * Offset 1 rather than 0 because bit 0 is the specialization flag. If the two overlapped,
         * a profile hit would look like an initialized cache.
         */
        private static final InlinedBranchProfile INLINED_ERROR_PROFILE = InlinedBranchProfile.inline(com.oracle.truffle.api.dsl.InlineSupport.InlineTarget.create(InlinedBranchProfile.class, STATE_DisposableStackAdoptNode_UPDATER.subUpdater(1, 1)));
        /**
         * Grow profile on its own bit at offset 2, after the flag and the error profile.
         */
        private static final InlinedBranchProfile INLINED_GROW_PROFILE = InlinedBranchProfile.inline(com.oracle.truffle.api.dsl.InlineSupport.InlineTarget.create(InlinedBranchProfile.class, STATE_DisposableStackAdoptNode_UPDATER.subUpdater(2, 1)));

        @Node.Child private JavaScriptNode argument0;
        @Node.Child private JavaScriptNode argument1;
        @Node.Child private JavaScriptNode argument2;

        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state;
        /**
         * Null until executeAndSpecialize stores it, then read on every later call.
         */
        @Node.Child private IsCallableNode isCallableNodeCache;

        private DisposableStackAdoptNodeGen(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            super(context, builtin);
            this.argument0 = arguments != null && 0 < arguments.length ? arguments[0] : null;
            this.argument1 = arguments != null && 1 < arguments.length ? arguments[1] : null;
            this.argument2 = arguments != null && 2 < arguments.length ? arguments[2] : null;
        }

        @Override
        public JavaScriptNode[] getArguments() {
            return new JavaScriptNode[]{argument0, argument1, argument2};
        }

        @Override
        @HostCompilerDirectives.InliningRoot
        public Object execute(VirtualFrame frameValue) {
            // State is read once into a local, and the branch below tests this copy.
            int stateValue = state;
            Object argument0Value = this.argument0.execute(frameValue);
            Object argument1Value = this.argument1.execute(frameValue);
            Object argument2Value = this.argument2.execute(frameValue);
            // The fast path needs both the flag and a non-null cache. For example, state 0b1 with
            // the cache present calls adopt directly, while state 0 on the first call falls
            // through to the slow path.
            if ((stateValue & 0b1) != 0 /* adopt specialization active */) {
                IsCallableNode isCallableNodeCacheValue = this.isCallableNodeCache;
                if (isCallableNodeCacheValue != null) {
                    return adopt(argument0Value, argument1Value, argument2Value, isCallableNodeCacheValue, INLINED_ERROR_PROFILE, INLINED_GROW_PROFILE);
                }
            }
            // Leaving compiled code here also discards it, since the node is about to change its
            // children and state.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(argument0Value, argument1Value, argument2Value);
        }

        /**
         * Runs in the interpreter, reached on the first call or whenever the fast-path check
         * fails. The argument values are already computed, so they are not evaluated again.
         */
        private Object executeAndSpecialize(Object argument0Value, Object argument1Value, Object argument2Value) {
            int stateValue = state;
            // insert makes the new node a child of this one before it is stored in the field.
            IsCallableNode isCallableNodeCacheValue = this.insert(IsCallableNode.create());
            // Fails loudly if the cache initializer yields null, since a null cache would make the
            // fast-path check fail on every call.
            Objects.requireNonNull(isCallableNodeCacheValue, "A specialization cache returned a default value. The cache initializer must never return a default value for this cache. " + "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns the default value.");
            // Keeps the stores made while building the IsCallableNode from being reordered after
            // the store that publishes it, so another thread reading a non-null cache sees a
            // set-up node.
            VarHandle.storeStoreFence();
            this.isCallableNodeCache = isCallableNodeCacheValue;
            // ORs in bit 0 and keeps any profile bits already set. For example, a state of 0b100
            // becomes 0b101.
            stateValue = stateValue | 0b1 /* mark adopt specialization active */;
            state = stateValue;
            // The first call is served by the same adopt operation as later calls, using the fresh
            // cache.
            return adopt(argument0Value, argument1Value, argument2Value, isCallableNodeCacheValue, INLINED_ERROR_PROFILE, INLINED_GROW_PROFILE);
        }

        @NeverDefault
        public static DisposableStackPrototypeBuiltins.DisposableStackAdoptNode create(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            return new DisposableStackAdoptNodeGen(context, builtin, arguments);
        }

    }

    /**
     * Same scheme as the adopt node but with two arguments. Bit 0 flags the cached IsCallableNode,
     * bits 1 and 2 hold the error and grow profiles, and the first call goes through
     * executeAndSpecialize.
     */
    @GeneratedBy(DisposableStackPrototypeBuiltins.DisposableStackDeferNode.class)
    public static final class DisposableStackDeferNodeGen extends DisposableStackPrototypeBuiltins.DisposableStackDeferNode {

        private static final InlineSupport.StateField STATE_DisposableStackDeferNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state");
        /**
         * Offset 1, leaving bit 0 free for the defer specialization flag.
         */
        private static final InlinedBranchProfile INLINED_ERROR_PROFILE = InlinedBranchProfile.inline(com.oracle.truffle.api.dsl.InlineSupport.InlineTarget.create(InlinedBranchProfile.class, STATE_DisposableStackDeferNode_UPDATER.subUpdater(1, 1)));
        private static final InlinedBranchProfile INLINED_GROW_PROFILE = InlinedBranchProfile.inline(com.oracle.truffle.api.dsl.InlineSupport.InlineTarget.create(InlinedBranchProfile.class, STATE_DisposableStackDeferNode_UPDATER.subUpdater(2, 1)));

        @Node.Child private JavaScriptNode argument0;
        @Node.Child private JavaScriptNode argument1;

        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state;
        /**
         * Null until the first execution inserts it.
         */
        @Node.Child private IsCallableNode isCallableNodeCache;

        private DisposableStackDeferNodeGen(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            super(context, builtin);
            this.argument0 = arguments != null && 0 < arguments.length ? arguments[0] : null;
            this.argument1 = arguments != null && 1 < arguments.length ? arguments[1] : null;
        }

        @Override
        public JavaScriptNode[] getArguments() {
            return new JavaScriptNode[]{argument0, argument1};
        }

        @Override
        @HostCompilerDirectives.InliningRoot
        public Object execute(VirtualFrame frameValue) {
            // The flag test below uses this snapshot of state, taken before the arguments are
            // evaluated.
            int stateValue = state;
            Object argument0Value = this.argument0.execute(frameValue);
            Object argument1Value = this.argument1.execute(frameValue);
            // Both the flag and the cache must be set; otherwise control falls to the slow path
            // below.
            if ((stateValue & 0b1) != 0 /* defer specialization active */) {
                IsCallableNode isCallableNodeCacheValue = this.isCallableNodeCache;
                if (isCallableNodeCacheValue != null) {
                    return defer(argument0Value, argument1Value, isCallableNodeCacheValue, INLINED_ERROR_PROFILE, INLINED_GROW_PROFILE);
                }
            }
            // Drops compiled code before the node changes, so no compiled version keeps assuming
            // the old state.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(argument0Value, argument1Value);
        }

        /**
         * Interpreter-only setup: creates and adopts the IsCallableNode, publishes it, marks bit
         * 0, then runs defer with the values already computed.
         */
        private Object executeAndSpecialize(Object argument0Value, Object argument1Value) {
            int stateValue = state;
            IsCallableNode isCallableNodeCacheValue = this.insert(IsCallableNode.create());
            Objects.requireNonNull(isCallableNodeCacheValue, "A specialization cache returned a default value. The cache initializer must never return a default value for this cache. " + "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns the default value.");
            // Orders the IsCallableNode setup stores before the store that makes it reachable
            // through the field.
            VarHandle.storeStoreFence();
            this.isCallableNodeCache = isCallableNodeCacheValue;
            // Keeps existing profile bits; a state of 0b010 becomes 0b011.
            stateValue = stateValue | 0b1 /* mark defer specialization active */;
            state = stateValue;
            return defer(argument0Value, argument1Value, isCallableNodeCacheValue, INLINED_ERROR_PROFILE, INLINED_GROW_PROFILE);
        }

        @NeverDefault
        public static DisposableStackPrototypeBuiltins.DisposableStackDeferNode create(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            return new DisposableStackDeferNodeGen(context, builtin, arguments);
        }

    }

    /**
     * Evaluates one argument and passes it, with an error profile at bit 0, to move. With no cache
     * there is nothing to specialize, so execute has one path.
     */
    @GeneratedBy(DisposableStackPrototypeBuiltins.DisposableStackMoveNode.class)
    public static final class DisposableStackMoveNodeGen extends DisposableStackPrototypeBuiltins.DisposableStackMoveNode {

        private static final InlineSupport.StateField STATE_DisposableStackMoveNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state");
        private static final InlinedBranchProfile INLINED_ERROR_PROFILE = InlinedBranchProfile.inline(com.oracle.truffle.api.dsl.InlineSupport.InlineTarget.create(InlinedBranchProfile.class, STATE_DisposableStackMoveNode_UPDATER.subUpdater(0, 1)));

        @Node.Child private JavaScriptNode argument0;

        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state;

        private DisposableStackMoveNodeGen(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            super(context, builtin);
            // Null when no argument nodes were given.
            this.argument0 = arguments != null && 0 < arguments.length ? arguments[0] : null;
        }

        @Override
        public JavaScriptNode[] getArguments() {
            return new JavaScriptNode[]{argument0};
        }

        @Override
        @HostCompilerDirectives.InliningRoot
        public Object execute(VirtualFrame frameValue) {
            // The value is evaluated before move runs, so its side effects happen even if move
            // throws.
            Object argument0Value = this.argument0.execute(frameValue);
            Object result = this.move(argument0Value, INLINED_ERROR_PROFILE);
            return result;
        }

        @NeverDefault
        public static DisposableStackPrototypeBuiltins.DisposableStackMoveNode create(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            return new DisposableStackMoveNodeGen(context, builtin, arguments);
        }

    }

    /**
     * Evaluates one argument and passes it to dispose with an error profile at bit 0. It has the
     * same single-path layout as the move node.
     */
    @GeneratedBy(DisposableStackPrototypeBuiltins.DisposableStackDisposeNode.class)
    public static final class DisposableStackDisposeNodeGen extends DisposableStackPrototypeBuiltins.DisposableStackDisposeNode {

        private static final InlineSupport.StateField STATE_DisposableStackDisposeNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state");
        private static final InlinedBranchProfile INLINED_ERROR_PROFILE = InlinedBranchProfile.inline(com.oracle.truffle.api.dsl.InlineSupport.InlineTarget.create(InlinedBranchProfile.class, STATE_DisposableStackDisposeNode_UPDATER.subUpdater(0, 1)));

        @Node.Child private JavaScriptNode argument0;

        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state;

        private DisposableStackDisposeNodeGen(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            super(context, builtin);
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
            // Whatever dispose returns is passed back unchanged as the node's result.
            Object result = this.dispose(argument0Value, INLINED_ERROR_PROFILE);
            return result;
        }

        @NeverDefault
        public static DisposableStackPrototypeBuiltins.DisposableStackDisposeNode create(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            return new DisposableStackDisposeNodeGen(context, builtin, arguments);
        }

    }

    /**
     * Evaluates one argument and hands it to disposed with an error profile at bit 0. It keeps no
     * cache, so execute has one path.
     */
    @GeneratedBy(DisposableStackPrototypeBuiltins.DisposableStackDisposedNode.class)
    public static final class DisposableStackDisposedNodeGen extends DisposableStackPrototypeBuiltins.DisposableStackDisposedNode {

        private static final InlineSupport.StateField STATE_DisposableStackDisposedNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state");
        private static final InlinedBranchProfile INLINED_ERROR_PROFILE = InlinedBranchProfile.inline(com.oracle.truffle.api.dsl.InlineSupport.InlineTarget.create(InlinedBranchProfile.class, STATE_DisposableStackDisposedNode_UPDATER.subUpdater(0, 1)));

        @Node.Child private JavaScriptNode argument0;

        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state;

        private DisposableStackDisposedNodeGen(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            super(context, builtin);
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
            // The profile's data is read from this node's state bit 0 during the call.
            Object result = this.disposed(argument0Value, INLINED_ERROR_PROFILE);
            return result;
        }

        @NeverDefault
        public static DisposableStackPrototypeBuiltins.DisposableStackDisposedNode create(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            return new DisposableStackDisposedNodeGen(context, builtin, arguments);
        }

    }
}
