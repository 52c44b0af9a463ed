/*
 * Builds the executable nodes behind the DataView prototype getters and the get and set methods.
 * Each node evaluates its argument children, picks a path from bits in a per-node state int, and
 * runs one of the inherited methods of the DataViewPrototypeBuiltins node class it extends. When
 * no active bit covers the input, execute drops to the interpreter, and executeAndSpecialize sets
 * the matching bit, creates and stores any cached child node, and runs the chosen method; later
 * calls stay on the fast path while that bit is set. The get and set nodes pack a boolean
 * conversion, a branch profile, a class profile and a buffer element accessor into the same state
 * int at fixed bit offsets, with their reference data held in named fields of the owning node. The
 * buffer element accessors are shared static instances that keep an 8-bit slice of that state in
 * the owning node and choose a heap, direct, interop or ByteBuffer path by buffer class, byte
 * order and whether a ByteBuffer is supplied.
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
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.UnadoptableNode;
import com.oracle.truffle.api.profiles.InlinedBranchProfile;
import com.oracle.truffle.api.profiles.InlinedExactClassProfile;
import com.oracle.truffle.js.builtins.DataViewPrototypeBuiltins.DataViewGetNode;
import com.oracle.truffle.js.builtins.DataViewPrototypeBuiltins.DataViewGetterNode;
import com.oracle.truffle.js.builtins.DataViewPrototypeBuiltins.DataViewPrototype;
import com.oracle.truffle.js.builtins.DataViewPrototypeBuiltins.DataViewSetNode;
import com.oracle.truffle.js.nodes.JavaScriptNode;
import com.oracle.truffle.js.nodes.array.GetViewByteLengthNode;
import com.oracle.truffle.js.nodes.cast.JSToBooleanNode;
import com.oracle.truffle.js.nodes.cast.JSToBooleanNodeGen;
import com.oracle.truffle.js.nodes.cast.JSToIndexNode;
import com.oracle.truffle.js.nodes.function.JSBuiltin;
import com.oracle.truffle.js.runtime.JSContext;
import com.oracle.truffle.js.runtime.array.TypedArrayFactory;
import com.oracle.truffle.js.runtime.builtins.JSArrayBufferObject;
import com.oracle.truffle.js.runtime.builtins.JSDataView;
import com.oracle.truffle.js.runtime.builtins.JSDataViewObject;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.nio.ByteBuffer;
import java.util.Objects;

/**
 * Holds one node class per DataView builtin shape (getter, get, set); the constructors are
 * private, so nodes are obtained only through the static create methods.
 */
@GeneratedBy(DataViewPrototypeBuiltins.class)
public final class DataViewPrototypeBuiltinsFactory {

    /**
     * Resolved once and shared by both buffer element accessors, which each create a dispatched
     * InteropLibrary from it the first time an interop-backed buffer is seen.
     */
    private static final LibraryFactory<InteropLibrary> INTEROP_LIBRARY_ = LibraryFactory.resolve(InteropLibrary.class);

    /**
     * Node for the DataView property getters: one receiver child and two possible paths, a real
     * JSDataViewObject receiver or a receiver that fails the JSDataView check.
     */
    @GeneratedBy(DataViewGetterNode.class)
    public static final class DataViewGetterNodeGen extends DataViewGetterNode {

