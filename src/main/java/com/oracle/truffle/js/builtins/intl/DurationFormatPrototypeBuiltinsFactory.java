/*
 * Implements the call nodes for three Intl.DurationFormat prototype builtins: format,
 * formatToParts and resolvedOptions. Each execute evaluates its argument nodes and routes on the
 * receiver: a JSDurationFormatObject reaches the real operation, and every other value reaches
 * throwTypeError. A state bitmask records which route has run, and unmarked cases fall to
 * executeAndSpecialize. For format and formatToParts, the first JSDurationFormatObject receiver
 * also creates helper nodes, adopts them as children and stores them in fields before the route's
 * bit is set, so the fast path can pass them to the operation.
 */
package com.oracle.truffle.js.builtins.intl;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.HostCompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.strings.TruffleString;
import com.oracle.truffle.js.nodes.JavaScriptNode;
import com.oracle.truffle.js.nodes.function.JSBuiltin;
import com.oracle.truffle.js.nodes.temporal.ToTemporalDurationRecordNode;
import com.oracle.truffle.js.nodes.temporal.ToTemporalDurationRecordNodeGen;
import com.oracle.truffle.js.runtime.JSContext;
import com.oracle.truffle.js.runtime.builtins.intl.JSDurationFormatObject;

import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(DurationFormatPrototypeBuiltins.class)
public final class DurationFormatPrototypeBuiltinsFactory {

    @GeneratedBy(DurationFormatPrototypeBuiltins.JSDurationFormatFormatNode.class)
    public static final class JSDurationFormatFormatNodeGen extends DurationFormatPrototypeBuiltins.JSDurationFormatFormatNode {

        @Node.Child private JavaScriptNode receiverNode_;
        @Node.Child private JavaScriptNode durationNode_;
        /**
         * Created and inserted on the first JSDurationFormatObject receiver. It stays null until
         * then.
         */
        @Node.Child private ToTemporalDurationRecordNode toTemporalDurationRecordNode_;
        /**
         * Created alongside the duration record node and published after it, before bit 0b1 is
         * set.
         */
        @Node.Child private TruffleString.FromJavaStringNode fromJavaStringNode_;

        /**
         * Bit 0b1 marks the format route and bit 0b10 marks the throwTypeError route. Bits are
         * only added.
         */
        @CompilerDirectives.CompilationFinal private int state_;

        private JSDurationFormatFormatNodeGen(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            super(context, builtin);
            this.receiverNode_ = arguments == null || 0 >= arguments.length ? null : arguments[0];
            this.durationNode_ = arguments == null || 1 >= arguments.length ? null : arguments[1];
        }

        @Override
        public JavaScriptNode[] getArguments() {
            return new JavaScriptNode[] { this.receiverNode_, this.durationNode_ };
        }

        /**
         * Returns false only when the format bit is still clear and the receiver is a
         * JSDurationFormatObject. Such a receiver must not be sent to throwTypeError by the fast
         * path; it goes to the slow path, which enables format. Example: with state 0b10 and a
         * JSDurationFormatObject receiver, this returns false, the slow path sets the state to
         * 0b11, and format runs.
         */
        private boolean fallbackGuard(int state, Object receiverValue, Object durationValue) {
            if ((state & 0b1) == 0 /* is-not-active format(JSDurationFormatObject, Object, ToTemporalDurationRecordNode, TruffleString.FromJavaStringNode) */) {
                if (receiverValue instanceof JSDurationFormatObject) {
                    return false;
                }
            }
            return true;
        }

