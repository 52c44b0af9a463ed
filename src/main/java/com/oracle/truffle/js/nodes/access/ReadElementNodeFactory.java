/*
 * Carries out JavaScript element reads (target[index]) through three tiers of nodes that call one
 * another. A type dispatch node picks a handler by the kind of target: a JS object, a
 * TruffleString, or an entry in a growing chain of guarded handlers. The JS object handler hands
 * the object's ScriptArray to an array dispatch, which keeps one leaf handler per distinct
 * ScriptArray instance. The leaf handlers each read one array kind or one primitive target type.
 * Each class keeps an int state word whose low bits record the cases seen so far; fast paths test
 * those bits, and on a miss they drop to the interpreter, where executeAndSpecialize sets a bit,
 * creates any cached child nodes and runs the chosen case. Inlined profiles and the inlined array
 * dispatch keep their data in further bit ranges of the same state word.
 */
package com.oracle.truffle.js.nodes.access;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.HostCompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport.SpecializationDataNode;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.InlineSupport.InlineTarget;
import com.oracle.truffle.api.dsl.InlineSupport.ReferenceField;
import com.oracle.truffle.api.dsl.InlineSupport.RequiredField;
import com.oracle.truffle.api.dsl.InlineSupport.RequiredFields;
import com.oracle.truffle.api.dsl.InlineSupport.StateField;
import com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.ExplodeLoop;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.Node.Child;
import com.oracle.truffle.api.nodes.UnadoptableNode;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.profiles.InlinedBranchProfile;
import com.oracle.truffle.api.profiles.InlinedConditionProfile;
import com.oracle.truffle.api.profiles.InlinedExactClassProfile;
import com.oracle.truffle.api.strings.TruffleString;
import com.oracle.truffle.js.nodes.JSTypesGen;
import com.oracle.truffle.js.nodes.access.ReadElementNode.ArrayReadElementCacheDispatchNode;
import com.oracle.truffle.js.nodes.access.ReadElementNode.ArrayReadElementCacheNode;
import com.oracle.truffle.js.nodes.access.ReadElementNode.BigIntReadElementTypeCacheNode;
import com.oracle.truffle.js.nodes.access.ReadElementNode.BooleanReadElementTypeCacheNode;
import com.oracle.truffle.js.nodes.access.ReadElementNode.ConstantArrayReadElementCacheNode;
import com.oracle.truffle.js.nodes.access.ReadElementNode.ConstantObjectArrayReadElementCacheNode;
import com.oracle.truffle.js.nodes.access.ReadElementNode.EmptyArrayReadElementCacheNode;
import com.oracle.truffle.js.nodes.access.ReadElementNode.ForeignObjectReadElementTypeCacheNode;
import com.oracle.truffle.js.nodes.access.ReadElementNode.GuardedReadElementTypeCacheNode;
import com.oracle.truffle.js.nodes.access.ReadElementNode.HolesDoubleArrayReadElementCacheNode;
import com.oracle.truffle.js.nodes.access.ReadElementNode.HolesIntArrayReadElementCacheNode;
import com.oracle.truffle.js.nodes.access.ReadElementNode.HolesJSObjectArrayReadElementCacheNode;
import com.oracle.truffle.js.nodes.access.ReadElementNode.HolesObjectArrayReadElementCacheNode;
import com.oracle.truffle.js.nodes.access.ReadElementNode.JSObjectReadElementTypeCacheNode;
import com.oracle.truffle.js.nodes.access.ReadElementNode.LazyArrayReadElementCacheNode;
import com.oracle.truffle.js.nodes.access.ReadElementNode.LazyRegexResultArrayReadElementCacheNode;
import com.oracle.truffle.js.nodes.access.ReadElementNode.LazyRegexResultIndicesArrayReadElementCacheNode;
import com.oracle.truffle.js.nodes.access.ReadElementNode.NumberReadElementTypeCacheNode;
import com.oracle.truffle.js.nodes.access.ReadElementNode.ReadElementArrayDispatchNode;
import com.oracle.truffle.js.nodes.access.ReadElementNode.ReadElementTypeCacheDispatchNode;
import com.oracle.truffle.js.nodes.access.ReadElementNode.StringReadElementTypeCacheNode;
import com.oracle.truffle.js.nodes.access.ReadElementNode.SymbolReadElementTypeCacheNode;
import com.oracle.truffle.js.nodes.access.ReadElementNode.TypedBigIntArrayReadElementCacheNode;
import com.oracle.truffle.js.nodes.access.ReadElementNode.TypedFloatArrayReadElementCacheNode;
import com.oracle.truffle.js.nodes.access.ReadElementNode.TypedIntArrayReadElementCacheNode;
import com.oracle.truffle.js.nodes.access.ReadElementNode.Uint32ArrayReadElementCacheNode;
import com.oracle.truffle.js.nodes.access.ReadElementNode.WritableArrayReadElementCacheNode;
import com.oracle.truffle.js.nodes.cast.JSToPropertyKeyNode;
import com.oracle.truffle.js.nodes.cast.ToArrayIndexNoToPropertyKeyNode;
import com.oracle.truffle.js.nodes.cast.ToArrayIndexNoToPropertyKeyNodeGen;
import com.oracle.truffle.js.runtime.JSContext;
import com.oracle.truffle.js.runtime.array.ScriptArray;
import com.oracle.truffle.js.runtime.array.TypedArray;
import com.oracle.truffle.js.runtime.array.dyn.AbstractConstantArray;
import com.oracle.truffle.js.runtime.array.dyn.AbstractWritableArray;
import com.oracle.truffle.js.runtime.array.dyn.ConstantEmptyArray;
import com.oracle.truffle.js.runtime.array.dyn.ConstantObjectArray;
import com.oracle.truffle.js.runtime.array.dyn.HolesDoubleArray;
import com.oracle.truffle.js.runtime.array.dyn.HolesIntArray;
import com.oracle.truffle.js.runtime.array.dyn.HolesJSObjectArray;
import com.oracle.truffle.js.runtime.array.dyn.HolesObjectArray;
import com.oracle.truffle.js.runtime.array.dyn.LazyRegexResultArray;
import com.oracle.truffle.js.runtime.objects.JSDynamicObject;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

/**
 * Holds only nested static classes. Each one implements an abstract node declared in
 * ReadElementNode and is obtained through its static create method, or through inline for the
 * array dispatch. None of them is built with a public constructor. A new field starts with an int
 * state of zero, so nothing is active until the first call specializes.
 */
@GeneratedBy(ReadElementNode.class)
public final class ReadElementNodeFactory {
    /**
     * Chooses how to read by the kind of target. State bits are 0b1 for a JS object with a Long
     * array index, 0b10 for a JS object with a non-array-index key, 0b100 for a string with a Long
     * array index, 0b1000 for a string with a non-array-index key, and 0b10000 for the chain in
     * other_cache. Fast and slow paths test the cases in that order, so a matching JS object or
     * string case is always taken before any chain entry is tried.
     */
    @GeneratedBy(ReadElementTypeCacheDispatchNode.class)
    static final class ReadElementTypeCacheDispatchNodeGen extends ReadElementTypeCacheDispatchNode {

        /**
         * Field handle for other_cache. executeAndSpecialize reads the chain head with getVolatile
         * and installs a new head with compareAndSet. When two threads extend the chain at once,
         * the thread whose compareAndSet fails re-reads the head and retries, so neither thread's
         * entry is lost.
         */
        static final InlineSupport.ReferenceField<OtherData> OTHER_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "other_cache", OtherData.class);

        /**
         * Bit set of active cases, as listed at the class. Bits are only ever added, never
         * cleared. Each execute method reads it once into a local, so all tests in one call see
         * the same value even if another thread is specializing.
         */
        @CompilationFinal private int state;
        /**
         * Shared by both JS object cases. The field is assigned only after the node has answered
         * true for some target, so null here means neither JS object bit has been activated yet.
         */
        @Child private IsJSDynamicObjectNode isObjectNode;
        /**
         * One handler serves both the Long-index and the generic-key JS object cases. It is stored
         * before the matching state bit is set, and the fast paths still check it against null
         * before using it.
         */
        @Child private JSObjectReadElementTypeCacheNode objectHandler;
        /**
         * Shared by both string cases (bits 0b100 and 0b1000). It is created on the first read
         * whose target is a TruffleString and that fits one of those cases.
         */
        @Child private StringReadElementTypeCacheNode stringHandler;
        /**
         * Head of a singly linked list of OtherData entries, newest first. Each entry holds a
         * handler whose guard decides whether it accepts a target. The list only grows and has no
         * practical length limit.
         */
        @Child @UnsafeAccessedField private OtherData other_cache;

        private ReadElementTypeCacheDispatchNodeGen() {
        }

        /**
         * Fast path for a boxed index. It tries the active cases in a fixed order: JS object with
         * a Long index when isArrayIndex is true, JS object with any key when isArrayIndex is
         * false, the same two for TruffleString targets, then each chain entry whose guard accepts
         * the target. Example: state is 0b101, the target is a TruffleString, index is Long 2 and
         * isArrayIndex is true. Bit 0b1 fails if isObjectNode answers false for the string, then
         * bit 0b100 matches and doStringLongIndex runs.
         */
        @Override
        @HostCompilerDirectives.InliningRoot
        @ExplodeLoop
        Object executeTypeDispatch(Object target, Object index, Object receiver, Object defaultValue, ReadElementNode node, boolean isArrayIndex) {
            // The state is read once into a local, so a concurrent specialization that adds bits
            // cannot give this call a mix of old and new values.
            int stateLocal = state;
            // Zero means nothing has been specialized yet, so the call goes straight to the
            // interpreter fallback below.
            if (stateLocal != 0 /* only-if-active */) {
                if ((stateLocal & 0b11) != 0 /* is-active JSObjectReadElementTypeCacheNode(IsJSDynamicObjectNode, JSObjectReadElementTypeCacheNode) */) {
                    // The do-while(false) only groups the two JS object cases. Control leaves it
                    // either by returning or by falling out to the string tests.
                    do {
                        // A Long index alone is not enough, because isArrayIndex must also be
                        // true. A Long key that the caller marked as not an array index is handled
                        // by the generic 0b10 case instead.
                        if ((stateLocal & 0b1) != 0 /* is-active JSObjectReadElementTypeCacheNode(IsJSDynamicObjectNode, JSObjectReadElementTypeCacheNode) */ && index instanceof Long) {
                            long indexLong0_ = (long) (Long) index;
                            {
                                IsJSDynamicObjectNode isObjectNode_ = this.isObjectNode;
                                if (isObjectNode_ != null) {
                                    JSObjectReadElementTypeCacheNode objectHandler_ = this.objectHandler;
                                    if (objectHandler_ != null) {
                                        // isArrayIndex is tested first, so the object test is
                                        // skipped whenever this case cannot apply anyway.
                                        if ((isArrayIndex) && (isObjectNode_.executeBoolean(target))) {
                                            return doJSObjectLongIndex(target, indexLong0_, receiver, defaultValue, node, isArrayIndex, isObjectNode_, objectHandler_);
                                        }
                                    }
                                }
                            }
                        }
                        // Generic JS object case. It accepts any index type, but only when
                        // isArrayIndex is false.
                        if ((stateLocal & 0b10) != 0 /* is-active JSObjectReadElementTypeCacheNode(IsJSDynamicObjectNode, JSObjectReadElementTypeCacheNode) */) {
                            {
                                IsJSDynamicObjectNode isObjectNode_ = this.isObjectNode;
                                if (isObjectNode_ != null) {
                                    JSObjectReadElementTypeCacheNode objectHandler_ = this.objectHandler;
                                    if (objectHandler_ != null) {
                                        if ((!(isArrayIndex)) && (isObjectNode_.executeBoolean(target))) {
                                            return doJSObject(target, index, receiver, defaultValue, node, isArrayIndex, isObjectNode_, objectHandler_);
                                        }
                                    }
                                }
                            }
                        }
                    } while (false);
                }
                // One TruffleString test guards both string cases, and the cast is reused by each.
                // Targets that are not strings skip straight to the chain.
                if ((stateLocal & 0b1100) != 0 /* is-active StringReadElementTypeCacheNode(StringReadElementTypeCacheNode) */ && target instanceof TruffleString) {
                    TruffleString targetStringCast0_ = (TruffleString) target;
                    do {
                        if ((stateLocal & 0b100) != 0 /* is-active StringReadElementTypeCacheNode(StringReadElementTypeCacheNode) */ && index instanceof Long) {
                            long indexLong0_ = (long) (Long) index;
                            {
                                StringReadElementTypeCacheNode stringHandler_ = this.stringHandler;
                                if (stringHandler_ != null) {
                                    // Unlike the object cases there is no target test beyond the
                                    // class check above, so isArrayIndex alone separates the two
                                    // string cases.
                                    if ((isArrayIndex)) {
                                        return doStringLongIndex(targetStringCast0_, indexLong0_, receiver, defaultValue, node, isArrayIndex, stringHandler_);
                                    }
                                }
                            }
                        }
                        if ((stateLocal & 0b1000) != 0 /* is-active StringReadElementTypeCacheNode(StringReadElementTypeCacheNode) */) {
                            {
                                StringReadElementTypeCacheNode stringHandler_ = this.stringHandler;
                                if (stringHandler_ != null) {
                                    if ((!(isArrayIndex))) {
                                        return doString(targetStringCast0_, index, receiver, defaultValue, node, isArrayIndex, stringHandler_);
                                    }
                                }
                            }
                        }
                    } while (false);
                }
                // Walks the chain newest first and takes the first entry whose guard accepts the
                // target. @ExplodeLoop lets the compiler unroll this walk, because the chain is
                // read from a field and is only extended in the interpreter after invalidation.
                if ((stateLocal & 0b10000) != 0 /* is-active OtherReadElementTypeCacheNode(GuardedReadElementTypeCacheNode) */) {
                    OtherData s2_ = other_cache;
                    while (s2_ != null) {
                        if (s2_.otherHandler_.guard(target)) {
                            return doOther(target, index, receiver, defaultValue, node, isArrayIndex, s2_.otherHandler_);
                        }
                        s2_ = s2_.next_;
                    }
                }
            }
            // No active case matched. This point is also reached when a case's bit is set but its
            // guard fails, for example bit 0b1 set and a Long index arriving with isArrayIndex
            // false. Compiled code for this node is dropped and the interpreter specializes for
            // the new input.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(target, index, receiver, defaultValue, node, isArrayIndex);
        }

