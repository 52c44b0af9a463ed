/*
 * Answers "what are this value's own property keys" by sending the value to one of three handlers
 * in OwnPropertyKeysNode: JS objects, foreign interop objects, and everything else. The bits in
 * state_ record which cases have been met, so execute tests only those cases and otherwise drops
 * into executeAndSpecialize, which turns a case on, builds its cached helpers and runs it. Foreign
 * values first get per-receiver entries in a chain of at most five. The next unmatched receiver
 * replaces the chain with one shared entry that looks up interop on every call. A shared Uncached
 * instance makes the same choice with no caching at all.
 */
package com.oracle.truffle.js.nodes.access;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.HostCompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.interop.InteropLibrary;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.EncapsulatingNodeReference;
import com.oracle.truffle.api.nodes.ExplodeLoop;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.UnadoptableNode;
import com.oracle.truffle.api.profiles.InlinedBranchProfile;
import com.oracle.truffle.api.strings.TruffleString;
import com.oracle.truffle.js.nodes.JSGuards;
import com.oracle.truffle.js.runtime.objects.JSObject;
import com.oracle.truffle.js.runtime.util.JSClassProfile;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.List;
import java.util.Objects;

@GeneratedBy(OwnPropertyKeysNode.class)
@SuppressWarnings("javadoc")
public final class OwnPropertyKeysNodeGen extends OwnPropertyKeysNode {