        @Override
        @HostCompilerDirectives.InliningRoot
        public Object execute(VirtualFrame frameValue) {
            int state = state_;
            Object receiverValue_ = this.receiverNode_.execute(frameValue);
            Object durationValue_ = this.durationNode_.execute(frameValue);
            // State 0 means nothing has run yet, so the call goes straight to the slow path.
            if (state != 0 /* is-active format(JSDurationFormatObject, Object, ToTemporalDurationRecordNode, TruffleString.FromJavaStringNode) || throwTypeError(Object, Object) */) {
                if ((state & 0b1) != 0 /* is-active format(JSDurationFormatObject, Object, ToTemporalDurationRecordNode, TruffleString.FromJavaStringNode) */ && (receiverValue_ instanceof JSDurationFormatObject)) {
                    JSDurationFormatObject receiverValue_1_ = (JSDurationFormatObject) receiverValue_;
                    ToTemporalDurationRecordNode toTemporalDurationRecordNode__ = this.toTemporalDurationRecordNode_;
                    // The helper fields are set before bit 0b1, but a null field still sends the
                    // call to the slow path rather than passing null to format.
                    if (toTemporalDurationRecordNode__ != null) {
                        TruffleString.FromJavaStringNode fromJavaStringNode__ = this.fromJavaStringNode_;
                        if (fromJavaStringNode__ != null) {
                            return format(receiverValue_1_, durationValue_, toTemporalDurationRecordNode__, fromJavaStringNode__);
                        }
                    }
                }
                // With the format bit set, the receiver has already been tested by the branch
                // above. The guard therefore only matters while format has not yet run.
                if ((state & 0b10) != 0 /* is-active throwTypeError(Object, Object) */ && (fallbackGuard(state, receiverValue_, durationValue_))) {
                    return throwTypeError(receiverValue_, durationValue_);
                }
            }
            // Compiled code is invalidated before the slow path writes state_ and the helper
            // fields.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(receiverValue_, durationValue_);
        }

        /**
         * Unlike the DisplayNames nodes, this method has no failure case: every receiver that is
         * not a JSDurationFormatObject is routed to throwTypeError.
         */
        private TruffleString executeAndSpecialize(Object receiverValue_, Object durationValue_) {
            int state = state_;
            if (receiverValue_ instanceof JSDurationFormatObject) {
                JSDurationFormatObject receiverValue1_ = (JSDurationFormatObject) receiverValue_;
                // insert adopts the new node as a child of this node so it becomes part of the
                // tree before it is used.
                ToTemporalDurationRecordNode toTemporalDurationRecordNode__ = super.insert((ToTemporalDurationRecordNodeGen.create()));
                // The cache rules forbid a null helper, so a null result fails here instead of
                // being stored.
                Objects.requireNonNull(toTemporalDurationRecordNode__, "A specialization cache returned a default value. The cache initializer must never return a default value for this cache. " +
                                "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns the default value.");
                // The fence orders the writes that build the helper node before the write that
                // publishes it in the field. Another thread that reads the field then sees a fully
                // built node.
                VarHandle.storeStoreFence();
                this.toTemporalDurationRecordNode_ = toTemporalDurationRecordNode__;
                TruffleString.FromJavaStringNode fromJavaStringNode__ = super.insert((TruffleString.FromJavaStringNode.create()));
                Objects.requireNonNull(fromJavaStringNode__, "A specialization cache returned a default value. The cache initializer must never return a default value for this cache. " +
                                "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns the default value.");
                VarHandle.storeStoreFence();
                this.fromJavaStringNode_ = fromJavaStringNode__;
                // The bit is set only after both helpers are stored, so a fast path that sees bit
                // 0b1 also finds the fields filled.
                state_ = state = state | 0b1 /* add-active format(JSDurationFormatObject, Object, ToTemporalDurationRecordNode, TruffleString.FromJavaStringNode) */;
                return format(receiverValue1_, durationValue_, toTemporalDurationRecordNode__, fromJavaStringNode__);
            }
            // Any other receiver, including null or a primitive, enables the error route.
            state_ = state = state | 0b10 /* add-active throwTypeError(Object, Object) */;
            return throwTypeError(receiverValue_, durationValue_);
        }

        @NeverDefault
        public static DurationFormatPrototypeBuiltins.JSDurationFormatFormatNode create(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            return new JSDurationFormatFormatNodeGen(context, builtin, arguments);
        }

    }

