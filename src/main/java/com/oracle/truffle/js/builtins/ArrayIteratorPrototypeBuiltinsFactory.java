/*
 * Implements the specializing nodes behind the array iterator's next step, plus two inlinable
 * helpers that read the length of the iterated object. ArrayIteratorNextNodeGen evaluates its
 * single receiver argument and picks one of three cases. A live iterator, whose iterated object is
 * not undefined, goes to doArrayIterator. An iterator whose iterated object is undefined goes to
 * doArrayIteratorDetached. Any other value goes to doIncompatibleReceiver. Each node records the
 * cases it has seen as bits in an int; a value no active case accepts drops to the interpreter,
 * where executeAndSpecialize sets the matching bit and runs that case. The two length helpers own
 * no fields: they read and write their state bits and child nodes through InlineSupport accessors
 * on the host node passed as their first argument.
 */
package com.oracle.truffle.js.builtins;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.HostCompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.interop.InteropLibrary;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.EncapsulatingNodeReference;
import com.oracle.truffle.api.nodes.ExplodeLoop;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.UnadoptableNode;
import com.oracle.truffle.api.profiles.InlinedBranchProfile;
import com.oracle.truffle.api.profiles.InlinedConditionProfile;
import com.oracle.truffle.api.profiles.InlinedIntValueProfile;
import com.oracle.truffle.js.nodes.JSGuards;
import com.oracle.truffle.js.nodes.JavaScriptNode;
import com.oracle.truffle.js.nodes.access.ReadElementNode;
import com.oracle.truffle.js.nodes.array.JSGetLengthNode;
import com.oracle.truffle.js.nodes.array.TypedArrayLengthNode;
import com.oracle.truffle.js.nodes.array.TypedArrayLengthNodeGen;
import com.oracle.truffle.js.nodes.cast.LongToIntOrDoubleNode;
import com.oracle.truffle.js.nodes.cast.LongToIntOrDoubleNodeGen;
import com.oracle.truffle.js.nodes.function.JSBuiltin;
import com.oracle.truffle.js.runtime.JSContext;
import com.oracle.truffle.js.runtime.builtins.JSArrayIteratorObject;
import com.oracle.truffle.js.runtime.builtins.JSArrayObject;
import com.oracle.truffle.js.runtime.builtins.JSTypedArrayObject;
import com.oracle.truffle.js.runtime.objects.JSObject;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(ArrayIteratorPrototypeBuiltins.class)
public final class ArrayIteratorPrototypeBuiltinsFactory {

    /**
     * One resolved InteropLibrary factory shared by every node here; its uncached instance serves
     * the foreign-array guard and fallback, and create() builds the per-receiver cached libraries.
     */
    private static final LibraryFactory<InteropLibrary> INTEROP_LIBRARY_ = LibraryFactory.resolve(InteropLibrary.class);

    @GeneratedBy(ArrayIteratorPrototypeBuiltins.ArrayIteratorNextNode.class)
    public static final class ArrayIteratorNextNodeGen extends ArrayIteratorPrototypeBuiltins.ArrayIteratorNextNode {

