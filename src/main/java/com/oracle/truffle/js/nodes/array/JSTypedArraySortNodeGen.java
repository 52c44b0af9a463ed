/*
 * Routes each call, with two typed-array objects, a length and an optional comparator, to doCached
 * or doUncached. The int state holds one bit per path: bit 0 means the cached list is in use, and
 * bit 1 means the uncached path has replaced it. execute only reads state and the cache list. On
 * any miss it drops to the interpreter and calls executeAndSpecialize, which adds a CachedData
 * entry or switches to the uncached path and then runs the call. All entries and the uncached path
 * share the single interop child, which is created once on first specialization.
 */
package com.oracle.truffle.js.nodes.array;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.HostCompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.interop.InteropLibrary;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.ExplodeLoop;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.js.runtime.array.TypedArray;
import com.oracle.truffle.js.runtime.builtins.JSTypedArrayObject;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Comparator;

@GeneratedBy(JSTypedArraySortNode.class)
public final class JSTypedArraySortNodeGen extends JSTypedArraySortNode {

    /**
     * Field handle for cache, used for the volatile read and the compare-and-set that prepend
     * entries, so concurrent specializations do not lose each other's entries.
     */
    static final InlineSupport.ReferenceField<CachedData> CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "cache", CachedData.class);
    private static final LibraryFactory<InteropLibrary> INTEROP_LIBRARY = LibraryFactory.resolve(InteropLibrary.class);

    /**
     * Bit 0 set means cached entries are active and bit 1 set means the uncached path is active;
     * zero means nothing is specialized yet, so execute goes straight to executeAndSpecialize.
     */
    @CompilerDirectives.CompilationFinal private int state;
    @Node.Child private InteropLibrary interop;

    /**
     * Head of a singly linked list of at most six entries, newest first; it is set to null once
     * the uncached path takes over.
     */
    @CompilerDirectives.CompilationFinal @SuppressWarnings("unused") @InlineSupport.UnsafeAccessedField private CachedData cache;

    private JSTypedArraySortNodeGen() {
    }

    @Override
    @HostCompilerDirectives.InliningRoot
    @ExplodeLoop
    public void execute(JSTypedArrayObject extra, JSTypedArrayObject a, int len, Comparator<Object> userCompare) {
        int stateSnapshot = state;
        if (stateSnapshot != 0) {
            if ((stateSnapshot & 0b1) != 0 /* is-active cached(0) */) {
                CachedData cached_cached = cache;
                // Walks entries newest first; an entry matches only if both array types fit and
                // the entry agrees on whether the comparator is null, so a null comparator and a
                // non-null one never share an entry.
                while (cached_cached != null) {
                    InteropLibrary interop = this.interop;
                    if (interop != null) {
                        TypedArray a1Type_ = extra.getArrayType();
                        if (cached_cached.cachedFromType.isInstance(a1Type_)) {
                            TypedArray a2Type_ = a.getArrayType();
                            if (cached_cached.cachedToType.isInstance(a2Type_)) {
                                boolean compareIsUndefined = userCompare == null;
                                if (cached_cached.cachedComparatorIsNull == compareIsUndefined) {
                                    this.doCached(extra, a, len, userCompare, a1Type_, a2Type_, compareIsUndefined, cached_cached.cachedFromType, cached_cached.cachedToType, cached_cached.cachedComparatorIsNull, interop);
                                    return;
                                }
                            }
                        }
                    }
                    cached_cached = cached_cached.next;
                }
            }
            // Reached when no entry matched or the cached bit is off; the uncached path accepts
            // any input once interop exists.
            if ((stateSnapshot & 0b10) != 0 /* is-active uncached(1) */) {
                InteropLibrary interop1 = this.interop;
                if (interop1 != null) {
                    TypedArray a1Type = extra.getArrayType();
                    TypedArray a2Type = a.getArrayType();
                    boolean compareIsUndefined = userCompare == null;
                    this.doUncached(extra, a, len, userCompare, a1Type, a2Type, compareIsUndefined, interop1);
                    return;
                }
            }
        }
        // No active path fit, so compiled code is invalidated before state and cache are changed.
        CompilerDirectives.transferToInterpreterAndInvalidate();
        this.executeAndSpecialize(extra, a, len, userCompare);
    }

    private void executeAndSpecialize(JSTypedArrayObject extra, JSTypedArrayObject a, int len, Comparator<Object> userCompare) {
        int stateSnapshot = state;
        boolean compareIsUndefined = false;
        TypedArray a2Type_ = null;
        TypedArray a1Type_ = null;
        // Once the uncached bit is set, the cached list is never searched or extended again.
        if ((stateSnapshot & 0b10) == 0 /* is-not uncached(1) */) {
            retry: while (true) {
                // Counts entries that failed to match; because each walked entry that does not
                // match increments it, on reaching the list end it equals the list length.
                int count0_ = 0;
                // Read volatile so that the compare-and-set below compares against the same head
                // this walk started from.
                CachedData cached_cache = CACHE_UPDATER.getVolatile(this);
                CachedData cached_cache_ = cached_cache;
                while (true) {
                    if (cached_cache != null) {
                        InteropLibrary interop1 = this.interop;
                        // Without interop no entry is usable, so each one is skipped and counted.
                        if (interop1 == null) {
                            count0_++;
                            cached_cache = cached_cache.next;
                            continue;
                        }
                        a1Type_ = extra.getArrayType();
                        if (!cached_cache.cachedFromType.isInstance(a1Type_)) {
                            count0_++;
                            cached_cache = cached_cache.next;
                            continue;
                        }
                        a2Type_ = a.getArrayType();
                        if (!cached_cache.cachedToType.isInstance(a2Type_)) {
                            count0_++;
                            cached_cache = cached_cache.next;
                            continue;
                        }
                        compareIsUndefined = userCompare == null;
                        if (cached_cache.cachedComparatorIsNull != compareIsUndefined) {
                            count0_++;
                            cached_cache = cached_cache.next;
                            continue;
                        }
                    }
                    // No entry matched, so a new one is built only if, among the other checks,
                    // fewer than six exist; with six entries count0_ is 6, the test fails,
                    // cached_cache stays null, and control falls through to the uncached path.
                    if (cached_cache == null) {
                        // Specialization 1 (cached)
                        a1Type_ = extra.getArrayType();
                        TypedArray a1Type1 = a1Type_;
                        if (a1Type1.isInstance(a1Type_)) {
                            a2Type_ = a.getArrayType();
                            TypedArray a2Type1 = a2Type_;
                            if (a2Type1.isInstance(a2Type_) && count0_ < 6) {
                                InteropLibrary interop2;
                                // The new entry links to the head read at the start, so it is
                                // prepended and older entries stay reachable.
                                cached_cache = new CachedData(cached_cache_);
                                compareIsUndefined = userCompare == null;
                                cached_cache.cachedFromType = a1Type1;
                                cached_cache.cachedToType = a2Type1;
                                cached_cache.cachedComparatorIsNull = compareIsUndefined;
                                InteropLibrary interop = this.interop;
                                if (interop != null) {
                                    interop2 = interop;
                                } else {
                                    // The interop child is created once here and reused by later
                                    // entries and by the uncached path.
                                    interop2 = insert((INTEROP_LIBRARY.createDispatched(5)));
                                    if (interop2 == null) {
                                        throw new IllegalStateException("A specialization returned a default value for a cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                    }
                                }
                                if (this.interop == null) {
                                    this.interop = interop2;
                                }
                                // Another thread changed the head since the read, so the whole
                                // walk restarts and the entry the other thread added can match or
                                // be counted.
                                if (!CACHE_UPDATER.compareAndSet(this, cached_cache_, cached_cache)) {
                                    // Retry
                                    continue retry;
                                }
                                stateSnapshot |= 0b1 /* add-active cached(0) */;
                                state = stateSnapshot;
                            }
                        }
                    }
                    // Both a found match and a freshly inserted entry arrive here; state is
                    // written only if bit 0 was not already set.
                    if (cached_cache != null) {
                        int previousState = stateSnapshot;
                        stateSnapshot |= 0b1 /* add-active cached(0) */;
                        if (previousState != stateSnapshot) {
                            state = stateSnapshot;
                        }
                        doCached(extra, a, len, userCompare, a1Type_, a2Type_, compareIsUndefined, cached_cache.cachedFromType, cached_cache.cachedToType, cached_cache.cachedComparatorIsNull, this.interop);
                        return;
                    }
                    // Only reached when no entry was added, leaving the loop for the uncached
                    // path.
                    break retry;
                }
            }
        }
        TypedArray a1Type;
        TypedArray a2Type;
        boolean uncached_compareIsUndefined;
        a1Type = extra.getArrayType();
        a2Type = a.getArrayType();
        uncached_compareIsUndefined = userCompare == null;
        InteropLibrary interop = this.interop;
        if (interop == null) {
            interop = insert((INTEROP_LIBRARY.createDispatched(5)));
            if (interop == null) {
                throw new IllegalStateException("A specialization returned a default value for a cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
            }
            // The fence orders the child's initialization before its publication, so a thread
            // reading a non-null interop sees a complete node.
            VarHandle.storeStoreFence();
            this.interop = interop;
        }
        // Dropping the list and clearing bit 0 leaves execute with only the uncached check to
        // make.
        cache = null;
        stateSnapshot = stateSnapshot & 0xfffffffe /* remove-active cached(0) */ | 0b10 /* add-active uncached(1) */;
        state = stateSnapshot;
        this.doUncached(extra, a, len, userCompare, a1Type, a2Type, uncached_compareIsUndefined, interop);
    }

    @NeverDefault
    public static JSTypedArraySortNode create() {
        return new JSTypedArraySortNodeGen();
    }

    @GeneratedBy(JSTypedArraySortNode.class)
    @DenyReplace
    private static final class CachedData implements DSLSupport.SpecializationDataNode {

        /**
         * next is final: entries are never unlinked, and only a new head is ever published.
         */
        @CompilerDirectives.CompilationFinal final CachedData next;
        @CompilerDirectives.CompilationFinal TypedArray cachedFromType;
        @CompilerDirectives.CompilationFinal TypedArray cachedToType;
        @CompilerDirectives.CompilationFinal boolean cachedComparatorIsNull;

        CachedData(CachedData next) {
            this.next = next;
        }
    }
}
