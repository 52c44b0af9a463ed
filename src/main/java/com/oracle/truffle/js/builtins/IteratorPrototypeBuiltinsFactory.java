/*
 * Node classes behind the iterator prototype builtins, each extending an abstract builtin node
 * from IteratorPrototypeBuiltins and reached only through its static create method. A top-level
 * node evaluates its argument child nodes in execute and then dispatches on the bits of its
 * state_0_ field to one specialization method of the superclass, passing any cached helper nodes
 * and inlined profiles. The first call, and any call whose guards miss every active bit, leaves
 * compiled code and enters executeAndSpecialize. That method picks the first matching guard,
 * creates and publishes any cache, sets the bit and runs the method. The nested Next nodes receive
 * the receiver value directly: JSIteratorHelperObject receivers go to next, and every other value
 * goes to the shared incompatibleReceiver helper.
 */
package com.oracle.truffle.js.builtins;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.HostCompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.profiles.InlinedBranchProfile;
import com.oracle.truffle.api.strings.TruffleString;
import com.oracle.truffle.js.nodes.JavaScriptNode;
import com.oracle.truffle.js.nodes.access.IsObjectNode;
import com.oracle.truffle.js.nodes.access.SetterThatIgnoresPrototypePropertiesNode;
import com.oracle.truffle.js.nodes.cast.LongToIntOrDoubleNode;
import com.oracle.truffle.js.nodes.cast.LongToIntOrDoubleNodeGen;
import com.oracle.truffle.js.nodes.function.JSBuiltin;
import com.oracle.truffle.js.runtime.JSContext;
import com.oracle.truffle.js.runtime.Symbol;
import com.oracle.truffle.js.runtime.builtins.JSIteratorHelperObject;
import com.oracle.truffle.js.runtime.objects.JSDynamicObject;
import com.oracle.truffle.js.runtime.objects.JSObject;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

/**
 * Holds no state of its own; each nested class is a self-contained node, and callers obtain
 * instances through the matching static create method because every constructor is private.
 */
@GeneratedBy(IteratorPrototypeBuiltins.class)
public final class IteratorPrototypeBuiltinsFactory {

    /**
     * Node with one argument child and no specialization state: each execution evaluates the child
     * and hands its value to dispose, so there is no deoptimizing path to maintain.
     */
    @GeneratedBy(IteratorPrototypeBuiltins.IteratorDisposeNode.class)
    public static final class IteratorDisposeNodeGen extends IteratorPrototypeBuiltins.IteratorDisposeNode {

        @Child private JavaScriptNode arguments0_;

        /**
         * A null array or an array shorter than the slot count leaves the slot null, while execute
         * reads arguments0_ without a check, so create must be given at least one argument node.
         */
        private IteratorDisposeNodeGen(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            super(context, builtin);
            this.arguments0_ = arguments != null && arguments.length > 0 ? arguments[0] : null;
        }

        @Override
        public JavaScriptNode[] getArguments() {
            // Builds a fresh array on each call in slot order, so changing the returned array
            // never changes this node's children.
            return new JavaScriptNode[] { arguments0_ };
        }

        @Override
        @HostCompilerDirectives.InliningRoot
        public Object execute(VirtualFrame frameValue) {
            // The frame is passed to the child so the argument expression can read locals; its
            // value flows straight into dispose and the result is returned unchanged.
            Object arguments0Value_ = arguments0_.execute(frameValue);
            return dispose(arguments0Value_);
        }

        @NeverDefault
        public static IteratorPrototypeBuiltins.IteratorDisposeNode create(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            return new IteratorDisposeNodeGen(context, builtin, arguments);
        }

    }

    /**
     * Takes no arguments: getArguments reports an empty array and execute calls getValue without
     * evaluating anything, so the node keeps no fields of its own.
     */
    @GeneratedBy(IteratorPrototypeBuiltins.IteratorGetConstructorNode.class)
    public static final class IteratorGetConstructorNodeGen extends IteratorPrototypeBuiltins.IteratorGetConstructorNode {

        private IteratorGetConstructorNodeGen(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            super(context, builtin);
        }

        @Override
        public JavaScriptNode[] getArguments() {
            // Zero-length array because this builtin has no argument expressions; the JSBuiltin
            // passed to the constructor is kept only by the superclass.
            return new JavaScriptNode[] {  };
        }

        @Override
        @HostCompilerDirectives.InliningRoot
        public Object execute(VirtualFrame frameValue) {
            // No state and no guards, so this path never deoptimizes; the frame is not used.
            return getValue();
        }

        @NeverDefault
        public static IteratorPrototypeBuiltins.IteratorGetConstructorNode create(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            return new IteratorGetConstructorNodeGen(context, builtin, arguments);
        }

    }

    /**
     * Two-argument node with one specialization: the first execution creates a setter node bound
     * to JSObject.CONSTRUCTOR, caches it in setterNode_, and every later execution reuses it
     * through setValue.
     */
    @GeneratedBy(IteratorPrototypeBuiltins.IteratorSetConstructorNode.class)
    public static final class IteratorSetConstructorNodeGen extends IteratorPrototypeBuiltins.IteratorSetConstructorNode {

        @Child private JavaScriptNode arguments0_;
        @Child private JavaScriptNode arguments1_;

        @CompilerDirectives.CompilationFinal private int state_0_;
        /**
         * Stays null until the first execution; a null value here is the marker for "not yet
         * initialized" and forces the slow path.
         */
        @Child private SetterThatIgnoresPrototypePropertiesNode setterNode_;

        private IteratorSetConstructorNodeGen(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            super(context, builtin);
            this.arguments0_ = arguments != null && arguments.length > 0 ? arguments[0] : null;
            this.arguments1_ = arguments != null && arguments.length > 1 ? arguments[1] : null;
        }

        @Override
        public JavaScriptNode[] getArguments() {
            return new JavaScriptNode[] { arguments0_, arguments1_ };
        }

        @Override
        @HostCompilerDirectives.InliningRoot
        public Object execute(VirtualFrame frameValue) {
            // Reading the field once into a local keeps all checks in this call on the same
            // snapshot even if another thread specializes concurrently.
            int state_0 = state_0_;
            // Both arguments are evaluated before any state check, so executeAndSpecialize
            // receives the values and the child expressions run exactly once per call, including
            // on the slow path.
            Object arguments0Value_ = arguments0_.execute(frameValue);
            Object arguments1Value_ = arguments1_.execute(frameValue);
            // The fast path needs the state bit and a non-null cached node; if a racing reader
            // sees the bit before the reference, the null check sends it to the slow path instead
            // of calling setValue with null.
            if (state_0 != 0) {
                SetterThatIgnoresPrototypePropertiesNode setterNode__ = this.setterNode_;
                if (setterNode__ != null) {
                    return setValue(arguments0Value_, arguments1Value_, setterNode__);
                }
            }
            // Leaves compiled code and invalidates it before state_0_ or setterNode_ change, so
            // the next compilation sees the new values as constants.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arguments0Value_, arguments1Value_);
        }

        /**
         * Runs in the interpreter only. It builds a new setter node on each entry and replaces any
         * earlier one, so this path should be reached once per node in the normal case; it then
         * calls setValue with the already-evaluated arguments.
         */
        private Object executeAndSpecialize(Object arguments0Value, Object arguments1Value) {
            int state_0 = state_0_;
            // insert adopts the new node into this tree, setting its parent, which must happen
            // before the node executes as part of this node.
            SetterThatIgnoresPrototypePropertiesNode setterNode__ = this.insert(SetterThatIgnoresPrototypePropertiesNode.create(JSObject.CONSTRUCTOR));
            // A null cache would be indistinguishable from "not yet initialized" and would repeat
            // specialization on every call, so a null result aborts with NullPointerException
            // here.
            Objects.requireNonNull(setterNode__, "A specialization cache returned a default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns the default value.");
            // Orders the stores that built the setter node before the store of the reference
            // below, so another thread that reads setterNode_ as non-null also sees a fully
            // constructed node.
            VarHandle.storeStoreFence();
            this.setterNode_ = setterNode__;
            // Bits are only ever ORed in, never cleared; from state 0 this gives 0b1, and a
            // repeated entry leaves it at 0b1.
            state_0 = state_0 | 0b1;
            state_0_ = state_0;
            return setValue(arguments0Value, arguments1Value, setterNode__);
        }

        @NeverDefault
        public static IteratorPrototypeBuiltins.IteratorSetConstructorNode create(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            return new IteratorSetConstructorNodeGen(context, builtin, arguments);
        }

    }

    /**
     * Same shape as the constructor getter: no arguments, no state, and execute returns getValue
     * directly.
     */
    @GeneratedBy(IteratorPrototypeBuiltins.IteratorGetSymbolToStringTagNode.class)
    public static final class IteratorGetSymbolToStringTagNodeGen extends IteratorPrototypeBuiltins.IteratorGetSymbolToStringTagNode {

        private IteratorGetSymbolToStringTagNodeGen(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            super(context, builtin);
        }

        @Override
        public JavaScriptNode[] getArguments() {
            // Empty because this accessor takes no argument expressions.
            return new JavaScriptNode[] {  };
        }

        @Override
        @HostCompilerDirectives.InliningRoot
        public Object execute(VirtualFrame frameValue) {
            return getValue();
        }

        @NeverDefault
        public static IteratorPrototypeBuiltins.IteratorGetSymbolToStringTagNode create(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            return new IteratorGetSymbolToStringTagNodeGen(context, builtin, arguments);
        }

    }

    /**
     * Same shape as the constructor setter, except that the cached setter node is bound to
     * Symbol.SYMBOL_TO_STRING_TAG instead of JSObject.CONSTRUCTOR.
     */
    @GeneratedBy(IteratorPrototypeBuiltins.IteratorSetSymbolToStringTagNode.class)
    public static final class IteratorSetSymbolToStringTagNodeGen extends IteratorPrototypeBuiltins.IteratorSetSymbolToStringTagNode {

        @Child private JavaScriptNode arguments0_;
        @Child private JavaScriptNode arguments1_;

        /**
         * Bit 0 records that setterNode_ holds the published setter; no other bit is used by this
         * node.
         */
        @CompilerDirectives.CompilationFinal private int state_0_;
        @Child private SetterThatIgnoresPrototypePropertiesNode setterNode_;

        private IteratorSetSymbolToStringTagNodeGen(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            super(context, builtin);
            this.arguments0_ = arguments != null && arguments.length > 0 ? arguments[0] : null;
            this.arguments1_ = arguments != null && arguments.length > 1 ? arguments[1] : null;
        }