    /**
     * Bit 0 of each chain entry's foreignObject0_state_0_ holds the error branch profile, so the
     * profile state lives in the entry passed as the node to doForeignObject, not in this node.
     */
    private static final InlineSupport.StateField FOREIGN_OBJECT0_OWN_PROPERTY_KEYS_NODE_FOREIGN_OBJECT0_STATE_0_UPDATER = InlineSupport.StateField.create(OwnPropertyKeysNodeGen.ForeignObject0Data.lookup_(), "foreignObject0_state_0_");
    private static final InlinedBranchProfile INLINED_FOREIGN_OBJECT0_ERROR_BRANCH_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, FOREIGN_OBJECT0_OWN_PROPERTY_KEYS_NODE_FOREIGN_OBJECT0_STATE_0_UPDATER.subUpdater(0, 1)));
    /**
     * Same layout as above for the single shared entry used after the chain overflows.
     */
    private static final InlineSupport.StateField FOREIGN_OBJECT1_OWN_PROPERTY_KEYS_NODE_FOREIGN_OBJECT1_STATE_0_UPDATER = InlineSupport.StateField.create(OwnPropertyKeysNodeGen.ForeignObject1Data.lookup_(), "foreignObject1_state_0_");
    private static final InlinedBranchProfile INLINED_FOREIGN_OBJECT1_ERROR_BRANCH_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, FOREIGN_OBJECT1_OWN_PROPERTY_KEYS_NODE_FOREIGN_OBJECT1_STATE_0_UPDATER.subUpdater(0, 1)));
    /**
     * Gives volatile read and compareAndSet on the chain head, so two threads that specialize at
     * once cannot both install a new head unseen.
     */
    static final InlineSupport.ReferenceField<OwnPropertyKeysNodeGen.ForeignObject0Data> FOREIGN_OBJECT0_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "foreignObject0_cache", OwnPropertyKeysNodeGen.ForeignObject0Data.class);
    /**
     * One stateless instance shared by every getUncached caller.
     */
    private static final OwnPropertyKeysNodeGen.Uncached UNCACHED = new OwnPropertyKeysNodeGen.Uncached();

    /**
     * Resolved once and used both to build per-receiver cached libraries and to fetch uncached
     * ones.
     */
    private static final LibraryFactory<InteropLibrary> INTEROP_LIBRARY_ = LibraryFactory.resolve(InteropLibrary.class);

    /**
     * Bits: 0b1 JS object, 0b10 cached foreign chain, 0b100 shared uncached foreign entry, 0b1000
     * non-object; zero means no call has specialized yet.
     */
    @CompilerDirectives.CompilationFinal private int state_;
    /**
     * Set before bit 0b1 is published; execute still checks it for null and falls through to
     * specialization if it is not yet visible.
     */
    @CompilerDirectives.CompilationFinal private JSClassProfile objectClassProfile_;
    /**
     * Newest entry first, since each new entry's next_ is the old head; set to null once the
     * shared entry takes over.
     */
    @Child @InlineSupport.UnsafeAccessedField private OwnPropertyKeysNodeGen.ForeignObject0Data foreignObject0_cache;
    /**
     * Stays null until a foreign value arrives while the chain is full or already abandoned.
     */
    @Child private OwnPropertyKeysNodeGen.ForeignObject1Data foreignObject1_cache;

    private OwnPropertyKeysNodeGen() {
    }

    /**
     * Lets the non-object handler run on the fast path only if no inactive case would claim the
     * value; e.g. with state 0b1000 and a JSObject argument this returns false, so execute falls
     * through and executeAndSpecialize turns on the JS object case.
     */
    private boolean fallbackGuard_(int state, Object value) {
        if ((state & 0b1) == 0 /* is-not doObject */ && (value instanceof JSObject)) {
            return false;
        }
        if ((state & 0b100) == 0 /* is-not doForeignObject (uncached) */ && (JSGuards.isForeignObject(value))) {
            return false;
        }
        return true;
    }

    @Override
    @HostCompilerDirectives.InliningRoot
    @ExplodeLoop
    public List<Object> execute(Object value) {
        // Read once so all checks in this call see the same bits.
        int state = state_;
        if (state != 0 /* is-active */) {
            if ((state & 0b1) != 0 /* is-active doObject */ && (value instanceof JSObject)) {
                JSObject valueJSObject_ = (JSObject) value;
                JSClassProfile classProfile;
                if ((classProfile = this.objectClassProfile_) != null) {
                    return OwnPropertyKeysNode.doObject(valueJSObject_, classProfile);
                }
            }
            if ((state & 0b1110) != 0) /* is-active doForeignObject || doNotObject */ {
                if ((state & 0b10) != 0 /* is-active doForeignObject (cached) */) {
                    // The first entry whose library accepts this receiver wins; the loop is
                    // unrolled for compiled code because the chain length is bounded.
                    for (OwnPropertyKeysNodeGen.ForeignObject0Data s1_ = foreignObject0_cache; s1_ != null; s1_ = s1_.next_) {
                        if ((s1_.interop_.accepts(value) && JSGuards.isForeignObject(value))) {
                            Node thisNode = s1_;
                            return OwnPropertyKeysNode.doForeignObject(value, thisNode, s1_.interop_, s1_.members_, s1_.asString_, s1_.switchEncodingNode_, INLINED_FOREIGN_OBJECT0_ERROR_BRANCH_);
                        }
                    }
                }
                if ((state & 0b100) != 0 /* is-active doForeignObject (uncached) */) {
                    OwnPropertyKeysNodeGen.ForeignObject1Data s5_ = this.foreignObject1_cache;
                    // A null entry here means it is not yet visible to this thread, which falls
                    // through to specialization.
                    if (s5_ != null && JSGuards.isForeignObject(value)) {
                        return foreignObject1Boundary(state, s5_, value);
                    }
                }
                if ((state & 0b1000) != 0 /* is-active doNotObject */ && fallbackGuard_(state, value)) {
                    return OwnPropertyKeysNode.doNotObject(value);
                }
            }
        }
        // Nothing active matched, so compiled code relying on the current state is dropped before
        // the state changes.
        CompilerDirectives.transferToInterpreterAndInvalidate();
        return executeAndSpecialize(value);
    }

    /**
     * Interop is looked up per call here, so the work is kept out of compiled code, and this node
     * is set as the encapsulating node for the duration and restored in finally even if the
     * handler throws.
     */
    @CompilerDirectives.TruffleBoundary
    private List<Object> foreignObject1Boundary(int state, OwnPropertyKeysNodeGen.ForeignObject1Data s5_, Object value) {
        EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
        Node prev_ = encapsulating_.set(this);
        try {
            Node thisNode = s5_;
            InteropLibrary interop = INTEROP_LIBRARY_.getUncached(value);
            return OwnPropertyKeysNode.doForeignObject(value, thisNode, interop, s5_.members_, s5_.asString_, s5_.switchEncodingNode_, INLINED_FOREIGN_OBJECT1_ERROR_BRANCH_);
        } finally {
            encapsulating_.set(prev_);
        }
    }

    /**
     * Tests the cases in the same order as execute, records the chosen case in state_ and then
     * runs it with the helpers it just built.
     */
    private List<Object> executeAndSpecialize(Object value) {
        int state = state_;
        // JS objects take this path whatever else is active, so the class profile is created only
        // on the first one.
        if ((value instanceof JSObject)) {
            JSObject valueJSObject_ = (JSObject) value;
            JSClassProfile classProfile = JSClassProfile.create();
            Objects.requireNonNull(classProfile, "A specialization cache returned a default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns the default value.");
            // Makes the profile write visible before the state bit that lets execute read it.
            VarHandle.storeStoreFence();
            this.objectClassProfile_ = classProfile;
            state = state | 0b1 /* add-active doObject */;
            state_ = state;
            return OwnPropertyKeysNode.doObject(valueJSObject_, classProfile);
        }
        Node thisNode = null;
        // Once the shared entry is active the chain is never consulted or extended again.
        if ((state & 0b100) == 0 /* is-not doForeignObject (uncached) */) {
            // Loops again only when compareAndSet below loses a race.
            while (true) {
                int count4_ = 0;
                // The snapshot is kept so the later compareAndSet installs the new entry only if
                // the head is unchanged.
                OwnPropertyKeysNodeGen.ForeignObject0Data s1_ = FOREIGN_OBJECT0_CACHE_UPDATER.getVolatile(this);
                OwnPropertyKeysNodeGen.ForeignObject0Data s1_original = s1_;
                while (s1_ != null) {
                    if ((s1_.interop_.accepts(value) && JSGuards.isForeignObject(value))) {
                        thisNode = s1_;
                        break;
                    }
                    count4_++;
                    s1_ = s1_.next_;
                }
                if (s1_ == null) {
                    // Adds an entry only below five; with five non-matching entries count4_
                    // reaches 5, s1_ stays null, the loop breaks and the value goes to the shared
                    // entry.
                    if ((JSGuards.isForeignObject(value)) && count4_ < 5) {
                        // The new entry links to the snapshot head, so it becomes the front of the
                        // chain.
                        s1_ = insert(new OwnPropertyKeysNodeGen.ForeignObject0Data(s1_original));
                        thisNode = s1_;
                        { ForeignObject0Data thisSpecialization_ = s1_;
                        // This library is tied to the receiver's kind; the next two dispatch up to
                        // five kinds of the values they are later given.
                        InteropLibrary interop__ = (s1_.insert(INTEROP_LIBRARY_.create(value)));
                        Objects.requireNonNull(interop__, "A specialization cache returned a default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns the default value.");
                        s1_.interop_ = (interop__);
                        InteropLibrary members__ = (s1_.insert(INTEROP_LIBRARY_.createDispatched(5)));
                        Objects.requireNonNull(members__, "A specialization cache returned a default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns the default value.");
                        s1_.members_ = (members__);
                        InteropLibrary asString__ = (s1_.insert(INTEROP_LIBRARY_.createDispatched(5)));
                        Objects.requireNonNull(asString__, "A specialization cache returned a default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns the default value.");
                        s1_.asString_ = (asString__);
                        TruffleString.SwitchEncodingNode switchEncodingNode__ = (s1_.insert(TruffleString.SwitchEncodingNode.create()));
                        Objects.requireNonNull(switchEncodingNode__, "A specialization cache returned a default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns the default value.");
                        s1_.switchEncodingNode_ = (switchEncodingNode__);
                        // On failure another thread changed the head; this entry is dropped and
                        // the chain is scanned again, where the other thread's entry may now
                        // match.
                        if (FOREIGN_OBJECT0_CACHE_UPDATER.compareAndSet(this, s1_original, thisSpecialization_)) {
                        } else {
                            continue;
                        }
                        }
                        state |= 0b10 /* add-active doForeignObject (cached) */;
                        state_ = state;
                    }
                }
                // Reached both for a matched entry and a new one; state_ is written only if bit
                // 0b10 was not already set.
                if (s1_ != null) {
                    int oldState = state;
                    state |= 0b10 /* add-active doForeignObject (cached) */;
                    if (oldState != state) {
                        this.state_ = state;
                    }
                    return OwnPropertyKeysNode.doForeignObject(value, thisNode, s1_.interop_, s1_.members_, s1_.asString_, s1_.switchEncodingNode_, INLINED_FOREIGN_OBJECT0_ERROR_BRANCH_);
                }
                // No match and no insert: the value is not foreign, or the chain is full.
                break;
            }
        }
        InteropLibrary interop = null;
        Node thisNodeUncached = null;
        // Lets the uncached library lookup below report this node as its location; restored in
        // finally.
        EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
        Node prev_ = encapsulating_.set(this);
        try {
            if ((JSGuards.isForeignObject(value))) {
                // Holds only the dispatched helpers and the profile state; the receiver's own
                // library is looked up on each call.
                OwnPropertyKeysNodeGen.ForeignObject1Data s5_ = insert(new OwnPropertyKeysNodeGen.ForeignObject1Data());
                thisNodeUncached = s5_;
                interop = (INTEROP_LIBRARY_.getUncached(value));
                InteropLibrary members__ = (s5_.insert(INTEROP_LIBRARY_.createDispatched(5)));
                Objects.requireNonNull(members__, "A specialization cache returned a default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns the default value.");
                s5_.members_ = (members__);
                InteropLibrary asString__ = (s5_.insert(INTEROP_LIBRARY_.createDispatched(5)));
                Objects.requireNonNull(asString__, "A specialization cache returned a default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns the default value.");
                s5_.asString_ = (asString__);
                TruffleString.SwitchEncodingNode switchEncodingNode__ = (s5_.insert(TruffleString.SwitchEncodingNode.create()));
                Objects.requireNonNull(switchEncodingNode__, "A specialization cache returned a default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns the default value.");
                s5_.switchEncodingNode_ = (switchEncodingNode__);
                // Makes the new entry's children visible before the field that publishes it.
                VarHandle.storeStoreFence();
                this.foreignObject1_cache = s5_;
                this.foreignObject0_cache = null;
                // Clears the chain bit and sets the shared bit; e.g. 0b11 becomes 0b101.
                state = (state & 0xfffffffd /* remove-active doForeignObject (cached) */) | 0b100 /* add-active doForeignObject (uncached) */;
                state_ = state;
                return OwnPropertyKeysNode.doForeignObject(value, thisNodeUncached, interop, members__, asString__, switchEncodingNode__, INLINED_FOREIGN_OBJECT1_ERROR_BRANCH_);
            }
        } finally {
            encapsulating_.set(prev_);
        }
        // Everything that is neither a JS object nor foreign goes to the non-object handler.
        state = state | 0b1000 /* add-active doNotObject */;
        state_ = state;
        return OwnPropertyKeysNode.doNotObject(value);
    }

    @NeverDefault
    public static OwnPropertyKeysNode create() {
        return new OwnPropertyKeysNodeGen();
    }

    @NeverDefault
    public static OwnPropertyKeysNode getUncached() {
        return UNCACHED;
    }

    /**
     * One chain entry: a receiver-bound interop library plus the helpers doForeignObject needs,
     * and the state bits for its own branch profile.
     */
    @GeneratedBy(OwnPropertyKeysNode.class)
    @DenyReplace
    private static final class ForeignObject0Data extends Node implements DSLSupport.SpecializationDataNode {

        /**
         * Older entry, or null at the end of the chain.
         */
        @Child ForeignObject0Data next_;
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int foreignObject0_state_0_;
        @Child InteropLibrary interop_;
        @Child InteropLibrary members_;
        @Child InteropLibrary asString_;
        @Child TruffleString.SwitchEncodingNode switchEncodingNode_;

        ForeignObject0Data(ForeignObject0Data next_) {
            this.next_ = next_;
        }

        /**
         * Gives the state field updater access to the private field in this class.
         */
        private static MethodHandles.Lookup lookup_() {
            return MethodHandles.lookup();
        }
    }

    /**
     * Shared entry used after the chain is full; it has no receiver library because one is looked
     * up per call.
     */
    @GeneratedBy(OwnPropertyKeysNode.class)
    @DenyReplace
    private static final class ForeignObject1Data extends Node implements DSLSupport.SpecializationDataNode {

        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int foreignObject1_state_0_;
        @Child InteropLibrary members_;
        @Child InteropLibrary asString_;
        @Child TruffleString.SwitchEncodingNode switchEncodingNode_;

        ForeignObject1Data() {
        }

        private static MethodHandles.Lookup lookup_() {
            return MethodHandles.lookup();
        }
    }

    /**
     * Keeps no state; each call picks a handler in the same order as the cached node and passes
     * uncached helpers, outside compiled code.
     */
    @GeneratedBy(OwnPropertyKeysNode.class)
    @DenyReplace
    private static final class Uncached extends OwnPropertyKeysNode implements UnadoptableNode {

        @Override
        @CompilerDirectives.TruffleBoundary
        public List<Object> execute(Object value) {
            // JS objects are tested before foreign values, the same order executeAndSpecialize
            // uses.
            if ((value instanceof JSObject)) {
                JSObject valueJSObject_ = (JSObject) value;
                return OwnPropertyKeysNode.doObject(valueJSObject_, JSClassProfile.getUncached());
            }
            if ((JSGuards.isForeignObject(value))) {
                return OwnPropertyKeysNode.doForeignObject(value, this, INTEROP_LIBRARY_.getUncached(value), INTEROP_LIBRARY_.getUncached(), INTEROP_LIBRARY_.getUncached(), TruffleString.SwitchEncodingNode.getUncached(), InlinedBranchProfile.getUncached());
            }
            return OwnPropertyKeysNode.doNotObject(value);
        }
    }
}
