/*
 * Provides one executable node class per Set built-in. Each class evaluates its receiver and
 * argument child nodes and then routes the call to a handler method inherited from the matching
 * SetPrototypeBuiltins class. The route depends on the receiver. A JSSetObject goes to the main
 * handler, and any value for which JSGuards.isJSSet is false goes to a fallback handler. A value
 * that JSGuards.isJSSet accepts but that is not a JSSetObject reaches neither handler and raises
 * UnsupportedSpecializationException. Each class records the handlers it has used as bits in a
 * compilation-final int, state_0_, so later calls take a fast path that tests only those bits and
 * returns to the interpreter through executeAndSpecialize when a new case appears; the set-algebra
 * classes also create a GetSetRecordNode on first use and pack the state of inlined helper nodes
 * into higher bits of the same int.
 */
package com.oracle.truffle.js.builtins;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.HostCompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.interop.InteropLibrary;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.profiles.InlinedBranchProfile;
import com.oracle.truffle.js.nodes.JSGuards;
import com.oracle.truffle.js.nodes.JavaScriptNode;
import com.oracle.truffle.js.nodes.access.GetIteratorFromMethodNode;
import com.oracle.truffle.js.nodes.access.GetIteratorFromMethodNodeGen;
import com.oracle.truffle.js.nodes.access.GetSetRecordNode;
import com.oracle.truffle.js.nodes.access.PropertyGetNode;
import com.oracle.truffle.js.nodes.cast.JSToBooleanNode;
import com.oracle.truffle.js.nodes.cast.JSToBooleanNodeGen;
import com.oracle.truffle.js.nodes.function.JSBuiltin;
import com.oracle.truffle.js.nodes.function.JSFunctionCallNode;
import com.oracle.truffle.js.nodes.unary.IsCallableNode;
import com.oracle.truffle.js.runtime.JSContext;
import com.oracle.truffle.js.runtime.builtins.JSSetObject;
import com.oracle.truffle.js.runtime.objects.JSDynamicObject;
import com.oracle.truffle.js.runtime.objects.JSObject;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(SetPrototypeBuiltins.class)
public final class SetPrototypeBuiltinsFactory {

    /**
     * Runs the add built-in on a receiver and one argument. Bit 0b1 of state_0_ marks the add
     * handler as in use and bit 0b10 marks the notSet fallback, so the state is always one of 0,
     * 0b01, 0b10 or 0b11.
     */
    @GeneratedBy(SetPrototypeBuiltins.JSSetAddNode.class)
    public static final class JSSetAddNodeGen extends SetPrototypeBuiltins.JSSetAddNode {

        /**
         * Child that yields the receiver. execute evaluates it before argument1Node on every call,
         * so the receiver's side effects always happen first, whichever handler is chosen
         * afterwards.
         */
        @Child private JavaScriptNode receiverNode;
        @Child private JavaScriptNode argument1Node;

        /**
         * Holds the set of handlers seen so far. It only grows, by OR, and is never cleared here.
         * CompilationFinal lets compiled code fold its value as a constant, which is why each
         * change below is preceded by transferToInterpreterAndInvalidate.
         */
        @CompilerDirectives.CompilationFinal private int state_0_;

        /**
         * Takes the receiver from slot 0 and the argument from slot 1. A null array, or an array
         * too short to have a slot, leaves the matching child null.
         */
        private JSSetAddNodeGen(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            super(context, builtin);
            this.receiverNode = arguments != null && 0 < arguments.length ? arguments[0] : null;
            this.argument1Node = arguments != null && 1 < arguments.length ? arguments[1] : null;
        }

        /**
         * Builds a fresh array on each call, in the same receiver-then-argument order that the
         * constructor reads, so the array passed to the constructor and the array returned here
         * line up slot by slot.
         */
        @Override
        public JavaScriptNode[] getArguments() {
            return new JavaScriptNode[]{receiverNode, argument1Node};
        }

        @HostCompilerDirectives.InliningRoot
        @Override
        public Object execute(VirtualFrame frameValue) {
            // Copies the bits into a local once, so every test in this call works on the same
            // snapshot even though children run in between.
            int state = state_0_;
            Object receiverValue_ = this.receiverNode.execute(frameValue);
            Object argument1Value_ = this.argument1Node.execute(frameValue);
            // Zero means no handler has been chosen yet, so the first call on a new node always
            // falls through to executeAndSpecialize.
            if (state != 0 /* is-active */) {
                if ((state & 0b11) != 0 /* is-any-state1_ */) {
                    // Both the bit and the type test must hold. A receiver of another type drops
                    // through to the next test even when bit 0b1 is already set.
                    if ((state & 0b1) != 0 /* is-state_0 add(JSSetObject, Object) */ && receiverValue_ instanceof JSSetObject) {
                        JSSetObject receiverValue__ = (JSSetObject) receiverValue_;
                        return add(receiverValue__, argument1Value_);
                    }
                    // For example, after one call with a plain object the state is 0b10, so a
                    // later receiver that is not a set returns here without leaving compiled code.
                    if ((state & 0b10) != 0 /* is-state_0 notSet(Object, Object) */ && !(JSGuards.isJSSet(receiverValue_))) {
                        return notSet(receiverValue_, argument1Value_);
                    }
                }
            }
            // Getting here means no recorded handler matched. Compiled code built on the old,
            // narrower state is discarded before the state is widened, so it never runs with a
            // stale constant.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(receiverValue_, argument1Value_);
        }

        /**
         * Picks the handler for the receiver, ORs its bit into state_0_ and calls it. Starting
         * from 0b10, a JSSetObject receiver turns the state into 0b11, after which both handlers
         * stay on the fast path.
         */
        private JSDynamicObject executeAndSpecialize(Object receiverValue, Object argument1Value) {
            int state = state_0_;
            // The JSSetObject test runs first, so a JSSetObject never reaches the notSet branch,
            // the same priority the fast path uses.
            if (receiverValue instanceof JSSetObject) {
                JSSetObject receiverValue_ = (JSSetObject) receiverValue;
                state = state_0_ = state | 0b1 /* add(JSSetObject, Object) */;
                return add(receiverValue_, argument1Value);
            } else if (!(JSGuards.isJSSet(receiverValue))) {
                state = state_0_ = state | 0b10 /* notSet(Object, Object) */;
                return notSet(receiverValue, argument1Value);
            }
            // Reached only by a value that JSGuards.isJSSet accepts but that is not a JSSetObject,
            // because the two branches above cover every other value. The exception carries both
            // children and both evaluated values.
            throw new UnsupportedSpecializationException(this, new Node[]{this.receiverNode, this.argument1Node}, receiverValue, argument1Value);
        }

        /**
         * The only way to build this node from outside. The annotation lets callers rely on a
         * non-null result.
         */
        @NeverDefault
        public static SetPrototypeBuiltins.JSSetAddNode create(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            return new JSSetAddNodeGen(context, builtin, arguments);
        }

    }
    /**
     * Runs the clear built-in on the receiver alone. It uses the same two-bit scheme as the add
     * node: 0b1 for clear and 0b10 for notSet.
     */
    @GeneratedBy(SetPrototypeBuiltins.JSSetClearNode.class)
    public static final class JSSetClearNodeGen extends SetPrototypeBuiltins.JSSetClearNode {

        @Child private JavaScriptNode receiverNode;

        /**
         * Holds the handler bits only. This class inlines no helper nodes, so state_0_ is zero
         * exactly until the first call picks a handler.
         */
        @CompilerDirectives.CompilationFinal private int state_0_;

        /**
         * Reads only slot 0 of the argument array. Any further entries are ignored and do not
         * appear in getArguments.
         */
        private JSSetClearNodeGen(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            super(context, builtin);
            this.receiverNode = arguments != null && 0 < arguments.length ? arguments[0] : null;
        }

        @Override
        public JavaScriptNode[] getArguments() {
            return new JavaScriptNode[]{receiverNode};
        }

        @HostCompilerDirectives.InliningRoot
        @Override
        public Object execute(VirtualFrame frameValue) {
            // Snapshots the state before the receiver child runs. The tests below decide only from
            // this local copy.
            int state = state_0_;
            Object receiverValue_ = this.receiverNode.execute(frameValue);
            // A zero state skips all tests and goes straight to specialization, which is the path
            // of the very first call.
            if (state != 0 /* is-active */) {
                if ((state & 0b11) != 0 /* is-any-state1_ */) {
                    // The cast below is valid only because the instanceof test in this condition
                    // has passed.
                    if ((state & 0b1) != 0 /* is-state_0 clear(JSSetObject) */ && receiverValue_ instanceof JSSetObject) {
                        JSSetObject receiverValue__ = (JSSetObject) receiverValue_;
                        return clear(receiverValue__);
                    }
                    // The fallback here takes only the receiver, matching the single child, unlike
                    // the two-argument notSet in the add node.
                    if ((state & 0b10) != 0 /* is-state_0 notSet(Object) */ && !(JSGuards.isJSSet(receiverValue_))) {
                        return notSet(receiverValue_);
                    }
                }
            }
            // Invalidation must precede the state change made in executeAndSpecialize, because
            // compiled code may have folded the old value of state_0_.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(receiverValue_);
        }

        /**
         * Uses the same selection order as execute, so the bit recorded here is the one the fast
         * path will test on the next call with a receiver of the same kind.
         */
        private JSDynamicObject executeAndSpecialize(Object receiverValue) {
            int state = state_0_;
            if (receiverValue instanceof JSSetObject) {
                JSSetObject receiverValue_ = (JSSetObject) receiverValue;
                // The bit is set before clear runs, so it stays set even if clear throws, and the
                // next such receiver takes the fast path.
                state = state_0_ = state | 0b1 /* clear(JSSetObject) */;
                return clear(receiverValue_);
            } else if (!(JSGuards.isJSSet(receiverValue))) {
                state = state_0_ = state | 0b10 /* notSet(Object) */;
                return notSet(receiverValue);
            }
            // Thrown only for a value that JSGuards.isJSSet accepts and that is not a JSSetObject.
            throw new UnsupportedSpecializationException(this, new Node[]{this.receiverNode}, receiverValue);
        }

