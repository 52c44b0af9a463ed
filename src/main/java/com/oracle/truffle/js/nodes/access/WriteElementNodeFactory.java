/*
 * Runs element writes of the form target[index] = value as Truffle specialization nodes; each
 * nested class extends one abstract node from WriteElementNode and calls the handler methods
 * declared there. WriteElementTypeCacheDispatchNodeGen sends dynamic JS objects to
 * JSObjectWriteElementTypeCacheNodeGen and other targets to a list of guarded handlers built by
 * makeHandler. The object node passes an inlined ArrayWriteElementCacheDispatchNodeGen to its
 * handlers; that dispatcher keeps one handler per ScriptArray instance, and the per-layout array
 * nodes below each accept exactly one ScriptArray subtype. Every fast path only reads a bit-packed
 * state int. On a miss it invalidates compiled code and calls executeAndSpecialize, which records
 * a state bit or cache entry and then performs the write. Profiles live in sub-ranges of the same
 * state ints through InlineSupport updaters, so bit ranges within a class must never overlap.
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
import com.oracle.truffle.api.dsl.InlineSupport.StateField;
import com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.ExplodeLoop;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.Node.Child;
import com.oracle.truffle.api.nodes.UnadoptableNode;
import com.oracle.truffle.api.profiles.InlinedBranchProfile;
import com.oracle.truffle.api.profiles.InlinedConditionProfile;
import com.oracle.truffle.api.profiles.InlinedExactClassProfile;
import com.oracle.truffle.api.strings.TruffleString;
import com.oracle.truffle.js.nodes.access.WriteElementNode.ArrayWriteElementCacheDispatchNode;
import com.oracle.truffle.js.nodes.access.WriteElementNode.ArrayWriteElementCacheNode;
import com.oracle.truffle.js.nodes.access.WriteElementNode.BigIntWriteElementTypeCacheNode;
import com.oracle.truffle.js.nodes.access.WriteElementNode.BooleanWriteElementTypeCacheNode;
import com.oracle.truffle.js.nodes.access.WriteElementNode.ConstantArrayWriteElementCacheNode;
import com.oracle.truffle.js.nodes.access.WriteElementNode.DoubleArrayWriteElementCacheNode;
import com.oracle.truffle.js.nodes.access.WriteElementNode.ForeignObjectWriteElementTypeCacheNode;
import com.oracle.truffle.js.nodes.access.WriteElementNode.GuardedWriteElementTypeCacheNode;
import com.oracle.truffle.js.nodes.access.WriteElementNode.HolesDoubleArrayWriteElementCacheNode;
import com.oracle.truffle.js.nodes.access.WriteElementNode.HolesIntArrayWriteElementCacheNode;
import com.oracle.truffle.js.nodes.access.WriteElementNode.HolesJSObjectArrayWriteElementCacheNode;
import com.oracle.truffle.js.nodes.access.WriteElementNode.HolesObjectArrayWriteElementCacheNode;
import com.oracle.truffle.js.nodes.access.WriteElementNode.IntArrayWriteElementCacheNode;
import com.oracle.truffle.js.nodes.access.WriteElementNode.JSObjectArrayWriteElementCacheNode;
import com.oracle.truffle.js.nodes.access.WriteElementNode.JSObjectWriteElementTypeCacheNode;
import com.oracle.truffle.js.nodes.access.WriteElementNode.LazyRegexResultArrayWriteElementCacheNode;
import com.oracle.truffle.js.nodes.access.WriteElementNode.LazyRegexResultIndicesArrayWriteElementCacheNode;
import com.oracle.truffle.js.nodes.access.WriteElementNode.NumberWriteElementTypeCacheNode;
import com.oracle.truffle.js.nodes.access.WriteElementNode.ObjectArrayWriteElementCacheNode;
import com.oracle.truffle.js.nodes.access.WriteElementNode.StringWriteElementTypeCacheNode;
import com.oracle.truffle.js.nodes.access.WriteElementNode.SymbolWriteElementTypeCacheNode;
import com.oracle.truffle.js.nodes.access.WriteElementNode.TypedBigIntArrayWriteElementCacheNode;
import com.oracle.truffle.js.nodes.access.WriteElementNode.TypedFloatArrayWriteElementCacheNode;
import com.oracle.truffle.js.nodes.access.WriteElementNode.TypedIntArrayWriteElementCacheNode;
import com.oracle.truffle.js.nodes.access.WriteElementNode.WritableArrayWriteElementCacheNode;
import com.oracle.truffle.js.nodes.access.WriteElementNode.WriteElementTypeCacheDispatchNode;
import com.oracle.truffle.js.nodes.cast.JSToDoubleNode;
import com.oracle.truffle.js.nodes.cast.JSToInt32Node;
import com.oracle.truffle.js.nodes.cast.JSToPropertyKeyNode;
import com.oracle.truffle.js.nodes.cast.ToArrayIndexNoToPropertyKeyNode;
import com.oracle.truffle.js.nodes.cast.ToArrayIndexNoToPropertyKeyNodeGen;
import com.oracle.truffle.js.runtime.array.ScriptArray;
import com.oracle.truffle.js.runtime.array.ScriptArray.CreateWritableProfileAccess;
import com.oracle.truffle.js.runtime.array.TypedArray;
import com.oracle.truffle.js.runtime.array.TypedArray.AbstractUint8ClampedArray;
import com.oracle.truffle.js.runtime.array.TypedArray.TypedBigIntArray;
import com.oracle.truffle.js.runtime.array.TypedArray.TypedFloatArray;
import com.oracle.truffle.js.runtime.array.TypedArray.TypedIntArray;
import com.oracle.truffle.js.runtime.array.dyn.AbstractConstantArray;
import com.oracle.truffle.js.runtime.array.dyn.AbstractDoubleArray;
import com.oracle.truffle.js.runtime.array.dyn.AbstractIntArray;
import com.oracle.truffle.js.runtime.array.dyn.AbstractJSObjectArray;
import com.oracle.truffle.js.runtime.array.dyn.AbstractObjectArray;
import com.oracle.truffle.js.runtime.array.dyn.AbstractWritableArray;
import com.oracle.truffle.js.runtime.array.dyn.AbstractWritableArray.SetSupportedProfileAccess;
import com.oracle.truffle.js.runtime.array.dyn.HolesDoubleArray;
import com.oracle.truffle.js.runtime.array.dyn.HolesIntArray;
import com.oracle.truffle.js.runtime.array.dyn.HolesJSObjectArray;
import com.oracle.truffle.js.runtime.array.dyn.HolesObjectArray;
import com.oracle.truffle.js.runtime.array.dyn.LazyRegexResultArray;
import com.oracle.truffle.js.runtime.array.dyn.LazyRegexResultIndicesArray;
import com.oracle.truffle.js.runtime.builtins.JSTypedArrayObject;
import com.oracle.truffle.js.runtime.objects.JSDynamicObject;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

/**
 * Holds only nested node classes and has no state of its own. Each nested class is reached through
 * a static create method, and the array dispatcher also through inline, so callers never call the
 * private constructors directly.
 */
@GeneratedBy(WriteElementNode.class)
public final class WriteElementNodeFactory {

    /**
     * Top-level dispatch on the kind of write target. Bit 0b1 handles dynamic JS objects with a
     * long index, bit 0b10 handles dynamic JS objects with any index, and bit 0b100 handles a
     * linked list of handlers for other targets, each chosen by its own guard. Both JS object
     * specializations share the isObjectNode and objectHandler children, so switching from the
     * long-index form to the general form needs no new nodes.
     */
    @GeneratedBy(WriteElementNode.WriteElementTypeCacheDispatchNode.class)
    static final class WriteElementTypeCacheDispatchNodeGen extends WriteElementTypeCacheDispatchNode {

        /**
         * Atomic view of other_cache. It gives executeAndSpecialize a volatile read of the list
         * head and a compareAndSet to publish a new head, so two threads specializing at the same
         * time cannot overwrite each other's entries.
         */
        static final InlineSupport.ReferenceField<OtherData> OTHER_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "other_cache", OtherData.class);

        /**
         * Specialization bits for this node: 0b1 for the JS object long-index form, 0b10 for the
         * general JS object form and 0b100 for the other-handler list; zero means the node has
         * never run. It is CompilationFinal, so compiled code folds it to a constant, and any
         * change must come after transferToInterpreterAndInvalidate.
         */
        @CompilationFinal private int state_0;

        /**
         * Checks whether the target is a dynamic JS object; it is the guard of both JS object
         * specializations. It stays null until the first target that passes the check has been
         * seen.
         */
        @Child private IsJSDynamicObjectNode isObjectNode;
        @Child private JSObjectWriteElementTypeCacheNode objectHandler;
        /**
         * Head of the list of other-target handlers, newest entry first. It is written only
         * through OTHER_CACHE_UPDATER, and entries are never removed.
         */
        @Child @UnsafeAccessedField private WriteElementTypeCacheDispatchNodeGen.OtherData other_cache;

        private WriteElementTypeCacheDispatchNodeGen() {
        }

        /**
         * Fast path for a boxed index. It tries the long-index JS object form, then the general JS
         * object form, then each cached other handler in list order, and returns after the first
         * match. A call that matches nothing falls to the slow path, which may add state before
         * writing.
         */
        @ExplodeLoop
        @Override
        @HostCompilerDirectives.InliningRoot
        protected void executeWithTargetAndIndexUnguarded(Object target, Object index, Object value, Object receiver, WriteElementNode root) {
            int state = this.state_0;
            // A zero state means no specialization has been recorded yet, so the code skips every
            // check and goes straight to specialization.
            if (state != 0 /* is-active */) {
                // Because the index arrives as Object, this form also needs the index to be a
                // boxed Long. Other index types go on to the general JS object check.
                if ((state & 0b1) != 0 /* is-state_0 doJSObjectLongIndex(Object, long, Object, Object, WriteElementNode, IsJSDynamicObjectNode, JSObjectWriteElementTypeCacheNode) */ && index instanceof Long) {
                    long indexJavaLong = (long) index;
                    IsJSDynamicObjectNode isObjectNode__ = this.isObjectNode;
                    // A null cached node can only mean the field is not yet visible on this
                    // thread. In that case the call falls through to the slow path instead of
                    // failing.
                    if (isObjectNode__ != null) {
                        JSObjectWriteElementTypeCacheNode objectHandler__ = this.objectHandler;
                        if (objectHandler__ != null) {
                            // The guard runs on every call. A set state bit alone does not send a
                            // non-object target here; such a target falls through to the
                            // other-handler list.
                            if (isObjectNode__.executeBoolean(target)) {
                                doJSObjectLongIndex(target, indexJavaLong, value, receiver, root, isObjectNode__, objectHandler__);
                                return;
                            }
                        }
                    }
                }
                // A single mask test covers both remaining specializations, so compiled code with
                // neither bit set drops both checks with one folded branch.
                if ((state & 0b110) != 0 /* is-state_0 doJSObject(Object, Object, Object, Object, WriteElementNode, IsJSDynamicObjectNode, JSObjectWriteElementTypeCacheNode) || doOther(Object, Object, Object, Object, WriteElementNode, GuardedWriteElementTypeCacheNode) */) {
                    if ((state & 0b010) != 0 /* is-state_0 doJSObject(Object, Object, Object, Object, WriteElementNode, IsJSDynamicObjectNode, JSObjectWriteElementTypeCacheNode) */) {
                        IsJSDynamicObjectNode isObjectNode__1 = this.isObjectNode;
                        if (isObjectNode__1 != null) {
                            JSObjectWriteElementTypeCacheNode objectHandler__1 = this.objectHandler;
                            if (objectHandler__1 != null) {
                                if (isObjectNode__1.executeBoolean(target)) {
                                    doJSObject(target, index, value, receiver, root, isObjectNode__1, objectHandler__1);
                                    return;
                                }
                            }
                        }
                    }
                    if ((state & 0b100) != 0 /* is-state_0 doOther(Object, Object, Object, Object, WriteElementNode, GuardedWriteElementTypeCacheNode) */) {
                        // The loop is unrolled by ExplodeLoop, so each cached handler becomes its
                        // own guarded branch in compiled code. The first handler whose guard
                        // accepts the target performs the write.
                        for (WriteElementTypeCacheDispatchNodeGen.OtherData s = this.other_cache; s != null; s = s.next_) {
                            if (s.otherHandler_.guard(target)) {
                                doOther(target, index, value, receiver, root, s.otherHandler_);
                                return;
                            }
                        }
                    }
                }
            }
            // Invalidates compiled code before state changes, because compiled code has folded the
            // old state_0 and would otherwise keep taking the old branches.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            executeAndSpecialize(target, index, value, receiver, root);
        }

