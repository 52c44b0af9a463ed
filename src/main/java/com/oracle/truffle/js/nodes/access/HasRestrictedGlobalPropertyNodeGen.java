/*
 * Answers whether an object has a restricted global property for a key, choosing a path by the
 * receiver's type. Global objects use a list of up to three cached entries keyed by shape, or an
 * uncached path; proxies go to doProxy, and any other receiver throws
 * UnsupportedSpecializationException. Entries never change their next_ link: new ones are added at
 * the head with compareAndSet, and removal copies the entries that come before the removed one.
 * When a global object matches no usable entry and three entries already exist, the list is
 * dropped and the uncached path replaces it for good.
 */
package com.oracle.truffle.js.nodes.access;

import com.oracle.truffle.api.Assumption;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.HostCompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.ExplodeLoop;
import com.oracle.truffle.api.object.Property;
import com.oracle.truffle.api.object.Shape;
import com.oracle.truffle.js.runtime.builtins.JSGlobalObject;
import com.oracle.truffle.js.runtime.builtins.JSProxyObject;
import com.oracle.truffle.js.runtime.objects.JSDynamicObject;

import java.lang.invoke.MethodHandles;
import java.util.Objects;

@GeneratedBy(HasRestrictedGlobalPropertyNode.class)
final class HasRestrictedGlobalPropertyNodeGen extends HasRestrictedGlobalPropertyNode {

