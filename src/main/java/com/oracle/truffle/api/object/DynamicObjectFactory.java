/*
 * Implements the shape-caching nodes behind each DynamicObject operation: get, put, put-constant,
 * remove, contains, copy, flag, type and shape operations, plus bulk put. Every node class keeps
 * an int of specialization bits and a linked list of cache entries keyed on the object's shape,
 * and sometimes also on a key, type or mode. The execute method tries the cached entries, then any
 * other active specialization. If none applies, it leaves compiled code and calls
 * executeAndSpecialize. That method adds an entry with a compare-and-set, or drops the list and
 * switches the node to its generic path. Each class also offers a shared uncached instance that
 * calls the generic path directly.
 */
package com.oracle.truffle.api.object;

import com.oracle.truffle.api.Assumption;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.HostCompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.impl.AbstractAssumption;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.ExplodeLoop;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.UnadoptableNode;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.profiles.InlinedConditionProfile;

import java.lang.invoke.MethodHandles;
import java.util.Objects;

/**
 * Holder for the node classes of the DynamicObject operations; it has no state of its own. The
 * create() and getUncached() methods of each nested class are the only ways to get an instance.
 */
@GeneratedBy(DynamicObject.class)
public final class DynamicObjectFactory {
    /**
     * Reads the value stored under a key. Entries match on the pair of object shape and key
     * identity, and each one holds the Location found for that pair. The four execute variants
     * (Object, double, int, long) share the same state bits and entry list, so specializing
     * through one variant also serves the others.
     */
    @GeneratedBy(DynamicObject.GetNode.class)
    static final class GetNodeGen extends DynamicObject.GetNode {

        /**
         * Field handle on cached_cache that gives the volatile read and the compare-and-set used
         * when a new entry is published. It is looked up by field name, so renaming the field
         * would break it at class initialization.
         */
        static final InlineSupport.ReferenceField<GetNodeGen.CachedData> CACHED_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "cached_cache", GetNodeGen.CachedData.class);

        /**
         * The one shared uncached instance returned by getUncached(); it never specializes, so any
         * number of callers can share it.
         */
        private static final GetNodeGen.Uncached UNCACHED = new GetNodeGen.Uncached();

        /**
         * Bit 0 (0b1) marks the cached specialization as active and bit 1 (0b10) marks the generic
         * one; 0 means the node has not run yet. Compiled code treats this value as a constant, so
         * every change is preceded by transferToInterpreterAndInvalidate.
         */
        @CompilerDirectives.CompilationFinal private int state_0_;
        /**
         * Head of the entry list, newest entry first. Entries are prepended, so the list is never
         * longer than DynamicObject.SHAPE_CACHE_LIMIT. It is set to null for good once the node
         * goes generic.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private GetNodeGen.CachedData cached_cache;

        private GetNodeGen() {
        }

        /**
         * Fast path: it walks the entries and returns through doCached on the first one whose
         * shape and key both match; otherwise it tries doGeneric. With neither bit set, or with no
         * match and no generic bit, it falls to specialization.
         */
        @Override
        @HostCompilerDirectives.InliningRoot
        @ExplodeLoop
        public Object execute(DynamicObject object, Object key, Object defaultValue) {
            // The state is read once into a local so that every check in this call sees the same
            // bits, even if another thread respecializes meanwhile.
            int state_0 = state_0_;
            if (state_0 != 0 /* is-active */) {
                if ((state_0 & 0b1) != 0 /* is-state_0 doCached(DynamicObject, Object, Object, Shape, ...) */) {
                    GetNodeGen.CachedData cached_cache__ = this.cached_cache;
                    // The list is compilation-final and the method carries @ExplodeLoop, so
                    // compiled code unrolls this walk into one shape-and-key test per entry.
                    while (cached_cache__ != null) {
                        Shape s0_ = object.getShape();
                        // The key is compared by reference, not with equals, so two distinct but
                        // equal key objects would each need their own entry. The single &
                        // evaluates both comparisons before testing the result.
                        if (((s0_ == (cached_cache__.cachedShape)) & ((Object) key == (cached_cache__.cachedKey)))) {
                            // The third shape argument is the result of the same comparison the
                            // guard just made, so it is true at this point; doCached gets the
                            // cached location and does the read itself.
                            return DynamicObject.GetNode.doCached(object, key, defaultValue, s0_, cached_cache__.cachedShape, ((s0_ == (cached_cache__.cachedShape))), cached_cache__.cachedKey, cached_cache__.cachedLocation);
                        }
                        cached_cache__ = cached_cache__.next;
                    }
                }
                // Reached only if no entry matched. Once the generic bit is set, the cached bit
                // has been cleared and the list dropped, so on a generic node this is the only
                // branch that runs.
                if ((state_0 & 0b10) != 0 /* is-state_0 doGeneric(DynamicObject, Object, Object) */) {
                    return DynamicObject.GetNode.doGeneric(object, key, defaultValue);
                }
            }
            // Invalidating before the slow path matters because the state and list are
            // compilation-final. Compiled code that assumed the old values must be thrown away
            // before executeAndSpecialize changes them.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(object, key, defaultValue);
        }