        /**
         * Static factory. It passes the context, the builtin and the argument nodes straight to
         * the private constructor.
         */
        @NeverDefault
        public static SetPrototypeBuiltins.JSSetClearNode create(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            return new JSSetClearNodeGen(context, builtin, arguments);
        }

    }
    /**
     * Runs the delete built-in. Both handlers yield a boolean, which execute returns boxed as
     * Object.
     */
    @GeneratedBy(SetPrototypeBuiltins.JSSetDeleteNode.class)
    public static final class JSSetDeleteNodeGen extends SetPrototypeBuiltins.JSSetDeleteNode {

        /**
         * Receiver child, taken from slot 0 and evaluated first.
         */
        @Child private JavaScriptNode receiverNode;
        /**
         * Argument child, taken from slot 1. Its value is passed on unchanged to either handler,
         * which decides what it means.
         */
        @Child private JavaScriptNode argument1Node;

        @CompilerDirectives.CompilationFinal private int state_0_;

        private JSSetDeleteNodeGen(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            super(context, builtin);
            this.receiverNode = arguments != null && 0 < arguments.length ? arguments[0] : null;
            this.argument1Node = arguments != null && 1 < arguments.length ? arguments[1] : null;
        }

        @Override
        public JavaScriptNode[] getArguments() {
            return new JavaScriptNode[]{receiverNode, argument1Node};
        }