        /**
         * Looks up the field named "state_0_" reflectively, so renaming that field breaks class
         * initialization; the inlined branch profile below reads and writes through this updater.
         */
        private static final InlineSupport.StateField STATE_0_DataViewGetterNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * The error branch profile owns a single bit at offset 2 of state_0_, just above the two
         * path bits 0b1 and 0b10, so setting it never disturbs path selection.
         */
        private static final InlinedBranchProfile INLINED_DATA_VIEW_ERROR_BRANCH_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, STATE_0_DataViewGetterNode_UPDATER.subUpdater(2, 1)));

        /**
         * Evaluated on every execute to obtain the receiver; it is the only child of this node.
         */
        @Child private JavaScriptNode dataViewNode;

        /**
         * Bit 0b1 means the data view path is active, 0b10 the incompatible receiver path, bit 2
         * belongs to the branch profile; compiled code treats the value as a constant, so any
         * change must come with invalidation.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        /**
         * Stays null until the first JSDataViewObject receiver; the fast path checks for null
         * before using it because the field and the state bit are written separately.
         */
        @Child private GetViewByteLengthNode getViewByteLengthNode_;

        /**
         * A missing or empty arguments array leaves the receiver child null rather than throwing
         * here.
         */
        private DataViewGetterNodeGen(JSContext context, JSBuiltin builtin, DataViewPrototype getter, JavaScriptNode[] arguments) {
            super(context, builtin, getter);
            this.dataViewNode = arguments != null && 0 < arguments.length ? arguments[0] : null;
        }

        @Override
        public JavaScriptNode[] getArguments() {
            // Returns a fresh array in the same order the constructor read the arguments.
            return new JavaScriptNode[]{dataViewNode};
        }

        @HostCompilerDirectives.InliningRoot
        @Override
        public Object execute(VirtualFrame frameValue) {
            // State is read once before the child runs so both path checks test the same snapshot.
            int state_0 = state_0_;
            Object dataViewNodeValue_ = this.dataViewNode.execute(frameValue);
            // With neither path bit set (state 0, a new node) this skips straight to
            // specialization.
            if ((state_0 & 0b11) != 0) {
                if ((state_0 & 0b1) != 0 && dataViewNodeValue_ instanceof JSDataViewObject) {
                    JSDataViewObject dataViewNodeValue__ = (JSDataViewObject) dataViewNodeValue_;
                    GetViewByteLengthNode getViewByteLengthNode__ = this.getViewByteLengthNode_;
                    // A set state bit with a still-null cache field can only be seen by a racing
                    // reader; falling through to specialization handles it.
                    if (getViewByteLengthNode__ != null) {
                        return doDataView(dataViewNodeValue__, getViewByteLengthNode__, INLINED_DATA_VIEW_ERROR_BRANCH_);
                    }
                }
                // Receivers that pass isJSDataView but are not JSDataViewObject instances match
                // neither guard and fall through.
                if ((state_0 & 0b10) != 0 && !JSDataView.isJSDataView(dataViewNodeValue_)) {
                    return doIncompatibleReceiver(dataViewNodeValue_);
                }
            }
            // Leaves compiled code and invalidates it because the state about to change was
            // treated as constant there.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(dataViewNodeValue_);
        }

        /**
         * Re-reads the state and tests the same guards in the same order as execute, so a receiver
         * always enables the first path it matches.
         */
        private Object executeAndSpecialize(Object dataViewNodeValue_) {
            int state_0 = state_0_;
            if (dataViewNodeValue_ instanceof JSDataViewObject) {
                JSDataViewObject dataViewNodeValue__ = (JSDataViewObject) dataViewNodeValue_;
                // insert adopts the new node as a child of this one before it is used.
                GetViewByteLengthNode getViewByteLengthNode__ = this.insert((GetViewByteLengthNode.create()));
                Objects.requireNonNull(getViewByteLengthNode__, "A specialization cache returned a default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns the default value.");
                // Orders the writes that build the child before the write that publishes it, so a
                // thread seeing the non-null field also sees a fully built node.
                VarHandle.storeStoreFence();
                this.getViewByteLengthNode_ = getViewByteLengthNode__;
                // The state bit is set only after the cache field, so a fast path that sees the
                // bit normally finds the cache present.
                this.state_0_ = state_0 = state_0 | 0b1;
                return doDataView(dataViewNodeValue__, getViewByteLengthNode__, INLINED_DATA_VIEW_ERROR_BRANCH_);
            }
            if (!JSDataView.isJSDataView(dataViewNodeValue_)) {
                this.state_0_ = state_0 = state_0 | 0b10;
                return doIncompatibleReceiver(dataViewNodeValue_);
            }
            // Reached only when the receiver is not a JSDataViewObject yet passes isJSDataView, a
            // case neither path accepts.
            throw new UnsupportedSpecializationException(this, new Node[]{this.dataViewNode}, dataViewNodeValue_);
        }

        /**
         * Always returns a new node; the NeverDefault marker tells callers the result is never
         * null.
         */
        @NeverDefault
        public static DataViewGetterNode create(JSContext context, JSBuiltin builtin, DataViewPrototype getter, JavaScriptNode[] arguments) {
            return new DataViewGetterNodeGen(context, builtin, getter, arguments);
        }

    }

    /**
     * Node for the get methods, which read a typed element at an offset with a chosen byte order;
     * the TypedArrayFactory passed to the superclass fixes the element type for the instance.
     */
    @GeneratedBy(DataViewGetNode.class)
    public static final class DataViewGetNodeGen extends DataViewGetNode {

        /**
         * All inlined helpers below share this one updater, each taking a disjoint bit range of
         * state_0_.
         */
        private static final InlineSupport.StateField STATE_0_DataViewGetNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * The boolean conversion takes 15 bits starting at offset 2 (bits 2 to 16) and keeps its
         * node reference in dataView_toBooleanNode__field1_, found by that exact name.
         */
        private static final JSToBooleanNode INLINED_DATA_VIEW_TO_BOOLEAN_NODE_ = JSToBooleanNodeGen.inline(InlineSupport.InlineTarget.create(JSToBooleanNode.class, STATE_0_DataViewGetNode_UPDATER.subUpdater(2, 15), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "dataView_toBooleanNode__field1_", Node.class)));
        /**
         * The error branch profile uses bit 17, right after the 15 bits of the boolean conversion.
         */
        private static final InlinedBranchProfile INLINED_DATA_VIEW_ERROR_BRANCH_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, STATE_0_DataViewGetNode_UPDATER.subUpdater(17, 1)));
        /**
         * The exact class profile uses bits 18 and 19 and stores the profiled class in
         * dataView_bufferTypeProfile__field1_.
         */
        private static final InlinedExactClassProfile INLINED_DATA_VIEW_BUFFER_TYPE_PROFILE_ = InlinedExactClassProfile.inline(InlineSupport.InlineTarget.create(InlinedExactClassProfile.class, STATE_0_DataViewGetNode_UPDATER.subUpdater(18, 2), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "dataView_bufferTypeProfile__field1_", Class.class)));
        /**
         * The element reader gets bits 20 to 27, which matches the 8 state bits it declares as
         * required; with the two path bits the int uses 28 of its 32 bits.
         */
        private static final GetBufferElementNode INLINED_DATA_VIEW_GET_BUFFER_ELEMENT_ = GetBufferElementNodeGen.inline(InlineSupport.InlineTarget.create(GetBufferElementNode.class, STATE_0_DataViewGetNode_UPDATER.subUpdater(20, 8), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "dataView_getBufferElement__field1_", InteropLibrary.class)));

        /**
         * Receiver child, first argument.
         */
        @Child private JavaScriptNode dataViewNode;
        /**
         * Offset child, second argument; its raw value is handed to the data view method together
         * with the cached index conversion node.
         */
        @Child private JavaScriptNode offsetNode;
        /**
         * Byte order child, third argument; its raw value is passed on together with the inlined
         * boolean conversion.
         */
        @Child private JavaScriptNode littleEndianNode;

        /**
         * Bits 0 and 1 select the data view or incompatible receiver path; bits 2 to 27 belong to
         * the inlined helpers laid out above.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;

        /**
         * Created together with getViewByteLengthNode_ on the first JSDataViewObject receiver;
         * both must be non-null for the fast path.
         */
        @Child private JSToIndexNode toIndexNode_;
        /**
         * Backing storage for the inlined boolean conversion, written only through its
         * ReferenceField.
         */
        @Child @InlineSupport.UnsafeAccessedField private Node dataView_toBooleanNode__field1_;

        /**
         * Backing storage for the class profile; compilation-final so the profiled class folds
         * into compiled code.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private Class<?> dataView_bufferTypeProfile__field1_;
        @Child private GetViewByteLengthNode getViewByteLengthNode_;
        /**
         * Backing storage for the element reader's InteropLibrary, filled on the first
         * interop-backed buffer.
         */
        @Child @InlineSupport.UnsafeAccessedField private InteropLibrary dataView_getBufferElement__field1_;

        /**
         * Children are read by position, so a short arguments array leaves the later children
         * null.
         */
        private DataViewGetNodeGen(JSContext context, JSBuiltin builtin, TypedArrayFactory factory, JavaScriptNode[] arguments) {
            super(context, builtin, factory);
            this.dataViewNode = arguments != null && 0 < arguments.length ? arguments[0] : null;
            this.offsetNode = arguments != null && 1 < arguments.length ? arguments[1] : null;
            this.littleEndianNode = arguments != null && 2 < arguments.length ? arguments[2] : null;
        }

        @Override
        public JavaScriptNode[] getArguments() {
            return new JavaScriptNode[]{dataViewNode, offsetNode, littleEndianNode};
        }

        @HostCompilerDirectives.InliningRoot
        @Override
        public Object execute(VirtualFrame frameValue) {
            // The snapshot is taken before the children run so the checks below use one consistent
            // state.
            int state_0 = state_0_;
            // All three children are evaluated in argument order before any path test.
            Object dataViewNodeValue_ = this.dataViewNode.execute(frameValue);
            Object offsetNodeValue_ = this.offsetNode.execute(frameValue);
            Object littleEndianNodeValue_ = this.littleEndianNode.execute(frameValue);
            // Only bits 0 and 1 are tested here; the helper bits above them do not decide the
            // path.
            if ((state_0 & 0b11) != 0) {
                if ((state_0 & 0b1) != 0 && dataViewNodeValue_ instanceof JSDataViewObject) {
                    JSDataViewObject dataViewNodeValue__ = (JSDataViewObject) dataViewNodeValue_;
                    JSToIndexNode toIndexNode__ = this.toIndexNode_;
                    // Both cached nodes are checked because each field is published on its own,
                    // and a racing reader may see one before the other.
                    if (toIndexNode__ != null) {
                        GetViewByteLengthNode getViewByteLengthNode__ = this.getViewByteLengthNode_;
                        if (getViewByteLengthNode__ != null) {
                            return doDataView(dataViewNodeValue__, offsetNodeValue_, littleEndianNodeValue_, toIndexNode__, INLINED_DATA_VIEW_TO_BOOLEAN_NODE_, INLINED_DATA_VIEW_ERROR_BRANCH_, INLINED_DATA_VIEW_BUFFER_TYPE_PROFILE_, getViewByteLengthNode__, INLINED_DATA_VIEW_GET_BUFFER_ELEMENT_);
                        }
                    }
                }
                // The incompatible path gets the unconverted offset and byte order values as they
                // came from the children.
                if ((state_0 & 0b10) != 0 && !JSDataView.isJSDataView(dataViewNodeValue_)) {
                    return doIncompatibleReceiver(dataViewNodeValue_, offsetNodeValue_, littleEndianNodeValue_);
                }
            }
            // Switches to the interpreter and invalidates before changing compilation-final state.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(dataViewNodeValue_, offsetNodeValue_, littleEndianNodeValue_);
        }

        /**
         * Creates the cached nodes in a fixed order (index conversion, then byte length) and
         * publishes each behind its own fence before setting bit 0b1.
         */
        private Object executeAndSpecialize(Object dataViewNodeValue_, Object offsetNodeValue_, Object littleEndianNodeValue_) {
            int state_0 = state_0_;
            if (dataViewNodeValue_ instanceof JSDataViewObject) {
                JSDataViewObject dataViewNodeValue__ = (JSDataViewObject) dataViewNodeValue_;
                // Inserted so the new node is adopted under this node before first use.
                JSToIndexNode toIndexNode__ = this.insert((JSToIndexNode.create()));
                Objects.requireNonNull(toIndexNode__, "A specialization cache returned a default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns the default value.");
                // Publishes toIndexNode_ only after it is fully built.
                VarHandle.storeStoreFence();
                this.toIndexNode_ = toIndexNode__;
                GetViewByteLengthNode getViewByteLengthNode__ = this.insert((GetViewByteLengthNode.create()));
                Objects.requireNonNull(getViewByteLengthNode__, "A specialization cache returned a default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns the default value.");
                VarHandle.storeStoreFence();
                this.getViewByteLengthNode_ = getViewByteLengthNode__;
                // Setting the bit last keeps the fast path from seeing an active path before both
                // cached fields are written.
                this.state_0_ = state_0 = state_0 | 0b1;
                return doDataView(dataViewNodeValue__, offsetNodeValue_, littleEndianNodeValue_, toIndexNode__, INLINED_DATA_VIEW_TO_BOOLEAN_NODE_, INLINED_DATA_VIEW_ERROR_BRANCH_, INLINED_DATA_VIEW_BUFFER_TYPE_PROFILE_, getViewByteLengthNode__, INLINED_DATA_VIEW_GET_BUFFER_ELEMENT_);
            }
            // Any value outside the JSDataView check takes this path; its bit stays set alongside
            // 0b1 if both kinds of receiver occur.
            if (!JSDataView.isJSDataView(dataViewNodeValue_)) {
                this.state_0_ = state_0 = state_0 | 0b10;
                return doIncompatibleReceiver(dataViewNodeValue_, offsetNodeValue_, littleEndianNodeValue_);
            }
            // Reached only for a value that is not a JSDataViewObject but passes isJSDataView.
            throw new UnsupportedSpecializationException(this, new Node[]{this.dataViewNode, this.offsetNode, this.littleEndianNode}, dataViewNodeValue_, offsetNodeValue_, littleEndianNodeValue_);
        }

        /**
         * Always builds a new node instance.
         */
        @NeverDefault
        public static DataViewGetNode create(JSContext context, JSBuiltin builtin, TypedArrayFactory factory, JavaScriptNode[] arguments) {
            return new DataViewGetNodeGen(context, builtin, factory, arguments);
        }

        /**
         * Supplies the inline factory for the element reader, the read half of the buffer access
         * used by doDataView.
         */
        @GeneratedBy(GetBufferElementNode.class)
        public static final class GetBufferElementNodeGen {

            /**
             * The target must offer an 8-bit state slice first and an InteropLibrary reference
             * second; the caller above passes exactly that pair.
             */
            @NeverDefault
            public static GetBufferElementNode inline(@InlineSupport.RequiredFields({@InlineSupport.RequiredField(bits = 8, value = InlineSupport.StateField.class), @InlineSupport.RequiredField(type = InteropLibrary.class, value = InlineSupport.ReferenceField.class)}) InlineSupport.InlineTarget target) {
                return new Inlined(target);
            }

            /**
             * One shared instance serves every owning node, so it keeps no per-node data itself;
             * it reads and writes state through inliningTarget, and it may not be replaced or
             * adopted.
             */
            @GeneratedBy(GetBufferElementNode.class)
            @DenyReplace
            private static final class Inlined extends GetBufferElementNode implements UnadoptableNode {

                /**
                 * An accessor into the owner's state int; bits 0b1 to 0b10000000 mark the eight
                 * read paths in the order they are checked.
                 */
                private final InlineSupport.StateField state_0_;
                /**
                 * An accessor into the owner's InteropLibrary field, shared by the little-endian
                 * and big-endian interop paths.
                 */
                private final InlineSupport.ReferenceField<InteropLibrary> interop;

                private Inlined(InlineSupport.InlineTarget target) {
                    assert target.getTargetClass().isAssignableFrom(GetBufferElementNode.class);
                    // Index 0 is the 8-bit state slice; the accessor shifts reads and writes, so
                    // 0b1 here lands on bit 20 of the owner's state.
                    this.state_0_ = target.getState(0, 8);
                    // Index 1 is the reference field listed second in the required fields.
                    this.interop = target.getReference(1, InteropLibrary.class);
                }

                /**
                 * Checks paths in a fixed order: heap, direct, interop, then ByteBuffer; the first
                 * three require a null dataViewBuffer, the last a non-null one.
                 */
                @Override
                public Object execute(Node inliningTarget, JSArrayBufferObject buffer, int offset, boolean littleEndian, TypedArrayFactory factory, ByteBuffer dataViewBuffer) {
                    // Every read goes through inliningTarget because this instance is shared
                    // across owners.
                    int state_0 = this.state_0_.get(inliningTarget);
                    // State 0 means nothing has been specialized yet, so the call goes straight to
                    // specialization.
                    if (state_0 != 0) {
                        // Tests both heap bits together so a buffer that is not a heap buffer
                        // skips the class check whenever neither heap path is active.
                        if ((state_0 & 0b11) != 0 && buffer instanceof JSArrayBufferObject.Heap) {
                            JSArrayBufferObject.Heap bufferCast = (JSArrayBufferObject.Heap) buffer;
                            // Example: a heap buffer read little-endian with no ByteBuffer, once
                            // state has bit 0b1, returns here without touching the interop field.
                            if ((state_0 & 0b1) != 0 && littleEndian && dataViewBuffer == null) {
                                return doHeapArrayBufferLE(bufferCast, offset, littleEndian, factory, dataViewBuffer);
                            }
                            if ((state_0 & 0b10) != 0 && !littleEndian && dataViewBuffer == null) {
                                return doHeapArrayBufferBE(bufferCast, offset, littleEndian, factory, dataViewBuffer);
                            }
                        }
                        // Direct and shared buffers both go through DirectBase, using bits 0b100
                        // and 0b1000.
                        if ((state_0 & 0b1100) != 0 && buffer instanceof JSArrayBufferObject.DirectBase) {
                            JSArrayBufferObject.DirectBase bufferCast = (JSArrayBufferObject.DirectBase) buffer;
                            if ((state_0 & 0b100) != 0 && littleEndian && dataViewBuffer == null) {
                                return doDirectOrSharedArrayBufferLE(bufferCast, offset, littleEndian, factory, dataViewBuffer);
                            }
                            if ((state_0 & 0b1000) != 0 && !littleEndian && dataViewBuffer == null) {
                                return doDirectOrSharedArrayBufferBE(bufferCast, offset, littleEndian, factory, dataViewBuffer);
                            }
                        }
                        if ((state_0 & 0b110000) != 0 && buffer instanceof JSArrayBufferObject.Interop) {
                            JSArrayBufferObject.Interop bufferCast = (JSArrayBufferObject.Interop) buffer;
                            // The interop field is rechecked for null on each use, as the bit and
                            // the field are written separately.
                            if ((state_0 & 0b10000) != 0) {
                                InteropLibrary interopCast = this.interop.get(inliningTarget);
                                if (interopCast != null && littleEndian && dataViewBuffer == null) {
                                    return doInteropBufferLE(bufferCast, offset, littleEndian, factory, dataViewBuffer, interopCast);
                                }
                            }
                            if ((state_0 & 0b100000) != 0) {
                                InteropLibrary interopCast = this.interop.get(inliningTarget);
                                if (interopCast != null && !littleEndian && dataViewBuffer == null) {
                                    return doInteropBufferBE(bufferCast, offset, littleEndian, factory, dataViewBuffer, interopCast);
                                }
                            }
                        }
                        // The ByteBuffer paths do not test the buffer class, so any buffer kind
                        // reaches them when dataViewBuffer is non-null.
                        if ((state_0 & 0b11000000) != 0) {
                            // Example: a heap buffer with a non-null dataViewBuffer fails both
                            // heap guards above and is served here once bit 0b1000000 is set.
                            if ((state_0 & 0b1000000) != 0 && littleEndian && dataViewBuffer != null) {
                                return doByteBufferLE(buffer, offset, littleEndian, factory, dataViewBuffer);
                            }
                            if ((state_0 & 0b10000000) != 0 && !littleEndian && dataViewBuffer != null) {
                                return doByteBufferBE(buffer, offset, littleEndian, factory, dataViewBuffer);
                            }
                        }
                    }
                    // Invalidates compiled code before the owner's state is changed.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    return executeAndSpecialize(inliningTarget, buffer, offset, littleEndian, factory, dataViewBuffer);
                }

                /**
                 * Mirrors the checks in execute, setting the bit for the first guard that matches
                 * and running that method in the same call.
                 */
                private Object executeAndSpecialize(Node inliningTarget, JSArrayBufferObject buffer, int offset, boolean littleEndian, TypedArrayFactory factory, ByteBuffer dataViewBuffer) {
                    int state_0 = this.state_0_.get(inliningTarget);
                    // Heap buffers with a non-null dataViewBuffer fall through this block to the
                    // ByteBuffer checks.
                    if (buffer instanceof JSArrayBufferObject.Heap) {
                        JSArrayBufferObject.Heap bufferCast1 = (JSArrayBufferObject.Heap) buffer;
                        if (littleEndian && dataViewBuffer == null) {
                            // Sets bit 0b1; any bits set earlier are kept, so both byte orders can
                            // be active at once (state 0b11).
                            this.state_0_.set(inliningTarget, state_0 = state_0 | 0b1);
                            return doHeapArrayBufferLE(bufferCast1, offset, littleEndian, factory, dataViewBuffer);
                        }
                        if (!littleEndian && dataViewBuffer == null) {
                            this.state_0_.set(inliningTarget, state_0 = state_0 | 0b10);
                            return doHeapArrayBufferBE(bufferCast1, offset, littleEndian, factory, dataViewBuffer);
                        }
                    }
                    if (buffer instanceof JSArrayBufferObject.DirectBase) {
                        JSArrayBufferObject.DirectBase bufferCast1 = (JSArrayBufferObject.DirectBase) buffer;
                        if (littleEndian && dataViewBuffer == null) {
                            this.state_0_.set(inliningTarget, state_0 = state_0 | 0b100);
                            return doDirectOrSharedArrayBufferLE(bufferCast1, offset, littleEndian, factory, dataViewBuffer);
                        }
                        if (!littleEndian && dataViewBuffer == null) {
                            this.state_0_.set(inliningTarget, state_0 = state_0 | 0b1000);
                            return doDirectOrSharedArrayBufferBE(bufferCast1, offset, littleEndian, factory, dataViewBuffer);
                        }
                    }
                    // Only the interop paths need a cached library, and both byte orders share one
                    // field.
                    if (buffer instanceof JSArrayBufferObject.Interop) {
                        JSArrayBufferObject.Interop bufferCast1 = (JSArrayBufferObject.Interop) buffer;
                        if (littleEndian && dataViewBuffer == null) {
                            InteropLibrary interopCast1;
                            // Reuses a library created by the other byte order's path when there
                            // is one.
                            interopCast1 = this.interop.get(inliningTarget);
                            if (interopCast1 != null) {
                            } else {
                                // Creates a dispatched library with a limit of five and adopts it
                                // under the owning node, not under this shared instance.
                                interopCast1 = (inliningTarget.insert(INTEROP_LIBRARY_.createDispatched(5)));
                                if (interopCast1 == null) {
                                    throw new IllegalStateException("A specialization returned a default value for a cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                }
                            }
                            // Writes the field only while it is still null, so an existing library
                            // is never replaced.
                            if (this.interop.get(inliningTarget) == null) {
                                // Publishes the new library only after it is fully built.
                                VarHandle.storeStoreFence();
                                this.interop.set(inliningTarget, interopCast1);
                            }
                            // The state bit follows the field write, matching the null check done
                            // in execute.
                            this.state_0_.set(inliningTarget, state_0 = state_0 | 0b10000);
                            return doInteropBufferLE(bufferCast1, offset, littleEndian, factory, dataViewBuffer, interopCast1);
                        }
                        // The big-endian interop path repeats the same library lookup and
                        // creation, setting bit 0b100000 instead.
                        if (!littleEndian && dataViewBuffer == null) {
                            InteropLibrary interopCast1;
                            interopCast1 = this.interop.get(inliningTarget);
                            if (interopCast1 != null) {
                            } else {
                                interopCast1 = (inliningTarget.insert(INTEROP_LIBRARY_.createDispatched(5)));
                                if (interopCast1 == null) {
                                    throw new IllegalStateException("A specialization returned a default value for a cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                }
                            }
                            if (this.interop.get(inliningTarget) == null) {
                                VarHandle.storeStoreFence();
                                this.interop.set(inliningTarget, interopCast1);
                            }
                            this.state_0_.set(inliningTarget, state_0 = state_0 | 0b100000);
                            return doInteropBufferBE(bufferCast1, offset, littleEndian, factory, dataViewBuffer, interopCast1);
                        }
                    }
                    // Every buffer kind reaches this point when dataViewBuffer is non-null,
                    // because each earlier block required it to be null.
                    if (littleEndian && dataViewBuffer != null) {
                        this.state_0_.set(inliningTarget, state_0 = state_0 | 0b1000000);
                        return doByteBufferLE(buffer, offset, littleEndian, factory, dataViewBuffer);
                    }
                    if (!littleEndian && dataViewBuffer != null) {
                        this.state_0_.set(inliningTarget, state_0 = state_0 | 0b10000000);
                        return doByteBufferBE(buffer, offset, littleEndian, factory, dataViewBuffer);
                    }
                    // Reached when dataViewBuffer is null and the buffer is not a Heap, DirectBase
                    // or Interop instance, for example a null buffer.
                    throw new UnsupportedSpecializationException(this, null, inliningTarget, buffer, offset, littleEndian, factory, dataViewBuffer);
                }

            }
        }
    }

    /**
     * Node for the set methods, which write a value at an offset with a chosen byte order; its
     * layout matches the get node, with one more child for the value.
     */
    @GeneratedBy(DataViewSetNode.class)
    public static final class DataViewSetNodeGen extends DataViewSetNode {

        /**
         * Resolves the "state_0_" field of this class, so the name must not change.
         */
        private static final InlineSupport.StateField STATE_0_DataViewSetNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * The boolean conversion for the byte order flag occupies bits 2 to 16, as in the get
         * node.
         */
        private static final JSToBooleanNode INLINED_DATA_VIEW_TO_BOOLEAN_NODE_ = JSToBooleanNodeGen.inline(InlineSupport.InlineTarget.create(JSToBooleanNode.class, STATE_0_DataViewSetNode_UPDATER.subUpdater(2, 15), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "dataView_toBooleanNode__field1_", Node.class)));
        private static final InlinedBranchProfile INLINED_DATA_VIEW_ERROR_BRANCH_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, STATE_0_DataViewSetNode_UPDATER.subUpdater(17, 1)));
        /**
         * Bits 18 and 19 hold the class profile's state; the class itself lives in
         * dataView_bufferTypeProfile__field1_.
         */
        private static final InlinedExactClassProfile INLINED_DATA_VIEW_BUFFER_TYPE_PROFILE_ = InlinedExactClassProfile.inline(InlineSupport.InlineTarget.create(InlinedExactClassProfile.class, STATE_0_DataViewSetNode_UPDATER.subUpdater(18, 2), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "dataView_bufferTypeProfile__field1_", Class.class)));
        /**
         * The element writer takes bits 20 to 27 and the InteropLibrary field named
         * dataView_setBufferElement__field1_.
         */
        private static final SetBufferElementNode INLINED_DATA_VIEW_SET_BUFFER_ELEMENT_ = SetBufferElementNodeGen.inline(InlineSupport.InlineTarget.create(SetBufferElementNode.class, STATE_0_DataViewSetNode_UPDATER.subUpdater(20, 8), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "dataView_setBufferElement__field1_", InteropLibrary.class)));

        /**
         * Receiver child, first argument.
         */
        @Child private JavaScriptNode dataViewNode;
        @Child private JavaScriptNode offsetNode;
        /**
         * Value child, third argument, between the offset and the byte order flag.
         */
        @Child private JavaScriptNode valueNode;
        /**
         * Byte order child, fourth argument.
         */
        @Child private JavaScriptNode littleEndianNode;

        /**
         * Bits 0 and 1 pick the path; the higher bits belong to the inlined helpers declared
         * above.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;

        @Child private JSToIndexNode toIndexNode_;
        @Child @InlineSupport.UnsafeAccessedField private Node dataView_toBooleanNode__field1_;

        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private Class<?> dataView_bufferTypeProfile__field1_;
        @Child private GetViewByteLengthNode getViewByteLengthNode_;
        /**
         * Holds the writer's InteropLibrary once an interop-backed buffer has been written.
         */
        @Child @InlineSupport.UnsafeAccessedField private InteropLibrary dataView_setBufferElement__field1_;

        /**
         * Children are assigned by position; a short arguments array leaves the later ones null.
         */
        private DataViewSetNodeGen(JSContext context, JSBuiltin builtin, TypedArrayFactory factory, JavaScriptNode[] arguments) {
            super(context, builtin, factory);
            this.dataViewNode = arguments != null && 0 < arguments.length ? arguments[0] : null;
            this.offsetNode = arguments != null && 1 < arguments.length ? arguments[1] : null;
            this.valueNode = arguments != null && 2 < arguments.length ? arguments[2] : null;
            this.littleEndianNode = arguments != null && 3 < arguments.length ? arguments[3] : null;
        }

        @Override
        public JavaScriptNode[] getArguments() {
            return new JavaScriptNode[]{dataViewNode, offsetNode, valueNode, littleEndianNode};
        }

        @HostCompilerDirectives.InliningRoot
        @Override
        public Object execute(VirtualFrame frameValue) {
            // The state is read before the four children run, in argument order.
            int state_0 = state_0_;
            Object dataViewNodeValue_ = this.dataViewNode.execute(frameValue);
            Object offsetNodeValue_ = this.offsetNode.execute(frameValue);
            Object valueNodeValue_ = this.valueNode.execute(frameValue);
            Object littleEndianNodeValue_ = this.littleEndianNode.execute(frameValue);
            // Same two-bit path test as the get node; the value is passed on unconverted.
            if ((state_0 & 0b11) != 0) {
                if ((state_0 & 0b1) != 0 && dataViewNodeValue_ instanceof JSDataViewObject) {
                    JSDataViewObject dataViewNodeValue__ = (JSDataViewObject) dataViewNodeValue_;
                    JSToIndexNode toIndexNode__ = this.toIndexNode_;
                    if (toIndexNode__ != null) {
                        GetViewByteLengthNode getViewByteLengthNode__ = this.getViewByteLengthNode_;
                        // Both cached nodes must be visible before the fast path uses them.
                        if (getViewByteLengthNode__ != null) {
                            return doDataView(dataViewNodeValue__, offsetNodeValue_, valueNodeValue_, littleEndianNodeValue_, toIndexNode__, INLINED_DATA_VIEW_TO_BOOLEAN_NODE_, INLINED_DATA_VIEW_ERROR_BRANCH_, INLINED_DATA_VIEW_BUFFER_TYPE_PROFILE_, getViewByteLengthNode__, INLINED_DATA_VIEW_SET_BUFFER_ELEMENT_);
                        }
                    }
                }
                if ((state_0 & 0b10) != 0 && !JSDataView.isJSDataView(dataViewNodeValue_)) {
                    return doIncompatibleReceiver(dataViewNodeValue_, offsetNodeValue_, valueNodeValue_, littleEndianNodeValue_);
                }
            }
            // Invalidates compiled code before the state changes.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(dataViewNodeValue_, offsetNodeValue_, valueNodeValue_, littleEndianNodeValue_);
        }

        /**
         * Follows the same publish order as the get node: index conversion, byte length, then the
         * state bit.
         */
        private Object executeAndSpecialize(Object dataViewNodeValue_, Object offsetNodeValue_, Object valueNodeValue_, Object littleEndianNodeValue_) {
            int state_0 = state_0_;
            if (dataViewNodeValue_ instanceof JSDataViewObject) {
                JSDataViewObject dataViewNodeValue__ = (JSDataViewObject) dataViewNodeValue_;
                // Adopts a new index conversion node under this node.
                JSToIndexNode toIndexNode__ = this.insert((JSToIndexNode.create()));
                Objects.requireNonNull(toIndexNode__, "A specialization cache returned a default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns the default value.");
                VarHandle.storeStoreFence();
                this.toIndexNode_ = toIndexNode__;
                GetViewByteLengthNode getViewByteLengthNode__ = this.insert((GetViewByteLengthNode.create()));
                Objects.requireNonNull(getViewByteLengthNode__, "A specialization cache returned a default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns the default value.");
                VarHandle.storeStoreFence();
                this.getViewByteLengthNode_ = getViewByteLengthNode__;
                // Sets bit 0b1 after both cached fields are written.
                this.state_0_ = state_0 = state_0 | 0b1;
                return doDataView(dataViewNodeValue__, offsetNodeValue_, valueNodeValue_, littleEndianNodeValue_, toIndexNode__, INLINED_DATA_VIEW_TO_BOOLEAN_NODE_, INLINED_DATA_VIEW_ERROR_BRANCH_, INLINED_DATA_VIEW_BUFFER_TYPE_PROFILE_, getViewByteLengthNode__, INLINED_DATA_VIEW_SET_BUFFER_ELEMENT_);
            }
            // Receivers outside the JSDataView check take the incompatible path and set bit 0b10.
            if (!JSDataView.isJSDataView(dataViewNodeValue_)) {
                this.state_0_ = state_0 = state_0 | 0b10;
                return doIncompatibleReceiver(dataViewNodeValue_, offsetNodeValue_, valueNodeValue_, littleEndianNodeValue_);
            }
            // Only a non-JSDataViewObject receiver that still passes isJSDataView ends up here.
            throw new UnsupportedSpecializationException(this, new Node[]{this.dataViewNode, this.offsetNode, this.valueNode, this.littleEndianNode}, dataViewNodeValue_, offsetNodeValue_, valueNodeValue_, littleEndianNodeValue_);
        }

        /**
         * Always returns a fresh set node.
         */
        @NeverDefault
        public static DataViewSetNode create(JSContext context, JSBuiltin builtin, TypedArrayFactory factory, JavaScriptNode[] arguments) {
            return new DataViewSetNodeGen(context, builtin, factory, arguments);
        }

        /**
         * Supplies the inline factory for the element writer used by the set node.
         */
        @GeneratedBy(SetBufferElementNode.class)
        public static final class SetBufferElementNodeGen {

            /**
             * Requires an 8-bit state slice and an InteropLibrary reference, in that order.
             */
            @NeverDefault
            public static SetBufferElementNode inline(@InlineSupport.RequiredFields({@InlineSupport.RequiredField(bits = 8, value = InlineSupport.StateField.class), @InlineSupport.RequiredField(type = InteropLibrary.class, value = InlineSupport.ReferenceField.class)}) InlineSupport.InlineTarget target) {
                return new Inlined(target);
            }

            /**
             * One shared, unadoptable instance per owning node class; per-node data lives in the
             * owner and is reached through inliningTarget.
             */
            @GeneratedBy(SetBufferElementNode.class)
            @DenyReplace
            private static final class Inlined extends SetBufferElementNode implements UnadoptableNode {

                /**
                 * Bits 0b1 to 0b10000000 select heap, direct, interop and ByteBuffer writes,
                 * little-endian before big-endian for each.
                 */
                private final InlineSupport.StateField state_0_;
                private final InlineSupport.ReferenceField<InteropLibrary> interop;

                /**
                 * Binds the two accessors from the target, checking the target class first in an
                 * assertion.
                 */
                private Inlined(InlineSupport.InlineTarget target) {
                    assert target.getTargetClass().isAssignableFrom(SetBufferElementNode.class);
                    this.state_0_ = target.getState(0, 8);
                    this.interop = target.getReference(1, InteropLibrary.class);
                }

                /**
                 * Writes the value and returns nothing; path selection matches the reader, with
                 * value forwarded unchanged to each write method.
                 */
                @Override
                public void execute(Node inliningTarget, JSArrayBufferObject buffer, int offset, boolean littleEndian, Object value, TypedArrayFactory factory, ByteBuffer dataViewBuffer) {
                    // Read through the owner because this instance holds no state of its own.
                    int state_0 = this.state_0_.get(inliningTarget);
                    // A zero state means no write path is active, so the call goes to
                    // specialization.
                    if (state_0 != 0) {
                        if ((state_0 & 0b11) != 0 && buffer instanceof JSArrayBufferObject.Heap) {
                            JSArrayBufferObject.Heap bufferCast = (JSArrayBufferObject.Heap) buffer;
                            if ((state_0 & 0b1) != 0 && littleEndian && dataViewBuffer == null) {
                                doHeapArrayBufferLE(bufferCast, offset, littleEndian, value, factory, dataViewBuffer);
                                return;
                            }
                            if ((state_0 & 0b10) != 0 && !littleEndian && dataViewBuffer == null) {
                                doHeapArrayBufferBE(bufferCast, offset, littleEndian, value, factory, dataViewBuffer);
                                return;
                            }
                        }
                        if ((state_0 & 0b1100) != 0 && buffer instanceof JSArrayBufferObject.DirectBase) {
                            JSArrayBufferObject.DirectBase bufferCast = (JSArrayBufferObject.DirectBase) buffer;
                            if ((state_0 & 0b100) != 0 && littleEndian && dataViewBuffer == null) {
                                doDirectOrSharedArrayBufferLE(bufferCast, offset, littleEndian, value, factory, dataViewBuffer);
                                return;
                            }
                            if ((state_0 & 0b1000) != 0 && !littleEndian && dataViewBuffer == null) {
                                doDirectOrSharedArrayBufferBE(bufferCast, offset, littleEndian, value, factory, dataViewBuffer);
                                return;
                            }
                        }
                        if ((state_0 & 0b110000) != 0 && buffer instanceof JSArrayBufferObject.Interop) {
                            JSArrayBufferObject.Interop bufferCast = (JSArrayBufferObject.Interop) buffer;
                            if ((state_0 & 0b10000) != 0) {
                                InteropLibrary interopCast = this.interop.get(inliningTarget);
                                if (interopCast != null && littleEndian && dataViewBuffer == null) {
                                    doInteropBufferLE(bufferCast, offset, littleEndian, value, factory, dataViewBuffer, interopCast);
                                    return;
                                }
                            }
                            if ((state_0 & 0b100000) != 0) {
                                InteropLibrary interopCast = this.interop.get(inliningTarget);
                                if (interopCast != null && !littleEndian && dataViewBuffer == null) {
                                    doInteropBufferBE(bufferCast, offset, littleEndian, value, factory, dataViewBuffer, interopCast);
                                    return;
                                }
                            }
                        }
                        // As in the reader, the ByteBuffer write paths ignore the buffer class and
                        // need a non-null dataViewBuffer.
                        if ((state_0 & 0b11000000) != 0) {
                            if ((state_0 & 0b1000000) != 0 && littleEndian && dataViewBuffer != null) {
                                doByteBufferLE(buffer, offset, littleEndian, value, factory, dataViewBuffer);
                                return;
                            }
                            if ((state_0 & 0b10000000) != 0 && !littleEndian && dataViewBuffer != null) {
                                doByteBufferBE(buffer, offset, littleEndian, value, factory, dataViewBuffer);
                                return;
                            }
                        }
                    }
                    // Invalidates compiled code before the owner's state bits change.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    executeAndSpecialize(inliningTarget, buffer, offset, littleEndian, value, factory, dataViewBuffer);
                }

                /**
                 * Sets the first matching bit and performs the write in the same call, so the
                 * value passed in is written once.
                 */
                private void executeAndSpecialize(Node inliningTarget, JSArrayBufferObject buffer, int offset, boolean littleEndian, Object value, TypedArrayFactory factory, ByteBuffer dataViewBuffer) {
                    int state_0 = this.state_0_.get(inliningTarget);
                    // A heap buffer with a non-null dataViewBuffer skips this block and is written
                    // through the ByteBuffer path.
                    if (buffer instanceof JSArrayBufferObject.Heap) {
                        JSArrayBufferObject.Heap bufferCast1 = (JSArrayBufferObject.Heap) buffer;
                        if (littleEndian && dataViewBuffer == null) {
                            this.state_0_.set(inliningTarget, state_0 = state_0 | 0b1);
                            doHeapArrayBufferLE(bufferCast1, offset, littleEndian, value, factory, dataViewBuffer);
                            return;
                        }
                        if (!littleEndian && dataViewBuffer == null) {
                            this.state_0_.set(inliningTarget, state_0 = state_0 | 0b10);
                            doHeapArrayBufferBE(bufferCast1, offset, littleEndian, value, factory, dataViewBuffer);
                            return;
                        }
                    }
                    if (buffer instanceof JSArrayBufferObject.DirectBase) {
                        JSArrayBufferObject.DirectBase bufferCast1 = (JSArrayBufferObject.DirectBase) buffer;
                        if (littleEndian && dataViewBuffer == null) {
                            this.state_0_.set(inliningTarget, state_0 = state_0 | 0b100);
                            doDirectOrSharedArrayBufferLE(bufferCast1, offset, littleEndian, value, factory, dataViewBuffer);
                            return;
                        }
                        if (!littleEndian && dataViewBuffer == null) {
                            this.state_0_.set(inliningTarget, state_0 = state_0 | 0b1000);
                            doDirectOrSharedArrayBufferBE(bufferCast1, offset, littleEndian, value, factory, dataViewBuffer);
                            return;
                        }
                    }
                    if (buffer instanceof JSArrayBufferObject.Interop) {
                        JSArrayBufferObject.Interop bufferCast1 = (JSArrayBufferObject.Interop) buffer;
                        // Little-endian interop writes reuse a library left by a big-endian
                        // interop write, and the reverse.
                        if (littleEndian && dataViewBuffer == null) {
                            InteropLibrary interopCast1;
                            interopCast1 = this.interop.get(inliningTarget);
                            if (interopCast1 != null) {
                            } else {
                                // A dispatched library with a limit of five, inserted under the
                                // owning node.
                                interopCast1 = (inliningTarget.insert(INTEROP_LIBRARY_.createDispatched(5)));
                                if (interopCast1 == null) {
                                    throw new IllegalStateException("A specialization returned a default value for a cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                }
                            }
                            // Keeps an already stored library rather than overwriting it.
                            if (this.interop.get(inliningTarget) == null) {
                                VarHandle.storeStoreFence();
                                this.interop.set(inliningTarget, interopCast1);
                            }
                            this.state_0_.set(inliningTarget, state_0 = state_0 | 0b10000);
                            doInteropBufferLE(bufferCast1, offset, littleEndian, value, factory, dataViewBuffer, interopCast1);
                            return;
                        }
                        // Big-endian interop writes share the same field and set bit 0b100000.
                        if (!littleEndian && dataViewBuffer == null) {
                            InteropLibrary interopCast1;
                            interopCast1 = this.interop.get(inliningTarget);
                            if (interopCast1 != null) {
                            } else {
                                interopCast1 = (inliningTarget.insert(INTEROP_LIBRARY_.createDispatched(5)));
                                if (interopCast1 == null) {
                                    throw new IllegalStateException("A specialization returned a default value for a cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                }
                            }
                            if (this.interop.get(inliningTarget) == null) {
                                VarHandle.storeStoreFence();
                                this.interop.set(inliningTarget, interopCast1);
                            }
                            this.state_0_.set(inliningTarget, state_0 = state_0 | 0b100000);
                            doInteropBufferBE(bufferCast1, offset, littleEndian, value, factory, dataViewBuffer, interopCast1);
                            return;
                        }
                    }
                    // Any buffer kind with a non-null dataViewBuffer ends here, since every
                    // earlier block required a null one.
                    if (littleEndian && dataViewBuffer != null) {
                        this.state_0_.set(inliningTarget, state_0 = state_0 | 0b1000000);
                        doByteBufferLE(buffer, offset, littleEndian, value, factory, dataViewBuffer);
                        return;
                    }
                    if (!littleEndian && dataViewBuffer != null) {
                        this.state_0_.set(inliningTarget, state_0 = state_0 | 0b10000000);
                        doByteBufferBE(buffer, offset, littleEndian, value, factory, dataViewBuffer);
                        return;
                    }
                    // Thrown when dataViewBuffer is null and the buffer is none of the three
                    // handled classes, so no write takes place.
                    throw new UnsupportedSpecializationException(this, null, inliningTarget, buffer, offset, littleEndian, value, factory, dataViewBuffer);
                }

            }
        }
    }
}