        /**
         * Same dispatch as execute, but through the double-returning doCachedDouble and
         * doGenericDouble, which may throw UnexpectedResultException when the stored value is not
         * a double.
         */
        @Override
        @HostCompilerDirectives.InliningRoot
        @ExplodeLoop
        public double executeDouble(DynamicObject object, Object key, Object defaultValue) throws UnexpectedResultException {
            int state_0 = state_0_;
            if (state_0 != 0 /* is-active */) {
                if ((state_0 & 0b1) != 0 /* is-state_0 doCachedDouble(DynamicObject, Object, Object, Shape, ...) */) {
                    GetNodeGen.CachedData cached_cache__ = this.cached_cache;
                    while (cached_cache__ != null) {
                        Shape s0_ = object.getShape();
                        if (((s0_ == (cached_cache__.cachedShape)) & ((Object) key == (cached_cache__.cachedKey)))) {
                            return DynamicObject.GetNode.doCachedDouble(object, key, defaultValue, s0_, cached_cache__.cachedShape, ((s0_ == (cached_cache__.cachedShape))), cached_cache__.cachedKey, cached_cache__.cachedLocation);
                        }
                        cached_cache__ = cached_cache__.next;
                    }
                }
                if ((state_0 & 0b10) != 0 /* is-state_0 doGenericDouble(DynamicObject, Object, Object) */) {
                    return DynamicObject.GetNode.doGenericDouble(object, key, defaultValue);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            // The slow path returns an Object; expectDouble unboxes it, or throws
            // UnexpectedResultException carrying the value so the caller can take the boxed result
            // instead.
            return expectDouble(executeAndSpecialize(object, key, defaultValue));
        }

        /**
         * Int variant of the same dispatch; the entry list is shared with the other variants, so
         * an entry added by a call to execute also serves this method.
         */
        @Override
        @HostCompilerDirectives.InliningRoot
        @ExplodeLoop
        public int executeInt(DynamicObject object, Object key, Object defaultValue) throws UnexpectedResultException {
            int state_0 = state_0_;
            if (state_0 != 0 /* is-active */) {
                if ((state_0 & 0b1) != 0 /* is-state_0 doCachedInt(DynamicObject, Object, Object, Shape, ...) */) {
                    GetNodeGen.CachedData cached_cache__ = this.cached_cache;
                    while (cached_cache__ != null) {
                        Shape s0_ = object.getShape();
                        if (((s0_ == (cached_cache__.cachedShape)) & ((Object) key == (cached_cache__.cachedKey)))) {
                            return DynamicObject.GetNode.doCachedInt(object, key, defaultValue, s0_, cached_cache__.cachedShape, ((s0_ == (cached_cache__.cachedShape))), cached_cache__.cachedKey, cached_cache__.cachedLocation);
                        }
                        cached_cache__ = cached_cache__.next;
                    }
                }
                if ((state_0 & 0b10) != 0 /* is-state_0 doGenericInt(DynamicObject, Object, Object) */) {
                    return DynamicObject.GetNode.doGenericInt(object, key, defaultValue);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            // The boxed slow-path result must be an Integer here; a Long or Double result makes
            // expectInteger throw with that value.
            return expectInteger(executeAndSpecialize(object, key, defaultValue));
        }

        /**
         * Long variant of the same dispatch, using doCachedLong and doGenericLong on the shared
         * entries.
         */
        @Override
        @HostCompilerDirectives.InliningRoot
        @ExplodeLoop
        public long executeLong(DynamicObject object, Object key, Object defaultValue) throws UnexpectedResultException {
            int state_0 = state_0_;
            if (state_0 != 0 /* is-active */) {
                if ((state_0 & 0b1) != 0 /* is-state_0 doCachedLong(DynamicObject, Object, Object, Shape, ...) */) {
                    GetNodeGen.CachedData cached_cache__ = this.cached_cache;
                    while (cached_cache__ != null) {
                        Shape s0_ = object.getShape();
                        if (((s0_ == (cached_cache__.cachedShape)) & ((Object) key == (cached_cache__.cachedKey)))) {
                            return DynamicObject.GetNode.doCachedLong(object, key, defaultValue, s0_, cached_cache__.cachedShape, ((s0_ == (cached_cache__.cachedShape))), cached_cache__.cachedKey, cached_cache__.cachedLocation);
                        }
                        cached_cache__ = cached_cache__.next;
                    }
                }
                if ((state_0 & 0b10) != 0 /* is-state_0 doGenericLong(DynamicObject, Object, Object) */) {
                    return DynamicObject.GetNode.doGenericLong(object, key, defaultValue);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            // Any non-Long result, including an Integer, is passed back through
            // UnexpectedResultException, because expectLong tests for Long only.
            return expectLong(executeAndSpecialize(object, key, defaultValue));
        }

        /**
         * Slow path. It finds or adds an entry for the current shape and key, or else switches the
         * node to doGeneric for good. It runs in the interpreter; concurrent callers are handled
         * by retrying when the compare-and-set on the list head fails.
         */
        private Object executeAndSpecialize(DynamicObject object, Object key, Object defaultValue) {
            int state_0 = state_0_;
            // Once generic is active no new entries are made, so this whole block is skipped and
            // the call goes straight to doGeneric.
            if ((state_0 & 0b10) == 0 /* is-not-state_0 doGeneric(DynamicObject, Object, Object) */) {
                // Retry loop: it is left by a return, or by the break at its end when no entry can
                // be added; a lost compare-and-set restarts it with a fresh read of the head.
                while (true) {
                    GetNodeGen.CachedData cached_cache__ = null;
                    boolean s0_;
                    Shape s0_shape_ = null;
                    int count0_ = 0;
                    // Volatile read, so entries published by another thread's compare-and-set are
                    // visible before the scan.
                    cached_cache__ = CACHED_CACHE_UPDATER.getVolatile(this);
                    // The head as first read serves two purposes: it is the expected value for the
                    // compare-and-set and the next link of any entry built in this round.
                    GetNodeGen.CachedData old_cached_cache__ = cached_cache__;
                    // Scans for a matching entry; count0_ ends as the number of entries that did
                    // not match, which equals the list length when nothing matched.
                    while (cached_cache__ != null) {
                        s0_shape_ = object.getShape();
                        s0_ = ((s0_shape_ == (cached_cache__.cachedShape)) & ((Object) key == (cached_cache__.cachedKey)));
                        if (s0_) {
                            break;
                        }
                        count0_++;
                        cached_cache__ = cached_cache__.next;
                    }
                    // No entry matched, so a new one is considered. The shape guard here is
                    // checked against the shape just taken, so it holds, and only the size limit
                    // can prevent the new entry.
                    if (cached_cache__ == null) {
                        s0_shape_ = object.getShape();
                        Shape cachedShape__ = (s0_shape_);
                        s0_ = s0_shape_ == cachedShape__;
                        // Example: with two non-matching entries, count0_ is 2 and a third entry
                        // is added only if 2 is below DynamicObject.SHAPE_CACHE_LIMIT. Once the
                        // count reaches the limit, the code falls through to the generic switch.
                        if (s0_ && count0_ < (DynamicObject.SHAPE_CACHE_LIMIT)) {
                            // The new entry links to the head read above, so publishing it
                            // prepends it and keeps every older entry reachable.
                            cached_cache__ = (new GetNodeGen.CachedData(old_cached_cache__));
                            cached_cache__.cachedShape = (cachedShape__);
                            cached_cache__.cachedKey = (key);
                            // The location is resolved once per shape and key here, and reused by
                            // every later matching call instead of being looked up again.
                            cached_cache__.cachedLocation = (DynamicObject.GetNode.getLocationWithFinalAssumption(cachedShape__, key));
                            // Succeeds only if no other thread changed the head since the volatile
                            // read. Otherwise the fresh entry is discarded and the scan starts
                            // over, so the same shape and key cannot end up in the list twice from
                            // this race.
                            if (!CACHED_CACHE_UPDATER.compareAndSet(this, old_cached_cache__, cached_cache__)) {
                                // contention failure
                                continue;
                            }
                            // The cached bit is set only after the entry is visible in the list,
                            // so a fast path that sees the bit also sees at least this entry.
                            state_0 = state_0 | 0b1 /* add-state_0 doCached(DynamicObject, Object, Object, Shape, ...) */;
                            state_0_ = state_0;
                        }
                    }
                    // Reached both when an existing entry matched and when one was just added;
                    // either way the call completes through doCached with that entry.
                    if (cached_cache__ != null) {
                        int old_state_0 = state_0;
                        state_0 = state_0 | 0b1 /* add-state_0 doCached(DynamicObject, Object, Object, Shape, ...) */;
                        // The state field is written only when the bit was actually missing,
                        // leaving it untouched on the common case of an existing entry.
                        if (old_state_0 != state_0) {
                            state_0_ = state_0;
                        }
                        return DynamicObject.GetNode.doCached(object, key, defaultValue, s0_shape_, cached_cache__.cachedShape, ((s0_shape_ == (cached_cache__.cachedShape))), cached_cache__.cachedKey, cached_cache__.cachedLocation);
                    }
                    // Reached only when no entry matched and the limit stopped a new one, so the
                    // node moves to the generic block below.
                    break;
                }
            }
            {
                // Dropping the list makes all entries unreachable from this node; the generic path
                // does the lookup on every call instead.
                cached_cache = null;
                // 0xfffffffe clears bit 0 only. Example: state 0b01 becomes 0b00, then OR-ing 0b10
                // gives 0b10, so from now on only doGeneric runs.
                state_0 = state_0 & 0xfffffffe /* remove-state_0 doCached(DynamicObject, Object, Object, Shape, ...) */;
                state_0 = state_0 | 0b10 /* add-state_0 doGeneric(DynamicObject, Object, Object) */;
                state_0_ = state_0;
                return DynamicObject.GetNode.doGeneric(object, key, defaultValue);
            }
        }

        /**
         * Unboxes the slow-path result for executeDouble. A value of any other type is reported
         * through UnexpectedResultException, which carries the value itself.
         */
        private static double expectDouble(Object value) throws UnexpectedResultException {
            if (value instanceof Double) {
                return (double) value;
            } else {
                // Invalidates before throwing, so compiled code that expected a double is not
                // reused after the type guess failed.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                throw new UnexpectedResultException(value);
            }
        }

        /**
         * Same contract as expectDouble, but for int results: only an Integer passes.
         */
        private static int expectInteger(Object value) throws UnexpectedResultException {
            if (value instanceof Integer) {
                return (int) value;
            } else {
                CompilerDirectives.transferToInterpreterAndInvalidate();
                throw new UnexpectedResultException(value);
            }
        }

        /**
         * Same contract for long results: only a Long passes, and any other boxed number is
         * rethrown as an unexpected result.
         */
        private static long expectLong(Object value) throws UnexpectedResultException {
            if (value instanceof Long) {
                return (long) value;
            } else {
                CompilerDirectives.transferToInterpreterAndInvalidate();
                throw new UnexpectedResultException(value);
            }
        }

        /**
         * Returns a new node in the uninitialized state (state 0, empty list); each caller gets
         * its own cache.
         */
        @NeverDefault
        public static DynamicObject.GetNode create() {
            return new GetNodeGen();
        }

        /**
         * Returns the shared uncached node, for call sites that are not part of an adopted node
         * tree.
         */
        @NeverDefault
        public static DynamicObject.GetNode getUncached() {
            return UNCACHED;
        }

        /**
         * One cache entry. Its fields are filled in before the compare-and-set publishes it and
         * are not written afterwards; the final next link fixes its place in the list.
         */
        @GeneratedBy(DynamicObject.GetNode.class)
        @DenyReplace
        private static final class CachedData implements DSLSupport.SpecializationDataNode {
            @CompilerDirectives.CompilationFinal final GetNodeGen.CachedData next;
            @CompilerDirectives.CompilationFinal Shape cachedShape;
            @CompilerDirectives.CompilationFinal Object cachedKey;
            @CompilerDirectives.CompilationFinal Location cachedLocation;

            CachedData(GetNodeGen.CachedData next) {
                this.next = next;
            }
        }

        /**
         * Uncached form: every variant goes straight to the generic method behind a
         * TruffleBoundary, keeping that code out of compilation units. UnadoptableNode lets one
         * instance be shared instead of being adopted by a parent.
         */
        @GeneratedBy(DynamicObject.GetNode.class)
        @DenyReplace
        private static final class Uncached extends DynamicObject.GetNode implements UnadoptableNode {

            @CompilerDirectives.TruffleBoundary
            @Override
            public Object execute(DynamicObject object, Object key, Object defaultValue) {
                return DynamicObject.GetNode.doGeneric(object, key, defaultValue);
            }

            @CompilerDirectives.TruffleBoundary
            @Override
            public double executeDouble(DynamicObject object, Object key, Object defaultValue) throws UnexpectedResultException {
                return DynamicObject.GetNode.doGenericDouble(object, key, defaultValue);
            }

            @CompilerDirectives.TruffleBoundary
            @Override
            public int executeInt(DynamicObject object, Object key, Object defaultValue) throws UnexpectedResultException {
                return DynamicObject.GetNode.doGenericInt(object, key, defaultValue);
            }

            @CompilerDirectives.TruffleBoundary
            @Override
            public long executeLong(DynamicObject object, Object key, Object defaultValue) throws UnexpectedResultException {
                return DynamicObject.GetNode.doGenericLong(object, key, defaultValue);
            }
        }
    }

    /**
     * Stores a value under a key, possibly adding the property or changing its flags, which
     * changes the object's shape. An entry records the shape transition for a shape, key and flag
     * request: old property, new shape, new property and new location. It also records the old
     * shape's validity assumption, so entries for shapes that have become invalid can be dropped.
     */
    @GeneratedBy(DynamicObject.PutNode.class)
    static final class PutNodeGen extends DynamicObject.PutNode {

        /**
         * Field handle for the volatile read and compare-and-set on cached_cache, used by both
         * specialization and removeCached.
         */
        static final InlineSupport.ReferenceField<PutNodeGen.CachedData> CACHED_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "cached_cache",
                        PutNodeGen.CachedData.class);

        private static final PutNodeGen.Uncached UNCACHED = new PutNodeGen.Uncached();

        /**
         * Bit 0 is the cached path, bit 1 the generic path, and bit 2 (0b100) the path for objects
         * whose shape is no longer valid.
         */
        @CompilerDirectives.CompilationFinal private int state_0_;
        /**
         * Head of the entry list. Unlike the read-only nodes, entries can also be unlinked again
         * by removeCached when their assumption fails.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private PutNodeGen.CachedData cached_cache;

        private PutNodeGen() {
        }

        /**
         * Fast path of a put, with flags and mask passed through to the property flag checks. It
         * returns the boolean produced by whichever do-method handles the call.
         */
        @HostCompilerDirectives.InliningRoot
        @ExplodeLoop
        @Override
        boolean executeImpl(DynamicObject object, Object key, Object value, int flags,
                        int mask) {
            int state_0 = state_0_;
            if (state_0 != 0 /* is-active */) {
                if ((state_0 & 0b1) != 0 /* is-state_0 doCached(DynamicObject, Object, Object, int, int, Shape, ...) */) {
                    PutNodeGen.CachedData cached_cache__ = this.cached_cache;
                    while (cached_cache__ != null) {
                        // Checked before the shape test: an entry whose old shape was invalidated
                        // must not be used even for a matching shape. It is unlinked and the call
                        // is respecialized.
                        if (!Assumption.isValidAssumption(cached_cache__.oldShapeValidAssumption)) {
                            // remove the invalidated cached entry
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            // The entry is removed before respecializing, so executeAndSpecialize
                            // does not find the stale entry again and count it against the limit.
                            removeCached(cached_cache__);
                            return executeAndSpecialize(object, key, value, flags, mask);
                        }
                        Shape s0_ = object.getShape();
                        // Every condition must hold: same shape, same key object, flags that match
                        // the cached transition, and a new location that can hold this value. A
                        // null new location skips the value check. The && order means
                        // canStoreValue runs only when the earlier tests pass.
                        if (((s0_ == (cached_cache__.oldShape)) && ((Object) key == (cached_cache__.cachedKey)) && (DynamicObject.propertyFlagsEqual(flags, mask, cached_cache__.oldShape, cached_cache__.newShape, cached_cache__.oldProperty, cached_cache__.newProperty)) &&
                                        (cached_cache__.newLocation == null || cached_cache__.newLocation.canStoreValue(value)))) {
                            // doCached applies the recorded transition, including the new shape
                            // and location, together with the assumption captured when the entry
                            // was made.
                            return DynamicObject.PutNode.doCached(object, key, value, flags, mask, s0_, cached_cache__.oldShape, ((s0_ == (cached_cache__.oldShape))), cached_cache__.cachedKey,
                                            cached_cache__.oldProperty, cached_cache__.newShape, cached_cache__.newProperty, cached_cache__.newLocation, cached_cache__.oldShapeValidAssumption);
                        }
                        cached_cache__ = cached_cache__.next;
                    }
                }
                // Used only once bit 2 has been set and only if the object's current shape is
                // invalid. An object with a valid shape falls through to the generic test or to
                // specialization.
                if ((state_0 & 0b100) != 0 /* is-state_0 doInvalid(DynamicObject, Object, Object, int, int) */ && (!(object.getShape()).isValid())) {
                    return DynamicObject.PutNode.doInvalid(object, key, value, flags, mask);
                }
                if ((state_0 & 0b10) != 0 /* is-state_0 doGeneric(DynamicObject, Object, Object, int, int) */) {
                    return DynamicObject.PutNode.doGeneric(object, key, value, flags, mask);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(object, key, value, flags, mask);
        }

        /**
         * Slow path for put. It reuses or builds a transition entry, or sends invalid shapes to
         * doInvalid, or else switches the node to doGeneric. Each entry is computed from the shape
         * the object has at this moment.
         */
        private boolean executeAndSpecialize(DynamicObject object, Object key, Object value, int flags,
                        int mask) {
            int state_0 = state_0_;
            if ((state_0 & 0b10) == 0 /* is-not-state_0 doGeneric(DynamicObject, Object, Object, int, int) */) {
                while (true) {
                    PutNodeGen.CachedData cached_cache__ = null;
                    boolean s0_;
                    Shape s0_shape_ = null;
                    int count0_ = 0;
                    cached_cache__ = CACHED_CACHE_UPDATER.getVolatile(this);
                    PutNodeGen.CachedData old_cached_cache__ = cached_cache__;
                    while (cached_cache__ != null) {
                        s0_shape_ = object.getShape();
                        // Same conditions as the fast path plus the validity assumption, so a
                        // stale entry is counted as a miss here rather than reused.
                        s0_ = ((s0_shape_ == (cached_cache__.oldShape)) && ((Object) key == (cached_cache__.cachedKey)) && (DynamicObject.propertyFlagsEqual(flags, mask,
                                        cached_cache__.oldShape,
                                        cached_cache__.newShape, cached_cache__.oldProperty,
                                        cached_cache__.newProperty)) && (cached_cache__.newLocation == null ||
                                        cached_cache__.newLocation.canStoreValue(value))) &&
                                        (Assumption.isValidAssumption(cached_cache__.oldShapeValidAssumption));
                        if (s0_) {
                            break;
                        }
                        count0_++;
                        cached_cache__ = cached_cache__.next;
                    }
                    if (cached_cache__ == null) {
                        s0_shape_ = object.getShape();
                        Shape oldShape__ = (s0_shape_);
                        s0_ = s0_shape_ == oldShape__;
                        // Always true, since the shape was compared with itself; the real gates
                        // for a new entry are the flag, location, assumption and size checks
                        // below.
                        if (s0_) {
                            // Looks up the key in the current shape. Both the new shape and the
                            // new property are derived from this old property, so they must be
                            // computed in this order.
                            Property oldProperty = (oldShape__.getProperty(key));
                            Shape newShape = DynamicObject.getNewShape(key, value, flags, mask, oldProperty, oldShape__);
                            Property newProperty = DynamicObject.getNewProperty(oldShape__, newShape, key, oldProperty);
                            // If the flags asked for do not match the computed transition, no
                            // entry is made and the call goes on to the invalid or generic
                            // handling below.
                            if ((DynamicObject.propertyFlagsEqual(flags, mask, oldShape__, newShape, oldProperty, newProperty))) {
                                Location newLocation = DynamicObject.getLocation(newProperty);
                                // An entry is made only if the chosen location accepts this value;
                                // a value it cannot store leaves the node without a new entry for
                                // this call.
                                if ((newLocation == null || newLocation.canStoreValue(value))) {
                                    // The old shape's assumption is captured now; if it is already
                                    // invalid, no entry is made, because the fast path would
                                    // discard it at once.
                                    AbstractAssumption oldShapeValidAssumption = (oldShape__.getValidAbstractAssumption());
                                    s0_ = (Assumption.isValidAssumption(oldShapeValidAssumption));
                                    // Example: with three misses counted, a new entry is added
                                    // only if 3 is below DynamicObject.SHAPE_CACHE_LIMIT;
                                    // otherwise the node moves on toward doInvalid or doGeneric.
                                    if (s0_ && count0_ < (DynamicObject.SHAPE_CACHE_LIMIT)) {
                                        cached_cache__ = (new PutNodeGen.CachedData(old_cached_cache__));
                                        cached_cache__.oldShape = (oldShape__);
                                        cached_cache__.cachedKey = (key);
                                        cached_cache__.oldProperty = (oldProperty);
                                        cached_cache__.newShape = (newShape);
                                        cached_cache__.newProperty = (newProperty);
                                        cached_cache__.newLocation = (newLocation);
                                        cached_cache__.oldShapeValidAssumption = (oldShapeValidAssumption);
                                        if (!CACHED_CACHE_UPDATER.compareAndSet(this, old_cached_cache__, cached_cache__)) {
                                            // contention failure
                                            continue;
                                        }
                                        state_0 = state_0 | 0b1 /* add-state_0 doCached(DynamicObject, Object, Object, int, int, Shape, ...) */;
                                        state_0_ = state_0;
                                    }
                                }
                            }
                        }
                    }
                    // Whether matched or newly built, the entry's recorded transition performs
                    // this put.
                    if (cached_cache__ != null) {
                        int old_state_0 = state_0;
                        state_0 = state_0 | 0b1 /* add-state_0 doCached(DynamicObject, Object, Object, int, int, Shape, ...) */;
                        if (old_state_0 != state_0) {
                            state_0_ = state_0;
                        }
                        return DynamicObject.PutNode.doCached(object, key, value, flags, mask, s0_shape_, cached_cache__.oldShape, ((s0_shape_ == (cached_cache__.oldShape))), cached_cache__.cachedKey,
                                        cached_cache__.oldProperty, cached_cache__.newShape, cached_cache__.newProperty, cached_cache__.newLocation, cached_cache__.oldShapeValidAssumption);
                    }
                    break;
                }
            }
            // An object with an invalid shape goes to doInvalid and bit 2 is added. The cached
            // entries and bit 0 are left in place, so valid shapes can still use them.
            if ((state_0 & 0b10) == 0 /* is-not-state_0 doGeneric(DynamicObject, Object, Object, int, int) */ && !(object.getShape()).isValid()) {
                state_0 = state_0 | 0b100 /* add-state_0 doInvalid(DynamicObject, Object, Object, int, int) */;
                state_0_ = state_0;
                return DynamicObject.PutNode.doInvalid(object, key, value, flags, mask);
            }
            // From here on only doGeneric runs for valid shapes; the list is dropped and its
            // entries are unreachable from the node.
            cached_cache = null;
            // 0xfffffffa clears bits 0 and 2 together. Example: state 0b101 becomes 0b000, and the
            // next line makes it 0b010.
            state_0 = state_0 & 0xfffffffa /* remove-state_0 doCached(DynamicObject, Object, Object, int, int, Shape, ...), doInvalid(DynamicObject, Object, Object, int, int) */;
            state_0 = state_0 | 0b10 /* add-state_0 doGeneric(DynamicObject, Object, Object, int, int) */;
            state_0_ = state_0;
            return DynamicObject.PutNode.doGeneric(object, key, value, flags, mask);
        }

        /**
         * Unlinks one entry from the shared list with a compare-and-set retry loop. Because next
         * is final, the entries in front of the removed one are copied rather than relinked.
         */
        void removeCached(PutNodeGen.CachedData cachedData) {
            PutNodeGen.CachedData cur;
            PutNodeGen.CachedData original;
            PutNodeGen.CachedData update;
            // The loop retries while the entry is still present but the head changed under it. If
            // the entry is no longer in the list, cur ends as null and the loop exits without
            // writing.
            do {
                cur = this.cached_cache;
                original = cur;
                update = null;
                while (cur != null) {
                    if (cur != cachedData) {
                        cur = cur.next;
                        continue;
                    }
                    // If the entry is the head, the new head is simply its successor; nothing
                    // needs copying.
                    if (cur == original) {
                        update = cur.next;
                    } else {
                        // Otherwise the prefix up to the entry is rebuilt by CachedData.remove,
                        // and the suffix after it is shared unchanged.
                        update = original.remove(cachedData);
                    }
                    break;
                }
            } while (cur != null && !CACHED_CACHE_UPDATER.compareAndSet(this, original, update));
        }

        /**
         * Returns a fresh specializing node with its own empty entry list.
         */
        @NeverDefault
        public static DynamicObject.PutNode create() {
            return new PutNodeGen();
        }

        /**
         * Returns the shared node that always calls doGeneric.
         */
        @NeverDefault
        public static DynamicObject.PutNode getUncached() {
            return UNCACHED;
        }

        /**
         * Cache entry for one shape transition. All its fields are compilation-final; the list is
         * changed only by building new entries, never by writing to a published one.
         */
        @GeneratedBy(DynamicObject.PutNode.class)
        @DenyReplace
        private static final class CachedData implements DSLSupport.SpecializationDataNode {
            @CompilerDirectives.CompilationFinal final PutNodeGen.CachedData next;
            @CompilerDirectives.CompilationFinal Shape oldShape;
            @CompilerDirectives.CompilationFinal Object cachedKey;
            @CompilerDirectives.CompilationFinal Property oldProperty;
            @CompilerDirectives.CompilationFinal Shape newShape;
            @CompilerDirectives.CompilationFinal Property newProperty;
            @CompilerDirectives.CompilationFinal Location newLocation;
            @CompilerDirectives.CompilationFinal AbstractAssumption oldShapeValidAssumption;

            CachedData(PutNodeGen.CachedData next) {
                this.next = next;
            }

            /**
             * Returns a copy of this entry whose chain skips the given entry. Example: for A then
             * B then C, calling A.remove(C) makes a copy of B with next null, then a copy of A
             * pointing at that copy, giving A' then B'. If the entry is not found, the whole chain
             * is copied unchanged.
             */
            CachedData remove(PutNodeGen.CachedData cachedData) {
                PutNodeGen.CachedData newNext = next;
                if (newNext != null) {
                    if (cachedData == newNext) {
                        newNext = newNext.next;
                    } else {
                        newNext = newNext.remove(cachedData);
                    }
                }
                // The copy takes every field of this entry so it matches the same calls; only its
                // next link differs.
                PutNodeGen.CachedData copy = new CachedData(newNext);
                copy.oldShape = oldShape;
                copy.cachedKey = cachedKey;
                copy.oldProperty = oldProperty;
                copy.newShape = newShape;
                copy.newProperty = newProperty;
                copy.newLocation = newLocation;
                copy.oldShapeValidAssumption = oldShapeValidAssumption;
                return copy;
            }
        }

        /**
         * Shared uncached put: every call goes to doGeneric behind a TruffleBoundary.
         */
        @GeneratedBy(DynamicObject.PutNode.class)
        @DenyReplace
        private static final class Uncached extends DynamicObject.PutNode implements UnadoptableNode {

            @CompilerDirectives.TruffleBoundary
            @Override
            boolean executeImpl(DynamicObject object, Object key, Object value, int flags,
                            int mask) {
                return DynamicObject.PutNode.doGeneric(object, key, value, flags, mask);
            }
        }
    }

    /**
     * Stores a value as a constant rather than in a slot. The structure matches the put node,
     * except that no location is kept in entries: the test is whether the new property's location
     * can store the value as a constant.
     */
    @GeneratedBy(DynamicObject.PutConstantNode.class)
    static final class PutConstantNodeGen extends DynamicObject.PutConstantNode {

        static final InlineSupport.ReferenceField<PutConstantNodeGen.CachedData> CACHED_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(),
                        "cached_cache", PutConstantNodeGen.CachedData.class);

        private static final PutConstantNodeGen.Uncached UNCACHED = new PutConstantNodeGen.Uncached();

        /**
         * Bits: 0b1 cached, 0b10 generic, 0b100 invalid-shape path, laid out the same way as in
         * the put node.
         */
        @CompilerDirectives.CompilationFinal private int state_0_;
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private PutConstantNodeGen.CachedData cached_cache;

        private PutConstantNodeGen() {
        }

        /**
         * Fast path of a constant put. A stale assumption on any entry it reaches removes that
         * entry and respecializes before any store is made.
         */
        @HostCompilerDirectives.InliningRoot
        @ExplodeLoop
        @Override
        boolean executeImpl(DynamicObject object, Object key, Object value, int flags,
                        int mask) {
            int state_0 = state_0_;
            if (state_0 != 0 /* is-active */) {
                if ((state_0 & 0b1) != 0 /* is-state_0 doCached(DynamicObject, Object, Object, int, int, Shape, ...) */) {
                    PutConstantNodeGen.CachedData cached_cache__ = this.cached_cache;
                    while (cached_cache__ != null) {
                        // Checked first so that a transition built for a shape that has since been
                        // invalidated is never applied.
                        if (!Assumption.isValidAssumption(cached_cache__.oldShapeValidAssumption)) {
                            // remove the invalidated cached entry
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            removeCached(cached_cache__);
                            return executeAndSpecialize(object, key, value, flags, mask);
                        }
                        Shape s0_ = object.getShape();
                        // Same shape, key identity and flag checks as the plain put. The last test
                        // asks whether the new property's location can store this exact value as a
                        // constant; a null new property skips it.
                        if (((s0_ == (cached_cache__.oldShape)) && ((Object) key == (cached_cache__.cachedKey)) && (DynamicObject.propertyFlagsEqual(flags, mask, cached_cache__.oldShape,
                                        cached_cache__.newShape, cached_cache__.oldProperty,
                                        cached_cache__.newProperty)) &&
                                        (cached_cache__.newProperty == null || cached_cache__.newProperty.getLocation().canStoreConstant(value)))) {
                            // doCached gets the recorded old and new shape and property and the
                            // assumption; no location is passed, unlike the plain put.
                            return DynamicObject.PutConstantNode.doCached(object, key, value, flags, mask, s0_, cached_cache__.oldShape, ((s0_ == (cached_cache__.oldShape))),
                                            cached_cache__.cachedKey, cached_cache__.oldProperty, cached_cache__.newShape,
                                            cached_cache__.newProperty, cached_cache__.oldShapeValidAssumption);
                        }
                        cached_cache__ = cached_cache__.next;
                    }
                }
                // Invalid shapes reach doInvalid here only after specialization has set bit 2 for
                // this node.
                if ((state_0 & 0b100) != 0 /* is-state_0 doInvalid(DynamicObject, Object, Object, int, int) */ && (!(object.getShape()).isValid())) {
                    return DynamicObject.PutConstantNode.doInvalid(object, key, value, flags, mask);
                }
                if ((state_0 & 0b10) != 0 /* is-state_0 doGeneric(DynamicObject, Object, Object, int, int) */) {
                    return DynamicObject.PutConstantNode.doGeneric(object, key, value, flags, mask);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(object, key, value, flags, mask);
        }

        /**
         * Slow path for constant put. It reuses or builds a transition entry, or sends invalid
         * shapes to doInvalid, or else switches to doGeneric.
         */
        private boolean executeAndSpecialize(DynamicObject object, Object key, Object value, int flags,
                        int mask) {
            int state_0 = state_0_;
            if ((state_0 & 0b10) == 0 /* is-not-state_0 doGeneric(DynamicObject, Object, Object, int, int) */) {
                while (true) {
                    PutConstantNodeGen.CachedData cached_cache__ = null;
                    boolean s0_;
                    Shape s0_shape_ = null;
                    int count0_ = 0;
                    cached_cache__ = CACHED_CACHE_UPDATER.getVolatile(this);
                    PutConstantNodeGen.CachedData old_cached_cache__ = cached_cache__;
                    while (cached_cache__ != null) {
                        s0_shape_ = object.getShape();
                        // The retry scan applies the fast-path conditions and also requires the
                        // assumption to be valid, so stale entries are skipped but still counted.
                        s0_ = ((s0_shape_ == (cached_cache__.oldShape)) && ((Object) key == (cached_cache__.cachedKey)) && (DynamicObject.propertyFlagsEqual(flags, mask,
                                        cached_cache__.oldShape, cached_cache__.newShape, cached_cache__.oldProperty,
                                        cached_cache__.newProperty)) && (cached_cache__.newProperty == null ||
                                        cached_cache__.newProperty.getLocation().canStoreConstant(value))) &&
                                        (Assumption.isValidAssumption(cached_cache__.oldShapeValidAssumption));
                        if (s0_) {
                            break;
                        }
                        count0_++;
                        cached_cache__ = cached_cache__.next;
                    }
                    if (cached_cache__ == null) {
                        s0_shape_ = object.getShape();
                        Shape oldShape__ = (s0_shape_);
                        s0_ = s0_shape_ == oldShape__;
                        // The shape guard compares the shape with itself, so this branch is always
                        // entered when no entry matched.
                        if (s0_) {
                            Property oldProperty = (oldShape__.getProperty(key));
                            Shape newShape = (DynamicObject.getNewShape(key, value, flags, mask, oldProperty, oldShape__));
                            Property newProperty = (DynamicObject.getNewProperty(oldShape__, newShape, key, oldProperty));
                            // Both the flag match and the constant-storage check must pass before
                            // the assumption is even read; otherwise this call proceeds without an
                            // entry.
                            if ((DynamicObject.propertyFlagsEqual(flags, mask, oldShape__, newShape, oldProperty, newProperty)) && (newProperty == null ||
                                            newProperty.getLocation().canStoreConstant(value))) {
                                AbstractAssumption oldShapeValidAssumption = (oldShape__.getValidAbstractAssumption());
                                s0_ = (Assumption.isValidAssumption(oldShapeValidAssumption));
                                // The size limit is checked last. An entry that would pass every
                                // other check is still refused once the list holds
                                // DynamicObject.SHAPE_CACHE_LIMIT entries.
                                if (s0_ && count0_ < (DynamicObject.SHAPE_CACHE_LIMIT)) {
                                    cached_cache__ = (new PutConstantNodeGen.CachedData(old_cached_cache__));
                                    cached_cache__.oldShape = (oldShape__);
                                    cached_cache__.cachedKey = (key);
                                    cached_cache__.oldProperty = (oldProperty);
                                    cached_cache__.newShape = (newShape);
                                    cached_cache__.newProperty = (newProperty);
                                    cached_cache__.oldShapeValidAssumption = (oldShapeValidAssumption);
                                    if (!CACHED_CACHE_UPDATER.compareAndSet(this, old_cached_cache__, cached_cache__)) {
                                        // contention failure
                                        continue;
                                    }
                                    state_0 = state_0 | 0b1 /* add-state_0 doCached(DynamicObject, Object, Object, int, int, Shape, ...) */;
                                    state_0_ = state_0;
                                }
                            }
                        }
                    }
                    // The found or newly built entry performs the store through doCached.
                    if (cached_cache__ != null) {
                        int old_state_0 = state_0;
                        state_0 = state_0 | 0b1 /* add-state_0 doCached(DynamicObject, Object, Object, int, int, Shape, ...) */;
                        if (old_state_0 != state_0) {
                            state_0_ = state_0;
                        }
                        return DynamicObject.PutConstantNode.doCached(object, key, value, flags, mask, s0_shape_, cached_cache__.oldShape, ((s0_shape_ == (cached_cache__.oldShape))),
                                        cached_cache__.cachedKey, cached_cache__.oldProperty, cached_cache__.newShape, cached_cache__.newProperty,
                                        cached_cache__.oldShapeValidAssumption);
                    }
                    break;
                }
            }
            // As in the plain put, an invalid shape adds bit 2 while leaving the cached entries
            // and bit 0 untouched.
            if ((state_0 & 0b10) == 0 /* is-not-state_0 doGeneric(DynamicObject, Object, Object, int, int) */ && !(object.getShape()).isValid()) {
                state_0 = state_0 | 0b100 /* add-state_0 doInvalid(DynamicObject, Object, Object, int, int) */;
                state_0_ = state_0;
                return DynamicObject.PutConstantNode.doInvalid(object, key, value, flags, mask);
            }
            cached_cache = null;
            // Clears the cached and invalid bits together, since doGeneric is then used for every
            // call, whether or not the shape is valid.
            state_0 = state_0 & 0xfffffffa /* remove-state_0 doCached(DynamicObject, Object, Object, int, int, Shape, ...), doInvalid(DynamicObject, Object, Object, int, int) */;
            state_0 = state_0 | 0b10 /* add-state_0 doGeneric(DynamicObject, Object, Object, int, int) */;
            state_0_ = state_0;
            return DynamicObject.PutConstantNode.doGeneric(object, key, value, flags, mask);
        }

        /**
         * Same unlinking loop as in the put node, working on this node's own list type.
         */
        void removeCached(PutConstantNodeGen.CachedData cachedData) {
            PutConstantNodeGen.CachedData cur;
            PutConstantNodeGen.CachedData original;
            PutConstantNodeGen.CachedData update;
            do {
                cur = this.cached_cache;
                original = cur;
                update = null;
                while (cur != null) {
                    if (cur != cachedData) {
                        cur = cur.next;
                        continue;
                    }
                    if (cur == original) {
                        update = cur.next;
                    } else {
                        update = original.remove(cachedData);
                    }
                    break;
                }
            } while (cur != null && !CACHED_CACHE_UPDATER.compareAndSet(this, original, update));
        }

        @NeverDefault
        public static DynamicObject.PutConstantNode create() {
            return new PutConstantNodeGen();
        }

        @NeverDefault
        public static DynamicObject.PutConstantNode getUncached() {
            return UNCACHED;
        }

        @GeneratedBy(DynamicObject.PutConstantNode.class)
        @DenyReplace
        private static final class CachedData implements DSLSupport.SpecializationDataNode {
            @CompilerDirectives.CompilationFinal final PutConstantNodeGen.CachedData next;
            @CompilerDirectives.CompilationFinal Shape oldShape;
            @CompilerDirectives.CompilationFinal Object cachedKey;
            @CompilerDirectives.CompilationFinal Property oldProperty;
            @CompilerDirectives.CompilationFinal Shape newShape;
            @CompilerDirectives.CompilationFinal Property newProperty;
            @CompilerDirectives.CompilationFinal AbstractAssumption oldShapeValidAssumption;

            CachedData(PutConstantNodeGen.CachedData next) {
                this.next = next;
            }

            /**
             * Recursive copy of the chain in front of the removed entry. Example: removing B from
             * A then B then C gives a copy of A whose next is C, while C itself is reused
             * unchanged.
             */
            CachedData remove(PutConstantNodeGen.CachedData cachedData) {
                PutConstantNodeGen.CachedData newNext = next;
                if (newNext != null) {
                    if (cachedData == newNext) {
                        newNext = newNext.next;
                    } else {
                        newNext = newNext.remove(cachedData);
                    }
                }
                // Every cached field is carried over so the copy keeps matching exactly the calls
                // the original matched.
                PutConstantNodeGen.CachedData copy = new CachedData(newNext);
                copy.oldShape = oldShape;
                copy.cachedKey = cachedKey;
                copy.oldProperty = oldProperty;
                copy.newShape = newShape;
                copy.newProperty = newProperty;
                copy.oldShapeValidAssumption = oldShapeValidAssumption;
                return copy;
            }
        }

        /**
         * Shared uncached constant put, always generic.
         */
        @GeneratedBy(DynamicObject.PutConstantNode.class)
        @DenyReplace
        private static final class Uncached extends DynamicObject.PutConstantNode implements UnadoptableNode {

            @CompilerDirectives.TruffleBoundary
            @Override
            boolean executeImpl(DynamicObject object, Object key, Object value, int flags,
                            int mask) {
                return DynamicObject.PutConstantNode.doGeneric(object, key, value, flags, mask);
            }
        }
    }

    /**
     * Copies every property of one object into another. The entries are keyed only on the source
     * shape and are themselves child nodes, because each entry keeps an array of put nodes. The
     * case where source and target are the same object has a separate bit (0b100) and handler.
     */
    @GeneratedBy(DynamicObject.CopyPropertiesNode.class)
    static final class CopyPropertiesNodeGen extends DynamicObject.CopyPropertiesNode {

        static final InlineSupport.ReferenceField<CopyPropertiesNodeGen.CachedData> CACHED_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "cached_cache",
                        CopyPropertiesNodeGen.CachedData.class);

        private static final CopyPropertiesNodeGen.Uncached UNCACHED = new CopyPropertiesNodeGen.Uncached();

        @CompilerDirectives.CompilationFinal private int state_0_;
        @Node.Child @InlineSupport.UnsafeAccessedField private CopyPropertiesNodeGen.CachedData cached_cache;

        private CopyPropertiesNodeGen() {
        }

        /**
         * Fast path: the cached and generic specializations apply only when source and target
         * differ, and doSameObject only when they are the same object.
         */
        @Override
        @HostCompilerDirectives.InliningRoot
        @ExplodeLoop
        public void execute(DynamicObject object, DynamicObject target) {
            int state_0 = state_0_;
            if (state_0 != 0 /* is-active */) {
                // The identity test comes first, so a call with the same object for source and
                // target skips the entries entirely.
                if ((state_0 & 0b1) != 0 /* is-state_0 doCached(DynamicObject, DynamicObject, Shape, Shape, ...) */ && object != target) {
                    CopyPropertiesNodeGen.CachedData cached_cache__ = this.cached_cache;
                    while (cached_cache__ != null) {
                        Shape s0_ = object.getShape();
                        // Only the source shape is checked; the target's shape is handled by the
                        // put nodes inside the entry.
                        if (s0_ == (cached_cache__.cachedShape)) {
                            // The cached getters read each property of the source shape, and the
                            // matching put nodes write them into the target.
                            DynamicObject.CopyPropertiesNode.doCached(object, target, s0_, cached_cache__.cachedShape, cached_cache__.getters, cached_cache__.putNodes);
                            return;
                        }
                        cached_cache__ = cached_cache__.next;
                    }
                }
                // The generic path also requires distinct objects; a self-copy with only the
                // generic bit set falls to specialization, which then adds bit 2.
                if ((state_0 & 0b10) != 0 /* is-state_0 doGeneric(DynamicObject, DynamicObject) */ && object != target) {
                    DynamicObject.CopyPropertiesNode.doGeneric(object, target);
                    return;
                }
                if ((state_0 & 0b100) != 0 /* is-state_0 doSameObject(DynamicObject, DynamicObject) */ && object == target) {
                    DynamicObject.CopyPropertiesNode.doSameObject(object, target);
                    return;
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            executeAndSpecialize(object, target);
        }

        /**
         * Slow path: builds an entry for the source shape when the objects differ, or goes generic
         * at the limit; same-object calls get their own bit.
         */
        private void executeAndSpecialize(DynamicObject object, DynamicObject target) {
            int state_0 = state_0_;
            // Caching is attempted only for distinct objects on a node that has not gone generic.
            if ((state_0 & 0b10) == 0 /* is-not-state_0 doGeneric(DynamicObject, DynamicObject) */ && object != target) {
                while (true) {
                    CopyPropertiesNodeGen.CachedData cached_cache__ = null;
                    Shape s0_shape_ = null;
                    int count0_ = 0;
                    cached_cache__ = CACHED_CACHE_UPDATER.getVolatile(this);
                    CopyPropertiesNodeGen.CachedData old_cached_cache__ = cached_cache__;
                    while (cached_cache__ != null) {
                        s0_shape_ = object.getShape();
                        if ((s0_shape_ == (cached_cache__.cachedShape))) {
                            break;
                        }
                        count0_++;
                        cached_cache__ = cached_cache__.next;
                    }
                    // The limit is checked before the entry is built, because building it creates
                    // getters and put nodes that would be wasted otherwise.
                    if (cached_cache__ == null && count0_ < (DynamicObject.SHAPE_CACHE_LIMIT)) {
                        // insert adopts the new entry as a child of this node before its put nodes
                        // are attached to it.
                        cached_cache__ = (insert(new CopyPropertiesNodeGen.CachedData(old_cached_cache__)));
                        s0_shape_ = object.getShape();
                        cached_cache__.cachedShape = (s0_shape_);
                        // Getters are derived from the cached source shape, one per property that
                        // shape has.
                        cached_cache__.getters = (DynamicObject.CopyPropertiesNode.createPropertyGetters(cached_cache__.cachedShape));
                        // The put nodes are built from the getters and adopted as children of the
                        // entry, so each can keep its own shape cache for the target.
                        cached_cache__.putNodes = (cached_cache__.insert(DynamicObject.CopyPropertiesNode.createPutNodes(cached_cache__.getters)));
                        if (!CACHED_CACHE_UPDATER.compareAndSet(this, old_cached_cache__, cached_cache__)) {
                            // contention failure
                            continue;
                        }
                        state_0 = state_0 | 0b1 /* add-state_0 doCached(DynamicObject, DynamicObject, Shape, Shape, ...) */;
                        state_0_ = state_0;
                    }
                    if (cached_cache__ != null) {
                        int old_state_0 = state_0;
                        state_0 = state_0 | 0b1 /* add-state_0 doCached(DynamicObject, DynamicObject, Shape, Shape, ...) */;
                        if (old_state_0 != state_0) {
                            state_0_ = state_0;
                        }
                        DynamicObject.CopyPropertiesNode.doCached(object, target, s0_shape_, cached_cache__.cachedShape, cached_cache__.getters, cached_cache__.putNodes);
                        return;
                    }
                    break;
                }
            }
            // Distinct objects that found no entry and could not add one end up on the generic
            // copy from here on.
            if (object != target) {
                cached_cache = null;
                // Only bit 0 is cleared, so a same-object bit set earlier survives the switch to
                // generic.
                state_0 = state_0 & 0xfffffffe /* remove-state_0 doCached(DynamicObject, DynamicObject, Shape, Shape, ...) */;
                state_0 = state_0 | 0b10 /* add-state_0 doGeneric(DynamicObject, DynamicObject) */;
                state_0_ = state_0;
                DynamicObject.CopyPropertiesNode.doGeneric(object, target);
                return;
            }
            // A self-copy is recorded with bit 2 and handled by doSameObject, whatever the other
            // bits are.
            if (object == target) {
                state_0 = state_0 | 0b100 /* add-state_0 doSameObject(DynamicObject, DynamicObject) */;
                state_0_ = state_0;
                DynamicObject.CopyPropertiesNode.doSameObject(object, target);
                return;
            }
            {
                // Both identity tests above together cover every pair of objects, so this is
                // reached only if neither of them returned.
                throw new UnsupportedSpecializationException(this, null, object, target);
            }
        }

        /**
         * Builds the exception for the uncached node, behind a boundary so the construction stays
         * out of compiled code.
         */
        @CompilerDirectives.TruffleBoundary
        private static UnsupportedSpecializationException newUnsupportedSpecializationException2(Node thisNode, Object s0, Object s1) {
            return new UnsupportedSpecializationException(thisNode, null, s0, s1);
        }

        /**
         * Returns a new copying node with no entries and state 0.
         */
        @NeverDefault
        public static DynamicObject.CopyPropertiesNode create() {
            return new CopyPropertiesNodeGen();
        }

        /**
         * Returns the shared uncached copying node.
         */
        @NeverDefault
        public static DynamicObject.CopyPropertiesNode getUncached() {
            return UNCACHED;
        }

        /**
         * Entry that is also a node: next is a child link rather than a final field, so entries
         * form an adopted chain.
         */
        @GeneratedBy(DynamicObject.CopyPropertiesNode.class)
        @DenyReplace
        private static final class CachedData extends Node implements DSLSupport.SpecializationDataNode {
            @Node.Child CopyPropertiesNodeGen.CachedData next;
            @CompilerDirectives.CompilationFinal Shape cachedShape;
            /**
             * dimensions = 1 also makes the getter array elements compilation-final, so compiled
             * code can treat each getter as a constant.
             */
            @CompilerDirectives.CompilationFinal(dimensions = 1) PropertyGetter[] getters;
            /**
             * Child array: every put node is adopted by this entry, and through it by the copying
             * node.
             */
            @Node.Children DynamicObject.PutNode[] putNodes;

            CachedData(CopyPropertiesNodeGen.CachedData next) {
                this.next = next;
            }
        }

        /**
         * Uncached copy: it picks doGeneric or doSameObject by object identity on every call.
         */
        @GeneratedBy(DynamicObject.CopyPropertiesNode.class)
        @DenyReplace
        private static final class Uncached extends DynamicObject.CopyPropertiesNode implements UnadoptableNode {

            @CompilerDirectives.TruffleBoundary
            @Override
            public void execute(DynamicObject object, DynamicObject target) {
                if (object != target) {
                    DynamicObject.CopyPropertiesNode.doGeneric(object, target);
                    return;
                }
                if (object == target) {
                    DynamicObject.CopyPropertiesNode.doSameObject(object, target);
                    return;
                }
                // Both tests above cover every pair of objects, so the exception is built here
                // only if neither of them returned.
                throw newUnsupportedSpecializationException2(this, object, target);
            }
        }
    }

    /**
     * Answers whether an object has a property for a key. The answer is worked out once per shape
     * and key pair and stored in the entry, so a cache hit does no property lookup.
     */
    @GeneratedBy(DynamicObject.ContainsKeyNode.class)
    static final class ContainsKeyNodeGen extends DynamicObject.ContainsKeyNode {

        static final InlineSupport.ReferenceField<ContainsKeyNodeGen.CachedData> CACHED_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "cached_cache",
                        ContainsKeyNodeGen.CachedData.class);

        private static final ContainsKeyNodeGen.Uncached UNCACHED = new ContainsKeyNodeGen.Uncached();

        @CompilerDirectives.CompilationFinal private int state_0_;
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private ContainsKeyNodeGen.CachedData cached_cache;

        private ContainsKeyNodeGen() {
        }

        @Override
        @HostCompilerDirectives.InliningRoot
        @ExplodeLoop
        public boolean execute(DynamicObject object, Object key) {
            int state_0 = state_0_;
            if (state_0 != 0 /* is-active */) {
                // Only bit 0 enables the entry walk; a node whose last change was going generic
                // never reaches it.
                if ((state_0 & 0b1) != 0 /* is-state_0 doCached(DynamicObject, Object, Shape, Object, ...) */) {
                    ContainsKeyNodeGen.CachedData cached_cache__ = this.cached_cache;
                    while (cached_cache__ != null) {
                        Shape s0_ = object.getShape();
                        // Matching uses shape and key identity; an equal but different key object
                        // counts as a miss and costs a new entry.
                        if ((s0_ == (cached_cache__.cachedShape)) & ((Object) key == (cached_cache__.cachedKey))) {
                            // cachedResult was taken from the shape when the entry was built;
                            // doCached receives it alongside the shape comparison.
                            return DynamicObject.ContainsKeyNode.doCached(object, key, s0_, cached_cache__.cachedShape, cached_cache__.cachedKey, cached_cache__.cachedResult);
                        }
                        cached_cache__ = cached_cache__.next;
                    }
                }
                if ((state_0 & 0b10) != 0 /* is-state_0 doGeneric(DynamicObject, Object) */) {
                    return DynamicObject.ContainsKeyNode.doGeneric(object, key);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(object, key);
        }

        /**
         * Slow path: finds or adds the (shape, key) entry with its precomputed answer, or switches
         * to doGeneric once the list is full.
         */
        private boolean executeAndSpecialize(DynamicObject object, Object key) {
            int state_0 = state_0_;
            if ((state_0 & 0b10) == 0 /* is-not-state_0 doGeneric(DynamicObject, Object) */) {
                while (true) {
                    ContainsKeyNodeGen.CachedData cached_cache__ = null;
                    boolean s0_;
                    Shape s0_shape_ = null;
                    int count0_ = 0;
                    cached_cache__ = CACHED_CACHE_UPDATER.getVolatile(this);
                    ContainsKeyNodeGen.CachedData old_cached_cache__ = cached_cache__;
                    while (cached_cache__ != null) {
                        s0_shape_ = object.getShape();
                        s0_ = (s0_shape_ == (cached_cache__.cachedShape)) & ((Object) key == (cached_cache__.cachedKey));
                        if (s0_) {
                            break;
                        }
                        count0_++;
                        cached_cache__ = cached_cache__.next;
                    }
                    // Example: with one non-matching entry, count0_ is 1, so a second entry is
                    // built only if DynamicObject.SHAPE_CACHE_LIMIT is above 1.
                    if (cached_cache__ == null && count0_ < (DynamicObject.SHAPE_CACHE_LIMIT)) {
                        cached_cache__ = (new ContainsKeyNodeGen.CachedData(old_cached_cache__));
                        s0_shape_ = object.getShape();
                        cached_cache__.cachedShape = (s0_shape_);
                        cached_cache__.cachedKey = (key);
                        // The answer is read from the shape object itself, so it holds for any
                        // object that later has this same shape.
                        cached_cache__.cachedResult = (cached_cache__.cachedShape.hasProperty(cached_cache__.cachedKey));
                        if (!CACHED_CACHE_UPDATER.compareAndSet(this, old_cached_cache__, cached_cache__)) {
                            // contention failure
                            continue;
                        }
                        state_0 = state_0 | 0b1 /* add-state_0 doCached(DynamicObject, Object, Shape, Object, ...) */;
                        state_0_ = state_0;
                    }
                    if (cached_cache__ != null) {
                        int old_state_0 = state_0;
                        state_0 = state_0 | 0b1 /* add-state_0 doCached(DynamicObject, Object, Shape, Object, ...) */;
                        if (old_state_0 != state_0) {
                            state_0_ = state_0;
                        }
                        return DynamicObject.ContainsKeyNode.doCached(object, key, s0_shape_, cached_cache__.cachedShape, cached_cache__.cachedKey, cached_cache__.cachedResult);
                    }
                    break;
                }
            }
            // The entries and their stored answers are dropped; every later call asks doGeneric.
            cached_cache = null;
            state_0 = state_0 & 0xfffffffe /* remove-state_0 doCached(DynamicObject, Object, Shape, Object, ...) */;
            state_0 = state_0 | 0b10 /* add-state_0 doGeneric(DynamicObject, Object) */;
            state_0_ = state_0;
            return DynamicObject.ContainsKeyNode.doGeneric(object, key);
        }

        @NeverDefault
        public static DynamicObject.ContainsKeyNode create() {
            return new ContainsKeyNodeGen();
        }

        @NeverDefault
        public static DynamicObject.ContainsKeyNode getUncached() {
            return UNCACHED;
        }

        /**
         * Entry holding a shape, a key and the boolean answer for them.
         */
        @GeneratedBy(DynamicObject.ContainsKeyNode.class)
        @DenyReplace
        private static final class CachedData implements DSLSupport.SpecializationDataNode {
            @CompilerDirectives.CompilationFinal final ContainsKeyNodeGen.CachedData next;
            @CompilerDirectives.CompilationFinal Shape cachedShape;
            @CompilerDirectives.CompilationFinal Object cachedKey;
            @CompilerDirectives.CompilationFinal boolean cachedResult;

            CachedData(ContainsKeyNodeGen.CachedData next) {
                this.next = next;
            }
        }

        /**
         * Uncached form: the generic lookup on every call.
         */
        @GeneratedBy(DynamicObject.ContainsKeyNode.class)
        @DenyReplace
        private static final class Uncached extends DynamicObject.ContainsKeyNode implements UnadoptableNode {

            @CompilerDirectives.TruffleBoundary
            @Override
            public boolean execute(DynamicObject object, Object key) {
                return DynamicObject.ContainsKeyNode.doGeneric(object, key);
            }
        }
    }

    /**
     * Removes a key's property from an object. Per shape and key, an entry records the property,
     * the shape the object takes after removal, and the plan returned by makeRemovePlanOrNull, all
     * computed once.
     */
    @GeneratedBy(DynamicObject.RemoveKeyNode.class)
    static final class RemoveKeyNodeGen extends DynamicObject.RemoveKeyNode {

        static final InlineSupport.ReferenceField<RemoveKeyNodeGen.CachedData> CACHED_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "cached_cache",
                        RemoveKeyNodeGen.CachedData.class);

        private static final RemoveKeyNodeGen.Uncached UNCACHED = new RemoveKeyNodeGen.Uncached();

        @CompilerDirectives.CompilationFinal private int state_0_;
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private RemoveKeyNodeGen.CachedData cached_cache;

        private RemoveKeyNodeGen() {
        }

        @Override
        @HostCompilerDirectives.InliningRoot
        @ExplodeLoop
        public boolean execute(DynamicObject object, Object key) {
            int state_0 = state_0_;
            if (state_0 != 0 /* is-active */) {
                if ((state_0 & 0b1) != 0 /* is-state_0 doCached(DynamicObject, Object, Shape, Shape, ...) */) {
                    RemoveKeyNodeGen.CachedData cached_cache__ = this.cached_cache;
                    while (cached_cache__ != null) {
                        Shape s0_ = object.getShape();
                        // An entry applies only to an object that still has the exact shape the
                        // removal was planned from.
                        if ((s0_ == (cached_cache__.oldShape)) & ((Object) key == (cached_cache__.cachedKey))) {
                            // doCached applies the precomputed new shape and plan to this object.
                            return DynamicObject.RemoveKeyNode.doCached(object, key, s0_, cached_cache__.oldShape, cached_cache__.cachedKey, cached_cache__.cachedProperty, cached_cache__.newShape,
                                            cached_cache__.removePlan);
                        }
                        cached_cache__ = cached_cache__.next;
                    }
                }
                if ((state_0 & 0b10) != 0 /* is-state_0 doGeneric(DynamicObject, Object) */) {
                    return DynamicObject.RemoveKeyNode.doGeneric(object, key);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(object, key);
        }

        /**
         * Slow path for removal: finds or builds the (shape, key) entry or switches to doGeneric.
         */
        private boolean executeAndSpecialize(DynamicObject object, Object key) {
            int state_0 = state_0_;
            if ((state_0 & 0b10) == 0 /* is-not-state_0 doGeneric(DynamicObject, Object) */) {
                while (true) {
                    RemoveKeyNodeGen.CachedData cached_cache__ = null;
                    boolean s0_;
                    Shape s0_shape_ = null;
                    int count0_ = 0;
                    cached_cache__ = CACHED_CACHE_UPDATER.getVolatile(this);
                    RemoveKeyNodeGen.CachedData old_cached_cache__ = cached_cache__;
                    while (cached_cache__ != null) {
                        s0_shape_ = object.getShape();
                        s0_ = (s0_shape_ == (cached_cache__.oldShape)) & ((Object) key == (cached_cache__.cachedKey));
                        if (s0_) {
                            break;
                        }
                        count0_++;
                        cached_cache__ = cached_cache__.next;
                    }
                    // As in the other keyed nodes, a full list sends the node generic instead of
                    // replacing an old entry.
                    if (cached_cache__ == null && count0_ < (DynamicObject.SHAPE_CACHE_LIMIT)) {
                        cached_cache__ = (new RemoveKeyNodeGen.CachedData(old_cached_cache__));
                        s0_shape_ = object.getShape();
                        cached_cache__.oldShape = (s0_shape_);
                        cached_cache__.cachedKey = (key);
                        // The property is looked up once from the old shape, and everything else
                        // in the entry is derived from it.
                        cached_cache__.cachedProperty = (cached_cache__.oldShape.getProperty(cached_cache__.cachedKey));
                        // The resulting shape is computed from the old shape and the property, and
                        // reused by every matching call.
                        cached_cache__.newShape = (DynamicObject.RemoveKeyNode.removeProperty(cached_cache__.oldShape, cached_cache__.cachedProperty));
                        // Built from the old shape, the new shape and the property; the method's
                        // name allows for a null plan, which is stored as is.
                        cached_cache__.removePlan = (DynamicObject.RemoveKeyNode.makeRemovePlanOrNull(cached_cache__.oldShape, cached_cache__.newShape, cached_cache__.cachedProperty));
                        if (!CACHED_CACHE_UPDATER.compareAndSet(this, old_cached_cache__, cached_cache__)) {
                            // contention failure
                            continue;
                        }
                        state_0 = state_0 | 0b1 /* add-state_0 doCached(DynamicObject, Object, Shape, Shape, ...) */;
                        state_0_ = state_0;
                    }
                    if (cached_cache__ != null) {
                        int old_state_0 = state_0;
                        state_0 = state_0 | 0b1 /* add-state_0 doCached(DynamicObject, Object, Shape, Shape, ...) */;
                        if (old_state_0 != state_0) {
                            state_0_ = state_0;
                        }
                        return DynamicObject.RemoveKeyNode.doCached(object, key, s0_shape_, cached_cache__.oldShape, cached_cache__.cachedKey, cached_cache__.cachedProperty, cached_cache__.newShape,
                                        cached_cache__.removePlan);
                    }
                    break;
                }
            }
            // Generic from here on; the stored plans become unreachable from the node.
            cached_cache = null;
            state_0 = state_0 & 0xfffffffe /* remove-state_0 doCached(DynamicObject, Object, Shape, Shape, ...) */;
            state_0 = state_0 | 0b10 /* add-state_0 doGeneric(DynamicObject, Object) */;
            state_0_ = state_0;
            return DynamicObject.RemoveKeyNode.doGeneric(object, key);
        }

        @NeverDefault
        public static DynamicObject.RemoveKeyNode create() {
            return new RemoveKeyNodeGen();
        }

        @NeverDefault
        public static DynamicObject.RemoveKeyNode getUncached() {
            return UNCACHED;
        }

        /**
         * Entry for one removal transition; its fields are set before publication and then only
         * read.
         */
        @GeneratedBy(DynamicObject.RemoveKeyNode.class)
        @DenyReplace
        private static final class CachedData implements DSLSupport.SpecializationDataNode {
            @CompilerDirectives.CompilationFinal final RemoveKeyNodeGen.CachedData next;
            @CompilerDirectives.CompilationFinal Shape oldShape;
            @CompilerDirectives.CompilationFinal Object cachedKey;
            @CompilerDirectives.CompilationFinal Property cachedProperty;
            @CompilerDirectives.CompilationFinal Shape newShape;
            @CompilerDirectives.CompilationFinal DynamicObjectLibraryImpl.RemovePlan removePlan;

            CachedData(RemoveKeyNodeGen.CachedData next) {
                this.next = next;
            }
        }

        /**
         * Uncached removal: always generic.
         */
        @GeneratedBy(DynamicObject.RemoveKeyNode.class)
        @DenyReplace
        private static final class Uncached extends DynamicObject.RemoveKeyNode implements UnadoptableNode {

            @CompilerDirectives.TruffleBoundary
            @Override
            public boolean execute(DynamicObject object, Object key) {
                return DynamicObject.RemoveKeyNode.doGeneric(object, key);
            }
        }
    }

    /**
     * Returns the flags of the object's shape. Only one entry is kept, so the node goes generic as
     * soon as a second shape is seen.
     */
    @GeneratedBy(DynamicObject.GetShapeFlagsNode.class)
    static final class GetShapeFlagsNodeGen extends DynamicObject.GetShapeFlagsNode {

        static final InlineSupport.ReferenceField<GetShapeFlagsNodeGen.CachedData> CACHED_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "cached_cache",
                        GetShapeFlagsNodeGen.CachedData.class);

        private static final GetShapeFlagsNodeGen.Uncached UNCACHED = new GetShapeFlagsNodeGen.Uncached();

        /**
         * Bit 0 is the single-entry path and bit 1 the generic path.
         */
        @CompilerDirectives.CompilationFinal private int state_0_;
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private GetShapeFlagsNodeGen.CachedData cached_cache;

        private GetShapeFlagsNodeGen() {
        }

        @Override
        @HostCompilerDirectives.InliningRoot
        public int execute(DynamicObject object) {
            int state_0 = state_0_;
            if (state_0 != 0 /* is-active */) {
                if ((state_0 & 0b1) != 0 /* is-state_0 doCached(DynamicObject, Shape, ...) */) {
                    GetShapeFlagsNodeGen.CachedData cached_cache__ = this.cached_cache;
                    if (cached_cache__ != null) {
                        Shape s0_ = object.getShape();
                        if (s0_ == (cached_cache__.cachedShape)) {
                            // The cached shape is passed so doCached can take the flags from a
                            // value that compiled code treats as constant.
                            return DynamicObject.GetShapeFlagsNode.doCached(object, s0_, cached_cache__.cachedShape);
                        }
                    }
                }
                if ((state_0 & 0b10) != 0 /* is-state_0 doGeneric(DynamicObject) */) {
                    return DynamicObject.GetShapeFlagsNode.doGeneric(object);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(object);
        }

        /**
         * Slow path: fills the single slot if it is empty, or goes generic when the slot holds a
         * different shape.
         */
        private int executeAndSpecialize(DynamicObject object) {
            int state_0 = state_0_;
            if ((state_0 & 0b10) == 0 /* is-not-state_0 doGeneric(DynamicObject) */) {
                while (true) {
                    GetShapeFlagsNodeGen.CachedData cached_cache__ = null;
                    Shape s0_shape_ = null;
                    int count0_ = 0;
                    cached_cache__ = CACHED_CACHE_UPDATER.getVolatile(this);
                    GetShapeFlagsNodeGen.CachedData old_cached_cache__ = cached_cache__;
                    // A mismatch sets count0_ to 1 and forgets the entry, which blocks a new one
                    // below.
                    if (cached_cache__ != null) {
                        s0_shape_ = object.getShape();
                        if (s0_shape_ != (cached_cache__.cachedShape)) {
                            count0_++;
                            cached_cache__ = null;
                        }
                    }
                    // count0_ < 1 holds only while the slot was empty. Example: the first call has
                    // count 0 and fills the slot; a call with another shape has count 1 and goes
                    // generic.
                    if ((cached_cache__ == null) && (count0_ < (1))) {
                        // These entries have no next link, since the list is capped at one.
                        cached_cache__ = (new GetShapeFlagsNodeGen.CachedData());
                        s0_shape_ = object.getShape();
                        cached_cache__.cachedShape = (s0_shape_);
                        if (!CACHED_CACHE_UPDATER.compareAndSet(this, old_cached_cache__, cached_cache__)) {
                            // contention failure
                            continue;
                        }
                        state_0 = state_0 | 0b1 /* add-state_0 doCached(DynamicObject, Shape, ...) */;
                        state_0_ = state_0;
                    }
                    if (cached_cache__ != null) {
                        int old_state_0 = state_0;
                        state_0 = state_0 | 0b1 /* add-state_0 doCached(DynamicObject, Shape, ...) */;
                        if (old_state_0 != state_0) {
                            state_0_ = state_0;
                        }
                        return DynamicObject.GetShapeFlagsNode.doCached(object, s0_shape_, cached_cache__.cachedShape);
                    }
                    break;
                }
            }
            // After this, every call reads the flags through doGeneric; the single entry is
            // discarded.
            cached_cache = null;
            state_0 = state_0 & 0xfffffffe /* remove-state_0 doCached(DynamicObject, Shape, ...) */;
            state_0 = state_0 | 0b10 /* add-state_0 doGeneric(DynamicObject) */;
            state_0_ = state_0;
            return DynamicObject.GetShapeFlagsNode.doGeneric(object);
        }

        @NeverDefault
        public static DynamicObject.GetShapeFlagsNode create() {
            return new GetShapeFlagsNodeGen();
        }

        @NeverDefault
        public static DynamicObject.GetShapeFlagsNode getUncached() {
            return UNCACHED;
        }

        /**
         * Single-slot entry: just the shape whose flags are read.
         */
        @GeneratedBy(DynamicObject.GetShapeFlagsNode.class)
        @DenyReplace
        private static final class CachedData implements DSLSupport.SpecializationDataNode {
            @CompilerDirectives.CompilationFinal Shape cachedShape;

            CachedData() {
            }
        }

        /**
         * Uncached flags read, always generic.
         */
        @GeneratedBy(DynamicObject.GetShapeFlagsNode.class)
        @DenyReplace
        private static final class Uncached extends DynamicObject.GetShapeFlagsNode implements UnadoptableNode {

            @CompilerDirectives.TruffleBoundary
            @Override
            public int execute(DynamicObject object) {
                return DynamicObject.GetShapeFlagsNode.doGeneric(object);
            }
        }
    }

    /**
     * Sets shape flags under a mask. An entry records the shape the object moves to for one
     * starting shape. It matches only if the flags computed for the current call equal the flags
     * of that recorded new shape.
     */
    @GeneratedBy(DynamicObject.SetShapeFlagsNode.class)
    static final class SetShapeFlagsNodeGen extends DynamicObject.SetShapeFlagsNode {

        static final InlineSupport.ReferenceField<SetShapeFlagsNodeGen.CachedData> CACHED_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "cached_cache",
                        SetShapeFlagsNodeGen.CachedData.class);

        private static final SetShapeFlagsNodeGen.Uncached UNCACHED = new SetShapeFlagsNodeGen.Uncached();

        /**
         * Bit 0 enables the entry walk and bit 1 the generic path.
         */
        @CompilerDirectives.CompilationFinal private int state_0_;
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private SetShapeFlagsNodeGen.CachedData cached_cache;

        private SetShapeFlagsNodeGen() {
        }

        @Override
        @HostCompilerDirectives.InliningRoot
        @ExplodeLoop
        boolean execute(DynamicObject object, int flags, int mask) {
            int state_0 = state_0_;
            if (state_0 != 0 /* is-active */) {
                if ((state_0 & 0b1) != 0 /* is-state_0 doCached(DynamicObject, int, int, Shape, ...) */) {
                    SetShapeFlagsNodeGen.CachedData cached_cache__ = this.cached_cache;
                    while (cached_cache__ != null) {
                        Shape s0_ = object.getShape();
                        if (s0_ == (cached_cache__.cachedShape)) {
                            // The new flags are recomputed on every call from the cached shape,
                            // flags and mask, because the entry is keyed on its result, not on the
                            // raw arguments.
                            int newFlags__ = (DynamicObject.SetShapeFlagsNode.computeFlags(cached_cache__.cachedShape, flags, mask));
                            // A call with the same shape but a different flag request makes this
                            // false, so the walk continues to the next entry.
                            if (newFlags__ == cached_cache__.newShape.getFlags()) {
                                return DynamicObject.SetShapeFlagsNode.doCached(object, flags, mask, s0_, cached_cache__.cachedShape, newFlags__, cached_cache__.newShape);
                            }
                        }
                        cached_cache__ = cached_cache__.next;
                    }
                }
                // The current shape is read here and handed to doGeneric along with the requested
                // flags and mask.
                if ((state_0 & 0b10) != 0 /* is-state_0 doGeneric(DynamicObject, int, int, Shape) */) {
                    Shape currentShape = object.getShape();
                    return DynamicObject.SetShapeFlagsNode.doGeneric(object, flags, mask, currentShape);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(object, flags, mask);
        }

        /**
         * Slow path: finds or adds an entry for the current shape and requested result, or
         * switches to the generic path.
         */
        private boolean executeAndSpecialize(DynamicObject object, int flags, int mask) {
            int state_0 = state_0_;
            // Holds the flags computed by the guard for the matching entry, so doCached gets the
            // value that guard just checked.
            int newFlags__ = 0;
            Shape currentShape = null;
            if ((state_0 & 0b10) == 0 /* is-not-state_0 doGeneric(DynamicObject, int, int, Shape) */) {
                while (true) {
                    SetShapeFlagsNodeGen.CachedData cached_cache__ = null;
                    Shape s0_shape_ = null;
                    int count0_ = 0;
                    cached_cache__ = CACHED_CACHE_UPDATER.getVolatile(this);
                    SetShapeFlagsNodeGen.CachedData old_cached_cache__ = cached_cache__;
                    while (cached_cache__ != null) {
                        s0_shape_ = object.getShape();
                        // newFlags__ is assigned inside the guard and is computed only if the
                        // shape matched; when the loop breaks, it belongs to the matching entry.
                        if ((s0_shape_ == (cached_cache__.cachedShape)) && (newFlags__ = (DynamicObject.SetShapeFlagsNode.computeFlags(cached_cache__.cachedShape, flags, mask))) == cached_cache__.newShape.getFlags()) {
                            break;
                        }
                        count0_++;
                        cached_cache__ = cached_cache__.next;
                    }
                    if (cached_cache__ == null) {
                        s0_shape_ = object.getShape();
                        Shape cachedShape__ = (s0_shape_);
                        // The flags are computed from the current shape before the new shape is
                        // derived from them.
                        newFlags__ = (DynamicObject.SetShapeFlagsNode.computeFlags(cachedShape__, flags, mask));
                        // Asks the shape for its variant with these flags; the result is checked
                        // below before it is cached.
                        Shape newShape__ = (DynamicObject.SetShapeFlagsNode.shapeSetFlags(cachedShape__, newFlags__));
                        // If the resulting shape does not carry exactly the computed flags, or the
                        // list is full, no entry is made and the node goes generic after the loop.
                        if (newFlags__ == newShape__.getFlags() && count0_ < (DynamicObject.SHAPE_CACHE_LIMIT)) {
                            cached_cache__ = (new SetShapeFlagsNodeGen.CachedData(old_cached_cache__));
                            cached_cache__.cachedShape = (cachedShape__);
                            cached_cache__.newShape = (newShape__);
                            if (!CACHED_CACHE_UPDATER.compareAndSet(this, old_cached_cache__, cached_cache__)) {
                                // contention failure
                                continue;
                            }
                            state_0 = state_0 | 0b1 /* add-state_0 doCached(DynamicObject, int, int, Shape, ...) */;
                            state_0_ = state_0;
                        }
                    }
                    if (cached_cache__ != null) {
                        int old_state_0 = state_0;
                        state_0 = state_0 | 0b1 /* add-state_0 doCached(DynamicObject, int, int, Shape, ...) */;
                        if (old_state_0 != state_0) {
                            state_0_ = state_0;
                        }
                        return DynamicObject.SetShapeFlagsNode.doCached(object, flags, mask, s0_shape_, cached_cache__.cachedShape, newFlags__, cached_cache__.newShape);
                    }
                    break;
                }
            }
            // Read before the state change, this shape is what doGeneric starts from.
            currentShape = (object.getShape());
            cached_cache = null;
            // Drops bit 0, keeping any other bits, before setting generic.
            state_0 = state_0 & 0xfffffffe /* remove-state_0 doCached(DynamicObject, int, int, Shape, ...) */;
            state_0 = state_0 | 0b10 /* add-state_0 doGeneric(DynamicObject, int, int, Shape) */;
            state_0_ = state_0;
            return DynamicObject.SetShapeFlagsNode.doGeneric(object, flags, mask, currentShape);
        }

        @NeverDefault
        public static DynamicObject.SetShapeFlagsNode create() {
            return new SetShapeFlagsNodeGen();
        }

        @NeverDefault
        public static DynamicObject.SetShapeFlagsNode getUncached() {
            return UNCACHED;
        }

        /**
         * Entry mapping a starting shape to the shape carrying the new flags.
         */
        @GeneratedBy(DynamicObject.SetShapeFlagsNode.class)
        @DenyReplace
        private static final class CachedData implements DSLSupport.SpecializationDataNode {
            @CompilerDirectives.CompilationFinal final SetShapeFlagsNodeGen.CachedData next;
            @CompilerDirectives.CompilationFinal Shape cachedShape;
            @CompilerDirectives.CompilationFinal Shape newShape;

            CachedData(SetShapeFlagsNodeGen.CachedData next) {
                this.next = next;
            }
        }

        /**
         * Uncached form that reads the current shape itself and calls doGeneric.
         */
        @GeneratedBy(DynamicObject.SetShapeFlagsNode.class)
        @DenyReplace
        private static final class Uncached extends DynamicObject.SetShapeFlagsNode implements UnadoptableNode {

            @CompilerDirectives.TruffleBoundary
            @Override
            boolean execute(DynamicObject object, int flags, int mask) {
                return DynamicObject.SetShapeFlagsNode.doGeneric(object, flags, mask, object.getShape());
            }
        }
    }

    /**
     * Reports whether an object's shape is marked shared. It uses a single-slot cache like the
     * shape-flags reader.
     */
    @GeneratedBy(DynamicObject.IsSharedNode.class)
    static final class IsSharedNodeGen extends DynamicObject.IsSharedNode {

        static final InlineSupport.ReferenceField<IsSharedNodeGen.CachedData> CACHED_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "cached_cache",
                        IsSharedNodeGen.CachedData.class);

        private static final IsSharedNodeGen.Uncached UNCACHED = new IsSharedNodeGen.Uncached();

        @CompilerDirectives.CompilationFinal private int state_0_;
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private IsSharedNodeGen.CachedData cached_cache;

        private IsSharedNodeGen() {
        }

        @Override
        @HostCompilerDirectives.InliningRoot
        public boolean execute(DynamicObject object) {
            int state_0 = state_0_;
            if (state_0 != 0 /* is-active */) {
                // At most one entry, so one identity test decides between doCached and the generic
                // check below.
                if ((state_0 & 0b1) != 0 /* is-state_0 doCached(DynamicObject, Shape, ...) */) {
                    IsSharedNodeGen.CachedData cached_cache__ = this.cached_cache;
                    if (cached_cache__ != null) {
                        Shape s0_ = object.getShape();
                        if (s0_ == (cached_cache__.cachedShape)) {
                            // doCached gets the cached shape, so compiled code can fold the shared
                            // test against a constant shape.
                            return DynamicObject.IsSharedNode.doCached(object, s0_, cached_cache__.cachedShape);
                        }
                    }
                }
                if ((state_0 & 0b10) != 0 /* is-state_0 doGeneric(DynamicObject) */) {
                    return DynamicObject.IsSharedNode.doGeneric(object);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(object);
        }

        /**
         * Slow path with a single slot: an empty slot is filled, and a different shape moves the
         * node to doGeneric.
         */
        private boolean executeAndSpecialize(DynamicObject object) {
            int state_0 = state_0_;
            if ((state_0 & 0b10) == 0 /* is-not-state_0 doGeneric(DynamicObject) */) {
                while (true) {
                    IsSharedNodeGen.CachedData cached_cache__ = null;
                    Shape s0_shape_ = null;
                    int count0_ = 0;
                    cached_cache__ = CACHED_CACHE_UPDATER.getVolatile(this);
                    IsSharedNodeGen.CachedData old_cached_cache__ = cached_cache__;
                    // A mismatch counts as one miss, which is already at the cap of 1 used below.
                    if (cached_cache__ != null) {
                        s0_shape_ = object.getShape();
                        if (s0_shape_ != (cached_cache__.cachedShape)) {
                            count0_++;
                            cached_cache__ = null;
                        }
                    }
                    // Only an empty slot is filled; a second distinct shape skips this and reaches
                    // the generic switch.
                    if ((cached_cache__ == null) && (count0_ < (1))) {
                        cached_cache__ = (new IsSharedNodeGen.CachedData());
                        s0_shape_ = object.getShape();
                        cached_cache__.cachedShape = (s0_shape_);
                        if (!CACHED_CACHE_UPDATER.compareAndSet(this, old_cached_cache__, cached_cache__)) {
                            // contention failure
                            continue;
                        }
                        state_0 = state_0 | 0b1 /* add-state_0 doCached(DynamicObject, Shape, ...) */;
                        state_0_ = state_0;
                    }
                    if (cached_cache__ != null) {
                        int old_state_0 = state_0;
                        state_0 = state_0 | 0b1 /* add-state_0 doCached(DynamicObject, Shape, ...) */;
                        if (old_state_0 != state_0) {
                            state_0_ = state_0;
                        }
                        return DynamicObject.IsSharedNode.doCached(object, s0_shape_, cached_cache__.cachedShape);
                    }
                    break;
                }
            }
            // Generic for good; the slot is cleared and bit 0 dropped.
            cached_cache = null;
            state_0 = state_0 & 0xfffffffe /* remove-state_0 doCached(DynamicObject, Shape, ...) */;
            state_0 = state_0 | 0b10 /* add-state_0 doGeneric(DynamicObject) */;
            state_0_ = state_0;
            return DynamicObject.IsSharedNode.doGeneric(object);
        }

        @NeverDefault
        public static DynamicObject.IsSharedNode create() {
            return new IsSharedNodeGen();
        }

        @NeverDefault
        public static DynamicObject.IsSharedNode getUncached() {
            return UNCACHED;
        }

        /**
         * Single-slot entry with no next link.
         */
        @GeneratedBy(DynamicObject.IsSharedNode.class)
        @DenyReplace
        private static final class CachedData implements DSLSupport.SpecializationDataNode {
            @CompilerDirectives.CompilationFinal Shape cachedShape;

            CachedData() {
            }
        }

        /**
         * Uncached form, always generic.
         */
        @GeneratedBy(DynamicObject.IsSharedNode.class)
        @DenyReplace
        private static final class Uncached extends DynamicObject.IsSharedNode implements UnadoptableNode {

            @CompilerDirectives.TruffleBoundary
            @Override
            public boolean execute(DynamicObject object) {
                return DynamicObject.IsSharedNode.doGeneric(object);
            }
        }
    }

    /**
     * Marks an object's shape as shared. For each starting shape, an entry records the result of
     * makeSharedShape, computed once.
     */
    @GeneratedBy(DynamicObject.MarkSharedNode.class)
    static final class MarkSharedNodeGen extends DynamicObject.MarkSharedNode {

        static final InlineSupport.ReferenceField<MarkSharedNodeGen.CachedData> CACHED_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "cached_cache",
                        MarkSharedNodeGen.CachedData.class);

        private static final MarkSharedNodeGen.Uncached UNCACHED = new MarkSharedNodeGen.Uncached();

        @CompilerDirectives.CompilationFinal private int state_0_;
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private MarkSharedNodeGen.CachedData cached_cache;

        private MarkSharedNodeGen() {
        }

        @Override
        @HostCompilerDirectives.InliningRoot
        @ExplodeLoop
        public boolean execute(DynamicObject object) {
            int state_0 = state_0_;
            if (state_0 != 0 /* is-active */) {
                if ((state_0 & 0b1) != 0 /* is-state_0 doCached(DynamicObject, Shape, ...) */) {
                    MarkSharedNodeGen.CachedData cached_cache__ = this.cached_cache;
                    while (cached_cache__ != null) {
                        Shape s0_ = object.getShape();
                        // Only the starting shape is compared; the shared shape to switch to is
                        // already in the entry.
                        if (s0_ == (cached_cache__.cachedShape)) {
                            return DynamicObject.MarkSharedNode.doCached(object, s0_, cached_cache__.cachedShape, cached_cache__.newShape);
                        }
                        cached_cache__ = cached_cache__.next;
                    }
                }
                // Reads the current shape here and passes it to doGeneric, which works from it.
                if ((state_0 & 0b10) != 0 /* is-state_0 doGeneric(DynamicObject, Shape) */) {
                    Shape currentShape = object.getShape();
                    return DynamicObject.MarkSharedNode.doGeneric(object, currentShape);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(object);
        }

        /**
         * Slow path: builds an entry with the shared shape for the current shape, or goes generic
         * once the list is full.
         */
        private boolean executeAndSpecialize(DynamicObject object) {
            int state_0 = state_0_;
            Shape currentShape = null;
            if ((state_0 & 0b10) == 0 /* is-not-state_0 doGeneric(DynamicObject, Shape) */) {
                while (true) {
                    MarkSharedNodeGen.CachedData cached_cache__ = null;
                    Shape s0_shape_ = null;
                    int count0_ = 0;
                    cached_cache__ = CACHED_CACHE_UPDATER.getVolatile(this);
                    MarkSharedNodeGen.CachedData old_cached_cache__ = cached_cache__;
                    while (cached_cache__ != null) {
                        s0_shape_ = object.getShape();
                        if ((s0_shape_ == (cached_cache__.cachedShape))) {
                            break;
                        }
                        count0_++;
                        cached_cache__ = cached_cache__.next;
                    }
                    // The limit is checked before makeSharedShape runs, so a full list does not
                    // compute a shape that would never be cached.
                    if (cached_cache__ == null && count0_ < (DynamicObject.SHAPE_CACHE_LIMIT)) {
                        cached_cache__ = (new MarkSharedNodeGen.CachedData(old_cached_cache__));
                        s0_shape_ = object.getShape();
                        Shape cachedShape__ = (s0_shape_);
                        cached_cache__.cachedShape = (cachedShape__);
                        // The shared shape is derived from the cached shape, so every object
                        // arriving with that shape gets the same result.
                        cached_cache__.newShape = (cached_cache__.cachedShape.makeSharedShape());
                        if (!CACHED_CACHE_UPDATER.compareAndSet(this, old_cached_cache__, cached_cache__)) {
                            // contention failure
                            continue;
                        }
                        state_0 = state_0 | 0b1 /* add-state_0 doCached(DynamicObject, Shape, ...) */;
                        state_0_ = state_0;
                    }
                    if (cached_cache__ != null) {
                        int old_state_0 = state_0;
                        state_0 = state_0 | 0b1 /* add-state_0 doCached(DynamicObject, Shape, ...) */;
                        if (old_state_0 != state_0) {
                            state_0_ = state_0;
                        }
                        return DynamicObject.MarkSharedNode.doCached(object, s0_shape_, cached_cache__.cachedShape, cached_cache__.newShape);
                    }
                    break;
                }
            }
            // The shape is read here so doGeneric gets the object's current shape, as in the fast
            // path.
            currentShape = (object.getShape());
            cached_cache = null;
            state_0 = state_0 & 0xfffffffe /* remove-state_0 doCached(DynamicObject, Shape, ...) */;
            state_0 = state_0 | 0b10 /* add-state_0 doGeneric(DynamicObject, Shape) */;
            state_0_ = state_0;
            return DynamicObject.MarkSharedNode.doGeneric(object, currentShape);
        }

        @NeverDefault
        public static DynamicObject.MarkSharedNode create() {
            return new MarkSharedNodeGen();
        }

        @NeverDefault
        public static DynamicObject.MarkSharedNode getUncached() {
            return UNCACHED;
        }

        /**
         * Entry mapping a starting shape to its shared counterpart.
         */
        @GeneratedBy(DynamicObject.MarkSharedNode.class)
        @DenyReplace
        private static final class CachedData implements DSLSupport.SpecializationDataNode {
            @CompilerDirectives.CompilationFinal final MarkSharedNodeGen.CachedData next;
            @CompilerDirectives.CompilationFinal Shape cachedShape;
            @CompilerDirectives.CompilationFinal Shape newShape;

            CachedData(MarkSharedNodeGen.CachedData next) {
                this.next = next;
            }
        }

        /**
         * Uncached form: doGeneric with the object's current shape.
         */
        @GeneratedBy(DynamicObject.MarkSharedNode.class)
        @DenyReplace
        private static final class Uncached extends DynamicObject.MarkSharedNode implements UnadoptableNode {

            @CompilerDirectives.TruffleBoundary
            @Override
            public boolean execute(DynamicObject object) {
                return DynamicObject.MarkSharedNode.doGeneric(object, object.getShape());
            }
        }
    }

    /**
     * Returns the dynamic type stored in an object's shape, with a single-slot shape cache.
     */
    @GeneratedBy(DynamicObject.GetDynamicTypeNode.class)
    static final class GetDynamicTypeNodeGen extends DynamicObject.GetDynamicTypeNode {

        static final InlineSupport.ReferenceField<GetDynamicTypeNodeGen.CachedData> CACHED_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "cached_cache",
                        GetDynamicTypeNodeGen.CachedData.class);

        private static final GetDynamicTypeNodeGen.Uncached UNCACHED = new GetDynamicTypeNodeGen.Uncached();

        @CompilerDirectives.CompilationFinal private int state_0_;
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private GetDynamicTypeNodeGen.CachedData cached_cache;

        private GetDynamicTypeNodeGen() {
        }

        @Override
        @HostCompilerDirectives.InliningRoot
        public Object execute(DynamicObject object) {
            int state_0 = state_0_;
            if (state_0 != 0 /* is-active */) {
                if ((state_0 & 0b1) != 0 /* is-state_0 doCached(DynamicObject, Shape, ...) */) {
                    GetDynamicTypeNodeGen.CachedData cached_cache__ = this.cached_cache;
                    if (cached_cache__ != null) {
                        Shape s0_ = object.getShape();
                        // A hit lets doCached read the type from a shape that compiled code treats
                        // as constant.
                        if (s0_ == (cached_cache__.cachedShape)) {
                            return DynamicObject.GetDynamicTypeNode.doCached(object, s0_, cached_cache__.cachedShape);
                        }
                    }
                }
                if ((state_0 & 0b10) != 0 /* is-state_0 doGeneric(DynamicObject) */) {
                    return DynamicObject.GetDynamicTypeNode.doGeneric(object);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(object);
        }

        /**
         * Slow path: fills the one slot or, when a second shape appears, switches to doGeneric.
         */
        private Object executeAndSpecialize(DynamicObject object) {
            int state_0 = state_0_;
            if ((state_0 & 0b10) == 0 /* is-not-state_0 doGeneric(DynamicObject) */) {
                while (true) {
                    GetDynamicTypeNodeGen.CachedData cached_cache__ = null;
                    Shape s0_shape_ = null;
                    int count0_ = 0;
                    cached_cache__ = CACHED_CACHE_UPDATER.getVolatile(this);
                    GetDynamicTypeNodeGen.CachedData old_cached_cache__ = cached_cache__;
                    // A different shape in the slot counts as a miss and is not reused.
                    if (cached_cache__ != null) {
                        s0_shape_ = object.getShape();
                        if (s0_shape_ != (cached_cache__.cachedShape)) {
                            count0_++;
                            cached_cache__ = null;
                        }
                    }
                    // With a cap of 1 only an empty slot is filled; otherwise the node moves on to
                    // the generic path.
                    if ((cached_cache__ == null) && (count0_ < (1))) {
                        cached_cache__ = (new GetDynamicTypeNodeGen.CachedData());
                        s0_shape_ = object.getShape();
                        cached_cache__.cachedShape = (s0_shape_);
                        if (!CACHED_CACHE_UPDATER.compareAndSet(this, old_cached_cache__, cached_cache__)) {
                            // contention failure
                            continue;
                        }
                        state_0 = state_0 | 0b1 /* add-state_0 doCached(DynamicObject, Shape, ...) */;
                        state_0_ = state_0;
                    }
                    if (cached_cache__ != null) {
                        int old_state_0 = state_0;
                        state_0 = state_0 | 0b1 /* add-state_0 doCached(DynamicObject, Shape, ...) */;
                        if (old_state_0 != state_0) {
                            state_0_ = state_0;
                        }
                        return DynamicObject.GetDynamicTypeNode.doCached(object, s0_shape_, cached_cache__.cachedShape);
                    }
                    break;
                }
            }
            // Generic for good; the slot's shape is dropped.
            cached_cache = null;
            state_0 = state_0 & 0xfffffffe /* remove-state_0 doCached(DynamicObject, Shape, ...) */;
            state_0 = state_0 | 0b10 /* add-state_0 doGeneric(DynamicObject) */;
            state_0_ = state_0;
            return DynamicObject.GetDynamicTypeNode.doGeneric(object);
        }

        @NeverDefault
        public static DynamicObject.GetDynamicTypeNode create() {
            return new GetDynamicTypeNodeGen();
        }

        @NeverDefault
        public static DynamicObject.GetDynamicTypeNode getUncached() {
            return UNCACHED;
        }

        /**
         * Single-slot entry keeping one shape.
         */
        @GeneratedBy(DynamicObject.GetDynamicTypeNode.class)
        @DenyReplace
        private static final class CachedData implements DSLSupport.SpecializationDataNode {
            @CompilerDirectives.CompilationFinal Shape cachedShape;

            CachedData() {
            }
        }

        /**
         * Uncached form, always generic.
         */
        @GeneratedBy(DynamicObject.GetDynamicTypeNode.class)
        @DenyReplace
        private static final class Uncached extends DynamicObject.GetDynamicTypeNode implements UnadoptableNode {

            @CompilerDirectives.TruffleBoundary
            @Override
            public Object execute(DynamicObject object) {
                return DynamicObject.GetDynamicTypeNode.doGeneric(object);
            }
        }
    }

    /**
     * Sets an object's dynamic type. Entries are keyed on the starting shape and the type object
     * by identity, and each holds the shape produced by setDynamicType.
     */
    @GeneratedBy(DynamicObject.SetDynamicTypeNode.class)
    static final class SetDynamicTypeNodeGen extends DynamicObject.SetDynamicTypeNode {

        static final InlineSupport.ReferenceField<SetDynamicTypeNodeGen.CachedData> CACHED_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "cached_cache",
                        SetDynamicTypeNodeGen.CachedData.class);

        private static final SetDynamicTypeNodeGen.Uncached UNCACHED = new SetDynamicTypeNodeGen.Uncached();

        @CompilerDirectives.CompilationFinal private int state_0_;
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private SetDynamicTypeNodeGen.CachedData cached_cache;

        private SetDynamicTypeNodeGen() {
        }

        @Override
        @HostCompilerDirectives.InliningRoot
        @ExplodeLoop
        public boolean execute(DynamicObject object, Object objectType) {
            int state_0 = state_0_;
            if (state_0 != 0 /* is-active */) {
                if ((state_0 & 0b1) != 0 /* is-state_0 doCached(DynamicObject, Object, Shape, ...) */) {
                    SetDynamicTypeNodeGen.CachedData cached_cache__ = this.cached_cache;
                    while (cached_cache__ != null) {
                        Shape s0_ = object.getShape();
                        // Both the shape and the type must be the cached objects; the type is
                        // compared by reference, just like keys in the other nodes.
                        if ((s0_ == (cached_cache__.cachedShape)) & (objectType == (cached_cache__.newObjectType))) {
                            // doCached gets the precomputed new shape for this shape and type
                            // pair.
                            return DynamicObject.SetDynamicTypeNode.doCached(object, objectType, s0_, cached_cache__.cachedShape, cached_cache__.newObjectType, cached_cache__.newShape);
                        }
                        cached_cache__ = cached_cache__.next;
                    }
                }
                // The generic path takes the shape read here together with the requested type.
                if ((state_0 & 0b10) != 0 /* is-state_0 doGeneric(DynamicObject, Object, Shape) */) {
                    Shape currentShape = object.getShape();
                    return DynamicObject.SetDynamicTypeNode.doGeneric(object, objectType, currentShape);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(object, objectType);
        }

        /**
         * Slow path: finds or builds the entry for this shape and type, or switches to generic at
         * the limit.
         */
        private boolean executeAndSpecialize(DynamicObject object, Object objectType) {
            int state_0 = state_0_;
            Shape currentShape = null;
            if ((state_0 & 0b10) == 0 /* is-not-state_0 doGeneric(DynamicObject, Object, Shape) */) {
                while (true) {
                    SetDynamicTypeNodeGen.CachedData cached_cache__ = null;
                    boolean s0_;
                    Shape s0_shape_ = null;
                    int count0_ = 0;
                    cached_cache__ = CACHED_CACHE_UPDATER.getVolatile(this);
                    SetDynamicTypeNodeGen.CachedData old_cached_cache__ = cached_cache__;
                    while (cached_cache__ != null) {
                        s0_shape_ = object.getShape();
                        s0_ = ((s0_shape_ == (cached_cache__.cachedShape)) & (objectType == (cached_cache__.newObjectType)));
                        if (s0_) {
                            break;
                        }
                        count0_++;
                        cached_cache__ = cached_cache__.next;
                    }
                    // Limit check before any shape is computed for the new entry.
                    if (cached_cache__ == null && count0_ < (DynamicObject.SHAPE_CACHE_LIMIT)) {
                        cached_cache__ = (new SetDynamicTypeNodeGen.CachedData(old_cached_cache__));
                        s0_shape_ = object.getShape();
                        cached_cache__.cachedShape = (s0_shape_);
                        cached_cache__.newObjectType = (objectType);
                        // The target shape is computed once per shape and type pair and reused by
                        // every matching call.
                        cached_cache__.newShape = (cached_cache__.cachedShape.setDynamicType(cached_cache__.newObjectType));
                        if (!CACHED_CACHE_UPDATER.compareAndSet(this, old_cached_cache__, cached_cache__)) {
                            // contention failure
                            continue;
                        }
                        state_0 = state_0 | 0b1 /* add-state_0 doCached(DynamicObject, Object, Shape, ...) */;
                        state_0_ = state_0;
                    }
                    if (cached_cache__ != null) {
                        int old_state_0 = state_0;
                        state_0 = state_0 | 0b1 /* add-state_0 doCached(DynamicObject, Object, Shape, ...) */;
                        if (old_state_0 != state_0) {
                            state_0_ = state_0;
                        }
                        return DynamicObject.SetDynamicTypeNode.doCached(object, objectType, s0_shape_, cached_cache__.cachedShape, cached_cache__.newObjectType, cached_cache__.newShape);
                    }
                    break;
                }
            }
            // The current shape is read here for the generic call.
            currentShape = (object.getShape());
            cached_cache = null;
            state_0 = state_0 & 0xfffffffe /* remove-state_0 doCached(DynamicObject, Object, Shape, ...) */;
            state_0 = state_0 | 0b10 /* add-state_0 doGeneric(DynamicObject, Object, Shape) */;
            state_0_ = state_0;
            return DynamicObject.SetDynamicTypeNode.doGeneric(object, objectType, currentShape);
        }

        @NeverDefault
        public static DynamicObject.SetDynamicTypeNode create() {
            return new SetDynamicTypeNodeGen();
        }

        @NeverDefault
        public static DynamicObject.SetDynamicTypeNode getUncached() {
            return UNCACHED;
        }

        /**
         * Entry linking a starting shape and a type object to the resulting shape.
         */
        @GeneratedBy(DynamicObject.SetDynamicTypeNode.class)
        @DenyReplace
        private static final class CachedData implements DSLSupport.SpecializationDataNode {
            @CompilerDirectives.CompilationFinal final SetDynamicTypeNodeGen.CachedData next;
            @CompilerDirectives.CompilationFinal Shape cachedShape;
            @CompilerDirectives.CompilationFinal Object newObjectType;
            @CompilerDirectives.CompilationFinal Shape newShape;

            CachedData(SetDynamicTypeNodeGen.CachedData next) {
                this.next = next;
            }
        }

        /**
         * Uncached form: the generic path on the object's current shape.
         */
        @GeneratedBy(DynamicObject.SetDynamicTypeNode.class)
        @DenyReplace
        private static final class Uncached extends DynamicObject.SetDynamicTypeNode implements UnadoptableNode {

            @CompilerDirectives.TruffleBoundary
            @Override
            public boolean execute(DynamicObject object, Object objectType) {
                return DynamicObject.SetDynamicTypeNode.doGeneric(object, objectType, object.getShape());
            }
        }
    }

    /**
     * Returns a property's flags, or the default when the key is absent. Entries cache the
     * property found for a shape and key. The generic path uses a condition profile whose bits are
     * stored in this node's own state field.
     */
    @GeneratedBy(DynamicObject.GetPropertyFlagsNode.class)
    static final class GetPropertyFlagsNodeGen extends DynamicObject.GetPropertyFlagsNode {

        private static final InlineSupport.StateField STATE_0_GetPropertyFlagsNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * subUpdater(2, 2) gives the profile 2 bits starting at bit 2, so its bits sit beside bits
         * 0 and 1 without overlapping them.
         */
        private static final InlinedConditionProfile INLINED_GENERIC_IS_PROPERTY_NON_NULL_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class,
                        STATE_0_GetPropertyFlagsNode_UPDATER.subUpdater(2, 2)));
        static final InlineSupport.ReferenceField<GetPropertyFlagsNodeGen.CachedData> CACHED_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "cached_cache",
                        GetPropertyFlagsNodeGen.CachedData.class);

        private static final GetPropertyFlagsNodeGen.Uncached UNCACHED = new GetPropertyFlagsNodeGen.Uncached();

        /**
         * Bits 0 and 1 are the cached and generic specializations, and bits 2 and 3 belong to the
         * inlined profile.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private GetPropertyFlagsNodeGen.CachedData cached_cache;

        private GetPropertyFlagsNodeGen() {
        }

        @Override
        @HostCompilerDirectives.InliningRoot
        @ExplodeLoop
        public int execute(DynamicObject object, Object key, int defaultValue) {
            int state_0 = state_0_;
            // Tests only the low two bits, because the profile bits alone do not mean any
            // specialization is active.
            if ((state_0 & 0b11) != 0 /* is-active doCached(DynamicObject, Object, int, Shape, ...) || doGeneric(DynamicObject, Object, int, InlinedConditionProfile) */) {
                if ((state_0 & 0b1) != 0 /* is-state_0 doCached(DynamicObject, Object, int, Shape, ...) */) {
                    GetPropertyFlagsNodeGen.CachedData cached_cache__ = this.cached_cache;
                    while (cached_cache__ != null) {
                        Shape s0_ = object.getShape();
                        if ((s0_ == (cached_cache__.cachedShape)) & ((Object) key == (cached_cache__.cachedKey))) {
                            // The property stored in the entry is passed along with the default,
                            // which doCached can use when no property was found.
                            return DynamicObject.GetPropertyFlagsNode.doCached(object, key, defaultValue, s0_, cached_cache__.cachedShape, cached_cache__.cachedKey, cached_cache__.cachedProperty);
                        }
                        cached_cache__ = cached_cache__.next;
                    }
                }
                if ((state_0 & 0b10) != 0 /* is-state_0 doGeneric(DynamicObject, Object, int, InlinedConditionProfile) */) {
                    // The profile is passed as a static constant and reads its counts from this
                    // node's state.
                    return doGeneric(object, key, defaultValue, INLINED_GENERIC_IS_PROPERTY_NON_NULL_);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(object, key, defaultValue);
        }

        /**
         * Slow path: finds or builds the (shape, key) entry with its property, or switches to the
         * profiled generic path.
         */
        private int executeAndSpecialize(DynamicObject object, Object key, int defaultValue) {
            int state_0 = state_0_;
            if ((state_0 & 0b10) == 0 /* is-not-state_0 doGeneric(DynamicObject, Object, int, InlinedConditionProfile) */) {
                while (true) {
                    GetPropertyFlagsNodeGen.CachedData cached_cache__ = null;
                    boolean s0_;
                    Shape s0_shape_ = null;
                    int count0_ = 0;
                    cached_cache__ = CACHED_CACHE_UPDATER.getVolatile(this);
                    GetPropertyFlagsNodeGen.CachedData old_cached_cache__ = cached_cache__;
                    while (cached_cache__ != null) {
                        s0_shape_ = object.getShape();
                        s0_ = ((s0_shape_ == (cached_cache__.cachedShape)) & ((Object) key == (cached_cache__.cachedKey)));
                        if (s0_) {
                            break;
                        }
                        count0_++;
                        cached_cache__ = cached_cache__.next;
                    }
                    if (cached_cache__ == null && count0_ < (DynamicObject.SHAPE_CACHE_LIMIT)) {
                        cached_cache__ = (new GetPropertyFlagsNodeGen.CachedData(old_cached_cache__));
                        s0_shape_ = object.getShape();
                        cached_cache__.cachedShape = (s0_shape_);
                        cached_cache__.cachedKey = (key);
                        // The property is looked up once in the cached shape and then served to
                        // every matching call.
                        cached_cache__.cachedProperty = (cached_cache__.cachedShape.getProperty(cached_cache__.cachedKey));
                        if (!CACHED_CACHE_UPDATER.compareAndSet(this, old_cached_cache__, cached_cache__)) {
                            // contention failure
                            continue;
                        }
                        state_0 = state_0 | 0b1 /* add-state_0 doCached(DynamicObject, Object, int, Shape, ...) */;
                        state_0_ = state_0;
                    }
                    if (cached_cache__ != null) {
                        int old_state_0 = state_0;
                        state_0 = state_0 | 0b1 /* add-state_0 doCached(DynamicObject, Object, int, Shape, ...) */;
                        if (old_state_0 != state_0) {
                            state_0_ = state_0;
                        }
                        return DynamicObject.GetPropertyFlagsNode.doCached(object, key, defaultValue, s0_shape_, cached_cache__.cachedShape, cached_cache__.cachedKey, cached_cache__.cachedProperty);
                    }
                    break;
                }
            }
            // Only the cache is dropped; the profile bits in state_0_ are left as they are.
            cached_cache = null;
            state_0 = state_0 & 0xfffffffe /* remove-state_0 doCached(DynamicObject, Object, int, Shape, ...) */;
            // Setting bit 1 keeps the profile bits, since only bit 0 was masked off on the line
            // before.
            state_0 = state_0 | 0b10 /* add-state_0 doGeneric(DynamicObject, Object, int, InlinedConditionProfile) */;
            state_0_ = state_0;
            return doGeneric(object, key, defaultValue, INLINED_GENERIC_IS_PROPERTY_NON_NULL_);
        }

        @NeverDefault
        public static DynamicObject.GetPropertyFlagsNode create() {
            return new GetPropertyFlagsNodeGen();
        }

        @NeverDefault
        public static DynamicObject.GetPropertyFlagsNode getUncached() {
            return UNCACHED;
        }

        /**
         * Entry tying a shape and key to the property found for them.
         */
        @GeneratedBy(DynamicObject.GetPropertyFlagsNode.class)
        @DenyReplace
        private static final class CachedData implements DSLSupport.SpecializationDataNode {
            @CompilerDirectives.CompilationFinal final GetPropertyFlagsNodeGen.CachedData next;
            @CompilerDirectives.CompilationFinal Shape cachedShape;
            @CompilerDirectives.CompilationFinal Object cachedKey;
            @CompilerDirectives.CompilationFinal Property cachedProperty;

            CachedData(GetPropertyFlagsNodeGen.CachedData next) {
                this.next = next;
            }
        }

        /**
         * Uncached form: the generic path with the uncached condition profile.
         */
        @GeneratedBy(DynamicObject.GetPropertyFlagsNode.class)
        @DenyReplace
        private static final class Uncached extends DynamicObject.GetPropertyFlagsNode implements UnadoptableNode {

            @CompilerDirectives.TruffleBoundary
            @Override
            public int execute(DynamicObject object, Object key, int defaultValue) {
                // The uncached profile is passed because this shared node has no state field to
                // hold profile bits.
                return doGeneric(object, key, defaultValue, InlinedConditionProfile.getUncached());
            }
        }
    }

    /**
     * Changes the flags of one property. An entry records the property and the resulting shape for
     * a starting shape, a key and the computed flags. A hit needs the flags computed for this call
     * to equal the stored ones.
     */
    @GeneratedBy(DynamicObject.SetPropertyFlagsNode.class)
    static final class SetPropertyFlagsNodeGen extends DynamicObject.SetPropertyFlagsNode {

        static final InlineSupport.ReferenceField<SetPropertyFlagsNodeGen.CachedData> CACHED_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "cached_cache",
                        SetPropertyFlagsNodeGen.CachedData.class);

        private static final SetPropertyFlagsNodeGen.Uncached UNCACHED = new SetPropertyFlagsNodeGen.Uncached();

        /**
         * Bit 0 enables entry matching and bit 1 the generic path.
         */
        @CompilerDirectives.CompilationFinal private int state_0_;
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private SetPropertyFlagsNodeGen.CachedData cached_cache;

        private SetPropertyFlagsNodeGen() {
        }

        @Override
        @HostCompilerDirectives.InliningRoot
        @ExplodeLoop
        boolean execute(DynamicObject object, Object key, int flags,
                        int mask) {
            int state_0 = state_0_;
            if (state_0 != 0 /* is-active */) {
                if ((state_0 & 0b1) != 0 /* is-state_0 doCached(DynamicObject, Object, int, int, Shape, ...) */) {
                    SetPropertyFlagsNodeGen.CachedData cached_cache__ = this.cached_cache;
                    while (cached_cache__ != null) {
                        Shape s0_ = object.getShape();
                        if ((s0_ == (cached_cache__.oldShape)) & ((Object) key == (cached_cache__.cachedKey))) {
                            // Computed only after the shape and key match, from the cached
                            // property and this call's flags and mask.
                            int propertyFlags__ = (DynamicObject.SetPropertyFlagsNode.computeFlags(cached_cache__.cachedProperty, flags, mask));
                            // The same shape and key with another flag request fails here and
                            // moves on to the next entry.
                            if (propertyFlags__ == cached_cache__.cachedPropertyFlags) {
                                // doCached gets both the freshly computed flags and the stored
                                // ones, which are equal here, plus the shape to switch to.
                                return DynamicObject.SetPropertyFlagsNode.doCached(object, key, flags, mask, s0_, cached_cache__.oldShape, cached_cache__.cachedKey, cached_cache__.cachedProperty,
                                                propertyFlags__, cached_cache__.cachedPropertyFlags, cached_cache__.newShape);
                            }
                        }
                        cached_cache__ = cached_cache__.next;
                    }
                }
                if ((state_0 & 0b10) != 0 /* is-state_0 doGeneric(DynamicObject, Object, int, int) */) {
                    return DynamicObject.SetPropertyFlagsNode.doGeneric(object, key, flags, mask);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(object, key, flags, mask);
        }

        /**
         * Slow path: finds or builds an entry for this shape, key and computed flags, or switches
         * to generic.
         */
        private boolean executeAndSpecialize(DynamicObject object, Object key, int flags,
                        int mask) {
            int state_0 = state_0_;
            // Holds the flags computed by the last guard that evaluated them, so the value handed
            // to doCached belongs to the matching entry.
            int propertyFlags__ = 0;
            if ((state_0 & 0b10) == 0 /* is-not-state_0 doGeneric(DynamicObject, Object, int, int) */) {
                while (true) {
                    SetPropertyFlagsNodeGen.CachedData cached_cache__ = null;
                    Shape s0_shape_ = null;
                    int count0_ = 0;
                    cached_cache__ = CACHED_CACHE_UPDATER.getVolatile(this);
                    SetPropertyFlagsNodeGen.CachedData old_cached_cache__ = cached_cache__;
                    while (cached_cache__ != null) {
                        s0_shape_ = object.getShape();
                        // The & evaluates both identity tests; the && then computes the flags only
                        // if both passed, assigning them to propertyFlags__.
                        if ((s0_shape_ == (cached_cache__.oldShape)) & ((Object) key == (cached_cache__.cachedKey)) &&
                                        ((propertyFlags__ = (DynamicObject.SetPropertyFlagsNode.computeFlags(cached_cache__.cachedProperty, flags, mask))) == cached_cache__.cachedPropertyFlags)) {
                            break;
                        }
                        count0_++;
                        cached_cache__ = cached_cache__.next;
                    }
                    if (cached_cache__ == null && count0_ < (DynamicObject.SHAPE_CACHE_LIMIT)) {
                        cached_cache__ = (new SetPropertyFlagsNodeGen.CachedData(old_cached_cache__));
                        s0_shape_ = object.getShape();
                        cached_cache__.oldShape = (s0_shape_);
                        cached_cache__.cachedKey = (key);
                        // The property comes from the starting shape and is the one whose flags
                        // are recomputed on later hits.
                        cached_cache__.cachedProperty = (cached_cache__.oldShape.getProperty(cached_cache__.cachedKey));
                        // Computed from the property and the request, then stored as the value
                        // later calls must match.
                        propertyFlags__ = (DynamicObject.SetPropertyFlagsNode.computeFlags(cached_cache__.cachedProperty, flags, mask));
                        cached_cache__.cachedPropertyFlags = (propertyFlags__);
                        // The resulting shape is built once from the old shape, the property and
                        // the stored flags.
                        cached_cache__.newShape = (DynamicObject.SetPropertyFlagsNode.setPropertyFlags(cached_cache__.oldShape, cached_cache__.cachedProperty, cached_cache__.cachedPropertyFlags));
                        if (!CACHED_CACHE_UPDATER.compareAndSet(this, old_cached_cache__, cached_cache__)) {
                            // contention failure
                            continue;
                        }
                        state_0 = state_0 | 0b1 /* add-state_0 doCached(DynamicObject, Object, int, int, Shape, ...) */;
                        state_0_ = state_0;
                    }
                    if (cached_cache__ != null) {
                        int old_state_0 = state_0;
                        state_0 = state_0 | 0b1 /* add-state_0 doCached(DynamicObject, Object, int, int, Shape, ...) */;
                        if (old_state_0 != state_0) {
                            state_0_ = state_0;
                        }
                        return DynamicObject.SetPropertyFlagsNode.doCached(object, key, flags, mask, s0_shape_, cached_cache__.oldShape, cached_cache__.cachedKey, cached_cache__.cachedProperty,
                                        propertyFlags__, cached_cache__.cachedPropertyFlags, cached_cache__.newShape);
                    }
                    break;
                }
            }
            // Generic from here on; the list and its precomputed shapes are dropped.
            cached_cache = null;
            state_0 = state_0 & 0xfffffffe /* remove-state_0 doCached(DynamicObject, Object, int, int, Shape, ...) */;
            state_0 = state_0 | 0b10 /* add-state_0 doGeneric(DynamicObject, Object, int, int) */;
            state_0_ = state_0;
            return DynamicObject.SetPropertyFlagsNode.doGeneric(object, key, flags, mask);
        }

        @NeverDefault
        public static DynamicObject.SetPropertyFlagsNode create() {
            return new SetPropertyFlagsNodeGen();
        }

        @NeverDefault
        public static DynamicObject.SetPropertyFlagsNode getUncached() {
            return UNCACHED;
        }

        /**
         * Entry for one flag change: the starting shape, key, property, target flags and resulting
         * shape.
         */
        @GeneratedBy(DynamicObject.SetPropertyFlagsNode.class)
        @DenyReplace
        private static final class CachedData implements DSLSupport.SpecializationDataNode {
            @CompilerDirectives.CompilationFinal final SetPropertyFlagsNodeGen.CachedData next;
            @CompilerDirectives.CompilationFinal Shape oldShape;
            @CompilerDirectives.CompilationFinal Object cachedKey;
            @CompilerDirectives.CompilationFinal Property cachedProperty;
            @CompilerDirectives.CompilationFinal int cachedPropertyFlags;
            @CompilerDirectives.CompilationFinal Shape newShape;

            CachedData(SetPropertyFlagsNodeGen.CachedData next) {
                this.next = next;
            }
        }

        /**
         * Uncached form, always generic.
         */
        @GeneratedBy(DynamicObject.SetPropertyFlagsNode.class)
        @DenyReplace
        private static final class Uncached extends DynamicObject.SetPropertyFlagsNode implements UnadoptableNode {

            @CompilerDirectives.TruffleBoundary
            @Override
            boolean execute(DynamicObject object, Object key, int flags, int mask) {
                return DynamicObject.SetPropertyFlagsNode.doGeneric(object, key, flags, mask);
            }
        }
    }

    /**
     * Brings an object's shape up to date. A valid shape is handled by a cached or generic valid
     * path, and an invalid shape by doInvalid. The cached path also rechecks that its shape is
     * still valid, so a shape that becomes invalid stops matching.
     */
    @GeneratedBy(DynamicObject.UpdateShapeNode.class)
    static final class UpdateShapeNodeGen extends DynamicObject.UpdateShapeNode {

        /**
         * Field handle on cachedValid_cache for the volatile read and compare-and-set.
         */
        static final InlineSupport.ReferenceField<UpdateShapeNodeGen.CachedValidData> CACHED_VALID_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(),
                        "cachedValid_cache", UpdateShapeNodeGen.CachedValidData.class);

        private static final UpdateShapeNodeGen.Uncached UNCACHED = new UpdateShapeNodeGen.Uncached();

        /**
         * Bit 0 is the cached-valid path, bit 1 the generic-valid path, and bit 2 the
         * invalid-shape path.
         */
        @CompilerDirectives.CompilationFinal private int state_0_;
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private UpdateShapeNodeGen.CachedValidData cachedValid_cache;

        private UpdateShapeNodeGen() {
        }

        /**
         * Tells when the invalid path applies on the fast path. It returns false only when the
         * generic-valid path is off and the shape is valid, because such a call must be
         * specialized instead. Example: state 0b101 and a valid uncached shape give false; an
         * invalid shape gives true.
         */
        private boolean fallbackGuard(int state_0, DynamicObject object) {
            if ((state_0 & 0b10) == 0 /* is-not-state_0 doGenericValid(DynamicObject, Shape) */ && (object.getShape()).isValid()) {
                return false;
            }
            return true;
        }

        @Override
        @HostCompilerDirectives.InliningRoot
        @ExplodeLoop
        public boolean execute(DynamicObject object) {
            int state_0 = state_0_;
            if (state_0 != 0 /* is-active */) {
                if ((state_0 & 0b1) != 0 /* is-state_0 doCachedValid(DynamicObject, Shape, ...) */) {
                    UpdateShapeNodeGen.CachedValidData cachedValid_cache__ = this.cachedValid_cache;
                    while (cachedValid_cache__ != null) {
                        Shape s0_ = object.getShape();
                        // The validity of the cached shape is checked on every hit, so an entry
                        // whose shape has since become invalid just stops matching.
                        if ((s0_ == (cachedValid_cache__.cachedShape)) && (cachedValid_cache__.cachedShape.isValid())) {
                            return DynamicObject.UpdateShapeNode.doCachedValid(object, s0_, cachedValid_cache__.cachedShape);
                        }
                        cachedValid_cache__ = cachedValid_cache__.next;
                    }
                }
                // Applies only to a valid current shape; an invalid one goes on to the doInvalid
                // test below.
                if ((state_0 & 0b10) != 0 /* is-state_0 doGenericValid(DynamicObject, Shape) */) {
                    Shape currentShape = object.getShape();
                    if ((currentShape.isValid())) {
                        return DynamicObject.UpdateShapeNode.doGenericValid(object, currentShape);
                    }
                }
                // With the generic-valid bit set, fallbackGuard always returns true; by this point
                // the shape has already failed the validity test above.
                if ((state_0 & 0b100) != 0 /* is-state_0 doInvalid(DynamicObject) */ && fallbackGuard(state_0, object)) {
                    return DynamicObject.UpdateShapeNode.doInvalid(object);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(object);
        }

        /**
         * Slow path: caches a valid shape, or switches valid shapes to the generic path at the
         * limit; invalid shapes always end at doInvalid.
         */
        private boolean executeAndSpecialize(DynamicObject object) {
            int state_0 = state_0_;
            if ((state_0 & 0b10) == 0 /* is-not-state_0 doGenericValid(DynamicObject, Shape) */) {
                while (true) {
                    UpdateShapeNodeGen.CachedValidData cachedValid_cache__ = null;
                    boolean s0_;
                    Shape s0_shape_ = null;
                    int count0_ = 0;
                    cachedValid_cache__ = CACHED_VALID_CACHE_UPDATER.getVolatile(this);
                    UpdateShapeNodeGen.CachedValidData old_cachedValid_cache__ = cachedValid_cache__;
                    while (cachedValid_cache__ != null) {
                        s0_shape_ = object.getShape();
                        // An entry whose shape is no longer valid counts as a miss here, just as
                        // on the fast path.
                        s0_ = (s0_shape_ == (cachedValid_cache__.cachedShape)) && (cachedValid_cache__.cachedShape.isValid());
                        if (s0_) {
                            break;
                        }
                        count0_++;
                        cachedValid_cache__ = cachedValid_cache__.next;
                    }
                    if (cachedValid_cache__ == null) {
                        s0_shape_ = object.getShape();
                        Shape cachedShape__ = (s0_shape_);
                        // Only a valid shape gets an entry; an invalid one leaves the slot empty
                        // and goes to doInvalid after the loop.
                        s0_ = (cachedShape__.isValid());
                        if (s0_ && count0_ < (DynamicObject.SHAPE_CACHE_LIMIT)) {
                            cachedValid_cache__ = (new UpdateShapeNodeGen.CachedValidData(old_cachedValid_cache__));
                            cachedValid_cache__.cachedShape = (cachedShape__);
                            if (!CACHED_VALID_CACHE_UPDATER.compareAndSet(this, old_cachedValid_cache__, cachedValid_cache__)) {
                                // contention failure
                                continue;
                            }
                            state_0 = state_0 | 0b1 /* add-state_0 doCachedValid(DynamicObject, Shape, ...) */;
                            state_0_ = state_0;
                        }
                    }
                    if (cachedValid_cache__ != null) {
                        int old_state_0 = state_0;
                        state_0 = state_0 | 0b1 /* add-state_0 doCachedValid(DynamicObject, Shape, ...) */;
                        if (old_state_0 != state_0) {
                            state_0_ = state_0;
                        }
                        return DynamicObject.UpdateShapeNode.doCachedValid(object, s0_shape_, cachedValid_cache__.cachedShape);
                    }
                    break;
                }
            }
            // The shape is read again after the loop to pick between the generic-valid and invalid
            // paths.
            Shape currentShape = (object.getShape());
            if ((currentShape.isValid())) {
                // Going generic for valid shapes drops the cache; bit 2, if set, stays.
                cachedValid_cache = null;
                state_0 = state_0 & 0xfffffffe /* remove-state_0 doCachedValid(DynamicObject, Shape, ...) */;
                state_0 = state_0 | 0b10 /* add-state_0 doGenericValid(DynamicObject, Shape) */;
                state_0_ = state_0;
                return DynamicObject.UpdateShapeNode.doGenericValid(object, currentShape);
            }
            // Bit 2 is added without touching the cache or the other bits, so valid shapes keep
            // using their path.
            state_0 = state_0 | 0b100 /* add-state_0 doInvalid(DynamicObject) */;
            state_0_ = state_0;
            return DynamicObject.UpdateShapeNode.doInvalid(object);
        }

        @NeverDefault
        public static DynamicObject.UpdateShapeNode create() {
            return new UpdateShapeNodeGen();
        }

        @NeverDefault
        public static DynamicObject.UpdateShapeNode getUncached() {
            return UNCACHED;
        }

        /**
         * Entry holding one shape that was valid when cached.
         */
        @GeneratedBy(DynamicObject.UpdateShapeNode.class)
        @DenyReplace
        private static final class CachedValidData implements DSLSupport.SpecializationDataNode {
            @CompilerDirectives.CompilationFinal final UpdateShapeNodeGen.CachedValidData next;
            @CompilerDirectives.CompilationFinal Shape cachedShape;

            CachedValidData(UpdateShapeNodeGen.CachedValidData next) {
                this.next = next;
            }
        }

        @GeneratedBy(DynamicObject.UpdateShapeNode.class)
        @DenyReplace
        private static final class Uncached extends DynamicObject.UpdateShapeNode implements UnadoptableNode {

            /**
             * Uncached form: it chooses between the generic-valid and invalid paths by testing the
             * current shape on every call.
             */
            @CompilerDirectives.TruffleBoundary
            @Override
            public boolean execute(DynamicObject object) {
                if (object.getShape().isValid()) {
                    return DynamicObject.UpdateShapeNode.doGenericValid(object, object.getShape());
                }
                return DynamicObject.UpdateShapeNode.doInvalid(object);
            }
        }
    }

    /**
     * Resets an object to another given shape. Entries are keyed on the current shape and the
     * target shape by identity. An entry is made only when verifyResetShape returns that same
     * target shape.
     */
    @GeneratedBy(DynamicObject.ResetShapeNode.class)
    static final class ResetShapeNodeGen extends DynamicObject.ResetShapeNode {

        static final InlineSupport.ReferenceField<ResetShapeNodeGen.CachedData> CACHED_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "cached_cache",
                        ResetShapeNodeGen.CachedData.class);

        private static final ResetShapeNodeGen.Uncached UNCACHED = new ResetShapeNodeGen.Uncached();

        @CompilerDirectives.CompilationFinal private int state_0_;
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private ResetShapeNodeGen.CachedData cached_cache;

        private ResetShapeNodeGen() {
        }

        @Override
        @HostCompilerDirectives.InliningRoot
        @ExplodeLoop
        public boolean execute(DynamicObject object, Shape otherShape) {
            int state_0 = state_0_;
            if (state_0 != 0 /* is-active */) {
                if ((state_0 & 0b1) != 0 /* is-state_0 doCached(DynamicObject, Shape, Shape, Shape, ...) */) {
                    ResetShapeNodeGen.CachedData cached_cache__ = this.cached_cache;
                    while (cached_cache__ != null) {
                        Shape s0_ = object.getShape();
                        // Both the object's shape and the target shape must be the cached ones;
                        // the & evaluates both comparisons.
                        if ((s0_ == (cached_cache__.cachedShape)) & (otherShape == (cached_cache__.cachedOtherShape))) {
                            return DynamicObject.ResetShapeNode.doCached(object, otherShape, s0_, cached_cache__.cachedShape, cached_cache__.cachedOtherShape);
                        }
                        cached_cache__ = cached_cache__.next;
                    }
                }
                // The generic path receives the object's current shape together with the target
                // shape.
                if ((state_0 & 0b10) != 0 /* is-state_0 doGeneric(DynamicObject, Shape, Shape) */) {
                    Shape currentShape = object.getShape();
                    return DynamicObject.ResetShapeNode.doGeneric(object, otherShape, currentShape);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(object, otherShape);
        }

        /**
         * Slow path: caches an accepted shape pair or switches to the generic reset.
         */
        private boolean executeAndSpecialize(DynamicObject object, Shape otherShape) {
            int state_0 = state_0_;
            Shape currentShape = null;
            if ((state_0 & 0b10) == 0 /* is-not-state_0 doGeneric(DynamicObject, Shape, Shape) */) {
                while (true) {
                    ResetShapeNodeGen.CachedData cached_cache__ = null;
                    boolean s0_;
                    Shape s0_shape_ = null;
                    int count0_ = 0;
                    cached_cache__ = CACHED_CACHE_UPDATER.getVolatile(this);
                    ResetShapeNodeGen.CachedData old_cached_cache__ = cached_cache__;
                    while (cached_cache__ != null) {
                        s0_shape_ = object.getShape();
                        s0_ = ((s0_shape_ == (cached_cache__.cachedShape)) & (otherShape == (cached_cache__.cachedOtherShape)));
                        if (s0_) {
                            break;
                        }
                        count0_++;
                        cached_cache__ = cached_cache__.next;
                    }
                    if (cached_cache__ == null) {
                        s0_shape_ = object.getShape();
                        Shape cachedShape__ = (s0_shape_);
                        // The pair is checked once and the result stored. An entry is created only
                        // if the returned shape is the very one passed in.
                        Shape cachedOtherShape__ = (DynamicObject.ResetShapeNode.verifyResetShape(cachedShape__, otherShape));
                        // A different result, or a full list, leaves no entry, so the node goes
                        // generic after the loop.
                        if (otherShape == cachedOtherShape__ && count0_ < (DynamicObject.SHAPE_CACHE_LIMIT)) {
                            cached_cache__ = (new ResetShapeNodeGen.CachedData(old_cached_cache__));
                            cached_cache__.cachedShape = (cachedShape__);
                            cached_cache__.cachedOtherShape = (cachedOtherShape__);
                            if (!CACHED_CACHE_UPDATER.compareAndSet(this, old_cached_cache__, cached_cache__)) {
                                // contention failure
                                continue;
                            }
                            state_0 = state_0 | 0b1 /* add-state_0 doCached(DynamicObject, Shape, Shape, Shape, ...) */;
                            state_0_ = state_0;
                        }
                    }
                    if (cached_cache__ != null) {
                        int old_state_0 = state_0;
                        state_0 = state_0 | 0b1 /* add-state_0 doCached(DynamicObject, Shape, Shape, Shape, ...) */;
                        if (old_state_0 != state_0) {
                            state_0_ = state_0;
                        }
                        return DynamicObject.ResetShapeNode.doCached(object, otherShape, s0_shape_, cached_cache__.cachedShape, cached_cache__.cachedOtherShape);
                    }
                    break;
                }
            }
            // The current shape is read here for the generic path, after the cached path failed.
            currentShape = (object.getShape());
            cached_cache = null;
            state_0 = state_0 & 0xfffffffe /* remove-state_0 doCached(DynamicObject, Shape, Shape, Shape, ...) */;
            state_0 = state_0 | 0b10 /* add-state_0 doGeneric(DynamicObject, Shape, Shape) */;
            state_0_ = state_0;
            return DynamicObject.ResetShapeNode.doGeneric(object, otherShape, currentShape);
        }

        @NeverDefault
        public static DynamicObject.ResetShapeNode create() {
            return new ResetShapeNodeGen();
        }

        @NeverDefault
        public static DynamicObject.ResetShapeNode getUncached() {
            return UNCACHED;
        }

        /**
         * Entry holding a current shape and the target shape accepted for it.
         */
        @GeneratedBy(DynamicObject.ResetShapeNode.class)
        @DenyReplace
        private static final class CachedData implements DSLSupport.SpecializationDataNode {
            @CompilerDirectives.CompilationFinal final ResetShapeNodeGen.CachedData next;
            @CompilerDirectives.CompilationFinal Shape cachedShape;
            @CompilerDirectives.CompilationFinal Shape cachedOtherShape;

            CachedData(ResetShapeNodeGen.CachedData next) {
                this.next = next;
            }
        }

        /**
         * Uncached form: the generic reset on the current shape.
         */
        @GeneratedBy(DynamicObject.ResetShapeNode.class)
        @DenyReplace
        private static final class Uncached extends DynamicObject.ResetShapeNode implements UnadoptableNode {

            @CompilerDirectives.TruffleBoundary
            @Override
            public boolean execute(DynamicObject object, Shape otherShape) {
                return DynamicObject.ResetShapeNode.doGeneric(object, otherShape, object.getShape());
            }
        }
    }

    /**
     * Looks up the Property for a key. Entries keep the result for a shape and key pair, so a hit
     * does no lookup at all.
     */
    @GeneratedBy(DynamicObject.GetPropertyNode.class)
    static final class GetPropertyNodeGen extends DynamicObject.GetPropertyNode {

        static final InlineSupport.ReferenceField<GetPropertyNodeGen.CachedData> CACHED_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "cached_cache",
                        GetPropertyNodeGen.CachedData.class);

        private static final GetPropertyNodeGen.Uncached UNCACHED = new GetPropertyNodeGen.Uncached();

        @CompilerDirectives.CompilationFinal private int state_0_;
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private GetPropertyNodeGen.CachedData cached_cache;

        private GetPropertyNodeGen() {
        }

        @Override
        @HostCompilerDirectives.InliningRoot
        @ExplodeLoop
        public Property execute(DynamicObject object, Object key) {
            int state_0 = state_0_;
            if (state_0 != 0 /* is-active */) {
                if ((state_0 & 0b1) != 0 /* is-state_0 doCached(DynamicObject, Object, Shape, ...) */) {
                    GetPropertyNodeGen.CachedData cached_cache__ = this.cached_cache;
                    while (cached_cache__ != null) {
                        Shape s0_ = object.getShape();
                        // Shape and key are both compared by reference, so each distinct key
                        // object needs its own entry.
                        if ((s0_ == (cached_cache__.cachedShape)) & ((Object) key == (cached_cache__.cachedKey))) {
                            // Returns the property stored in the entry, as doCached decides from
                            // it.
                            return DynamicObject.GetPropertyNode.doCached(object, key, s0_, cached_cache__.cachedShape, cached_cache__.cachedKey, cached_cache__.cachedProperty);
                        }
                        cached_cache__ = cached_cache__.next;
                    }
                }
                if ((state_0 & 0b10) != 0 /* is-state_0 doGeneric(DynamicObject, Object) */) {
                    return DynamicObject.GetPropertyNode.doGeneric(object, key);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(object, key);
        }

        /**
         * Slow path: finds or builds the (shape, key) entry with its property, or switches to
         * generic at the limit.
         */
        private Property executeAndSpecialize(DynamicObject object, Object key) {
            int state_0 = state_0_;
            if ((state_0 & 0b10) == 0 /* is-not-state_0 doGeneric(DynamicObject, Object) */) {
                while (true) {
                    GetPropertyNodeGen.CachedData cached_cache__ = null;
                    boolean s0_;
                    Shape s0_shape_ = null;
                    int count0_ = 0;
                    cached_cache__ = CACHED_CACHE_UPDATER.getVolatile(this);
                    GetPropertyNodeGen.CachedData old_cached_cache__ = cached_cache__;
                    while (cached_cache__ != null) {
                        s0_shape_ = object.getShape();
                        s0_ = ((s0_shape_ == (cached_cache__.cachedShape)) & ((Object) key == (cached_cache__.cachedKey)));
                        if (s0_) {
                            break;
                        }
                        count0_++;
                        cached_cache__ = cached_cache__.next;
                    }
                    // The limit is checked before the lookup, so a full list never builds an
                    // entry.
                    if (cached_cache__ == null && count0_ < (DynamicObject.SHAPE_CACHE_LIMIT)) {
                        cached_cache__ = (new GetPropertyNodeGen.CachedData(old_cached_cache__));
                        s0_shape_ = object.getShape();
                        cached_cache__.cachedShape = (s0_shape_);
                        cached_cache__.cachedKey = (key);
                        // The lookup happens once, on the cached shape, and its result is shared
                        // by every object with that shape.
                        cached_cache__.cachedProperty = (cached_cache__.cachedShape.getProperty(cached_cache__.cachedKey));
                        if (!CACHED_CACHE_UPDATER.compareAndSet(this, old_cached_cache__, cached_cache__)) {
                            // contention failure
                            continue;
                        }
                        state_0 = state_0 | 0b1 /* add-state_0 doCached(DynamicObject, Object, Shape, ...) */;
                        state_0_ = state_0;
                    }
                    if (cached_cache__ != null) {
                        int old_state_0 = state_0;
                        state_0 = state_0 | 0b1 /* add-state_0 doCached(DynamicObject, Object, Shape, ...) */;
                        if (old_state_0 != state_0) {
                            state_0_ = state_0;
                        }
                        return DynamicObject.GetPropertyNode.doCached(object, key, s0_shape_, cached_cache__.cachedShape, cached_cache__.cachedKey, cached_cache__.cachedProperty);
                    }
                    break;
                }
            }
            // From here on, every call is a generic lookup.
            cached_cache = null;
            state_0 = state_0 & 0xfffffffe /* remove-state_0 doCached(DynamicObject, Object, Shape, ...) */;
            state_0 = state_0 | 0b10 /* add-state_0 doGeneric(DynamicObject, Object) */;
            state_0_ = state_0;
            return DynamicObject.GetPropertyNode.doGeneric(object, key);
        }

        @NeverDefault
        public static DynamicObject.GetPropertyNode create() {
            return new GetPropertyNodeGen();
        }

        @NeverDefault
        public static DynamicObject.GetPropertyNode getUncached() {
            return UNCACHED;
        }

        /**
         * Entry pairing a shape and key with the property found in that shape.
         */
        @GeneratedBy(DynamicObject.GetPropertyNode.class)
        @DenyReplace
        private static final class CachedData implements DSLSupport.SpecializationDataNode {
            @CompilerDirectives.CompilationFinal final GetPropertyNodeGen.CachedData next;
            @CompilerDirectives.CompilationFinal Shape cachedShape;
            @CompilerDirectives.CompilationFinal Object cachedKey;
            @CompilerDirectives.CompilationFinal Property cachedProperty;

            CachedData(GetPropertyNodeGen.CachedData next) {
                this.next = next;
            }
        }

        /**
         * Uncached form, always a generic lookup.
         */
        @GeneratedBy(DynamicObject.GetPropertyNode.class)
        @DenyReplace
        private static final class Uncached extends DynamicObject.GetPropertyNode implements UnadoptableNode {

            @CompilerDirectives.TruffleBoundary
            @Override
            public Property execute(DynamicObject object, Object key) {
                return DynamicObject.GetPropertyNode.doGeneric(object, key);
            }
        }
    }

    /**
     * Returns an object's keys as an array. Entries map a shape to the key array built from it, so
     * a hit returns the array held in the entry.
     */
    @GeneratedBy(DynamicObject.GetKeyArrayNode.class)
    static final class GetKeyArrayNodeGen extends DynamicObject.GetKeyArrayNode {

        static final InlineSupport.ReferenceField<GetKeyArrayNodeGen.CachedData> CACHED_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "cached_cache",
                        GetKeyArrayNodeGen.CachedData.class);

        private static final GetKeyArrayNodeGen.Uncached UNCACHED = new GetKeyArrayNodeGen.Uncached();

        @CompilerDirectives.CompilationFinal private int state_0_;
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private GetKeyArrayNodeGen.CachedData cached_cache;

        private GetKeyArrayNodeGen() {
        }

        @Override
        @HostCompilerDirectives.InliningRoot
        @ExplodeLoop
        public Object[] execute(DynamicObject object) {
            int state_0 = state_0_;
            if (state_0 != 0 /* is-active */) {
                if ((state_0 & 0b1) != 0 /* is-state_0 doCached(DynamicObject, Shape, Object[], ...) */) {
                    GetKeyArrayNodeGen.CachedData cached_cache__ = this.cached_cache;
                    while (cached_cache__ != null) {
                        // The shape is read for each comparison rather than once before the loop;
                        // the value is the same on every iteration.
                        if ((object.getShape() == (cached_cache__.cachedShape))) {
                            // doCached receives the array built when the entry was made; how that
                            // array reaches the caller is decided by doCached.
                            return DynamicObject.GetKeyArrayNode.doCached(object, cached_cache__.cachedShape, cached_cache__.cachedKeyArray);
                        }
                        cached_cache__ = cached_cache__.next;
                    }
                }
                if ((state_0 & 0b10) != 0 /* is-state_0 doGeneric(DynamicObject) */) {
                    // On the generic path the keys are collected from the object on every call.
                    return DynamicObject.GetKeyArrayNode.getKeyArray(object);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(object);
        }

        /**
         * Slow path: finds or builds the entry for the current shape, or switches to generic once
         * the list is full.
         */
        private Object[] executeAndSpecialize(DynamicObject object) {
            int state_0 = state_0_;
            if ((state_0 & 0b10) == 0 /* is-not-state_0 doGeneric(DynamicObject) */) {
                while (true) {
                    GetKeyArrayNodeGen.CachedData cached_cache__ = null;
                    boolean s0_;
                    Shape s0_shape_ = null;
                    int count0_ = 0;
                    cached_cache__ = CACHED_CACHE_UPDATER.getVolatile(this);
                    GetKeyArrayNodeGen.CachedData old_cached_cache__ = cached_cache__;
                    while (cached_cache__ != null) {
                        s0_ = (object.getShape() == (cached_cache__.cachedShape));
                        if (s0_) {
                            break;
                        }
                        count0_++;
                        cached_cache__ = cached_cache__.next;
                    }
                    // The shape guard compares the shape with itself here, so only the size limit
                    // decides whether an entry is made.
                    if (cached_cache__ == null) {
                        s0_shape_ = object.getShape();
                        Shape cachedShape__ = (s0_shape_);
                        s0_ = (object.getShape() == cachedShape__);
                        if (s0_ && count0_ < (DynamicObject.SHAPE_CACHE_LIMIT)) {
                            cached_cache__ = (new GetKeyArrayNodeGen.CachedData(old_cached_cache__));
                            // Fails with that message if the shape is null, before the entry is
                            // filled in or published.
                            Objects.requireNonNull(cachedShape__, "A specialization cache returned a default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns the default value.");
                            cached_cache__.cachedShape = (cachedShape__);
                            // The key array is built once from the cached shape and kept in the
                            // entry.
                            cached_cache__.cachedKeyArray = (DynamicObject.GetKeyArrayNode.getKeyArray(cached_cache__.cachedShape));
                            if (!CACHED_CACHE_UPDATER.compareAndSet(this, old_cached_cache__, cached_cache__)) {
                                // contention failure
                                continue;
                            }
                            state_0 = state_0 | 0b1 /* add-state_0 doCached(DynamicObject, Shape, Object[], ...) */;
                            state_0_ = state_0;
                        }
                    }
                    if (cached_cache__ != null) {
                        int old_state_0 = state_0;
                        state_0 = state_0 | 0b1 /* add-state_0 doCached(DynamicObject, Shape, Object[], ...) */;
                        if (old_state_0 != state_0) {
                            state_0_ = state_0;
                        }
                        return DynamicObject.GetKeyArrayNode.doCached(object, cached_cache__.cachedShape, cached_cache__.cachedKeyArray);
                    }
                    break;
                }
            }
            // Generic for good; the cached arrays become unreachable from the node.
            cached_cache = null;
            state_0 = state_0 & 0xfffffffe /* remove-state_0 doCached(DynamicObject, Shape, Object[], ...) */;
            state_0 = state_0 | 0b10 /* add-state_0 doGeneric(DynamicObject) */;
            state_0_ = state_0;
            return DynamicObject.GetKeyArrayNode.getKeyArray(object);
        }

        @NeverDefault
        public static DynamicObject.GetKeyArrayNode create() {
            return new GetKeyArrayNodeGen();
        }

        @NeverDefault
        public static DynamicObject.GetKeyArrayNode getUncached() {
            return UNCACHED;
        }

        /**
         * Entry pairing a shape with its key array.
         */
        @GeneratedBy(DynamicObject.GetKeyArrayNode.class)
        @DenyReplace
        private static final class CachedData implements DSLSupport.SpecializationDataNode {
            @CompilerDirectives.CompilationFinal final GetKeyArrayNodeGen.CachedData next;
            @CompilerDirectives.CompilationFinal Shape cachedShape;
            /**
             * dimensions = 1 lets compiled code also treat the array elements as constants, not
             * just the array reference.
             */
            @CompilerDirectives.CompilationFinal(dimensions = 1) Object[] cachedKeyArray;

            CachedData(GetKeyArrayNodeGen.CachedData next) {
                this.next = next;
            }
        }

        /**
         * Uncached form, building the key array on every call.
         */
        @GeneratedBy(DynamicObject.GetKeyArrayNode.class)
        @DenyReplace
        private static final class Uncached extends DynamicObject.GetKeyArrayNode implements UnadoptableNode {

            @CompilerDirectives.TruffleBoundary
            @Override
            public Object[] execute(DynamicObject object) {
                return DynamicObject.GetKeyArrayNode.getKeyArray(object);
            }
        }
    }

    /**
     * Returns an object's properties as an array. It works like the key-array node, but the array
     * comes from the shape's getPropertyArray.
     */
    @GeneratedBy(DynamicObject.GetPropertyArrayNode.class)
    static final class GetPropertyArrayNodeGen extends DynamicObject.GetPropertyArrayNode {

        static final InlineSupport.ReferenceField<GetPropertyArrayNodeGen.CachedData> CACHED_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "cached_cache",
                        GetPropertyArrayNodeGen.CachedData.class);

        private static final GetPropertyArrayNodeGen.Uncached UNCACHED = new GetPropertyArrayNodeGen.Uncached();

        @CompilerDirectives.CompilationFinal private int state_0_;
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private GetPropertyArrayNodeGen.CachedData cached_cache;

        private GetPropertyArrayNodeGen() {
        }

        @Override
        @HostCompilerDirectives.InliningRoot
        @ExplodeLoop
        public Property[] execute(DynamicObject object) {
            int state_0 = state_0_;
            if (state_0 != 0 /* is-active */) {
                if ((state_0 & 0b1) != 0 /* is-state_0 doCached(DynamicObject, Shape, Property[], ...) */) {
                    GetPropertyArrayNodeGen.CachedData cached_cache__ = this.cached_cache;
                    while (cached_cache__ != null) {
                        // A single identity test on the shape selects the entry.
                        if ((object.getShape() == (cached_cache__.cachedShape))) {
                            return DynamicObject.GetPropertyArrayNode.doCached(object, cached_cache__.cachedShape, cached_cache__.cachedPropertyArray);
                        }
                        cached_cache__ = cached_cache__.next;
                    }
                }
                if ((state_0 & 0b10) != 0 /* is-state_0 doGeneric(DynamicObject) */) {
                    return DynamicObject.GetPropertyArrayNode.getPropertyArray(object);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(object);
        }

        /**
         * Slow path: finds or builds the entry for the current shape, or switches to generic.
         */
        private Property[] executeAndSpecialize(DynamicObject object) {
            int state_0 = state_0_;
            if ((state_0 & 0b10) == 0 /* is-not-state_0 doGeneric(DynamicObject) */) {
                while (true) {
                    GetPropertyArrayNodeGen.CachedData cached_cache__ = null;
                    boolean s0_;
                    Shape s0_shape_ = null;
                    int count0_ = 0;
                    cached_cache__ = CACHED_CACHE_UPDATER.getVolatile(this);
                    GetPropertyArrayNodeGen.CachedData old_cached_cache__ = cached_cache__;
                    while (cached_cache__ != null) {
                        s0_ = (object.getShape() == (cached_cache__.cachedShape));
                        if (s0_) {
                            break;
                        }
                        count0_++;
                        cached_cache__ = cached_cache__.next;
                    }
                    if (cached_cache__ == null) {
                        s0_shape_ = object.getShape();
                        Shape cachedShape__ = (s0_shape_);
                        s0_ = (object.getShape() == cachedShape__);
                        if (s0_ && count0_ < (DynamicObject.SHAPE_CACHE_LIMIT)) {
                            cached_cache__ = (new GetPropertyArrayNodeGen.CachedData(old_cached_cache__));
                            // Null check on the shape before the entry is filled and published.
                            Objects.requireNonNull(cachedShape__, "A specialization cache returned a default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns the default value.");
                            cached_cache__.cachedShape = (cachedShape__);
                            // The property array is taken once from the cached shape and reused by
                            // every matching call.
                            cached_cache__.cachedPropertyArray = (cached_cache__.cachedShape.getPropertyArray());
                            if (!CACHED_CACHE_UPDATER.compareAndSet(this, old_cached_cache__, cached_cache__)) {
                                // contention failure
                                continue;
                            }
                            state_0 = state_0 | 0b1 /* add-state_0 doCached(DynamicObject, Shape, Property[], ...) */;
                            state_0_ = state_0;
                        }
                    }
                    if (cached_cache__ != null) {
                        int old_state_0 = state_0;
                        state_0 = state_0 | 0b1 /* add-state_0 doCached(DynamicObject, Shape, Property[], ...) */;
                        if (old_state_0 != state_0) {
                            state_0_ = state_0;
                        }
                        return DynamicObject.GetPropertyArrayNode.doCached(object, cached_cache__.cachedShape, cached_cache__.cachedPropertyArray);
                    }
                    break;
                }
            }
            // Generic for good, with the list dropped.
            cached_cache = null;
            state_0 = state_0 & 0xfffffffe /* remove-state_0 doCached(DynamicObject, Shape, Property[], ...) */;
            state_0 = state_0 | 0b10 /* add-state_0 doGeneric(DynamicObject) */;
            state_0_ = state_0;
            return DynamicObject.GetPropertyArrayNode.getPropertyArray(object);
        }

        @NeverDefault
        public static DynamicObject.GetPropertyArrayNode create() {
            return new GetPropertyArrayNodeGen();
        }

        @NeverDefault
        public static DynamicObject.GetPropertyArrayNode getUncached() {
            return UNCACHED;
        }

        @GeneratedBy(DynamicObject.GetPropertyArrayNode.class)
        @DenyReplace
        private static final class CachedData implements DSLSupport.SpecializationDataNode {
            @CompilerDirectives.CompilationFinal final GetPropertyArrayNodeGen.CachedData next;
            @CompilerDirectives.CompilationFinal Shape cachedShape;
            /**
             * Element-level compilation-final, so compiled code may treat both the array and its
             * properties as constants.
             */
            @CompilerDirectives.CompilationFinal(dimensions = 1) Property[] cachedPropertyArray;

            CachedData(GetPropertyArrayNodeGen.CachedData next) {
                this.next = next;
            }
        }

        /**
         * Uncached form, always generic.
         */
        @GeneratedBy(DynamicObject.GetPropertyArrayNode.class)
        @DenyReplace
        private static final class Uncached extends DynamicObject.GetPropertyArrayNode implements UnadoptableNode {

            @CompilerDirectives.TruffleBoundary
            @Override
            public Property[] execute(DynamicObject object) {
                return DynamicObject.GetPropertyArrayNode.getPropertyArray(object);
            }
        }
    }

    /**
     * Puts several key/value pairs with per-pair flags in one operation. Entries are keyed on
     * mode, key array, shape and a put plan prepared for them. Like the single put, each entry
     * keeps the old shape's validity assumption and is unlinked when that fails, and invalid
     * shapes go to doInvalid.
     */
    @GeneratedBy(DynamicObject.PutAllNode.class)
    static final class PutAllNodeGen extends DynamicObject.PutAllNode {

        static final InlineSupport.ReferenceField<PutAllNodeGen.CachedData> CACHED_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "cached_cache",
                        PutAllNodeGen.CachedData.class);

        private static final PutAllNodeGen.Uncached UNCACHED = new PutAllNodeGen.Uncached();

        /**
         * Bit 0 is the cached path, bit 1 the generic path, and bit 2 the invalid-shape path.
         */
        @CompilerDirectives.CompilationFinal private int state_0_;
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private PutAllNodeGen.CachedData cached_cache;

        private PutAllNodeGen() {
        }

        /**
         * Fast path for the bulk put. It returns nothing; each successful branch returns right
         * after its do-method.
         */
        @HostCompilerDirectives.InliningRoot
        @ExplodeLoop
        @Override
        void executeImpl(DynamicObject object, Object[] keys, Object[] values, int[] flags,
                        int mode) {
            int state_0 = state_0_;
            if (state_0 != 0 /* is-active */) {
                if ((state_0 & 0b1) != 0 /* is-state_0 doCached(DynamicObject, Object[], Object[], int[], int, Node, ..., PutAllPlan, ...) */) {
                    PutAllNodeGen.CachedData cached_cache__ = this.cached_cache;
                    while (cached_cache__ != null) {
                        // An entry with a failed assumption is removed first and the whole call is
                        // specialized again, without looking at the later entries.
                        if (!Assumption.isValidAssumption(cached_cache__.oldShapeValidAssumption)) {
                            // remove the invalidated cached entry
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            removeCached(cached_cache__);
                            executeAndSpecialize(object, keys, values, flags, mode);
                            return;
                        }
                        // The cheap mode test comes first; keysEqual then compares the cached key
                        // array with the one given.
                        if ((mode == (cached_cache__.cachedMode)) && (DynamicObject.PutAllNode.keysEqual(cached_cache__.cachedKeys, keys))) {
                            Shape s0_ = object.getShape();
                            // The shape is tested only after mode and keys match, which is the
                            // reverse of the single-key nodes.
                            if (s0_ == (cached_cache__.oldShape)) {
                                // The new properties are taken from the plan before the value
                                // check, which needs them.
                                Property[] newProperties__ = (cached_cache__.plan.newProperties());
                                // With assertions enabled, checks that the plan is still non-null;
                                // as an assert statement it is skipped entirely otherwise.
                                assert DSLSupport.assertIdempotence(cached_cache__.plan != null);
                                // Every value and flag must fit its planned property; if not, this
                                // entry is skipped and the walk moves on.
                                if ((DynamicObject.PutAllNode.canStoreAll(newProperties__, values, flags))) {
                                    // The node itself is passed as an argument to doCached.
                                    Node thisNode__ = this;
                                    Shape newShape__ = (cached_cache__.plan.newShape());
                                    // doCached gets the plan, the new shape and properties, and
                                    // the assumption, and performs all the stores.
                                    DynamicObject.PutAllNode.doCached(object, keys, values, flags, mode, thisNode__, cached_cache__.cachedKeys, cached_cache__.cachedMode, s0_, cached_cache__.oldShape,
                                                    ((s0_ == (cached_cache__.oldShape))), cached_cache__.oldProperties, cached_cache__.plan, newShape__, newProperties__,
                                                    cached_cache__.oldShapeValidAssumption);
                                    return;
                                }
                            }
                        }
                        cached_cache__ = cached_cache__.next;
                    }
                }
                // Invalid shapes use doInvalid only once bit 2 is set; otherwise they fall through
                // to the generic test or to specialization.
                if ((state_0 & 0b100) != 0 /* is-state_0 doInvalid(DynamicObject, Object[], Object[], int[], int) */ && (!(object.getShape()).isValid())) {
                    DynamicObject.PutAllNode.doInvalid(object, keys, values, flags, mode);
                    return;
                }
                if ((state_0 & 0b10) != 0 /* is-state_0 doGeneric(DynamicObject, Object[], Object[], int[], int) */) {
                    DynamicObject.PutAllNode.doGeneric(object, keys, values, flags, mode);
                    return;
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            executeAndSpecialize(object, keys, values, flags, mode);
        }

        /**
         * Slow path: matches or builds an entry for these keys, mode and shape, or handles invalid
         * shapes, or switches to generic. The values found in the scan are kept in the locals
         * declared below.
         */
        private void executeAndSpecialize(DynamicObject object, Object[] keys, Object[] values, int[] flags,
                        int mode) {
            int state_0 = state_0_;
            // These three locals are filled either by the matching entry in the scan or while
            // building a new one, and then passed to doCached.
            Property[] newProperties__ = null;
            Shape newShape__ = null;
            Node thisNode__ = null;
            if ((state_0 & 0b10) == 0 /* is-not-state_0 doGeneric(DynamicObject, Object[], Object[], int[], int) */) {
                while (true) {
                    PutAllNodeGen.CachedData cached_cache__ = null;
                    boolean s0_;
                    Shape s0_shape_ = null;
                    int count0_ = 0;
                    cached_cache__ = CACHED_CACHE_UPDATER.getVolatile(this);
                    PutAllNodeGen.CachedData old_cached_cache__ = cached_cache__;
                    // The scan uses continue on each failed test. Every failure counts one miss,
                    // so count0_ still ends as the number of entries that did not match.
                    while (cached_cache__ != null) {
                        // Mode and keys are tested before the shape, just as on the fast path.
                        if (!((mode == (cached_cache__.cachedMode)) && (DynamicObject.PutAllNode.keysEqual(cached_cache__.cachedKeys, keys)))) {
                            count0_++;
                            cached_cache__ = cached_cache__.next;
                            continue;
                        }
                        s0_shape_ = object.getShape();
                        s0_ = (s0_shape_ == (cached_cache__.oldShape));
                        if (!s0_) {
                            count0_++;
                            cached_cache__ = cached_cache__.next;
                            continue;
                        }
                        // Taken from the plan only for an entry whose mode, keys and shape already
                        // match.
                        newProperties__ = (cached_cache__.plan.newProperties());
                        assert DSLSupport.assertIdempotence(cached_cache__.plan != null);
                        // The value check and the assumption must both pass. Unlike the fast path,
                        // a stale entry is only skipped here, not unlinked.
                        if (!((DynamicObject.PutAllNode.canStoreAll(newProperties__, values, flags)) && Assumption.isValidAssumption(cached_cache__.oldShapeValidAssumption))) {
                            count0_++;
                            cached_cache__ = cached_cache__.next;
                            continue;
                        }
                        thisNode__ = this;
                        newShape__ = (cached_cache__.plan.newShape());
                        break;
                    }
                    // No entry matched, so a new plan is considered for these keys and this shape.
                    if (cached_cache__ == null) {
                        Object[] cachedKeys__ = (keys);
                        // Both arguments are the same array, so keysEqual is asked to compare the
                        // array with itself.
                        if (DynamicObject.PutAllNode.keysEqual(cachedKeys__, keys)) {
                            s0_shape_ = object.getShape();
                            Shape oldShape__ = (s0_shape_);
                            s0_ = (s0_shape_ == oldShape__);
                            if (s0_) {
                                // Existing properties for the keys are looked up once in the
                                // current shape; the method's name allows a null result.
                                Property[] oldProperties__ = (DynamicObject.PutAllNode.getPropertiesOrNull(oldShape__, cachedKeys__));
                                // The plan covers every key at once. A null plan means no entry,
                                // and the call goes on to the invalid or generic handling.
                                DynamicObject.PutAllNode.PutAllPlan plan__ = (DynamicObject.PutAllNode.preparePutAll(keys, values, mode, flags, oldShape__, oldProperties__));
                                // Only a non-null plan can be cached, since the fast path reads
                                // its new properties and new shape.
                                if (plan__ != null) {
                                    newProperties__ = (plan__.newProperties());
                                    // The values in this call must fit the plan's properties, or
                                    // no entry is made.
                                    if ((DynamicObject.PutAllNode.canStoreAll(newProperties__, values, flags))) {
                                        AbstractAssumption oldShapeValidAssumption = (oldShape__.getValidAbstractAssumption());
                                        s0_ = (Assumption.isValidAssumption(oldShapeValidAssumption));
                                        // The assumption must still be valid and the list below
                                        // its limit; otherwise the call ends up on the invalid or
                                        // generic path.
                                        if (s0_ && count0_ < (DynamicObject.SHAPE_CACHE_LIMIT)) {
                                            cached_cache__ = (new PutAllNodeGen.CachedData(old_cached_cache__));
                                            thisNode__ = (this);
                                            cached_cache__.cachedKeys = (cachedKeys__);
                                            cached_cache__.cachedMode = (mode);
                                            cached_cache__.oldShape = (oldShape__);
                                            cached_cache__.oldProperties = (oldProperties__);
                                            cached_cache__.plan = (plan__);
                                            newShape__ = (plan__.newShape());
                                            cached_cache__.oldShapeValidAssumption = (oldShapeValidAssumption);
                                            if (!CACHED_CACHE_UPDATER.compareAndSet(this, old_cached_cache__, cached_cache__)) {
                                                // contention failure
                                                continue;
                                            }
                                            state_0 = state_0 | 0b1 /* add-state_0 doCached(DynamicObject, Object[], Object[], int[], int, Node, ..., PutAllPlan, ...) */;
                                            state_0_ = state_0;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    if (cached_cache__ != null) {
                        int old_state_0 = state_0;
                        state_0 = state_0 | 0b1 /* add-state_0 doCached(DynamicObject, Object[], Object[], int[], int, Node, ..., PutAllPlan, ...) */;
                        if (old_state_0 != state_0) {
                            state_0_ = state_0;
                        }
                        DynamicObject.PutAllNode.doCached(object, keys, values, flags, mode, thisNode__, cached_cache__.cachedKeys, cached_cache__.cachedMode, s0_shape_, cached_cache__.oldShape,
                                        ((s0_shape_ == (cached_cache__.oldShape))), cached_cache__.oldProperties, cached_cache__.plan, newShape__, newProperties__,
                                        cached_cache__.oldShapeValidAssumption);
                        return;
                    }
                    break;
                }
            }
            // Unlike the single put, this test runs whether or not the generic bit is set, so any
            // invalid shape reaching this point goes to doInvalid.
            if (!(object.getShape()).isValid()) {
                state_0 = state_0 | 0b100 /* add-state_0 doInvalid(DynamicObject, Object[], Object[], int[], int) */;
                state_0_ = state_0;
                DynamicObject.PutAllNode.doInvalid(object, keys, values, flags, mode);
                return;
            }
            // The cache is dropped and bit 0 cleared; bit 2 keeps its value, so invalid shapes
            // still go to doInvalid.
            cached_cache = null;
            state_0 = state_0 & 0xfffffffe /* remove-state_0 doCached(DynamicObject, Object[], Object[], int[], int, Node, ..., PutAllPlan, ...) */;
            state_0 = state_0 | 0b10 /* add-state_0 doGeneric(DynamicObject, Object[], Object[], int[], int) */;
            state_0_ = state_0;
            DynamicObject.PutAllNode.doGeneric(object, keys, values, flags, mode);
        }

        /**
         * Same unlinking loop as in the put node: retry while the entry is present and the
         * compare-and-set fails; stop if the entry is already gone.
         */
        void removeCached(PutAllNodeGen.CachedData cachedData) {
            PutAllNodeGen.CachedData cur;
            PutAllNodeGen.CachedData original;
            PutAllNodeGen.CachedData update;
            do {
                cur = this.cached_cache;
                original = cur;
                update = null;
                while (cur != null) {
                    if (cur != cachedData) {
                        cur = cur.next;
                        continue;
                    }
                    if (cur == original) {
                        update = cur.next;
                    } else {
                        update = original.remove(cachedData);
                    }
                    break;
                }
            } while (cur != null && !CACHED_CACHE_UPDATER.compareAndSet(this, original, update));
        }

        /**
         * Returns a new bulk-put node with no entries.
         */
        @NeverDefault
        public static DynamicObject.PutAllNode create() {
            return new PutAllNodeGen();
        }

        /**
         * Returns the shared uncached bulk-put node.
         */
        @NeverDefault
        public static DynamicObject.PutAllNode getUncached() {
            return UNCACHED;
        }

        /**
         * Entry for one bulk-put plan. Its array fields are compilation-final down to their
         * elements, and it is replaced by copying rather than changed in place.
         */
        @GeneratedBy(DynamicObject.PutAllNode.class)
        @DenyReplace
        private static final class CachedData implements DSLSupport.SpecializationDataNode {
            @CompilerDirectives.CompilationFinal final PutAllNodeGen.CachedData next;
            /**
             * The key array given when the entry was made; later calls are matched against it with
             * keysEqual.
             */
            @CompilerDirectives.CompilationFinal(dimensions = 1) Object[] cachedKeys;
            @CompilerDirectives.CompilationFinal int cachedMode;
            @CompilerDirectives.CompilationFinal Shape oldShape;
            @CompilerDirectives.CompilationFinal(dimensions = 1) Property[] oldProperties;
            @CompilerDirectives.CompilationFinal DynamicObject.PutAllNode.PutAllPlan plan;
            @CompilerDirectives.CompilationFinal AbstractAssumption oldShapeValidAssumption;

            CachedData(PutAllNodeGen.CachedData next) {
                this.next = next;
            }

            /**
             * Returns a copy of this entry whose chain skips the given entry. Only entries in
             * front of the removed one are copied; the tail after it is shared.
             */
            CachedData remove(PutAllNodeGen.CachedData cachedData) {
                PutAllNodeGen.CachedData newNext = next;
                if (newNext != null) {
                    if (cachedData == newNext) {
                        newNext = newNext.next;
                    } else {
                        newNext = newNext.remove(cachedData);
                    }
                }
                // Every cached field is copied so the rebuilt entry matches exactly the same
                // calls.
                PutAllNodeGen.CachedData copy = new CachedData(newNext);
                copy.cachedKeys = cachedKeys;
                copy.cachedMode = cachedMode;
                copy.oldShape = oldShape;
                copy.oldProperties = oldProperties;
                copy.plan = plan;
                copy.oldShapeValidAssumption = oldShapeValidAssumption;
                return copy;
            }
        }

        /**
         * Uncached bulk put: every call goes to doGeneric behind a TruffleBoundary.
         */
        @GeneratedBy(DynamicObject.PutAllNode.class)
        @DenyReplace
        private static final class Uncached extends DynamicObject.PutAllNode implements UnadoptableNode {

            @CompilerDirectives.TruffleBoundary
            @Override
            void executeImpl(DynamicObject object, Object[] keys, Object[] values, int[] flags,
                            int mode) {
                DynamicObject.PutAllNode.doGeneric(object, keys, values, flags, mode);
            }
        }
    }
}