        /**
         * Same order as the boxed overload, but the index is already a primitive long, so the
         * long-index form needs no type check. The general and other-handler forms receive the
         * long widened to Object.
         */
        @ExplodeLoop
        @Override
        @HostCompilerDirectives.InliningRoot
        protected void executeWithTargetAndIndexUnguarded(Object target, long index, Object value, Object receiver, WriteElementNode root) {
            int state = this.state_0;
            if (state != 0 /* is-active */) {
                if ((state & 0b1) != 0 /* is-state_0 doJSObjectLongIndex(Object, long, Object, Object, WriteElementNode, IsJSDynamicObjectNode, JSObjectWriteElementTypeCacheNode) */) {
                    IsJSDynamicObjectNode isObjectNode__ = this.isObjectNode;
                    if (isObjectNode__ != null) {
                        JSObjectWriteElementTypeCacheNode objectHandler__ = this.objectHandler;
                        if (objectHandler__ != null) {
                            if (isObjectNode__.executeBoolean(target)) {
                                doJSObjectLongIndex(target, index, value, receiver, root, isObjectNode__, objectHandler__);
                                return;
                            }
                        }
                    }
                }
                if ((state & 0b110) != 0 /* is-state_0 doJSObject(Object, Object, Object, Object, WriteElementNode, IsJSDynamicObjectNode, JSObjectWriteElementTypeCacheNode) || doOther(Object, Object, Object, Object, WriteElementNode, GuardedWriteElementTypeCacheNode) */) {
                    if ((state & 0b010) != 0 /* is-state_0 doJSObject(Object, Object, Object, Object, WriteElementNode, IsJSDynamicObjectNode, JSObjectWriteElementTypeCacheNode) */) {
                        IsJSDynamicObjectNode isObjectNode__1 = this.isObjectNode;
                        if (isObjectNode__1 != null) {
                            JSObjectWriteElementTypeCacheNode objectHandler__1 = this.objectHandler;
                            if (objectHandler__1 != null) {
                                if (isObjectNode__1.executeBoolean(target)) {
                                    doJSObject(target, index, value, receiver, root, isObjectNode__1, objectHandler__1);
                                    return;
                                }
                            }
                        }
                    }
                    if ((state & 0b100) != 0 /* is-state_0 doOther(Object, Object, Object, Object, WriteElementNode, GuardedWriteElementTypeCacheNode) */) {
                        for (WriteElementTypeCacheDispatchNodeGen.OtherData s = this.other_cache; s != null; s = s.next_) {
                            if (s.otherHandler_.guard(target)) {
                                doOther(target, index, value, receiver, root, s.otherHandler_);
                                return;
                            }
                        }
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            // The primitive index is boxed to Long here, so executeAndSpecialize can still choose
            // the long-index form for it.
            executeAndSpecialize(target, index, value, receiver, root);
        }

        /**
         * Picks and records a specialization for the current arguments, then performs the write.
         * The enclosing while(true) runs once: each branch either returns or reaches the break.
         * Targets that are not dynamic JS objects drop through to the other-handler list.
         */
        private void executeAndSpecialize(Object target, Object index, Object value, Object receiver, WriteElementNode root) {
            int state = this.state_0;
            int next_state = 0;
            while (true) {
                // The long-index form is installed only while the general JS object form is
                // inactive. Once 0b10 is set, a long index on a JS object goes through doJSObject
                // instead.
                if ((state & 0b010) == 0 /* is-not-state_0 doJSObject(Object, Object, Object, Object, WriteElementNode, IsJSDynamicObjectNode, JSObjectWriteElementTypeCacheNode) */ && index instanceof Long) {
                    {
                        long indexJavaLong1 = (long) index;
                        IsJSDynamicObjectNode isObjectNode__ = this.isObjectNode;
                        if (isObjectNode__ == null) {
                            // insert adopts the new checker into this node, but the checker is
                            // stored in the field only after the target passes. For a target that
                            // fails, the field stays null and a later call creates another
                            // checker.
                            isObjectNode__ = this.insert(IsJSDynamicObjectNodeGen.create());
                            if (isObjectNode__ == null) {
                                // The shared field uses null to mean uninitialized, so a factory
                                // that returned null would make the slot look empty forever. This
                                // is therefore treated as an error.
                                throw new IllegalStateException("A specialization returned a default value for a cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                        }
                        if (isObjectNode__.executeBoolean(target)) {
                            if (this.isObjectNode == null) {
                                // The fence makes the checker's own fields visible to other
                                // threads before the reference to it is published. A thread that
                                // sees the field non-null also sees a fully built node.
                                VarHandle.storeStoreFence();
                                this.isObjectNode = isObjectNode__;
                            }
                            JSObjectWriteElementTypeCacheNode objectHandler__ = this.objectHandler;
                            if (objectHandler__ == null) {
                                // The handler is created only after the object check has passed,
                                // so the first call with a non-object target never pays for it.
                                objectHandler__ = this.insert(JSObjectWriteElementTypeCacheNodeGen.create());
                                if (objectHandler__ == null) {
                                    throw new IllegalStateException("A specialization returned a default value for a cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                }
                            }
                            if (this.objectHandler == null) {
                                VarHandle.storeStoreFence();
                                this.objectHandler = objectHandler__;
                            }
                            // State is written before the write itself is carried out. The bit is
                            // OR-ed, so other bits already set are kept.
                            next_state |= 0b1 /* add-active-state_0 doJSObjectLongIndex(Object, long, Object, Object, WriteElementNode, IsJSDynamicObjectNode, JSObjectWriteElementTypeCacheNode) */;
                            this.state_0 = state = state | next_state;
                            doJSObjectLongIndex(target, indexJavaLong1, value, receiver, root, isObjectNode__, objectHandler__);
                            return;
                        }
                    }
                }
                {
                    IsJSDynamicObjectNode isObjectNode__1 = this.isObjectNode;
                    if (isObjectNode__1 == null) {
                        isObjectNode__1 = this.insert(IsJSDynamicObjectNodeGen.create());
                        if (isObjectNode__1 == null) {
                            throw new IllegalStateException("A specialization returned a default value for a cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    // The same object check as above, but with no restriction on the index type. A
                    // long index lands here once 0b10 is active or when the long-index branch was
                    // skipped.
                    if (isObjectNode__1.executeBoolean(target)) {
                        if (this.isObjectNode == null) {
                            VarHandle.storeStoreFence();
                            this.isObjectNode = isObjectNode__1;
                        }
                        JSObjectWriteElementTypeCacheNode objectHandler__1 = this.objectHandler;
                        if (objectHandler__1 == null) {
                            objectHandler__1 = this.insert(JSObjectWriteElementTypeCacheNodeGen.create());
                            if (objectHandler__1 == null) {
                                throw new IllegalStateException("A specialization returned a default value for a cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                        }
                        if (this.objectHandler == null) {
                            VarHandle.storeStoreFence();
                            this.objectHandler = objectHandler__1;
                        }
                        next_state |= 0b10 /* add-active-state_0 doJSObject(Object, Object, Object, Object, WriteElementNode, IsJSDynamicObjectNode, JSObjectWriteElementTypeCacheNode) */;
                        // Clears bit 0b1 while setting 0b10. For example, state 0b001 becomes
                        // (0b001 & ...1110) | 0b010 = 0b010. The general form replaces the
                        // long-index form, and both share the same cached children, so nothing has
                        // to be released.
                        this.state_0 = state = (state & 0b11111111111111111111111111111110) | next_state;
                        doJSObject(target, index, value, receiver, root, isObjectNode__1, objectHandler__1);
                        return;
                    }
                }
                // Reached when the target is not a dynamic JS object; control leaves the single
                // pass and tries the other-handler list.
                break;
            }
            // The chosen list entry. It stays null if no entry could be made for this target.
            OtherData s = null;
            loop_1 : while (true) {
                  {
                      int count1_ = 0;
                      // The volatile read gets the latest head. original_o keeps that head so
                      // compareAndSet can later detect whether another thread changed it.
                      OtherData o = OTHER_CACHE_UPDATER.getVolatile(this);
                      OtherData original_o = o;
                      // Walks the list and counts its entries. With an Integer.MAX_VALUE limit the
                      // count never blocks a new entry in practice.
                      while (o != null) {
                          if (o.otherHandler_.guard(target)) {
                              break loop_1;
                          }
                          count1_++;
                          o = o.next_;
                      }
                      if (o == null) {
                          if (count1_ < (Integer.MAX_VALUE)) {
                              // makeHandler builds a handler for this target, and insert adopts
                              // it. An entry is added only if that handler's own guard accepts the
                              // same target. Otherwise nothing is cached, and the exception below
                              // is thrown.
                              GuardedWriteElementTypeCacheNode otherHandler__ = (insert(WriteElementTypeCacheDispatchNode.makeHandler(target)));
                              if (otherHandler__.guard(target)) {
                                  // The new entry's next_ is the old head, so entries are
                                  // prepended and the fast path tests the newest handler first.
                                  o = this.insert(new OtherData(original_o));
                                  o.otherHandler_ = o.insert((otherHandler__));
                                  // The swap fails if another thread changed the head since it was
                                  // read. The loop then re-reads, re-counts and builds a fresh
                                  // handler, and the handler made in this round is dropped.
                                  if (!OTHER_CACHE_UPDATER.compareAndSet(this, original_o, o)) {
                                    continue loop_1;     // retry
                                  }
                                  next_state |= 0b100 /* add-active-state_0 doOther(Object, Object, Object, Object, WriteElementNode, GuardedWriteElementTypeCacheNode) */;
                                  this.state_0 = state = state | next_state;
                              }
                          }
                      }
                      // Here o is non-null only when a new entry has just been published; it
                      // becomes the entry used for the write.
                      if (o != null) {
                          s = o;
                          break loop_1;
                      }
                  }
                break;
            }
            if (s != null) {
                // OR-ing 0b100 again is harmless when it is already set; it keeps the bit in place
                // for the write below.
                next_state |= 0b100 /* add-active-state_0 doOther(Object, Object, Object, Object, WriteElementNode, GuardedWriteElementTypeCacheNode) */;
                this.state_0 = state = state | next_state;
                doOther(target, index, value, receiver, root, s.otherHandler_);
                return;
            }
            // Thrown when the target is not a dynamic JS object and no handler accepted it. The
            // exception carries every argument for diagnosis.
            throw new UnsupportedSpecializationException(this, null, target, index, value, receiver, root);
        }

        /**
         * Returns a node with zero state, so the first execution always goes through
         * executeAndSpecialize.
         */
        @NeverDefault
        public static WriteElementTypeCacheDispatchNode create() {
            return new WriteElementTypeCacheDispatchNodeGen();
        }

        /**
         * One entry in the other-handler list. As a Node it can adopt its handler as a child, and
         * DenyReplace keeps the entry from being replaced in the tree while the list points to it.
         */
        @GeneratedBy(WriteElementTypeCacheDispatchNode.class)
        @DenyReplace
        private static final class OtherData extends Node implements SpecializationDataNode {

            /**
             * Points to the next-older entry, or null for the oldest one. It is set once in the
             * constructor.
             */
            @Child OtherData next_;
            /**
             * The handler this entry uses. It is assigned and adopted right after construction,
             * before the entry is published with compareAndSet.
             */
            @Child GuardedWriteElementTypeCacheNode otherHandler_;

            OtherData(OtherData next_) {
                this.next_ = next_;
            }

        }

    }
    /**
     * Writes into a dynamic JS object. Bit 0b1 handles long indexes and bit 0b10 handles any
     * index, and both may be active at once. Two condition profiles and the inlined array
     * dispatcher live in the same state_0_ int, so this node keeps no separate profile fields.
     */
    @GeneratedBy(WriteElementNode.JSObjectWriteElementTypeCacheNode.class)
    static final class JSObjectWriteElementTypeCacheNodeGen extends JSObjectWriteElementTypeCacheNode {

        /**
         * Base updater over state_0_. Each inlined profile or node below takes a disjoint
         * sub-range of it.
         */
        private static final InlineSupport.StateField STATE_0_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * Occupies bits 2-3. Sharing one static instance is possible because an inlined profile
         * keeps its bits in the node it is given, not in itself.
         */
        private static final InlinedConditionProfile INLINED_ARRAY_IF = InlinedConditionProfile.inline(InlineTarget.create(InlinedConditionProfile.class, STATE_0_UPDATER.subUpdater(2, 2)));
        /**
         * Occupies bits 4-5, directly after the array profile.
         */
        private static final InlinedConditionProfile INLINED_INT_OR_STRING_INDEX_IF = InlinedConditionProfile.inline(InlineTarget.create(InlinedConditionProfile.class, STATE_0_UPDATER.subUpdater(4, 2)));
        /**
         * Takes bit 6 for its state and arrayDispatch_field1_ for its cache head. This matches
         * what ArrayWriteElementCacheDispatchNodeGen.inline requires: one state bit and one Node
         * reference field.
         */
        private static final ArrayWriteElementCacheDispatchNode INLINED_ARRAY_DISPATCH = ArrayWriteElementCacheDispatchNodeGen.inline(InlineTarget.create(ArrayWriteElementCacheDispatchNode.class, STATE_0_UPDATER.subUpdater(6, 1), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "arrayDispatch_field1_", Node.class)));

        /**
         * Bit 0 is the long-index form, bit 1 the general form, bits 2-5 the two condition
         * profiles and bit 6 the inlined array dispatcher. Bits from 7 up are unused.
         */
        @CompilationFinal @UnsafeAccessedField private int state_0_;
        /**
         * Storage for the inlined array dispatcher's cache list head. It is declared as Node and
         * read and written only through the dispatcher's ReferenceField.
         */
        @Child @UnsafeAccessedField private Node arrayDispatch_field1_;

        private JSObjectWriteElementTypeCacheNodeGen() {
        }

        @Override
        @HostCompilerDirectives.InliningRoot
        protected void executeWithTargetAndIndexUnguarded(Object target, Object index, Object value, Object receiver, WriteElementNode root) {
            int state = this.state_0_;
            // Only the two specialization bits are tested. Profile or dispatcher bits that are set
            // on their own do not count as being active.
            if ((state & 0b11) != 0 /* is-active_ doJSObjectIntegerIndex(Object, long, Object, Object, WriteElementNode, InlinedConditionProfile, InlinedConditionProfile, ArrayWriteElementCacheDispatchNode) || doJSObject(Object, Object, Object, Object, WriteElementNode, InlinedConditionProfile, InlinedConditionProfile, ArrayWriteElementCacheDispatchNode) */) {
                // A boxed Long index goes to the integer-index handler while bit 0 is set, even if
                // bit 1 is also set.
                if ((state & 0b1) != 0 /* is-active_ doJSObjectIntegerIndex(Object, long, Object, Object, WriteElementNode, InlinedConditionProfile, InlinedConditionProfile, ArrayWriteElementCacheDispatchNode) */ && index instanceof Long) {
                    long indexJavaLong = (long) index;
                    doJSObjectIntegerIndex(target, indexJavaLong, value, receiver, root, INLINED_ARRAY_IF, INLINED_INT_OR_STRING_INDEX_IF, INLINED_ARRAY_DISPATCH);
                    return;
                }
                // Any other index type, or a Long index before bit 0 has been set, goes through
                // the general handler.
                if ((state & 0b10) != 0 /* is-active_ doJSObject(Object, Object, Object, Object, WriteElementNode, InlinedConditionProfile, InlinedConditionProfile, ArrayWriteElementCacheDispatchNode) */) {
                    doJSObject(target, index, value, receiver, root, INLINED_ARRAY_IF, INLINED_INT_OR_STRING_INDEX_IF, INLINED_ARRAY_DISPATCH);
                    return;
                }
            }
            // Leaves compiled code and invalidates it, because executeAndSpecialize is about to
            // change state_0_.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            executeAndSpecialize(target, index, value, receiver, root);
        }

        @Override
        @HostCompilerDirectives.InliningRoot
        protected void executeWithTargetAndIndexUnguarded(Object target, long index, Object value, Object receiver, WriteElementNode root) {
            int state = this.state_0_;
            if ((state & 0b11) != 0 /* is-active_ doJSObjectIntegerIndex(Object, long, Object, Object, WriteElementNode, InlinedConditionProfile, InlinedConditionProfile, ArrayWriteElementCacheDispatchNode) || doJSObject(Object, Object, Object, Object, WriteElementNode, InlinedConditionProfile, InlinedConditionProfile, ArrayWriteElementCacheDispatchNode) */) {
                if ((state & 0b1) != 0 /* is-active_ doJSObjectIntegerIndex(Object, long, Object, Object, WriteElementNode, InlinedConditionProfile, InlinedConditionProfile, ArrayWriteElementCacheDispatchNode) */) {
                    doJSObjectIntegerIndex(target, index, value, receiver, root, INLINED_ARRAY_IF, INLINED_INT_OR_STRING_INDEX_IF, INLINED_ARRAY_DISPATCH);
                    return;
                }
                if ((state & 0b10) != 0 /* is-active_ doJSObject(Object, Object, Object, Object, WriteElementNode, InlinedConditionProfile, InlinedConditionProfile, ArrayWriteElementCacheDispatchNode) */) {
                    doJSObject(target, index, value, receiver, root, INLINED_ARRAY_IF, INLINED_INT_OR_STRING_INDEX_IF, INLINED_ARRAY_DISPATCH);
                    return;
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            executeAndSpecialize(target, index, value, receiver, root);
        }

        /**
         * Chooses the form only by the index type; there is no other guard. A Long index sets bit
         * 0 and anything else sets bit 1. Bit 0 is never cleared, so a node that has seen both
         * kinds keeps serving Long indexes through doJSObjectIntegerIndex.
         */
        private void executeAndSpecialize(Object target, Object index, Object value, Object receiver, WriteElementNode root) {
            int state = this.state_0_;
            if (index instanceof Long) {
                long indexJavaLong1 = (long) index;
                this.state_0_ = state = state | 0b1 /* add-active-state_ doJSObjectIntegerIndex(Object, long, Object, Object, WriteElementNode, InlinedConditionProfile, InlinedConditionProfile, ArrayWriteElementCacheDispatchNode) */;
                doJSObjectIntegerIndex(target, indexJavaLong1, value, receiver, root, INLINED_ARRAY_IF, INLINED_INT_OR_STRING_INDEX_IF, INLINED_ARRAY_DISPATCH);
                return;
            }
            this.state_0_ = state = state | 0b10 /* add-active-state_ doJSObject(Object, Object, Object, Object, WriteElementNode, InlinedConditionProfile, InlinedConditionProfile, ArrayWriteElementCacheDispatchNode) */;
            doJSObject(target, index, value, receiver, root, INLINED_ARRAY_IF, INLINED_INT_OR_STRING_INDEX_IF, INLINED_ARRAY_DISPATCH);
        }

        /**
         * Returns a node with all state bits clear.
         */
        @NeverDefault
        public static JSObjectWriteElementTypeCacheNode create() {
            return new JSObjectWriteElementTypeCacheNodeGen();
        }

    }
    /**
     * Caches one array-write handler per ScriptArray instance. Each entry is found by reference
     * identity, so two distinct strategy objects get separate entries even when they have the same
     * class. The class can serve as a child node with its own fields or be inlined into a parent
     * through the Inlined class below.
     */
    @GeneratedBy(WriteElementNode.ArrayWriteElementCacheDispatchNode.class)
    static final class ArrayWriteElementCacheDispatchNodeGen extends ArrayWriteElementCacheDispatchNode {

        /**
         * Gives volatile read and compareAndSet access to dispatch_cache, so concurrent
         * specializations prepend entries without losing any.
         */
        static final InlineSupport.ReferenceField<ArrayWriteElementCacheDispatchNodeGen.DispatchData> DISPATCH_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "dispatch_cache", ArrayWriteElementCacheDispatchNodeGen.DispatchData.class);

        /**
         * Only bit 0 is used; it is set once the first cache entry exists.
         */
        @CompilationFinal private int state_0;

        /**
         * Head of the cache list, newest entry first. Entries are never removed.
         */
        @Child @UnsafeAccessedField private ArrayWriteElementCacheDispatchNodeGen.DispatchData dispatch_cache;

        private ArrayWriteElementCacheDispatchNodeGen() {
        }

        /**
         * Looks up array by identity in the cache and returns the boolean from doDispatch for the
         * matching entry. parent is not used on this path; it is passed on only to
         * executeAndSpecialize.
         */
        @ExplodeLoop
        @Override
        @HostCompilerDirectives.InliningRoot
        protected boolean executeSetArray(Node parent, JSDynamicObject target, ScriptArray array, long index, Object value, WriteElementNode root) {
            int state = this.state_0;
            if (state != 0 /* is-active */) {
                {
                    ArrayWriteElementCacheDispatchNodeGen.DispatchData s = this.dispatch_cache;
                    while (s != null) {
                        // A reference comparison, not a type check. In compiled code the cached
                        // array is a constant, so each entry folds to one pointer comparison.
                        if (array == (s.cachedArrayType_)) {
                            return doDispatch(target, array, index, value, root, s.cachedArrayType_, s.handler_);
                        }
                        s = s.next_;
                    }
                }
            }
            // A strategy instance not yet in the cache invalidates compiled code, which then
            // recompiles with one more entry.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(parent, target, array, index, value, root);
        }

        /**
         * Adds an entry for a strategy instance not yet cached, then dispatches through it. The
         * outer loop repeats only when compareAndSet loses a race.
         */
        private boolean executeAndSpecialize(Node parent, JSDynamicObject target, ScriptArray array, long index, Object value, WriteElementNode root) {
            int state = this.state_0;
            int next_state = 0;
            ArrayWriteElementCacheDispatchNodeGen.DispatchData s = null;
            loop_0 : while (true) {
                  {
                      int count0_ = 0;
                      // The volatile head read pairs with the compareAndSet below. original_o is
                      // the expected value for that swap.
                      ArrayWriteElementCacheDispatchNodeGen.DispatchData o = DISPATCH_CACHE_UPDATER.getVolatile(this);
                      ArrayWriteElementCacheDispatchNodeGen.DispatchData original_o = o;
                      while (o != null) {
                          if (array == (o.cachedArrayType_)) {
                              break loop_0;
                          }
                          count0_++;
                          o = o.next_;
                      }
                      if (o == null) {
                          // The Integer.MAX_VALUE limit places no practical bound on the cache, so
                          // the list grows with each distinct strategy instance seen.
                          if (count0_ < (Integer.MAX_VALUE)) {
                              // Passing the old head as next_ prepends the entry, so the fast path
                              // tests the most recently added strategy first.
                              o = this.insert(new ArrayWriteElementCacheDispatchNodeGen.DispatchData(original_o));
                              o.cachedArrayType_ = array;
                              // makeHandler picks the handler from both the target and the
                              // strategy instance, and the entry adopts it as a child.
                              o.handler_ = o.insert((makeHandler(target, o.cachedArrayType_)));
                              // Another thread changed the head, so the list is re-read and a new
                              // entry built. The entry made in this round is dropped.
                              if (!DISPATCH_CACHE_UPDATER.compareAndSet(this, original_o, o)) {
                                continue loop_0;     // retry
                              }
                              next_state |= 0b1 /* add-active-state_0 doDispatch */;
                              this.state_0 = state = state | next_state;
                          }
                      }
                      if (o != null) {
                          s = o;
                          break loop_0;
                      }
                  }
                break;
            }
            if (s != null) {
                next_state |= 0b1 /* add-active-state_0 doDispatch */;
                this.state_0 = state = state | next_state;
                return doDispatch(target, array, index, value, root, s.cachedArrayType_, s.handler_);
            }
            // Reached only if no entry could be made or found for this array.
            throw new UnsupportedSpecializationException(this, null, parent, target, array, index, value, root);
        }

        @NeverDefault
        public static ArrayWriteElementCacheDispatchNode create() {
            return new ArrayWriteElementCacheDispatchNodeGen();
        }

        /**
         * Returns a stateless accessor that keeps its state bit and cache head in fields of the
         * host node. The two RequiredField annotations state the contract: exactly one state bit
         * and one Node-typed reference field, in that order.
         */
        @NeverDefault
        public static ArrayWriteElementCacheDispatchNode inline(@RequiredField(value = StateField.class, bits = 1) @RequiredField(value = ReferenceField.class, type = Node.class) InlineTarget target) {
            return new Inlined(target);
        }

        /**
         * One cache entry: a strategy instance and its handler. DenyReplace keeps the entry fixed
         * in the tree while the list links through it.
         */
        @GeneratedBy(ArrayWriteElementCacheDispatchNode.class)
        @DenyReplace
        private static final class DispatchData extends Node implements SpecializationDataNode {

            @Child ArrayWriteElementCacheDispatchNodeGen.DispatchData next_;
            /**
             * CompilationFinal, so compiled code treats the cached identity as a constant. It is
             * written once before the entry is published.
             */
            @CompilationFinal ScriptArray cachedArrayType_;
            /**
             * The write handler for this strategy instance. The entry adopts it before the entry
             * becomes visible through compareAndSet.
             */
            @Child ArrayWriteElementCacheNode handler_;

            DispatchData(ArrayWriteElementCacheDispatchNodeGen.DispatchData next_) {
                this.next_ = next_;
            }

        }

        /**
         * The inlined form of the dispatcher. It holds only field accessors, and every read and
         * write goes to the parent passed in. As an UnadoptableNode it is never placed in the tree
         * itself.
         */
        @GeneratedBy(ArrayWriteElementCacheDispatchNode.class)
        @DenyReplace
        private static final class Inlined extends ArrayWriteElementCacheDispatchNode
            implements UnadoptableNode {

            private final StateField state_0_;
            /**
             * An accessor for the host's cache head field. It has the same role as dispatch_cache
             * in the outer class, but the field lives on the parent node.
             */
            private final ReferenceField<ArrayWriteElementCacheDispatchNodeGen.DispatchData> dispatch_cache;

            private Inlined(InlineTarget target) {
                // The host's InlineTarget must have been created for this abstract node type; a
                // mismatch means the wrong field layout was supplied.
                assert target.getTargetClass().isAssignableFrom(ArrayWriteElementCacheDispatchNode.class);
                // Index 0 is the state slice, and it takes 1 bit; index 1 below is the reference
                // field, matching the order declared on inline.
                this.state_0_ = target.getState(0, 1);
                this.dispatch_cache = target.getReference(1, ArrayWriteElementCacheDispatchNodeGen.DispatchData.class);
            }

            @ExplodeLoop
            @Override
            protected boolean executeSetArray(Node parent, JSDynamicObject target, ScriptArray array, long index, Object value, WriteElementNode root) {
                // parent must be the same host node on every call, since the state and the cache
                // head are read from its fields.
                int state = this.state_0_.get(parent);
                if (state != 0 /* is-active */) {
                    {
                        DispatchData s = this.dispatch_cache.get(parent);
                        while (s != null) {
                            if (array == (s.cachedArrayType_)) {
                                return doDispatch(target, array, index, value, root, s.cachedArrayType_, s.handler_);
                            }
                            s = s.next_;
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(parent, target, array, index, value, root);
            }

            private boolean executeAndSpecialize(Node parent, JSDynamicObject target, ScriptArray array, long index, Object value, WriteElementNode root) {
                int state = this.state_0_.get(parent);
                int next_state = 0;
                DispatchData s = null;
                loop_0 : while (true) {
                      {
                          int count0_ = 0;
                          // The volatile read goes through the host's field. original_o is the
                          // expected head for the swap below.
                          DispatchData o = this.dispatch_cache.getVolatile(parent);
                          DispatchData original_o = o;
                          while (o != null) {
                              if (array == (o.cachedArrayType_)) {
                                  break loop_0;
                              }
                              count0_++;
                              o = o.next_;
                          }
                          if (o == null) {
                              if (count0_ < (Integer.MAX_VALUE)) {
                                  // The entry is adopted under parent, because this accessor is
                                  // not part of the tree and cannot adopt children itself.
                                  o = parent.insert(new DispatchData(original_o));
                                  o.cachedArrayType_ = array;
                                  o.handler_ = o.insert((makeHandler(target, o.cachedArrayType_)));
                                  // The compareAndSet acts on the host's field. A lost race
                                  // retries with a freshly read head.
                                  if (!dispatch_cache.compareAndSet(parent, original_o, o)) {
                                    continue loop_0;     // retry
                                  }
                                  next_state |= 0b1 /* add-active-state_0 doDispatch */;
                                  // The StateField sub-updater changes only its own 1-bit slice,
                                  // so the host's other bits, such as its profiles, are kept.
                                  this.state_0_.set(parent, state = state | next_state);
                              }
                          }
                          if (o != null) {
                              s = o;
                              break loop_0;
                          }
                      }
                    break;
                }
                if (s != null) {
                    next_state |= 0b1 /* add-active-state_0 doDispatch */;
                    this.state_0_.set(parent, state = state | next_state);
                    return doDispatch(target, array, index, value, root, s.cachedArrayType_, s.handler_);
                }
                // Thrown if no cache entry could be made for this array; the parent is included
                // among the arguments.
                throw new UnsupportedSpecializationException(this, null, parent, target, array, index, value, root);
            }

        }
    }
    /**
     * Write handler for LazyRegexResultArray strategies. It has no specialization state: the
     * single in-bounds profile takes bits 0-1 of state_0_. Any other strategy type is rejected
     * with an exception.
     */
    @GeneratedBy(WriteElementNode.LazyRegexResultArrayWriteElementCacheNode.class)
    static final class LazyRegexResultArrayWriteElementCacheNodeGen extends LazyRegexResultArrayWriteElementCacheNode {

        private static final InlineSupport.StateField STATE_0_LazyRegexResultArrayWriteElementCacheNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        private static final InlinedConditionProfile INLINED_IN_BOUNDS_IF_ = InlinedConditionProfile.inline(InlineTarget.create(InlinedConditionProfile.class, STATE_0_LazyRegexResultArrayWriteElementCacheNode_UPDATER.subUpdater(0, 2)));

        @CompilationFinal @UnsafeAccessedField private int state_0_;

        private LazyRegexResultArrayWriteElementCacheNodeGen() {
        }

        @Override
        @HostCompilerDirectives.InliningRoot
        protected boolean executeSetArray(JSDynamicObject target, ScriptArray array, long index, Object value, WriteElementNode root) {
            // The only accepted strategy type. The cast lets the handler work with the concrete
            // type.
            if (array instanceof LazyRegexResultArray) {
                LazyRegexResultArray arrayCast0_ = (LazyRegexResultArray) array;
                return doLazyRegexResultArray(target, arrayCast0_, index, value, root, INLINED_IN_BOUNDS_IF_);
            }
            // Invalidation comes before the throw, so a strategy that does not match never stays
            // in compiled code as a rejected branch.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            throw new UnsupportedSpecializationException(this, null, target, array, index, value, root);
        }

        @NeverDefault
        public static LazyRegexResultArrayWriteElementCacheNode create() {
            return new LazyRegexResultArrayWriteElementCacheNodeGen();
        }

    }
    /**
     * Write handler for LazyRegexResultIndicesArray strategies. It has the same shape as the regex
     * result handler: an in-bounds profile in bits 0-1, and every other strategy type is rejected.
     */
    @GeneratedBy(WriteElementNode.LazyRegexResultIndicesArrayWriteElementCacheNode.class)
    static final class LazyRegexResultIndicesArrayWriteElementCacheNodeGen extends LazyRegexResultIndicesArrayWriteElementCacheNode {

        private static final InlineSupport.StateField STATE_0_LazyRegexResultIndicesArrayWriteElementCacheNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        private static final InlinedConditionProfile INLINED_IN_BOUNDS_IF_ = InlinedConditionProfile.inline(InlineTarget.create(InlinedConditionProfile.class, STATE_0_LazyRegexResultIndicesArrayWriteElementCacheNode_UPDATER.subUpdater(0, 2)));

        @CompilationFinal @UnsafeAccessedField private int state_0_;

        private LazyRegexResultIndicesArrayWriteElementCacheNodeGen() {
        }

        @Override
        @HostCompilerDirectives.InliningRoot
        protected boolean executeSetArray(JSDynamicObject target, ScriptArray array, long index, Object value, WriteElementNode root) {
            if (array instanceof LazyRegexResultIndicesArray) {
                LazyRegexResultIndicesArray arrayCast0_ = (LazyRegexResultIndicesArray) array;
                return doLazyRegexResultIndicesArray(target, arrayCast0_, index, value, root, INLINED_IN_BOUNDS_IF_);
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            throw new UnsupportedSpecializationException(this, null, target, array, index, value, root);
        }

        @NeverDefault
        public static LazyRegexResultIndicesArrayWriteElementCacheNode create() {
            return new LazyRegexResultIndicesArrayWriteElementCacheNodeGen();
        }

    }
    /**
     * Write handler for AbstractConstantArray strategies. The state int holds four value-kind
     * branch profiles in bits 0-3, an in-bounds condition profile in bits 4-5 and an 8-bit profile
     * for creating a writable array in bits 6-13. That uses 14 of the 32 bits.
     */
    @GeneratedBy(WriteElementNode.ConstantArrayWriteElementCacheNode.class)
    static final class ConstantArrayWriteElementCacheNodeGen extends ConstantArrayWriteElementCacheNode {

        private static final InlineSupport.StateField STATE_0_ConstantArrayWriteElementCacheNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * A branch profile takes 1 bit and a condition profile takes 2. That is why the offsets
         * below step by 1 and then by 2.
         */
        private static final InlinedBranchProfile INLINED_INT_VALUE_BRANCH_ = InlinedBranchProfile.inline(InlineTarget.create(InlinedBranchProfile.class, STATE_0_ConstantArrayWriteElementCacheNode_UPDATER.subUpdater(0, 1)));
        private static final InlinedBranchProfile INLINED_DOUBLE_VALUE_BRANCH_ = InlinedBranchProfile.inline(InlineTarget.create(InlinedBranchProfile.class, STATE_0_ConstantArrayWriteElementCacheNode_UPDATER.subUpdater(1, 1)));
        private static final InlinedBranchProfile INLINED_JS_OBJECT_VALUE_BRANCH_ = InlinedBranchProfile.inline(InlineTarget.create(InlinedBranchProfile.class, STATE_0_ConstantArrayWriteElementCacheNode_UPDATER.subUpdater(2, 1)));
        private static final InlinedBranchProfile INLINED_OBJECT_VALUE_BRANCH_ = InlinedBranchProfile.inline(InlineTarget.create(InlinedBranchProfile.class, STATE_0_ConstantArrayWriteElementCacheNode_UPDATER.subUpdater(3, 1)));
        private static final InlinedConditionProfile INLINED_IN_BOUNDS_IF_ = InlinedConditionProfile.inline(InlineTarget.create(InlinedConditionProfile.class, STATE_0_ConstantArrayWriteElementCacheNode_UPDATER.subUpdater(4, 2)));
        /**
         * An 8-bit slice starting at bit 6, right after the two in-bounds bits.
         */
        private static final CreateWritableProfileAccess INLINED_CREATE_WRITABLE_PROFILE_ = CreateWritableProfileAccess.inline(InlineTarget.create(CreateWritableProfileAccess.class, STATE_0_ConstantArrayWriteElementCacheNode_UPDATER.subUpdater(6, 8)));

        @CompilationFinal @UnsafeAccessedField private int state_0_;

        private ConstantArrayWriteElementCacheNodeGen() {
        }

        @Override
        @HostCompilerDirectives.InliningRoot
        protected boolean executeSetArray(JSDynamicObject target, ScriptArray array, long index, Object value, WriteElementNode root) {
            // Every subclass of AbstractConstantArray is accepted; nothing is cached, so the
            // profiles are the only state.
            if (array instanceof AbstractConstantArray) {
                AbstractConstantArray arrayCast0_ = (AbstractConstantArray) array;
                return doConstantArray(target, arrayCast0_, index, value, root, INLINED_INT_VALUE_BRANCH_, INLINED_DOUBLE_VALUE_BRANCH_, INLINED_JS_OBJECT_VALUE_BRANCH_, INLINED_OBJECT_VALUE_BRANCH_, INLINED_IN_BOUNDS_IF_, INLINED_CREATE_WRITABLE_PROFILE_);
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            throw new UnsupportedSpecializationException(this, null, target, array, index, value, root);
        }

        @NeverDefault
        public static ConstantArrayWriteElementCacheNode create() {
            return new ConstantArrayWriteElementCacheNodeGen();
        }

    }
    /**
     * Write handler for AbstractWritableArray strategies. It carries only an in-bounds profile in
     * bits 0-1 and no specialization bits.
     */
    @GeneratedBy(WriteElementNode.WritableArrayWriteElementCacheNode.class)
    static final class WritableArrayWriteElementCacheNodeGen extends WritableArrayWriteElementCacheNode {

        private static final InlineSupport.StateField STATE_0_WritableArrayWriteElementCacheNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        private static final InlinedConditionProfile INLINED_IN_BOUNDS_IF_ = InlinedConditionProfile.inline(InlineTarget.create(InlinedConditionProfile.class, STATE_0_WritableArrayWriteElementCacheNode_UPDATER.subUpdater(0, 2)));

        @CompilationFinal @UnsafeAccessedField private int state_0_;

        private WritableArrayWriteElementCacheNodeGen() {
        }

        @Override
        @HostCompilerDirectives.InliningRoot
        protected boolean executeSetArray(JSDynamicObject target, ScriptArray array, long index, Object value, WriteElementNode root) {
            if (array instanceof AbstractWritableArray) {
                AbstractWritableArray arrayCast0_ = (AbstractWritableArray) array;
                return doWritableArray(target, arrayCast0_, index, value, root, INLINED_IN_BOUNDS_IF_);
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            throw new UnsupportedSpecializationException(this, null, target, array, index, value, root);
        }

        @NeverDefault
        public static WritableArrayWriteElementCacheNode create() {
            return new WritableArrayWriteElementCacheNodeGen();
        }

    }
    /**
     * Write handler for AbstractIntArray strategies. In state_0_, bits 0-2 are value-kind branch
     * profiles, bits 3-14 are six condition profiles of 2 bits each, and bit 15 is the prototype
     * branch. The 21-bit set-supported profile does not fit in the remaining bits, so it uses
     * state_1_.
     */
    @GeneratedBy(WriteElementNode.IntArrayWriteElementCacheNode.class)
    static final class IntArrayWriteElementCacheNodeGen extends IntArrayWriteElementCacheNode {

        private static final InlineSupport.StateField STATE_0_IntArrayWriteElementCacheNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        private static final InlinedBranchProfile INLINED_INT_VALUE_BRANCH_ = InlinedBranchProfile.inline(InlineTarget.create(InlinedBranchProfile.class, STATE_0_IntArrayWriteElementCacheNode_UPDATER.subUpdater(0, 1)));
        private static final InlinedBranchProfile INLINED_DOUBLE_VALUE_BRANCH_ = InlinedBranchProfile.inline(InlineTarget.create(InlinedBranchProfile.class, STATE_0_IntArrayWriteElementCacheNode_UPDATER.subUpdater(1, 1)));
        private static final InlinedBranchProfile INLINED_OBJECT_VALUE_BRANCH_ = InlinedBranchProfile.inline(InlineTarget.create(InlinedBranchProfile.class, STATE_0_IntArrayWriteElementCacheNode_UPDATER.subUpdater(2, 1)));
        private static final InlinedConditionProfile INLINED_IN_BOUNDS_FAST_IF_ = InlinedConditionProfile.inline(InlineTarget.create(InlinedConditionProfile.class, STATE_0_IntArrayWriteElementCacheNode_UPDATER.subUpdater(3, 2)));
        private static final InlinedConditionProfile INLINED_IN_BOUNDS_IF_ = InlinedConditionProfile.inline(InlineTarget.create(InlinedConditionProfile.class, STATE_0_IntArrayWriteElementCacheNode_UPDATER.subUpdater(5, 2)));
        private static final InlinedConditionProfile INLINED_SUPPORTED_NON_ZERO_IF_ = InlinedConditionProfile.inline(InlineTarget.create(InlinedConditionProfile.class, STATE_0_IntArrayWriteElementCacheNode_UPDATER.subUpdater(7, 2)));
        private static final InlinedConditionProfile INLINED_SUPPORTED_ZERO_IF_ = InlinedConditionProfile.inline(InlineTarget.create(InlinedConditionProfile.class, STATE_0_IntArrayWriteElementCacheNode_UPDATER.subUpdater(9, 2)));
        private static final InlinedConditionProfile INLINED_SUPPORTED_CONTIGUOUS_IF_ = InlinedConditionProfile.inline(InlineTarget.create(InlinedConditionProfile.class, STATE_0_IntArrayWriteElementCacheNode_UPDATER.subUpdater(11, 2)));
        private static final InlinedConditionProfile INLINED_SUPPORTED_HOLES_IF_ = InlinedConditionProfile.inline(InlineTarget.create(InlinedConditionProfile.class, STATE_0_IntArrayWriteElementCacheNode_UPDATER.subUpdater(13, 2)));
        private static final InlinedBranchProfile INLINED_NEED_PROTOTYPE_BRANCH_ = InlinedBranchProfile.inline(InlineTarget.create(InlinedBranchProfile.class, STATE_0_IntArrayWriteElementCacheNode_UPDATER.subUpdater(15, 1)));

        /**
         * A second state int is needed because 16 bits used plus 21 needed gives 37, which is more
         * than the 32 bits of one int.
         */
        private static final InlineSupport.StateField STATE_1_IntArrayWriteElementCacheNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_1_");
        private static final SetSupportedProfileAccess INLINED_SET_SUPPORTED_PROFILE_ = SetSupportedProfileAccess.inline(InlineTarget.create(SetSupportedProfileAccess.class, STATE_1_IntArrayWriteElementCacheNode_UPDATER.subUpdater(0, 21)));

        /**
         * Holds the branch and condition profiles, bits 0-15. It is read and written only through
         * the sub-updaters above.
         */
        @CompilationFinal @UnsafeAccessedField private int state_0_;
        /**
         * Holds only the set-supported profile, bits 0-20.
         */
        @CompilationFinal @UnsafeAccessedField private int state_1_;

        private IntArrayWriteElementCacheNodeGen() {
        }

        @Override
        @HostCompilerDirectives.InliningRoot
        protected boolean executeSetArray(JSDynamicObject target, ScriptArray array, long index, Object value, WriteElementNode root) {
            // All profiles are passed on every call. There is no specialization state, so a
            // strategy that is not an AbstractIntArray always reaches the exception.
            if (array instanceof AbstractIntArray) {
                AbstractIntArray arrayCast0_ = (AbstractIntArray) array;
                return doIntArray(target, arrayCast0_, index, value, root, INLINED_INT_VALUE_BRANCH_, INLINED_DOUBLE_VALUE_BRANCH_, INLINED_OBJECT_VALUE_BRANCH_, INLINED_IN_BOUNDS_FAST_IF_, INLINED_IN_BOUNDS_IF_, INLINED_SUPPORTED_NON_ZERO_IF_, INLINED_SUPPORTED_ZERO_IF_, INLINED_SUPPORTED_CONTIGUOUS_IF_, INLINED_SUPPORTED_HOLES_IF_, INLINED_NEED_PROTOTYPE_BRANCH_, INLINED_SET_SUPPORTED_PROFILE_);
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            throw new UnsupportedSpecializationException(this, null, target, array, index, value, root);
        }

        @NeverDefault
        public static IntArrayWriteElementCacheNode create() {
            return new IntArrayWriteElementCacheNodeGen();
        }

    }
    /**
     * Write handler for AbstractDoubleArray strategies. Its bit layout matches the int array
     * handler: 16 bits of profiles in state_0_ and the 21-bit set-supported profile in state_1_.
     */
    @GeneratedBy(WriteElementNode.DoubleArrayWriteElementCacheNode.class)
    static final class DoubleArrayWriteElementCacheNodeGen extends DoubleArrayWriteElementCacheNode {

        private static final InlineSupport.StateField STATE_0_DoubleArrayWriteElementCacheNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        private static final InlinedBranchProfile INLINED_INT_VALUE_BRANCH_ = InlinedBranchProfile.inline(InlineTarget.create(InlinedBranchProfile.class, STATE_0_DoubleArrayWriteElementCacheNode_UPDATER.subUpdater(0, 1)));
        private static final InlinedBranchProfile INLINED_DOUBLE_VALUE_BRANCH_ = InlinedBranchProfile.inline(InlineTarget.create(InlinedBranchProfile.class, STATE_0_DoubleArrayWriteElementCacheNode_UPDATER.subUpdater(1, 1)));
        private static final InlinedBranchProfile INLINED_OBJECT_VALUE_BRANCH_ = InlinedBranchProfile.inline(InlineTarget.create(InlinedBranchProfile.class, STATE_0_DoubleArrayWriteElementCacheNode_UPDATER.subUpdater(2, 1)));
        private static final InlinedConditionProfile INLINED_IN_BOUNDS_FAST_IF_ = InlinedConditionProfile.inline(InlineTarget.create(InlinedConditionProfile.class, STATE_0_DoubleArrayWriteElementCacheNode_UPDATER.subUpdater(3, 2)));
        private static final InlinedConditionProfile INLINED_IN_BOUNDS_IF_ = InlinedConditionProfile.inline(InlineTarget.create(InlinedConditionProfile.class, STATE_0_DoubleArrayWriteElementCacheNode_UPDATER.subUpdater(5, 2)));
        private static final InlinedConditionProfile INLINED_SUPPORTED_NON_ZERO_IF_ = InlinedConditionProfile.inline(InlineTarget.create(InlinedConditionProfile.class, STATE_0_DoubleArrayWriteElementCacheNode_UPDATER.subUpdater(7, 2)));
        private static final InlinedConditionProfile INLINED_SUPPORTED_ZERO_IF_ = InlinedConditionProfile.inline(InlineTarget.create(InlinedConditionProfile.class, STATE_0_DoubleArrayWriteElementCacheNode_UPDATER.subUpdater(9, 2)));
        private static final InlinedConditionProfile INLINED_SUPPORTED_CONTIGUOUS_IF_ = InlinedConditionProfile.inline(InlineTarget.create(InlinedConditionProfile.class, STATE_0_DoubleArrayWriteElementCacheNode_UPDATER.subUpdater(11, 2)));
        private static final InlinedConditionProfile INLINED_SUPPORTED_HOLES_IF_ = InlinedConditionProfile.inline(InlineTarget.create(InlinedConditionProfile.class, STATE_0_DoubleArrayWriteElementCacheNode_UPDATER.subUpdater(13, 2)));
        private static final InlinedBranchProfile INLINED_NEED_PROTOTYPE_BRANCH_ = InlinedBranchProfile.inline(InlineTarget.create(InlinedBranchProfile.class, STATE_0_DoubleArrayWriteElementCacheNode_UPDATER.subUpdater(15, 1)));

        /**
         * Same reason as the int handler: 16 + 21 = 37 bits cannot share one int.
         */
        private static final InlineSupport.StateField STATE_1_DoubleArrayWriteElementCacheNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_1_");
        private static final SetSupportedProfileAccess INLINED_SET_SUPPORTED_PROFILE_ = SetSupportedProfileAccess.inline(InlineTarget.create(SetSupportedProfileAccess.class, STATE_1_DoubleArrayWriteElementCacheNode_UPDATER.subUpdater(0, 21)));

        @CompilationFinal @UnsafeAccessedField private int state_0_;
        @CompilationFinal @UnsafeAccessedField private int state_1_;

        private DoubleArrayWriteElementCacheNodeGen() {
        }

        @Override
        @HostCompilerDirectives.InliningRoot
        protected boolean executeSetArray(JSDynamicObject target, ScriptArray array, long index, Object value, WriteElementNode root) {
            if (array instanceof AbstractDoubleArray) {
                AbstractDoubleArray arrayCast0_ = (AbstractDoubleArray) array;
                return doDoubleArray(target, arrayCast0_, index, value, root, INLINED_INT_VALUE_BRANCH_, INLINED_DOUBLE_VALUE_BRANCH_, INLINED_OBJECT_VALUE_BRANCH_, INLINED_IN_BOUNDS_FAST_IF_, INLINED_IN_BOUNDS_IF_, INLINED_SUPPORTED_NON_ZERO_IF_, INLINED_SUPPORTED_ZERO_IF_, INLINED_SUPPORTED_CONTIGUOUS_IF_, INLINED_SUPPORTED_HOLES_IF_, INLINED_NEED_PROTOTYPE_BRANCH_, INLINED_SET_SUPPORTED_PROFILE_);
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            throw new UnsupportedSpecializationException(this, null, target, array, index, value, root);
        }

        @NeverDefault
        public static DoubleArrayWriteElementCacheNode create() {
            return new DoubleArrayWriteElementCacheNodeGen();
        }

    }
    /**
     * Write handler for AbstractObjectArray strategies. It has no value-kind branches, so state_0_
     * holds six condition profiles in bits 0-11 and the prototype branch in bit 12.
     */
    @GeneratedBy(WriteElementNode.ObjectArrayWriteElementCacheNode.class)
    static final class ObjectArrayWriteElementCacheNodeGen extends ObjectArrayWriteElementCacheNode {

        private static final InlineSupport.StateField STATE_0_ObjectArrayWriteElementCacheNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        private static final InlinedConditionProfile INLINED_IN_BOUNDS_FAST_IF_ = InlinedConditionProfile.inline(InlineTarget.create(InlinedConditionProfile.class, STATE_0_ObjectArrayWriteElementCacheNode_UPDATER.subUpdater(0, 2)));
        private static final InlinedConditionProfile INLINED_IN_BOUNDS_IF_ = InlinedConditionProfile.inline(InlineTarget.create(InlinedConditionProfile.class, STATE_0_ObjectArrayWriteElementCacheNode_UPDATER.subUpdater(2, 2)));
        private static final InlinedConditionProfile INLINED_SUPPORTED_NON_ZERO_IF_ = InlinedConditionProfile.inline(InlineTarget.create(InlinedConditionProfile.class, STATE_0_ObjectArrayWriteElementCacheNode_UPDATER.subUpdater(4, 2)));
        private static final InlinedConditionProfile INLINED_SUPPORTED_ZERO_IF_ = InlinedConditionProfile.inline(InlineTarget.create(InlinedConditionProfile.class, STATE_0_ObjectArrayWriteElementCacheNode_UPDATER.subUpdater(6, 2)));
        private static final InlinedConditionProfile INLINED_SUPPORTED_CONTIGUOUS_IF_ = InlinedConditionProfile.inline(InlineTarget.create(InlinedConditionProfile.class, STATE_0_ObjectArrayWriteElementCacheNode_UPDATER.subUpdater(8, 2)));
        private static final InlinedConditionProfile INLINED_SUPPORTED_HOLES_IF_ = InlinedConditionProfile.inline(InlineTarget.create(InlinedConditionProfile.class, STATE_0_ObjectArrayWriteElementCacheNode_UPDATER.subUpdater(10, 2)));
        private static final InlinedBranchProfile INLINED_NEED_PROTOTYPE_BRANCH_ = InlinedBranchProfile.inline(InlineTarget.create(InlinedBranchProfile.class, STATE_0_ObjectArrayWriteElementCacheNode_UPDATER.subUpdater(12, 1)));

        /**
         * 13 bits used plus 21 needed gives 34, which still exceeds 32, so the set-supported
         * profile takes state_1_.
         */
        private static final InlineSupport.StateField STATE_1_ObjectArrayWriteElementCacheNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_1_");
        private static final SetSupportedProfileAccess INLINED_SET_SUPPORTED_PROFILE_ = SetSupportedProfileAccess.inline(InlineTarget.create(SetSupportedProfileAccess.class, STATE_1_ObjectArrayWriteElementCacheNode_UPDATER.subUpdater(0, 21)));

        @CompilationFinal @UnsafeAccessedField private int state_0_;
        @CompilationFinal @UnsafeAccessedField private int state_1_;

        private ObjectArrayWriteElementCacheNodeGen() {
        }

        @Override
        @HostCompilerDirectives.InliningRoot
        protected boolean executeSetArray(JSDynamicObject target, ScriptArray array, long index, Object value, WriteElementNode root) {
            if (array instanceof AbstractObjectArray) {
                AbstractObjectArray arrayCast0_ = (AbstractObjectArray) array;
                return doObjectArray(target, arrayCast0_, index, value, root, INLINED_IN_BOUNDS_FAST_IF_, INLINED_IN_BOUNDS_IF_, INLINED_SUPPORTED_NON_ZERO_IF_, INLINED_SUPPORTED_ZERO_IF_, INLINED_SUPPORTED_CONTIGUOUS_IF_, INLINED_SUPPORTED_HOLES_IF_, INLINED_NEED_PROTOTYPE_BRANCH_, INLINED_SET_SUPPORTED_PROFILE_);
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            throw new UnsupportedSpecializationException(this, null, target, array, index, value, root);
        }

        @NeverDefault
        public static ObjectArrayWriteElementCacheNode create() {
            return new ObjectArrayWriteElementCacheNodeGen();
        }

    }
    /**
     * Write handler for AbstractJSObjectArray strategies. Bits 0-1 are the two value-kind
     * branches, bits 2-13 are six condition profiles and bit 14 is the prototype branch. The
     * set-supported profile again uses state_1_.
     */
    @GeneratedBy(WriteElementNode.JSObjectArrayWriteElementCacheNode.class)
    static final class JSObjectArrayWriteElementCacheNodeGen extends JSObjectArrayWriteElementCacheNode {

        private static final InlineSupport.StateField STATE_0_JSObjectArrayWriteElementCacheNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        private static final InlinedBranchProfile INLINED_JS_OBJECT_VALUE_BRANCH_ = InlinedBranchProfile.inline(InlineTarget.create(InlinedBranchProfile.class, STATE_0_JSObjectArrayWriteElementCacheNode_UPDATER.subUpdater(0, 1)));
        private static final InlinedBranchProfile INLINED_OBJECT_VALUE_BRANCH_ = InlinedBranchProfile.inline(InlineTarget.create(InlinedBranchProfile.class, STATE_0_JSObjectArrayWriteElementCacheNode_UPDATER.subUpdater(1, 1)));
        private static final InlinedConditionProfile INLINED_IN_BOUNDS_FAST_IF_ = InlinedConditionProfile.inline(InlineTarget.create(InlinedConditionProfile.class, STATE_0_JSObjectArrayWriteElementCacheNode_UPDATER.subUpdater(2, 2)));
        private static final InlinedConditionProfile INLINED_IN_BOUNDS_IF_ = InlinedConditionProfile.inline(InlineTarget.create(InlinedConditionProfile.class, STATE_0_JSObjectArrayWriteElementCacheNode_UPDATER.subUpdater(4, 2)));
        private static final InlinedConditionProfile INLINED_SUPPORTED_NON_ZERO_IF_ = InlinedConditionProfile.inline(InlineTarget.create(InlinedConditionProfile.class, STATE_0_JSObjectArrayWriteElementCacheNode_UPDATER.subUpdater(6, 2)));
        private static final InlinedConditionProfile INLINED_SUPPORTED_ZERO_IF_ = InlinedConditionProfile.inline(InlineTarget.create(InlinedConditionProfile.class, STATE_0_JSObjectArrayWriteElementCacheNode_UPDATER.subUpdater(8, 2)));
        private static final InlinedConditionProfile INLINED_SUPPORTED_CONTIGUOUS_IF_ = InlinedConditionProfile.inline(InlineTarget.create(InlinedConditionProfile.class, STATE_0_JSObjectArrayWriteElementCacheNode_UPDATER.subUpdater(10, 2)));
        private static final InlinedConditionProfile INLINED_SUPPORTED_HOLES_IF_ = InlinedConditionProfile.inline(InlineTarget.create(InlinedConditionProfile.class, STATE_0_JSObjectArrayWriteElementCacheNode_UPDATER.subUpdater(12, 2)));
        private static final InlinedBranchProfile INLINED_NEED_PROTOTYPE_BRANCH_ = InlinedBranchProfile.inline(InlineTarget.create(InlinedBranchProfile.class, STATE_0_JSObjectArrayWriteElementCacheNode_UPDATER.subUpdater(14, 1)));

        /**
         * 15 bits used plus 21 gives 36, so the 21-bit profile goes to a second int.
         */
        private static final InlineSupport.StateField STATE_1_JSObjectArrayWriteElementCacheNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_1_");
        private static final SetSupportedProfileAccess INLINED_SET_SUPPORTED_PROFILE_ = SetSupportedProfileAccess.inline(InlineTarget.create(SetSupportedProfileAccess.class, STATE_1_JSObjectArrayWriteElementCacheNode_UPDATER.subUpdater(0, 21)));

        @CompilationFinal @UnsafeAccessedField private int state_0_;
        @CompilationFinal @UnsafeAccessedField private int state_1_;

        private JSObjectArrayWriteElementCacheNodeGen() {
        }

        @Override
        @HostCompilerDirectives.InliningRoot
        protected boolean executeSetArray(JSDynamicObject target, ScriptArray array, long index, Object value, WriteElementNode root) {
            if (array instanceof AbstractJSObjectArray) {
                AbstractJSObjectArray arrayCast0_ = (AbstractJSObjectArray) array;
                return doJSObjectArray(target, arrayCast0_, index, value, root, INLINED_JS_OBJECT_VALUE_BRANCH_, INLINED_OBJECT_VALUE_BRANCH_, INLINED_IN_BOUNDS_FAST_IF_, INLINED_IN_BOUNDS_IF_, INLINED_SUPPORTED_NON_ZERO_IF_, INLINED_SUPPORTED_ZERO_IF_, INLINED_SUPPORTED_CONTIGUOUS_IF_, INLINED_SUPPORTED_HOLES_IF_, INLINED_NEED_PROTOTYPE_BRANCH_, INLINED_SET_SUPPORTED_PROFILE_);
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            throw new UnsupportedSpecializationException(this, null, target, array, index, value, root);
        }

        @NeverDefault
        public static JSObjectArrayWriteElementCacheNode create() {
            return new JSObjectArrayWriteElementCacheNodeGen();
        }

    }
    /**
     * Write handler for HolesIntArray strategies. It adds hole-related condition profiles to the
     * int handler's set: bits 0-2 are value-kind branches, bits 3-18 are eight condition profiles
     * and bit 19 is the prototype branch. That uses 20 bits of state_0_.
     */
    @GeneratedBy(WriteElementNode.HolesIntArrayWriteElementCacheNode.class)
    static final class HolesIntArrayWriteElementCacheNodeGen extends HolesIntArrayWriteElementCacheNode {

        private static final InlineSupport.StateField STATE_0_HolesIntArrayWriteElementCacheNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        private static final InlinedBranchProfile INLINED_INT_VALUE_BRANCH_ = InlinedBranchProfile.inline(InlineTarget.create(InlinedBranchProfile.class, STATE_0_HolesIntArrayWriteElementCacheNode_UPDATER.subUpdater(0, 1)));
        private static final InlinedBranchProfile INLINED_DOUBLE_VALUE_BRANCH_ = InlinedBranchProfile.inline(InlineTarget.create(InlinedBranchProfile.class, STATE_0_HolesIntArrayWriteElementCacheNode_UPDATER.subUpdater(1, 1)));
        private static final InlinedBranchProfile INLINED_OBJECT_VALUE_BRANCH_ = InlinedBranchProfile.inline(InlineTarget.create(InlinedBranchProfile.class, STATE_0_HolesIntArrayWriteElementCacheNode_UPDATER.subUpdater(2, 1)));
        private static final InlinedConditionProfile INLINED_IN_BOUNDS_FAST_IF_ = InlinedConditionProfile.inline(InlineTarget.create(InlinedConditionProfile.class, STATE_0_HolesIntArrayWriteElementCacheNode_UPDATER.subUpdater(3, 2)));
        private static final InlinedConditionProfile INLINED_IN_BOUNDS_IF_ = InlinedConditionProfile.inline(InlineTarget.create(InlinedConditionProfile.class, STATE_0_HolesIntArrayWriteElementCacheNode_UPDATER.subUpdater(5, 2)));
        private static final InlinedConditionProfile INLINED_CONTAINS_HOLES_IF_ = InlinedConditionProfile.inline(InlineTarget.create(InlinedConditionProfile.class, STATE_0_HolesIntArrayWriteElementCacheNode_UPDATER.subUpdater(7, 2)));
        private static final InlinedConditionProfile INLINED_IN_BOUNDS_FAST_HOLE_IF_ = InlinedConditionProfile.inline(InlineTarget.create(InlinedConditionProfile.class, STATE_0_HolesIntArrayWriteElementCacheNode_UPDATER.subUpdater(9, 2)));
        private static final InlinedConditionProfile INLINED_SUPPORTED_CONTAINS_HOLES_IF_ = InlinedConditionProfile.inline(InlineTarget.create(InlinedConditionProfile.class, STATE_0_HolesIntArrayWriteElementCacheNode_UPDATER.subUpdater(11, 2)));
        private static final InlinedConditionProfile INLINED_SUPPORTED_NOT_CONTAINS_HOLES_IF_ = InlinedConditionProfile.inline(InlineTarget.create(InlinedConditionProfile.class, STATE_0_HolesIntArrayWriteElementCacheNode_UPDATER.subUpdater(13, 2)));
        private static final InlinedConditionProfile INLINED_SUPPORTED_HOLE_VALUE_IF_ = InlinedConditionProfile.inline(InlineTarget.create(InlinedConditionProfile.class, STATE_0_HolesIntArrayWriteElementCacheNode_UPDATER.subUpdater(15, 2)));
        private static final InlinedConditionProfile INLINED_HAS_EXPLICIT_HOLES_IF_ = InlinedConditionProfile.inline(InlineTarget.create(InlinedConditionProfile.class, STATE_0_HolesIntArrayWriteElementCacheNode_UPDATER.subUpdater(17, 2)));
        private static final InlinedBranchProfile INLINED_NEED_PROTOTYPE_BRANCH_ = InlinedBranchProfile.inline(InlineTarget.create(InlinedBranchProfile.class, STATE_0_HolesIntArrayWriteElementCacheNode_UPDATER.subUpdater(19, 1)));

        /**
         * 20 + 21 = 41 bits, so the set-supported profile uses state_1_ bits 0-20.
         */
        private static final InlineSupport.StateField STATE_1_HolesIntArrayWriteElementCacheNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_1_");
        private static final SetSupportedProfileAccess INLINED_SET_SUPPORTED_PROFILE_ = SetSupportedProfileAccess.inline(InlineTarget.create(SetSupportedProfileAccess.class, STATE_1_HolesIntArrayWriteElementCacheNode_UPDATER.subUpdater(0, 21)));

        @CompilationFinal @UnsafeAccessedField private int state_0_;
        @CompilationFinal @UnsafeAccessedField private int state_1_;

        private HolesIntArrayWriteElementCacheNodeGen() {
        }

        @Override
        @HostCompilerDirectives.InliningRoot
        protected boolean executeSetArray(JSDynamicObject target, ScriptArray array, long index, Object value, WriteElementNode root) {
            if (array instanceof HolesIntArray) {
                HolesIntArray arrayCast0_ = (HolesIntArray) array;
                // Fourteen profile arguments are passed in a fixed order. A profile added to the
                // handler signature needs its own unused bit range above.
                return doHolesIntArray(target, arrayCast0_, index, value, root, INLINED_INT_VALUE_BRANCH_, INLINED_DOUBLE_VALUE_BRANCH_, INLINED_OBJECT_VALUE_BRANCH_, INLINED_IN_BOUNDS_FAST_IF_, INLINED_IN_BOUNDS_IF_, INLINED_CONTAINS_HOLES_IF_, INLINED_IN_BOUNDS_FAST_HOLE_IF_, INLINED_SUPPORTED_CONTAINS_HOLES_IF_, INLINED_SUPPORTED_NOT_CONTAINS_HOLES_IF_, INLINED_SUPPORTED_HOLE_VALUE_IF_, INLINED_HAS_EXPLICIT_HOLES_IF_, INLINED_NEED_PROTOTYPE_BRANCH_, INLINED_SET_SUPPORTED_PROFILE_);
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            throw new UnsupportedSpecializationException(this, null, target, array, index, value, root);
        }

        @NeverDefault
        public static HolesIntArrayWriteElementCacheNode create() {
            return new HolesIntArrayWriteElementCacheNodeGen();
        }

    }
    /**
     * Write handler for HolesDoubleArray strategies. It uses the same 20-bit profile layout as the
     * holes int handler, and the set-supported profile is in state_1_.
     */
    @GeneratedBy(WriteElementNode.HolesDoubleArrayWriteElementCacheNode.class)
    static final class HolesDoubleArrayWriteElementCacheNodeGen extends HolesDoubleArrayWriteElementCacheNode {

        private static final InlineSupport.StateField STATE_0_HolesDoubleArrayWriteElementCacheNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        private static final InlinedBranchProfile INLINED_INT_VALUE_BRANCH_ = InlinedBranchProfile.inline(InlineTarget.create(InlinedBranchProfile.class, STATE_0_HolesDoubleArrayWriteElementCacheNode_UPDATER.subUpdater(0, 1)));
        private static final InlinedBranchProfile INLINED_DOUBLE_VALUE_BRANCH_ = InlinedBranchProfile.inline(InlineTarget.create(InlinedBranchProfile.class, STATE_0_HolesDoubleArrayWriteElementCacheNode_UPDATER.subUpdater(1, 1)));
        private static final InlinedBranchProfile INLINED_OBJECT_VALUE_BRANCH_ = InlinedBranchProfile.inline(InlineTarget.create(InlinedBranchProfile.class, STATE_0_HolesDoubleArrayWriteElementCacheNode_UPDATER.subUpdater(2, 1)));
        private static final InlinedConditionProfile INLINED_IN_BOUNDS_FAST_IF_ = InlinedConditionProfile.inline(InlineTarget.create(InlinedConditionProfile.class, STATE_0_HolesDoubleArrayWriteElementCacheNode_UPDATER.subUpdater(3, 2)));
        private static final InlinedConditionProfile INLINED_IN_BOUNDS_IF_ = InlinedConditionProfile.inline(InlineTarget.create(InlinedConditionProfile.class, STATE_0_HolesDoubleArrayWriteElementCacheNode_UPDATER.subUpdater(5, 2)));
        private static final InlinedConditionProfile INLINED_CONTAINS_HOLES_IF_ = InlinedConditionProfile.inline(InlineTarget.create(InlinedConditionProfile.class, STATE_0_HolesDoubleArrayWriteElementCacheNode_UPDATER.subUpdater(7, 2)));
        private static final InlinedConditionProfile INLINED_IN_BOUNDS_FAST_HOLE_IF_ = InlinedConditionProfile.inline(InlineTarget.create(InlinedConditionProfile.class, STATE_0_HolesDoubleArrayWriteElementCacheNode_UPDATER.subUpdater(9, 2)));
        private static final InlinedConditionProfile INLINED_SUPPORTED_CONTAINS_HOLES_IF_ = InlinedConditionProfile.inline(InlineTarget.create(InlinedConditionProfile.class, STATE_0_HolesDoubleArrayWriteElementCacheNode_UPDATER.subUpdater(11, 2)));
        private static final InlinedConditionProfile INLINED_SUPPORTED_NOT_CONTAINS_HOLES_IF_ = InlinedConditionProfile.inline(InlineTarget.create(InlinedConditionProfile.class, STATE_0_HolesDoubleArrayWriteElementCacheNode_UPDATER.subUpdater(13, 2)));
        private static final InlinedConditionProfile INLINED_SUPPORTED_HOLE_VALUE_IF_ = InlinedConditionProfile.inline(InlineTarget.create(InlinedConditionProfile.class, STATE_0_HolesDoubleArrayWriteElementCacheNode_UPDATER.subUpdater(15, 2)));
        private static final InlinedConditionProfile INLINED_HAS_EXPLICIT_HOLES_IF_ = InlinedConditionProfile.inline(InlineTarget.create(InlinedConditionProfile.class, STATE_0_HolesDoubleArrayWriteElementCacheNode_UPDATER.subUpdater(17, 2)));
        private static final InlinedBranchProfile INLINED_NEED_PROTOTYPE_BRANCH_ = InlinedBranchProfile.inline(InlineTarget.create(InlinedBranchProfile.class, STATE_0_HolesDoubleArrayWriteElementCacheNode_UPDATER.subUpdater(19, 1)));

        private static final InlineSupport.StateField STATE_1_HolesDoubleArrayWriteElementCacheNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_1_");
        private static final SetSupportedProfileAccess INLINED_SET_SUPPORTED_PROFILE_ = SetSupportedProfileAccess.inline(InlineTarget.create(SetSupportedProfileAccess.class, STATE_1_HolesDoubleArrayWriteElementCacheNode_UPDATER.subUpdater(0, 21)));

        @CompilationFinal @UnsafeAccessedField private int state_0_;
        @CompilationFinal @UnsafeAccessedField private int state_1_;

        private HolesDoubleArrayWriteElementCacheNodeGen() {
        }

        @Override
        @HostCompilerDirectives.InliningRoot
        protected boolean executeSetArray(JSDynamicObject target, ScriptArray array, long index, Object value, WriteElementNode root) {
            if (array instanceof HolesDoubleArray) {
                HolesDoubleArray arrayCast0_ = (HolesDoubleArray) array;
                return doHolesDoubleArray(target, arrayCast0_, index, value, root, INLINED_INT_VALUE_BRANCH_, INLINED_DOUBLE_VALUE_BRANCH_, INLINED_OBJECT_VALUE_BRANCH_, INLINED_IN_BOUNDS_FAST_IF_, INLINED_IN_BOUNDS_IF_, INLINED_CONTAINS_HOLES_IF_, INLINED_IN_BOUNDS_FAST_HOLE_IF_, INLINED_SUPPORTED_CONTAINS_HOLES_IF_, INLINED_SUPPORTED_NOT_CONTAINS_HOLES_IF_, INLINED_SUPPORTED_HOLE_VALUE_IF_, INLINED_HAS_EXPLICIT_HOLES_IF_, INLINED_NEED_PROTOTYPE_BRANCH_, INLINED_SET_SUPPORTED_PROFILE_);
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            throw new UnsupportedSpecializationException(this, null, target, array, index, value, root);
        }

        @NeverDefault
        public static HolesDoubleArrayWriteElementCacheNode create() {
            return new HolesDoubleArrayWriteElementCacheNodeGen();
        }

    }
    /**
     * Write handler for HolesJSObjectArray strategies. Bits 0-1 are value-kind branches, bits 2-15
     * are seven condition profiles and bit 16 is the prototype branch, 17 bits in all. The
     * set-supported profile is in state_1_.
     */
    @GeneratedBy(WriteElementNode.HolesJSObjectArrayWriteElementCacheNode.class)
    static final class HolesJSObjectArrayWriteElementCacheNodeGen extends HolesJSObjectArrayWriteElementCacheNode {

        private static final InlineSupport.StateField STATE_0_HolesJSObjectArrayWriteElementCacheNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        private static final InlinedBranchProfile INLINED_JS_OBJECT_VALUE_BRANCH_ = InlinedBranchProfile.inline(InlineTarget.create(InlinedBranchProfile.class, STATE_0_HolesJSObjectArrayWriteElementCacheNode_UPDATER.subUpdater(0, 1)));
        private static final InlinedBranchProfile INLINED_OBJECT_VALUE_BRANCH_ = InlinedBranchProfile.inline(InlineTarget.create(InlinedBranchProfile.class, STATE_0_HolesJSObjectArrayWriteElementCacheNode_UPDATER.subUpdater(1, 1)));
        private static final InlinedConditionProfile INLINED_IN_BOUNDS_FAST_IF_ = InlinedConditionProfile.inline(InlineTarget.create(InlinedConditionProfile.class, STATE_0_HolesJSObjectArrayWriteElementCacheNode_UPDATER.subUpdater(2, 2)));
        private static final InlinedConditionProfile INLINED_IN_BOUNDS_IF_ = InlinedConditionProfile.inline(InlineTarget.create(InlinedConditionProfile.class, STATE_0_HolesJSObjectArrayWriteElementCacheNode_UPDATER.subUpdater(4, 2)));
        private static final InlinedConditionProfile INLINED_CONTAINS_HOLES_IF_ = InlinedConditionProfile.inline(InlineTarget.create(InlinedConditionProfile.class, STATE_0_HolesJSObjectArrayWriteElementCacheNode_UPDATER.subUpdater(6, 2)));
        private static final InlinedConditionProfile INLINED_IN_BOUNDS_FAST_HOLE_IF_ = InlinedConditionProfile.inline(InlineTarget.create(InlinedConditionProfile.class, STATE_0_HolesJSObjectArrayWriteElementCacheNode_UPDATER.subUpdater(8, 2)));
        private static final InlinedConditionProfile INLINED_SUPPORTED_CONTAINS_HOLES_IF_ = InlinedConditionProfile.inline(InlineTarget.create(InlinedConditionProfile.class, STATE_0_HolesJSObjectArrayWriteElementCacheNode_UPDATER.subUpdater(10, 2)));
        private static final InlinedConditionProfile INLINED_SUPPORTED_NOT_CONTAINS_HOLES_IF_ = InlinedConditionProfile.inline(InlineTarget.create(InlinedConditionProfile.class, STATE_0_HolesJSObjectArrayWriteElementCacheNode_UPDATER.subUpdater(12, 2)));
        private static final InlinedConditionProfile INLINED_HAS_EXPLICIT_HOLES_IF_ = InlinedConditionProfile.inline(InlineTarget.create(InlinedConditionProfile.class, STATE_0_HolesJSObjectArrayWriteElementCacheNode_UPDATER.subUpdater(14, 2)));
        private static final InlinedBranchProfile INLINED_NEED_PROTOTYPE_BRANCH_ = InlinedBranchProfile.inline(InlineTarget.create(InlinedBranchProfile.class, STATE_0_HolesJSObjectArrayWriteElementCacheNode_UPDATER.subUpdater(16, 1)));

        /**
         * 17 + 21 = 38 bits, so the set-supported profile needs the second int.
         */
        private static final InlineSupport.StateField STATE_1_HolesJSObjectArrayWriteElementCacheNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_1_");
        private static final SetSupportedProfileAccess INLINED_SET_SUPPORTED_PROFILE_ = SetSupportedProfileAccess.inline(InlineTarget.create(SetSupportedProfileAccess.class, STATE_1_HolesJSObjectArrayWriteElementCacheNode_UPDATER.subUpdater(0, 21)));

        @CompilationFinal @UnsafeAccessedField private int state_0_;
        @CompilationFinal @UnsafeAccessedField private int state_1_;

        private HolesJSObjectArrayWriteElementCacheNodeGen() {
        }

        @Override
        @HostCompilerDirectives.InliningRoot
        protected boolean executeSetArray(JSDynamicObject target, ScriptArray array, long index, Object value, WriteElementNode root) {
            if (array instanceof HolesJSObjectArray) {
                HolesJSObjectArray arrayCast0_ = (HolesJSObjectArray) array;
                // It calls the doJSObjectArray overload whose parameter list takes the
                // hole-related profiles; the concrete argument type HolesJSObjectArray selects it.
                return doJSObjectArray(target, arrayCast0_, index, value, root, INLINED_JS_OBJECT_VALUE_BRANCH_, INLINED_OBJECT_VALUE_BRANCH_, INLINED_IN_BOUNDS_FAST_IF_, INLINED_IN_BOUNDS_IF_, INLINED_CONTAINS_HOLES_IF_, INLINED_IN_BOUNDS_FAST_HOLE_IF_, INLINED_SUPPORTED_CONTAINS_HOLES_IF_, INLINED_SUPPORTED_NOT_CONTAINS_HOLES_IF_, INLINED_HAS_EXPLICIT_HOLES_IF_, INLINED_NEED_PROTOTYPE_BRANCH_, INLINED_SET_SUPPORTED_PROFILE_);
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            throw new UnsupportedSpecializationException(this, null, target, array, index, value, root);
        }

        @NeverDefault
        public static HolesJSObjectArrayWriteElementCacheNode create() {
            return new HolesJSObjectArrayWriteElementCacheNodeGen();
        }

    }
    /**
     * Write handler for HolesObjectArray strategies. Four condition profiles take bits 0-7 and the
     * prototype branch bit 8. The set-supported profile then fits in the same int.
     */
    @GeneratedBy(WriteElementNode.HolesObjectArrayWriteElementCacheNode.class)
    static final class HolesObjectArrayWriteElementCacheNodeGen extends HolesObjectArrayWriteElementCacheNode {

        private static final InlineSupport.StateField STATE_0_HolesObjectArrayWriteElementCacheNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        private static final InlinedConditionProfile INLINED_IN_BOUNDS_FAST_IF_ = InlinedConditionProfile.inline(InlineTarget.create(InlinedConditionProfile.class, STATE_0_HolesObjectArrayWriteElementCacheNode_UPDATER.subUpdater(0, 2)));
        private static final InlinedConditionProfile INLINED_IN_BOUNDS_IF_ = InlinedConditionProfile.inline(InlineTarget.create(InlinedConditionProfile.class, STATE_0_HolesObjectArrayWriteElementCacheNode_UPDATER.subUpdater(2, 2)));
        private static final InlinedConditionProfile INLINED_IN_BOUNDS_FAST_HOLE_IF_ = InlinedConditionProfile.inline(InlineTarget.create(InlinedConditionProfile.class, STATE_0_HolesObjectArrayWriteElementCacheNode_UPDATER.subUpdater(4, 2)));
        private static final InlinedConditionProfile INLINED_SUPPORTED_IF_ = InlinedConditionProfile.inline(InlineTarget.create(InlinedConditionProfile.class, STATE_0_HolesObjectArrayWriteElementCacheNode_UPDATER.subUpdater(6, 2)));
        private static final InlinedBranchProfile INLINED_NEED_PROTOTYPE_BRANCH_ = InlinedBranchProfile.inline(InlineTarget.create(InlinedBranchProfile.class, STATE_0_HolesObjectArrayWriteElementCacheNode_UPDATER.subUpdater(8, 1)));

        /**
         * It starts at bit 9 and takes 21 bits, up to bit 29. 9 + 21 = 30 ≤ 32, so unlike the
         * other holes handlers no state_1_ field is needed.
         */
        private static final SetSupportedProfileAccess INLINED_SET_SUPPORTED_PROFILE_ = SetSupportedProfileAccess.inline(InlineTarget.create(SetSupportedProfileAccess.class, STATE_0_HolesObjectArrayWriteElementCacheNode_UPDATER.subUpdater(9, 21)));

        @CompilationFinal @UnsafeAccessedField private int state_0_;

        private HolesObjectArrayWriteElementCacheNodeGen() {
        }

        @Override
        @HostCompilerDirectives.InliningRoot
        protected boolean executeSetArray(JSDynamicObject target, ScriptArray array, long index, Object value, WriteElementNode root) {
            if (array instanceof HolesObjectArray) {
                HolesObjectArray arrayCast0_ = (HolesObjectArray) array;
                return doHolesObjectArray(target, arrayCast0_, index, value, root, INLINED_IN_BOUNDS_FAST_IF_, INLINED_IN_BOUNDS_IF_, INLINED_IN_BOUNDS_FAST_HOLE_IF_, INLINED_SUPPORTED_IF_, INLINED_NEED_PROTOTYPE_BRANCH_, INLINED_SET_SUPPORTED_PROFILE_);
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            throw new UnsupportedSpecializationException(this, null, target, array, index, value, root);
        }

        @NeverDefault
        public static HolesObjectArrayWriteElementCacheNode create() {
            return new HolesObjectArrayWriteElementCacheNodeGen();
        }

    }
    /**
     * Writes into typed integer arrays. Bit 0b1 is a fast form for int values into a TypedIntArray
     * with a mutable buffer. Bit 0b10 converts any value through JSToInt32Node when the array is
     * not special. Bit 0b100 handles AbstractUint8ClampedArray through JSToDoubleNode. The
     * profiles sit above these three bits.
     */
    @GeneratedBy(WriteElementNode.TypedIntArrayWriteElementCacheNode.class)
    static final class TypedIntArrayWriteElementCacheNodeGen extends TypedIntArrayWriteElementCacheNode {

        private static final InlineSupport.StateField STATE_0_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * Bits 3-4, directly above the three specialization bits.
         */
        private static final InlinedConditionProfile INLINED_IN_BOUNDS_IF = InlinedConditionProfile.inline(InlineTarget.create(InlinedConditionProfile.class, STATE_0_UPDATER.subUpdater(3, 2)));
        /**
         * Bits 5-6. It is passed only to the two converting forms, which must handle an immutable
         * buffer themselves.
         */
        private static final InlinedConditionProfile INLINED_IMMUTABLE_IF = InlinedConditionProfile.inline(InlineTarget.create(InlinedConditionProfile.class, STATE_0_UPDATER.subUpdater(5, 2)));

        /**
         * Bits 0-2 are specializations and bits 3-6 are the two condition profiles; higher bits
         * are unused.
         */
        @CompilationFinal @UnsafeAccessedField private int state_0_;
        /**
         * Conversion node for the general TypedIntArray form. It is set before bit 0b10 is
         * published.
         */
        @Child private JSToInt32Node typedIntArray0_toIntNode_;
        /**
         * Conversion node for the clamped form. It is set before bit 0b100 is published.
         */
        @Child private JSToDoubleNode typedIntArray1_toDoubleNode_;

        /**
         * The array type given to create is forwarded unchanged to the superclass constructor.
         */
        private TypedIntArrayWriteElementCacheNodeGen(TypedArray arrayType) {
            super(arrayType);
        }

        @Override
        @HostCompilerDirectives.InliningRoot
        protected boolean executeSetArray(JSDynamicObject target, ScriptArray array, long index, Object value, WriteElementNode root) {
            int state = this.state_0_;
            // The 0b111 mask tests only the specialization bits, so set profile bits alone never
            // enter this block.
            if ((state & 0b111) != 0 /* is-active_ doTypedIntArrayIntValue(JSTypedArrayObject, TypedIntArray, long, int, WriteElementNode, InlinedConditionProfile) || doTypedIntArray(JSTypedArrayObject, TypedIntArray, long, Object, WriteElementNode, JSToInt32Node, InlinedConditionProfile, InlinedConditionProfile) || doTypedIntArray(JSTypedArrayObject, AbstractUint8ClampedArray, long, Object, WriteElementNode, JSToDoubleNode, InlinedConditionProfile, InlinedConditionProfile) */) {
                // Every form requires a typed array object; any other target goes straight to the
                // slow path.
                if (target instanceof JSTypedArrayObject) {
                    JSTypedArrayObject targetCast0_ = (JSTypedArrayObject) target;
                    if ((state & 0b11) != 0 /* is-active_ doTypedIntArrayIntValue(JSTypedArrayObject, TypedIntArray, long, int, WriteElementNode, InlinedConditionProfile) || doTypedIntArray(JSTypedArrayObject, TypedIntArray, long, Object, WriteElementNode, JSToInt32Node, InlinedConditionProfile, InlinedConditionProfile) */ && array instanceof TypedIntArray) {
                        TypedIntArray arrayCast1_ = (TypedIntArray) array;
                        // The int-value form also checks on each call that the buffer is not
                        // immutable. With an immutable buffer the call falls through to the
                        // general form, which is given the immutable profile.
                        if ((state & 0b1) != 0 /* is-active_ doTypedIntArrayIntValue(JSTypedArrayObject, TypedIntArray, long, int, WriteElementNode, InlinedConditionProfile) */ && value instanceof Integer) {
                            int valueInt_ = (int) value;
                            if (!(targetCast0_.getArrayBuffer().isImmutable())) {
                                return doTypedIntArrayIntValue(targetCast0_, arrayCast1_, index, valueInt_, root, INLINED_IN_BOUNDS_IF);
                            }
                        }
                        if ((state & 0b10) != 0 /* is-active_ doTypedIntArray(JSTypedArrayObject, TypedIntArray, long, Object, WriteElementNode, JSToInt32Node, InlinedConditionProfile, InlinedConditionProfile) */) {
                            JSToInt32Node toIntNode_ = this.typedIntArray0_toIntNode_;
                            if (toIntNode_ != null) {
                                // A special array skips the general form and is next tested
                                // against the clamped form.
                                if (!isSpecial(arrayCast1_)) {
                                    return doTypedIntArray(targetCast0_, arrayCast1_, index, value, root, toIntNode_, INLINED_IMMUTABLE_IF, INLINED_IN_BOUNDS_IF);
                                }
                            }
                        }
                    }
                    // The clamped form is tested even when the TypedIntArray checks did not match,
                    // since it is a separate instanceof test on the same array.
                    if ((state & 0b100) != 0 /* is-active_ doTypedIntArray(JSTypedArrayObject, AbstractUint8ClampedArray, long, Object, WriteElementNode, JSToDoubleNode, InlinedConditionProfile, InlinedConditionProfile) */ && (array instanceof AbstractUint8ClampedArray)) {
                        AbstractUint8ClampedArray arrayCast2_ = (AbstractUint8ClampedArray) array;
                        JSToDoubleNode toDoubleNode_ = this.typedIntArray1_toDoubleNode_;
                        if (toDoubleNode_ != null) {
                            return doTypedIntArray(targetCast0_, arrayCast2_, index, value, root, toDoubleNode_, INLINED_IMMUTABLE_IF, INLINED_IN_BOUNDS_IF);
                        }
                    }
                }
            }
            // Nothing active matched, so compiled code is invalidated and a specialization is
            // chosen.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(target, array, index, value, root);
        }

        /**
         * Picks a form in order: int value, general conversion, clamped conversion. It records the
         * chosen bit and performs the write. A target that is not a typed array object, or an
         * array of neither kind, ends in the exception.
         */
        private boolean executeAndSpecialize(JSDynamicObject target, ScriptArray array, long index, Object value, WriteElementNode root) {
            int state = this.state_0_;
            if (target instanceof JSTypedArrayObject) {
                JSTypedArrayObject targetCast0_ = (JSTypedArrayObject) target;
                if (array instanceof TypedIntArray) {
                    TypedIntArray arrayCast1_ = (TypedIntArray) array;
                    // The int-value form is installed only while neither converting form is
                    // active, so once a converting form exists, int values go through it too.
                    if ((state & 0b110) == 0 /* is-not-active_ doTypedIntArray(JSTypedArrayObject, TypedIntArray, long, Object, WriteElementNode, JSToInt32Node, InlinedConditionProfile, InlinedConditionProfile) && doTypedIntArray(JSTypedArrayObject, AbstractUint8ClampedArray, long, Object, WriteElementNode, JSToDoubleNode, InlinedConditionProfile, InlinedConditionProfile) */ && value instanceof Integer) {
                        int valueInt_1 = (int) value;
                        if (!(targetCast0_.getArrayBuffer().isImmutable())) {
                            this.state_0_ = state = state | 0b1 /* add-active_ doTypedIntArrayIntValue(JSTypedArrayObject, TypedIntArray, long, int, WriteElementNode, InlinedConditionProfile) */;
                            return doTypedIntArrayIntValue(targetCast0_, arrayCast1_, index, valueInt_1, root, INLINED_IN_BOUNDS_IF);
                        }
                    }
                    // Example: state 0b001 after a write of 5. A later write of 1.5 misses the
                    // fast path because the value is not an Integer. Here the int-value branch is
                    // skipped, and the array is not special, so the general form is installed.
                    if (!isSpecial(arrayCast1_)) {
                        JSToInt32Node toIntNode_ = this.insert((JSToInt32Node.create()));
                        // Fails fast if the conversion node factory returns null, since a null
                        // field is read as "not yet initialized" on the fast path.
                        Objects.requireNonNull(toIntNode_, "A specialization cache returned a default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns the default value.");
                        // Makes the new node's fields visible before the reference, so a thread
                        // that sees the field also sees a complete node.
                        VarHandle.storeStoreFence();
                        this.typedIntArray0_toIntNode_ = toIntNode_;
                        // Clears bit 0b1 and sets 0b10. From the example, (0b001 & 0xfffffffe) |
                        // 0b10 = 0b010, so int values no longer take the separate form.
                        this.state_0_ = state = (state & 0xfffffffe) | 0b10 /* add-active_ doTypedIntArray(JSTypedArrayObject, TypedIntArray, long, Object, WriteElementNode, JSToInt32Node, InlinedConditionProfile, InlinedConditionProfile) */;
                        return doTypedIntArray(targetCast0_, arrayCast1_, index, value, root, toIntNode_, INLINED_IMMUTABLE_IF, INLINED_IN_BOUNDS_IF);
                    }
                }
                // Reached for a clamped array, or after a TypedIntArray that is special. The
                // clamped form also clears the int-value bit.
                if (array instanceof AbstractUint8ClampedArray) {
                    AbstractUint8ClampedArray arrayCast2_ = (AbstractUint8ClampedArray) array;
                    JSToDoubleNode toDoubleNode_ = this.insert((JSToDoubleNode.create()));
                    Objects.requireNonNull(toDoubleNode_, "A specialization cache returned a default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns the default value.");
                    VarHandle.storeStoreFence();
                    this.typedIntArray1_toDoubleNode_ = toDoubleNode_;
                    this.state_0_ = state = (state & 0xfffffffe) | 0b100 /* add-active_ doTypedIntArray(JSTypedArrayObject, AbstractUint8ClampedArray, long, Object, WriteElementNode, JSToDoubleNode, InlinedConditionProfile, InlinedConditionProfile) */;
                    return doTypedIntArray(targetCast0_, arrayCast2_, index, value, root, toDoubleNode_, INLINED_IMMUTABLE_IF, INLINED_IN_BOUNDS_IF);
                }
            }
            // Thrown for a target that is not a typed array object, or for an array that no form
            // accepts.
            throw new UnsupportedSpecializationException(this, null, target, array, index, value, root);
        }

        /**
         * The array type is handed to the constructor. The new node has no active bits, so the
         * first write specializes.
         */
        @NeverDefault
        public static TypedIntArrayWriteElementCacheNode create(TypedArray arrayType) {
            return new TypedIntArrayWriteElementCacheNodeGen(arrayType);
        }

    }
    /**
     * Writes into typed BigInt arrays. There are no specialization bits: bits 0-1 hold the
     * immutable profile and bits 2-3 the in-bounds profile. A target that is not a typed array
     * object, or an array that is not a TypedBigIntArray, is rejected.
     */
    @GeneratedBy(WriteElementNode.TypedBigIntArrayWriteElementCacheNode.class)
    static final class TypedBigIntArrayWriteElementCacheNodeGen extends TypedBigIntArrayWriteElementCacheNode {

        private static final InlineSupport.StateField STATE_0_TypedBigIntArrayWriteElementCacheNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        private static final InlinedConditionProfile INLINED_IMMUTABLE_IF_ = InlinedConditionProfile.inline(InlineTarget.create(InlinedConditionProfile.class, STATE_0_TypedBigIntArrayWriteElementCacheNode_UPDATER.subUpdater(0, 2)));
        private static final InlinedConditionProfile INLINED_IN_BOUNDS_IF_ = InlinedConditionProfile.inline(InlineTarget.create(InlinedConditionProfile.class, STATE_0_TypedBigIntArrayWriteElementCacheNode_UPDATER.subUpdater(2, 2)));

        @CompilationFinal @UnsafeAccessedField private int state_0_;

        private TypedBigIntArrayWriteElementCacheNodeGen(TypedArray arrayType) {
            super(arrayType);
        }

        @Override
        @HostCompilerDirectives.InliningRoot
        protected boolean executeSetArray(JSDynamicObject target, ScriptArray array, long index, Object value, WriteElementNode root) {
            // Both type checks are done on every call. With no cached nodes, nothing has to be set
            // up before the first write.
            if (target instanceof JSTypedArrayObject) {
                JSTypedArrayObject targetCast0_ = (JSTypedArrayObject) target;
                if (array instanceof TypedBigIntArray) {
                    TypedBigIntArray arrayCast1_ = (TypedBigIntArray) array;
                    return doBigIntArray(targetCast0_, arrayCast1_, index, value, root, INLINED_IMMUTABLE_IF_, INLINED_IN_BOUNDS_IF_);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            throw new UnsupportedSpecializationException(this, null, target, array, index, value, root);
        }

        @NeverDefault
        public static TypedBigIntArrayWriteElementCacheNode create(TypedArray arrayType) {
            return new TypedBigIntArrayWriteElementCacheNodeGen(arrayType);
        }

    }
    /**
     * Writes into typed float arrays. Bit 0 marks the single specialization, which needs a cached
     * JSToDoubleNode; bits 1-2 and 3-4 hold the immutable and in-bounds profiles.
     */
    @GeneratedBy(WriteElementNode.TypedFloatArrayWriteElementCacheNode.class)
    static final class TypedFloatArrayWriteElementCacheNodeGen extends TypedFloatArrayWriteElementCacheNode {

        private static final InlineSupport.StateField STATE_0_TypedFloatArrayWriteElementCacheNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        private static final InlinedConditionProfile INLINED_IMMUTABLE_IF_ = InlinedConditionProfile.inline(InlineTarget.create(InlinedConditionProfile.class, STATE_0_TypedFloatArrayWriteElementCacheNode_UPDATER.subUpdater(1, 2)));
        private static final InlinedConditionProfile INLINED_IN_BOUNDS_IF_ = InlinedConditionProfile.inline(InlineTarget.create(InlinedConditionProfile.class, STATE_0_TypedFloatArrayWriteElementCacheNode_UPDATER.subUpdater(3, 2)));

        @CompilationFinal @UnsafeAccessedField private int state_0_;
        /**
         * Created on first specialization and set before bit 0 is published. The fast path checks
         * it for null anyway.
         */
        @Child private JSToDoubleNode toDouble_;

        private TypedFloatArrayWriteElementCacheNodeGen(TypedArray arrayType) {
            super(arrayType);
        }

        @Override
        @HostCompilerDirectives.InliningRoot
        protected boolean executeSetArray(JSDynamicObject target, ScriptArray array, long index, Object value, WriteElementNode root) {
            int state = this.state_0_;
            // Until bit 0 is set, every call goes through executeAndSpecialize.
            if ((state & 0b1) != 0 /* is-active_ doTypedFloatArray(JSTypedArrayObject, TypedFloatArray, long, Object, WriteElementNode, InlinedConditionProfile, InlinedConditionProfile, JSToDoubleNode) */) {
                if (target instanceof JSTypedArrayObject) {
                    JSTypedArrayObject targetCast0_ = (JSTypedArrayObject) target;
                    if (array instanceof TypedFloatArray) {
                        TypedFloatArray arrayCast1_ = (TypedFloatArray) array;
                        JSToDoubleNode toDoubleNode_ = this.toDouble_;
                        if (toDoubleNode_ != null) {
                            return doTypedFloatArray(targetCast0_, arrayCast1_, index, value, root, INLINED_IMMUTABLE_IF_, INLINED_IN_BOUNDS_IF_, toDoubleNode_);
                        }
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(target, array, index, value, root);
        }

        /**
         * Installs the conversion node and sets bit 0 when the target is a typed array object
         * backed by a TypedFloatArray. Any other combination is rejected.
         */
        private boolean executeAndSpecialize(JSDynamicObject target, ScriptArray array, long index, Object value, WriteElementNode root) {
            int state = this.state_0_;
            if (target instanceof JSTypedArrayObject) {
                JSTypedArrayObject targetCast0_ = (JSTypedArrayObject) target;
                if (array instanceof TypedFloatArray) {
                    TypedFloatArray arrayCast1_ = (TypedFloatArray) array;
                    // A repeat call here, for example after another thread's invalidation, creates
                    // and adopts a fresh node that replaces the previous field value.
                    JSToDoubleNode toDoubleNode_ = this.insert((JSToDoubleNode.create()));
                    Objects.requireNonNull(toDoubleNode_, "A specialization cache returned a default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns the default value.");
                    VarHandle.storeStoreFence();
                    this.toDouble_ = toDoubleNode_;
                    this.state_0_ = state = state | 0b1 /* add-active_ doTypedFloatArray(JSTypedArrayObject, TypedFloatArray, long, Object, WriteElementNode, InlinedConditionProfile, InlinedConditionProfile, JSToDoubleNode) */;
                    return doTypedFloatArray(targetCast0_, arrayCast1_, index, value, root, INLINED_IMMUTABLE_IF_, INLINED_IN_BOUNDS_IF_, toDoubleNode_);
                }
            }
            throw new UnsupportedSpecializationException(this, null, target, array, index, value, root);
        }

        @NeverDefault
        public static TypedFloatArrayWriteElementCacheNode create(TypedArray arrayType) {
            return new TypedFloatArrayWriteElementCacheNodeGen(arrayType);
        }

    }
    /**
     * Writes where the target is a string. Bit 0b1 handles a Long index, and bit 0b10 handles any
     * index by converting it with a cached JSToPropertyKeyNode and an inlined array-index node.
     * Profiles share state_0_ above the two specialization bits.
     */
    @GeneratedBy(WriteElementNode.StringWriteElementTypeCacheNode.class)
    static final class StringWriteElementTypeCacheNodeGen extends StringWriteElementTypeCacheNode {

        private static final InlineSupport.StateField STATE_0_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * Bits 2-3, above the two specialization bits.
         */
        private static final InlinedConditionProfile INLINED_IS_IMMUTABLE = InlinedConditionProfile.inline(InlineTarget.create(InlinedConditionProfile.class, STATE_0_UPDATER.subUpdater(2, 2)));
        /**
         * The inlined index converter takes 19 bits starting at bit 4, so bits 4-22, plus two
         * reference fields for its own child nodes. Together with the lower bits this uses bits
         * 0-22.
         */
        private static final ToArrayIndexNoToPropertyKeyNode INLINED_TO_ARRAY_INDEX_NODE = ToArrayIndexNoToPropertyKeyNodeGen.inline(InlineTarget.create(ToArrayIndexNoToPropertyKeyNode.class, STATE_0_UPDATER.subUpdater(4, 19), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "toArrayIndexNode_field1_", TruffleString.ReadCharUTF16Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "toArrayIndexNode_field2_", Node.class)));

        @CompilationFinal @UnsafeAccessedField private int state_0_;
        /**
         * Storage for the inlined converter's first child node, reached only through its
         * ReferenceField.
         */
        @Child @UnsafeAccessedField private TruffleString.ReadCharUTF16Node toArrayIndexNode_field1_;
        /**
         * Storage for the inlined converter's second child node, reached only through its
         * ReferenceField.
         */
        @Child @UnsafeAccessedField private Node toArrayIndexNode_field2_;
        /**
         * Property key conversion for the general form. It is set before bit 0b10 is published.
         */
        @Child private JSToPropertyKeyNode string_indexToPropertyKeyNode_;

        private StringWriteElementTypeCacheNodeGen() {
        }

        @Override
        @HostCompilerDirectives.InliningRoot
        protected void executeWithTargetAndIndexUnguarded(Object target, Object index, Object value, Object receiver, WriteElementNode root) {
            int state = this.state_0_;
            // The mask tests only the two specialization bits, not the profile and converter bits
            // above them.
            if ((state & 0b11) != 0 /* is-active_ doStringIntegerIndex(Object, long, Object, Object, WriteElementNode, InlinedConditionProfile) || doString(Object, Object, Object, Object, WriteElementNode, InlinedConditionProfile, ToArrayIndexNoToPropertyKeyNode, JSToPropertyKeyNode) */) {
                if ((state & 0b1) != 0 /* is-active_ doStringIntegerIndex(Object, long, Object, Object, WriteElementNode, InlinedConditionProfile) */ && index instanceof Long) {
                    long indexJavaLong = (long) index;
                    // Used while bit 0b1 is set and the index is a boxed Long.
                    doStringIntegerIndex(target, indexJavaLong, value, receiver, root, INLINED_IS_IMMUTABLE);
                    return;
                }
                if ((state & 0b10) != 0 /* is-active_ doString(Object, Object, Object, Object, WriteElementNode, InlinedConditionProfile, ToArrayIndexNoToPropertyKeyNode, JSToPropertyKeyNode) */) {
                    JSToPropertyKeyNode indexToPropertyKeyNode_ = this.string_indexToPropertyKeyNode_;
                    if (indexToPropertyKeyNode_ != null) {
                        doString(target, index, value, receiver, root, INLINED_IS_IMMUTABLE, INLINED_TO_ARRAY_INDEX_NODE, indexToPropertyKeyNode_);
                        return;
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            executeAndSpecialize(target, index, value, receiver, root);
        }

        private void executeAndSpecialize(Object target, Object index, Object value, Object receiver, WriteElementNode root) {
            int state = this.state_0_;
            // The integer-index form is installed only until the general form exists. After that,
            // Long indexes also go through doString.
            if ((state & 0b10) == 0 /* is-not-active_ doString(Object, Object, Object, Object, WriteElementNode, InlinedConditionProfile, ToArrayIndexNoToPropertyKeyNode, JSToPropertyKeyNode) */ && index instanceof Long) {
                long indexJavaLong1 = (long) index;
                this.state_0_ = state = state | 0b1 /* add-active_ doStringIntegerIndex(Object, long, Object, Object, WriteElementNode, InlinedConditionProfile) */;
                doStringIntegerIndex(target, indexJavaLong1, value, receiver, root, INLINED_IS_IMMUTABLE);
                return;
            }
            JSToPropertyKeyNode indexToPropertyKeyNode_ = this.insert((JSToPropertyKeyNode.create()));
            Objects.requireNonNull(indexToPropertyKeyNode_, "A specialization cache returned a default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns the default value.");
            VarHandle.storeStoreFence();
            this.string_indexToPropertyKeyNode_ = indexToPropertyKeyNode_;
            // Clears bit 0b1 while setting 0b10. For example, 0b01 becomes 0b10, and the
            // integer-index form is no longer used.
            this.state_0_ = state = (state & 0xfffffffe) | 0b10 /* add-active_ doString(Object, Object, Object, Object, WriteElementNode, InlinedConditionProfile, ToArrayIndexNoToPropertyKeyNode, JSToPropertyKeyNode) */;
            doString(target, index, value, receiver, root, INLINED_IS_IMMUTABLE, INLINED_TO_ARRAY_INDEX_NODE, indexToPropertyKeyNode_);
        }

        @NeverDefault
        public static StringWriteElementTypeCacheNode create() {
            return new StringWriteElementTypeCacheNodeGen();
        }

    }
    /**
     * Writes where the target is handled as a number of the class given at construction. Bit 0b1
     * handles a Long index and bit 0b10 handles any index through a cached JSToPropertyKeyNode.
     * Both bits may be set at once.
     */
    @GeneratedBy(WriteElementNode.NumberWriteElementTypeCacheNode.class)
    static final class NumberWriteElementTypeCacheNodeGen extends NumberWriteElementTypeCacheNode {

        /**
         * Holds only the two specialization bits, so a plain field is enough.
         */
        @CompilationFinal private int state_0_;
        /**
         * Created the first time a non-Long index is seen, and set before bit 0b10.
         */
        @Child private JSToPropertyKeyNode number1_indexToPropertyKeyNode_;

        /**
         * numberClass is passed straight to the superclass constructor.
         */
        private NumberWriteElementTypeCacheNodeGen(Class<?> numberClass) {
            super(numberClass);
        }

        @Override
        @HostCompilerDirectives.InliningRoot
        protected void executeWithTargetAndIndexUnguarded(Object target, Object index, Object value, Object receiver, WriteElementNode root) {
            int state = this.state_0_;
            // Zero state skips both checks, so the first call always specializes.
            if (state != 0 /* is-active */) {
                if ((state & 0b1) != 0 /* is-active_ doNumber(Object, long, Object, Object, WriteElementNode) */ && index instanceof Long) {
                    long indexJavaLong = (long) index;
                    doNumber(target, indexJavaLong, value, receiver, root);
                    return;
                }
                if ((state & 0b10) != 0 /* is-active_ doNumber(Object, Object, Object, Object, WriteElementNode, JSToPropertyKeyNode) */) {
                    JSToPropertyKeyNode indexToPropertyKeyNode_ = this.number1_indexToPropertyKeyNode_;
                    if (indexToPropertyKeyNode_ != null) {
                        doNumber(target, index, value, receiver, root, indexToPropertyKeyNode_);
                        return;
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            executeAndSpecialize(target, index, value, receiver, root);
        }

        private void executeAndSpecialize(Object target, Object index, Object value, Object receiver, WriteElementNode root) {
            int state = this.state_0_;
            // Unlike the string node, setting bit 0b10 later does not clear 0b1, so Long indexes
            // keep the direct form.
            if (index instanceof Long) {
                long indexJavaLong1 = (long) index;
                this.state_0_ = state = state | 0b1 /* add-active_ doNumber(Object, long, Object, Object, WriteElementNode) */;
                doNumber(target, indexJavaLong1, value, receiver, root);
                return;
            }
            JSToPropertyKeyNode indexToPropertyKeyNode_ = this.insert((JSToPropertyKeyNode.create()));
            Objects.requireNonNull(indexToPropertyKeyNode_, "A specialization cache returned a default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns the default value.");
            VarHandle.storeStoreFence();
            this.number1_indexToPropertyKeyNode_ = indexToPropertyKeyNode_;
            this.state_0_ = state = state | 0b10 /* add-active_ doNumber(Object, Object, Object, Object, WriteElementNode, JSToPropertyKeyNode) */;
            doNumber(target, index, value, receiver, root, indexToPropertyKeyNode_);
        }

        @NeverDefault
        public static NumberWriteElementTypeCacheNode create(Class<?> numberClass) {
            return new NumberWriteElementTypeCacheNodeGen(numberClass);
        }

    }
    /**
     * Writes where the target is a boolean. Bit 0b1 handles a Long index and bit 0b10 handles any
     * other index through a cached JSToPropertyKeyNode. The bits are only added, never cleared.
     */
    @GeneratedBy(WriteElementNode.BooleanWriteElementTypeCacheNode.class)
    static final class BooleanWriteElementTypeCacheNodeGen extends BooleanWriteElementTypeCacheNode {

        @CompilationFinal private int state_0_;
        @Child private JSToPropertyKeyNode boolean1_indexToPropertyKeyNode_;

        private BooleanWriteElementTypeCacheNodeGen() {
        }

        @Override
        @HostCompilerDirectives.InliningRoot
        protected void executeWithTargetAndIndexUnguarded(Object target, Object index, Object value, Object receiver, WriteElementNode root) {
            int state = this.state_0_;
            if (state != 0 /* is-active */) {
                if ((state & 0b1) != 0 /* is-active_ doBoolean(Object, long, Object, Object, WriteElementNode) */ && index instanceof Long) {
                    long indexJavaLong = (long) index;
                    doBoolean(target, indexJavaLong, value, receiver, root);
                    return;
                }
                if ((state & 0b10) != 0 /* is-active_ doBoolean(Object, Object, Object, Object, WriteElementNode, JSToPropertyKeyNode) */) {
                    JSToPropertyKeyNode indexToPropertyKeyNode_ = this.boolean1_indexToPropertyKeyNode_;
                    if (indexToPropertyKeyNode_ != null) {
                        doBoolean(target, index, value, receiver, root, indexToPropertyKeyNode_);
                        return;
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            executeAndSpecialize(target, index, value, receiver, root);
        }

        private void executeAndSpecialize(Object target, Object index, Object value, Object receiver, WriteElementNode root) {
            int state = this.state_0_;
            // A Long index selects the direct form without creating a conversion node.
            if (index instanceof Long) {
                long indexJavaLong1 = (long) index;
                this.state_0_ = state = state | 0b1 /* add-active_ doBoolean(Object, long, Object, Object, WriteElementNode) */;
                doBoolean(target, indexJavaLong1, value, receiver, root);
                return;
            }
            // Any other index type needs the property key converter. It is created, adopted and
            // published with a fence before the state bit.
            JSToPropertyKeyNode indexToPropertyKeyNode_ = this.insert((JSToPropertyKeyNode.create()));
            Objects.requireNonNull(indexToPropertyKeyNode_, "A specialization cache returned a default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns the default value.");
            VarHandle.storeStoreFence();
            this.boolean1_indexToPropertyKeyNode_ = indexToPropertyKeyNode_;
            this.state_0_ = state = state | 0b10 /* add-active_ doBoolean(Object, Object, Object, Object, WriteElementNode, JSToPropertyKeyNode) */;
            doBoolean(target, index, value, receiver, root, indexToPropertyKeyNode_);
        }

        @NeverDefault
        public static BooleanWriteElementTypeCacheNode create() {
            return new BooleanWriteElementTypeCacheNodeGen();
        }

    }
    /**
     * Writes where the target is a symbol. It has the same two-form layout as the boolean node:
     * Long indexes are direct and other indexes go through a cached JSToPropertyKeyNode.
     */
    @GeneratedBy(WriteElementNode.SymbolWriteElementTypeCacheNode.class)
    static final class SymbolWriteElementTypeCacheNodeGen extends SymbolWriteElementTypeCacheNode {

        @CompilationFinal private int state_0_;
        @Child private JSToPropertyKeyNode symbol1_indexToPropertyKeyNode_;

        private SymbolWriteElementTypeCacheNodeGen() {
        }

        @Override
        @HostCompilerDirectives.InliningRoot
        protected void executeWithTargetAndIndexUnguarded(Object target, Object index, Object value, Object receiver, WriteElementNode root) {
            int state = this.state_0_;
            if (state != 0 /* is-active */) {
                if ((state & 0b1) != 0 /* is-active_ doSymbol(Object, long, Object, Object, WriteElementNode) */ && index instanceof Long) {
                    long indexJavaLong = (long) index;
                    doSymbol(target, indexJavaLong, value, receiver, root);
                    return;
                }
                if ((state & 0b10) != 0 /* is-active_ doSymbol(Object, Object, Object, Object, WriteElementNode, JSToPropertyKeyNode) */) {
                    JSToPropertyKeyNode indexToPropertyKeyNode_ = this.symbol1_indexToPropertyKeyNode_;
                    if (indexToPropertyKeyNode_ != null) {
                        doSymbol(target, index, value, receiver, root, indexToPropertyKeyNode_);
                        return;
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            executeAndSpecialize(target, index, value, receiver, root);
        }

        private void executeAndSpecialize(Object target, Object index, Object value, Object receiver, WriteElementNode root) {
            int state = this.state_0_;
            // A Long index sets bit 0b1 and is written directly.
            if (index instanceof Long) {
                long indexJavaLong1 = (long) index;
                this.state_0_ = state = state | 0b1 /* add-active_ doSymbol(Object, long, Object, Object, WriteElementNode) */;
                doSymbol(target, indexJavaLong1, value, receiver, root);
                return;
            }
            // A non-Long index installs the converter and sets bit 0b10; bit 0b1, if set, is kept.
            JSToPropertyKeyNode indexToPropertyKeyNode_ = this.insert((JSToPropertyKeyNode.create()));
            Objects.requireNonNull(indexToPropertyKeyNode_, "A specialization cache returned a default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns the default value.");
            VarHandle.storeStoreFence();
            this.symbol1_indexToPropertyKeyNode_ = indexToPropertyKeyNode_;
            this.state_0_ = state = state | 0b10 /* add-active_ doSymbol(Object, Object, Object, Object, WriteElementNode, JSToPropertyKeyNode) */;
            doSymbol(target, index, value, receiver, root, indexToPropertyKeyNode_);
        }

        @NeverDefault
        public static SymbolWriteElementTypeCacheNode create() {
            return new SymbolWriteElementTypeCacheNodeGen();
        }

    }
    /**
     * Writes where the target is a BigInt. A Long index uses doBigIntIntegerIndex, and any other
     * index uses doBigInt with a cached JSToPropertyKeyNode. Both forms may stay active together.
     */
    @GeneratedBy(WriteElementNode.BigIntWriteElementTypeCacheNode.class)
    static final class BigIntWriteElementTypeCacheNodeGen extends BigIntWriteElementTypeCacheNode {

        @CompilationFinal private int state_0_;
        @Child private JSToPropertyKeyNode bigInt_indexToPropertyKeyNode_;

        private BigIntWriteElementTypeCacheNodeGen() {
        }

        @Override
        @HostCompilerDirectives.InliningRoot
        protected void executeWithTargetAndIndexUnguarded(Object target, Object index, Object value, Object receiver, WriteElementNode root) {
            int state = this.state_0_;
            if (state != 0 /* is-active */) {
                if ((state & 0b1) != 0 /* is-active_ doBigIntIntegerIndex(Object, long, Object, Object, WriteElementNode) */ && index instanceof Long) {
                    long indexJavaLong = (long) index;
                    doBigIntIntegerIndex(target, indexJavaLong, value, receiver, root);
                    return;
                }
                if ((state & 0b10) != 0 /* is-active_ doBigInt(Object, Object, Object, Object, WriteElementNode, JSToPropertyKeyNode) */) {
                    JSToPropertyKeyNode indexToPropertyKeyNode_ = this.bigInt_indexToPropertyKeyNode_;
                    if (indexToPropertyKeyNode_ != null) {
                        doBigInt(target, index, value, receiver, root, indexToPropertyKeyNode_);
                        return;
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            executeAndSpecialize(target, index, value, receiver, root);
        }

        private void executeAndSpecialize(Object target, Object index, Object value, Object receiver, WriteElementNode root) {
            int state = this.state_0_;
            // The direct form is chosen only by the index being a Long, with no check on the
            // target.
            if (index instanceof Long) {
                long indexJavaLong1 = (long) index;
                this.state_0_ = state = state | 0b1 /* add-active_ doBigIntIntegerIndex(Object, long, Object, Object, WriteElementNode) */;
                doBigIntIntegerIndex(target, indexJavaLong1, value, receiver, root);
                return;
            }
            // The converter is created and adopted here, and the fence before publishing it
            // matches the other type-cache nodes.
            JSToPropertyKeyNode indexToPropertyKeyNode_ = this.insert((JSToPropertyKeyNode.create()));
            Objects.requireNonNull(indexToPropertyKeyNode_, "A specialization cache returned a default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns the default value.");
            VarHandle.storeStoreFence();
            this.bigInt_indexToPropertyKeyNode_ = indexToPropertyKeyNode_;
            this.state_0_ = state = state | 0b10 /* add-active_ doBigInt(Object, Object, Object, Object, WriteElementNode, JSToPropertyKeyNode) */;
            doBigInt(target, index, value, receiver, root, indexToPropertyKeyNode_);
        }

        @NeverDefault
        public static BigIntWriteElementTypeCacheNode create() {
            return new BigIntWriteElementTypeCacheNodeGen();
        }

    }
    /**
     * Writes into foreign objects. There is no specialization state and every call goes to
     * doForeignObject with its two profiles. Bits 0-1 and classProfile__field1_ back the
     * exact-class profile, and bit 2 backs the error branch.
     */
    @GeneratedBy(WriteElementNode.ForeignObjectWriteElementTypeCacheNode.class)
    static final class ForeignObjectWriteElementTypeCacheNodeGen extends ForeignObjectWriteElementTypeCacheNode {

        private static final InlineSupport.StateField STATE_0_ForeignObjectWriteElementTypeCacheNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * Uses 2 state bits plus a Class-typed reference field that stores the profiled class.
         */
        private static final InlinedExactClassProfile INLINED_CLASS_PROFILE_ = InlinedExactClassProfile.inline(InlineTarget.create(InlinedExactClassProfile.class, STATE_0_ForeignObjectWriteElementTypeCacheNode_UPDATER.subUpdater(0, 2), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "classProfile__field1_", Class.class)));
        /**
         * A single bit, placed right after the class profile's two bits.
         */
        private static final InlinedBranchProfile INLINED_ERROR_BRANCH_ = InlinedBranchProfile.inline(InlineTarget.create(InlinedBranchProfile.class, STATE_0_ForeignObjectWriteElementTypeCacheNode_UPDATER.subUpdater(2, 1)));

        @CompilationFinal @UnsafeAccessedField private int state_0_;
        /**
         * Storage for the exact-class profile's cached class; it is read and written only through
         * the profile's ReferenceField.
         */
        @CompilationFinal @UnsafeAccessedField private Class<?> classProfile__field1_;

        private ForeignObjectWriteElementTypeCacheNodeGen() {
        }

        @Override
        @HostCompilerDirectives.InliningRoot
        protected void executeWithTargetAndIndexUnguarded(Object target, Object index, Object value, Object receiver, WriteElementNode root) {
            // There is no guard and no slow path, so this handler never throws
            // UnsupportedSpecializationException itself.
            doForeignObject(target, index, value, receiver, root, INLINED_CLASS_PROFILE_, INLINED_ERROR_BRANCH_);
        }

        @NeverDefault
        public static ForeignObjectWriteElementTypeCacheNode create() {
            return new ForeignObjectWriteElementTypeCacheNodeGen();
        }

    }
}
