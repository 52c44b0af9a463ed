/*
 * Works out the element length of a typed array by picking one of three cases on each call: an
 * in-bounds view with a fixed length, an in-bounds view whose length follows its buffer (auto
 * length), or a view that is out of bounds. The first call of each case goes through
 * executeAndSpecialize, which records the case as an active bit and then computes the result.
 * Later calls in execute try only the recorded cases. Inlined keeps the same logic but reads its
 * state bits and interop child from fields of a host node supplied by an InlineTarget.
 */
package com.oracle.truffle.js.nodes.array;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.HostCompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.InlineSupport.InlineTarget;
import com.oracle.truffle.api.dsl.InlineSupport.ReferenceField;
import com.oracle.truffle.api.dsl.InlineSupport.RequiredField;
import com.oracle.truffle.api.dsl.InlineSupport.StateField;
import com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.interop.InteropLibrary;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.Node.Child;
import com.oracle.truffle.api.nodes.UnadoptableNode;
import com.oracle.truffle.js.runtime.JSContext;
import com.oracle.truffle.js.runtime.builtins.JSArrayBufferView;
import com.oracle.truffle.js.runtime.builtins.JSTypedArrayObject;

import java.lang.invoke.MethodHandles;

@GeneratedBy(TypedArrayLengthNode.class)
public final class TypedArrayLengthNodeGen extends TypedArrayLengthNode {

    /**
     * Bits 0 to 2 of state_0_ mark the three cases as active, and bits 3 to 6 belong to the
     * embedded byte-length node, which makes seven bits in all.
     */
    private static final StateField STATE_0_TypedArrayLengthNode_UPDATER = StateField.create(MethodHandles.lookup(), "state_0_");
    /**
     * The auto-length path uses this embedded byte-length node, which shares state_0_ through a
     * four-bit sub-updater starting at bit 3 and keeps its InteropLibrary child in
     * autoLength_getByteLengthNode__field1_.
     */
    private static final ArrayBufferByteLengthNode INLINED_AUTO_LENGTH_GET_BYTE_LENGTH_NODE_ = ArrayBufferByteLengthNodeGen.inline(InlineTarget.create(ArrayBufferByteLengthNode.class, STATE_0_TypedArrayLengthNode_UPDATER.subUpdater(3, 4), ReferenceField.create(MethodHandles.lookup(), "autoLength_getByteLengthNode__field1_", InteropLibrary.class)));

    /**
     * Bits are only ORed in, never cleared. Because the field is compilation-final, compiled code
     * treats its current value as constant until invalidated.
     */
    @CompilationFinal @UnsafeAccessedField private int state_0_;
    @Child @UnsafeAccessedField private InteropLibrary autoLength_getByteLengthNode__field1_;

    /**
     * Private so that instances come only from create().
     */
    private TypedArrayLengthNodeGen() {
    }

    @Override
    @HostCompilerDirectives.InliningRoot
    public int execute(Node node, JSTypedArrayObject typedArray, JSContext context) {
        int state_0 = state_0_;
        // A zero mask means nothing has been specialized yet, so the call goes straight to the
        // slow path.
        if ((state_0 & 0b111) != 0 /* is-active doFixedLength(JSTypedArrayObject, JSContext) || doAutoLength(Node, JSTypedArrayObject, JSContext, ArrayBufferByteLengthNode) || doOutOfBounds(JSTypedArrayObject, JSContext) */) {
            // Each case runs only when its bit is set and its guard holds for this array. For
            // example, with state 0b101 an in-bounds auto-length array fails both checks and falls
            // through.
            if ((state_0 & 0b1) != 0 /* is-active doFixedLength(JSTypedArrayObject, JSContext) */ && !JSArrayBufferView.isOutOfBounds(typedArray, context) && !typedArray.hasAutoLength() /* Match rule doFixedLength(JSTypedArrayObject, JSContext) */) {
                return TypedArrayLengthNode.doFixedLength(typedArray, context);
            }
            // This passes this node as the owner of the inlined byte-length node, because its
            // state and child fields live on this instance.
            if ((state_0 & 0b10) != 0 /* is-active doAutoLength(Node, JSTypedArrayObject, JSContext, ArrayBufferByteLengthNode) */ && !JSArrayBufferView.isOutOfBounds(typedArray, context) && typedArray.hasAutoLength() /* Match rule doAutoLength(Node, JSTypedArrayObject, JSContext, ArrayBufferByteLengthNode) */) {
                return TypedArrayLengthNode.doAutoLength(this, typedArray, context, INLINED_AUTO_LENGTH_GET_BYTE_LENGTH_NODE_);
            }
            if ((state_0 & 0b100) != 0 /* is-active doOutOfBounds(JSTypedArrayObject, JSContext) */ && JSArrayBufferView.isOutOfBounds(typedArray, context) /* Match rule doOutOfBounds(JSTypedArrayObject, JSContext) */) {
                return TypedArrayLengthNode.doOutOfBounds(typedArray, context);
            }
        }
        // Leaves compiled code and invalidates it, so the next compilation sees the newly added
        // state bit.
        CompilerDirectives.transferToInterpreterAndInvalidate();
        // The node argument is passed through unchanged, and the uncached instance ignores it for
        // its own state.
        return executeAndSpecialize(node, typedArray, context);
    }