    /**
     * Gives volatile reads and compareAndSet on globalObjectCached_cache, used whenever the list
     * is added to or shortened.
     */
    static final InlineSupport.ReferenceField<GlobalObjectCachedData> GLOBAL_OBJECT_CACHED_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "globalObjectCached_cache", GlobalObjectCachedData.class);
    /**
     * Bit 0 marks the cached global path as active, bit 1 the uncached global path and bit 2 the
     * proxy path.
     */
    @CompilerDirectives.CompilationFinal private int state;
    /**
     * Head of the cache list; null before the first entry is added and after the switch to the
     * uncached path.
     */
    @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private GlobalObjectCachedData globalObjectCached_cache;

    private HasRestrictedGlobalPropertyNodeGen() {
    }

    @Override
    @HostCompilerDirectives.InliningRoot
    @ExplodeLoop
    public boolean execute(JSDynamicObject object, Object key) {
        int state = this.state;
        if (state != 0 /* is-initialized */) {
            // Testing both global bits together lets a single instanceof check serve both global
            // paths.
            if ((state & 0b11) != 0 /* is-active doGlobalObjectCached(JSGlobalObject, Object) || doGlobalObjectUncached(JSGlobalObject, Object) */ && object instanceof JSGlobalObject) {
                JSGlobalObject globalObject_ = (JSGlobalObject) object;
                if ((state & 0b1) != 0 /* is-active doGlobalObjectCached(JSGlobalObject, Object) */) {
                    for (GlobalObjectCachedData s1_ = this.globalObjectCached_cache; s1_ != null; s1_ = s1_.next_) {
                        // Each entry visited has its assumption checked before its shape is
                        // compared; an invalid one is unlinked and the call specializes again.
                        if (!Assumption.isValidAssumption(s1_.assumption0_)) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            removeGlobalObjectCached_(s1_);
                            return executeAndSpecialize(globalObject_, key);
                        }
                        // Shapes are compared by identity.
                        if (s1_.cachedShape_ == (globalObject_.getShape())) {
                            return HasRestrictedGlobalPropertyNode.doGlobalObjectCached(globalObject_, key, s1_.cachedShape_, s1_.cachedProperty_);
                        }
                    }
                }
                if ((state & 0b10) != 0 /* is-active doGlobalObjectUncached(JSGlobalObject, Object) */) {
                    return HasRestrictedGlobalPropertyNode.doGlobalObjectUncached(globalObject_, key);
                }
            }
            if ((state & 0b100) != 0 /* is-active doProxy(JSProxyObject, Object) */ && object instanceof JSProxyObject) {
                JSProxyObject proxyObject = (JSProxyObject) object;
                return HasRestrictedGlobalPropertyNode.doProxy(proxyObject, key);
            }
        }
        CompilerDirectives.transferToInterpreterAndInvalidate();
        return executeAndSpecialize(object, key);
    }

    private boolean executeAndSpecialize(JSDynamicObject object, Object key) {
        int state = this.state;
        if (object instanceof JSGlobalObject) {
            JSGlobalObject globalObject_ = (JSGlobalObject) object;
            // Once the uncached bit is set, no new entries are added and control goes straight to
            // the uncached path.
            if ((state & 0b10) == 0 /* is-not doGlobalObjectUncached(JSGlobalObject, Object) */) {
                // The loop starts over whenever the compareAndSet below loses to another thread.
                outer: while (true) {
                    int count = 0;
                    GlobalObjectCachedData s0_ = GLOBAL_OBJECT_CACHED_CACHE_UPDATER.getVolatile(this);
                    GlobalObjectCachedData original = s0_;
                    // Skips entries whose shape differs or whose assumption is no longer valid,
                    // counting them; for example, with entries for shapes A, B and C and an object
                    // of shape D, count reaches 3 and s0_ ends null.
                    for (; s0_ != null && (s0_.cachedShape_ != globalObject_.getShape() || !Assumption.isValidAssumption(s0_.assumption0_)); s0_ = s0_.next_) {
                        count++;
                    }
                    if (s0_ == null) {
                        Shape cachedShape__ = (globalObject_.getShape());
                        if (cachedShape__ == globalObject_.getShape()) {
                            Assumption assumption0 = (cachedShape__.getValidAssumption());
                            // count < 3 caps the list at three entries; an invalid assumption or a
                            // full list falls through to the uncached path.
                            if (Assumption.isValidAssumption(assumption0) && (count < (3))) {
                                s0_ = new GlobalObjectCachedData(original);
                                s0_.cachedShape_ = Objects.requireNonNull(cachedShape__,
                                        "A specialization cache returned a default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns the default value.");
                                // The property is looked up once, with this call's key, when the
                                // entry is created.
                                s0_.cachedProperty_ = (cachedShape__.getProperty(key));
                                s0_.assumption0_ = assumption0;
                                // Fails if the head has changed since it was read at the top of
                                // the loop, and the search is then repeated against the new list.
                                if (!GLOBAL_OBJECT_CACHED_CACHE_UPDATER.compareAndSet(this, original, s0_)) {
                                    continue outer;
                                }
                                this.state = state = state | 0b1 /* add-active doGlobalObjectCached(JSGlobalObject, Object) */;
                            }
                        }
                    }
                    if (s0_ != null) {
                        int previousState = state;
                        // An existing matching entry may be found while bit 0 is already set; the
                        // field is written only if the bit actually changes.
                        state |= 0b1;
                        if (previousState != state) {
                            this.state = state;
                        }
                        return HasRestrictedGlobalPropertyNode.doGlobalObjectCached(globalObject_, key, s0_.cachedShape_, s0_.cachedProperty_);
                    }
                    break;
                }
            }
            // Reached when no entry could be used or added; clearing the list and swapping bit 0
            // for bit 1 sends every later global-object call to doGlobalObjectUncached.
            this.globalObjectCached_cache = null;
            this.state = state = (state & 0xfffffffe /* remove-active doGlobalObjectCached(JSGlobalObject, Object) */) | 0b10 /* add-active doGlobalObjectUncached(JSGlobalObject, Object) */;
            return HasRestrictedGlobalPropertyNode.doGlobalObjectUncached(globalObject_, key);
        } else if (object instanceof JSProxyObject) {
            JSProxyObject proxyObject = (JSProxyObject) object;
            this.state = state = state | 0b100 /* add-active doProxy(JSProxyObject, Object) */;
            return HasRestrictedGlobalPropertyNode.doProxy(proxyObject, key);
        } else {
            throw new UnsupportedSpecializationException(this, null, object, key);
        }
    }

    /**
     * Removes an entry by identity: a head entry is replaced by its next_, and otherwise the
     * entries before it are copied by remove. The loop retries while compareAndSet fails and ends
     * once toRemove is no longer found, for example after another thread has already removed it.
     */
    void removeGlobalObjectCached_(GlobalObjectCachedData toRemove) {
        GlobalObjectCachedData s0_, prev, curr;
        GlobalObjectCachedData removeNext;
        do {
            prev = null;
            curr = (s0_ = this.globalObjectCached_cache);
            removeNext = null;
            //noinspection ObjectEquality
            while (curr != null && !(curr == toRemove)) {
                prev = curr;
                curr = curr.next_;
            }
            //noinspection ObjectEquality
            if (curr != null && curr == toRemove) {
                // Example: in X, Y, Z, removing Y gives prev X, and X.remove(Y) yields a copy X'
                // linked to Z; removing X leaves prev null, so the new head is Y.
                removeNext = prev != null ? s0_.remove(toRemove) : s0_.next_;
            }
        } while (curr != null && !GLOBAL_OBJECT_CACHED_CACHE_UPDATER.compareAndSet(this, s0_, removeNext));
    }

    @NeverDefault
    public static HasRestrictedGlobalPropertyNode create() {
        return new HasRestrictedGlobalPropertyNodeGen();
    }

    @GeneratedBy(HasRestrictedGlobalPropertyNode.class)
    @DenyReplace
    private static final class GlobalObjectCachedData implements DSLSupport.SpecializationDataNode {

        /**
         * Final, so the list can change only by creating new entries and swapping the head.
         */
        @CompilerDirectives.CompilationFinal final GlobalObjectCachedData next_;
        @CompilerDirectives.CompilationFinal Shape cachedShape_;
        @CompilerDirectives.CompilationFinal Property cachedProperty_;
        @CompilerDirectives.CompilationFinal Assumption assumption0_;

        GlobalObjectCachedData(GlobalObjectCachedData next_) {
            this.next_ = next_;
        }

        /**
         * Copies this entry and, recursively, each following one down to the entry just before
         * toRemove, then links past toRemove and shares the rest of the list; if toRemove is
         * absent, the whole list is copied.
         */
        GlobalObjectCachedData remove(GlobalObjectCachedData toRemove) {
            GlobalObjectCachedData newNext = next_;
            if (newNext != null) {
                newNext = (toRemove == newNext) ? newNext.next_ : newNext.remove(toRemove);
            }
            GlobalObjectCachedData newCache = new GlobalObjectCachedData(newNext);
            newCache.cachedShape_ = this.cachedShape_;
            newCache.cachedProperty_ = this.cachedProperty_;
            newCache.assumption0_ = this.assumption0_;
            return newCache;
        }
    }
}