    @GeneratedBy(DurationFormatPrototypeBuiltins.JSDurationFormatFormatToPartsNode.class)
    public static final class JSDurationFormatFormatToPartsNodeGen extends DurationFormatPrototypeBuiltins.JSDurationFormatFormatToPartsNode {

        @Node.Child private JavaScriptNode receiverNode_;
        @Node.Child private JavaScriptNode durationNode_;
        /**
         * Only one helper is needed here, created on the first JSDurationFormatObject receiver.
         */
        @Node.Child private ToTemporalDurationRecordNode toTemporalDurationRecordNode_;

        @CompilerDirectives.CompilationFinal private int state_;

        private JSDurationFormatFormatToPartsNodeGen(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            super(context, builtin);
            this.receiverNode_ = arguments == null || 0 >= arguments.length ? null : arguments[0];
            this.durationNode_ = arguments == null || 1 >= arguments.length ? null : arguments[1];
        }

        @Override
        public JavaScriptNode[] getArguments() {
            return new JavaScriptNode[] { this.receiverNode_, this.durationNode_ };
        }

        /**
         * Same rule as in the format node: a JSDurationFormatObject receiver is kept out of
         * throwTypeError until the formatToParts bit is set.
         */
        private boolean fallbackGuard(int state, Object receiverValue, Object durationValue) {
            if ((state & 0b1) == 0 /* is-not-active formatToParts(JSDurationFormatObject, Object, ToTemporalDurationRecordNode) */) {
                if (receiverValue instanceof JSDurationFormatObject) {
                    return false;
                }
            }
            return true;
        }