    /**
     * The guards are checked in the same order as in execute, and the first one that holds sets
     * its bit and computes the result. Continuing the example, state 0b101 becomes 0b111.
     */
    private int executeAndSpecialize(Node node, JSTypedArrayObject typedArray, JSContext context) {
        int state_0 = state_0_;
        // The state is written before the call, so a throwing case still stays active.
        if (!JSArrayBufferView.isOutOfBounds(typedArray, context) && !typedArray.hasAutoLength()) {
            state_0 |= 0b1 /* add-active doFixedLength(JSTypedArrayObject, JSContext) */;
            state_0_ = state_0;
            return TypedArrayLengthNode.doFixedLength(typedArray, context);
        }
        if (!JSArrayBufferView.isOutOfBounds(typedArray, context) && typedArray.hasAutoLength()) {
            state_0 |= 0b10 /* add-active doAutoLength(Node, JSTypedArrayObject, JSContext, ArrayBufferByteLengthNode) */;
            state_0_ = state_0;
            return TypedArrayLengthNode.doAutoLength(this, typedArray, context, INLINED_AUTO_LENGTH_GET_BYTE_LENGTH_NODE_);
        }
        if (JSArrayBufferView.isOutOfBounds(typedArray, context)) {
            state_0 |= 0b100 /* add-active doOutOfBounds(JSTypedArrayObject, JSContext) */;
            state_0_ = state_0;
            return TypedArrayLengthNode.doOutOfBounds(typedArray, context);
        }
        // Reached only when none of the three guards holds for the arguments.
        throw new UnsupportedSpecializationException(this, null, node, typedArray, context);
    }

    /**
     * Returns a standalone node that keeps its state in its own fields.
     */
    @NeverDefault
    public static TypedArrayLengthNode create() {
        return new TypedArrayLengthNodeGen();
    }

    /**
     * The target must provide a seven-bit state field and one InteropLibrary reference field.
     * These match the three case bits plus the four bits used by the byte-length node.
     */
    @NeverDefault
    public static TypedArrayLengthNode inline(@RequiredField(value = StateField.class, bits = 7) @RequiredField(value = ReferenceField.class, type = InteropLibrary.class) InlineTarget target) {
        return new Inlined(target);
    }

    /**
     * Has no fields of its own for node state. Each accessor reads or writes the host node passed
     * as node, so one instance can serve many hosts and must not be adopted or replaced.
     */
    @GeneratedBy(TypedArrayLengthNode.class)
    @DenyReplace
    private static final class Inlined extends TypedArrayLengthNode implements UnadoptableNode {

        private final StateField state_0_;
        private final ReferenceField<InteropLibrary> autoLength_getByteLengthNode__field1_;
        /**
         * A nested inlined node that reads bits 3 to 6 of the same host state and the host's
         * InteropLibrary slot.
         */
        private final ArrayBufferByteLengthNode autoLength_getByteLengthNode_;