        /**
         * Same dispatch for an unboxed long index, so the Long instanceof tests drop out. On a
         * miss the long is boxed to Long when passed to executeAndSpecialize, which makes that
         * method's Long tests succeed.
         */
        @Override
        @HostCompilerDirectives.InliningRoot
        @ExplodeLoop
        Object executeTypeDispatch(Object target, long index, Object receiver, Object defaultValue, ReadElementNode node, boolean isArrayIndex) {
            int stateLocal = state;
            if (stateLocal != 0 /* only-if-active */) {
                if ((stateLocal & 0b11) != 0 /* is-active JSObjectReadElementTypeCacheNode(IsJSDynamicObjectNode, JSObjectReadElementTypeCacheNode) */) {
                    do {
                        // No instanceof test is needed, because the index is already a primitive
                        // long. Only isArrayIndex and the object test decide.
                        if ((stateLocal & 0b1) != 0 /* is-active JSObjectReadElementTypeCacheNode(IsJSDynamicObjectNode, JSObjectReadElementTypeCacheNode) */) {
                            {
                                IsJSDynamicObjectNode isObjectNode_ = this.isObjectNode;
                                if (isObjectNode_ != null) {
                                    JSObjectReadElementTypeCacheNode objectHandler_ = this.objectHandler;
                                    if (objectHandler_ != null) {
                                        if ((isArrayIndex) && (isObjectNode_.executeBoolean(target))) {
                                            return doJSObjectLongIndex(target, index, receiver, defaultValue, node, isArrayIndex, isObjectNode_, objectHandler_);
                                        }
                                    }
                                }
                            }
                        }
                        if ((stateLocal & 0b10) != 0 /* is-active JSObjectReadElementTypeCacheNode(IsJSDynamicObjectNode, JSObjectReadElementTypeCacheNode) */) {
                            {
                                IsJSDynamicObjectNode isObjectNode_ = this.isObjectNode;
                                if (isObjectNode_ != null) {
                                    JSObjectReadElementTypeCacheNode objectHandler_ = this.objectHandler;
                                    if (objectHandler_ != null) {
                                        if ((!(isArrayIndex)) && (isObjectNode_.executeBoolean(target))) {
                                            return doJSObject(target, index, receiver, defaultValue, node, isArrayIndex, isObjectNode_, objectHandler_);
                                        }
                                    }
                                }
                            }
                        }
                    } while (false);
                }
                // String cases for a primitive index. They have the same order and guards as in
                // the boxed overload, minus the Long test.
                if ((stateLocal & 0b1100) != 0 /* is-active StringReadElementTypeCacheNode(StringReadElementTypeCacheNode) */ && target instanceof TruffleString) {
                    TruffleString targetStringCast0_ = (TruffleString) target;
                    do {
                        if ((stateLocal & 0b100) != 0 /* is-active StringReadElementTypeCacheNode(StringReadElementTypeCacheNode) */) {
                            {
                                StringReadElementTypeCacheNode stringHandler_ = this.stringHandler;
                                if (stringHandler_ != null) {
                                    if ((isArrayIndex)) {
                                        return doStringLongIndex(targetStringCast0_, index, receiver, defaultValue, node, isArrayIndex, stringHandler_);
                                    }
                                }
                            }
                        }
                        if ((stateLocal & 0b1000) != 0 /* is-active StringReadElementTypeCacheNode(StringReadElementTypeCacheNode) */) {
                            {
                                StringReadElementTypeCacheNode stringHandler_ = this.stringHandler;
                                if (stringHandler_ != null) {
                                    if ((!(isArrayIndex))) {
                                        return doString(targetStringCast0_, index, receiver, defaultValue, node, isArrayIndex, stringHandler_);
                                    }
                                }
                            }
                        }
                    } while (false);
                }
                // Chain walk identical to the boxed overload; guards look only at the target, so
                // the index form does not matter here.
                if ((stateLocal & 0b10000) != 0 /* is-active OtherReadElementTypeCacheNode(GuardedReadElementTypeCacheNode) */) {
                    OtherData s2_ = other_cache;
                    while (s2_ != null) {
                        if (s2_.otherHandler_.guard(target)) {
                            return doOther(target, index, receiver, defaultValue, node, isArrayIndex, s2_.otherHandler_);
                        }
                        s2_ = s2_.next_;
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(target, index, receiver, defaultValue, node, isArrayIndex);
        }

        /**
         * Returns a primitive double. If any string or chain bit (mask 0b11100) is active, it runs
         * the boxed executeTypeDispatch and unwraps the result through JSTypesGen.expectDouble,
         * because only the JS object cases have double-returning helpers. Example: state 0b1001
         * gives 0b1001 & 0b11100 = 0b1000, which is nonzero, so the boxed path is used even for a
         * JS object target.
         */
        @Override
        @HostCompilerDirectives.InliningRoot
        double executeTypeDispatchAsDouble(Object target, Object index, Object receiver, Object defaultValue, ReadElementNode node, boolean isArrayIndex) throws UnexpectedResultException {
            int stateLocal = state;
            if ((stateLocal & 0b11100) != 0 /* is-active StringReadElementTypeCacheNode(StringReadElementTypeCacheNode), OtherReadElementTypeCacheNode(GuardedReadElementTypeCacheNode) */) {
                // An UnexpectedResultException raised while unwrapping is not caught here; it
                // propagates to the caller, as the method's throws clause allows.
                return JSTypesGen.expectDouble(executeTypeDispatch(target, index, receiver, defaultValue, node, isArrayIndex));
            }
            // Only the two JS object cases can be active at this point, and each calls its
            // *AsDouble helper so the value is never boxed.
            if ((stateLocal & 0b11) != 0 /* is-active JSObjectReadElementTypeCacheNode(IsJSDynamicObjectNode, JSObjectReadElementTypeCacheNode) */) {
                if ((stateLocal & 0b1) != 0 /* is-active JSObjectReadElementTypeCacheNode(IsJSDynamicObjectNode, JSObjectReadElementTypeCacheNode) */ && index instanceof Long) {
                    long indexLong0_ = (long) (Long) index;
                    {
                        IsJSDynamicObjectNode isObjectNode_ = this.isObjectNode;
                        if (isObjectNode_ != null) {
                            JSObjectReadElementTypeCacheNode objectHandler_ = this.objectHandler;
                            if (objectHandler_ != null) {
                                if ((isArrayIndex) && (isObjectNode_.executeBoolean(target))) {
                                    return doJSObjectLongIndexAsDouble(target, indexLong0_, receiver, defaultValue, node, isArrayIndex, isObjectNode_, objectHandler_);
                                }
                            }
                        }
                    }
                }
                if ((stateLocal & 0b10) != 0 /* is-active JSObjectReadElementTypeCacheNode(IsJSDynamicObjectNode, JSObjectReadElementTypeCacheNode) */) {
                    {
                        IsJSDynamicObjectNode isObjectNode_ = this.isObjectNode;
                        if (isObjectNode_ != null) {
                            JSObjectReadElementTypeCacheNode objectHandler_ = this.objectHandler;
                            if (objectHandler_ != null) {
                                if ((!(isArrayIndex)) && (isObjectNode_.executeBoolean(target))) {
                                    return doJSObjectAsDouble(target, index, receiver, defaultValue, node, isArrayIndex, isObjectNode_, objectHandler_);
                                }
                            }
                        }
                    }
                }
            }
            // The slow path returns a boxed value, so it is also unwrapped with expectDouble
            // before it is returned.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return JSTypesGen.expectDouble(executeAndSpecialize(target, index, receiver, defaultValue, node, isArrayIndex));
        }

        /**
         * Long-index counterpart of the double read. It has the same 0b11100 rule, and the Long
         * test is dropped from the object case.
         */
        @Override
        @HostCompilerDirectives.InliningRoot
        double executeTypeDispatchAsDouble(Object target, long index, Object receiver, Object defaultValue, ReadElementNode node, boolean isArrayIndex) throws UnexpectedResultException {
            int stateLocal = state;
            if ((stateLocal & 0b11100) != 0 /* is-active StringReadElementTypeCacheNode(StringReadElementTypeCacheNode), OtherReadElementTypeCacheNode(GuardedReadElementTypeCacheNode) */) {
                return JSTypesGen.expectDouble(executeTypeDispatch(target, index, receiver, defaultValue, node, isArrayIndex));
            }
            if ((stateLocal & 0b11) != 0 /* is-active JSObjectReadElementTypeCacheNode(IsJSDynamicObjectNode, JSObjectReadElementTypeCacheNode) */) {
                if ((stateLocal & 0b1) != 0 /* is-active JSObjectReadElementTypeCacheNode(IsJSDynamicObjectNode, JSObjectReadElementTypeCacheNode) */) {
                    {
                        IsJSDynamicObjectNode isObjectNode_ = this.isObjectNode;
                        if (isObjectNode_ != null) {
                            JSObjectReadElementTypeCacheNode objectHandler_ = this.objectHandler;
                            if (objectHandler_ != null) {
                                if ((isArrayIndex) && (isObjectNode_.executeBoolean(target))) {
                                    return doJSObjectLongIndexAsDouble(target, index, receiver, defaultValue, node, isArrayIndex, isObjectNode_, objectHandler_);
                                }
                            }
                        }
                    }
                }
                if ((stateLocal & 0b10) != 0 /* is-active JSObjectReadElementTypeCacheNode(IsJSDynamicObjectNode, JSObjectReadElementTypeCacheNode) */) {
                    {
                        IsJSDynamicObjectNode isObjectNode_ = this.isObjectNode;
                        if (isObjectNode_ != null) {
                            JSObjectReadElementTypeCacheNode objectHandler_ = this.objectHandler;
                            if (objectHandler_ != null) {
                                if ((!(isArrayIndex)) && (isObjectNode_.executeBoolean(target))) {
                                    return doJSObjectAsDouble(target, index, receiver, defaultValue, node, isArrayIndex, isObjectNode_, objectHandler_);
                                }
                            }
                        }
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return JSTypesGen.expectDouble(executeAndSpecialize(target, index, receiver, defaultValue, node, isArrayIndex));
        }

        /**
         * Int counterpart of the boxed-index double read. Any active string or chain bit sends the
         * call through the boxed executeTypeDispatch and JSTypesGen.expectInteger. Otherwise the
         * JS object cases call their *AsInt helpers.
         */
        @Override
        @HostCompilerDirectives.InliningRoot
        int executeTypeDispatchAsInt(Object target, Object index, Object receiver, Object defaultValue, ReadElementNode node, boolean isArrayIndex) throws UnexpectedResultException {
            int stateLocal = state;
            if ((stateLocal & 0b11100) != 0 /* is-active StringReadElementTypeCacheNode(StringReadElementTypeCacheNode), OtherReadElementTypeCacheNode(GuardedReadElementTypeCacheNode) */) {
                return JSTypesGen.expectInteger(executeTypeDispatch(target, index, receiver, defaultValue, node, isArrayIndex));
            }
            if ((stateLocal & 0b11) != 0 /* is-active JSObjectReadElementTypeCacheNode(IsJSDynamicObjectNode, JSObjectReadElementTypeCacheNode) */) {
                if ((stateLocal & 0b1) != 0 /* is-active JSObjectReadElementTypeCacheNode(IsJSDynamicObjectNode, JSObjectReadElementTypeCacheNode) */ && index instanceof Long) {
                    long indexLong0_ = (long) (Long) index;
                    {
                        IsJSDynamicObjectNode isObjectNode_ = this.isObjectNode;
                        if (isObjectNode_ != null) {
                            JSObjectReadElementTypeCacheNode objectHandler_ = this.objectHandler;
                            if (objectHandler_ != null) {
                                if ((isArrayIndex) && (isObjectNode_.executeBoolean(target))) {
                                    return doJSObjectLongIndexAsInt(target, indexLong0_, receiver, defaultValue, node, isArrayIndex, isObjectNode_, objectHandler_);
                                }
                            }
                        }
                    }
                }
                if ((stateLocal & 0b10) != 0 /* is-active JSObjectReadElementTypeCacheNode(IsJSDynamicObjectNode, JSObjectReadElementTypeCacheNode) */) {
                    {
                        IsJSDynamicObjectNode isObjectNode_ = this.isObjectNode;
                        if (isObjectNode_ != null) {
                            JSObjectReadElementTypeCacheNode objectHandler_ = this.objectHandler;
                            if (objectHandler_ != null) {
                                if ((!(isArrayIndex)) && (isObjectNode_.executeBoolean(target))) {
                                    return doJSObjectAsInt(target, index, receiver, defaultValue, node, isArrayIndex, isObjectNode_, objectHandler_);
                                }
                            }
                        }
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return JSTypesGen.expectInteger(executeAndSpecialize(target, index, receiver, defaultValue, node, isArrayIndex));
        }

        /**
         * Long-index form of the int read. It follows the same rules as the boxed-index int read,
         * except that no Long instanceof test is needed.
         */
        @Override
        @HostCompilerDirectives.InliningRoot
        int executeTypeDispatchAsInt(Object target, long index, Object receiver, Object defaultValue, ReadElementNode node, boolean isArrayIndex) throws UnexpectedResultException {
            int stateLocal = state;
            if ((stateLocal & 0b11100) != 0 /* is-active StringReadElementTypeCacheNode(StringReadElementTypeCacheNode), OtherReadElementTypeCacheNode(GuardedReadElementTypeCacheNode) */) {
                return JSTypesGen.expectInteger(executeTypeDispatch(target, index, receiver, defaultValue, node, isArrayIndex));
            }
            if ((stateLocal & 0b11) != 0 /* is-active JSObjectReadElementTypeCacheNode(IsJSDynamicObjectNode, JSObjectReadElementTypeCacheNode) */) {
                if ((stateLocal & 0b1) != 0 /* is-active JSObjectReadElementTypeCacheNode(IsJSDynamicObjectNode, JSObjectReadElementTypeCacheNode) */) {
                    {
                        IsJSDynamicObjectNode isObjectNode_ = this.isObjectNode;
                        if (isObjectNode_ != null) {
                            JSObjectReadElementTypeCacheNode objectHandler_ = this.objectHandler;
                            if (objectHandler_ != null) {
                                if ((isArrayIndex) && (isObjectNode_.executeBoolean(target))) {
                                    return doJSObjectLongIndexAsInt(target, index, receiver, defaultValue, node, isArrayIndex, isObjectNode_, objectHandler_);
                                }
                            }
                        }
                    }
                }
                if ((stateLocal & 0b10) != 0 /* is-active JSObjectReadElementTypeCacheNode(IsJSDynamicObjectNode, JSObjectReadElementTypeCacheNode) */) {
                    {
                        IsJSDynamicObjectNode isObjectNode_ = this.isObjectNode;
                        if (isObjectNode_ != null) {
                            JSObjectReadElementTypeCacheNode objectHandler_ = this.objectHandler;
                            if (objectHandler_ != null) {
                                if ((!(isArrayIndex)) && (isObjectNode_.executeBoolean(target))) {
                                    return doJSObjectAsInt(target, index, receiver, defaultValue, node, isArrayIndex, isObjectNode_, objectHandler_);
                                }
                            }
                        }
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return JSTypesGen.expectInteger(executeAndSpecialize(target, index, receiver, defaultValue, node, isArrayIndex));
        }

        /**
         * Slow path, run after invalidation. It tries the cases in the same order as the fast
         * path. The first case whose guards hold gets its bit set and its cached nodes published,
         * and then its helper is called. If no case fits and the chain cannot supply or create a
         * matching handler, it throws UnsupportedSpecializationException.
         */
        private Object executeAndSpecialize(Object target, Object index, Object receiver, Object defaultValue, ReadElementNode node, boolean isArrayIndex) {
            // Local copy that gathers new bits. Every write to state ORs onto this copy, so bits
            // that another path set earlier are kept.
            int stateLocal = state;
            if (index instanceof Long) {
                long indexLong0_ = (long) (Long) index;
                {
                    // The Long-index object case needs both a Long index and isArrayIndex set. If
                    // isArrayIndex is true but the index is not a Long, no JS object case applies
                    // at all, and the search moves on to strings and then the chain.
                    if ((isArrayIndex)) {
                        IsJSDynamicObjectNode isObjectNode_ = this.isObjectNode;
                        // isObjectNode is created before its guard runs, because the guard needs a
                        // node to execute. insert adopts the node as a child without storing it in
                        // the field yet.
                        if (isObjectNode_ == null) {
                            isObjectNode_ = insert(IsJSDynamicObjectNodeGen.create());
                            if (isObjectNode_ == null) {
                                // A null from insert would clash with null meaning uninitialized
                                // in the field, so it is reported as an error rather than stored.
                                throw new IllegalStateException("A specialization returned a default value for a cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                        }
                        // The node is kept only when the target passes. For a target that is not
                        // an object, the new node is discarded, the field stays null, and the next
                        // case is tried.
                        if (isObjectNode_.executeBoolean(target)) {
                            if (this.isObjectNode == null) {
                                // The fence orders the child's construction writes before the
                                // field write, so a thread that sees the field as non-null also
                                // sees a usable node. The field is written only if it is still
                                // null, so a node put there earlier is kept.
                                VarHandle.storeStoreFence();
                                this.isObjectNode = isObjectNode_;
                            }
                            JSObjectReadElementTypeCacheNode objectHandler_ = this.objectHandler;
                            if (objectHandler_ == null) {
                                objectHandler_ = insert(JSObjectReadElementTypeCacheNodeGen.create());
                                if (objectHandler_ == null) {
                                    throw new IllegalStateException("A specialization returned a default value for a cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                }
                            }
                            if (this.objectHandler == null) {
                                VarHandle.storeStoreFence();
                                this.objectHandler = objectHandler_;
                            }
                            // The bit is set only after both children are stored, so a fast path
                            // that sees the bit normally finds both fields filled.
                            stateLocal = state = stateLocal | 0b1 /* add-active JSObjectReadElementTypeCacheNode(IsJSDynamicObjectNode, JSObjectReadElementTypeCacheNode) */;
                            return doJSObjectLongIndex(target, indexLong0_, receiver, defaultValue, node, isArrayIndex, isObjectNode_, objectHandler_);
                        }
                    }
                }
            }
            {
                // Generic object case. It is reached for any index when isArrayIndex is false,
                // including a Long index that the caller did not mark as an array index.
                if (!(isArrayIndex)) {
                    IsJSDynamicObjectNode isObjectNode_ = this.isObjectNode;
                    if (isObjectNode_ == null) {
                        isObjectNode_ = insert(IsJSDynamicObjectNodeGen.create());
                        if (isObjectNode_ == null) {
                            throw new IllegalStateException("A specialization returned a default value for a cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    // Repeats the lookup-or-create of the shared isObjectNode, because the Long
                    // branch above may not have run or may have rejected the target.
                    if (isObjectNode_.executeBoolean(target)) {
                        if (this.isObjectNode == null) {
                            VarHandle.storeStoreFence();
                            this.isObjectNode = isObjectNode_;
                        }
                        JSObjectReadElementTypeCacheNode objectHandler_ = this.objectHandler;
                        if (objectHandler_ == null) {
                            objectHandler_ = insert(JSObjectReadElementTypeCacheNodeGen.create());
                            if (objectHandler_ == null) {
                                throw new IllegalStateException("A specialization returned a default value for a cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                        }
                        if (this.objectHandler == null) {
                            VarHandle.storeStoreFence();
                            this.objectHandler = objectHandler_;
                        }
                        stateLocal = state = stateLocal | 0b10 /* add-active JSObjectReadElementTypeCacheNode(IsJSDynamicObjectNode, JSObjectReadElementTypeCacheNode) */;
                        return doJSObject(target, index, receiver, defaultValue, node, isArrayIndex, isObjectNode_, objectHandler_);
                    }
                }
            }
            {
                // The string cases mirror the object ones, but the TruffleString type test takes
                // the place of the object node, so only stringHandler needs creating.
                if (target instanceof TruffleString) {
                    TruffleString targetStringCast0_ = (TruffleString) target;
                    if (index instanceof Long) {
                        long indexLong0_ = (long) (Long) index;
                        {
                            // Both string cases reuse stringHandler. Whichever case runs first
                            // creates it, and the other case finds it already in the field.
                            if ((isArrayIndex)) {
                                StringReadElementTypeCacheNode stringHandler_ = this.stringHandler;
                                if (stringHandler_ == null) {
                                    stringHandler_ = insert(StringReadElementTypeCacheNodeGen.create());
                                    if (stringHandler_ == null) {
                                        throw new IllegalStateException("A specialization returned a default value for a cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                    }
                                }
                                if (this.stringHandler == null) {
                                    VarHandle.storeStoreFence();
                                    this.stringHandler = stringHandler_;
                                }
                                stateLocal = state = stateLocal | 0b100 /* add-active StringReadElementTypeCacheNode(StringReadElementTypeCacheNode) */;
                                return doStringLongIndex(targetStringCast0_, indexLong0_, receiver, defaultValue, node, isArrayIndex, stringHandler_);
                            }
                        }
                    }
                    {
                        if (!(isArrayIndex)) {
                            StringReadElementTypeCacheNode stringHandler_ = this.stringHandler;
                            if (stringHandler_ == null) {
                                stringHandler_ = insert(StringReadElementTypeCacheNodeGen.create());
                                if (stringHandler_ == null) {
                                    throw new IllegalStateException("A specialization returned a default value for a cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                }
                            }
                            if (this.stringHandler == null) {
                                VarHandle.storeStoreFence();
                                this.stringHandler = stringHandler_;
                            }
                            stateLocal = state = stateLocal | 0b1000 /* add-active StringReadElementTypeCacheNode(StringReadElementTypeCacheNode) */;
                            return doString(targetStringCast0_, index, receiver, defaultValue, node, isArrayIndex, stringHandler_);
                        }
                    }
                }
            }
            {
                // Chain lookup or extension. Each pass reads the head and scans for an entry whose
                // guard accepts the target, stopping if one is found. Otherwise it builds a
                // handler with makeTypeCacheNode and prepends it with compareAndSet. A failed
                // compareAndSet means another thread changed the head, so the pass repeats and may
                // then find that thread's entry.
                OtherData current;
                // retry until the new cache entry is published or an existing one matches
                while (true) {
                    // chainLength counts the entries scanned. Comparing it with Integer.MAX_VALUE
                    // sets no practical limit on the chain size.
                    int chainLength = 0;
                    current = OTHER_CACHE_UPDATER.getVolatile(this);
                    OtherData currentHead = current;
                    while (current != null) {
                        if (current.otherHandler_.guard(target)) {
                            break;
                        }
                        current = current.next_;
                        chainLength++;
                    }
                    if (current != null) {
                        break;
                    }
                    // The new handler is adopted by this node before its guard is checked.
                    // makeTypeCacheNode receives only the target, so the handler kind depends on
                    // the target alone.
                    GuardedReadElementTypeCacheNode otherHandler_ = insert(makeTypeCacheNode(target));
                    // If the handler made for this very target rejects it, current is still null
                    // from the scan. The loop then ends and the method throws below.
                    if (!otherHandler_.guard(target) || chainLength >= Integer.MAX_VALUE) {
                        break;
                    }
                    // The new entry points at the head read in this pass, so all older entries
                    // stay behind it.
                    current = insert(new OtherData(currentHead));
                    // The handler is inserted again under the entry, so the entry rather than this
                    // node becomes its parent.
                    current.otherHandler_ = current.insert(otherHandler_);
                    // The new head is installed only if no other thread changed the head since it
                    // was read. On success bit 0b10000 is set at once.
                    if (OTHER_CACHE_UPDATER.compareAndSet(this, currentHead, current)) {
                        stateLocal = state = stateLocal | 0b10000 /* add-active OtherReadElementTypeCacheNode(GuardedReadElementTypeCacheNode) */;
                        break;
                    }
                }
                {
                    // The entry was either found or just published. Bit 0b10000 is made sure of,
                    // with state written only when the bit is new, and then the entry's handler
                    // runs. The write is skipped when an existing entry matched and the bit was
                    // already on.
                    if (current != null) {
                        int statePrevious = stateLocal;
                        stateLocal |= 0b10000 /* add-active OtherReadElementTypeCacheNode(GuardedReadElementTypeCacheNode) */;
                        if (statePrevious != stateLocal) {
                            state = stateLocal;
                        }
                        return doOther(target, index, receiver, defaultValue, node, isArrayIndex, current.otherHandler_);
                    }
                }
            }
            // Reached when no case fits, for example a target that is neither a JS object nor a
            // string and whose newly made chain handler rejects it.
            throw new UnsupportedSpecializationException(this, null, target, index, receiver, defaultValue, node, isArrayIndex);
        }

        /**
         * The new node starts with state 0 and all children null, so its first execution always
         * specializes.
         */
        @NeverDefault
        public static ReadElementTypeCacheDispatchNode create() {
            return new ReadElementTypeCacheDispatchNodeGen();
        }

        @DenyReplace
        @GeneratedBy(ReadElementTypeCacheDispatchNode.class)
        private static final class OtherData extends Node implements SpecializationDataNode {
            @Child OtherData next_;
            @Child GuardedReadElementTypeCacheNode otherHandler_;

            OtherData(OtherData next_) {
                this.next_ = next_;
            }
        }

    }

    /**
     * Reads elements of JS objects. State bits 0-1 select the Long-index and generic-key cases.
     * Bit 2 belongs to the inlined array dispatch, bits 3-4 hold the array condition profile, and
     * bits 5-6 hold the array-index condition profile. Both cases receive the same three inlined
     * helpers, so the profile data and the array cache are shared by both index forms.
     */
    @GeneratedBy(JSObjectReadElementTypeCacheNode.class)
    static final class JSObjectReadElementTypeCacheNodeGen extends JSObjectReadElementTypeCacheNode {

        /**
         * Handle on state. Each inlined helper takes its own bit range from it through
         * subUpdater(offset, length).
         */
        private static final StateField STATE_UPDATER = StateField.create(MethodHandles.lookup(), "state");
        /**
         * subUpdater(2, 1) gives the dispatch exactly one bit, matching the bits = 1 that
         * ArrayReadElementCacheDispatchNodeGen.inline requires. The dispatch's chain head lives in
         * the arrayDispatch field.
         */
        private static final ArrayReadElementCacheDispatchNode INLINED_ARRAY_DISPATCH = ArrayReadElementCacheDispatchNodeGen.inline(InlineTarget.create(ArrayReadElementCacheDispatchNode.class, STATE_UPDATER.subUpdater(2, 1), ReferenceField.create(MethodHandles.lookup(), "arrayDispatch", Node.class)));
        /**
         * Two bits starting at offset 3, that is bits 3 and 4.
         */
        private static final InlinedConditionProfile INLINED_ARRAY_IF = InlinedConditionProfile.inline(InlineTarget.create(InlinedConditionProfile.class, STATE_UPDATER.subUpdater(3, 2)));
        /**
         * Bits 5 and 6. None of the ranges overlap, and none of them touches bits 0-1, which are
         * kept for the case selection.
         */
        private static final InlinedConditionProfile INLINED_ARRAY_INDEX_IF = InlinedConditionProfile.inline(InlineTarget.create(InlinedConditionProfile.class, STATE_UPDATER.subUpdater(5, 2)));

        @CompilationFinal @UnsafeAccessedField private int state;
        /**
         * Holds the head of the inlined array dispatch's cache. It is typed as Node to match the
         * ReferenceField that inline requires.
         */
        @Child @UnsafeAccessedField private Node arrayDispatch;

        private JSObjectReadElementTypeCacheNodeGen() {
        }

        /**
         * Picks doLongIndex when the index is a Long and isArrayIndex is true, or doObjectIndex
         * when isArrayIndex is false. If isArrayIndex is true and the index is not a Long, neither
         * case applies and specialization throws.
         */
        @Override
        @HostCompilerDirectives.InliningRoot
        Object executeJSObjectGet(Object target, Object index, Object receiver, Object defaultValue, ReadElementNode node, boolean isArrayIndex) {
            int state_ = state;
            if ((state_ & 0b11) != 0 /* is-active JSObjectReadElementTypeCacheNode(ArrayReadElementCacheDispatchNode, InlinedConditionProfile, InlinedConditionProfile) */) {
                {
                    do {
                        if ((state_ & 0b1) != 0 /* is-active JSObjectReadElementTypeCacheNode(ArrayReadElementCacheDispatchNode, InlinedConditionProfile, InlinedConditionProfile) */ && index instanceof Long) {
                            long indexLong0_ = (long) (Long) index;
                            {
                                if ((isArrayIndex)) {
                                    return doLongIndex(target, indexLong0_, receiver, defaultValue, node, isArrayIndex, INLINED_ARRAY_DISPATCH, INLINED_ARRAY_IF, INLINED_ARRAY_INDEX_IF);
                                }
                            }
                        }
                        if ((state_ & 0b10) != 0 /* is-active JSObjectReadElementTypeCacheNode(ArrayReadElementCacheDispatchNode, InlinedConditionProfile, InlinedConditionProfile) */) {
                            {
                                if (!(isArrayIndex)) {
                                    return doObjectIndex(target, index, receiver, defaultValue, node, isArrayIndex, INLINED_ARRAY_DISPATCH, INLINED_ARRAY_IF, INLINED_ARRAY_INDEX_IF);
                                }
                            }
                        }
                    } while (false);
                }
            }
            // Reached when the needed case has not been activated yet. executeAndSpecialize then
            // sets its bit.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(target, index, receiver, defaultValue, node, isArrayIndex);
        }

        /**
         * Primitive-index form. The Long test is dropped, and the long is boxed only if the call
         * falls to executeAndSpecialize.
         */
        @Override
        @HostCompilerDirectives.InliningRoot
        Object executeJSObjectGet(Object target, long index, Object receiver, Object defaultValue, ReadElementNode node, boolean isArrayIndex) {
            int state_ = state;
            if ((state_ & 0b11) != 0 /* is-active JSObjectReadElementTypeCacheNode(ArrayReadElementCacheDispatchNode, InlinedConditionProfile, InlinedConditionProfile) */) {
                {
                    do {
                        if ((state_ & 0b1) != 0 /* is-active JSObjectReadElementTypeCacheNode(ArrayReadElementCacheDispatchNode, InlinedConditionProfile, InlinedConditionProfile) */) {
                            {
                                if ((isArrayIndex)) {
                                    return doLongIndex(target, index, receiver, defaultValue, node, isArrayIndex, INLINED_ARRAY_DISPATCH, INLINED_ARRAY_IF, INLINED_ARRAY_INDEX_IF);
                                }
                            }
                        }
                        if ((state_ & 0b10) != 0 /* is-active JSObjectReadElementTypeCacheNode(ArrayReadElementCacheDispatchNode, InlinedConditionProfile, InlinedConditionProfile) */) {
                            {
                                if (!(isArrayIndex)) {
                                    return doObjectIndex(target, index, receiver, defaultValue, node, isArrayIndex, INLINED_ARRAY_DISPATCH, INLINED_ARRAY_IF, INLINED_ARRAY_INDEX_IF);
                                }
                            }
                        }
                    } while (false);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(target, index, receiver, defaultValue, node, isArrayIndex);
        }

        /**
         * Double form. Both cases have *AsDouble helpers, so, unlike the type dispatch, no state
         * mask forces the boxed path; only the interpreter fallback boxes and then unwraps through
         * expectDouble.
         */
        @Override
        @HostCompilerDirectives.InliningRoot
        double executeJSObjectGetDouble(Object target, Object index, Object receiver, Object defaultValue, ReadElementNode node, boolean isArrayIndex) throws UnexpectedResultException {
            int state_ = state;
            if ((state_ & 0b11) != 0 /* is-active JSObjectReadElementTypeCacheNode(ArrayReadElementCacheDispatchNode, InlinedConditionProfile, InlinedConditionProfile) */) {
                {
                    do {
                        if ((state_ & 0b1) != 0 /* is-active JSObjectReadElementTypeCacheNode(ArrayReadElementCacheDispatchNode, InlinedConditionProfile, InlinedConditionProfile) */ && index instanceof Long) {
                            long indexLong0_ = (long) (Long) index;
                            {
                                if ((isArrayIndex)) {
                                    return doLongIndexAsDouble(target, indexLong0_, receiver, defaultValue, node, isArrayIndex, INLINED_ARRAY_DISPATCH, INLINED_ARRAY_IF, INLINED_ARRAY_INDEX_IF);
                                }
                            }
                        }
                        if ((state_ & 0b10) != 0 /* is-active JSObjectReadElementTypeCacheNode(ArrayReadElementCacheDispatchNode, InlinedConditionProfile, InlinedConditionProfile) */) {
                            {
                                if (!(isArrayIndex)) {
                                    return doObjectIndexAsDouble(target, index, receiver, defaultValue, node, isArrayIndex, INLINED_ARRAY_DISPATCH, INLINED_ARRAY_IF, INLINED_ARRAY_INDEX_IF);
                                }
                            }
                        }
                    } while (false);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return JSTypesGen.expectDouble(executeAndSpecialize(target, index, receiver, defaultValue, node, isArrayIndex));
        }

        @Override
        @HostCompilerDirectives.InliningRoot
        double executeJSObjectGetDouble(Object target, long index, Object receiver, Object defaultValue, ReadElementNode node, boolean isArrayIndex) throws UnexpectedResultException {
            int state_ = state;
            if ((state_ & 0b11) != 0 /* is-active JSObjectReadElementTypeCacheNode(ArrayReadElementCacheDispatchNode, InlinedConditionProfile, InlinedConditionProfile) */) {
                {
                    do {
                        if ((state_ & 0b1) != 0 /* is-active JSObjectReadElementTypeCacheNode(ArrayReadElementCacheDispatchNode, InlinedConditionProfile, InlinedConditionProfile) */) {
                            {
                                if ((isArrayIndex)) {
                                    return doLongIndexAsDouble(target, index, receiver, defaultValue, node, isArrayIndex, INLINED_ARRAY_DISPATCH, INLINED_ARRAY_IF, INLINED_ARRAY_INDEX_IF);
                                }
                            }
                        }
                        if ((state_ & 0b10) != 0 /* is-active JSObjectReadElementTypeCacheNode(ArrayReadElementCacheDispatchNode, InlinedConditionProfile, InlinedConditionProfile) */) {
                            {
                                if (!(isArrayIndex)) {
                                    return doObjectIndexAsDouble(target, index, receiver, defaultValue, node, isArrayIndex, INLINED_ARRAY_DISPATCH, INLINED_ARRAY_IF, INLINED_ARRAY_INDEX_IF);
                                }
                            }
                        }
                    } while (false);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return JSTypesGen.expectDouble(executeAndSpecialize(target, index, receiver, defaultValue, node, isArrayIndex));
        }

        /**
         * Int form, built like the double form but with the *AsInt helpers and expectInteger on
         * the fallback.
         */
        @Override
        @HostCompilerDirectives.InliningRoot
        int executeJSObjectGetInt(Object target, Object index, Object receiver, Object defaultValue, ReadElementNode node, boolean isArrayIndex) throws UnexpectedResultException {
            int state_ = state;
            if ((state_ & 0b11) != 0 /* is-active JSObjectReadElementTypeCacheNode(ArrayReadElementCacheDispatchNode, InlinedConditionProfile, InlinedConditionProfile) */) {
                {
                    do {
                        if ((state_ & 0b1) != 0 /* is-active JSObjectReadElementTypeCacheNode(ArrayReadElementCacheDispatchNode, InlinedConditionProfile, InlinedConditionProfile) */ && index instanceof Long) {
                            long indexLong0_ = (long) (Long) index;
                            {
                                if ((isArrayIndex)) {
                                    return doLongIndexAsInt(target, indexLong0_, receiver, defaultValue, node, isArrayIndex, INLINED_ARRAY_DISPATCH, INLINED_ARRAY_IF, INLINED_ARRAY_INDEX_IF);
                                }
                            }
                        }
                        if ((state_ & 0b10) != 0 /* is-active JSObjectReadElementTypeCacheNode(ArrayReadElementCacheDispatchNode, InlinedConditionProfile, InlinedConditionProfile) */) {
                            {
                                if (!(isArrayIndex)) {
                                    return doObjectIndexAsInt(target, index, receiver, defaultValue, node, isArrayIndex, INLINED_ARRAY_DISPATCH, INLINED_ARRAY_IF, INLINED_ARRAY_INDEX_IF);
                                }
                            }
                        }
                    } while (false);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return JSTypesGen.expectInteger(executeAndSpecialize(target, index, receiver, defaultValue, node, isArrayIndex));
        }

        @Override
        @HostCompilerDirectives.InliningRoot
        int executeJSObjectGetInt(Object target, long index, Object receiver, Object defaultValue, ReadElementNode node, boolean isArrayIndex) throws UnexpectedResultException {
            int state_ = state;
            if ((state_ & 0b11) != 0 /* is-active JSObjectReadElementTypeCacheNode(ArrayReadElementCacheDispatchNode, InlinedConditionProfile, InlinedConditionProfile) */) {
                {
                    do {
                        if ((state_ & 0b1) != 0 /* is-active JSObjectReadElementTypeCacheNode(ArrayReadElementCacheDispatchNode, InlinedConditionProfile, InlinedConditionProfile) */) {
                            {
                                if ((isArrayIndex)) {
                                    return doLongIndexAsInt(target, index, receiver, defaultValue, node, isArrayIndex, INLINED_ARRAY_DISPATCH, INLINED_ARRAY_IF, INLINED_ARRAY_INDEX_IF);
                                }
                            }
                        }
                        if ((state_ & 0b10) != 0 /* is-active JSObjectReadElementTypeCacheNode(ArrayReadElementCacheDispatchNode, InlinedConditionProfile, InlinedConditionProfile) */) {
                            {
                                if (!(isArrayIndex)) {
                                    return doObjectIndexAsInt(target, index, receiver, defaultValue, node, isArrayIndex, INLINED_ARRAY_DISPATCH, INLINED_ARRAY_IF, INLINED_ARRAY_INDEX_IF);
                                }
                            }
                        }
                    } while (false);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return JSTypesGen.expectInteger(executeAndSpecialize(target, index, receiver, defaultValue, node, isArrayIndex));
        }

        /**
         * No cached nodes need creating, because all helpers are static inlined objects.
         * Specializing therefore only sets bit 0b1 or 0b10 and calls the helper.
         */
        private Object executeAndSpecialize(Object target, Object index, Object receiver, Object defaultValue, ReadElementNode node, boolean isArrayIndex) {
            int state_ = state;
            if (index instanceof Long) {
                long indexLong0_ = (long) (Long) index;
                {
                    if ((isArrayIndex)) {
                        state_ = state = state_ | 0b1 /* add-active JSObjectReadElementTypeCacheNode(ArrayReadElementCacheDispatchNode, InlinedConditionProfile, InlinedConditionProfile) */;
                        return doLongIndex(target, indexLong0_, receiver, defaultValue, node, isArrayIndex, INLINED_ARRAY_DISPATCH, INLINED_ARRAY_IF, INLINED_ARRAY_INDEX_IF);
                    }
                }
            }
            {
                if (!(isArrayIndex)) {
                    state_ = state = state_ | 0b10 /* add-active JSObjectReadElementTypeCacheNode(ArrayReadElementCacheDispatchNode, InlinedConditionProfile, InlinedConditionProfile) */;
                    return doObjectIndex(target, index, receiver, defaultValue, node, isArrayIndex, INLINED_ARRAY_DISPATCH, INLINED_ARRAY_IF, INLINED_ARRAY_INDEX_IF);
                }
            }
            // Reached only when isArrayIndex is true and the index is not a Long.
            throw new UnsupportedSpecializationException(this, null, target, index, receiver, defaultValue, node, isArrayIndex);
        }

        @NeverDefault
        public static JSObjectReadElementTypeCacheNode create() {
            return new JSObjectReadElementTypeCacheNodeGen();
        }
    }

    /**
     * Standalone wrapper around an inlined ArrayReadElementCacheDispatchNode. Bit 0 of state and
     * the dispatcher field belong entirely to that dispatch, and executeArrayGet always forwards
     * to doDispatch with no specialization of its own.
     */
    @GeneratedBy(ReadElementArrayDispatchNode.class)
    public static final class ReadElementArrayDispatchNodeGen extends ReadElementArrayDispatchNode {

        private static final StateField STATE_ReadElementArrayDispatchNode_UPDATER = StateField.create(MethodHandles.lookup(), "state");
        /**
         * subUpdater(0, 1) makes the dispatch's single bit bit 0 of this node's state, and the
         * dispatcher field holds its chain head.
         */
        private static final ArrayReadElementCacheDispatchNode INLINED_DISPATCHER = ArrayReadElementCacheDispatchNodeGen.inline(InlineTarget.create(ArrayReadElementCacheDispatchNode.class, STATE_ReadElementArrayDispatchNode_UPDATER.subUpdater(0, 1), ReferenceField.create(MethodHandles.lookup(), "dispatcher", Node.class)));

        @CompilationFinal @UnsafeAccessedField private int state;
        @Child @UnsafeAccessedField private Node dispatcher;

        private ReadElementArrayDispatchNodeGen() {
        }

        @Override
        @HostCompilerDirectives.InliningRoot
        protected Object executeArrayGet(JSDynamicObject targetObject, ScriptArray array, long index, Object receiver, Object defaultValue, JSContext context) {
            return doDispatch(targetObject, array, index, receiver, defaultValue, context, INLINED_DISPATCHER);
        }

        @NeverDefault
        public static ReadElementArrayDispatchNode create() {
            return new ReadElementArrayDispatchNodeGen();
        }
    }

    /**
     * Has no node of its own. inline builds a view over two fields of a host node, which keep the
     * dispatch's single state bit and its chain-head reference.
     */
    @GeneratedBy(ArrayReadElementCacheDispatchNode.class)
    public static final class ArrayReadElementCacheDispatchNodeGen {

        /**
         * The RequiredFields annotation requires the host to supply a one-bit StateField and a
         * Node-typed ReferenceField, in that order. The constructor reads them back with
         * getState(0, 1) and getReference(1, DispatchData.class).
         */
        @NeverDefault
        public static ArrayReadElementCacheDispatchNode inline(@RequiredFields({@RequiredField(bits = 1, value = StateField.class), @RequiredField(type = Node.class, value = ReferenceField.class)}) InlineTarget target) {
            return new Inlined(target);
        }

        @DenyReplace
        @GeneratedBy(ArrayReadElementCacheDispatchNode.class)
        private static final class Inlined extends ArrayReadElementCacheDispatchNode implements UnadoptableNode {

            private final StateField state;
            private final ReferenceField<DispatchData> dispatch_cache;

            private Inlined(InlineTarget target) {
                // Checks that the target description was made for this node type before any field
                // is taken from it.
                assert target.getTargetClass().isAssignableFrom(ArrayReadElementCacheDispatchNode.class);
                this.state = target.getState(0, 1);
                this.dispatch_cache = target.getReference(1, DispatchData.class);
            }

            /**
             * Looks up the handler by identity of the ScriptArray: only an entry whose
             * cachedArrayType_ is the same object as array matches, not one that is merely equal
             * or of the same class. Example: two target objects whose array argument is the same
             * ScriptArray instance share one entry, while a second instance of the same class adds
             * a second entry.
             */
            @Override
            @ExplodeLoop
            Object executeArrayGet(Node node, JSDynamicObject targetObject, ScriptArray array, long index, Object receiver, Object defaultValue, JSContext context) {
                int stateLocal = state.get(node);
                if (stateLocal != 0 /* only-if-active */) {
                    DispatchData s2_ = dispatch_cache.get(node);
                    while (s2_ != null) {
                        if (array == s2_.cachedArrayType_) {
                            return doDispatch(targetObject, array, index, receiver, defaultValue, context, s2_.cachedArrayType_, s2_.handler_);
                        }
                        s2_ = s2_.next_;
                    }
                }
                // A miss occurs on the first call, when state is zero, and for any ScriptArray
                // instance not in the chain yet.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(node, targetObject, array, index, receiver, defaultValue, context);
            }

            /**
             * Double form. Fast hits call doDispatchDouble, while a miss specializes through the
             * boxed path and is unwrapped with expectDouble.
             */
            @Override
            @ExplodeLoop
            double executeArrayGetDouble(Node node, JSDynamicObject targetObject, ScriptArray array, long index, Object receiver, Object defaultValue, JSContext context) throws UnexpectedResultException {
                int stateLocal = state.get(node);
                if (stateLocal != 0 /* only-if-active */) {
                    DispatchData s2_ = dispatch_cache.get(node);
                    while (s2_ != null) {
                        if (array == s2_.cachedArrayType_) {
                            return doDispatchDouble(targetObject, array, index, receiver, defaultValue, context, s2_.cachedArrayType_, s2_.handler_);
                        }
                        s2_ = s2_.next_;
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return JSTypesGen.expectDouble(executeAndSpecialize(node, targetObject, array, index, receiver, defaultValue, context));
            }

            /**
             * Int form. Hits call doDispatchInt, and a miss is unwrapped with expectInteger.
             */
            @Override
            @ExplodeLoop
            int executeArrayGetInt(Node node, JSDynamicObject targetObject, ScriptArray array, long index, Object receiver, Object defaultValue, JSContext context) throws UnexpectedResultException {
                int stateLocal = state.get(node);
                if (stateLocal != 0 /* only-if-active */) {
                    DispatchData s2_ = dispatch_cache.get(node);
                    while (s2_ != null) {
                        if (array == s2_.cachedArrayType_) {
                            return doDispatchInt(targetObject, array, index, receiver, defaultValue, context, s2_.cachedArrayType_, s2_.handler_);
                        }
                        s2_ = s2_.next_;
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return JSTypesGen.expectInteger(executeAndSpecialize(node, targetObject, array, index, receiver, defaultValue, context));
            }

            /**
             * Same publish-and-retry loop as the type dispatch's chain, but keyed by array
             * identity. A new entry is added whenever no entry holds this exact ScriptArray, and
             * the new entry is not tested again before use.
             */
            private Object executeAndSpecialize(Node node, JSDynamicObject targetObject, ScriptArray array, long index, Object receiver, Object defaultValue, JSContext context) {
                int stateLocal = state.get(node);
                DispatchData current;
                // retry until the new cache entry is published or an existing one matches
                while (true) {
                    int chainLength = 0;
                    current = dispatch_cache.getVolatile(node);
                    DispatchData currentHead = current;
                    while (current != null) {
                        if (array == current.cachedArrayType_) {
                            break;
                        }
                        current = current.next_;
                        chainLength++;
                    }
                    // The Integer.MAX_VALUE test only guards the counter, so in practice the loop
                    // stops here only when an entry for this array was found.
                    if (current != null || chainLength >= Integer.MAX_VALUE) {
                        break;
                    }
                    // The entry is adopted by the host node, not by this inlined view, and its
                    // handler is adopted by the entry. makeHandler is given the target object and
                    // the cached array to choose a handler.
                    current = node.insert(new DispatchData(currentHead));
                    current.cachedArrayType_ = array;
                    current.handler_ = current.insert(makeHandler(targetObject, current.cachedArrayType_));
                    if (dispatch_cache.compareAndSet(node, currentHead, current)) {
                        // The bit is written through the host's field; after this the fast path's
                        // nonzero test passes.
                        stateLocal = stateLocal | 0b1 /* add-active DispatchData(ScriptArray, ArrayReadElementCacheNode) */;
                        state.set(node, stateLocal);
                        break;
                    }
                }
                {
                    if (current != null) {
                        int statePrevious = stateLocal;
                        stateLocal |= 0b1 /* add-active DispatchData(ScriptArray, ArrayReadElementCacheNode) */;
                        if (statePrevious != stateLocal) {
                            state.set(node, stateLocal);
                        }
                        // The boxed doDispatch is called even when entered from the double or int
                        // variants, which unwrap the result afterwards.
                        return doDispatch(targetObject, array, index, receiver, defaultValue, context, current.cachedArrayType_, current.handler_);
                    }
                }
                // Reached only if the loop ends with current still null.
                throw new UnsupportedSpecializationException(this, null, node, targetObject, array, index, receiver, defaultValue, context);
            }
        }

        @DenyReplace
        @GeneratedBy(ArrayReadElementCacheDispatchNode.class)
        private static final class DispatchData extends Node implements SpecializationDataNode {
            @Child DispatchData next_;
            @CompilationFinal ScriptArray cachedArrayType_;
            @Child ArrayReadElementCacheNode handler_;

            DispatchData(DispatchData next_) {
                this.next_ = next_;
            }
        }
    }

    /**
     * Leaf for AbstractConstantArray storage. It uses the in-bounds profile in bits 0-1 and the
     * need-get-property profile in bits 2-3. Its only check is the array's class; anything else is
     * unsupported.
     */
    @GeneratedBy(ConstantArrayReadElementCacheNode.class)
    static final class ConstantArrayReadElementCacheNodeGen extends ConstantArrayReadElementCacheNode {

        private static final StateField STATE_ConstantArrayReadElementCacheNode_UPDATER = StateField.create(MethodHandles.lookup(), "state");
        private static final InlinedConditionProfile INLINED_IN_BOUNDS = InlinedConditionProfile.inline(InlineTarget.create(InlinedConditionProfile.class, STATE_ConstantArrayReadElementCacheNode_UPDATER.subUpdater(0, 2)));
        private static final InlinedConditionProfile INLINED_NEED_GET_PROPERTY = InlinedConditionProfile.inline(InlineTarget.create(InlinedConditionProfile.class, STATE_ConstantArrayReadElementCacheNode_UPDATER.subUpdater(2, 2)));

        @CompilationFinal @UnsafeAccessedField private int state;

        private ConstantArrayReadElementCacheNodeGen() {
        }

        @Override
        @HostCompilerDirectives.InliningRoot
        protected Object executeArrayGet(JSDynamicObject targetObject, ScriptArray array, long index, Object receiver, Object defaultValue, JSContext context) {
            // Any other ScriptArray kind invalidates and throws
            // UnsupportedSpecializationException; there is no other case to fall back to.
            if (array instanceof AbstractConstantArray) {
                AbstractConstantArray arrayCast0_ = (AbstractConstantArray) array;
                return doConstantArray(targetObject, arrayCast0_, index, receiver, defaultValue, context, INLINED_IN_BOUNDS, INLINED_NEED_GET_PROPERTY);
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            throw new UnsupportedSpecializationException(this, null, targetObject, array, index, receiver, defaultValue, context);
        }

        @NeverDefault
        public static ConstantArrayReadElementCacheNode create() {
            return new ConstantArrayReadElementCacheNodeGen();
        }
    }

    /**
     * Leaf for ConstantEmptyArray. It has a single need-get-property profile in bits 0-1 and no
     * in-bounds profile, and it throws for any other array kind.
     */
    @GeneratedBy(EmptyArrayReadElementCacheNode.class)
    static final class EmptyArrayReadElementCacheNodeGen extends EmptyArrayReadElementCacheNode {

        private static final StateField STATE_EmptyArrayReadElementCacheNode_UPDATER = StateField.create(MethodHandles.lookup(), "state");
        private static final InlinedConditionProfile INLINED_NEED_GET_PROPERTY = InlinedConditionProfile.inline(InlineTarget.create(InlinedConditionProfile.class, STATE_EmptyArrayReadElementCacheNode_UPDATER.subUpdater(0, 2)));

        @CompilationFinal @UnsafeAccessedField private int state;

        private EmptyArrayReadElementCacheNodeGen() {
        }

        @Override
        @HostCompilerDirectives.InliningRoot
        protected Object executeArrayGet(JSDynamicObject targetObject, ScriptArray array, long index, Object receiver, Object defaultValue, JSContext context) {
            if (array instanceof ConstantEmptyArray) {
                ConstantEmptyArray arrayCast0_ = (ConstantEmptyArray) array;
                return doEmptyArray(targetObject, arrayCast0_, index, receiver, defaultValue, context, INLINED_NEED_GET_PROPERTY);
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            throw new UnsupportedSpecializationException(this, null, targetObject, array, index, receiver, defaultValue, context);
        }

        @NeverDefault
        public static EmptyArrayReadElementCacheNode create() {
            return new EmptyArrayReadElementCacheNodeGen();
        }
    }

    /**
     * Leaf for ConstantObjectArray with four two-bit profiles packed in bits 0-7: in-bounds 0-1,
     * not-hole-array 2-3, not-hole-value 4-5 and need-get-property 6-7.
     */
    @GeneratedBy(ConstantObjectArrayReadElementCacheNode.class)
    static final class ConstantObjectArrayReadElementCacheNodeGen extends ConstantObjectArrayReadElementCacheNode {

        private static final StateField STATE_ConstantObjectArrayReadElementCacheNode_UPDATER = StateField.create(MethodHandles.lookup(), "state");
        private static final InlinedConditionProfile INLINED_IN_BOUNDS = InlinedConditionProfile.inline(InlineTarget.create(InlinedConditionProfile.class, STATE_ConstantObjectArrayReadElementCacheNode_UPDATER.subUpdater(0, 2)));
        private static final InlinedConditionProfile INLINED_NOT_HOLE_ARRAY = InlinedConditionProfile.inline(InlineTarget.create(InlinedConditionProfile.class, STATE_ConstantObjectArrayReadElementCacheNode_UPDATER.subUpdater(2, 2)));
        private static final InlinedConditionProfile INLINED_NOT_HOLE_VALUE = InlinedConditionProfile.inline(InlineTarget.create(InlinedConditionProfile.class, STATE_ConstantObjectArrayReadElementCacheNode_UPDATER.subUpdater(4, 2)));
        private static final InlinedConditionProfile INLINED_NEED_GET_PROPERTY = InlinedConditionProfile.inline(InlineTarget.create(InlinedConditionProfile.class, STATE_ConstantObjectArrayReadElementCacheNode_UPDATER.subUpdater(6, 2)));

        @CompilationFinal @UnsafeAccessedField private int state;

        private ConstantObjectArrayReadElementCacheNodeGen() {
        }

        @Override
        @HostCompilerDirectives.InliningRoot
        protected Object executeArrayGet(JSDynamicObject targetObject, ScriptArray array, long index, Object receiver, Object defaultValue, JSContext context) {
            if (array instanceof ConstantObjectArray) {
                ConstantObjectArray arrayCast0_ = (ConstantObjectArray) array;
                return doConstantObjectArray(targetObject, arrayCast0_, index, receiver, defaultValue, context, INLINED_IN_BOUNDS, INLINED_NOT_HOLE_ARRAY, INLINED_NOT_HOLE_VALUE, INLINED_NEED_GET_PROPERTY);
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            throw new UnsupportedSpecializationException(this, null, targetObject, array, index, receiver, defaultValue, context);
        }

        @NeverDefault
        public static ConstantObjectArrayReadElementCacheNode create() {
            return new ConstantObjectArrayReadElementCacheNodeGen();
        }
    }

    /**
     * Leaf for LazyRegexResultArray, with the in-bounds profile in bits 0-1 and need-get-property
     * in bits 2-3.
     */
    @GeneratedBy(LazyRegexResultArrayReadElementCacheNode.class)
    static final class LazyRegexResultArrayReadElementCacheNodeGen extends LazyRegexResultArrayReadElementCacheNode {

        private static final StateField STATE_LazyRegexResultArrayReadElementCacheNode_UPDATER = StateField.create(MethodHandles.lookup(), "state");
        private static final InlinedConditionProfile INLINED_IN_BOUNDS = InlinedConditionProfile.inline(InlineTarget.create(InlinedConditionProfile.class, STATE_LazyRegexResultArrayReadElementCacheNode_UPDATER.subUpdater(0, 2)));
        private static final InlinedConditionProfile INLINED_NEED_GET_PROPERTY = InlinedConditionProfile.inline(InlineTarget.create(InlinedConditionProfile.class, STATE_LazyRegexResultArrayReadElementCacheNode_UPDATER.subUpdater(2, 2)));

        @CompilationFinal @UnsafeAccessedField private int state;

        private LazyRegexResultArrayReadElementCacheNodeGen() {
        }

        @Override
        @HostCompilerDirectives.InliningRoot
        protected Object executeArrayGet(JSDynamicObject targetObject, ScriptArray array, long index, Object receiver, Object defaultValue, JSContext context) {
            if (array instanceof LazyRegexResultArray) {
                LazyRegexResultArray arrayCast0_ = (LazyRegexResultArray) array;
                return doLazyRegexResultArray(targetObject, arrayCast0_, index, receiver, defaultValue, context, INLINED_IN_BOUNDS, INLINED_NEED_GET_PROPERTY);
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            throw new UnsupportedSpecializationException(this, null, targetObject, array, index, receiver, defaultValue, context);
        }

        @NeverDefault
        public static LazyRegexResultArrayReadElementCacheNode create() {
            return new LazyRegexResultArrayReadElementCacheNodeGen();
        }
    }

    /**
     * Unlike most leaves, this one makes no type test: the ScriptArray is passed on as is, so this
     * method itself has no unsupported-input path. It uses in-bounds bits 0-1 and
     * need-get-property bits 2-3.
     */
    @GeneratedBy(LazyRegexResultIndicesArrayReadElementCacheNode.class)
    static final class LazyRegexResultIndicesArrayReadElementCacheNodeGen extends LazyRegexResultIndicesArrayReadElementCacheNode {

        private static final StateField STATE_LazyRegexResultIndicesArrayReadElementCacheNode_UPDATER = StateField.create(MethodHandles.lookup(), "state");
        private static final InlinedConditionProfile INLINED_IN_BOUNDS = InlinedConditionProfile.inline(InlineTarget.create(InlinedConditionProfile.class, STATE_LazyRegexResultIndicesArrayReadElementCacheNode_UPDATER.subUpdater(0, 2)));
        private static final InlinedConditionProfile INLINED_NEED_GET_PROPERTY = InlinedConditionProfile.inline(InlineTarget.create(InlinedConditionProfile.class, STATE_LazyRegexResultIndicesArrayReadElementCacheNode_UPDATER.subUpdater(2, 2)));

        @CompilationFinal @UnsafeAccessedField private int state;

        private LazyRegexResultIndicesArrayReadElementCacheNodeGen() {
        }

        @Override
        @HostCompilerDirectives.InliningRoot
        protected Object executeArrayGet(JSDynamicObject targetObject, ScriptArray array, long index, Object receiver, Object defaultValue, JSContext context) {
            return doLazyRegexResultIndicesArray(targetObject, array, index, receiver, defaultValue, context, INLINED_IN_BOUNDS, INLINED_NEED_GET_PROPERTY);
        }

        @NeverDefault
        public static LazyRegexResultIndicesArrayReadElementCacheNode create() {
            return new LazyRegexResultIndicesArrayReadElementCacheNodeGen();
        }
    }

    /**
     * Also makes no class test and passes the plain ScriptArray to doLazyArray, with the same two
     * profiles in bits 0-3.
     */
    @GeneratedBy(LazyArrayReadElementCacheNode.class)
    static final class LazyArrayReadElementCacheNodeGen extends LazyArrayReadElementCacheNode {

        private static final StateField STATE_LazyArrayReadElementCacheNode_UPDATER = StateField.create(MethodHandles.lookup(), "state");
        private static final InlinedConditionProfile INLINED_IN_BOUNDS = InlinedConditionProfile.inline(InlineTarget.create(InlinedConditionProfile.class, STATE_LazyArrayReadElementCacheNode_UPDATER.subUpdater(0, 2)));
        private static final InlinedConditionProfile INLINED_NEED_GET_PROPERTY = InlinedConditionProfile.inline(InlineTarget.create(InlinedConditionProfile.class, STATE_LazyArrayReadElementCacheNode_UPDATER.subUpdater(2, 2)));

        @CompilationFinal @UnsafeAccessedField private int state;

        private LazyArrayReadElementCacheNodeGen() {
        }

        @Override
        @HostCompilerDirectives.InliningRoot
        protected Object executeArrayGet(JSDynamicObject targetObject, ScriptArray array, long index, Object receiver, Object defaultValue, JSContext context) {
            return doLazyArray(targetObject, array, index, receiver, defaultValue, context, INLINED_IN_BOUNDS, INLINED_NEED_GET_PROPERTY);
        }

        @NeverDefault
        public static LazyArrayReadElementCacheNode create() {
            return new LazyArrayReadElementCacheNodeGen();
        }
    }

    /**
     * Leaf for AbstractWritableArray. It also overrides the double and int forms, each with the
     * same class test, so reads from writable arrays can return unboxed values.
     */
    @GeneratedBy(WritableArrayReadElementCacheNode.class)
    static final class WritableArrayReadElementCacheNodeGen extends WritableArrayReadElementCacheNode {

        private static final StateField STATE_WritableArrayReadElementCacheNode_UPDATER = StateField.create(MethodHandles.lookup(), "state");
        private static final InlinedConditionProfile INLINED_IN_BOUNDS = InlinedConditionProfile.inline(InlineTarget.create(InlinedConditionProfile.class, STATE_WritableArrayReadElementCacheNode_UPDATER.subUpdater(0, 2)));
        private static final InlinedConditionProfile INLINED_NEED_GET_PROPERTY = InlinedConditionProfile.inline(InlineTarget.create(InlinedConditionProfile.class, STATE_WritableArrayReadElementCacheNode_UPDATER.subUpdater(2, 2)));

        @CompilationFinal @UnsafeAccessedField private int state;

        private WritableArrayReadElementCacheNodeGen() {
        }

        @Override
        @HostCompilerDirectives.InliningRoot
        protected Object executeArrayGet(JSDynamicObject targetObject, ScriptArray array, long index, Object receiver, Object defaultValue, JSContext context) {
            if (array instanceof AbstractWritableArray) {
                AbstractWritableArray arrayCast0_ = (AbstractWritableArray) array;
                return doWritableArray(targetObject, arrayCast0_, index, receiver, defaultValue, context, INLINED_IN_BOUNDS, INLINED_NEED_GET_PROPERTY);
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            throw new UnsupportedSpecializationException(this, null, targetObject, array, index, receiver, defaultValue, context);
        }

        @Override
        @HostCompilerDirectives.InliningRoot
        protected double executeArrayGetDouble(JSDynamicObject targetObject, ScriptArray array, long index, Object receiver, Object defaultValue, JSContext context) throws UnexpectedResultException {
            if (array instanceof AbstractWritableArray) {
                AbstractWritableArray arrayCast0_ = (AbstractWritableArray) array;
                return doWritableArrayDouble(targetObject, arrayCast0_, index, receiver, defaultValue, context, INLINED_IN_BOUNDS, INLINED_NEED_GET_PROPERTY);
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            throw new UnsupportedSpecializationException(this, null, targetObject, array, index, receiver, defaultValue, context);
        }

        @Override
        @HostCompilerDirectives.InliningRoot
        protected int executeArrayGetInt(JSDynamicObject targetObject, ScriptArray array, long index, Object receiver, Object defaultValue, JSContext context) throws UnexpectedResultException {
            if (array instanceof AbstractWritableArray) {
                AbstractWritableArray arrayCast0_ = (AbstractWritableArray) array;
                return doWritableArrayInt(targetObject, arrayCast0_, index, receiver, defaultValue, context, INLINED_IN_BOUNDS, INLINED_NEED_GET_PROPERTY);
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            throw new UnsupportedSpecializationException(this, null, targetObject, array, index, receiver, defaultValue, context);
        }

        @NeverDefault
        public static WritableArrayReadElementCacheNode create() {
            return new WritableArrayReadElementCacheNodeGen();
        }
    }

    /**
     * Leaf for HolesIntArray with three profiles: in-bounds 0-1, not-hole-value 2-3 and
     * need-get-property 4-5. The other hole-array leaves below use the same layout.
     */
    @GeneratedBy(HolesIntArrayReadElementCacheNode.class)
    static final class HolesIntArrayReadElementCacheNodeGen extends HolesIntArrayReadElementCacheNode {

        private static final StateField STATE_HolesIntArrayReadElementCacheNode_UPDATER = StateField.create(MethodHandles.lookup(), "state");
        private static final InlinedConditionProfile INLINED_IN_BOUNDS = InlinedConditionProfile.inline(InlineTarget.create(InlinedConditionProfile.class, STATE_HolesIntArrayReadElementCacheNode_UPDATER.subUpdater(0, 2)));
        private static final InlinedConditionProfile INLINED_NOT_HOLE_VALUE = InlinedConditionProfile.inline(InlineTarget.create(InlinedConditionProfile.class, STATE_HolesIntArrayReadElementCacheNode_UPDATER.subUpdater(2, 2)));
        private static final InlinedConditionProfile INLINED_NEED_GET_PROPERTY = InlinedConditionProfile.inline(InlineTarget.create(InlinedConditionProfile.class, STATE_HolesIntArrayReadElementCacheNode_UPDATER.subUpdater(4, 2)));

        @CompilationFinal @UnsafeAccessedField private int state;

        private HolesIntArrayReadElementCacheNodeGen() {
        }

        @Override
        @HostCompilerDirectives.InliningRoot
        protected Object executeArrayGet(JSDynamicObject targetObject, ScriptArray array, long index, Object receiver, Object defaultValue, JSContext context) {
            if (array instanceof HolesIntArray) {
                HolesIntArray arrayCast0_ = (HolesIntArray) array;
                return doHolesIntArray(targetObject, arrayCast0_, index, receiver, defaultValue, context, INLINED_IN_BOUNDS, INLINED_NOT_HOLE_VALUE, INLINED_NEED_GET_PROPERTY);
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            throw new UnsupportedSpecializationException(this, null, targetObject, array, index, receiver, defaultValue, context);
        }

        @NeverDefault
        public static HolesIntArrayReadElementCacheNode create() {
            return new HolesIntArrayReadElementCacheNodeGen();
        }
    }

    /**
     * Leaf for HolesDoubleArray, with the same three-profile layout as the int hole array.
     */
    @GeneratedBy(HolesDoubleArrayReadElementCacheNode.class)
    static final class HolesDoubleArrayReadElementCacheNodeGen extends HolesDoubleArrayReadElementCacheNode {

        private static final StateField STATE_HolesDoubleArrayReadElementCacheNode_UPDATER = StateField.create(MethodHandles.lookup(), "state");
        private static final InlinedConditionProfile INLINED_IN_BOUNDS = InlinedConditionProfile.inline(InlineTarget.create(InlinedConditionProfile.class, STATE_HolesDoubleArrayReadElementCacheNode_UPDATER.subUpdater(0, 2)));
        private static final InlinedConditionProfile INLINED_NOT_HOLE_VALUE = InlinedConditionProfile.inline(InlineTarget.create(InlinedConditionProfile.class, STATE_HolesDoubleArrayReadElementCacheNode_UPDATER.subUpdater(2, 2)));
        private static final InlinedConditionProfile INLINED_NEED_GET_PROPERTY = InlinedConditionProfile.inline(InlineTarget.create(InlinedConditionProfile.class, STATE_HolesDoubleArrayReadElementCacheNode_UPDATER.subUpdater(4, 2)));

        @CompilationFinal @UnsafeAccessedField private int state;

        private HolesDoubleArrayReadElementCacheNodeGen() {
        }

        @Override
        @HostCompilerDirectives.InliningRoot
        protected Object executeArrayGet(JSDynamicObject targetObject, ScriptArray array, long index, Object receiver, Object defaultValue, JSContext context) {
            if (array instanceof HolesDoubleArray) {
                HolesDoubleArray arrayCast0_ = (HolesDoubleArray) array;
                return doHolesDoubleArray(targetObject, arrayCast0_, index, receiver, defaultValue, context, INLINED_IN_BOUNDS, INLINED_NOT_HOLE_VALUE, INLINED_NEED_GET_PROPERTY);
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            throw new UnsupportedSpecializationException(this, null, targetObject, array, index, receiver, defaultValue, context);
        }

        @NeverDefault
        public static HolesDoubleArrayReadElementCacheNode create() {
            return new HolesDoubleArrayReadElementCacheNodeGen();
        }
    }

    /**
     * Leaf for HolesJSObjectArray, with the same three-profile layout.
     */
    @GeneratedBy(HolesJSObjectArrayReadElementCacheNode.class)
    static final class HolesJSObjectArrayReadElementCacheNodeGen extends HolesJSObjectArrayReadElementCacheNode {

        private static final StateField STATE_HolesJSObjectArrayReadElementCacheNode_UPDATER = StateField.create(MethodHandles.lookup(), "state");
        private static final InlinedConditionProfile INLINED_IN_BOUNDS = InlinedConditionProfile.inline(InlineTarget.create(InlinedConditionProfile.class, STATE_HolesJSObjectArrayReadElementCacheNode_UPDATER.subUpdater(0, 2)));
        private static final InlinedConditionProfile INLINED_NOT_HOLE_VALUE = InlinedConditionProfile.inline(InlineTarget.create(InlinedConditionProfile.class, STATE_HolesJSObjectArrayReadElementCacheNode_UPDATER.subUpdater(2, 2)));
        private static final InlinedConditionProfile INLINED_NEED_GET_PROPERTY = InlinedConditionProfile.inline(InlineTarget.create(InlinedConditionProfile.class, STATE_HolesJSObjectArrayReadElementCacheNode_UPDATER.subUpdater(4, 2)));

        @CompilationFinal @UnsafeAccessedField private int state;

        private HolesJSObjectArrayReadElementCacheNodeGen() {
        }

        @Override
        @HostCompilerDirectives.InliningRoot
        protected Object executeArrayGet(JSDynamicObject targetObject, ScriptArray array, long index, Object receiver, Object defaultValue, JSContext context) {
            if (array instanceof HolesJSObjectArray) {
                HolesJSObjectArray arrayCast0_ = (HolesJSObjectArray) array;
                return doHolesJSObjectArray(targetObject, arrayCast0_, index, receiver, defaultValue, context, INLINED_IN_BOUNDS, INLINED_NOT_HOLE_VALUE, INLINED_NEED_GET_PROPERTY);
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            throw new UnsupportedSpecializationException(this, null, targetObject, array, index, receiver, defaultValue, context);
        }

        @NeverDefault
        public static HolesJSObjectArrayReadElementCacheNode create() {
            return new HolesJSObjectArrayReadElementCacheNodeGen();
        }
    }

    /**
     * Leaf for HolesObjectArray, with the same three-profile layout.
     */
    @GeneratedBy(HolesObjectArrayReadElementCacheNode.class)
    static final class HolesObjectArrayReadElementCacheNodeGen extends HolesObjectArrayReadElementCacheNode {

        private static final StateField STATE_HolesObjectArrayReadElementCacheNode_UPDATER = StateField.create(MethodHandles.lookup(), "state");
        private static final InlinedConditionProfile INLINED_IN_BOUNDS = InlinedConditionProfile.inline(InlineTarget.create(InlinedConditionProfile.class, STATE_HolesObjectArrayReadElementCacheNode_UPDATER.subUpdater(0, 2)));
        private static final InlinedConditionProfile INLINED_NOT_HOLE_VALUE = InlinedConditionProfile.inline(InlineTarget.create(InlinedConditionProfile.class, STATE_HolesObjectArrayReadElementCacheNode_UPDATER.subUpdater(2, 2)));
        private static final InlinedConditionProfile INLINED_NEED_GET_PROPERTY = InlinedConditionProfile.inline(InlineTarget.create(InlinedConditionProfile.class, STATE_HolesObjectArrayReadElementCacheNode_UPDATER.subUpdater(4, 2)));

        @CompilationFinal @UnsafeAccessedField private int state;

        private HolesObjectArrayReadElementCacheNodeGen() {
        }

        @Override
        @HostCompilerDirectives.InliningRoot
        protected Object executeArrayGet(JSDynamicObject targetObject, ScriptArray array, long index, Object receiver, Object defaultValue, JSContext context) {
            if (array instanceof HolesObjectArray) {
                HolesObjectArray arrayCast0_ = (HolesObjectArray) array;
                return doHolesObjectArray(targetObject, arrayCast0_, index, receiver, defaultValue, context, INLINED_IN_BOUNDS, INLINED_NOT_HOLE_VALUE, INLINED_NEED_GET_PROPERTY);
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            throw new UnsupportedSpecializationException(this, null, targetObject, array, index, receiver, defaultValue, context);
        }

        @NeverDefault
        public static HolesObjectArrayReadElementCacheNode create() {
            return new HolesObjectArrayReadElementCacheNodeGen();
        }
    }

    /**
     * Takes the TypedArray it serves at creation and hands it to the superclass. It has one
     * in-bounds profile in bits 0-1 and offers boxed, double and int reads, each guarded by a
     * TypedIntArray class test.
     */
    @GeneratedBy(TypedIntArrayReadElementCacheNode.class)
    static final class TypedIntArrayReadElementCacheNodeGen extends TypedIntArrayReadElementCacheNode {

        private static final StateField STATE_TypedIntArrayReadElementCacheNode_UPDATER = StateField.create(MethodHandles.lookup(), "state");
        private static final InlinedConditionProfile INLINED_IN_BOUNDS = InlinedConditionProfile.inline(InlineTarget.create(InlinedConditionProfile.class, STATE_TypedIntArrayReadElementCacheNode_UPDATER.subUpdater(0, 2)));

        @CompilationFinal @UnsafeAccessedField private int state;

        private TypedIntArrayReadElementCacheNodeGen(TypedArray arrayType) {
            super(arrayType);
        }

        @Override
        @HostCompilerDirectives.InliningRoot
        protected Object executeArrayGet(JSDynamicObject targetObject, ScriptArray array, long index, Object receiver, Object defaultValue, JSContext context) {
            if (array instanceof TypedArray.TypedIntArray) {
                TypedArray.TypedIntArray arrayCast0_ = (TypedArray.TypedIntArray) array;
                return doTypedIntArray(targetObject, arrayCast0_, index, receiver, defaultValue, context, INLINED_IN_BOUNDS);
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            throw new UnsupportedSpecializationException(this, null, targetObject, array, index, receiver, defaultValue, context);
        }

        @Override
        @HostCompilerDirectives.InliningRoot
        protected double executeArrayGetDouble(JSDynamicObject targetObject, ScriptArray array, long index, Object receiver, Object defaultValue, JSContext context) throws UnexpectedResultException {
            if (array instanceof TypedArray.TypedIntArray) {
                TypedArray.TypedIntArray arrayCast0_ = (TypedArray.TypedIntArray) array;
                return doTypedIntArrayDouble(targetObject, arrayCast0_, index, receiver, defaultValue, context, INLINED_IN_BOUNDS);
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            throw new UnsupportedSpecializationException(this, null, targetObject, array, index, receiver, defaultValue, context);
        }

        @Override
        @HostCompilerDirectives.InliningRoot
        protected int executeArrayGetInt(JSDynamicObject targetObject, ScriptArray array, long index, Object receiver, Object defaultValue, JSContext context) throws UnexpectedResultException {
            if (array instanceof TypedArray.TypedIntArray) {
                TypedArray.TypedIntArray arrayCast0_ = (TypedArray.TypedIntArray) array;
                return doTypedIntArrayInt(targetObject, arrayCast0_, index, receiver, defaultValue, context, INLINED_IN_BOUNDS);
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            throw new UnsupportedSpecializationException(this, null, targetObject, array, index, receiver, defaultValue, context);
        }

        @NeverDefault
        public static TypedIntArrayReadElementCacheNode create(TypedArray arrayType) {
            return new TypedIntArrayReadElementCacheNodeGen(arrayType);
        }
    }

    /**
     * Two profiles: in-bounds in bits 0-1 and not-negative in bits 2-3. The boxed read calls
     * doTypedUint32ArrayGet, the int read doTypedUint32Array and the double read
     * doTypedUint32ArrayDouble.
     */
    @GeneratedBy(Uint32ArrayReadElementCacheNode.class)
    static final class Uint32ArrayReadElementCacheNodeGen extends Uint32ArrayReadElementCacheNode {

        private static final StateField STATE_Uint32ArrayReadElementCacheNode_UPDATER = StateField.create(MethodHandles.lookup(), "state");
        private static final InlinedConditionProfile INLINED_IN_BOUNDS = InlinedConditionProfile.inline(InlineTarget.create(InlinedConditionProfile.class, STATE_Uint32ArrayReadElementCacheNode_UPDATER.subUpdater(0, 2)));
        private static final InlinedConditionProfile INLINED_NOT_NEGATIVE = InlinedConditionProfile.inline(InlineTarget.create(InlinedConditionProfile.class, STATE_Uint32ArrayReadElementCacheNode_UPDATER.subUpdater(2, 2)));

        @CompilationFinal @UnsafeAccessedField private int state;

        private Uint32ArrayReadElementCacheNodeGen(TypedArray arrayType) {
            super(arrayType);
        }

        @Override
        @HostCompilerDirectives.InliningRoot
        protected Object executeArrayGet(JSDynamicObject targetObject, ScriptArray array, long index, Object receiver, Object defaultValue, JSContext context) {
            if (array instanceof TypedArray.AbstractUint32Array) {
                TypedArray.AbstractUint32Array arrayCast0_ = (TypedArray.AbstractUint32Array) array;
                return doTypedUint32ArrayGet(targetObject, arrayCast0_, index, receiver, defaultValue, context, INLINED_IN_BOUNDS, INLINED_NOT_NEGATIVE);
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            throw new UnsupportedSpecializationException(this, null, targetObject, array, index, receiver, defaultValue, context);
        }

        @Override
        @HostCompilerDirectives.InliningRoot
        protected double executeArrayGetDouble(JSDynamicObject targetObject, ScriptArray array, long index, Object receiver, Object defaultValue, JSContext context) throws UnexpectedResultException {
            if (array instanceof TypedArray.AbstractUint32Array) {
                TypedArray.AbstractUint32Array arrayCast0_ = (TypedArray.AbstractUint32Array) array;
                return doTypedUint32ArrayDouble(targetObject, arrayCast0_, index, receiver, defaultValue, context, INLINED_IN_BOUNDS, INLINED_NOT_NEGATIVE);
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            throw new UnsupportedSpecializationException(this, null, targetObject, array, index, receiver, defaultValue, context);
        }

        @Override
        @HostCompilerDirectives.InliningRoot
        protected int executeArrayGetInt(JSDynamicObject targetObject, ScriptArray array, long index, Object receiver, Object defaultValue, JSContext context) throws UnexpectedResultException {
            if (array instanceof TypedArray.AbstractUint32Array) {
                TypedArray.AbstractUint32Array arrayCast0_ = (TypedArray.AbstractUint32Array) array;
                return doTypedUint32Array(targetObject, arrayCast0_, index, receiver, defaultValue, context, INLINED_IN_BOUNDS, INLINED_NOT_NEGATIVE);
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            throw new UnsupportedSpecializationException(this, null, targetObject, array, index, receiver, defaultValue, context);
        }

        @NeverDefault
        public static Uint32ArrayReadElementCacheNode create(TypedArray arrayType) {
            return new Uint32ArrayReadElementCacheNodeGen(arrayType);
        }
    }

    /**
     * Float typed-array leaf. It overrides only the boxed and double reads, with one in-bounds
     * profile in bits 0-1.
     */
    @GeneratedBy(TypedFloatArrayReadElementCacheNode.class)
    static final class TypedFloatArrayReadElementCacheNodeGen extends TypedFloatArrayReadElementCacheNode {

        private static final StateField STATE_TypedFloatArrayReadElementCacheNode_UPDATER = StateField.create(MethodHandles.lookup(), "state");
        private static final InlinedConditionProfile INLINED_IN_BOUNDS = InlinedConditionProfile.inline(InlineTarget.create(InlinedConditionProfile.class, STATE_TypedFloatArrayReadElementCacheNode_UPDATER.subUpdater(0, 2)));

        @CompilationFinal @UnsafeAccessedField private int state;

        private TypedFloatArrayReadElementCacheNodeGen(TypedArray arrayType) {
            super(arrayType);
        }

        @Override
        @HostCompilerDirectives.InliningRoot
        protected Object executeArrayGet(JSDynamicObject targetObject, ScriptArray array, long index, Object receiver, Object defaultValue, JSContext context) {
            if (array instanceof TypedArray.TypedFloatArray) {
                TypedArray.TypedFloatArray arrayCast0_ = (TypedArray.TypedFloatArray) array;
                return doTypedFloatArray(targetObject, arrayCast0_, index, receiver, defaultValue, context, INLINED_IN_BOUNDS);
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            throw new UnsupportedSpecializationException(this, null, targetObject, array, index, receiver, defaultValue, context);
        }

        @Override
        @HostCompilerDirectives.InliningRoot
        protected double executeArrayGetDouble(JSDynamicObject targetObject, ScriptArray array, long index, Object receiver, Object defaultValue, JSContext context) throws UnexpectedResultException {
            if (array instanceof TypedArray.TypedFloatArray) {
                TypedArray.TypedFloatArray arrayCast0_ = (TypedArray.TypedFloatArray) array;
                return doTypedFloatArrayDouble(targetObject, arrayCast0_, index, receiver, defaultValue, context, INLINED_IN_BOUNDS);
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            throw new UnsupportedSpecializationException(this, null, targetObject, array, index, receiver, defaultValue, context);
        }

        @NeverDefault
        public static TypedFloatArrayReadElementCacheNode create(TypedArray arrayType) {
            return new TypedFloatArrayReadElementCacheNodeGen(arrayType);
        }
    }

    /**
     * BigInt typed-array leaf. It offers only the boxed read, with one in-bounds profile in bits
     * 0-1.
     */
    @GeneratedBy(TypedBigIntArrayReadElementCacheNode.class)
    static final class TypedBigIntArrayReadElementCacheNodeGen extends TypedBigIntArrayReadElementCacheNode {

        private static final StateField STATE_TypedBigIntArrayReadElementCacheNode_UPDATER = StateField.create(MethodHandles.lookup(), "state");
        private static final InlinedConditionProfile INLINED_IN_BOUNDS = InlinedConditionProfile.inline(InlineTarget.create(InlinedConditionProfile.class, STATE_TypedBigIntArrayReadElementCacheNode_UPDATER.subUpdater(0, 2)));

        @CompilationFinal @UnsafeAccessedField private int state;

        private TypedBigIntArrayReadElementCacheNodeGen(TypedArray arrayType) {
            super(arrayType);
        }

        @Override
        @HostCompilerDirectives.InliningRoot
        protected Object executeArrayGet(JSDynamicObject targetObject, ScriptArray array, long index, Object receiver, Object defaultValue, JSContext context) {
            if (array instanceof TypedArray.TypedBigIntArray) {
                TypedArray.TypedBigIntArray arrayCast0_ = (TypedArray.TypedBigIntArray) array;
                return doTypedBigIntArray(targetObject, arrayCast0_, index, receiver, defaultValue, context, INLINED_IN_BOUNDS);
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            throw new UnsupportedSpecializationException(this, null, targetObject, array, index, receiver, defaultValue, context);
        }

        @NeverDefault
        public static TypedBigIntArrayReadElementCacheNode create(TypedArray arrayType) {
            return new TypedBigIntArrayReadElementCacheNodeGen(arrayType);
        }
    }

    /**
     * Reads from string targets. State bits 0-1 mark the Long-index case and the generic case, and
     * bits 2-3 hold the in-bounds profile. Bits 4-22, nineteen bits, belong to the inlined
     * ToArrayIndexNoToPropertyKeyNode, which also owns two reference fields. Only the generic case
     * needs a JSToPropertyKeyNode.
     */
    @GeneratedBy(StringReadElementTypeCacheNode.class)
    static final class StringReadElementTypeCacheNodeGen extends StringReadElementTypeCacheNode {

        private static final StateField STATE_UPDATER = StateField.create(MethodHandles.lookup(), "state");
        private static final InlinedConditionProfile INLINED_STRING_INDEX_IN_BOUNDS = InlinedConditionProfile.inline(InlineTarget.create(InlinedConditionProfile.class, STATE_UPDATER.subUpdater(2, 2)));
        /**
         * subUpdater(4, 19) covers bits 4 through 22. The two ReferenceFields name the fields
         * declared below, which only this converter uses.
         */
        private static final ToArrayIndexNoToPropertyKeyNode INLINED_TO_ARRAY_INDEX_NODE = ToArrayIndexNoToPropertyKeyNodeGen.inline(InlineTarget.create(ToArrayIndexNoToPropertyKeyNode.class, STATE_UPDATER.subUpdater(4, 19), ReferenceField.create(MethodHandles.lookup(), "toArrayIndexReadCharNode", TruffleString.ReadCharUTF16Node.class), ReferenceField.create(MethodHandles.lookup(), "toArrayIndexNode", Node.class)));

        @CompilationFinal @UnsafeAccessedField private int state;
        /**
         * Used only by the inlined index converter, which reaches it through
         * INLINED_TO_ARRAY_INDEX_NODE.
         */
        @Child @UnsafeAccessedField private TruffleString.ReadCharUTF16Node toArrayIndexReadCharNode;
        @Child @UnsafeAccessedField private Node toArrayIndexNode;
        /**
         * Set once, in executeAndSpecialize, before bit 0b10 is activated.
         */
        @Child private JSToPropertyKeyNode string_indexToPropertyKeyNode_;

        private StringReadElementTypeCacheNodeGen() {
        }

        /**
         * A Long index takes doStringLongIndex if bit 0b1 is set. Once bit 0b10 is active, every
         * other index, Long included, goes to doString. Example: with state 0b10 and index Long 3,
         * the bit 0b1 test fails, so doString handles it and no new specialization happens.
         */
        @Override
        @HostCompilerDirectives.InliningRoot
        protected Object executeWithTargetAndIndexUnchecked(Object target, Object index, Object receiver, Object defaultValue, ReadElementNode node) {
            int state_ = state;
            if ((state_ & 0b11) != 0 /* is-active StringReadElementTypeCacheNode(TruffleString.ReadCharUTF16Node, ToArrayIndexNoToPropertyKeyNode, InlinedConditionProfile, JSToPropertyKeyNode) */) {
                {
                    do {
                        if ((state_ & 0b1) != 0 /* is-active StringReadElementTypeCacheNode(TruffleString.ReadCharUTF16Node, ToArrayIndexNoToPropertyKeyNode, InlinedConditionProfile, JSToPropertyKeyNode) */ && index instanceof Long) {
                            long indexLong0_ = (long) (Long) index;
                            {
                                return doStringLongIndex(target, indexLong0_, receiver, defaultValue, node, INLINED_STRING_INDEX_IN_BOUNDS);
                            }
                        }
                        if ((state_ & 0b10) != 0 /* is-active StringReadElementTypeCacheNode(TruffleString.ReadCharUTF16Node, ToArrayIndexNoToPropertyKeyNode, InlinedConditionProfile, JSToPropertyKeyNode) */) {
                            {
                                JSToPropertyKeyNode indexToPropertyKeyNode__ = this.string_indexToPropertyKeyNode_;
                                if (indexToPropertyKeyNode__ != null) {
                                    return doString(target, index, receiver, defaultValue, node, INLINED_STRING_INDEX_IN_BOUNDS, INLINED_TO_ARRAY_INDEX_NODE, indexToPropertyKeyNode__);
                                }
                            }
                        }
                    } while (false);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(target, index, receiver, defaultValue, node);
        }

        /**
         * Primitive-index form. With bit 0b1 set, every call returns from doStringLongIndex, so
         * the generic branch below is reached only when bit 0b1 is off.
         */
        @Override
        @HostCompilerDirectives.InliningRoot
        protected Object executeWithTargetAndIndexUnchecked(Object target, long index, Object receiver, Object defaultValue, ReadElementNode node) {
            int state_ = state;
            if ((state_ & 0b11) != 0 /* is-active StringReadElementTypeCacheNode(TruffleString.ReadCharUTF16Node, ToArrayIndexNoToPropertyKeyNode, InlinedConditionProfile, JSToPropertyKeyNode) */) {
                {
                    do {
                        if ((state_ & 0b1) != 0 /* is-active StringReadElementTypeCacheNode(TruffleString.ReadCharUTF16Node, ToArrayIndexNoToPropertyKeyNode, InlinedConditionProfile, JSToPropertyKeyNode) */) {
                            {
                                return doStringLongIndex(target, index, receiver, defaultValue, node, INLINED_STRING_INDEX_IN_BOUNDS);
                            }
                        }
                        if ((state_ & 0b10) != 0 /* is-active StringReadElementTypeCacheNode(TruffleString.ReadCharUTF16Node, ToArrayIndexNoToPropertyKeyNode, InlinedConditionProfile, JSToPropertyKeyNode) */) {
                            {
                                JSToPropertyKeyNode indexToPropertyKeyNode__ = this.string_indexToPropertyKeyNode_;
                                if (indexToPropertyKeyNode__ != null) {
                                    return doString(target, index, receiver, defaultValue, node, INLINED_STRING_INDEX_IN_BOUNDS, INLINED_TO_ARRAY_INDEX_NODE, indexToPropertyKeyNode__);
                                }
                            }
                        }
                    } while (false);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(target, index, receiver, defaultValue, node);
        }

        /**
         * A Long index activates bit 0b1 with no cached node. Anything else creates and publishes
         * a JSToPropertyKeyNode and activates bit 0b10. There is no isArrayIndex parameter here,
         * so the Long test alone decides.
         */
        private Object executeAndSpecialize(Object target, Object index, Object receiver, Object defaultValue, ReadElementNode node) {
            int state_ = state;
            if (index instanceof Long) {
                long indexLong0_ = (long) (Long) index;
                {
                    state_ = state = state_ | 0b1 /* add-active StringReadElementTypeCacheNode(TruffleString.ReadCharUTF16Node, ToArrayIndexNoToPropertyKeyNode, InlinedConditionProfile, JSToPropertyKeyNode) */;
                    return doStringLongIndex(target, indexLong0_, receiver, defaultValue, node, INLINED_STRING_INDEX_IN_BOUNDS);
                }
            }
            {
                // Objects.requireNonNull turns a null from create into a NullPointerException,
                // because null is the field's uninitialized value.
                JSToPropertyKeyNode indexToPropertyKeyNode__ = insert(JSToPropertyKeyNode.create());
                Objects.requireNonNull(indexToPropertyKeyNode__, "A specialization cache returned a default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns the default value.");
                // Fence before publishing, so any thread that reads the field sees a fully built
                // node.
                VarHandle.storeStoreFence();
                this.string_indexToPropertyKeyNode_ = indexToPropertyKeyNode__;
                state_ = state = state_ | 0b10 /* add-active StringReadElementTypeCacheNode(TruffleString.ReadCharUTF16Node, ToArrayIndexNoToPropertyKeyNode, InlinedConditionProfile, JSToPropertyKeyNode) */;
                return doString(target, index, receiver, defaultValue, node, INLINED_STRING_INDEX_IN_BOUNDS, INLINED_TO_ARRAY_INDEX_NODE, indexToPropertyKeyNode__);
            }
        }

        @NeverDefault
        public static StringReadElementTypeCacheNode create() {
            return new StringReadElementTypeCacheNodeGen();
        }
    }

    /**
     * Same two-case scheme as the string reader, applied to number targets and without profiles:
     * bit 0b1 is the Long case and bit 0b10 the generic case using numberIndexToPropertyKeyNode.
     * The stringClass argument only passes through to the superclass.
     */
    @GeneratedBy(NumberReadElementTypeCacheNode.class)
    static final class NumberReadElementTypeCacheNodeGen extends NumberReadElementTypeCacheNode {

        @CompilationFinal private int state;
        @Child private JSToPropertyKeyNode numberIndexToPropertyKeyNode;

        private NumberReadElementTypeCacheNodeGen(Class<?> stringClass) {
            super(stringClass);
        }

        @Override
        @HostCompilerDirectives.InliningRoot
        protected Object executeWithTargetAndIndexUnchecked(Object target, Object index, Object receiver, Object defaultValue, ReadElementNode node) {
            int stateLocal = state;
            // A state of zero means neither case is active, so the first call always specializes.
            if (stateLocal != 0 /* only-if-active */) {
                if ((stateLocal & 0b11) != 0 /* is-active NumberReadElementTypeCacheNode(JSToPropertyKeyNode) */) {
                    do {
                        if ((stateLocal & 0b1) != 0 /* is-active NumberReadElementTypeCacheNode(JSToPropertyKeyNode) */ && index instanceof Long) {
                            long indexLong0_ = (long) (Long) index;
                            {
                                return doNumber(target, indexLong0_, receiver, defaultValue, node);
                            }
                        }
                        if ((stateLocal & 0b10) != 0 /* is-active NumberReadElementTypeCacheNode(JSToPropertyKeyNode) */) {
                            {
                                JSToPropertyKeyNode numberIndexToPropertyKeyNode_ = this.numberIndexToPropertyKeyNode;
                                if (numberIndexToPropertyKeyNode_ != null) {
                                    return doNumber(target, index, receiver, defaultValue, node, numberIndexToPropertyKeyNode_);
                                }
                            }
                        }
                    } while (false);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(target, index, receiver, defaultValue, node);
        }

        @Override
        @HostCompilerDirectives.InliningRoot
        protected Object executeWithTargetAndIndexUnchecked(Object target, long index, Object receiver, Object defaultValue, ReadElementNode node) {
            int stateLocal = state;
            if (stateLocal != 0 /* only-if-active */) {
                if ((stateLocal & 0b11) != 0 /* is-active NumberReadElementTypeCacheNode(JSToPropertyKeyNode) */) {
                    do {
                        if ((stateLocal & 0b1) != 0 /* is-active NumberReadElementTypeCacheNode(JSToPropertyKeyNode) */) {
                            {
                                return doNumber(target, index, receiver, defaultValue, node);
                            }
                        }
                        if ((stateLocal & 0b10) != 0 /* is-active NumberReadElementTypeCacheNode(JSToPropertyKeyNode) */) {
                            {
                                JSToPropertyKeyNode numberIndexToPropertyKeyNode_ = this.numberIndexToPropertyKeyNode;
                                if (numberIndexToPropertyKeyNode_ != null) {
                                    // The generic helper is given a boxed index, so the primitive
                                    // long is wrapped with Long.valueOf here.
                                    return doNumber(target, Long.valueOf(index), receiver, defaultValue, node, numberIndexToPropertyKeyNode_);
                                }
                            }
                        }
                    } while (false);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(target, index, receiver, defaultValue, node);
        }

        /**
         * Like the string reader's slow path: the Long case needs no cached node, while the
         * generic case creates its key converter, fences and publishes it before setting bit 0b10.
         */
        private Object executeAndSpecialize(Object target, Object index, Object receiver, Object defaultValue, ReadElementNode node) {
            int stateLocal = state;
            if (index instanceof Long) {
                long indexLong0_ = (long) (Long) index;
                {
                    stateLocal = state = stateLocal | 0b1 /* add-active NumberReadElementTypeCacheNode(JSToPropertyKeyNode) */;
                    return doNumber(target, indexLong0_, receiver, defaultValue, node);
                }
            }
            {
                JSToPropertyKeyNode numberIndexToPropertyKeyNode_ = insert(JSToPropertyKeyNode.create());
                Objects.requireNonNull(numberIndexToPropertyKeyNode_, "A specialization cache returned a default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns the default value.");
                VarHandle.storeStoreFence();
                this.numberIndexToPropertyKeyNode = numberIndexToPropertyKeyNode_;
                stateLocal = state = stateLocal | 0b10 /* add-active NumberReadElementTypeCacheNode(JSToPropertyKeyNode) */;
                return doNumber(target, index, receiver, defaultValue, node, numberIndexToPropertyKeyNode_);
            }
        }

        @NeverDefault
        public static NumberReadElementTypeCacheNode create(Class<?> stringClass) {
            return new NumberReadElementTypeCacheNodeGen(stringClass);
        }
    }

    /**
     * Boolean-target reader, built the same way as the number reader, with
     * booleanIndexToPropertyKeyNode serving the generic case.
     */
    @GeneratedBy(BooleanReadElementTypeCacheNode.class)
    static final class BooleanReadElementTypeCacheNodeGen extends BooleanReadElementTypeCacheNode {

        @CompilationFinal private int state;
        @Child private JSToPropertyKeyNode booleanIndexToPropertyKeyNode;

        private BooleanReadElementTypeCacheNodeGen() {
        }

        @Override
        @HostCompilerDirectives.InliningRoot
        protected Object executeWithTargetAndIndexUnchecked(Object target, Object index, Object receiver, Object defaultValue, ReadElementNode node) {
            int stateLocal = state;
            if (stateLocal != 0 /* only-if-active */) {
                if ((stateLocal & 0b11) != 0 /* is-active BooleanReadElementTypeCacheNode(JSToPropertyKeyNode) */) {
                    do {
                        if ((stateLocal & 0b1) != 0 /* is-active BooleanReadElementTypeCacheNode(JSToPropertyKeyNode) */ && index instanceof Long) {
                            long indexLong0_ = (long) (Long) index;
                            {
                                return doBoolean(target, indexLong0_, receiver, defaultValue, node);
                            }
                        }
                        if ((stateLocal & 0b10) != 0 /* is-active BooleanReadElementTypeCacheNode(JSToPropertyKeyNode) */) {
                            {
                                JSToPropertyKeyNode booleanIndexToPropertyKeyNode_ = this.booleanIndexToPropertyKeyNode;
                                if (booleanIndexToPropertyKeyNode_ != null) {
                                    return doBoolean(target, index, receiver, defaultValue, node, booleanIndexToPropertyKeyNode_);
                                }
                            }
                        }
                    } while (false);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(target, index, receiver, defaultValue, node);
        }

        @Override
        @HostCompilerDirectives.InliningRoot
        protected Object executeWithTargetAndIndexUnchecked(Object target, long index, Object receiver, Object defaultValue, ReadElementNode node) {
            int stateLocal = state;
            if (stateLocal != 0 /* only-if-active */) {
                if ((stateLocal & 0b11) != 0 /* is-active BooleanReadElementTypeCacheNode(JSToPropertyKeyNode) */) {
                    do {
                        if ((stateLocal & 0b1) != 0 /* is-active BooleanReadElementTypeCacheNode(JSToPropertyKeyNode) */) {
                            {
                                return doBoolean(target, index, receiver, defaultValue, node);
                            }
                        }
                        if ((stateLocal & 0b10) != 0 /* is-active BooleanReadElementTypeCacheNode(JSToPropertyKeyNode) */) {
                            {
                                JSToPropertyKeyNode booleanIndexToPropertyKeyNode_ = this.booleanIndexToPropertyKeyNode;
                                if (booleanIndexToPropertyKeyNode_ != null) {
                                    // The index is boxed here for the generic helper, as in the
                                    // number reader.
                                    return doBoolean(target, Long.valueOf(index), receiver, defaultValue, node, booleanIndexToPropertyKeyNode_);
                                }
                            }
                        }
                    } while (false);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(target, index, receiver, defaultValue, node);
        }

        private Object executeAndSpecialize(Object target, Object index, Object receiver, Object defaultValue, ReadElementNode node) {
            int stateLocal = state;
            if (index instanceof Long) {
                long indexLong0_ = (long) (Long) index;
                {
                    stateLocal = state = stateLocal | 0b1 /* add-active BooleanReadElementTypeCacheNode(JSToPropertyKeyNode) */;
                    return doBoolean(target, indexLong0_, receiver, defaultValue, node);
                }
            }
            {
                JSToPropertyKeyNode booleanIndexToPropertyKeyNode_ = insert(JSToPropertyKeyNode.create());
                Objects.requireNonNull(booleanIndexToPropertyKeyNode_, "A specialization cache returned a default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns the default value.");
                VarHandle.storeStoreFence();
                this.booleanIndexToPropertyKeyNode = booleanIndexToPropertyKeyNode_;
                stateLocal = state = stateLocal | 0b10 /* add-active BooleanReadElementTypeCacheNode(JSToPropertyKeyNode) */;
                return doBoolean(target, index, receiver, defaultValue, node, booleanIndexToPropertyKeyNode_);
            }
        }

        @NeverDefault
        public static BooleanReadElementTypeCacheNode create() {
            return new BooleanReadElementTypeCacheNodeGen();
        }
    }

    /**
     * Symbol-target reader, with the same two cases and symbolIndexToPropertyKeyNode for non-Long
     * keys.
     */
    @GeneratedBy(SymbolReadElementTypeCacheNode.class)
    static final class SymbolReadElementTypeCacheNodeGen extends SymbolReadElementTypeCacheNode {

        @CompilationFinal private int state;
        @Child private JSToPropertyKeyNode symbolIndexToPropertyKeyNode;

        private SymbolReadElementTypeCacheNodeGen() {
        }

        @Override
        @HostCompilerDirectives.InliningRoot
        protected Object executeWithTargetAndIndexUnchecked(Object target, Object index, Object receiver, Object defaultValue, ReadElementNode node) {
            int stateLocal = state;
            if (stateLocal != 0 /* only-if-active */) {
                if ((stateLocal & 0b11) != 0 /* is-active SymbolReadElementTypeCacheNode(JSToPropertyKeyNode) */) {
                    do {
                        if ((stateLocal & 0b1) != 0 /* is-active SymbolReadElementTypeCacheNode(JSToPropertyKeyNode) */ && index instanceof Long) {
                            long indexLong0_ = (long) (Long) index;
                            {
                                return doSymbol(target, indexLong0_, receiver, defaultValue, node);
                            }
                        }
                        if ((stateLocal & 0b10) != 0 /* is-active SymbolReadElementTypeCacheNode(JSToPropertyKeyNode) */) {
                            {
                                JSToPropertyKeyNode symbolIndexToPropertyKeyNode_ = this.symbolIndexToPropertyKeyNode;
                                if (symbolIndexToPropertyKeyNode_ != null) {
                                    return doSymbol(target, index, receiver, defaultValue, node, symbolIndexToPropertyKeyNode_);
                                }
                            }
                        }
                    } while (false);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(target, index, receiver, defaultValue, node);
        }

        @Override
        @HostCompilerDirectives.InliningRoot
        protected Object executeWithTargetAndIndexUnchecked(Object target, long index, Object receiver, Object defaultValue, ReadElementNode node) {
            int stateLocal = state;
            if (stateLocal != 0 /* only-if-active */) {
                if ((stateLocal & 0b11) != 0 /* is-active SymbolReadElementTypeCacheNode(JSToPropertyKeyNode) */) {
                    do {
                        if ((stateLocal & 0b1) != 0 /* is-active SymbolReadElementTypeCacheNode(JSToPropertyKeyNode) */) {
                            {
                                return doSymbol(target, index, receiver, defaultValue, node);
                            }
                        }
                        if ((stateLocal & 0b10) != 0 /* is-active SymbolReadElementTypeCacheNode(JSToPropertyKeyNode) */) {
                            {
                                JSToPropertyKeyNode symbolIndexToPropertyKeyNode_ = this.symbolIndexToPropertyKeyNode;
                                if (symbolIndexToPropertyKeyNode_ != null) {
                                    return doSymbol(target, Long.valueOf(index), receiver, defaultValue, node, symbolIndexToPropertyKeyNode_);
                                }
                            }
                        }
                    } while (false);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(target, index, receiver, defaultValue, node);
        }

        private Object executeAndSpecialize(Object target, Object index, Object receiver, Object defaultValue, ReadElementNode node) {
            int stateLocal = state;
            if (index instanceof Long) {
                long indexLong0_ = (long) (Long) index;
                {
                    stateLocal = state = stateLocal | 0b1 /* add-active SymbolReadElementTypeCacheNode(JSToPropertyKeyNode) */;
                    return doSymbol(target, indexLong0_, receiver, defaultValue, node);
                }
            }
            {
                // Created on each entry to the generic branch of this method. That branch runs
                // only while bit 0b10 is still off, so the field is set once in practice.
                JSToPropertyKeyNode symbolIndexToPropertyKeyNode_ = insert(JSToPropertyKeyNode.create());
                Objects.requireNonNull(symbolIndexToPropertyKeyNode_, "A specialization cache returned a default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns the default value.");
                VarHandle.storeStoreFence();
                this.symbolIndexToPropertyKeyNode = symbolIndexToPropertyKeyNode_;
                stateLocal = state = stateLocal | 0b10 /* add-active SymbolReadElementTypeCacheNode(JSToPropertyKeyNode) */;
                return doSymbol(target, index, receiver, defaultValue, node, symbolIndexToPropertyKeyNode_);
            }
        }

        @NeverDefault
        public static SymbolReadElementTypeCacheNode create() {
            return new SymbolReadElementTypeCacheNodeGen();
        }
    }

    /**
     * BigInt-target reader, with the same two cases and bigIntIndexToPropertyKeyNode for non-Long
     * keys.
     */
    @GeneratedBy(BigIntReadElementTypeCacheNode.class)
    static final class BigIntReadElementTypeCacheNodeGen extends BigIntReadElementTypeCacheNode {

        @CompilationFinal private int state;
        @Child private JSToPropertyKeyNode bigIntIndexToPropertyKeyNode;

        private BigIntReadElementTypeCacheNodeGen() {
        }

        @Override
        @HostCompilerDirectives.InliningRoot
        protected Object executeWithTargetAndIndexUnchecked(Object target, Object index, Object receiver, Object defaultValue, ReadElementNode node) {
            int stateLocal = state;
            if (stateLocal != 0 /* only-if-active */) {
                if ((stateLocal & 0b11) != 0 /* is-active BigIntReadElementTypeCacheNode(JSToPropertyKeyNode) */) {
                    do {
                        if ((stateLocal & 0b1) != 0 /* is-active BigIntReadElementTypeCacheNode(JSToPropertyKeyNode) */ && index instanceof Long) {
                            long indexLong0_ = (long) (Long) index;
                            {
                                return doBigInt(target, indexLong0_, receiver, defaultValue, node);
                            }
                        }
                        if ((stateLocal & 0b10) != 0 /* is-active BigIntReadElementTypeCacheNode(JSToPropertyKeyNode) */) {
                            {
                                JSToPropertyKeyNode bigIntIndexToPropertyKeyNode_ = this.bigIntIndexToPropertyKeyNode;
                                if (bigIntIndexToPropertyKeyNode_ != null) {
                                    return doBigInt(target, index, receiver, defaultValue, node, bigIntIndexToPropertyKeyNode_);
                                }
                            }
                        }
                    } while (false);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(target, index, receiver, defaultValue, node);
        }

        @Override
        @HostCompilerDirectives.InliningRoot
        protected Object executeWithTargetAndIndexUnchecked(Object target, long index, Object receiver, Object defaultValue, ReadElementNode node) {
            int stateLocal = state;
            if (stateLocal != 0 /* only-if-active */) {
                if ((stateLocal & 0b11) != 0 /* is-active BigIntReadElementTypeCacheNode(JSToPropertyKeyNode) */) {
                    do {
                        if ((stateLocal & 0b1) != 0 /* is-active BigIntReadElementTypeCacheNode(JSToPropertyKeyNode) */) {
                            {
                                return doBigInt(target, index, receiver, defaultValue, node);
                            }
                        }
                        if ((stateLocal & 0b10) != 0 /* is-active BigIntReadElementTypeCacheNode(JSToPropertyKeyNode) */) {
                            {
                                JSToPropertyKeyNode bigIntIndexToPropertyKeyNode_ = this.bigIntIndexToPropertyKeyNode;
                                if (bigIntIndexToPropertyKeyNode_ != null) {
                                    return doBigInt(target, Long.valueOf(index), receiver, defaultValue, node, bigIntIndexToPropertyKeyNode_);
                                }
                            }
                        }
                    } while (false);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(target, index, receiver, defaultValue, node);
        }

        private Object executeAndSpecialize(Object target, Object index, Object receiver, Object defaultValue, ReadElementNode node) {
            int stateLocal = state;
            if (index instanceof Long) {
                long indexLong0_ = (long) (Long) index;
                {
                    stateLocal = state = stateLocal | 0b1 /* add-active BigIntReadElementTypeCacheNode(JSToPropertyKeyNode) */;
                    return doBigInt(target, indexLong0_, receiver, defaultValue, node);
                }
            }
            {
                JSToPropertyKeyNode bigIntIndexToPropertyKeyNode_ = insert(JSToPropertyKeyNode.create());
                Objects.requireNonNull(bigIntIndexToPropertyKeyNode_, "A specialization cache returned a default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns the default value.");
                VarHandle.storeStoreFence();
                this.bigIntIndexToPropertyKeyNode = bigIntIndexToPropertyKeyNode_;
                stateLocal = state = stateLocal | 0b10 /* add-active BigIntReadElementTypeCacheNode(JSToPropertyKeyNode) */;
                return doBigInt(target, index, receiver, defaultValue, node, bigIntIndexToPropertyKeyNode_);
            }
        }

        @NeverDefault
        public static BigIntReadElementTypeCacheNode create() {
            return new BigIntReadElementTypeCacheNodeGen();
        }
    }

    /**
     * Has no case bits: both entry points call doForeignObject directly. Its state holds only the
     * inlined exact-class profile in bits 0-1, with the profiled Class kept in classProfile, and
     * the error branch profile in bit 2.
     */
    @GeneratedBy(ForeignObjectReadElementTypeCacheNode.class)
    static final class ForeignObjectReadElementTypeCacheNodeGen extends ForeignObjectReadElementTypeCacheNode {

        private static final StateField STATE_ForeignObjectReadElementTypeCacheNode_UPDATER = StateField.create(MethodHandles.lookup(), "state");
        /**
         * The class profile needs both the two state bits and the classProfile reference field,
         * which records the Class it has seen.
         */
        private static final InlinedExactClassProfile INLINED_CLASS_PROFILE = InlinedExactClassProfile.inline(InlineTarget.create(InlinedExactClassProfile.class, STATE_ForeignObjectReadElementTypeCacheNode_UPDATER.subUpdater(0, 2), ReferenceField.create(MethodHandles.lookup(), "classProfile", Class.class)));
        private static final InlinedBranchProfile INLINED_ERROR_BRANCH = InlinedBranchProfile.inline(InlineTarget.create(InlinedBranchProfile.class, STATE_ForeignObjectReadElementTypeCacheNode_UPDATER.subUpdater(2, 1)));

        @CompilationFinal @UnsafeAccessedField private int state;
        @CompilationFinal @UnsafeAccessedField private Class<?> classProfile;

        private ForeignObjectReadElementTypeCacheNodeGen() {
        }

        @Override
        @HostCompilerDirectives.InliningRoot
        protected Object executeWithTargetAndIndexUnchecked(Object target, Object index, Object receiver, Object defaultValue, ReadElementNode node) {
            // Never specializes or throws UnsupportedSpecializationException itself, because the
            // profiles are passed in as static inlined objects.
            return doForeignObject(target, index, receiver, defaultValue, node, INLINED_CLASS_PROFILE, INLINED_ERROR_BRANCH);
        }

        @Override
        @HostCompilerDirectives.InliningRoot
        protected Object executeWithTargetAndIndexUnchecked(Object target, long index, Object receiver, Object defaultValue, ReadElementNode node) {
            return doForeignObject(target, index, receiver, defaultValue, node, INLINED_CLASS_PROFILE, INLINED_ERROR_BRANCH);
        }

        @NeverDefault
        public static ForeignObjectReadElementTypeCacheNode create() {
            return new ForeignObjectReadElementTypeCacheNodeGen();
        }
    }

}