        @Override
        @HostCompilerDirectives.InliningRoot
        public Object execute(VirtualFrame frameValue) {
            int state = state_;
            Object receiverValue_ = this.receiverNode_.execute(frameValue);
            Object durationValue_ = this.durationNode_.execute(frameValue);
            if (state != 0 /* is-active formatToParts(JSDurationFormatObject, Object, ToTemporalDurationRecordNode) || throwTypeError(Object, Object) */) {
                if ((state & 0b1) != 0 /* is-active formatToParts(JSDurationFormatObject, Object, ToTemporalDurationRecordNode) */ && (receiverValue_ instanceof JSDurationFormatObject)) {
                    JSDurationFormatObject receiverValue_1_ = (JSDurationFormatObject) receiverValue_;
                    ToTemporalDurationRecordNode toTemporalDurationRecordNode__ = this.toTemporalDurationRecordNode_;
                    // A null helper field sends the call to the slow path.
                    if (toTemporalDurationRecordNode__ != null) {
                        return formatToParts(receiverValue_1_, durationValue_, toTemporalDurationRecordNode__);
                    }
                }
                if ((state & 0b10) != 0 /* is-active throwTypeError(Object, Object) */ && (fallbackGuard(state, receiverValue_, durationValue_))) {
                    return throwTypeError(receiverValue_, durationValue_);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(receiverValue_, durationValue_);
        }

        private Object executeAndSpecialize(Object receiverValue_, Object durationValue_) {
            int state = state_;
            if (receiverValue_ instanceof JSDurationFormatObject) {
                JSDurationFormatObject receiverValue1_ = (JSDurationFormatObject) receiverValue_;
                // Creates the helper and adopts it as a child. The null check and the fence follow
                // before it is published and the bit is set.
                ToTemporalDurationRecordNode toTemporalDurationRecordNode__ = super.insert((ToTemporalDurationRecordNodeGen.create()));
                Objects.requireNonNull(toTemporalDurationRecordNode__, "A specialization cache returned a default value. The cache initializer must never return a default value for this cache. " +
                                "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns the default value.");
                VarHandle.storeStoreFence();
                this.toTemporalDurationRecordNode_ = toTemporalDurationRecordNode__;
                // The bit is set after the helper is stored, so a fast-path hit always sees it.
                state_ = state = state | 0b1 /* add-active formatToParts(JSDurationFormatObject, Object, ToTemporalDurationRecordNode) */;
                return formatToParts(receiverValue1_, durationValue_, toTemporalDurationRecordNode__);
            }
            // Every non-JSDurationFormatObject receiver goes to the error route.
            state_ = state = state | 0b10 /* add-active throwTypeError(Object, Object) */;
            return throwTypeError(receiverValue_, durationValue_);
        }

        @NeverDefault
        public static DurationFormatPrototypeBuiltins.JSDurationFormatFormatToPartsNode create(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            return new JSDurationFormatFormatToPartsNodeGen(context, builtin, arguments);
        }

    }

    @GeneratedBy(DurationFormatPrototypeBuiltins.JSDurationFormatResolvedOptionsNode.class)
    public static final class JSDurationFormatResolvedOptionsNodeGen extends DurationFormatPrototypeBuiltins.JSDurationFormatResolvedOptionsNode {

        @Node.Child private JavaScriptNode receiverNode_;

        /**
         * Bit 0b1 marks resolvedOptions and bit 0b10 marks throwTypeError. No helper nodes are
         * kept.
         */
        @CompilerDirectives.CompilationFinal private int state_;

        private JSDurationFormatResolvedOptionsNodeGen(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            super(context, builtin);
            this.receiverNode_ = arguments == null || 0 >= arguments.length ? null : arguments[0];
        }

        @Override
        public JavaScriptNode[] getArguments() {
            return new JavaScriptNode[] { this.receiverNode_ };
        }

        /**
         * Keeps a JSDurationFormatObject receiver away from throwTypeError until the
         * resolvedOptions bit is set.
         */
        private boolean fallbackGuard(int state, Object receiverValue) {
            if ((state & 0b1) == 0 /* is-not-active resolvedOptions(JSDurationFormatObject) */) {
                if (receiverValue instanceof JSDurationFormatObject) {
                    return false;
                }
            }
            return true;
        }

        @Override
        @HostCompilerDirectives.InliningRoot
        public Object execute(VirtualFrame frameValue) {
            int state = state_;
            Object receiverValue_ = this.receiverNode_.execute(frameValue);
            if (state != 0 /* is-active resolvedOptions(JSDurationFormatObject) || throwTypeError(Object) */) {
                if ((state & 0b1) != 0 /* is-active resolvedOptions(JSDurationFormatObject) */ && (receiverValue_ instanceof JSDurationFormatObject)) {
                    JSDurationFormatObject receiverValue_1_ = (JSDurationFormatObject) receiverValue_;
                    return resolvedOptions(receiverValue_1_);
                }
                // Example: with state 0b10 and a plain-object receiver, this guard returns true
                // and the TypeError route runs without leaving compiled code.
                if ((state & 0b10) != 0 /* is-active throwTypeError(Object) */ && (fallbackGuard(state, receiverValue_))) {
                    return throwTypeError(receiverValue_);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(receiverValue_);
        }

        /**
         * There are two outcomes only: resolvedOptions for a JSDurationFormatObject, and
         * throwTypeError for every other value.
         */
        private Object executeAndSpecialize(Object receiverValue_) {
            int state = state_;
            if (receiverValue_ instanceof JSDurationFormatObject) {
                JSDurationFormatObject receiverValue1_ = (JSDurationFormatObject) receiverValue_;
                state_ = state = state | 0b1 /* add-active resolvedOptions(JSDurationFormatObject) */;
                return resolvedOptions(receiverValue1_);
            }
            state_ = state = state | 0b10 /* add-active throwTypeError(Object) */;
            return throwTypeError(receiverValue_);
        }

        /**
         * Builds the node from a builtin's argument nodes. Only arguments[0] is read.
         */
        @NeverDefault
        public static DurationFormatPrototypeBuiltins.JSDurationFormatResolvedOptionsNode create(JSContext context, JSBuiltin builtin, JavaScriptNode[] arguments) {
            return new JSDurationFormatResolvedOptionsNodeGen(context, builtin, arguments);
        }

    }

}