        private Inlined(InlineTarget target) {
            // Checks that the target was built for this node type.
            assert target.getTargetClass().isAssignableFrom(TypedArrayLengthNode.class);
            // Index 0 of the target is the state and index 1 is the reference, which is the order
            // declared in inline().
            this.state_0_ = target.getState(0, 7);
            this.autoLength_getByteLengthNode__field1_ = target.getReference(1, InteropLibrary.class);
            // It must be built after both accessors exist, since it is constructed from them.
            this.autoLength_getByteLengthNode_ = ArrayBufferByteLengthNodeGen.inline(InlineTarget.create(ArrayBufferByteLengthNode.class, state_0_.subUpdater(3, 4), autoLength_getByteLengthNode__field1_));
        }

        @Override
        public int execute(Node node, JSTypedArrayObject typedArray, JSContext context) {
            // The state is read from the host node rather than from this shared instance.
            int state_0 = state_0_.get(node);
            if ((state_0 & 0b111) != 0 /* is-active doFixedLength(JSTypedArrayObject, JSContext) || doAutoLength(Node, JSTypedArrayObject, JSContext, ArrayBufferByteLengthNode) || doOutOfBounds(JSTypedArrayObject, JSContext) */) {
                if ((state_0 & 0b1) != 0 /* is-active doFixedLength(JSTypedArrayObject, JSContext) */ && !JSArrayBufferView.isOutOfBounds(typedArray, context) && !typedArray.hasAutoLength() /* Match rule doFixedLength(JSTypedArrayObject, JSContext) */) {
                    return TypedArrayLengthNode.doFixedLength(typedArray, context);
                }
                if ((state_0 & 0b10) != 0 /* is-active doAutoLength(Node, JSTypedArrayObject, JSContext, ArrayBufferByteLengthNode) */ && !JSArrayBufferView.isOutOfBounds(typedArray, context) && typedArray.hasAutoLength() /* Match rule doAutoLength(Node, JSTypedArrayObject, JSContext, ArrayBufferByteLengthNode) */) {
                    // An assertion-only check that node really holds the fields described by these
                    // accessors before the byte-length node is used on it.
                    assert (InlineSupport.validate(node, state_0_, autoLength_getByteLengthNode__field1_));
                    // Unlike the cached version, the owner is node, the host whose fields hold the
                    // state.
                    return TypedArrayLengthNode.doAutoLength(node, typedArray, context, autoLength_getByteLengthNode_);
                }
                if ((state_0 & 0b100) != 0 /* is-active doOutOfBounds(JSTypedArrayObject, JSContext) */ && JSArrayBufferView.isOutOfBounds(typedArray, context) /* Match rule doOutOfBounds(JSTypedArrayObject, JSContext) */) {
                    return TypedArrayLengthNode.doOutOfBounds(typedArray, context);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(node, typedArray, context);
        }

        private int executeAndSpecialize(Node node, JSTypedArrayObject typedArray, JSContext context) {
            int state_0 = state_0_.get(node);
            if (!JSArrayBufferView.isOutOfBounds(typedArray, context) && !typedArray.hasAutoLength()) {
                state_0 |= 0b1 /* add-active doFixedLength(JSTypedArrayObject, JSContext) */;
                // Stores the updated bits back into the host node's state field.
                state_0_.set(node, state_0);
                return TypedArrayLengthNode.doFixedLength(typedArray, context);
            }
            if (!JSArrayBufferView.isOutOfBounds(typedArray, context) && typedArray.hasAutoLength()) {
                state_0 |= 0b10 /* add-active doAutoLength(Node, JSTypedArrayObject, JSContext, ArrayBufferByteLengthNode) */;
                state_0_.set(node, state_0);
                assert (InlineSupport.validate(node, state_0_, autoLength_getByteLengthNode__field1_));
                return TypedArrayLengthNode.doAutoLength(node, typedArray, context, autoLength_getByteLengthNode_);
            }
            if (JSArrayBufferView.isOutOfBounds(typedArray, context)) {
                state_0 |= 0b100 /* add-active doOutOfBounds(JSTypedArrayObject, JSContext) */;
                state_0_.set(node, state_0);
                return TypedArrayLengthNode.doOutOfBounds(typedArray, context);
            }
            // Reached only when none of the three guards holds for the arguments.
            throw new UnsupportedSpecializationException(this, null, node, typedArray, context);
        }
    }
}