        /**
         * All inlined helpers share state_0_ through sub-updaters: bits 0-2 are this node's own
         * three cases, subUpdater(3, 11) gives the length node bits 3-13, bit 14 goes to the index
         * conversion, bits 15-16 to the iteration-kind profile and bits 17-18 to the length-check
         * profile, so no ranges overlap.
         */
        private static final InlineSupport.StateField STATE_0_ArrayIteratorNextNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * The inlined length node also needs two reference slots, which live in this class as the
         * arrayIterator_getLengthNode__field1_ and __field2_ fields declared below.
         */
        private static final ArrayIteratorPrototypeBuiltins.ArrayIteratorGetLengthNode INLINED_ARRAY_ITERATOR_GET_LENGTH_NODE_ = ArrayIteratorGetLengthNodeGen.inline(InlineSupport.InlineTarget.create(ArrayIteratorPrototypeBuiltins.ArrayIteratorGetLengthNode.class, STATE_0_ArrayIteratorNextNode_UPDATER.subUpdater(3, 11), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "arrayIterator_getLengthNode__field1_", InteropLibrary.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "arrayIterator_getLengthNode__field2_", JSGetLengthNode.class)));
        private static final LongToIntOrDoubleNode INLINED_ARRAY_ITERATOR_TO_JS_INDEX_ = LongToIntOrDoubleNodeGen.inline(InlineSupport.InlineTarget.create(LongToIntOrDoubleNode.class, STATE_0_ArrayIteratorNextNode_UPDATER.subUpdater(14, 1)));
        private static final InlinedIntValueProfile INLINED_ARRAY_ITERATOR_ITERATION_KIND_PROFILE_ = InlinedIntValueProfile.inline(InlineSupport.InlineTarget.create(InlinedIntValueProfile.class, STATE_0_ArrayIteratorNextNode_UPDATER.subUpdater(15, 2), InlineSupport.IntField.create(MethodHandles.lookup(), "arrayIterator_iterationKindProfile__field1_")));
        private static final InlinedConditionProfile INLINED_ARRAY_ITERATOR_SKIP_LENGTH_CHECK_BRANCH_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_0_ArrayIteratorNextNode_UPDATER.subUpdater(17, 2)));

        /**
         * Receiver expression; only the first element of the arguments array is kept.
         */
        @Node.Child private JavaScriptNode arguments0_;

        /**
         * Packed specialization bits plus the inlined helpers' bits, laid out as described for the
         * updater above; CompilationFinal lets compiled code fold the bit tests to constants.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        /**
         * Created the first time a live iterator is seen and written before bit 0 is set, so a set
         * bit 0 implies a non-null node.
         */
        @Node.Child private ReadElementNode arrayIterator_readElementNode_;
        @Node.Child @InlineSupport.UnsafeAccessedField private InteropLibrary arrayIterator_getLengthNode__field1_;
        @Node.Child @InlineSupport.UnsafeAccessedField private JSGetLengthNode arrayIterator_getLengthNode__field2_;
        /**
         * Int storage that the inlined iteration-kind value profile reads and writes through its
         * IntField.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int arrayIterator_iterationKindProfile__field1_;

        /**
         * A null or empty arguments array leaves arguments0_ null; any extra arguments are
         * ignored.
         */
        private ArrayIteratorNextNodeGen(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            super(context, builtin);
            this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
        }

        @Override
        public JavaScriptNode[] getArguments() {
            // Returns a fresh one-element array on each call, so callers cannot alter the child
            // field through it.
            return new JavaScriptNode[] {arguments0_};
        }

        /**
         * Decides whether doIncompatibleReceiver may take the value. Non-iterators always pass. An
         * iterator whose iterated object is undefined never passes. An iterator with a defined
         * iterated object passes only once bit 0 is set, and by then execute has already sent it
         * to doArrayIterator.
         */
        private boolean fallbackGuard_(int state_0, Object arguments0Value) {
            if (arguments0Value instanceof JSArrayIteratorObject) {
                if ((state_0 & 0b1) == 0) {
                    if (!(JSGuards.isUndefined(((JSArrayIteratorObject) arguments0Value).getIteratedObject()))) {
                        return false;
                    }
                }
                JSArrayIteratorObject arguments0Value_ = (JSArrayIteratorObject) arguments0Value;
                if (JSGuards.isUndefined(arguments0Value_.getIteratedObject())) {
                    return false;
                }
            }
            return true;
        }

        @Override
        @HostCompilerDirectives.InliningRoot
        public Object execute(VirtualFrame frameValue) {
            // The state is read once into a local so that every bit test in this execution sees
            // the same snapshot.
            int state_0 = state_0_;
            // The receiver is evaluated before any test and handed on to executeAndSpecialize, so
            // it is evaluated exactly once per call even on a miss.
            Object arguments0Value_ = this.arguments0_.execute(frameValue);
            // Mask 0b111 covers all three cases; while it is zero nothing has been specialized yet
            // and control goes straight to specialization.
            if ((state_0 & 0b111) != 0 /* is-active */) {
                if ((state_0 & 0b11) != 0 /* is-active arrayIterator(JSArrayIteratorObject) || arrayIteratorDetached(JSArrayIteratorObject) */) {
                    if (arguments0Value_ instanceof JSArrayIteratorObject) {
                        JSArrayIteratorObject arguments0Value__ = (JSArrayIteratorObject) arguments0Value_;
                        if ((state_0 & 0b1) != 0 /* is-active arrayIterator(JSArrayIteratorObject) */) {
                            {
                                ReadElementNode readElementNode__ = this.arrayIterator_readElementNode_;
                                // Bit 0 is only set after this field is published, so the null
                                // test mainly protects against a reader racing the first
                                // specialization.
                                if (readElementNode__ != null) {
                                    Object array__ = arguments0Value__.getIteratedObject();
                                    if (!JSGuards.isUndefined(array__)) {
                                        return doArrayIterator(arguments0Value__, array__, readElementNode__, INLINED_ARRAY_ITERATOR_GET_LENGTH_NODE_, INLINED_ARRAY_ITERATOR_TO_JS_INDEX_, INLINED_ARRAY_ITERATOR_ITERATION_KIND_PROFILE_, INLINED_ARRAY_ITERATOR_SKIP_LENGTH_CHECK_BRANCH_);
                                    }
                                }
                            }
                        }
                        // This check runs after the live-iterator check, so an iterator reaches
                        // the detached case only when its iterated object is undefined.
                        if ((state_0 & 0b10) != 0 /* is-active arrayIteratorDetached(JSArrayIteratorObject) */) {
                            if (JSGuards.isUndefined(arguments0Value__.getIteratedObject())) {
                                return doArrayIteratorDetached(arguments0Value__);
                            }
                        }
                    }
                }
                // The fallback guard is rechecked because bit 2 may be set while the value is
                // actually an iterator that belongs to one of the first two cases.
                if ((state_0 & 0b100) != 0 /* is-active incompatibleReceiver(Object) */) {
                    if (fallbackGuard_(state_0, arguments0Value_)) {
                        return ArrayIteratorPrototypeBuiltins.ArrayIteratorNextNode.doIncompatibleReceiver(arguments0Value_);
                    }
                }
            }
            // No active case matched: compiled code relying on the current bits is invalidated and
            // the value is specialized in the interpreter.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arguments0Value_);
        }

        /**
         * Tries the cases in the same order as execute, adds the bit of the first that fits and
         * runs it. Bits only accumulate: a detached iterator first gives state 0b010, and a later
         * plain object ORs in 0b100, giving 0b110, after which execute handles both without
         * leaving compiled code.
         */
        private JSObject executeAndSpecialize(Object arguments0Value) {
            int state_0 = state_0_;
            if (arguments0Value instanceof JSArrayIteratorObject) {
                JSArrayIteratorObject arguments0Value_ = (JSArrayIteratorObject) arguments0Value;
                Object array__ = null;
                // The iterated object is read once here and reused for both the guard and the
                // call.
                array__ = arguments0Value_.getIteratedObject();
                if (!JSGuards.isUndefined(array__)) {
                    // insert adopts the new ReadElementNode as a child of this node, so it joins
                    // the AST and can itself specialize and be compiled.
                    ReadElementNode readElementNode__ = this.insert(ReadElementNode.create(getContext()));
                    Objects.requireNonNull(readElementNode__, "A specialization cache returned a default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns the default value.");
                    // The fence orders the node's construction before its field store, and the
                    // field store comes before the state store, so a reader that sees bit 0 also
                    // sees a complete node.
                    VarHandle.storeStoreFence();
                    this.arrayIterator_readElementNode_ = readElementNode__;
                    state_0 = state_0 | 0b1 /* add-active arrayIterator(JSArrayIteratorObject) */;
                    this.state_0_ = state_0;
                    return doArrayIterator(arguments0Value_, array__, readElementNode__, INLINED_ARRAY_ITERATOR_GET_LENGTH_NODE_, INLINED_ARRAY_ITERATOR_TO_JS_INDEX_, INLINED_ARRAY_ITERATOR_ITERATION_KIND_PROFILE_, INLINED_ARRAY_ITERATOR_SKIP_LENGTH_CHECK_BRANCH_);
                }
                // Reached only when the iterated object was undefined above; the test is repeated
                // rather than reusing the earlier result.
                if (JSGuards.isUndefined(arguments0Value_.getIteratedObject())) {
                    state_0 = state_0 | 0b10 /* add-active arrayIteratorDetached(JSArrayIteratorObject) */;
                    this.state_0_ = state_0;
                    return doArrayIteratorDetached(arguments0Value_);
                }
            }
            // Everything that is not a JSArrayIteratorObject ends up here.
            state_0 = state_0 | 0b100 /* add-active incompatibleReceiver(Object) */;
            this.state_0_ = state_0;
            return ArrayIteratorPrototypeBuiltins.ArrayIteratorNextNode.doIncompatibleReceiver(arguments0Value);
        }

        /**
         * Public entry used to build the next builtin's node from a context, builtin descriptor
         * and argument nodes.
         */
        @NeverDefault
        public static ArrayIteratorPrototypeBuiltins.ArrayIteratorNextNode create(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            return new ArrayIteratorNextNodeGen(context, builtin, arguments);
        }
    }

    /**
     * Holds only the inline factory; the length node here is never a standalone tree node and
     * always works in a host's fields.
     */
    @GeneratedBy(ArrayIteratorPrototypeBuiltins.ArrayIteratorGetLengthNode.class)
    public static final class ArrayIteratorGetLengthNodeGen {

        /**
         * The target must supply 11 state bits, one reference slot for an InteropLibrary and one
         * for a JSGetLengthNode, matching what the next node reserves for it.
         */
        @NeverDefault
        public static ArrayIteratorPrototypeBuiltins.ArrayIteratorGetLengthNode inline(@InlineSupport.RequiredField(bits = 11, value = InlineSupport.StateField.class) @InlineSupport.RequiredField(type = InteropLibrary.class, value = InlineSupport.ReferenceField.class) @InlineSupport.RequiredField(type = JSGetLengthNode.class, value = InlineSupport.ReferenceField.class) InlineSupport.InlineTarget target) {
            return new Inlined(target);
        }

        @DenyReplace
        @GeneratedBy(ArrayIteratorPrototypeBuiltins.ArrayIteratorGetLengthNode.class)
        private static final class Inlined extends ArrayIteratorPrototypeBuiltins.ArrayIteratorGetLengthNode implements UnadoptableNode {

            private final InlineSupport.StateField state_0_;
            private final InlineSupport.ReferenceField<InteropLibrary> typedArray_typedArrayLengthNode__field1_;
            private final InlineSupport.ReferenceField<JSGetLengthNode> fallback_getLengthNode_;
            private final TypedArrayLengthNode typedArray_typedArrayLengthNode_;
            private final InlinedBranchProfile typedArray_errorBranch_;

            private Inlined(InlineSupport.InlineTarget target) {
                assert target.getTargetClass().isAssignableFrom(ArrayIteratorPrototypeBuiltins.ArrayIteratorGetLengthNode.class);
                // Bits 0-2 are the array, typed-array and array-like cases, subUpdater(3, 7) gives
                // bits 3-9 to the typed-array length node and bit 10 to the error branch profile,
                // for 11 bits in total.
                this.state_0_ = target.getState(0, 11);
                this.typedArray_typedArrayLengthNode__field1_ = target.getReference(1, InteropLibrary.class);
                this.fallback_getLengthNode_ = target.getReference(2, JSGetLengthNode.class);
                // The typed-array length helper is itself inlined into the same host state and the
                // first reference slot.
                this.typedArray_typedArrayLengthNode_ = TypedArrayLengthNodeGen.inline(InlineSupport.InlineTarget.create(TypedArrayLengthNode.class, state_0_.subUpdater(3, 7), typedArray_typedArrayLengthNode__field1_));
                this.typedArray_errorBranch_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, state_0_.subUpdater(10, 1)));
            }

            /**
             * Keeps the array-like case from taking a JSArrayObject or JSTypedArrayObject while
             * their own case is not yet active, so such values specialize into their dedicated
             * case instead of the generic one.
             */
            private boolean fallbackGuard_(int state_0, Node arg0Value, Object arg1Value, JSContext arg2Value) {
                if ((state_0 & 0b1) == 0 /* is-not-active array(JSArrayObject) */) {
                    if (arg1Value instanceof JSArrayObject) {
                        return false;
                    }
                }
                if ((state_0 & 0b10) == 0 /* is-not-active typedArray(JSTypedArrayObject) */) {
                    if (arg1Value instanceof JSTypedArrayObject) {
                        return false;
                    }
                }
                return true;
            }

            @Override
            public long execute(Node arg0Value, Object arg1Value, JSContext arg2Value) {
                // The state lives in the host node, so it is fetched through the field accessor on
                // arg0Value.
                int state_0 = state_0_.get(arg0Value);
                if ((state_0 & 0b111) != 0 /* is-active */) {
                    if ((state_0 & 0b1) != 0 /* is-active array(JSArrayObject) */) {
                        if (arg1Value instanceof JSArrayObject) {
                            JSArrayObject arg1Value_ = (JSArrayObject) arg1Value;
                            return ArrayIteratorPrototypeBuiltins.ArrayIteratorGetLengthNode.doArray(arg1Value_, arg2Value);
                        }
                    }
                    if ((state_0 & 0b10) != 0 /* is-active typedArray(JSTypedArrayObject) */) {
                        if (arg1Value instanceof JSTypedArrayObject) {
                            JSTypedArrayObject arg1Value_ = (JSTypedArrayObject) arg1Value;
                            // Checks in assertion mode that the host really carries the fields
                            // this inlined helper was built for.
                            assert InlineSupport.validate(arg0Value, state_0_, typedArray_typedArrayLengthNode__field1_, state_0_);
                            return ArrayIteratorPrototypeBuiltins.ArrayIteratorGetLengthNode.doTypedArray(arg0Value, arg1Value_, arg2Value, typedArray_typedArrayLengthNode_, typedArray_errorBranch_);
                        }
                    }
                    if ((state_0 & 0b100) != 0 /* is-active arrayLike(Object) */) {
                        {
                            // The JSGetLengthNode is stored before bit 2, so a null here means
                            // specialization is still in flight and the call falls to the slow
                            // path.
                            JSGetLengthNode getLengthNode__ = fallback_getLengthNode_.get(arg0Value);
                            if (getLengthNode__ != null) {
                                // Even with bit 2 set, an array or typed array whose own case is
                                // inactive is refused here, so a miss on it adds its dedicated bit
                                // instead of being read generically.
                                if (fallbackGuard_(state_0, arg0Value, arg1Value, arg2Value)) {
                                    return ArrayIteratorPrototypeBuiltins.ArrayIteratorGetLengthNode.doArrayLike(arg1Value, arg2Value, getLengthNode__);
                                }
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value, arg1Value, arg2Value);
            }

            /**
             * The order is JSArrayObject, then JSTypedArrayObject, then anything else as
             * array-like; the first match sets its bit in the host's state and runs its case.
             */
            private long executeAndSpecialize(Node arg0Value, Object arg1Value, JSContext arg2Value) {
                int state_0 = state_0_.get(arg0Value);
                if (arg1Value instanceof JSArrayObject) {
                    JSArrayObject arg1Value_ = (JSArrayObject) arg1Value;
                    state_0 |= 0b1 /* add-active array(JSArrayObject) */;
                    state_0_.set(arg0Value, state_0);
                    return ArrayIteratorPrototypeBuiltins.ArrayIteratorGetLengthNode.doArray(arg1Value_, arg2Value);
                }
                if (arg1Value instanceof JSTypedArrayObject) {
                    JSTypedArrayObject arg1Value_ = (JSTypedArrayObject) arg1Value;
                    state_0 |= 0b10 /* add-active typedArray(JSTypedArrayObject) */;
                    state_0_.set(arg0Value, state_0);
                    assert InlineSupport.validate(arg0Value, state_0_, typedArray_typedArrayLengthNode__field1_, state_0_);
                    return ArrayIteratorPrototypeBuiltins.ArrayIteratorGetLengthNode.doTypedArray(arg0Value, arg1Value_, arg2Value, typedArray_typedArrayLengthNode_, typedArray_errorBranch_);
                }
                {
                    // The helper itself cannot own children, so the new JSGetLengthNode is
                    // inserted into the host node and then stored in the host's reference slot.
                    JSGetLengthNode getLengthNode__ = arg0Value.insert(JSGetLengthNode.create(arg2Value));
                    Objects.requireNonNull(getLengthNode__, "A specialization cache returned a default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns the default value.");
                    // The fence publishes the node before the slot store, which in turn comes
                    // before the state bit, matching the null test in execute.
                    VarHandle.storeStoreFence();
                    fallback_getLengthNode_.set(arg0Value, getLengthNode__);
                    state_0 |= 0b100 /* add-active arrayLike(Object) */;
                    state_0_.set(arg0Value, state_0);
                    return ArrayIteratorPrototypeBuiltins.ArrayIteratorGetLengthNode.doArrayLike(arg1Value, arg2Value, getLengthNode__);
                }
            }

        }

    }

    @GeneratedBy(ArrayIteratorPrototypeBuiltins.ArrayIteratorGetLengthSafeNode.class)
    public static final class ArrayIteratorGetLengthSafeNodeGen {

        /**
         * Needs 14 state bits plus reference slots for an InteropLibrary and for the head of the
         * foreign-array cache list.
         */
        @NeverDefault
        public static ArrayIteratorPrototypeBuiltins.ArrayIteratorGetLengthSafeNode inline(@InlineSupport.RequiredField(bits = 14, value = InlineSupport.StateField.class) @InlineSupport.RequiredField(type = InteropLibrary.class, value = InlineSupport.ReferenceField.class) @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class) InlineSupport.InlineTarget target) {
            return new Inlined(target);
        }

        @DenyReplace
        @GeneratedBy(ArrayIteratorPrototypeBuiltins.ArrayIteratorGetLengthSafeNode.class)
        private static final class Inlined extends ArrayIteratorPrototypeBuiltins.ArrayIteratorGetLengthSafeNode implements UnadoptableNode {

            private final InlineSupport.StateField state_0_;
            private final InlineSupport.ReferenceField<InteropLibrary> typedArray_typedArrayLengthNode__field1_;
            /**
             * Head of a linked list of per-receiver InteropLibrary entries used by the cached
             * foreign-array case.
             */
            private final InlineSupport.ReferenceField<ForeignArray0Data> foreignArray0_cache;
            private final TypedArrayLengthNode typedArray_typedArrayLengthNode_;
            private final InlinedBranchProfile typedArray_errorBranch_;

            private Inlined(InlineSupport.InlineTarget target) {
                assert target.getTargetClass().isAssignableFrom(ArrayIteratorPrototypeBuiltins.ArrayIteratorGetLengthSafeNode.class);
                // Bits 0-5 are six cases: array 0b1, typed array 0b10, undefined 0b100, cached
                // foreign 0b1000, uncached foreign 0b10000 and array-like 0b100000. Bits 6-12 go
                // to the typed-array length node and bit 13 to the error profile, for 14 bits.
                this.state_0_ = target.getState(0, 14);
                this.typedArray_typedArrayLengthNode__field1_ = target.getReference(1, InteropLibrary.class);
                this.foreignArray0_cache = target.getReference(2, ForeignArray0Data.class);
                this.typedArray_typedArrayLengthNode_ = TypedArrayLengthNodeGen.inline(InlineSupport.InlineTarget.create(TypedArrayLengthNode.class, state_0_.subUpdater(6, 7), typedArray_typedArrayLengthNode__field1_));
                this.typedArray_errorBranch_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, state_0_.subUpdater(13, 1)));
            }

            /**
             * Refuses the array-like case for any value that an inactive earlier case would take:
             * JS arrays, typed arrays, undefined, and foreign objects with array elements while
             * the uncached foreign case is off.
             */
            private boolean fallbackGuard_(int state_0, Node arg0Value, Object arg1Value) {
                if ((state_0 & 0b1) == 0 /* is-not-active array(JSArrayObject) */) {
                    if (arg1Value instanceof JSArrayObject) {
                        return false;
                    }
                }
                if ((state_0 & 0b10) == 0 /* is-not-active typedArray(JSTypedArrayObject) */) {
                    if (arg1Value instanceof JSTypedArrayObject) {
                        return false;
                    }
                }
                if ((state_0 & 0b100) == 0 /* is-not-active undefined(Object) */) {
                    if (JSGuards.isUndefined(arg1Value)) {
                        return false;
                    }
                }
                if ((state_0 & 0b10000) == 0 /* is-not-active foreignArray(Object) */) {
                    // The guard has no cached library at hand, so it asks the uncached library
                    // whether the value has array elements.
                    if (INTEROP_LIBRARY_.getUncached().hasArrayElements(arg1Value)) {
                        if (JSGuards.isForeignObject(arg1Value)) {
                            return false;
                        }
                    }
                }
                return true;
            }

            @ExplodeLoop
            @Override
            public long execute(Node arg0Value, Object arg1Value) {
                int state_0 = state_0_.get(arg0Value);
                // Mask 0b111111 covers all six cases; zero means nothing is specialized yet.
                if ((state_0 & 0b111111) != 0 /* is-active */) {
                    if ((state_0 & 0b1) != 0 /* is-active array(JSArrayObject) */) {
                        if (arg1Value instanceof JSArrayObject) {
                            JSArrayObject arg1Value_ = (JSArrayObject) arg1Value;
                            return ArrayIteratorPrototypeBuiltins.ArrayIteratorGetLengthSafeNode.doArray(arg1Value_);
                        }
                    }
                    if ((state_0 & 0b10) != 0 /* is-active typedArray(JSTypedArrayObject) */) {
                        if (arg1Value instanceof JSTypedArrayObject) {
                            JSTypedArrayObject arg1Value_ = (JSTypedArrayObject) arg1Value;
                            assert InlineSupport.validate(arg0Value, state_0_, typedArray_typedArrayLengthNode__field1_, state_0_);
                            return ArrayIteratorPrototypeBuiltins.ArrayIteratorGetLengthSafeNode.doTypedArray(arg0Value, arg1Value_, typedArray_typedArrayLengthNode_, typedArray_errorBranch_);
                        }
                    }
                    // Mask 0b111100 groups the four cases that take any Object, so a hit on a JS
                    // array or typed array never reaches these tests.
                    if ((state_0 & 0b111100) != 0 /* is-active undefined(Object) || foreignArray(Object) || arrayLike(Object) */) {
                        if ((state_0 & 0b100) != 0 /* is-active undefined(Object) */) {
                            if (JSGuards.isUndefined(arg1Value)) {
                                return ArrayIteratorPrototypeBuiltins.ArrayIteratorGetLengthSafeNode.doUndefined(arg1Value);
                            }
                        }
                        if ((state_0 & 0b1000) != 0 /* is-active foreignArray(Object) */) {
                            {
                                // Walks the cached entries from newest to oldest and uses the
                                // first whose library accepts this receiver and reports array
                                // elements on a foreign object.
                                ForeignArray0Data s3_ = foreignArray0_cache.get(arg0Value);
                                while (s3_ != null) {
                                    if (s3_.interop_.accepts(arg1Value)) {
                                        if (s3_.interop_.hasArrayElements(arg1Value)) {
                                            if (JSGuards.isForeignObject(arg1Value)) {
                                                return ArrayIteratorPrototypeBuiltins.ArrayIteratorGetLengthSafeNode.doForeignArray(arg1Value, s3_.interop_);
                                            }
                                        }
                                    }
                                    s3_ = s3_.next_;
                                }
                            }
                        }
                        if ((state_0 & 0b10000) != 0 /* is-active foreignArray(Object) */) {
                            {
                                // Sets the host as the current encapsulating node while the
                                // uncached library runs, so its work is attributed to this
                                // location; finally restores the previous node even if the call
                                // throws.
                                EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                                Node prev_ = encapsulating_.set(arg0Value);
                                try {
                                    InteropLibrary interop__ = INTEROP_LIBRARY_.getUncached();
                                    if (interop__.hasArrayElements(arg1Value)) {
                                        if (JSGuards.isForeignObject(arg1Value)) {
                                            // The actual length read goes through a boundary
                                            // method so that the uncached interop call is not
                                            // compiled into this path.
                                            return foreignArray1Boundary(state_0, arg0Value, arg1Value);
                                        }
                                    }
                                } finally {
                                    encapsulating_.set(prev_);
                                }
                            }
                        }
                        // After every specific case has missed, the array-like case runs only if
                        // the fallback guard confirms no inactive earlier case should own the
                        // value.
                        if ((state_0 & 0b100000) != 0 /* is-active arrayLike(Object) */) {
                            if (fallbackGuard_(state_0, arg0Value, arg1Value)) {
                                return ArrayIteratorPrototypeBuiltins.ArrayIteratorGetLengthSafeNode.doArrayLike(arg1Value);
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value, arg1Value);
            }

            /**
             * A TruffleBoundary keeps the uncached library call out of compiled code; it fetches
             * the uncached library again and ignores its state and node parameters.
             */
            @CompilerDirectives.TruffleBoundary
            private long foreignArray1Boundary(int state_0, Node arg0Value, Object arg1Value) {
                InteropLibrary interop__ = INTEROP_LIBRARY_.getUncached();
                return ArrayIteratorPrototypeBuiltins.ArrayIteratorGetLengthSafeNode.doForeignArray(arg1Value, interop__);
            }

            /**
             * Tries, in order, JS array, typed array, undefined, a cached foreign library, the
             * uncached foreign library and finally array-like, setting the matching bit each time.
             */
            private long executeAndSpecialize(Node arg0Value, Object arg1Value) {
                int state_0 = state_0_.get(arg0Value);
                if (arg1Value instanceof JSArrayObject) {
                    JSArrayObject arg1Value_ = (JSArrayObject) arg1Value;
                    state_0 |= 0b1 /* add-active array(JSArrayObject) */;
                    state_0_.set(arg0Value, state_0);
                    return ArrayIteratorPrototypeBuiltins.ArrayIteratorGetLengthSafeNode.doArray(arg1Value_);
                }
                if (arg1Value instanceof JSTypedArrayObject) {
                    JSTypedArrayObject arg1Value_ = (JSTypedArrayObject) arg1Value;
                    state_0 |= 0b10 /* add-active typedArray(JSTypedArrayObject) */;
                    state_0_.set(arg0Value, state_0);
                    assert InlineSupport.validate(arg0Value, state_0_, typedArray_typedArrayLengthNode__field1_, state_0_);
                    return ArrayIteratorPrototypeBuiltins.ArrayIteratorGetLengthSafeNode.doTypedArray(arg0Value, arg1Value_, typedArray_typedArrayLengthNode_, typedArray_errorBranch_);
                }
                if (JSGuards.isUndefined(arg1Value)) {
                    state_0 |= 0b100 /* add-active undefined(Object) */;
                    state_0_.set(arg0Value, state_0);
                    return ArrayIteratorPrototypeBuiltins.ArrayIteratorGetLengthSafeNode.doUndefined(arg1Value);
                }
                // The cached foreign case is tried only while the uncached one is inactive; once
                // the uncached case is on, foreign arrays never build new cache entries.
                if ((state_0 & 0b10000) == 0 /* is-not-active foreignArray(Object) */) {
                    // Retry loop: the body runs again only when the compare-and-set of the list
                    // head below fails.
                    while (true) {
                        ArrayIteratorGetLengthSafeNodeGen.ForeignArray0Data s3_;
                        int count3_ = 0;
                        // A volatile read of the head; s3_original is kept as the expected value
                        // for the compare-and-set.
                        s3_ = foreignArray0_cache.getVolatile(arg0Value);
                        ArrayIteratorGetLengthSafeNodeGen.ForeignArray0Data s3_original = s3_;
                        // Counts the entries that do not fit this receiver, stopping at the first
                        // that does.
                        while (s3_ != null) {
                            if (!s3_.interop_.accepts(arg1Value) || !(s3_.interop_.hasArrayElements(arg1Value)) || !(JSGuards.isForeignObject(arg1Value))) {
                                count3_++;
                                s3_ = s3_.next_;
                            } else {
                                break;
                            }
                        }
                        // No entry fits, so a library specialized for this receiver is created and
                        // inserted into the host node.
                        if (s3_ == null) {
                            InteropLibrary interop__ = arg0Value.insert(INTEROP_LIBRARY_.create(arg1Value));
                            if (interop__.hasArrayElements(arg1Value)) {
                                if (JSGuards.isForeignObject(arg1Value)) {
                                    // At most five entries are kept: with count3_ from 0 to 4 a
                                    // new one is added, while with count3_ equal to 5 s3_ stays
                                    // null and control falls through to the uncached case.
                                    if (count3_ < (5)) {
                                        // The new entry is prepended, its next_ pointing at the
                                        // head read above, and is adopted by the host.
                                        s3_ = arg0Value.insert(new ArrayIteratorGetLengthSafeNodeGen.ForeignArray0Data(s3_original));
                                        Objects.requireNonNull(s3_.insert(interop__), "A specialization cache returned a default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns the default value.");
                                        s3_.interop_ = interop__;
                                        // Publishes the new head only if no other thread changed
                                        // it since the read; otherwise the loop rescans the
                                        // updated list.
                                        if (!foreignArray0_cache.compareAndSet(arg0Value, s3_original, s3_)) {
                                            continue;
                                        }
                                        state_0 |= 0b1000 /* add-active foreignArray(Object) */;
                                        state_0_.set(arg0Value, state_0);
                                    }
                                }
                            }
                        }
                        // Either an existing entry matched or a new one was added; the state is
                        // written only if bit 3 was not already set, and the entry's library
                        // computes the length.
                        if (s3_ != null) {
                            {
                                int state_0_previous = state_0;
                                state_0 |= 0b1000 /* add-active foreignArray(Object) */;
                                if (state_0_previous != state_0) {
                                    state_0_.set(arg0Value, state_0);
                                }
                            }
                            return ArrayIteratorPrototypeBuiltins.ArrayIteratorGetLengthSafeNode.doForeignArray(arg1Value, s3_.interop_);
                        }
                        // No entry was usable (not a foreign array, or the list is full), so the
                        // loop ends and the uncached case is tried.
                        break;
                    }
                }
                {
                    // Reached when the cached case was skipped or could not take the value; the
                    // uncached library is then checked under the host's encapsulating node.
                    InteropLibrary interop__ = null;
                    EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                    Node prev_ = encapsulating_.set(arg0Value);
                    try {
                        interop__ = INTEROP_LIBRARY_.getUncached();
                        if (interop__.hasArrayElements(arg1Value)) {
                            if (JSGuards.isForeignObject(arg1Value)) {
                                // Switching to the uncached case drops the cached list, and the
                                // mask 0xfffffff7 clears bit 3 while 0b10000 is set. For example,
                                // state 0b1001 becomes 0b10001.
                                foreignArray0_cache.set(arg0Value, null);
                                state_0 = state_0 & 0xfffffff7 | 0b10000 /* add-active foreignArray(Object), remove-active foreignArray(Object) */;
                                state_0_.set(arg0Value, state_0);
                                return ArrayIteratorPrototypeBuiltins.ArrayIteratorGetLengthSafeNode.doForeignArray(arg1Value, interop__);
                            }
                        }
                    } finally {
                        encapsulating_.set(prev_);
                    }
                }
                // Any value none of the earlier cases took is read as a generic array-like object.
                state_0 |= 0b100000 /* add-active arrayLike(Object) */;
                state_0_.set(arg0Value, state_0);
                return ArrayIteratorPrototypeBuiltins.ArrayIteratorGetLengthSafeNode.doArrayLike(arg1Value);
            }

        }

        @DenyReplace
        @GeneratedBy(ArrayIteratorPrototypeBuiltins.ArrayIteratorGetLengthSafeNode.class)
        private static final class ForeignArray0Data extends Node implements DSLSupport.SpecializationDataNode {

            /**
             * The next older entry, or null at the end of the list.
             */
            @Node.Child ForeignArray0Data next_;
            /**
             * A library created for the receiver that first needed this entry; its accepts test
             * decides which later receivers reuse it.
             */
            @Node.Child InteropLibrary interop_;

            ForeignArray0Data(ForeignArray0Data next_) {
                this.next_ = next_;
            }

        }

    }

}