        @Override
        public JavaScriptNode[] getArguments() {
            return new JavaScriptNode[] { arguments0_, arguments1_ };
        }

        @Override
        @HostCompilerDirectives.InliningRoot
        public Object execute(VirtualFrame frameValue) {
            // Snapshot of the state so the bit test and the later field read belong to one
            // consistent view.
            int state_0 = state_0_;
            Object arguments0Value_ = arguments0_.execute(frameValue);
            Object arguments1Value_ = arguments1_.execute(frameValue);
            // With state 0 (first call) the check is skipped entirely and control goes straight to
            // specialization.
            if (state_0 != 0) {
                SetterThatIgnoresPrototypePropertiesNode setterNode__ = this.setterNode_;
                if (setterNode__ != null) {
                    return setValue(arguments0Value_, arguments1Value_, setterNode__);
                }
            }
            // Invalidation must come before executeAndSpecialize writes state_0_, since compiled
            // code has folded the old value.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arguments0Value_, arguments1Value_);
        }

        private Object executeAndSpecialize(Object arguments0Value, Object arguments1Value) {
            int state_0 = state_0_;
            // The key passed here decides which property the setter writes; using
            // Symbol.SYMBOL_TO_STRING_TAG is what separates this node from the constructor setter.
            SetterThatIgnoresPrototypePropertiesNode setterNode__ = this.insert(SetterThatIgnoresPrototypePropertiesNode.create(Symbol.SYMBOL_TO_STRING_TAG));
            Objects.requireNonNull(setterNode__, "A specialization cache returned a default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns the default value.");
            // Same publication order as the constructor setter: node contents, then reference,
            // then state bit.
            VarHandle.storeStoreFence();
            this.setterNode_ = setterNode__;
            state_0 = state_0 | 0b1;
            state_0_ = state_0;
            return setValue(arguments0Value, arguments1Value, setterNode__);
        }

        @NeverDefault
        public static IteratorPrototypeBuiltins.IteratorSetSymbolToStringTagNode create(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            return new IteratorSetSymbolToStringTagNodeGen(context, builtin, arguments);
        }

    }

    /**
     * Two specializations chosen by whether the second argument is callable: bit 0 calls map, bit
     * 1 calls unsupported with a cached IsObjectNode. Once both kinds of values have been seen,
     * both bits stay set and execute tests them in order.
     */
    @GeneratedBy(IteratorPrototypeBuiltins.IteratorMapNode.class)
    protected static final class IteratorMapNodeGen extends IteratorPrototypeBuiltins.IteratorMapNode {

        @Child private JavaScriptNode arguments0_;
        @Child private JavaScriptNode arguments1_;

        /**
         * Bit 0 is the callable path and bit 1 the non-callable path; for example, a callable
         * value then a non-callable one moves the state 0 to 0b01 to 0b11.
         */
        @CompilerDirectives.CompilationFinal private int state_0_;
        /**
         * Needed only by the non-callable path, so it is created lazily the first time that path
         * is chosen and stays null if it never is.
         */
        @Child private IsObjectNode unsupported_isObjectNode_;

        private IteratorMapNodeGen(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            super(context, builtin);
            this.arguments0_ = arguments != null && arguments.length > 0 ? arguments[0] : null;
            this.arguments1_ = arguments != null && arguments.length > 1 ? arguments[1] : null;
        }

        @Override
        public JavaScriptNode[] getArguments() {
            return new JavaScriptNode[] { arguments0_, arguments1_ };
        }

        @Override
        @HostCompilerDirectives.InliningRoot
        public Object execute(VirtualFrame frameValue) {
            int state_0 = state_0_;
            Object arguments0Value_ = arguments0_.execute(frameValue);
            Object arguments1Value_ = arguments1_.execute(frameValue);
            // State 0 means no path is active yet, so both guard checks are skipped and the call
            // specializes.
            if (state_0 != 0) {
                // Each branch rechecks its guard, because an active bit alone does not prove that
                // the current value fits; with state 0b01 and a non-callable second argument, this
                // test fails, the bit-1 test fails, and the call respecializes.
                if ((state_0 & 0b1) != 0 && isCallable(arguments1Value_)) {
                    return map(arguments0Value_, arguments1Value_);
                }
                if ((state_0 & 0b10) != 0) {
                    IsObjectNode isObjectNode__ = this.unsupported_isObjectNode_;
                    // Requires both the cached node and the negated guard; a null node means the
                    // cache is not yet visible to this thread.
                    if (isObjectNode__ != null && (!(isCallable(arguments1Value_)))) {
                        return unsupported(arguments0Value_, arguments1Value_, isObjectNode__);
                    }
                }
            }
            // Reached when no active specialization accepts the values, which happens on the first
            // call and whenever a value of a new kind appears.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arguments0Value_, arguments1Value_);
        }

        /**
         * Tries the guards in the same order as execute, so a callable second argument always
         * selects map even if bit 1 is already set.
         */
        private Object executeAndSpecialize(Object arguments0Value, Object arguments1Value) {
            int state_0 = state_0_;
            if (isCallable(arguments1Value)) {
                // Marks the callable path active before calling map, so even if map throws, later
                // calls with callable values stay on the fast path.
                state_0 = state_0 | 0b1;
                state_0_ = state_0;
                return map(arguments0Value, arguments1Value);
            }
            if ((!(isCallable(arguments1Value)))) {
                // The IsObjectNode is created here, not in the constructor, so nodes that only
                // ever see callable values never allocate it.
                IsObjectNode isObjectNode__ = this.insert(IsObjectNode.create());
                Objects.requireNonNull(isObjectNode__, "A specialization cache returned a default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns the default value.");
                // Publishes the node's contents before the reference, mirroring the ordering used
                // for every cached child in this class.
                VarHandle.storeStoreFence();
                this.unsupported_isObjectNode_ = isObjectNode__;
                // Adds bit 1 without touching bit 0; e.g. state 0b01 becomes 0b11.
                state_0 = state_0 | 0b10;
                state_0_ = state_0;
                return unsupported(arguments0Value, arguments1Value, isObjectNode__);
            }
            // Reports the two child nodes and their values, so the exception names the argument
            // that matched no guard.
            throw new UnsupportedSpecializationException(this, new Node[] { this.arguments0_, this.arguments1_ }, arguments0Value, arguments1Value);
        }

        @NeverDefault
        public static IteratorPrototypeBuiltins.IteratorMapNode create(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            return new IteratorMapNodeGen(context, builtin, arguments);
        }

        /**
         * Executed with an explicit receiver instead of argument children. Bit 0 handles
         * JSIteratorHelperObject receivers through next, and bit 1 is a fallback that returns
         * incompatibleReceiver for any other value.
         */
        @GeneratedBy(IteratorPrototypeBuiltins.IteratorMapNode.IteratorMapNextNode.class)
        protected static final class IteratorMapNextNodeGen extends IteratorPrototypeBuiltins.IteratorMapNode.IteratorMapNextNode {

            /**
             * Bit 0 marks the helper-object path and bit 1 the fallback path; neither is cleared
             * once set.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;

            private IteratorMapNextNodeGen(JSContext context) {
                super(context);
            }

            /**
             * Returns false only when the helper-object path is still inactive and the value is a
             * JSIteratorHelperObject. With state 0b10 and a helper-object receiver, the fallback
             * is refused, the call respecializes to 0b11 and reaches next; once bit 0 is set, the
             * fallback is never reached for such values.
             */
            private boolean fallbackGuard_(int state_0, Object arg0Value) {
                if (((state_0 & 0b1)) == 0 && arg0Value instanceof JSIteratorHelperObject) {
                    return false;
                }
                return true;
            }

            @Override
            @HostCompilerDirectives.InliningRoot
            protected Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                // State 0 skips both checks and specializes on the first call.
                if (state_0 != 0) {
                    // The instanceof test is both the guard and the cast, so next receives a typed
                    // receiver.
                    if ((state_0 & 0b1) != 0 && arg0Value instanceof JSIteratorHelperObject) {
                        JSIteratorHelperObject arg0Value_ = (JSIteratorHelperObject) arg0Value;
                        return next(arg0Value_);
                    }
                    // The fallback needs its own bit and fallbackGuard_, so it handles only values
                    // the helper-object path must not take.
                    if ((state_0 & 0b10) != 0 && fallbackGuard_(state_0, arg0Value)) {
                        return IteratorPrototypeBuiltins.IteratorFromGeneratorNode.IteratorFromGeneratorImplNode.incompatibleReceiver(arg0Value);
                    }
                }
                // Reached on the first call or when a helper object arrives while only the
                // fallback bit is set.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            /**
             * Runs in the interpreter; any value that is not a JSIteratorHelperObject falls into
             * the unconditional block below, so this method never throws for lack of a match.
             */
            private Object executeAndSpecialize(Object arg0Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof JSIteratorHelperObject) {
                    JSIteratorHelperObject arg0Value_ = (JSIteratorHelperObject) arg0Value;
                    // Bit 0 is set before next runs, so a throwing next still leaves the path
                    // active.
                    state_0 = state_0 | 0b1;
                    state_0_ = state_0;
                    return next(arg0Value_);
                }
                {
                    // The fallback has no guard here, so any value that reaches this block
                    // activates it.
                    state_0 = state_0 | 0b10;
                    state_0_ = state_0;
                    return IteratorPrototypeBuiltins.IteratorFromGeneratorNode.IteratorFromGeneratorImplNode.incompatibleReceiver(arg0Value);
                }
            }