        @HostCompilerDirectives.InliningRoot
        @Override
        public Object execute(VirtualFrame frameValue) {
            // Reads the state before evaluating the children, so the choice of handler depends on
            // the bits present at the start of the call.
            int state = state_0_;
            Object receiverValue_ = this.receiverNode.execute(frameValue);
            Object argument1Value_ = this.argument1Node.execute(frameValue);
            if (state != 0 /* is-active */) {
                if ((state & 0b11) != 0 /* is-any-state1_ */) {
                    // With state 0b01, only JSSetObject receivers pass here. Anything else drops
                    // to the notSet test, which fails because that bit is clear, and then triggers
                    // specialization.
                    if ((state & 0b1) != 0 /* is-state_0 delete(JSSetObject, Object) */ && receiverValue_ instanceof JSSetObject) {
                        JSSetObject receiverValue__ = (JSSetObject) receiverValue_;
                        return delete(receiverValue__, argument1Value_);
                    }
                    // The receiver's set check is repeated on every fast-path call. The bit alone
                    // does not say that the current receiver is not a set.
                    if ((state & 0b10) != 0 /* is-state_0 notSet(Object, Object) */ && !(JSGuards.isJSSet(receiverValue_))) {
                        return notSet(receiverValue_, argument1Value_);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(receiverValue_, argument1Value_);
        }

        /**
         * Returns a primitive boolean. When specialization happens during a call, execute
         * autoboxes the handler's result on return.
         */
        private boolean executeAndSpecialize(Object receiverValue, Object argument1Value) {
            int state = state_0_;
            if (receiverValue instanceof JSSetObject) {
                JSSetObject receiverValue_ = (JSSetObject) receiverValue;
                // The bit is written before delete is called, so it stays set even if delete
                // throws, and the next call with a set receiver takes the fast path.
                state = state_0_ = state | 0b1 /* delete(JSSetObject, Object) */;
                return delete(receiverValue_, argument1Value);
            } else if (!(JSGuards.isJSSet(receiverValue))) {
                state = state_0_ = state | 0b10 /* notSet(Object, Object) */;
                return notSet(receiverValue, argument1Value);
            }
            // Lists both child nodes and their values for the exception, in the same order as
            // getArguments.
            throw new UnsupportedSpecializationException(this, new Node[]{this.receiverNode, this.argument1Node}, receiverValue, argument1Value);
        }

        /**
         * Factory for the delete node. Its result is declared never to be null.
         */
        @NeverDefault
        public static SetPrototypeBuiltins.JSSetDeleteNode create(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            return new JSSetDeleteNodeGen(context, builtin, arguments);
        }

    }
    /**
     * Runs the has built-in. A JSSetObject goes to has with bit 0b1, and any other receiver that
     * is not a set goes to hasNoObject with bit 0b10.
     */
    @GeneratedBy(SetPrototypeBuiltins.JSSetHasNode.class)
    public static final class JSSetHasNodeGen extends SetPrototypeBuiltins.JSSetHasNode {

        @Child private JavaScriptNode receiverNode;
        @Child private JavaScriptNode argument1Node;

        /**
         * Holds only the two handler bits, so a non-zero value always means at least one handler
         * has been used.
         */
        @CompilerDirectives.CompilationFinal private int state_0_;

        private JSSetHasNodeGen(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            super(context, builtin);
            this.receiverNode = arguments != null && 0 < arguments.length ? arguments[0] : null;
            this.argument1Node = arguments != null && 1 < arguments.length ? arguments[1] : null;
        }

        @Override
        public JavaScriptNode[] getArguments() {
            return new JavaScriptNode[]{receiverNode, argument1Node};
        }

        @HostCompilerDirectives.InliningRoot
        @Override
        public Object execute(VirtualFrame frameValue) {
            int state = state_0_;
            Object receiverValue_ = this.receiverNode.execute(frameValue);
            Object argument1Value_ = this.argument1Node.execute(frameValue);
            // Skips the tests when nothing has been specialized, which keeps the first call on the
            // interpreter path.
            if (state != 0 /* is-active */) {
                if ((state & 0b11) != 0 /* is-any-state1_ */) {
                    // The instanceof test both guards and narrows the type, so has receives a
                    // JSSetObject without a further check.
                    if ((state & 0b1) != 0 /* is-state_0 has(JSSetObject, Object) */ && receiverValue_ instanceof JSSetObject) {
                        JSSetObject receiverValue__ = (JSSetObject) receiverValue_;
                        return has(receiverValue__, argument1Value_);
                    }
                    // The fallback here is hasNoObject, and it still receives the argument value
                    // as well as the receiver.
                    if ((state & 0b10) != 0 /* is-state_0 hasNoObject(Object, Object) */ && !(JSGuards.isJSSet(receiverValue_))) {
                        return hasNoObject(receiverValue_, argument1Value_);
                    }
                }
            }
            // Leaves compiled code before the state is widened, so no compiled version runs with a
            // state constant that lacks the new bit.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(receiverValue_, argument1Value_);
        }

        /**
         * Returns boolean like the has handlers. The branch order matches the fast path, so a
         * JSSetObject is never routed to hasNoObject.
         */
        private boolean executeAndSpecialize(Object receiverValue, Object argument1Value) {
            int state = state_0_;
            if (receiverValue instanceof JSSetObject) {
                JSSetObject receiverValue_ = (JSSetObject) receiverValue;
                state = state_0_ = state | 0b1 /* has(JSSetObject, Object) */;
                return has(receiverValue_, argument1Value);
            } else if (!(JSGuards.isJSSet(receiverValue))) {
                // Example: the first call with a plain object moves the state from 0 to 0b10 and
                // calls hasNoObject.
                state = state_0_ = state | 0b10 /* hasNoObject(Object, Object) */;
                return hasNoObject(receiverValue, argument1Value);
            }
            // Only a value accepted by JSGuards.isJSSet that is not a JSSetObject ends here.
            throw new UnsupportedSpecializationException(this, new Node[]{this.receiverNode, this.argument1Node}, receiverValue, argument1Value);
        }

        /**
         * Factory for the has node, built from the same three arguments as every other factory in
         * this group.
         */
        @NeverDefault
        public static SetPrototypeBuiltins.JSSetHasNode create(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            return new JSSetHasNodeGen(context, builtin, arguments);
        }

    }
    /**
     * Runs the union built-in. Besides the two handler bits, it keeps a lazily created
     * GetSetRecordNode and an inlined GetIteratorFromMethodNode whose own state lives inside
     * state_0_.
     */
    @GeneratedBy(SetPrototypeBuiltins.JSSetUnionNode.class)
    public static final class JSSetUnionNodeGen extends SetPrototypeBuiltins.JSSetUnionNode {

        /**
         * Field handle onto state_0_. It lets inlined nodes read and write their own slices of
         * this node's state int, and each slice is cut from it with subUpdater.
         */
        private static final InlineSupport.StateField STATE_0_JSSetUnionNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * A shared inlined iterator getter whose state occupies bits 2 to 6 of state_0_ (start 2,
         * width 5) and whose children live in the four union_getIteratorFromMethodNode fields.
         * Being static, the one object serves every instance and reaches each instance's fields
         * through these handles.
         */
        private static final GetIteratorFromMethodNode INLINED_UNION_GET_ITERATOR_FROM_METHOD_NODE_ = GetIteratorFromMethodNodeGen.inline(InlineSupport.InlineTarget.create(GetIteratorFromMethodNode.class, STATE_0_JSSetUnionNode_UPDATER.subUpdater(2, 5), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "union_getIteratorFromMethodNode__field1_", IsCallableNode.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "union_getIteratorFromMethodNode__field2_", JSFunctionCallNode.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "union_getIteratorFromMethodNode__field3_", PropertyGetNode.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "union_getIteratorFromMethodNode__field4_", InteropLibrary.class)));

        /**
         * Receiver child. It is evaluated before the argument on each call.
         */
        @Child private JavaScriptNode receiverNode;
        @Child private JavaScriptNode argument1Node;

        /**
         * The low two bits select handlers and bits 2 to 6 belong to the inlined iterator getter.
         * Its fields are reached through handles, hence the unsafe-access marking.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        /**
         * Created on the first JSSetObject receiver and null until then. The fast path tests for
         * null before using it.
         */
        @Child private GetSetRecordNode union_getSetRecordNode_;
        /**
         * Storage for one child of the inlined iterator getter. It is written through the
         * reference-field handle declared in the static initializer, not by name.
         */
        @Child @InlineSupport.UnsafeAccessedField private IsCallableNode union_getIteratorFromMethodNode__field1_;
        @Child @InlineSupport.UnsafeAccessedField private JSFunctionCallNode union_getIteratorFromMethodNode__field2_;
        @Child @InlineSupport.UnsafeAccessedField private PropertyGetNode union_getIteratorFromMethodNode__field3_;
        @Child @InlineSupport.UnsafeAccessedField private InteropLibrary union_getIteratorFromMethodNode__field4_;

        /**
         * Fills only the receiver and argument children. The cached and inlined-helper fields
         * start null and are filled while the node runs.
         */
        private JSSetUnionNodeGen(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            super(context, builtin);
            this.receiverNode = arguments != null && 0 < arguments.length ? arguments[0] : null;
            this.argument1Node = arguments != null && 1 < arguments.length ? arguments[1] : null;
        }

        @Override
        public JavaScriptNode[] getArguments() {
            return new JavaScriptNode[]{receiverNode, argument1Node};
        }

        @HostCompilerDirectives.InliningRoot
        @Override
        public Object execute(VirtualFrame frameValue) {
            // Snapshot of the state, taken before either child runs.
            int state = state_0_;
            Object receiverValue_ = this.receiverNode.execute(frameValue);
            Object argument1Value_ = this.argument1Node.execute(frameValue);
            // Only the two handler bits are tested, because bits belonging to the inlined getter
            // higher up carry no meaning about which handler applies.
            if ((state & 0b11) != 0 /* is-any-state1_ */) {
                // The bit test and the instanceof test together select the union path. The cached
                // node is still checked below.
                if ((state & 0b1) != 0 /* is-state_0 union(JSSetObject, Object, GetSetRecordNode, GetIteratorFromMethodNode) */ && receiverValue_ instanceof JSSetObject) {
                    JSSetObject receiverValue__ = (JSSetObject) receiverValue_;
                    GetSetRecordNode getSetRecordNode__ = this.union_getSetRecordNode_;
                    // A null cached node means setup has not been completed, so the call falls
                    // through to executeAndSpecialize instead of using it.
                    if (getSetRecordNode__ != null) {
                        // The inlined getter is passed as the shared static object. Its state for
                        // this call comes from this node's state_0_ through the handle.
                        return union(receiverValue__, argument1Value_, getSetRecordNode__, INLINED_UNION_GET_ITERATOR_FROM_METHOD_NODE_);
                    }
                }
                // Non-set receivers use the two-argument notSet fallback. It needs no cached
                // nodes, so nothing is created for this path.
                if ((state & 0b10) != 0 /* is-state_0 notSet(Object, Object) */ && !(JSGuards.isJSSet(receiverValue_))) {
                    return notSet(receiverValue_, argument1Value_);
                }
            }
            // Falls back to the interpreter when the receiver matched no recorded handler or the
            // cached node was missing.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(receiverValue_, argument1Value_);
        }

        /**
         * On a JSSetObject receiver, it creates and adopts a new GetSetRecordNode, stores it, and
         * only then sets bit 0b1, so within this thread the bit never appears before the field is
         * filled.
         */
        private JSDynamicObject executeAndSpecialize(Object receiverValue, Object argument1Value) {
            int state = state_0_;
            if (receiverValue instanceof JSSetObject) {
                JSSetObject receiverValue_ = (JSSetObject) receiverValue;
                // insert adopts the new node as a child of this one, so it becomes part of the
                // node tree before it is used.
                GetSetRecordNode getSetRecordNode__ = (GetSetRecordNode) insert(GetSetRecordNode.create(getContext()));
                // A null here would be indistinguishable from the not-yet-created field, so a null
                // result from GetSetRecordNode.create is rejected at once.
                Objects.requireNonNull(getSetRecordNode__, "A specialization cache returned a default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns the default value.");
                // Orders the writes that built the node before the store of its reference, so a
                // thread that reads the field sees a fully built node.
                VarHandle.storeStoreFence();
                this.union_getSetRecordNode_ = getSetRecordNode__;
                // The bit is set after the field is stored and before union runs. A throw from
                // union still leaves the node ready for the fast path.
                state = state_0_ = state | 0b1 /* union(JSSetObject, Object, GetSetRecordNode, GetIteratorFromMethodNode) */;
                return union(receiverValue_, argument1Value, getSetRecordNode__, INLINED_UNION_GET_ITERATOR_FROM_METHOD_NODE_);
            } else if (!(JSGuards.isJSSet(receiverValue))) {
                state = state_0_ = state | 0b10 /* notSet(Object, Object) */;
                return notSet(receiverValue, argument1Value);
            }
            // Thrown only when the receiver is a set by JSGuards.isJSSet but not a JSSetObject.
            throw new UnsupportedSpecializationException(this, new Node[]{this.receiverNode, this.argument1Node}, receiverValue, argument1Value);
        }

        /**
         * Factory for the union node. It returns the node as its SetPrototypeBuiltins base type.
         */
        @NeverDefault
        public static SetPrototypeBuiltins.JSSetUnionNode create(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            return new JSSetUnionNodeGen(context, builtin, arguments);
        }

    }
    /**
     * Runs the intersection built-in. Its handler receives a cached GetSetRecordNode and three
     * inlined helpers: a JSToBooleanNode, a GetIteratorFromMethodNode and an InlinedBranchProfile.
     */
    @GeneratedBy(SetPrototypeBuiltins.JSSetIntersectionNode.class)
    public static final class JSSetIntersectionNodeGen extends SetPrototypeBuiltins.JSSetIntersectionNode {

        /**
         * Handle onto state_0_ from which each inlined helper takes its own, non-overlapping bit
         * range.
         */
        private static final InlineSupport.StateField STATE_0_JSSetIntersectionNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * Inlined boolean conversion using bits 2 to 16 of state_0_ (start 2, width 15) and one
         * Node child field.
         */
        private static final JSToBooleanNode INLINED_INTERSECTION_TO_BOOLEAN_NODE_ = JSToBooleanNodeGen.inline(InlineSupport.InlineTarget.create(JSToBooleanNode.class, STATE_0_JSSetIntersectionNode_UPDATER.subUpdater(2, 15), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "intersection_toBooleanNode__field1_", Node.class)));
        /**
         * Inlined iterator getter placed right after the conversion's range, at bits 17 to 21
         * (start 17, width 5), with its four children in the
         * intersection_getIteratorFromMethodNode fields.
         */
        private static final GetIteratorFromMethodNode INLINED_INTERSECTION_GET_ITERATOR_FROM_METHOD_NODE_ = GetIteratorFromMethodNodeGen.inline(InlineSupport.InlineTarget.create(GetIteratorFromMethodNode.class, STATE_0_JSSetIntersectionNode_UPDATER.subUpdater(17, 5), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "intersection_getIteratorFromMethodNode__field1_", IsCallableNode.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "intersection_getIteratorFromMethodNode__field2_", JSFunctionCallNode.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "intersection_getIteratorFromMethodNode__field3_", PropertyGetNode.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "intersection_getIteratorFromMethodNode__field4_", InteropLibrary.class)));
        /**
         * One-bit branch profile at bit 22, directly after the iterator getter. The ranges 0–1,
         * 2–16, 17–21 and 22 therefore do not overlap.
         */
        private static final InlinedBranchProfile INLINED_INTERSECTION_THIS_SET_SMALLER_PROFILE_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, STATE_0_JSSetIntersectionNode_UPDATER.subUpdater(22, 1)));

        @Child private JavaScriptNode receiverNode;
        @Child private JavaScriptNode argument1Node;

        /**
         * Packs the two handler bits with 21 bits of helper state (15 + 5 + 1), using bits 0 to 22
         * of the int.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        /**
         * The only helper that is a separate child node rather than inlined. It is set once, on
         * the first JSSetObject receiver.
         */
        @Child private GetSetRecordNode intersection_getSetRecordNode_;
        /**
         * Child storage for the inlined boolean conversion, typed as a plain Node. It is reached
         * only through the handle in the static initializer.
         */
        @Child @InlineSupport.UnsafeAccessedField private Node intersection_toBooleanNode__field1_;
        @Child @InlineSupport.UnsafeAccessedField private IsCallableNode intersection_getIteratorFromMethodNode__field1_;
        @Child @InlineSupport.UnsafeAccessedField private JSFunctionCallNode intersection_getIteratorFromMethodNode__field2_;
        @Child @InlineSupport.UnsafeAccessedField private PropertyGetNode intersection_getIteratorFromMethodNode__field3_;
        @Child @InlineSupport.UnsafeAccessedField private InteropLibrary intersection_getIteratorFromMethodNode__field4_;

        private JSSetIntersectionNodeGen(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            super(context, builtin);
            this.receiverNode = arguments != null && 0 < arguments.length ? arguments[0] : null;
            this.argument1Node = arguments != null && 1 < arguments.length ? arguments[1] : null;
        }

        @Override
        public JavaScriptNode[] getArguments() {
            return new JavaScriptNode[]{receiverNode, argument1Node};
        }

        @HostCompilerDirectives.InliningRoot
        @Override
        public Object execute(VirtualFrame frameValue) {
            // Reads the shared state int once. The helpers read their own slices of it later,
            // inside the handler.
            int state = state_0_;
            Object receiverValue_ = this.receiverNode.execute(frameValue);
            Object argument1Value_ = this.argument1Node.execute(frameValue);
            // Masking with 0b11 keeps helper activity in bits 2 to 22 from being mistaken for a
            // chosen handler.
            if ((state & 0b11) != 0 /* is-any-state1_ */) {
                if ((state & 0b1) != 0 /* is-state_0 intersection(JSSetObject, Object, GetSetRecordNode, JSToBooleanNode, GetIteratorFromMethodNode, InlinedBranchProfile) */ && receiverValue_ instanceof JSSetObject) {
                    JSSetObject receiverValue__ = (JSSetObject) receiverValue_;
                    GetSetRecordNode getSetRecordNode__ = this.intersection_getSetRecordNode_;
                    // A missing cached node sends the call to respecialization even though bit 0b1
                    // is set.
                    if (getSetRecordNode__ != null) {
                        // All three inlined helpers are the static objects declared above. Only
                        // the GetSetRecordNode is held per node.
                        return intersection(receiverValue__, argument1Value_, getSetRecordNode__, INLINED_INTERSECTION_TO_BOOLEAN_NODE_, INLINED_INTERSECTION_GET_ITERATOR_FROM_METHOD_NODE_, INLINED_INTERSECTION_THIS_SET_SMALLER_PROFILE_);
                    }
                }
                // Non-set receivers skip every helper and go to notSet with the receiver and the
                // argument.
                if ((state & 0b10) != 0 /* is-state_0 notSet(Object, Object) */ && !(JSGuards.isJSSet(receiverValue_))) {
                    return notSet(receiverValue_, argument1Value_);
                }
            }
            // Drops compiled code built for the current state before executeAndSpecialize widens
            // it.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(receiverValue_, argument1Value_);
        }

        /**
         * Follows the same order as the union node: build the node, adopt it, check it, fence,
         * store it, then set bit 0b1.
         */
        private JSDynamicObject executeAndSpecialize(Object receiverValue, Object argument1Value) {
            int state = state_0_;
            if (receiverValue instanceof JSSetObject) {
                JSSetObject receiverValue_ = (JSSetObject) receiverValue;
                // Each JSSetObject specialization builds its GetSetRecordNode from this node's
                // context.
                GetSetRecordNode getSetRecordNode__ = (GetSetRecordNode) insert(GetSetRecordNode.create(getContext()));
                Objects.requireNonNull(getSetRecordNode__, "A specialization cache returned a default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns the default value.");
                // Without this fence, another thread could see the reference before the node's own
                // fields were written.
                VarHandle.storeStoreFence();
                this.intersection_getSetRecordNode_ = getSetRecordNode__;
                // Sets the intersection bit. The helper bits above bit 1 are carried over
                // unchanged by the OR.
                state = state_0_ = state | 0b1 /* intersection(JSSetObject, Object, GetSetRecordNode, JSToBooleanNode, GetIteratorFromMethodNode, InlinedBranchProfile) */;
                return intersection(receiverValue_, argument1Value, getSetRecordNode__, INLINED_INTERSECTION_TO_BOOLEAN_NODE_, INLINED_INTERSECTION_GET_ITERATOR_FROM_METHOD_NODE_, INLINED_INTERSECTION_THIS_SET_SMALLER_PROFILE_);
            } else if (!(JSGuards.isJSSet(receiverValue))) {
                state = state_0_ = state | 0b10 /* notSet(Object, Object) */;
                return notSet(receiverValue, argument1Value);
            }
            // Thrown only for a value that JSGuards.isJSSet accepts and that is not a JSSetObject.
            throw new UnsupportedSpecializationException(this, new Node[]{this.receiverNode, this.argument1Node}, receiverValue, argument1Value);
        }

        /**
         * Factory for the intersection node. It takes no extra parameters beyond the common three.
         */
        @NeverDefault
        public static SetPrototypeBuiltins.JSSetIntersectionNode create(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            return new JSSetIntersectionNodeGen(context, builtin, arguments);
        }

    }
    /**
     * Runs the difference built-in with the same helper layout as the intersection node:
     * conversion at bits 2–16, iterator getter at 17–21 and profile at 22.
     */
    @GeneratedBy(SetPrototypeBuiltins.JSSetDifferenceNode.class)
    public static final class JSSetDifferenceNodeGen extends SetPrototypeBuiltins.JSSetDifferenceNode {

        private static final InlineSupport.StateField STATE_0_JSSetDifferenceNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * Boolean conversion slice: start 2, width 15, with one Node child field named for the
         * difference path.
         */
        private static final JSToBooleanNode INLINED_DIFFERENCE_TO_BOOLEAN_NODE_ = JSToBooleanNodeGen.inline(InlineSupport.InlineTarget.create(JSToBooleanNode.class, STATE_0_JSSetDifferenceNode_UPDATER.subUpdater(2, 15), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "difference_toBooleanNode__field1_", Node.class)));
        /**
         * Iterator-getter slice: start 17, width 5, directly after the conversion's last bit, 16.
         */
        private static final GetIteratorFromMethodNode INLINED_DIFFERENCE_GET_ITERATOR_FROM_METHOD_NODE_ = GetIteratorFromMethodNodeGen.inline(InlineSupport.InlineTarget.create(GetIteratorFromMethodNode.class, STATE_0_JSSetDifferenceNode_UPDATER.subUpdater(17, 5), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "difference_getIteratorFromMethodNode__field1_", IsCallableNode.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "difference_getIteratorFromMethodNode__field2_", JSFunctionCallNode.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "difference_getIteratorFromMethodNode__field3_", PropertyGetNode.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "difference_getIteratorFromMethodNode__field4_", InteropLibrary.class)));
        /**
         * Single-bit profile at bit 22, the first bit after the iterator getter's range.
         */
        private static final InlinedBranchProfile INLINED_DIFFERENCE_THIS_SET_SMALLER_PROFILE_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, STATE_0_JSSetDifferenceNode_UPDATER.subUpdater(22, 1)));

        @Child private JavaScriptNode receiverNode;
        @Child private JavaScriptNode argument1Node;

        /**
         * Its low two bits are the handler bits and bits 2 to 22 hold helper state. Helpers update
         * their slices through the handle without touching the handler bits.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        /**
         * Per-node record getter. It is set once in executeAndSpecialize and never cleared by the
         * code shown here.
         */
        @Child private GetSetRecordNode difference_getSetRecordNode_;
        @Child @InlineSupport.UnsafeAccessedField private Node difference_toBooleanNode__field1_;
        @Child @InlineSupport.UnsafeAccessedField private IsCallableNode difference_getIteratorFromMethodNode__field1_;
        @Child @InlineSupport.UnsafeAccessedField private JSFunctionCallNode difference_getIteratorFromMethodNode__field2_;
        @Child @InlineSupport.UnsafeAccessedField private PropertyGetNode difference_getIteratorFromMethodNode__field3_;
        @Child @InlineSupport.UnsafeAccessedField private InteropLibrary difference_getIteratorFromMethodNode__field4_;

        private JSSetDifferenceNodeGen(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            super(context, builtin);
            this.receiverNode = arguments != null && 0 < arguments.length ? arguments[0] : null;
            this.argument1Node = arguments != null && 1 < arguments.length ? arguments[1] : null;
        }

        @Override
        public JavaScriptNode[] getArguments() {
            return new JavaScriptNode[]{receiverNode, argument1Node};
        }

        @HostCompilerDirectives.InliningRoot
        @Override
        public Object execute(VirtualFrame frameValue) {
            // Snapshot of the state, taken before the receiver and argument children run.
            int state = state_0_;
            Object receiverValue_ = this.receiverNode.execute(frameValue);
            Object argument1Value_ = this.argument1Node.execute(frameValue);
            // A state that has bit 0b10 plus helper bits still routes non-set receivers to notSet,
            // because helper bits do not affect this mask.
            if ((state & 0b11) != 0 /* is-any-state1_ */) {
                if ((state & 0b1) != 0 /* is-state_0 difference(JSSetObject, Object, GetSetRecordNode, JSToBooleanNode, GetIteratorFromMethodNode, InlinedBranchProfile) */ && receiverValue_ instanceof JSSetObject) {
                    JSSetObject receiverValue__ = (JSSetObject) receiverValue_;
                    GetSetRecordNode getSetRecordNode__ = this.difference_getSetRecordNode_;
                    // The null test covers a state that shows the bit while the field is still
                    // empty. Such a call specializes again instead of failing.
                    if (getSetRecordNode__ != null) {
                        return difference(receiverValue__, argument1Value_, getSetRecordNode__, INLINED_DIFFERENCE_TO_BOOLEAN_NODE_, INLINED_DIFFERENCE_GET_ITERATOR_FROM_METHOD_NODE_, INLINED_DIFFERENCE_THIS_SET_SMALLER_PROFILE_);
                    }
                }
                // The set check is repeated on each call. Bit 0b10 only records that the fallback
                // was used before.
                if ((state & 0b10) != 0 /* is-state_0 notSet(Object, Object) */ && !(JSGuards.isJSSet(receiverValue_))) {
                    return notSet(receiverValue_, argument1Value_);
                }
            }
            // Any receiver that fits no recorded case ends up here, including a JSSetObject seen
            // for the first time.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(receiverValue_, argument1Value_);
        }

        /**
         * Creates the record getter and marks bit 0b1 for a JSSetObject receiver, or marks 0b10
         * and calls notSet for any receiver that is not a set.
         */
        private JSDynamicObject executeAndSpecialize(Object receiverValue, Object argument1Value) {
            int state = state_0_;
            if (receiverValue instanceof JSSetObject) {
                JSSetObject receiverValue_ = (JSSetObject) receiverValue;
                // A new GetSetRecordNode is built on each pass through this branch and replaces
                // whatever the field held before.
                GetSetRecordNode getSetRecordNode__ = (GetSetRecordNode) insert(GetSetRecordNode.create(getContext()));
                Objects.requireNonNull(getSetRecordNode__, "A specialization cache returned a default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns the default value.");
                VarHandle.storeStoreFence();
                // Stored before the state bit, so the fast path on this thread never finds bit 0b1
                // with the field unset.
                this.difference_getSetRecordNode_ = getSetRecordNode__;
                state = state_0_ = state | 0b1 /* difference(JSSetObject, Object, GetSetRecordNode, JSToBooleanNode, GetIteratorFromMethodNode, InlinedBranchProfile) */;
                return difference(receiverValue_, argument1Value, getSetRecordNode__, INLINED_DIFFERENCE_TO_BOOLEAN_NODE_, INLINED_DIFFERENCE_GET_ITERATOR_FROM_METHOD_NODE_, INLINED_DIFFERENCE_THIS_SET_SMALLER_PROFILE_);
            } else if (!(JSGuards.isJSSet(receiverValue))) {
                state = state_0_ = state | 0b10 /* notSet(Object, Object) */;
                return notSet(receiverValue, argument1Value);
            }
            // Raised only for a value that is a set by JSGuards.isJSSet but not a JSSetObject.
            throw new UnsupportedSpecializationException(this, new Node[]{this.receiverNode, this.argument1Node}, receiverValue, argument1Value);
        }

        /**
         * Factory for the difference node.
         */
        @NeverDefault
        public static SetPrototypeBuiltins.JSSetDifferenceNode create(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            return new JSSetDifferenceNodeGen(context, builtin, arguments);
        }

    }
    /**
     * Runs the symmetricDifference built-in. Like union, it needs only the record getter and an
     * inlined iterator getter, with no boolean conversion or branch profile.
     */
    @GeneratedBy(SetPrototypeBuiltins.JSSetSymmetricDifferenceNode.class)
    public static final class JSSetSymmetricDifferenceNodeGen extends SetPrototypeBuiltins.JSSetSymmetricDifferenceNode {

        private static final InlineSupport.StateField STATE_0_JSSetSymmetricDifferenceNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * Iterator getter at bits 2 to 6 (start 2, width 5), since no other helper comes before it
         * in this class.
         */
        private static final GetIteratorFromMethodNode INLINED_SYMMETRIC_DIFFERENCE_GET_ITERATOR_FROM_METHOD_NODE_ = GetIteratorFromMethodNodeGen.inline(InlineSupport.InlineTarget.create(GetIteratorFromMethodNode.class, STATE_0_JSSetSymmetricDifferenceNode_UPDATER.subUpdater(2, 5), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "symmetricDifference_getIteratorFromMethodNode__field1_", IsCallableNode.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "symmetricDifference_getIteratorFromMethodNode__field2_", JSFunctionCallNode.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "symmetricDifference_getIteratorFromMethodNode__field3_", PropertyGetNode.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "symmetricDifference_getIteratorFromMethodNode__field4_", InteropLibrary.class)));

        @Child private JavaScriptNode receiverNode;
        @Child private JavaScriptNode argument1Node;

        /**
         * Uses bits 0 to 6: two handler bits followed by the five bits of the iterator getter.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        /**
         * Created on the first JSSetObject receiver and checked for null on every fast-path call.
         */
        @Child private GetSetRecordNode symmetricDifference_getSetRecordNode_;
        @Child @InlineSupport.UnsafeAccessedField private IsCallableNode symmetricDifference_getIteratorFromMethodNode__field1_;
        @Child @InlineSupport.UnsafeAccessedField private JSFunctionCallNode symmetricDifference_getIteratorFromMethodNode__field2_;
        @Child @InlineSupport.UnsafeAccessedField private PropertyGetNode symmetricDifference_getIteratorFromMethodNode__field3_;
        @Child @InlineSupport.UnsafeAccessedField private InteropLibrary symmetricDifference_getIteratorFromMethodNode__field4_;

        private JSSetSymmetricDifferenceNodeGen(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            super(context, builtin);
            this.receiverNode = arguments != null && 0 < arguments.length ? arguments[0] : null;
            this.argument1Node = arguments != null && 1 < arguments.length ? arguments[1] : null;
        }

        @Override
        public JavaScriptNode[] getArguments() {
            return new JavaScriptNode[]{receiverNode, argument1Node};
        }

        @HostCompilerDirectives.InliningRoot
        @Override
        public Object execute(VirtualFrame frameValue) {
            // Snapshot of the state before the children run.
            int state = state_0_;
            Object receiverValue_ = this.receiverNode.execute(frameValue);
            Object argument1Value_ = this.argument1Node.execute(frameValue);
            // Tests only the two handler bits. Whatever bits the iterator getter has set are
            // ignored here.
            if ((state & 0b11) != 0 /* is-any-state1_ */) {
                if ((state & 0b1) != 0 /* is-state_0 symmetricDifference(JSSetObject, Object, GetSetRecordNode, GetIteratorFromMethodNode) */ && receiverValue_ instanceof JSSetObject) {
                    JSSetObject receiverValue__ = (JSSetObject) receiverValue_;
                    GetSetRecordNode getSetRecordNode__ = this.symmetricDifference_getSetRecordNode_;
                    // A null field sends the call to executeAndSpecialize even though bit 0b1 is
                    // set.
                    if (getSetRecordNode__ != null) {
                        // Passes the per-node record getter and the shared inlined iterator
                        // getter.
                        return symmetricDifference(receiverValue__, argument1Value_, getSetRecordNode__, INLINED_SYMMETRIC_DIFFERENCE_GET_ITERATOR_FROM_METHOD_NODE_);
                    }
                }
                if ((state & 0b10) != 0 /* is-state_0 notSet(Object, Object) */ && !(JSGuards.isJSSet(receiverValue_))) {
                    return notSet(receiverValue_, argument1Value_);
                }
            }
            // Invalidates compiled code before the state changes.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(receiverValue_, argument1Value_);
        }

        /**
         * Same build, fence, store and mark sequence as the other set-algebra nodes, ending in
         * symmetricDifference or notSet.
         */
        private JSDynamicObject executeAndSpecialize(Object receiverValue, Object argument1Value) {
            int state = state_0_;
            if (receiverValue instanceof JSSetObject) {
                JSSetObject receiverValue_ = (JSSetObject) receiverValue;
                GetSetRecordNode getSetRecordNode__ = (GetSetRecordNode) insert(GetSetRecordNode.create(getContext()));
                Objects.requireNonNull(getSetRecordNode__, "A specialization cache returned a default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns the default value.");
                // Makes the new node's construction visible before its reference is published.
                VarHandle.storeStoreFence();
                this.symmetricDifference_getSetRecordNode_ = getSetRecordNode__;
                state = state_0_ = state | 0b1 /* symmetricDifference(JSSetObject, Object, GetSetRecordNode, GetIteratorFromMethodNode) */;
                return symmetricDifference(receiverValue_, argument1Value, getSetRecordNode__, INLINED_SYMMETRIC_DIFFERENCE_GET_ITERATOR_FROM_METHOD_NODE_);
            } else if (!(JSGuards.isJSSet(receiverValue))) {
                state = state_0_ = state | 0b10 /* notSet(Object, Object) */;
                return notSet(receiverValue, argument1Value);
            }
            // Thrown only for a value that JSGuards.isJSSet accepts and that is not a JSSetObject.
            throw new UnsupportedSpecializationException(this, new Node[]{this.receiverNode, this.argument1Node}, receiverValue, argument1Value);
        }

        /**
         * Factory for the symmetricDifference node.
         */
        @NeverDefault
        public static SetPrototypeBuiltins.JSSetSymmetricDifferenceNode create(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            return new JSSetSymmetricDifferenceNodeGen(context, builtin, arguments);
        }

    }
    /**
     * Runs the isSubsetOf built-in. Its handler takes the record getter and an inlined boolean
     * conversion only, and its result is a boolean.
     */
    @GeneratedBy(SetPrototypeBuiltins.JSSetIsSubsetOfNode.class)
    public static final class JSSetIsSubsetOfNodeGen extends SetPrototypeBuiltins.JSSetIsSubsetOfNode {

        private static final InlineSupport.StateField STATE_0_JSSetIsSubsetOfNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * Boolean conversion at bits 2 to 16 (start 2, width 15), with one Node child field. This
         * node has no iterator getter.
         */
        private static final JSToBooleanNode INLINED_IS_SUBSET_OF_TO_BOOLEAN_NODE_ = JSToBooleanNodeGen.inline(InlineSupport.InlineTarget.create(JSToBooleanNode.class, STATE_0_JSSetIsSubsetOfNode_UPDATER.subUpdater(2, 15), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "isSubsetOf_toBooleanNode__field1_", Node.class)));

        @Child private JavaScriptNode receiverNode;
        @Child private JavaScriptNode argument1Node;

        /**
         * Uses bits 0 to 16: two handler bits and the conversion's fifteen.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        /**
         * Per-node record getter, filled on the first JSSetObject receiver.
         */
        @Child private GetSetRecordNode isSubsetOf_getSetRecordNode_;
        @Child @InlineSupport.UnsafeAccessedField private Node isSubsetOf_toBooleanNode__field1_;

        private JSSetIsSubsetOfNodeGen(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            super(context, builtin);
            this.receiverNode = arguments != null && 0 < arguments.length ? arguments[0] : null;
            this.argument1Node = arguments != null && 1 < arguments.length ? arguments[1] : null;
        }

        @Override
        public JavaScriptNode[] getArguments() {
            return new JavaScriptNode[]{receiverNode, argument1Node};
        }

        @HostCompilerDirectives.InliningRoot
        @Override
        public Object execute(VirtualFrame frameValue) {
            // Snapshot of the state before the children run.
            int state = state_0_;
            Object receiverValue_ = this.receiverNode.execute(frameValue);
            Object argument1Value_ = this.argument1Node.execute(frameValue);
            // The 0b11 mask leaves out the conversion's bits, so those bits alone never count as a
            // chosen handler.
            if ((state & 0b11) != 0 /* is-any-state1_ */) {
                if ((state & 0b1) != 0 /* is-state_0 isSubsetOf(JSSetObject, Object, GetSetRecordNode, JSToBooleanNode) */ && receiverValue_ instanceof JSSetObject) {
                    JSSetObject receiverValue__ = (JSSetObject) receiverValue_;
                    GetSetRecordNode getSetRecordNode__ = this.isSubsetOf_getSetRecordNode_;
                    // An unset field falls through to specialization rather than passing null to
                    // isSubsetOf.
                    if (getSetRecordNode__ != null) {
                        return isSubsetOf(receiverValue__, argument1Value_, getSetRecordNode__, INLINED_IS_SUBSET_OF_TO_BOOLEAN_NODE_);
                    }
                }
                // A receiver that is not a set goes to notSet, which for this node returns a
                // boolean as well.
                if ((state & 0b10) != 0 /* is-state_0 notSet(Object, Object) */ && !(JSGuards.isJSSet(receiverValue_))) {
                    return notSet(receiverValue_, argument1Value_);
                }
            }
            // Leaves compiled code before the state is widened.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(receiverValue_, argument1Value_);
        }

        /**
         * Returns boolean. execute boxes it when specialization happens on this call.
         */
        private boolean executeAndSpecialize(Object receiverValue, Object argument1Value) {
            int state = state_0_;
            if (receiverValue instanceof JSSetObject) {
                JSSetObject receiverValue_ = (JSSetObject) receiverValue;
                // Builds and adopts a record getter for this node's context.
                GetSetRecordNode getSetRecordNode__ = (GetSetRecordNode) insert(GetSetRecordNode.create(getContext()));
                Objects.requireNonNull(getSetRecordNode__, "A specialization cache returned a default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns the default value.");
                // Fence so that the stored reference is never seen before the node's construction.
                VarHandle.storeStoreFence();
                this.isSubsetOf_getSetRecordNode_ = getSetRecordNode__;
                // Bit 0b1 is set only after the field holds the node.
                state = state_0_ = state | 0b1 /* isSubsetOf(JSSetObject, Object, GetSetRecordNode, JSToBooleanNode) */;
                return isSubsetOf(receiverValue_, argument1Value, getSetRecordNode__, INLINED_IS_SUBSET_OF_TO_BOOLEAN_NODE_);
            } else if (!(JSGuards.isJSSet(receiverValue))) {
                state = state_0_ = state | 0b10 /* notSet(Object, Object) */;
                return notSet(receiverValue, argument1Value);
            }
            // Reached only by a value that JSGuards.isJSSet accepts and that is not a JSSetObject.
            throw new UnsupportedSpecializationException(this, new Node[]{this.receiverNode, this.argument1Node}, receiverValue, argument1Value);
        }

        /**
         * Factory for the isSubsetOf node.
         */
        @NeverDefault
        public static SetPrototypeBuiltins.JSSetIsSubsetOfNode create(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            return new JSSetIsSubsetOfNodeGen(context, builtin, arguments);
        }

    }
    /**
     * Runs the isSupersetOf built-in. Its handler takes the record getter and an inlined iterator
     * getter, without a boolean conversion, and yields a boolean.
     */
    @GeneratedBy(SetPrototypeBuiltins.JSSetIsSupersetOfNode.class)
    public static final class JSSetIsSupersetOfNodeGen extends SetPrototypeBuiltins.JSSetIsSupersetOfNode {

        private static final InlineSupport.StateField STATE_0_JSSetIsSupersetOfNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * Iterator getter at bits 2 to 6 (start 2, width 5), with its four children in the
         * isSupersetOf_getIteratorFromMethodNode fields.
         */
        private static final GetIteratorFromMethodNode INLINED_IS_SUPERSET_OF_GET_ITERATOR_FROM_METHOD_NODE_ = GetIteratorFromMethodNodeGen.inline(InlineSupport.InlineTarget.create(GetIteratorFromMethodNode.class, STATE_0_JSSetIsSupersetOfNode_UPDATER.subUpdater(2, 5), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "isSupersetOf_getIteratorFromMethodNode__field1_", IsCallableNode.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "isSupersetOf_getIteratorFromMethodNode__field2_", JSFunctionCallNode.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "isSupersetOf_getIteratorFromMethodNode__field3_", PropertyGetNode.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "isSupersetOf_getIteratorFromMethodNode__field4_", InteropLibrary.class)));

        @Child private JavaScriptNode receiverNode;
        @Child private JavaScriptNode argument1Node;

        /**
         * Uses bits 0 to 6: the handler bits plus the iterator getter's five.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        /**
         * Filled on the first JSSetObject receiver. The fast path treats null as not ready.
         */
        @Child private GetSetRecordNode isSupersetOf_getSetRecordNode_;
        @Child @InlineSupport.UnsafeAccessedField private IsCallableNode isSupersetOf_getIteratorFromMethodNode__field1_;
        @Child @InlineSupport.UnsafeAccessedField private JSFunctionCallNode isSupersetOf_getIteratorFromMethodNode__field2_;
        @Child @InlineSupport.UnsafeAccessedField private PropertyGetNode isSupersetOf_getIteratorFromMethodNode__field3_;
        @Child @InlineSupport.UnsafeAccessedField private InteropLibrary isSupersetOf_getIteratorFromMethodNode__field4_;

        private JSSetIsSupersetOfNodeGen(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            super(context, builtin);
            this.receiverNode = arguments != null && 0 < arguments.length ? arguments[0] : null;
            this.argument1Node = arguments != null && 1 < arguments.length ? arguments[1] : null;
        }

        @Override
        public JavaScriptNode[] getArguments() {
            return new JavaScriptNode[]{receiverNode, argument1Node};
        }

        @HostCompilerDirectives.InliningRoot
        @Override
        public Object execute(VirtualFrame frameValue) {
            // Snapshot of the state before the children run.
            int state = state_0_;
            Object receiverValue_ = this.receiverNode.execute(frameValue);
            Object argument1Value_ = this.argument1Node.execute(frameValue);
            // Only the handler bits decide the fast path. The iterator getter's bits are its own
            // business.
            if ((state & 0b11) != 0 /* is-any-state1_ */) {
                if ((state & 0b1) != 0 /* is-state_0 isSupersetOf(JSSetObject, Object, GetSetRecordNode, GetIteratorFromMethodNode) */ && receiverValue_ instanceof JSSetObject) {
                    JSSetObject receiverValue__ = (JSSetObject) receiverValue_;
                    GetSetRecordNode getSetRecordNode__ = this.isSupersetOf_getSetRecordNode_;
                    // A null cached node causes a respecialization instead of a failed call.
                    if (getSetRecordNode__ != null) {
                        return isSupersetOf(receiverValue__, argument1Value_, getSetRecordNode__, INLINED_IS_SUPERSET_OF_GET_ITERATOR_FROM_METHOD_NODE_);
                    }
                }
                // Non-set receivers take notSet, which returns a boolean here too.
                if ((state & 0b10) != 0 /* is-state_0 notSet(Object, Object) */ && !(JSGuards.isJSSet(receiverValue_))) {
                    return notSet(receiverValue_, argument1Value_);
                }
            }
            // Leaves compiled code before executeAndSpecialize changes the state.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(receiverValue_, argument1Value_);
        }

        /**
         * Returns boolean. It adds the record getter and bit 0b1 for a JSSetObject, or bit 0b10
         * for any receiver that is not a set.
         */
        private boolean executeAndSpecialize(Object receiverValue, Object argument1Value) {
            int state = state_0_;
            if (receiverValue instanceof JSSetObject) {
                JSSetObject receiverValue_ = (JSSetObject) receiverValue;
                GetSetRecordNode getSetRecordNode__ = (GetSetRecordNode) insert(GetSetRecordNode.create(getContext()));
                Objects.requireNonNull(getSetRecordNode__, "A specialization cache returned a default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns the default value.");
                // Fence before publishing the new record getter to the field.
                VarHandle.storeStoreFence();
                this.isSupersetOf_getSetRecordNode_ = getSetRecordNode__;
                // The bit is written after the field and before the handler runs.
                state = state_0_ = state | 0b1 /* isSupersetOf(JSSetObject, Object, GetSetRecordNode, GetIteratorFromMethodNode) */;
                return isSupersetOf(receiverValue_, argument1Value, getSetRecordNode__, INLINED_IS_SUPERSET_OF_GET_ITERATOR_FROM_METHOD_NODE_);
            } else if (!(JSGuards.isJSSet(receiverValue))) {
                state = state_0_ = state | 0b10 /* notSet(Object, Object) */;
                return notSet(receiverValue, argument1Value);
            }
            // Raised only for a value that JSGuards.isJSSet accepts and that is not a JSSetObject.
            throw new UnsupportedSpecializationException(this, new Node[]{this.receiverNode, this.argument1Node}, receiverValue, argument1Value);
        }

        /**
         * Factory for the isSupersetOf node.
         */
        @NeverDefault
        public static SetPrototypeBuiltins.JSSetIsSupersetOfNode create(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            return new JSSetIsSupersetOfNodeGen(context, builtin, arguments);
        }

    }
    /**
     * Runs the isDisjointFrom built-in with the full helper set: a boolean conversion at bits
     * 2–16, an iterator getter at 17–21 and a branch profile at 22, plus the per-node record
     * getter.
     */
    @GeneratedBy(SetPrototypeBuiltins.JSSetIsDisjointFromNode.class)
    public static final class JSSetIsDisjointFromNodeGen extends SetPrototypeBuiltins.JSSetIsDisjointFromNode {

        private static final InlineSupport.StateField STATE_0_JSSetIsDisjointFromNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * Boolean conversion slice: start 2, width 15.
         */
        private static final JSToBooleanNode INLINED_IS_DISJOINT_FROM_TO_BOOLEAN_NODE_ = JSToBooleanNodeGen.inline(InlineSupport.InlineTarget.create(JSToBooleanNode.class, STATE_0_JSSetIsDisjointFromNode_UPDATER.subUpdater(2, 15), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "isDisjointFrom_toBooleanNode__field1_", Node.class)));
        /**
         * Iterator-getter slice: start 17, width 5, right after the conversion's last bit.
         */
        private static final GetIteratorFromMethodNode INLINED_IS_DISJOINT_FROM_GET_ITERATOR_FROM_METHOD_NODE_ = GetIteratorFromMethodNodeGen.inline(InlineSupport.InlineTarget.create(GetIteratorFromMethodNode.class, STATE_0_JSSetIsDisjointFromNode_UPDATER.subUpdater(17, 5), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "isDisjointFrom_getIteratorFromMethodNode__field1_", IsCallableNode.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "isDisjointFrom_getIteratorFromMethodNode__field2_", JSFunctionCallNode.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "isDisjointFrom_getIteratorFromMethodNode__field3_", PropertyGetNode.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "isDisjointFrom_getIteratorFromMethodNode__field4_", InteropLibrary.class)));
        /**
         * Single-bit branch profile at bit 22.
         */
        private static final InlinedBranchProfile INLINED_IS_DISJOINT_FROM_THIS_SET_SMALLER_PROFILE_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, STATE_0_JSSetIsDisjointFromNode_UPDATER.subUpdater(22, 1)));

        @Child private JavaScriptNode receiverNode;
        @Child private JavaScriptNode argument1Node;

        /**
         * Bits 0 and 1 select handlers and bits 2 to 22 belong to the three inlined helpers.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        /**
         * Record getter held per node. It is set once on the first JSSetObject receiver.
         */
        @Child private GetSetRecordNode isDisjointFrom_getSetRecordNode_;
        @Child @InlineSupport.UnsafeAccessedField private Node isDisjointFrom_toBooleanNode__field1_;
        @Child @InlineSupport.UnsafeAccessedField private IsCallableNode isDisjointFrom_getIteratorFromMethodNode__field1_;
        @Child @InlineSupport.UnsafeAccessedField private JSFunctionCallNode isDisjointFrom_getIteratorFromMethodNode__field2_;
        @Child @InlineSupport.UnsafeAccessedField private PropertyGetNode isDisjointFrom_getIteratorFromMethodNode__field3_;
        @Child @InlineSupport.UnsafeAccessedField private InteropLibrary isDisjointFrom_getIteratorFromMethodNode__field4_;

        private JSSetIsDisjointFromNodeGen(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            super(context, builtin);
            this.receiverNode = arguments != null && 0 < arguments.length ? arguments[0] : null;
            this.argument1Node = arguments != null && 1 < arguments.length ? arguments[1] : null;
        }

        @Override
        public JavaScriptNode[] getArguments() {
            return new JavaScriptNode[]{receiverNode, argument1Node};
        }

        @HostCompilerDirectives.InliningRoot
        @Override
        public Object execute(VirtualFrame frameValue) {
            // Snapshot of the state before the children run.
            int state = state_0_;
            Object receiverValue_ = this.receiverNode.execute(frameValue);
            Object argument1Value_ = this.argument1Node.execute(frameValue);
            // Handler bits only. The helpers' twenty-one bits are masked out.
            if ((state & 0b11) != 0 /* is-any-state1_ */) {
                if ((state & 0b1) != 0 /* is-state_0 isDisjointFrom(JSSetObject, Object, GetSetRecordNode, JSToBooleanNode, GetIteratorFromMethodNode, InlinedBranchProfile) */ && receiverValue_ instanceof JSSetObject) {
                    JSSetObject receiverValue__ = (JSSetObject) receiverValue_;
                    GetSetRecordNode getSetRecordNode__ = this.isDisjointFrom_getSetRecordNode_;
                    // Falls through to specialization while the record getter is still unset.
                    if (getSetRecordNode__ != null) {
                        // Passes the record getter and the three shared inlined helpers in a fixed
                        // order that the handler's parameter list expects.
                        return isDisjointFrom(receiverValue__, argument1Value_, getSetRecordNode__, INLINED_IS_DISJOINT_FROM_TO_BOOLEAN_NODE_, INLINED_IS_DISJOINT_FROM_GET_ITERATOR_FROM_METHOD_NODE_, INLINED_IS_DISJOINT_FROM_THIS_SET_SMALLER_PROFILE_);
                    }
                }
                // Non-set receivers go to notSet, skipping every helper.
                if ((state & 0b10) != 0 /* is-state_0 notSet(Object, Object) */ && !(JSGuards.isJSSet(receiverValue_))) {
                    return notSet(receiverValue_, argument1Value_);
                }
            }
            // Discards compiled code for the old state before widening it.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(receiverValue_, argument1Value_);
        }

        /**
         * Returns boolean. It runs the same build, fence, store and mark sequence as the other
         * set-algebra nodes before calling isDisjointFrom.
         */
        private boolean executeAndSpecialize(Object receiverValue, Object argument1Value) {
            int state = state_0_;
            if (receiverValue instanceof JSSetObject) {
                JSSetObject receiverValue_ = (JSSetObject) receiverValue;
                GetSetRecordNode getSetRecordNode__ = (GetSetRecordNode) insert(GetSetRecordNode.create(getContext()));
                Objects.requireNonNull(getSetRecordNode__, "A specialization cache returned a default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns the default value.");
                // Orders the node's construction before its publication in the field.
                VarHandle.storeStoreFence();
                this.isDisjointFrom_getSetRecordNode_ = getSetRecordNode__;
                // The OR keeps every helper bit intact while adding the handler bit.
                state = state_0_ = state | 0b1 /* isDisjointFrom(JSSetObject, Object, GetSetRecordNode, JSToBooleanNode, GetIteratorFromMethodNode, InlinedBranchProfile) */;
                return isDisjointFrom(receiverValue_, argument1Value, getSetRecordNode__, INLINED_IS_DISJOINT_FROM_TO_BOOLEAN_NODE_, INLINED_IS_DISJOINT_FROM_GET_ITERATOR_FROM_METHOD_NODE_, INLINED_IS_DISJOINT_FROM_THIS_SET_SMALLER_PROFILE_);
            } else if (!(JSGuards.isJSSet(receiverValue))) {
                state = state_0_ = state | 0b10 /* notSet(Object, Object) */;
                return notSet(receiverValue, argument1Value);
            }
            // Thrown only for a value that JSGuards.isJSSet accepts and that is not a JSSetObject.
            throw new UnsupportedSpecializationException(this, new Node[]{this.receiverNode, this.argument1Node}, receiverValue, argument1Value);
        }

        /**
         * Factory for the isDisjointFrom node.
         */
        @NeverDefault
        public static SetPrototypeBuiltins.JSSetIsDisjointFromNode create(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            return new JSSetIsDisjointFromNodeGen(context, builtin, arguments);
        }

    }
    /**
     * Runs the forEach built-in with a receiver, a callback and a this-value. Bits 0b1 and 0b10
     * choose between a callable and a non-callable callback on a JSSetObject, and bit 0b100 covers
     * receivers that are not sets.
     */
    @GeneratedBy(SetPrototypeBuiltins.JSSetForEachNode.class)
    public static final class JSSetForEachNodeGen extends SetPrototypeBuiltins.JSSetForEachNode {

        @Child private JavaScriptNode receiverNode;
        @Child private JavaScriptNode argument1Node;
        /**
         * Third child, taken from slot 2. Its value is passed on as the third argument to every
         * handler.
         */
        @Child private JavaScriptNode argument2Node;

        /**
         * Three handler bits and no inlined helpers, so a zero value still means nothing has been
         * specialized.
         */
        @CompilerDirectives.CompilationFinal private int state_0_;
        /**
         * IsCallableNode shared by both JSSetObject handlers. Whichever handler is chosen first
         * stores it, and the other reuses the same node.
         */
        @Child private IsCallableNode isCallable;
        /**
         * Call node used only by forEachFunction. It is created the first time a callable callback
         * arrives with a set receiver.
         */
        @Child private JSFunctionCallNode forEachFunction_callNode_;

        private JSSetForEachNodeGen(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            super(context, builtin);
            this.receiverNode = arguments != null && 0 < arguments.length ? arguments[0] : null;
            this.argument1Node = arguments != null && 1 < arguments.length ? arguments[1] : null;
            this.argument2Node = arguments != null && 2 < arguments.length ? arguments[2] : null;
        }

        @Override
        public JavaScriptNode[] getArguments() {
            return new JavaScriptNode[]{receiverNode, argument1Node, argument2Node};
        }

        @HostCompilerDirectives.InliningRoot
        @Override
        public Object execute(VirtualFrame frameValue) {
            int state = state_0_;
            Object receiverValue_ = this.receiverNode.execute(frameValue);
            Object argument1Value_ = this.argument1Node.execute(frameValue);
            // All three children are evaluated, in slot order, before any handler test.
            Object argument2Value_ = this.argument2Node.execute(frameValue);
            if (state != 0 /* is-active */) {
                // Mask 0b111 covers all three handler bits. The 0b11 test below groups the two
                // that need a JSSetObject, so the cast happens once.
                if ((state & 0b111) != 0 /* is-any-state1_ */) {
                    if ((state & 0b11) != 0 /* is-state_0 forEachFunction(JSSetObject, Object, Object, IsCallableNode, JSFunctionCallNode) || forEachFunctionNoFunction(JSSetObject, Object, Object, IsCallableNode) */ && receiverValue_ instanceof JSSetObject) {
                        JSSetObject receiverValue__ = (JSSetObject) receiverValue_;
                        if ((state & 0b1) != 0 /* is-state_0 forEachFunction(JSSetObject, Object, Object, IsCallableNode, JSFunctionCallNode) */) {
                            IsCallableNode isCallable_ = this.isCallable;
                            // Both cached nodes must be present. If either is still null, the call
                            // drops through and eventually respecializes.
                            if (isCallable_ != null) {
                                JSFunctionCallNode callNode__ = this.forEachFunction_callNode_;
                                if (callNode__ != null) {
                                    // The callable test is a guard run on every call, so a set
                                    // receiver whose callback is no longer callable falls to the
                                    // next branch.
                                    if (isCallable_.executeBoolean(argument1Value_)) {
                                        return forEachFunction(receiverValue__, argument1Value_, argument2Value_, isCallable_, callNode__);
                                    }
                                }
                            }
                        }
                        // Reached when bit 0b1 is clear or its guard failed. For example, with
                        // state 0b11 and a non-callable callback, the test below succeeds and
                        // forEachFunctionNoFunction runs.
                        if ((state & 0b10) != 0 /* is-state_0 forEachFunctionNoFunction(JSSetObject, Object, Object, IsCallableNode) */) {
                            IsCallableNode isCallable_1 = this.isCallable;
                            if (isCallable_1 != null) {
                                // Negated guard: this path accepts only callbacks that the shared
                                // node reports as not callable.
                                if (!isCallable_1.executeBoolean(argument1Value_)) {
                                    return forEachFunctionNoFunction(receiverValue__, argument1Value_, argument2Value_, isCallable_1);
                                }
                            }
                        }
                    }
                    // Tested last and only for receivers that are not sets. A JSSetObject with no
                    // matching bit goes on to respecialize.
                    if ((state & 0b100) != 0 /* is-state_0 forEachFunctionNoSet(Object, Object, Object) */ && !(JSGuards.isJSSet(receiverValue_))) {
                        return forEachFunctionNoSet(receiverValue_, argument1Value_, argument2Value_);
                    }
                }
            }
            // Invalidates compiled code before executeAndSpecialize adds a bit.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(receiverValue_, argument1Value_, argument2Value_);
        }

        /**
         * For a JSSetObject, it tries the callable case and then the non-callable case, each
         * decided by the shared IsCallableNode on the callback. Receivers that are not JSSetObject
         * skip straight to the not-a-set test.
         */
        private Object executeAndSpecialize(Object receiverValue, Object argument1Value, Object argument2Value) {
            int state = state_0_;
            if (receiverValue instanceof JSSetObject) {
                JSSetObject receiverValue_ = (JSSetObject) receiverValue;
                IsCallableNode isCallable_ = this.isCallable;
                // The shared node may already exist from the other handler. A new one is created
                // and adopted only while the field is still null.
                if (isCallable_ == null) {
                    isCallable_ = (IsCallableNode) insert((IsCallableNode.create()));
                    // Null is reserved for the not-yet-created field, so a null from
                    // IsCallableNode.create cannot be cached.
                    if (isCallable_ == null) {
                        throw new IllegalStateException("A specialization returned a default value for a cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (isCallable_.executeBoolean(argument1Value)) {
                    // The shared field is written only after the guard has passed, and only if no
                    // earlier call has already filled it.
                    if (this.isCallable == null) {
                        // Fence so the IsCallableNode is fully built before other threads can read
                        // it from the field.
                        VarHandle.storeStoreFence();
                        this.isCallable = isCallable_;
                    }
                    // A new call node is built and adopted each time this branch runs, and it
                    // replaces the field's previous value.
                    JSFunctionCallNode callNode__ = (JSFunctionCallNode) insert(JSFunctionCallNode.createCall());
                    Objects.requireNonNull(callNode__, "A specialization cache returned a default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns the default value.");
                    VarHandle.storeStoreFence();
                    this.forEachFunction_callNode_ = callNode__;
                    // Bit 0b1 is set after both cached fields are stored and before the callback
                    // loop runs.
                    state = state_0_ = state | 0b1 /* forEachFunction(JSSetObject, Object, Object, IsCallableNode, JSFunctionCallNode) */;
                    return forEachFunction(receiverValue_, argument1Value, argument2Value, isCallable_, callNode__);
                }
                // Reads the shared field again. If the callable branch did not store its node, the
                // field is still null and another node is created here.
                IsCallableNode isCallable_1 = this.isCallable;
                if (isCallable_1 == null) {
                    isCallable_1 = (IsCallableNode) insert((IsCallableNode.create()));
                    if (isCallable_1 == null) {
                        throw new IllegalStateException("A specialization returned a default value for a cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                // Taken when the callback is not callable. Storing the shared node, then setting
                // bit 0b10, mirrors the callable branch without a call node.
                if (!isCallable_1.executeBoolean(argument1Value)) {
                    if (this.isCallable == null) {
                        VarHandle.storeStoreFence();
                        this.isCallable = isCallable_1;
                    }
                    state = state_0_ = state | 0b10 /* forEachFunctionNoFunction(JSSetObject, Object, Object, IsCallableNode) */;
                    return forEachFunctionNoFunction(receiverValue_, argument1Value, argument2Value, isCallable_1);
                }
            }
            // Receivers that are not JSSetObject reach this test directly. Those for which
            // JSGuards.isJSSet is false get bit 0b100.
            if (!(JSGuards.isJSSet(receiverValue))) {
                state = state_0_ = state | 0b100 /* forEachFunctionNoSet(Object, Object, Object) */;
                return forEachFunctionNoSet(receiverValue, argument1Value, argument2Value);
            }
            // Carries all three children and their values when no handler applies.
            throw new UnsupportedSpecializationException(this, new Node[]{this.receiverNode, this.argument1Node, this.argument2Node}, receiverValue, argument1Value, argument2Value);
        }

        /**
         * Factory for the forEach node, which is built from three argument slots.
         */
        @NeverDefault
        public static SetPrototypeBuiltins.JSSetForEachNode create(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            return new JSSetForEachNodeGen(context, builtin, arguments);
        }

    }
    /**
     * Reads the size of a set receiver. doSet produces an int, which execute returns boxed.
     */
    @GeneratedBy(SetPrototypeBuiltins.SetGetSizeNode.class)
    public static final class SetGetSizeNodeGen extends SetPrototypeBuiltins.SetGetSizeNode {

        @Child private JavaScriptNode receiverNode;

        /**
         * Two handler bits: 0b1 for doSet and 0b10 for notSet.
         */
        @CompilerDirectives.CompilationFinal private int state_0_;

        private SetGetSizeNodeGen(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            super(context, builtin);
            this.receiverNode = arguments != null && 0 < arguments.length ? arguments[0] : null;
        }

        @Override
        public JavaScriptNode[] getArguments() {
            return new JavaScriptNode[]{receiverNode};
        }

        @HostCompilerDirectives.InliningRoot
        @Override
        public Object execute(VirtualFrame frameValue) {
            int state = state_0_;
            Object receiverValue_ = this.receiverNode.execute(frameValue);
            // Zero skips the tests, so the first call always specializes.
            if (state != 0 /* is-active */) {
                if ((state & 0b11) != 0 /* is-any-state1_ */) {
                    // A JSSetObject receiver with bit 0b1 set goes straight to doSet.
                    if ((state & 0b1) != 0 /* is-state_0 doSet(JSSetObject) */ && receiverValue_ instanceof JSSetObject) {
                        JSSetObject receiverValue__ = (JSSetObject) receiverValue_;
                        return doSet(receiverValue__);
                    }
                    // Other receivers for which JSGuards.isJSSet is false go to notSet, which here
                    // also has to yield an int.
                    if ((state & 0b10) != 0 /* is-state_0 notSet(Object) */ && !(JSGuards.isJSSet(receiverValue_))) {
                        return notSet(receiverValue_);
                    }
                }
            }
            // Leaves compiled code before the state changes.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(receiverValue_);
        }

        /**
         * Returns int. It marks 0b1 and calls doSet for a JSSetObject, or marks 0b10 and calls
         * notSet for any receiver that is not a set.
         */
        private int executeAndSpecialize(Object receiverValue) {
            int state = state_0_;
            if (receiverValue instanceof JSSetObject) {
                JSSetObject receiverValue_ = (JSSetObject) receiverValue;
                state = state_0_ = state | 0b1 /* doSet(JSSetObject) */;
                return doSet(receiverValue_);
            } else if (!(JSGuards.isJSSet(receiverValue))) {
                state = state_0_ = state | 0b10 /* notSet(Object) */;
                return notSet(receiverValue);
            }
            // Thrown only for a value that JSGuards.isJSSet accepts and that is not a JSSetObject.
            throw new UnsupportedSpecializationException(this, new Node[]{this.receiverNode}, receiverValue);
        }

        /**
         * Factory for the size node, which uses only the receiver slot.
         */
        @NeverDefault
        public static SetPrototypeBuiltins.SetGetSizeNode create(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            return new SetGetSizeNodeGen(context, builtin, arguments);
        }

    }
    /**
     * Builds an iterator object for a set receiver. The iteration kind is fixed per node at
     * construction and handed to the superclass.
     */
    @GeneratedBy(SetPrototypeBuiltins.CreateSetIteratorNode.class)
    public static final class CreateSetIteratorNodeGen extends SetPrototypeBuiltins.CreateSetIteratorNode {

        @Child private JavaScriptNode receiverNode;

        /**
         * Two handler bits: 0b1 for doSet and 0b10 for doIncompatibleReceiver.
         */
        @CompilerDirectives.CompilationFinal private int state_0_;

        /**
         * iterationKind goes straight to the superclass constructor and is not stored in this
         * class.
         */
        private CreateSetIteratorNodeGen(JSContext context, JSBuiltin builtin, int iterationKind, JavaScriptNode[] arguments) {
            super(context, builtin, iterationKind);
            this.receiverNode = arguments != null && 0 < arguments.length ? arguments[0] : null;
        }

        @Override
        public JavaScriptNode[] getArguments() {
            return new JavaScriptNode[]{receiverNode};
        }

        @HostCompilerDirectives.InliningRoot
        @Override
        public Object execute(VirtualFrame frameValue) {
            int state = state_0_;
            Object receiverValue_ = this.receiverNode.execute(frameValue);
            // A zero state skips the tests, so the first call always specializes.
            if (state != 0 /* is-active */) {
                if ((state & 0b11) != 0 /* is-any-state1_ */) {
                    // A JSSetObject receiver with bit 0b1 set returns the iterator from doSet at
                    // once.
                    if ((state & 0b1) != 0 /* is-state_0 doSet(JSSetObject) */ && receiverValue_ instanceof JSSetObject) {
                        JSSetObject receiverValue__ = (JSSetObject) receiverValue_;
                        return doSet(receiverValue__);
                    }
                    // Receivers that are not sets go to doIncompatibleReceiver instead of a notSet
                    // handler.
                    if ((state & 0b10) != 0 /* is-state_0 doIncompatibleReceiver(Object) */ && !(JSGuards.isJSSet(receiverValue_))) {
                        return doIncompatibleReceiver(receiverValue_);
                    }
                }
            }
            // Invalidates compiled code before the state is widened.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(receiverValue_);
        }

        /**
         * Returns JSObject, the type that both handlers' results must fit. The branch order
         * matches the fast path.
         */
        private JSObject executeAndSpecialize(Object receiverValue) {
            int state = state_0_;
            if (receiverValue instanceof JSSetObject) {
                JSSetObject receiverValue_ = (JSSetObject) receiverValue;
                state = state_0_ = state | 0b1 /* doSet(JSSetObject) */;
                return doSet(receiverValue_);
            } else if (!(JSGuards.isJSSet(receiverValue))) {
                state = state_0_ = state | 0b10 /* doIncompatibleReceiver(Object) */;
                return doIncompatibleReceiver(receiverValue);
            }
            // Thrown only for a value that JSGuards.isJSSet accepts and that is not a JSSetObject.
            throw new UnsupportedSpecializationException(this, new Node[]{this.receiverNode}, receiverValue);
        }

        /**
         * Factory that also takes the iteration kind, so this one node class can be built for
         * different iteration kinds.
         */
        @NeverDefault
        public static SetPrototypeBuiltins.CreateSetIteratorNode create(JSContext context, JSBuiltin builtin, int iterationKind, JavaScriptNode[] arguments) {
            return new CreateSetIteratorNodeGen(context, builtin, iterationKind, arguments);
        }

    }
}