            /**
             * Takes only the context because the receiver is passed to execute directly and there
             * are no argument children to store.
             */
            @NeverDefault
            public static IteratorPrototypeBuiltins.IteratorMapNode.IteratorMapNextNode create(JSContext context) {
                return new IteratorMapNextNodeGen(context);
            }

        }

    }

    /**
     * Same two-way split as the map node, routing callable second arguments to filter and the rest
     * to unsupported with a lazily created IsObjectNode.
     */
    @GeneratedBy(IteratorPrototypeBuiltins.IteratorFilterNode.class)
    protected static final class IteratorFilterNodeGen extends IteratorPrototypeBuiltins.IteratorFilterNode {

        @Child private JavaScriptNode arguments0_;
        @Child private JavaScriptNode arguments1_;

        /**
         * Bit 0 for the filter path, bit 1 for the unsupported path; they accumulate as new kinds
         * of values arrive.
         */
        @CompilerDirectives.CompilationFinal private int state_0_;
        /**
         * Prefixed with the specialization it serves; stays null until a non-callable second
         * argument is first seen.
         */
        @Child private IsObjectNode unsupported_isObjectNode_;

        private IteratorFilterNodeGen(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            super(context, builtin);
            this.arguments0_ = arguments != null && arguments.length > 0 ? arguments[0] : null;
            this.arguments1_ = arguments != null && arguments.length > 1 ? arguments[1] : null;
        }

        @Override
        public JavaScriptNode[] getArguments() {
            return new JavaScriptNode[] { arguments0_, arguments1_ };
        }

        @Override
        @HostCompilerDirectives.InliningRoot
        public Object execute(VirtualFrame frameValue) {
            int state_0 = state_0_;
            Object arguments0Value_ = arguments0_.execute(frameValue);
            Object arguments1Value_ = arguments1_.execute(frameValue);
            if (state_0 != 0) {
                // Callable values are checked first; the unsupported branch below is tried only
                // when this guard or its bit fails.
                if ((state_0 & 0b1) != 0 && isCallable(arguments1Value_)) {
                    return filter(arguments0Value_, arguments1Value_);
                }
                if ((state_0 & 0b10) != 0) {
                    IsObjectNode isObjectNode__ = this.unsupported_isObjectNode_;
                    // A null cache or a callable value skips this branch and falls into
                    // respecialization.
                    if (isObjectNode__ != null && (!(isCallable(arguments1Value_)))) {
                        return unsupported(arguments0Value_, arguments1Value_, isObjectNode__);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arguments0Value_, arguments1Value_);
        }

        private Object executeAndSpecialize(Object arguments0Value, Object arguments1Value) {
            int state_0 = state_0_;
            // Guard order matches execute, so the two methods always agree on which path a value
            // takes.
            if (isCallable(arguments1Value)) {
                state_0 = state_0 | 0b1;
                state_0_ = state_0;
                return filter(arguments0Value, arguments1Value);
            }
            if ((!(isCallable(arguments1Value)))) {
                // New node per entry into this branch; after bit 1 is set, execute reuses the
                // cached one.
                IsObjectNode isObjectNode__ = this.insert(IsObjectNode.create());
                Objects.requireNonNull(isObjectNode__, "A specialization cache returned a default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns the default value.");
                VarHandle.storeStoreFence();
                this.unsupported_isObjectNode_ = isObjectNode__;
                // OR keeps any earlier bit; from 0b01 this gives 0b11.
                state_0 = state_0 | 0b10;
                state_0_ = state_0;
                return unsupported(arguments0Value, arguments1Value, isObjectNode__);
            }
            throw new UnsupportedSpecializationException(this, new Node[] { this.arguments0_, this.arguments1_ }, arguments0Value, arguments1Value);
        }

        @NeverDefault
        public static IteratorPrototypeBuiltins.IteratorFilterNode create(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            return new IteratorFilterNodeGen(context, builtin, arguments);
        }

        /**
         * Receiver dispatch for the filter helper's next step, identical in structure to the map
         * version: helper objects go to next, everything else to incompatibleReceiver.
         */
        @GeneratedBy(IteratorPrototypeBuiltins.IteratorFilterNode.IteratorFilterNextNode.class)
        protected static final class IteratorFilterNextNodeGen extends IteratorPrototypeBuiltins.IteratorFilterNode.IteratorFilterNextNode {

            @CompilerDirectives.CompilationFinal private int state_0_;

            private IteratorFilterNextNodeGen(JSContext context) {
                super(context);
            }

            /**
             * Keeps the fallback from capturing a JSIteratorHelperObject while bit 0 is unset,
             * forcing respecialization so the helper-object path is activated instead.
             */
            private boolean fallbackGuard_(int state_0, Object arg0Value) {
                if (((state_0 & 0b1)) == 0 && arg0Value instanceof JSIteratorHelperObject) {
                    return false;
                }
                return true;
            }

            @Override
            @HostCompilerDirectives.InliningRoot
            protected Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                if (state_0 != 0) {
                    // Typed call into next once bit 0 is active and the receiver matches.
                    if ((state_0 & 0b1) != 0 && arg0Value instanceof JSIteratorHelperObject) {
                        JSIteratorHelperObject arg0Value_ = (JSIteratorHelperObject) arg0Value;
                        return next(arg0Value_);
                    }
                    // Any value passing fallbackGuard_ under bit 1 returns incompatibleReceiver's
                    // result directly.
                    if ((state_0 & 0b10) != 0 && fallbackGuard_(state_0, arg0Value)) {
                        return IteratorPrototypeBuiltins.IteratorFromGeneratorNode.IteratorFromGeneratorImplNode.incompatibleReceiver(arg0Value);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            /**
             * First match wins: the helper-object check comes before the unconditional fallback
             * block.
             */
            private Object executeAndSpecialize(Object arg0Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof JSIteratorHelperObject) {
                    JSIteratorHelperObject arg0Value_ = (JSIteratorHelperObject) arg0Value;
                    state_0 = state_0 | 0b1;
                    state_0_ = state_0;
                    return next(arg0Value_);
                }
                {
                    // Activates the fallback for any non-helper receiver without further checks.
                    state_0 = state_0 | 0b10;
                    state_0_ = state_0;
                    return IteratorPrototypeBuiltins.IteratorFromGeneratorNode.IteratorFromGeneratorImplNode.incompatibleReceiver(arg0Value);
                }
            }

            @NeverDefault
            public static IteratorPrototypeBuiltins.IteratorFilterNode.IteratorFilterNextNode create(JSContext context) {
                return new IteratorFilterNextNodeGen(context);
            }

        }

    }

    /**
     * Single specialization with no guard: the first call creates an IsObjectNode, and every call
     * then passes it with the inlined error profile to take, whose return type is JSDynamicObject.
     */
    @GeneratedBy(IteratorPrototypeBuiltins.IteratorTakeNode.class)
    protected static final class IteratorTakeNodeGen extends IteratorPrototypeBuiltins.IteratorTakeNode {

        /**
         * Resolves state_0_ by name through MethodHandles.lookup() when the class initializes, so
         * renaming that field breaks class initialization; the updater lets inlined objects share
         * bits of the same int.
         */
        private static final InlineSupport.StateField STATE_0_IteratorTakeNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * Inlines a branch profile into state_0_ at offset 1 with width 1, next to the
         * specialization flag at bit 0; e.g. 0b11 means specialized and the profile has been
         * entered.
         */
        private static final InlinedBranchProfile INLINED_ERROR_BRANCH_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, STATE_0_IteratorTakeNode_UPDATER.subUpdater(1, 1)));

        @Child private JavaScriptNode arguments0_;
        @Child private JavaScriptNode arguments1_;

        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        /**
         * Created lazily on the first execution and reused afterwards; no guard depends on it.
         */
        @Child private IsObjectNode isObjectNode_;

        private IteratorTakeNodeGen(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            super(context, builtin);
            this.arguments0_ = arguments != null && arguments.length > 0 ? arguments[0] : null;
            this.arguments1_ = arguments != null && arguments.length > 1 ? arguments[1] : null;
        }

        @Override
        public JavaScriptNode[] getArguments() {
            return new JavaScriptNode[] { arguments0_, arguments1_ };
        }

        @Override
        @HostCompilerDirectives.InliningRoot
        public Object execute(VirtualFrame frameValue) {
            int state_0 = state_0_;
            Object arguments0Value_ = arguments0_.execute(frameValue);
            Object arguments1Value_ = arguments1_.execute(frameValue);
            // Masks bit 0 only, because bit 1 belongs to the inlined profile and does not mean the
            // node is specialized.
            if ((state_0 & 0b1) != 0) {
                IsObjectNode isObjectNode__ = this.isObjectNode_;
                // A null cache despite the bit means the reference is not yet visible here, so the
                // call specializes again instead.
                if (isObjectNode__ != null) {
                    return take(arguments0Value_, arguments1Value_, isObjectNode__, INLINED_ERROR_BRANCH_);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arguments0Value_, arguments1Value_);
        }

        /**
         * Creates the cache unconditionally because take has no guard, then publishes, marks bit 0
         * and runs take with the evaluated values.
         */
        private JSDynamicObject executeAndSpecialize(Object arguments0Value, Object arguments1Value) {
            int state_0 = state_0_;
            IsObjectNode isObjectNode__ = this.insert(IsObjectNode.create());
            Objects.requireNonNull(isObjectNode__, "A specialization cache returned a default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns the default value.");
            // Publication order: cached node contents, then the reference, then the state bit.
            VarHandle.storeStoreFence();
            this.isObjectNode_ = isObjectNode__;
            // Sets bit 0 while keeping bit 1, so the profile state is never lost during
            // specialization.
            state_0 = state_0 | 0b1;
            state_0_ = state_0;
            return take(arguments0Value, arguments1Value, isObjectNode__, INLINED_ERROR_BRANCH_);
        }

        @NeverDefault
        public static IteratorPrototypeBuiltins.IteratorTakeNode create(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            return new IteratorTakeNodeGen(context, builtin, arguments);
        }

        /**
         * Receiver dispatch for the take helper's next step: JSIteratorHelperObject values go to
         * next, every other value to incompatibleReceiver.
         */
        @GeneratedBy(IteratorPrototypeBuiltins.IteratorTakeNode.IteratorTakeNextNode.class)
        protected static final class IteratorTakeNextNodeGen extends IteratorPrototypeBuiltins.IteratorTakeNode.IteratorTakeNextNode {

            @CompilerDirectives.CompilationFinal private int state_0_;

            private IteratorTakeNextNodeGen(JSContext context) {
                super(context);
            }

            /**
             * Same rule as the other Next nodes: false only for a helper object while bit 0 is
             * unset, so that value triggers respecialization.
             */
            private boolean fallbackGuard_(int state_0, Object arg0Value) {
                if (((state_0 & 0b1)) == 0 && arg0Value instanceof JSIteratorHelperObject) {
                    return false;
                }
                return true;
            }

            @Override
            @HostCompilerDirectives.InliningRoot
            protected Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                if (state_0 != 0) {
                    // With bit 0 set and a helper-object receiver, next runs without any further
                    // check.
                    if ((state_0 & 0b1) != 0 && arg0Value instanceof JSIteratorHelperObject) {
                        JSIteratorHelperObject arg0Value_ = (JSIteratorHelperObject) arg0Value;
                        return next(arg0Value_);
                    }
                    if ((state_0 & 0b10) != 0 && fallbackGuard_(state_0, arg0Value)) {
                        return IteratorPrototypeBuiltins.IteratorFromGeneratorNode.IteratorFromGeneratorImplNode.incompatibleReceiver(arg0Value);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            /**
             * The helper-object check is tried first; everything else activates the fallback bit
             * and returns incompatibleReceiver's result.
             */
            private Object executeAndSpecialize(Object arg0Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof JSIteratorHelperObject) {
                    JSIteratorHelperObject arg0Value_ = (JSIteratorHelperObject) arg0Value;
                    state_0 = state_0 | 0b1;
                    state_0_ = state_0;
                    return next(arg0Value_);
                }
                {
                    state_0 = state_0 | 0b10;
                    state_0_ = state_0;
                    return IteratorPrototypeBuiltins.IteratorFromGeneratorNode.IteratorFromGeneratorImplNode.incompatibleReceiver(arg0Value);
                }
            }

            @NeverDefault
            public static IteratorPrototypeBuiltins.IteratorTakeNode.IteratorTakeNextNode create(JSContext context) {
                return new IteratorTakeNextNodeGen(context);
            }

        }

    }

    /**
     * Same structure as the take node: one unguarded specialization that caches an IsObjectNode
     * and passes it with an inlined error profile to drop.
     */
    @GeneratedBy(IteratorPrototypeBuiltins.IteratorDropNode.class)
    protected static final class IteratorDropNodeGen extends IteratorPrototypeBuiltins.IteratorDropNode {

        /**
         * Field lookup by name; the string must match the state_0_ declaration below.
         */
        private static final InlineSupport.StateField STATE_0_IteratorDropNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * Profile bits sit at offset 1, width 1, leaving bit 0 for the specialization flag.
         */
        private static final InlinedBranchProfile INLINED_ERROR_BRANCH_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, STATE_0_IteratorDropNode_UPDATER.subUpdater(1, 1)));

        @Child private JavaScriptNode arguments0_;
        @Child private JavaScriptNode arguments1_;

        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        @Child private IsObjectNode isObjectNode_;

        private IteratorDropNodeGen(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            super(context, builtin);
            this.arguments0_ = arguments != null && arguments.length > 0 ? arguments[0] : null;
            this.arguments1_ = arguments != null && arguments.length > 1 ? arguments[1] : null;
        }

        @Override
        public JavaScriptNode[] getArguments() {
            return new JavaScriptNode[] { arguments0_, arguments1_ };
        }

        @Override
        @HostCompilerDirectives.InliningRoot
        public Object execute(VirtualFrame frameValue) {
            int state_0 = state_0_;
            Object arguments0Value_ = arguments0_.execute(frameValue);
            Object arguments1Value_ = arguments1_.execute(frameValue);
            // Only bit 0 decides the fast path; a set profile bit alone never does.
            if ((state_0 & 0b1) != 0) {
                IsObjectNode isObjectNode__ = this.isObjectNode_;
                if (isObjectNode__ != null) {
                    return drop(arguments0Value_, arguments1Value_, isObjectNode__, INLINED_ERROR_BRANCH_);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arguments0Value_, arguments1Value_);
        }

        /**
         * No guard to test, so this path always caches, publishes and calls drop; later calls take
         * the fast path.
         */
        private JSDynamicObject executeAndSpecialize(Object arguments0Value, Object arguments1Value) {
            int state_0 = state_0_;
            IsObjectNode isObjectNode__ = this.insert(IsObjectNode.create());
            Objects.requireNonNull(isObjectNode__, "A specialization cache returned a default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns the default value.");
            VarHandle.storeStoreFence();
            this.isObjectNode_ = isObjectNode__;
            state_0 = state_0 | 0b1;
            state_0_ = state_0;
            return drop(arguments0Value, arguments1Value, isObjectNode__, INLINED_ERROR_BRANCH_);
        }

        @NeverDefault
        public static IteratorPrototypeBuiltins.IteratorDropNode create(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            return new IteratorDropNodeGen(context, builtin, arguments);
        }

        /**
         * Receiver dispatch for the drop helper's next step, following the same two-bit pattern as
         * the other Next nodes.
         */
        @GeneratedBy(IteratorPrototypeBuiltins.IteratorDropNode.IteratorDropNextNode.class)
        protected static final class IteratorDropNextNodeGen extends IteratorPrototypeBuiltins.IteratorDropNode.IteratorDropNextNode {

            @CompilerDirectives.CompilationFinal private int state_0_;

            private IteratorDropNextNodeGen(JSContext context) {
                super(context);
            }

            /**
             * Prevents a helper-object receiver from being handled by the fallback before the next
             * path is active.
             */
            private boolean fallbackGuard_(int state_0, Object arg0Value) {
                if (((state_0 & 0b1)) == 0 && arg0Value instanceof JSIteratorHelperObject) {
                    return false;
                }
                return true;
            }

            @Override
            @HostCompilerDirectives.InliningRoot
            protected Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                if (state_0 != 0) {
                    if ((state_0 & 0b1) != 0 && arg0Value instanceof JSIteratorHelperObject) {
                        JSIteratorHelperObject arg0Value_ = (JSIteratorHelperObject) arg0Value;
                        return next(arg0Value_);
                    }
                    if ((state_0 & 0b10) != 0 && fallbackGuard_(state_0, arg0Value)) {
                        return IteratorPrototypeBuiltins.IteratorFromGeneratorNode.IteratorFromGeneratorImplNode.incompatibleReceiver(arg0Value);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            /**
             * Helper objects set bit 0 and call next; any other value sets bit 1 and returns
             * incompatibleReceiver's result.
             */
            private Object executeAndSpecialize(Object arg0Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof JSIteratorHelperObject) {
                    JSIteratorHelperObject arg0Value_ = (JSIteratorHelperObject) arg0Value;
                    state_0 = state_0 | 0b1;
                    state_0_ = state_0;
                    return next(arg0Value_);
                }
                {
                    state_0 = state_0 | 0b10;
                    state_0_ = state_0;
                    return IteratorPrototypeBuiltins.IteratorFromGeneratorNode.IteratorFromGeneratorImplNode.incompatibleReceiver(arg0Value);
                }
            }

            @NeverDefault
            public static IteratorPrototypeBuiltins.IteratorDropNode.IteratorDropNextNode create(JSContext context) {
                return new IteratorDropNextNodeGen(context);
            }

        }

    }

    /**
     * Same callable/non-callable split as map and filter, with the callable path calling flatMap
     * and the other calling unsupported with a lazily created IsObjectNode.
     */
    @GeneratedBy(IteratorPrototypeBuiltins.IteratorFlatMapNode.class)
    protected static final class IteratorFlatMapNodeGen extends IteratorPrototypeBuiltins.IteratorFlatMapNode {

        @Child private JavaScriptNode arguments0_;
        @Child private JavaScriptNode arguments1_;

        /**
         * Bit 0 for flatMap, bit 1 for unsupported.
         */
        @CompilerDirectives.CompilationFinal private int state_0_;
        @Child private IsObjectNode unsupported_isObjectNode_;

        private IteratorFlatMapNodeGen(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            super(context, builtin);
            this.arguments0_ = arguments != null && arguments.length > 0 ? arguments[0] : null;
            this.arguments1_ = arguments != null && arguments.length > 1 ? arguments[1] : null;
        }

        @Override
        public JavaScriptNode[] getArguments() {
            return new JavaScriptNode[] { arguments0_, arguments1_ };
        }

        @Override
        @HostCompilerDirectives.InliningRoot
        public Object execute(VirtualFrame frameValue) {
            int state_0 = state_0_;
            Object arguments0Value_ = arguments0_.execute(frameValue);
            Object arguments1Value_ = arguments1_.execute(frameValue);
            if (state_0 != 0) {
                // The callable guard is tested first on every call, matching the order in
                // executeAndSpecialize.
                if ((state_0 & 0b1) != 0 && isCallable(arguments1Value_)) {
                    return flatMap(arguments0Value_, arguments1Value_);
                }
                if ((state_0 & 0b10) != 0) {
                    IsObjectNode isObjectNode__ = this.unsupported_isObjectNode_;
                    // Needs both the cached node and a non-callable value; otherwise the call
                    // respecializes.
                    if (isObjectNode__ != null && (!(isCallable(arguments1Value_)))) {
                        return unsupported(arguments0Value_, arguments1Value_, isObjectNode__);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arguments0Value_, arguments1Value_);
        }

        private Object executeAndSpecialize(Object arguments0Value, Object arguments1Value) {
            int state_0 = state_0_;
            if (isCallable(arguments1Value)) {
                state_0 = state_0 | 0b1;
                state_0_ = state_0;
                return flatMap(arguments0Value, arguments1Value);
            }
            if ((!(isCallable(arguments1Value)))) {
                // Allocated only when a non-callable second argument is first seen.
                IsObjectNode isObjectNode__ = this.insert(IsObjectNode.create());
                Objects.requireNonNull(isObjectNode__, "A specialization cache returned a default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns the default value.");
                VarHandle.storeStoreFence();
                this.unsupported_isObjectNode_ = isObjectNode__;
                state_0 = state_0 | 0b10;
                state_0_ = state_0;
                return unsupported(arguments0Value, arguments1Value, isObjectNode__);
            }
            throw new UnsupportedSpecializationException(this, new Node[] { this.arguments0_, this.arguments1_ }, arguments0Value, arguments1Value);
        }

        @NeverDefault
        public static IteratorPrototypeBuiltins.IteratorFlatMapNode create(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            return new IteratorFlatMapNodeGen(context, builtin, arguments);
        }

        /**
         * Unlike the other Next nodes, this one passes the frame to next, so next needs access to
         * the current frame; the rest of the dispatch matches the shared pattern.
         */
        @GeneratedBy(IteratorPrototypeBuiltins.IteratorFlatMapNode.IteratorFlatMapNextNode.class)
        protected static final class IteratorFlatMapNextNodeGen extends IteratorPrototypeBuiltins.IteratorFlatMapNode.IteratorFlatMapNextNode {

            @CompilerDirectives.CompilationFinal private int state_0_;

            private IteratorFlatMapNextNodeGen(JSContext context) {
                super(context);
            }

            /**
             * Returns false for a helper object while bit 0 is unset, sending it to
             * respecialization.
             */
            private boolean fallbackGuard_(int state_0, Object arg0Value) {
                if (((state_0 & 0b1)) == 0 && arg0Value instanceof JSIteratorHelperObject) {
                    return false;
                }
                return true;
            }

            @Override
            @HostCompilerDirectives.InliningRoot
            protected Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                if (state_0 != 0) {
                    if ((state_0 & 0b1) != 0 && arg0Value instanceof JSIteratorHelperObject) {
                        JSIteratorHelperObject arg0Value_ = (JSIteratorHelperObject) arg0Value;
                        // Passes frameValue through unchanged; the receiver has already been
                        // checked and cast.
                        return next(frameValue, arg0Value_);
                    }
                    if ((state_0 & 0b10) != 0 && fallbackGuard_(state_0, arg0Value)) {
                        return IteratorPrototypeBuiltins.IteratorFromGeneratorNode.IteratorFromGeneratorImplNode.incompatibleReceiver(arg0Value);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value);
            }

            /**
             * Takes the frame too, because the helper-object branch must forward it to next.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof JSIteratorHelperObject) {
                    JSIteratorHelperObject arg0Value_ = (JSIteratorHelperObject) arg0Value;
                    state_0 = state_0 | 0b1;
                    state_0_ = state_0;
                    return next(frameValue, arg0Value_);
                }
                {
                    state_0 = state_0 | 0b10;
                    state_0_ = state_0;
                    return IteratorPrototypeBuiltins.IteratorFromGeneratorNode.IteratorFromGeneratorImplNode.incompatibleReceiver(arg0Value);
                }
            }

            @NeverDefault
            public static IteratorPrototypeBuiltins.IteratorFlatMapNode.IteratorFlatMapNextNode create(JSContext context) {
                return new IteratorFlatMapNextNodeGen(context);
            }

        }

    }

    /**
     * Two specializations split on whether the second argument is callable: bit 0 calls compatible
     * with an inlined error profile, and bit 1 calls incompatible and returns null if that call
     * completes.
     */
    @GeneratedBy(IteratorPrototypeBuiltins.IteratorConsumerWithCallableNode.class)
    protected static final class IteratorConsumerWithCallableNodeGen extends IteratorPrototypeBuiltins.IteratorConsumerWithCallableNode {

        private static final InlineSupport.StateField STATE_0_IteratorConsumerWithCallableNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * Inlined profile at offset 2, width 1, because bits 0 and 1 already hold the two
         * specialization flags.
         */
        private static final InlinedBranchProfile INLINED_COMPATIBLE_ERROR_BRANCH_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, STATE_0_IteratorConsumerWithCallableNode_UPDATER.subUpdater(2, 1)));

        @Child private JavaScriptNode arguments0_;
        @Child private JavaScriptNode arguments1_;

        /**
         * Shared by the specialization flags and the inlined profile through the updater, which is
         * why it is marked for unsafe access.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;

        private IteratorConsumerWithCallableNodeGen(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            super(context, builtin);
            this.arguments0_ = arguments != null && arguments.length > 0 ? arguments[0] : null;
            this.arguments1_ = arguments != null && arguments.length > 1 ? arguments[1] : null;
        }

        @Override
        public JavaScriptNode[] getArguments() {
            return new JavaScriptNode[] { arguments0_, arguments1_ };
        }

        @Override
        @HostCompilerDirectives.InliningRoot
        public Object execute(VirtualFrame frameValue) {
            int state_0 = state_0_;
            Object arguments0Value_ = arguments0_.execute(frameValue);
            Object arguments1Value_ = arguments1_.execute(frameValue);
            // The mask 0b11 leaves bit 2, the profile bit, out of the decision, so only
            // specialization bits can enable the fast path.
            if ((state_0 & 0b11) != 0) {
                if ((state_0 & 0b1) != 0 && isCallable(arguments1Value_)) {
                    return compatible(arguments0Value_, arguments1Value_, INLINED_COMPATIBLE_ERROR_BRANCH_);
                }
                if ((state_0 & 0b10) != 0 && (!(isCallable(arguments1Value_)))) {
                    // The result of incompatible is not used; if it returns normally, the node
                    // returns null.
                    incompatible(arguments0Value_, arguments1Value_);
                    return null;
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arguments0Value_, arguments1Value_);
        }

        private Object executeAndSpecialize(Object arguments0Value, Object arguments1Value) {
            int state_0 = state_0_;
            // Callable values always win here, keeping the choice consistent with execute's order.
            if (isCallable(arguments1Value)) {
                state_0 = state_0 | 0b1;
                state_0_ = state_0;
                return compatible(arguments0Value, arguments1Value, INLINED_COMPATIBLE_ERROR_BRANCH_);
            }
            if ((!(isCallable(arguments1Value)))) {
                // Adds bit 1; with bit 0 already set this yields 0b11, and the profile bit at 2 is
                // preserved.
                state_0 = state_0 | 0b10;
                state_0_ = state_0;
                incompatible(arguments0Value, arguments1Value);
                return null;
            }
            throw new UnsupportedSpecializationException(this, new Node[] { this.arguments0_, this.arguments1_ }, arguments0Value, arguments1Value);
        }

        @NeverDefault
        public static IteratorPrototypeBuiltins.IteratorConsumerWithCallableNode create(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            return new IteratorConsumerWithCallableNodeGen(context, builtin, arguments);
        }

    }

    /**
     * Single-argument node with no state: it evaluates the argument and passes it together with
     * the frame to toArray.
     */
    @GeneratedBy(IteratorPrototypeBuiltins.IteratorToArrayNode.class)
    protected static final class IteratorToArrayNodeGen extends IteratorPrototypeBuiltins.IteratorToArrayNode {

        @Child private JavaScriptNode arguments0_;

        private IteratorToArrayNodeGen(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            super(context, builtin);
            this.arguments0_ = arguments != null && arguments.length > 0 ? arguments[0] : null;
        }

        @Override
        public JavaScriptNode[] getArguments() {
            return new JavaScriptNode[] { arguments0_ };
        }

        @Override
        @HostCompilerDirectives.InliningRoot
        public Object execute(VirtualFrame frameValue) {
            Object arguments0Value_ = arguments0_.execute(frameValue);
            // The frame is forwarded because toArray takes it as its first parameter; nothing is
            // cached.
            return toArray(frameValue, arguments0Value_);
        }

        @NeverDefault
        public static IteratorPrototypeBuiltins.IteratorToArrayNode create(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            return new IteratorToArrayNodeGen(context, builtin, arguments);
        }

    }

    /**
     * Single-argument node with no state that hands the evaluated argument to toAsync and returns
     * the result unchanged.
     */
    @GeneratedBy(IteratorPrototypeBuiltins.IteratorToAsyncNode.class)
    public static final class IteratorToAsyncNodeGen extends IteratorPrototypeBuiltins.IteratorToAsyncNode {

        @Child private JavaScriptNode arguments0_;

        private IteratorToAsyncNodeGen(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            super(context, builtin);
            this.arguments0_ = arguments != null && arguments.length > 0 ? arguments[0] : null;
        }

        @Override
        public JavaScriptNode[] getArguments() {
            return new JavaScriptNode[] { arguments0_ };
        }

        @Override
        @HostCompilerDirectives.InliningRoot
        public Object execute(VirtualFrame frameValue) {
            Object arguments0Value_ = arguments0_.execute(frameValue);
            // No guards, so this path never deoptimizes.
            return toAsync(arguments0Value_);
        }

        @NeverDefault
        public static IteratorPrototypeBuiltins.IteratorToAsyncNode create(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            return new IteratorToAsyncNodeGen(context, builtin, arguments);
        }

    }

    /**
     * Same layout as the callable consumer node: bit 0 runs compatible with an error profile, bit
     * 1 runs incompatible and returns null afterwards.
     */
    @GeneratedBy(IteratorPrototypeBuiltins.IteratorForEachNode.class)
    public static final class IteratorForEachNodeGen extends IteratorPrototypeBuiltins.IteratorForEachNode {

        private static final InlineSupport.StateField STATE_0_IteratorForEachNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * Profile kept at bit 2, after the two specialization bits.
         */
        private static final InlinedBranchProfile INLINED_COMPATIBLE_ERROR_BRANCH_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, STATE_0_IteratorForEachNode_UPDATER.subUpdater(2, 1)));

        @Child private JavaScriptNode arguments0_;
        @Child private JavaScriptNode arguments1_;

        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;

        private IteratorForEachNodeGen(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            super(context, builtin);
            this.arguments0_ = arguments != null && arguments.length > 0 ? arguments[0] : null;
            this.arguments1_ = arguments != null && arguments.length > 1 ? arguments[1] : null;
        }

        @Override
        public JavaScriptNode[] getArguments() {
            return new JavaScriptNode[] { arguments0_, arguments1_ };
        }

        @Override
        @HostCompilerDirectives.InliningRoot
        public Object execute(VirtualFrame frameValue) {
            int state_0 = state_0_;
            Object arguments0Value_ = arguments0_.execute(frameValue);
            Object arguments1Value_ = arguments1_.execute(frameValue);
            // Profile bit excluded by the mask; only bits 0 and 1 can select a path.
            if ((state_0 & 0b11) != 0) {
                if ((state_0 & 0b1) != 0 && isCallable(arguments1Value_)) {
                    return compatible(arguments0Value_, arguments1Value_, INLINED_COMPATIBLE_ERROR_BRANCH_);
                }
                if ((state_0 & 0b10) != 0 && (!(isCallable(arguments1Value_)))) {
                    // When incompatible returns normally, the builtin's value is null.
                    incompatible(arguments0Value_, arguments1Value_);
                    return null;
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arguments0Value_, arguments1Value_);
        }

        private Object executeAndSpecialize(Object arguments0Value, Object arguments1Value) {
            int state_0 = state_0_;
            // Guard order: callable first, then its negation, the same as execute.
            if (isCallable(arguments1Value)) {
                state_0 = state_0 | 0b1;
                state_0_ = state_0;
                return compatible(arguments0Value, arguments1Value, INLINED_COMPATIBLE_ERROR_BRANCH_);
            }
            if ((!(isCallable(arguments1Value)))) {
                state_0 = state_0 | 0b10;
                state_0_ = state_0;
                incompatible(arguments0Value, arguments1Value);
                return null;
            }
            throw new UnsupportedSpecializationException(this, new Node[] { this.arguments0_, this.arguments1_ }, arguments0Value, arguments1Value);
        }

        @NeverDefault
        public static IteratorPrototypeBuiltins.IteratorForEachNode create(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            return new IteratorForEachNodeGen(context, builtin, arguments);
        }

    }

    /**
     * Same two-path layout as the other callable consumers, with compatible for callable second
     * arguments and incompatible followed by null otherwise.
     */
    @GeneratedBy(IteratorPrototypeBuiltins.IteratorSomeNode.class)
    public static final class IteratorSomeNodeGen extends IteratorPrototypeBuiltins.IteratorSomeNode {

        private static final InlineSupport.StateField STATE_0_IteratorSomeNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * Bit 2 of state_0_ holds this profile, next to the two specialization flags.
         */
        private static final InlinedBranchProfile INLINED_COMPATIBLE_ERROR_BRANCH_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, STATE_0_IteratorSomeNode_UPDATER.subUpdater(2, 1)));

        @Child private JavaScriptNode arguments0_;
        @Child private JavaScriptNode arguments1_;

        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;

        private IteratorSomeNodeGen(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            super(context, builtin);
            this.arguments0_ = arguments != null && arguments.length > 0 ? arguments[0] : null;
            this.arguments1_ = arguments != null && arguments.length > 1 ? arguments[1] : null;
        }

        @Override
        public JavaScriptNode[] getArguments() {
            return new JavaScriptNode[] { arguments0_, arguments1_ };
        }

        @Override
        @HostCompilerDirectives.InliningRoot
        public Object execute(VirtualFrame frameValue) {
            int state_0 = state_0_;
            Object arguments0Value_ = arguments0_.execute(frameValue);
            Object arguments1Value_ = arguments1_.execute(frameValue);
            // State 0 and a state with only bit 2 both skip the checks and respecialize.
            if ((state_0 & 0b11) != 0) {
                if ((state_0 & 0b1) != 0 && isCallable(arguments1Value_)) {
                    return compatible(arguments0Value_, arguments1Value_, INLINED_COMPATIBLE_ERROR_BRANCH_);
                }
                if ((state_0 & 0b10) != 0 && (!(isCallable(arguments1Value_)))) {
                    incompatible(arguments0Value_, arguments1Value_);
                    return null;
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arguments0Value_, arguments1Value_);
        }

        private Object executeAndSpecialize(Object arguments0Value, Object arguments1Value) {
            int state_0 = state_0_;
            // Callable values set bit 0 and go to compatible with the inlined profile.
            if (isCallable(arguments1Value)) {
                state_0 = state_0 | 0b1;
                state_0_ = state_0;
                return compatible(arguments0Value, arguments1Value, INLINED_COMPATIBLE_ERROR_BRANCH_);
            }
            if ((!(isCallable(arguments1Value)))) {
                state_0 = state_0 | 0b10;
                state_0_ = state_0;
                incompatible(arguments0Value, arguments1Value);
                return null;
            }
            throw new UnsupportedSpecializationException(this, new Node[] { this.arguments0_, this.arguments1_ }, arguments0Value, arguments1Value);
        }

        @NeverDefault
        public static IteratorPrototypeBuiltins.IteratorSomeNode create(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            return new IteratorSomeNodeGen(context, builtin, arguments);
        }

    }

    /**
     * Same two-path layout again: compatible for callable second arguments, incompatible followed
     * by null otherwise.
     */
    @GeneratedBy(IteratorPrototypeBuiltins.IteratorEveryNode.class)
    public static final class IteratorEveryNodeGen extends IteratorPrototypeBuiltins.IteratorEveryNode {

        private static final InlineSupport.StateField STATE_0_IteratorEveryNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * Shares state_0_ at offset 2, width 1; changing the specialization bit count would
         * require moving this offset.
         */
        private static final InlinedBranchProfile INLINED_COMPATIBLE_ERROR_BRANCH_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, STATE_0_IteratorEveryNode_UPDATER.subUpdater(2, 1)));

        @Child private JavaScriptNode arguments0_;
        @Child private JavaScriptNode arguments1_;

        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;

        private IteratorEveryNodeGen(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            super(context, builtin);
            this.arguments0_ = arguments != null && arguments.length > 0 ? arguments[0] : null;
            this.arguments1_ = arguments != null && arguments.length > 1 ? arguments[1] : null;
        }

        @Override
        public JavaScriptNode[] getArguments() {
            return new JavaScriptNode[] { arguments0_, arguments1_ };
        }

        @Override
        @HostCompilerDirectives.InliningRoot
        public Object execute(VirtualFrame frameValue) {
            int state_0 = state_0_;
            Object arguments0Value_ = arguments0_.execute(frameValue);
            Object arguments1Value_ = arguments1_.execute(frameValue);
            // Mask 0b11 so the profile bit cannot by itself enable a path.
            if ((state_0 & 0b11) != 0) {
                if ((state_0 & 0b1) != 0 && isCallable(arguments1Value_)) {
                    return compatible(arguments0Value_, arguments1Value_, INLINED_COMPATIBLE_ERROR_BRANCH_);
                }
                if ((state_0 & 0b10) != 0 && (!(isCallable(arguments1Value_)))) {
                    incompatible(arguments0Value_, arguments1Value_);
                    return null;
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arguments0Value_, arguments1Value_);
        }

        /**
         * Sets bit 0 or bit 1 depending on the callable check, then runs the matching method with
         * the evaluated values.
         */
        private Object executeAndSpecialize(Object arguments0Value, Object arguments1Value) {
            int state_0 = state_0_;
            if (isCallable(arguments1Value)) {
                state_0 = state_0 | 0b1;
                state_0_ = state_0;
                return compatible(arguments0Value, arguments1Value, INLINED_COMPATIBLE_ERROR_BRANCH_);
            }
            if ((!(isCallable(arguments1Value)))) {
                state_0 = state_0 | 0b10;
                state_0_ = state_0;
                incompatible(arguments0Value, arguments1Value);
                return null;
            }
            throw new UnsupportedSpecializationException(this, new Node[] { this.arguments0_, this.arguments1_ }, arguments0Value, arguments1Value);
        }

        @NeverDefault
        public static IteratorPrototypeBuiltins.IteratorEveryNode create(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            return new IteratorEveryNodeGen(context, builtin, arguments);
        }

    }

    /**
     * Same two-path layout: compatible for callable second arguments, incompatible followed by
     * null otherwise.
     */
    @GeneratedBy(IteratorPrototypeBuiltins.IteratorFindNode.class)
    public static final class IteratorFindNodeGen extends IteratorPrototypeBuiltins.IteratorFindNode {

        private static final InlineSupport.StateField STATE_0_IteratorFindNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * Profile state placed at bit 2, after specialization bits 0 and 1.
         */
        private static final InlinedBranchProfile INLINED_COMPATIBLE_ERROR_BRANCH_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, STATE_0_IteratorFindNode_UPDATER.subUpdater(2, 1)));

        @Child private JavaScriptNode arguments0_;
        @Child private JavaScriptNode arguments1_;

        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;

        private IteratorFindNodeGen(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            super(context, builtin);
            this.arguments0_ = arguments != null && arguments.length > 0 ? arguments[0] : null;
            this.arguments1_ = arguments != null && arguments.length > 1 ? arguments[1] : null;
        }

        @Override
        public JavaScriptNode[] getArguments() {
            return new JavaScriptNode[] { arguments0_, arguments1_ };
        }

        @Override
        @HostCompilerDirectives.InliningRoot
        public Object execute(VirtualFrame frameValue) {
            int state_0 = state_0_;
            Object arguments0Value_ = arguments0_.execute(frameValue);
            Object arguments1Value_ = arguments1_.execute(frameValue);
            // Only the low two bits decide whether a fast path may apply.
            if ((state_0 & 0b11) != 0) {
                if ((state_0 & 0b1) != 0 && isCallable(arguments1Value_)) {
                    return compatible(arguments0Value_, arguments1Value_, INLINED_COMPATIBLE_ERROR_BRANCH_);
                }
                if ((state_0 & 0b10) != 0 && (!(isCallable(arguments1Value_)))) {
                    incompatible(arguments0Value_, arguments1Value_);
                    return null;
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arguments0Value_, arguments1Value_);
        }

        private Object executeAndSpecialize(Object arguments0Value, Object arguments1Value) {
            int state_0 = state_0_;
            if (isCallable(arguments1Value)) {
                state_0 = state_0 | 0b1;
                state_0_ = state_0;
                return compatible(arguments0Value, arguments1Value, INLINED_COMPATIBLE_ERROR_BRANCH_);
            }
            // Reached only for non-callable values, which set bit 1, call incompatible and return
            // null.
            if ((!(isCallable(arguments1Value)))) {
                state_0 = state_0 | 0b10;
                state_0_ = state_0;
                incompatible(arguments0Value, arguments1Value);
                return null;
            }
            throw new UnsupportedSpecializationException(this, new Node[] { this.arguments0_, this.arguments1_ }, arguments0Value, arguments1Value);
        }

        @NeverDefault
        public static IteratorPrototypeBuiltins.IteratorFindNode create(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            return new IteratorFindNodeGen(context, builtin, arguments);
        }

    }

    /**
     * Three-argument node whose specializations both require the third value to be an Object[]. A
     * callable second argument goes to reduce with an inlined LongToIntOrDoubleNode; a
     * non-callable one goes to incompatible with a cached IsObjectNode and then yields null.
     */
    @GeneratedBy(IteratorPrototypeBuiltins.IteratorReduceNode.class)
    public static final class IteratorReduceNodeGen extends IteratorPrototypeBuiltins.IteratorReduceNode {

        private static final InlineSupport.StateField STATE_0_IteratorReduceNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * Inlines a LongToIntOrDoubleNode into state_0_ at offset 2, width 1, so its state shares
         * the int with specialization bits 0 and 1.
         */
        private static final LongToIntOrDoubleNode INLINED_REDUCE_COUNTER_TO_JS_NUMBER_ = LongToIntOrDoubleNodeGen.inline(InlineSupport.InlineTarget.create(LongToIntOrDoubleNode.class, STATE_0_IteratorReduceNode_UPDATER.subUpdater(2, 1)));

        @Child private JavaScriptNode arguments0_;
        @Child private JavaScriptNode arguments1_;
        /**
         * Third argument expression; its value must be an Object[] for either specialization to
         * apply.
         */
        @Child private JavaScriptNode arguments2_;

        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        /**
         * Used only by the incompatible path and created the first time that path is chosen.
         */
        @Child private IsObjectNode incompatible_isObjectNode_;

        private IteratorReduceNodeGen(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            super(context, builtin);
            this.arguments0_ = arguments != null && arguments.length > 0 ? arguments[0] : null;
            this.arguments1_ = arguments != null && arguments.length > 1 ? arguments[1] : null;
            this.arguments2_ = arguments != null && arguments.length > 2 ? arguments[2] : null;
        }

        @Override
        public JavaScriptNode[] getArguments() {
            return new JavaScriptNode[] { arguments0_, arguments1_, arguments2_ };
        }

        @Override
        @HostCompilerDirectives.InliningRoot
        public Object execute(VirtualFrame frameValue) {
            int state_0 = state_0_;
            Object arguments0Value_ = arguments0_.execute(frameValue);
            Object arguments1Value_ = arguments1_.execute(frameValue);
            Object arguments2Value_ = arguments2_.execute(frameValue);
            // Masks out bit 2, which belongs to the inlined conversion node, so only
            // specialization bits decide entry.
            if ((state_0 & 0b11) != 0) {
                // The array check comes before either bit test; a non-array third value skips the
                // fast paths and respecializes.
                if (arguments2Value_ instanceof Object[]) {
                    Object[] arguments2Value__ = (Object[]) arguments2Value_;
                    if ((state_0 & 0b1) != 0 && isCallable(arguments1Value_)) {
                        return reduce(arguments0Value_, arguments1Value_, arguments2Value__, INLINED_REDUCE_COUNTER_TO_JS_NUMBER_);
                    }
                    if ((state_0 & 0b10) != 0) {
                        IsObjectNode isObjectNode__ = this.incompatible_isObjectNode_;
                        if (isObjectNode__ != null && (!(isCallable(arguments1Value_)))) {
                            // Passes the cast array and cached node; null is returned if
                            // incompatible completes.
                            incompatible(arguments0Value_, arguments1Value_, arguments2Value__, isObjectNode__);
                            return null;
                        }
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arguments0Value_, arguments1Value_, arguments2Value_);
        }

        private Object executeAndSpecialize(Object arguments0Value, Object arguments1Value, Object arguments2Value) {
            int state_0 = state_0_;
            // Both specializations sit inside this array check; e.g. a non-array third value skips
            // both and reaches the exception below.
            if (arguments2Value instanceof Object[]) {
                Object[] arguments2Value_ = (Object[]) arguments2Value;
                if (isCallable(arguments1Value)) {
                    state_0 = state_0 | 0b1;
                    state_0_ = state_0;
                    return reduce(arguments0Value, arguments1Value, arguments2Value_, INLINED_REDUCE_COUNTER_TO_JS_NUMBER_);
                }
                if ((!(isCallable(arguments1Value)))) {
                    // Created here only for the non-callable path, after the array check has
                    // already passed.
                    IsObjectNode isObjectNode__ = this.insert(IsObjectNode.create());
                    Objects.requireNonNull(isObjectNode__, "A specialization cache returned a default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns the default value.");
                    VarHandle.storeStoreFence();
                    this.incompatible_isObjectNode_ = isObjectNode__;
                    state_0 = state_0 | 0b10;
                    state_0_ = state_0;
                    incompatible(arguments0Value, arguments1Value, arguments2Value_, isObjectNode__);
                    return null;
                }
            }
            // Thrown when the third value is not an Object[], listing all three child nodes and
            // their values.
            throw new UnsupportedSpecializationException(this, new Node[] { this.arguments0_, this.arguments1_, this.arguments2_ }, arguments0Value, arguments1Value, arguments2Value);
        }

        @NeverDefault
        public static IteratorPrototypeBuiltins.IteratorReduceNode create(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            return new IteratorReduceNodeGen(context, builtin, arguments);
        }

    }

    /**
     * Three-argument node with one unguarded specialization: the first call caches an
     * IsObjectNode, and includes then receives it together with two inlined branch profiles.
     */
    @GeneratedBy(IteratorPrototypeBuiltins.IteratorIncludesNode.class)
    public static final class IteratorIncludesNodeGen extends IteratorPrototypeBuiltins.IteratorIncludesNode {

        private static final InlineSupport.StateField STATE_0_IteratorIncludesNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * Skipped-elements profile at offset 1, width 1, just above the specialization flag at bit
         * 0.
         */
        private static final InlinedBranchProfile INLINED_SKIPPED_ELEMENTS_BRANCH_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, STATE_0_IteratorIncludesNode_UPDATER.subUpdater(1, 1)));
        /**
         * Error profile at offset 2, width 1; together with the line above, state_0_ uses bits 0
         * to 2.
         */
        private static final InlinedBranchProfile INLINED_ERROR_BRANCH_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, STATE_0_IteratorIncludesNode_UPDATER.subUpdater(2, 1)));

        @Child private JavaScriptNode arguments0_;
        @Child private JavaScriptNode arguments1_;
        @Child private JavaScriptNode arguments2_;

        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        @Child private IsObjectNode isObjectNode_;

        private IteratorIncludesNodeGen(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            super(context, builtin);
            this.arguments0_ = arguments != null && arguments.length > 0 ? arguments[0] : null;
            this.arguments1_ = arguments != null && arguments.length > 1 ? arguments[1] : null;
            this.arguments2_ = arguments != null && arguments.length > 2 ? arguments[2] : null;
        }

        @Override
        public JavaScriptNode[] getArguments() {
            return new JavaScriptNode[] { arguments0_, arguments1_, arguments2_ };
        }

        @Override
        @HostCompilerDirectives.InliningRoot
        public Object execute(VirtualFrame frameValue) {
            int state_0 = state_0_;
            Object arguments0Value_ = arguments0_.execute(frameValue);
            Object arguments1Value_ = arguments1_.execute(frameValue);
            Object arguments2Value_ = arguments2_.execute(frameValue);
            // Only bit 0 is tested, so bits set by either profile never enable the fast path on
            // their own.
            if ((state_0 & 0b1) != 0) {
                IsObjectNode isObjectNode__ = this.isObjectNode_;
                if (isObjectNode__ != null) {
                    return includes(arguments0Value_, arguments1Value_, arguments2Value_, isObjectNode__, INLINED_SKIPPED_ELEMENTS_BRANCH_, INLINED_ERROR_BRANCH_);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arguments0Value_, arguments1Value_, arguments2Value_);
        }

        /**
         * Caches and publishes the IsObjectNode unconditionally, then calls includes with the
         * three evaluated values and both profiles.
         */
        private Object executeAndSpecialize(Object arguments0Value, Object arguments1Value, Object arguments2Value) {
            int state_0 = state_0_;
            IsObjectNode isObjectNode__ = this.insert(IsObjectNode.create());
            Objects.requireNonNull(isObjectNode__, "A specialization cache returned a default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns the default value.");
            VarHandle.storeStoreFence();
            this.isObjectNode_ = isObjectNode__;
            state_0 = state_0 | 0b1;
            state_0_ = state_0;
            return includes(arguments0Value, arguments1Value, arguments2Value, isObjectNode__, INLINED_SKIPPED_ELEMENTS_BRANCH_, INLINED_ERROR_BRANCH_);
        }

        @NeverDefault
        public static IteratorPrototypeBuiltins.IteratorIncludesNode create(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            return new IteratorIncludesNodeGen(context, builtin, arguments);
        }

    }

    /**
     * Two-argument node with one unguarded specialization calling join with a cached IsObjectNode
     * and an inlined error profile; join's result, as executeAndSpecialize's return type shows, is
     * a TruffleString.
     */
    @GeneratedBy(IteratorPrototypeBuiltins.IteratorJoinNode.class)
    public static final class IteratorJoinNodeGen extends IteratorPrototypeBuiltins.IteratorJoinNode {

        private static final InlineSupport.StateField STATE_0_IteratorJoinNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * Error profile stored at bit 1, next to the specialization flag at bit 0.
         */
        private static final InlinedBranchProfile INLINED_ERROR_BRANCH_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, STATE_0_IteratorJoinNode_UPDATER.subUpdater(1, 1)));

        @Child private JavaScriptNode arguments0_;
        @Child private JavaScriptNode arguments1_;

        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        @Child private IsObjectNode isObjectNode_;

        private IteratorJoinNodeGen(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            super(context, builtin);
            this.arguments0_ = arguments != null && arguments.length > 0 ? arguments[0] : null;
            this.arguments1_ = arguments != null && arguments.length > 1 ? arguments[1] : null;
        }

        @Override
        public JavaScriptNode[] getArguments() {
            return new JavaScriptNode[] { arguments0_, arguments1_ };
        }

        @Override
        @HostCompilerDirectives.InliningRoot
        public Object execute(VirtualFrame frameValue) {
            int state_0 = state_0_;
            Object arguments0Value_ = arguments0_.execute(frameValue);
            Object arguments1Value_ = arguments1_.execute(frameValue);
            // Bit 1 belongs to the profile, so only bit 0 is checked.
            if ((state_0 & 0b1) != 0) {
                IsObjectNode isObjectNode__ = this.isObjectNode_;
                if (isObjectNode__ != null) {
                    return join(arguments0Value_, arguments1Value_, isObjectNode__, INLINED_ERROR_BRANCH_);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arguments0Value_, arguments1Value_);
        }

        /**
         * Declared as TruffleString because join returns one; execute widens it to Object.
         */
        private TruffleString executeAndSpecialize(Object arguments0Value, Object arguments1Value) {
            int state_0 = state_0_;
            IsObjectNode isObjectNode__ = this.insert(IsObjectNode.create());
            Objects.requireNonNull(isObjectNode__, "A specialization cache returned a default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns the default value.");
            VarHandle.storeStoreFence();
            this.isObjectNode_ = isObjectNode__;
            state_0 = state_0 | 0b1;
            state_0_ = state_0;
            return join(arguments0Value, arguments1Value, isObjectNode__, INLINED_ERROR_BRANCH_);
        }

        @NeverDefault
        public static IteratorPrototypeBuiltins.IteratorJoinNode create(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            return new IteratorJoinNodeGen(context, builtin, arguments);
        }

    }

    /**
     * Two-argument node with one unguarded specialization calling chunks with a cached
     * IsObjectNode and an inlined error profile.
     */
    @GeneratedBy(IteratorPrototypeBuiltins.IteratorChunksNode.class)
    protected static final class IteratorChunksNodeGen extends IteratorPrototypeBuiltins.IteratorChunksNode {

        private static final InlineSupport.StateField STATE_0_IteratorChunksNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * Error profile at bit 1 of state_0_, after the specialization flag.
         */
        private static final InlinedBranchProfile INLINED_ERROR_BRANCH_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, STATE_0_IteratorChunksNode_UPDATER.subUpdater(1, 1)));

        @Child private JavaScriptNode arguments0_;
        @Child private JavaScriptNode arguments1_;

        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        @Child private IsObjectNode isObjectNode_;

        private IteratorChunksNodeGen(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            super(context, builtin);
            this.arguments0_ = arguments != null && arguments.length > 0 ? arguments[0] : null;
            this.arguments1_ = arguments != null && arguments.length > 1 ? arguments[1] : null;
        }

        @Override
        public JavaScriptNode[] getArguments() {
            return new JavaScriptNode[] { arguments0_, arguments1_ };
        }

        @Override
        @HostCompilerDirectives.InliningRoot
        public Object execute(VirtualFrame frameValue) {
            int state_0 = state_0_;
            Object arguments0Value_ = arguments0_.execute(frameValue);
            Object arguments1Value_ = arguments1_.execute(frameValue);
            // Tests only the specialization bit; the profile bit plays no part in dispatch.
            if ((state_0 & 0b1) != 0) {
                IsObjectNode isObjectNode__ = this.isObjectNode_;
                if (isObjectNode__ != null) {
                    return chunks(arguments0Value_, arguments1Value_, isObjectNode__, INLINED_ERROR_BRANCH_);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arguments0Value_, arguments1Value_);
        }

        /**
         * Unconditional caching: create, adopt, check for null, fence, publish, set bit 0, then
         * call chunks.
         */
        private JSDynamicObject executeAndSpecialize(Object arguments0Value, Object arguments1Value) {
            int state_0 = state_0_;
            IsObjectNode isObjectNode__ = this.insert(IsObjectNode.create());
            Objects.requireNonNull(isObjectNode__, "A specialization cache returned a default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns the default value.");
            VarHandle.storeStoreFence();
            this.isObjectNode_ = isObjectNode__;
            state_0 = state_0 | 0b1;
            state_0_ = state_0;
            return chunks(arguments0Value, arguments1Value, isObjectNode__, INLINED_ERROR_BRANCH_);
        }

        @NeverDefault
        public static IteratorPrototypeBuiltins.IteratorChunksNode create(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            return new IteratorChunksNodeGen(context, builtin, arguments);
        }

        /**
         * Receiver dispatch for the chunks helper's next step; unlike the simpler Next nodes, it
         * also passes an inlined grow profile to next.
         */
        @GeneratedBy(IteratorPrototypeBuiltins.IteratorChunksNode.IteratorChunksNextNode.class)
        protected static final class IteratorChunksNextNodeGen extends IteratorPrototypeBuiltins.IteratorChunksNode.IteratorChunksNextNode {

            private static final InlineSupport.StateField STATE_0_IteratorChunksNextNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Grow profile at offset 2, width 1, because bits 0 and 1 already mark the
             * helper-object and fallback paths.
             */
            private static final InlinedBranchProfile INLINED_NEXT_GROW_PROFILE_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, STATE_0_IteratorChunksNextNode_UPDATER.subUpdater(2, 1)));

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;

            private IteratorChunksNextNodeGen(JSContext context) {
                super(context);
            }

            /**
             * Returns false only for a helper object while bit 0 is unset, so such a receiver
             * respecializes rather than taking the fallback.
             */
            private boolean fallbackGuard_(int state_0, Object arg0Value) {
                if (((state_0 & 0b1)) == 0 && arg0Value instanceof JSIteratorHelperObject) {
                    return false;
                }
                return true;
            }

            @Override
            @HostCompilerDirectives.InliningRoot
            protected Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                // Mask 0b11 so that a set grow-profile bit alone does not enter the dispatch
                // checks.
                if ((state_0 & 0b11) != 0) {
                    if ((state_0 & 0b1) != 0 && arg0Value instanceof JSIteratorHelperObject) {
                        JSIteratorHelperObject arg0Value_ = (JSIteratorHelperObject) arg0Value;
                        // next receives the typed receiver plus the inlined profile, which records
                        // its state in bit 2 of this node's state_0_.
                        return next(arg0Value_, INLINED_NEXT_GROW_PROFILE_);
                    }
                    if ((state_0 & 0b10) != 0 && fallbackGuard_(state_0, arg0Value)) {
                        return IteratorPrototypeBuiltins.IteratorFromGeneratorNode.IteratorFromGeneratorImplNode.incompatibleReceiver(arg0Value);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            /**
             * Helper objects set bit 0 and call next with the profile; any other receiver sets bit
             * 1 and returns incompatibleReceiver's result.
             */
            private Object executeAndSpecialize(Object arg0Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof JSIteratorHelperObject) {
                    JSIteratorHelperObject arg0Value_ = (JSIteratorHelperObject) arg0Value;
                    state_0 = state_0 | 0b1;
                    state_0_ = state_0;
                    return next(arg0Value_, INLINED_NEXT_GROW_PROFILE_);
                }
                {
                    state_0 = state_0 | 0b10;
                    state_0_ = state_0;
                    return IteratorPrototypeBuiltins.IteratorFromGeneratorNode.IteratorFromGeneratorImplNode.incompatibleReceiver(arg0Value);
                }
            }

            @NeverDefault
            public static IteratorPrototypeBuiltins.IteratorChunksNode.IteratorChunksNextNode create(JSContext context) {
                return new IteratorChunksNextNodeGen(context);
            }

        }

    }

    /**
     * Three-argument node with one unguarded specialization calling windows with a cached
     * IsObjectNode and an inlined error profile.
     */
    @GeneratedBy(IteratorPrototypeBuiltins.IteratorWindowsNode.class)
    protected static final class IteratorWindowsNodeGen extends IteratorPrototypeBuiltins.IteratorWindowsNode {

        private static final InlineSupport.StateField STATE_0_IteratorWindowsNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * Error profile stored at offset 1, width 1, next to the specialization flag.
         */
        private static final InlinedBranchProfile INLINED_ERROR_BRANCH_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, STATE_0_IteratorWindowsNode_UPDATER.subUpdater(1, 1)));

        @Child private JavaScriptNode arguments0_;
        @Child private JavaScriptNode arguments1_;
        /**
         * Third argument expression, evaluated on every call before dispatch along with the other
         * two.
         */
        @Child private JavaScriptNode arguments2_;

        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        @Child private IsObjectNode isObjectNode_;

        private IteratorWindowsNodeGen(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            super(context, builtin);
            this.arguments0_ = arguments != null && arguments.length > 0 ? arguments[0] : null;
            this.arguments1_ = arguments != null && arguments.length > 1 ? arguments[1] : null;
            this.arguments2_ = arguments != null && arguments.length > 2 ? arguments[2] : null;
        }

        @Override
        public JavaScriptNode[] getArguments() {
            return new JavaScriptNode[] { arguments0_, arguments1_, arguments2_ };
        }

        @Override
        @HostCompilerDirectives.InliningRoot
        public Object execute(VirtualFrame frameValue) {
            int state_0 = state_0_;
            Object arguments0Value_ = arguments0_.execute(frameValue);
            Object arguments1Value_ = arguments1_.execute(frameValue);
            Object arguments2Value_ = arguments2_.execute(frameValue);
            // Only bit 0 marks the node as specialized; bit 1 belongs to the profile.
            if ((state_0 & 0b1) != 0) {
                IsObjectNode isObjectNode__ = this.isObjectNode_;
                if (isObjectNode__ != null) {
                    return windows(arguments0Value_, arguments1Value_, arguments2Value_, isObjectNode__, INLINED_ERROR_BRANCH_);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arguments0Value_, arguments1Value_, arguments2Value_);
        }

        /**
         * Declared as JSDynamicObject because windows returns one; the cache is created without
         * any guard.
         */
        private JSDynamicObject executeAndSpecialize(Object arguments0Value, Object arguments1Value, Object arguments2Value) {
            int state_0 = state_0_;
            IsObjectNode isObjectNode__ = this.insert(IsObjectNode.create());
            Objects.requireNonNull(isObjectNode__, "A specialization cache returned a default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns the default value.");
            VarHandle.storeStoreFence();
            this.isObjectNode_ = isObjectNode__;
            state_0 = state_0 | 0b1;
            state_0_ = state_0;
            return windows(arguments0Value, arguments1Value, arguments2Value, isObjectNode__, INLINED_ERROR_BRANCH_);
        }

        @NeverDefault
        public static IteratorPrototypeBuiltins.IteratorWindowsNode create(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            return new IteratorWindowsNodeGen(context, builtin, arguments);
        }

        /**
         * Receiver dispatch for the windows helper's next step, matching the chunks version:
         * helper objects go to next with a grow profile, and other values go to
         * incompatibleReceiver.
         */
        @GeneratedBy(IteratorPrototypeBuiltins.IteratorWindowsNode.IteratorWindowsNextNode.class)
        protected static final class IteratorWindowsNextNodeGen extends IteratorPrototypeBuiltins.IteratorWindowsNode.IteratorWindowsNextNode {

            private static final InlineSupport.StateField STATE_0_IteratorWindowsNextNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Grow profile at bit 2, above the two path bits.
             */
            private static final InlinedBranchProfile INLINED_NEXT_GROW_PROFILE_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, STATE_0_IteratorWindowsNextNode_UPDATER.subUpdater(2, 1)));

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;

            private IteratorWindowsNextNodeGen(JSContext context) {
                super(context);
            }

            /**
             * Keeps helper objects away from the fallback until bit 0 is active, forcing
             * respecialization.
             */
            private boolean fallbackGuard_(int state_0, Object arg0Value) {
                if (((state_0 & 0b1)) == 0 && arg0Value instanceof JSIteratorHelperObject) {
                    return false;
                }
                return true;
            }

            @Override
            @HostCompilerDirectives.InliningRoot
            protected Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                // Excludes the profile bit, so only path bits decide whether the checks below run.
                if ((state_0 & 0b11) != 0) {
                    if ((state_0 & 0b1) != 0 && arg0Value instanceof JSIteratorHelperObject) {
                        JSIteratorHelperObject arg0Value_ = (JSIteratorHelperObject) arg0Value;
                        return next(arg0Value_, INLINED_NEXT_GROW_PROFILE_);
                    }
                    if ((state_0 & 0b10) != 0 && fallbackGuard_(state_0, arg0Value)) {
                        return IteratorPrototypeBuiltins.IteratorFromGeneratorNode.IteratorFromGeneratorImplNode.incompatibleReceiver(arg0Value);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            /**
             * First matching case wins: a helper object sets bit 0 and calls next with the grow
             * profile, and any other value sets bit 1 and returns incompatibleReceiver's result.
             */
            private Object executeAndSpecialize(Object arg0Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof JSIteratorHelperObject) {
                    JSIteratorHelperObject arg0Value_ = (JSIteratorHelperObject) arg0Value;
                    state_0 = state_0 | 0b1;
                    state_0_ = state_0;
                    return next(arg0Value_, INLINED_NEXT_GROW_PROFILE_);
                }
                {
                    state_0 = state_0 | 0b10;
                    state_0_ = state_0;
                    return IteratorPrototypeBuiltins.IteratorFromGeneratorNode.IteratorFromGeneratorImplNode.incompatibleReceiver(arg0Value);
                }
            }

            @NeverDefault
            public static IteratorPrototypeBuiltins.IteratorWindowsNode.IteratorWindowsNextNode create(JSContext context) {
                return new IteratorWindowsNextNodeGen(context);
            }

        }

    }

}
