/*
 * Registers an InteropLibrary export for DefaultBytecodeScope and supplies two implementations of
 * it. Cached copies the bytecode node, tag tree node, bci and name-to-index cache from the
 * receiver it is created for, and accepts only scopes that match that copy. Uncached reads those
 * values from each receiver on every call. For readMember, isMemberReadable, isMemberModifiable
 * and writeMember, Cached keeps a per-message list of up to five member names, each with a
 * precomputed index, and switches that message for good to a generic path when a sixth name
 * arrives. Per-message state bits record which path is active; when none fits, the call leaves
 * compiled code and the matching AndSpecialize method chooses a path.
 */
package com.oracle.truffle.api.bytecode;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.HostCompilerDirectives;
import com.oracle.truffle.api.TruffleLanguage;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport.ReferenceField;
import com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField;
import com.oracle.truffle.api.interop.InteropLibrary;
import com.oracle.truffle.api.interop.UnknownIdentifierException;
import com.oracle.truffle.api.interop.UnsupportedMessageException;
import com.oracle.truffle.api.interop.UnsupportedTypeException;
import com.oracle.truffle.api.library.DynamicDispatchLibrary;
import com.oracle.truffle.api.library.LibraryExport;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.ExplodeLoop;
import com.oracle.truffle.api.nodes.UnadoptableNode;
import com.oracle.truffle.api.source.SourceSection;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;

/**
 * Generated exports for {@linkplain LibraryExport library exports} of the class
 * {@link DefaultBytecodeScope}.
 *
 * @see com.oracle.truffle.api.library.ExportLibrary
 */
@GeneratedBy(DefaultBytecodeScope.class)
final class DefaultBytecodeScopeGen {

    /**
     * Nothing in this class creates an instance; it exists for its static initializer and the
     * nested export class.
     */
    private DefaultBytecodeScopeGen() {
    }

    /**
     * Resolved once at class initialization and used only by the assertions in the two accepts
     * methods. Those assertions check that a DefaultBytecodeScope receiver has no dynamic dispatch
     * target, because this export is bound to the receiver class itself.
     */
    private static final LibraryFactory<DynamicDispatchLibrary> DYNAMIC_DISPATCH_LIBRARY = LibraryFactory.resolve(DynamicDispatchLibrary.class);

    static {
        // Runs when the class is initialized and binds DefaultBytecodeScope to a single
        // InteropLibraryExports instance. Cached and uncached interop libraries for that receiver
        // class are then produced by the two factory methods below.
        LibraryExport.register(DefaultBytecodeScope.class, new InteropLibraryExports());
    }

    /**
     * Exports for the library {@link InteropLibrary}.
     *
     * @see InteropLibrary
     */
    @GeneratedBy(DefaultBytecodeScope.class)
    private static final class InteropLibraryExports extends LibraryExport<InteropLibrary> {

        /**
         * Created only by the static initializer above.
         */
        private InteropLibraryExports() {
            super(InteropLibrary.class, DefaultBytecodeScope.class, false, false, 0);
        }

        @Override
        protected InteropLibrary createUncached(Object receiver) {
            // Returns a new Uncached on each call. It holds no per-receiver data, so the receiver
            // is only checked by the assertion.
            assert (receiver instanceof DefaultBytecodeScope);
            InteropLibrary uncached = new Uncached();
            return uncached;
        }

        @Override
        protected InteropLibrary createCached(Object receiver) {
            // The new Cached copies the receiver's bytecode, node, bci and cache. It then serves
            // only receivers that DefaultBytecodeScope.accepts reports as matching that copy.
            assert (receiver instanceof DefaultBytecodeScope);
            return new Cached(receiver);
        }

        /**
         * Cached library to dispatch library messages to exported receiver types of the class
         * {@link DefaultBytecodeScope}.
         */
        @GeneratedBy(DefaultBytecodeScope.class)
        private static final class Cached extends InteropLibrary {

            /**
             * Copy of receiver.node taken in the constructor. It is passed to receiver.accepts and
             * to getLanguageId in place of each receiver's own node.
             */
            @CompilationFinal private TagTreeNode cachedNode;
            /**
             * Copy of receiver.bytecode, used by the accepts check and by the cached readMember
             * and writeMember paths.
             */
            @CompilationFinal private BytecodeNode cachedBytecode;
            /**
             * Copy of receiver.bci, compared in the accepts check and passed to the cached read
             * and write paths.
             */
            @CompilationFinal private int cachedBci;
            /**
             * Name-to-index cache taken once from receiver.getCache(). Every specialization,
             * slotToIndex call and accepts check in this class uses this instance, never a fresh
             * getCache() result.
             */
            @CompilationFinal private DefaultBytecodeScope.NameToIndexCache cache;

            /**
             * Copies each receiver value into a compilation-final field. After construction these
             * fields are not written again in this class.
             */
            protected Cached(Object receiver) {
                DefaultBytecodeScope castedReceiver = (DefaultBytecodeScope) receiver;
                BytecodeNode cachedBytecode1 = castedReceiver.bytecode;
                // The store-store fence orders all earlier stores before the following field
                // write. A thread that reads the published reference therefore does not see it
                // ahead of those stores. Each reference field gets its own fence; the int bci is
                // written without one.
                VarHandle.storeStoreFence();
                this.cachedBytecode = cachedBytecode1;
                TagTreeNode cachedNode1 = castedReceiver.node;
                VarHandle.storeStoreFence();
                this.cachedNode = cachedNode1;
                int cachedBci1 = castedReceiver.bci;
                this.cachedBci = cachedBci1;
                DefaultBytecodeScope.NameToIndexCache cache1 = castedReceiver.getCache();
                VarHandle.storeStoreFence();
                this.cache = cache1;
            }

            @Override
            public boolean accepts(Object receiver) {
                // The type test comes first, so acceptsInternal's cast is safe. acceptsInternal
                // then compares the receiver with this instance's copied bytecode, node, bci and
                // cache.
                assert !(receiver instanceof DefaultBytecodeScope) || DYNAMIC_DISPATCH_LIBRARY.getUncached().dispatch(receiver) == null : "Invalid library export. Exported receiver with dynamic dispatch found but not expected.";
                return receiver instanceof DefaultBytecodeScope && acceptsInternal(receiver);
            }

            @Override
            @HostCompilerDirectives.InliningRoot
            @ExplodeLoop
            public Object readMember(Object receiver, String member) throws UnsupportedMessageException, UnknownIdentifierException {
                // Callers must check accepts before sending messages. assertAdopted checks that
                // this library node sits in an adopted tree, since it holds per-message state.
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                DefaultBytecodeScope castReceiver = (DefaultBytecodeScope) receiver;
                // Bit 0 (value 1) marks the per-name list path and bit 1 (value 2) the generic
                // path. With neither bit set, this is the first call and the code falls through to
                // specialization.
                int startState = this.stateBits_readMember_;
                if ((startState & 0b11) != 0 /* is-active readMember(DefaultBytecodeScope, String) */) {
                    // Walks at most five entries. With ExplodeLoop and the compilation-final list,
                    // compiled code can unroll the walk into one name comparison per cached entry.
                    if ((startState & 0b1) != 0 /* is-active readMember(DefaultBytecodeScope, String, BytecodeNode, int, NameToIndexCache, String, int) */) {
                        ReadMemberCachedData s0_ = this.readMemberCache;
                        while (s0_ != null) {
                            if (((DefaultBytecodeScope.equalsString(s0_.cachedMember, member)))) {
                                // On a name match, the stored index is passed with the cached name
                                // and the snapshot bytecode and bci. The lookup done when the
                                // entry was added is not repeated here.
                                return DefaultBytecodeScope.ReadMember.doCached(castReceiver, member, cachedBytecode, cachedBci, cache, s0_.cachedMember, s0_.index);
                            }
                            s0_ = s0_.next;
                        }
                    }
                    // Reached when the list holds no entry for this name, or when only the generic
                    // bit is set. The generic path takes any name and looks it up through the
                    // cache.
                    if ((startState & 0b10) != 0 /* is-active readMember(DefaultBytecodeScope, String, NameToIndexCache) */) {
                        return DefaultBytecodeScope.ReadMember.doGeneric(castReceiver, member, cache);
                    }
                }
                // No active path covers this call. Compiled code is left and invalidated so that
                // the state written by the specialize method is seen when the method is compiled
                // again.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return readMemberAndSpecialize(castReceiver, member);
            }

            /**
             * Runs in the interpreter. While the generic path is off, it finds the name in the
             * list or prepends a new entry if the list holds fewer than five. Otherwise it drops
             * the list for the generic path. Example: with a, b, c, d and e cached, a call for f
             * walks five entries, so count98_ reaches 5 and no entry is added. The list is then
             * cleared, bit 0 is removed and bit 1 is set, and f and every later name use
             * doGeneric.
             */
            private Object readMemberAndSpecialize(DefaultBytecodeScope castReceiver, String member) throws UnsupportedMessageException {
                int oldState = this.stateBits_readMember_;
                int state = oldState;
                if ((state & 0b10) == 0 /* is-not-active readMember(DefaultBytecodeScope, String, NameToIndexCache) */) {
                    ReadMemberCachedData s0_;
                    while (true) {
                        int count98_ = 0;
                        // Volatile read of the list head, so entries published by another thread's
                        // compareAndSet are seen with their name and index already set.
                        s0_ = READ_MEMBER_CACHE_UPDATER.getVolatile(this);
                        ReadMemberCachedData prev = s0_;
                        while (s0_ != null) {
                            if (((DefaultBytecodeScope.equalsString(s0_.cachedMember, member)))) {
                                break;
                            }
                            s0_ = s0_.next;
                            // Counts the entries passed. When the name is absent it equals the
                            // list length, which is the number tested against the limit of five.
                            count98_++;
                        }
                        if (s0_ == null) {
                            String member1 = member;
                            if (((DefaultBytecodeScope.equalsString(member1, member))) && count98_ < 5) {
                                // The new entry links to the head that was scanned, so it goes in
                                // front and existing entries are left untouched. Its name and
                                // index are filled in before it is published.
                                s0_ = new ReadMemberCachedData(prev);
                                s0_.cachedMember = member1;
                                // Resolves the slot index once through the snapshot cache. If this
                                // throws, nothing has been published and the state is unchanged.
                                s0_.index = cache.slotToIndex(castReceiver, member1);
                                // Publishes only if the head is still the one scanned. Otherwise
                                // another thread changed the list, and the loop rescans from the
                                // new head so the same name is not cached twice and the limit
                                // still holds.
                                if (READ_MEMBER_CACHE_UPDATER.compareAndSet(this, prev, s0_)) {
                                    state |= 1 /* add-active readMember(DefaultBytecodeScope, String, BytecodeNode, int, NameToIndexCache, String, int) */;
                                    this.stateBits_readMember_ = state;
                                } else {
                                    continue;
                                }
                            }
                        }
    
                        // Also reached when the name was already in the list, for example added by
                        // a concurrent call after the fast path read its state. The bit is stored
                        // only if it was missing.
                        if (s0_ != null) {
                            int oldState1 = state;
                            state |= 1 /* add-active readMember(DefaultBytecodeScope, String, BytecodeNode, int, NameToIndexCache, String, int) */;
                            if (oldState1 != state) {
                                this.stateBits_readMember_ = state;
                            }
                            return DefaultBytecodeScope.ReadMember.doCached(castReceiver, member, cachedBytecode, cachedBci, cache, s0_.cachedMember, s0_.index);
                        }
                        break;
                    }
                    // Switching to generic drops the list so the fast path stops scanning it.
                    // Clearing bit 0 and setting bit 1 sends every later call straight to
                    // doGeneric with no further specialization for this message.
                    this.readMemberCache = null;
                    state = (state & 0b11111111111111111111111111111110) /* remove-active readMember(DefaultBytecodeScope, String, BytecodeNode, int, NameToIndexCache, String, int) */;
                    state = state | 2 /* add-active readMember(DefaultBytecodeScope, String, NameToIndexCache) */;
                    this.stateBits_readMember_ = state;
                }
                // Also the direct route when the generic bit was already set on entry.
                return DefaultBytecodeScope.ReadMember.doGeneric(castReceiver, member, cache);
            }

            @Override
            @HostCompilerDirectives.InliningRoot
            @ExplodeLoop
            public boolean isMemberReadable(Object receiver, String member) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                DefaultBytecodeScope castReceiver = (DefaultBytecodeScope) receiver;
                // Bit 2 (value 4) is the per-name list and bit 3 (value 8) the generic path. This
                // message keeps its own state field and its own list, separate from readMember.
                int startState = this.stateBits_isMemberReadable_;
                if ((startState & 0b1100) != 0 /* is-active isMemberReadable(DefaultBytecodeScope, String) */) {
                    if ((startState & 0b100) != 0 /* is-active isMemberReadable(DefaultBytecodeScope, String, String, NameToIndexCache, int) */) {
                        IsMemberReadableCachedData s0_ = this.isMemberReadableCache;
                        while (s0_ != null) {
                            if (((DefaultBytecodeScope.equalsString(s0_.cachedMember, member)))) {
                                // Unlike readMember, this cached check gets only the names, the
                                // snapshot cache and the stored index; the bytecode and bci are
                                // not passed.
                                return DefaultBytecodeScope.IsMemberReadable.doCached(castReceiver, member, s0_.cachedMember, cache, s0_.index);
                            }
                            s0_ = s0_.next;
                        }
                    }
                    if ((startState & 0b1000) != 0 /* is-active isMemberReadable(DefaultBytecodeScope, String, NameToIndexCache) */) {
                        return DefaultBytecodeScope.IsMemberReadable.doGeneric(castReceiver, member, cache);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return isMemberReadableAndSpecialize(castReceiver, member);
            }

            /**
             * Same procedure as readMemberAndSpecialize, on this message's own list and bits: up
             * to five names, each with an index from cache.slotToIndex, then a permanent switch to
             * doGeneric.
             */
            private boolean isMemberReadableAndSpecialize(DefaultBytecodeScope castReceiver, String member) {
                int oldState = this.stateBits_isMemberReadable_;
                int state = oldState;
                if ((state & 0b1000) == 0 /* is-not-active isMemberReadable(DefaultBytecodeScope, String, NameToIndexCache) */) {
                    IsMemberReadableCachedData s0_;
                    while (true) {
                        int count98_ = 0;
                        s0_ = IS_MEMBER_READABLE_CACHE_UPDATER.getVolatile(this);
                        IsMemberReadableCachedData prev = s0_;
                        while (s0_ != null) {
                            if (((DefaultBytecodeScope.equalsString(s0_.cachedMember, member)))) {
                                break;
                            }
                            s0_ = s0_.next;
                            count98_++;
                        }
                        if (s0_ == null) {
                            String member1 = member;
                            if (((DefaultBytecodeScope.equalsString(member1, member))) && count98_ < 5) {
                                s0_ = new IsMemberReadableCachedData(prev);
                                s0_.cachedMember = member1;
                                s0_.index = cache.slotToIndex(castReceiver, member1);
                                // A failed compareAndSet means another thread replaced the head.
                                // The continue restarts with a fresh volatile read and a recount.
                                if (IS_MEMBER_READABLE_CACHE_UPDATER.compareAndSet(this, prev, s0_)) {
                                    state |= 4 /* add-active isMemberReadable(DefaultBytecodeScope, String, String, NameToIndexCache, int) */;
                                    this.stateBits_isMemberReadable_ = state;
                                } else {
                                    continue;
                                }
                            }
                        }
    
                        if (s0_ != null) {
                            int oldState1 = state;
                            state |= 4 /* add-active isMemberReadable(DefaultBytecodeScope, String, String, NameToIndexCache, int) */;
                            if (oldState1 != state) {
                                this.stateBits_isMemberReadable_ = state;
                            }
                            return DefaultBytecodeScope.IsMemberReadable.doCached(castReceiver, member, s0_.cachedMember, cache, s0_.index);
                        }
                        break;
                    }
                    // From here only the generic bit is set, so the fast path above never reads
                    // this list again.
                    this.isMemberReadableCache = null;
                    state = (state & 0b11111111111111111111111111111011) /* remove-active isMemberReadable(DefaultBytecodeScope, String, String, NameToIndexCache, int) */;
                    state = state | 8 /* add-active isMemberReadable(DefaultBytecodeScope, String, NameToIndexCache) */;
                    this.stateBits_isMemberReadable_ = state;
                }
                return DefaultBytecodeScope.IsMemberReadable.doGeneric(castReceiver, member, cache);
            }

            @Override
            @HostCompilerDirectives.InliningRoot
            @ExplodeLoop
            public boolean isMemberModifiable(Object receiver, String member) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                DefaultBytecodeScope castReceiver = (DefaultBytecodeScope) receiver;
                // Bits 4 (value 16) and 5 (value 32) select the cached and generic paths for this
                // message.
                int startState = this.stateBits_isMemberModifiable_;
                if ((startState & 0b110000) != 0 /* is-active isMemberModifiable(DefaultBytecodeScope, String) */) {
                    if ((startState & 0b10000) != 0 /* is-active isMemberModifiable(DefaultBytecodeScope, String, String, NameToIndexCache, int) */) {
                        IsMemberModifiableCachedData s0_ = this.isMemberModifiableCache;
                        while (s0_ != null) {
                            if (((DefaultBytecodeScope.equalsString(s0_.cachedMember, member)))) {
                                // As in isMemberReadable, the cached path needs no bytecode or
                                // bci, only the stored index and cache.
                                return DefaultBytecodeScope.IsMemberModifiable.doCached(castReceiver, member, s0_.cachedMember, cache, s0_.index);
                            }
                            s0_ = s0_.next;
                        }
                    }
                    if ((startState & 0b100000) != 0 /* is-active isMemberModifiable(DefaultBytecodeScope, String, NameToIndexCache) */) {
                        return DefaultBytecodeScope.IsMemberModifiable.doGeneric(castReceiver, member, cache);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return isMemberModifiableAndSpecialize(castReceiver, member);
            }

            /**
             * Mirrors the other specialize methods using values 16 and 32. A sixth distinct name
             * switches only this message to generic; the lists of the other messages stay as they
             * are.
             */
            private boolean isMemberModifiableAndSpecialize(DefaultBytecodeScope castReceiver, String member) {
                int oldState = this.stateBits_isMemberModifiable_;
                int state = oldState;
                if ((state & 0b100000) == 0 /* is-not-active isMemberModifiable(DefaultBytecodeScope, String, NameToIndexCache) */) {
                    IsMemberModifiableCachedData s0_;
                    while (true) {
                        int count98_ = 0;
                        s0_ = IS_MEMBER_MODIFIABLE_CACHE_UPDATER.getVolatile(this);
                        IsMemberModifiableCachedData prev = s0_;
                        while (s0_ != null) {
                            if (((DefaultBytecodeScope.equalsString(s0_.cachedMember, member)))) {
                                break;
                            }
                            s0_ = s0_.next;
                            count98_++;
                        }
                        if (s0_ == null) {
                            String member1 = member;
                            if (((DefaultBytecodeScope.equalsString(member1, member))) && count98_ < 5) {
                                s0_ = new IsMemberModifiableCachedData(prev);
                                s0_.cachedMember = member1;
                                s0_.index = cache.slotToIndex(castReceiver, member1);
                                if (IS_MEMBER_MODIFIABLE_CACHE_UPDATER.compareAndSet(this, prev, s0_)) {
                                    state |= 16 /* add-active isMemberModifiable(DefaultBytecodeScope, String, String, NameToIndexCache, int) */;
                                    this.stateBits_isMemberModifiable_ = state;
                                } else {
                                    continue;
                                }
                            }
                        }
    
                        if (s0_ != null) {
                            int oldState1 = state;
                            state |= 16 /* add-active isMemberModifiable(DefaultBytecodeScope, String, String, NameToIndexCache, int) */;
                            if (oldState1 != state) {
                                this.stateBits_isMemberModifiable_ = state;
                            }
                            return DefaultBytecodeScope.IsMemberModifiable.doCached(castReceiver, member, s0_.cachedMember, cache, s0_.index);
                        }
                        break;
                    }
                    this.isMemberModifiableCache = null;
                    state = (state & 0b11111111111111111111111111101111) /* remove-active isMemberModifiable(DefaultBytecodeScope, String, String, NameToIndexCache, int) */;
                    state = state | 32 /* add-active isMemberModifiable(DefaultBytecodeScope, String, NameToIndexCache) */;
                    this.stateBits_isMemberModifiable_ = state;
                }
                return DefaultBytecodeScope.IsMemberModifiable.doGeneric(castReceiver, member, cache);
            }

            @Override
            @HostCompilerDirectives.InliningRoot
            @ExplodeLoop
            public void writeMember(Object receiver, String member, Object value) throws UnsupportedMessageException, UnknownIdentifierException, UnsupportedTypeException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                DefaultBytecodeScope castReceiver = (DefaultBytecodeScope) receiver;
                // Bits 6 (value 64) and 7 (value 128) select the cached and generic write paths.
                int startState = this.stateBits_writeMember_;
                if ((startState & 0b11000000) != 0 /* is-active writeMember(DefaultBytecodeScope, String, Object) */) {
                    if ((startState & 0b1000000) != 0 /* is-active writeMember(DefaultBytecodeScope, String, Object, BytecodeNode, int, NameToIndexCache, String, int) */) {
                        WriteMemberCachedData s0_ = this.writeMemberCache;
                        while (s0_ != null) {
                            if (((DefaultBytecodeScope.equalsString(s0_.cachedMember, member)))) {
                                // Like readMember, the cached write also receives the snapshot
                                // bytecode and bci, plus the value to store.
                                DefaultBytecodeScope.WriteMember.doCached(castReceiver, member, value, cachedBytecode, cachedBci, cache, s0_.cachedMember, s0_.index);
                                return;
                            }
                            s0_ = s0_.next;
                        }
                    }
                    if ((startState & 0b10000000) != 0 /* is-active writeMember(DefaultBytecodeScope, String, Object, NameToIndexCache) */) {
                        DefaultBytecodeScope.WriteMember.doGeneric(castReceiver, member, value, cache);
                        return;
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                writeMemberAndSpecialize(castReceiver, member, value);
            }

            /**
             * Same list-then-generic procedure as readMemberAndSpecialize, with the value carried
             * to whichever write path is chosen. The state bits are stored before the write runs,
             * so an exception from the write leaves the specialization in place.
             */
            private void writeMemberAndSpecialize(DefaultBytecodeScope castReceiver, String member, Object value) throws UnknownIdentifierException, UnsupportedMessageException {
                int oldState = this.stateBits_writeMember_;
                int state = oldState;
                if ((state & 0b10000000) == 0 /* is-not-active writeMember(DefaultBytecodeScope, String, Object, NameToIndexCache) */) {
                    WriteMemberCachedData s0_;
                    while (true) {
                        int count98_ = 0;
                        s0_ = WRITE_MEMBER_CACHE_UPDATER.getVolatile(this);
                        WriteMemberCachedData prev = s0_;
                        while (s0_ != null) {
                            if (((DefaultBytecodeScope.equalsString(s0_.cachedMember, member)))) {
                                break;
                            }
                            s0_ = s0_.next;
                            count98_++;
                        }
                        if (s0_ == null) {
                            String member1 = member;
                            if (((DefaultBytecodeScope.equalsString(member1, member))) && count98_ < 5) {
                                s0_ = new WriteMemberCachedData(prev);
                                s0_.cachedMember = member1;
                                // Resolved before publication, so an exception here leaves the
                                // list and state as they were.
                                s0_.index = cache.slotToIndex(castReceiver, member1);
                                if (WRITE_MEMBER_CACHE_UPDATER.compareAndSet(this, prev, s0_)) {
                                    state |= 64 /* add-active writeMember(DefaultBytecodeScope, String, Object, BytecodeNode, int, NameToIndexCache, String, int) */;
                                    this.stateBits_writeMember_ = state;
                                } else {
                                    continue;
                                }
                            }
                        }
    
                        if (s0_ != null) {
                            int oldState1 = state;
                            state |= 64 /* add-active writeMember(DefaultBytecodeScope, String, Object, BytecodeNode, int, NameToIndexCache, String, int) */;
                            if (oldState1 != state) {
                                this.stateBits_writeMember_ = state;
                            }
                            DefaultBytecodeScope.WriteMember.doCached(castReceiver, member, value, cachedBytecode, cachedBci, cache, s0_.cachedMember, s0_.index);
                            return;
                        }
                        break;
                    }
                    // From this point the generic bit alone steers writeMember, and the fast path
                    // never reads writeMemberCache again.
                    this.writeMemberCache = null;
                    state = (state & 0b11111111111111111111111110111111) /* remove-active writeMember(DefaultBytecodeScope, String, Object, BytecodeNode, int, NameToIndexCache, String, int) */;
                    state = state | 128 /* add-active writeMember(DefaultBytecodeScope, String, Object, NameToIndexCache) */;
                    this.stateBits_writeMember_ = state;
                }
                DefaultBytecodeScope.WriteMember.doGeneric(castReceiver, member, value, cache);
            }

            @HostCompilerDirectives.InliningRoot
            private boolean acceptsInternal(Object receiver) {
                DefaultBytecodeScope castReceiver = (DefaultBytecodeScope) receiver;
                // Bit 8 (value 256) only records that the first call has happened. The check
                // performed is the same before and after.
                int startState = this.stateBits_acceptsInternal_;
                if ((startState & 0b100000000) != 0 /* is-active acceptsInternal(DefaultBytecodeScope) */) {
                    return castReceiver.accepts(cachedBytecode, cachedNode, cachedBci, cache);
                }
                // The first call deoptimizes so that compiled code is rebuilt with the bit set and
                // goes straight to the check.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return acceptsNodeAndSpecialize(castReceiver);
            }

            private boolean acceptsNodeAndSpecialize(DefaultBytecodeScope castReceiver) {
                // A plain assignment is enough because this field holds no other bits.
                this.stateBits_acceptsInternal_ = 256 /* add-active acceptsInternal(DefaultBytecodeScope) */;
                return castReceiver.accepts(cachedBytecode, cachedNode, cachedBci, cache);
            }

            @Override
            public boolean hasLanguageId(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                // Messages without specializations forward straight to the receiver, after
                // asserting that it is accepted and that this library is adopted.
                return ((DefaultBytecodeScope) receiver).hasLanguageId();
            }

            @Override
            @HostCompilerDirectives.InliningRoot
            public String getLanguageId(Object receiver) throws UnsupportedMessageException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                DefaultBytecodeScope castReceiver = (DefaultBytecodeScope) receiver;
                // Bit 9 (value 512) records the first call, as in acceptsInternal.
                int startState = this.stateBits_getLanguageId_;
                if ((startState & 0b1000000000) != 0 /* is-active getLanguageId(DefaultBytecodeScope) */) {
                    // Passes the snapshot node, not receiver.node. This relies on callers having
                    // checked accepts, which compares the receiver with that snapshot.
                    return castReceiver.getLanguageId(cachedNode);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return getLanguageIdNodeAndSpecialize(castReceiver);
            }

            private String getLanguageIdNodeAndSpecialize(DefaultBytecodeScope castReceiver) {
                // Plain assignment: the field carries only this one bit.
                this.stateBits_getLanguageId_ = 512 /* add-active getLanguageId(DefaultBytecodeScope) */;
                return castReceiver.getLanguageId(cachedNode);
            }

            @Override
            public boolean isScope(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                return ((DefaultBytecodeScope) receiver).isScope();
            }

            @Override
            public boolean hasMembers(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                return ((DefaultBytecodeScope) receiver).hasMembers();
            }

            @Override
            public Object getMembers(Object receiver, boolean includeInternal) throws UnsupportedMessageException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                // The includeInternal flag is forwarded to the receiver as given.
                return ((DefaultBytecodeScope) receiver).getMembers(includeInternal);
            }

            @Override
            public boolean isMemberInsertable(Object receiver, String member) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                return ((DefaultBytecodeScope) receiver).isMemberInsertable(member);
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public boolean hasSourceLocation(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                return ((DefaultBytecodeScope) receiver).hasSourceLocation();
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public SourceSection getSourceLocation(Object receiver) throws UnsupportedMessageException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                return ((DefaultBytecodeScope) receiver).getSourceLocation();
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public Object toDisplayString(Object receiver, boolean allowSideEffects) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                return ((DefaultBytecodeScope) receiver).toDisplayString(allowSideEffects);
            }

            @Override
            public boolean hasLanguage(Object receiver) {
                // Both language messages use the legacy helpers inherited from InteropLibrary, not
                // the receiver.
                return this.hasLanguageLegacy(receiver);
            }

            @Override
            public Class<? extends TruffleLanguage<?>> getLanguage(Object receiver) throws UnsupportedMessageException {
                return this.getLanguageLegacy(receiver);
            }


            /**
             * One entry in the readMember list. next is final and fixed at construction, so the
             * list only grows by prepending. cachedMember and index are written before the
             * compareAndSet that publishes the entry and are not changed afterwards in this class.
             */
            @GeneratedBy(DefaultBytecodeScope.class)
            @DenyReplace
            private static final class ReadMemberCachedData implements DSLSupport.SpecializationDataNode {

                @CompilationFinal final ReadMemberCachedData next;
                @CompilationFinal String cachedMember;
                @CompilationFinal int index;

                ReadMemberCachedData(ReadMemberCachedData next) {
                    this.next = next;
                }

            }

            /**
             * Same shape and rules as ReadMemberCachedData, for the isMemberReadable list.
             */
            @GeneratedBy(DefaultBytecodeScope.class)
            @DenyReplace
            private static final class IsMemberReadableCachedData implements DSLSupport.SpecializationDataNode {

                @CompilationFinal final IsMemberReadableCachedData next;
                @CompilationFinal String cachedMember;
                @CompilationFinal int index;

                IsMemberReadableCachedData(IsMemberReadableCachedData next) {
                    this.next = next;
                }

            }

            /**
             * Same shape and rules as ReadMemberCachedData, for the isMemberModifiable list.
             */
            @GeneratedBy(DefaultBytecodeScope.class)
            @DenyReplace
            private static final class IsMemberModifiableCachedData implements DSLSupport.SpecializationDataNode {

                @CompilationFinal final IsMemberModifiableCachedData next;
                @CompilationFinal String cachedMember;
                @CompilationFinal int index;

                IsMemberModifiableCachedData(IsMemberModifiableCachedData next) {
                    this.next = next;
                }

            }

            /**
             * Same shape and rules as ReadMemberCachedData, for the writeMember list.
             */
            @GeneratedBy(DefaultBytecodeScope.class)
            @DenyReplace
            private static final class WriteMemberCachedData implements DSLSupport.SpecializationDataNode {

                @CompilationFinal final WriteMemberCachedData next;
                @CompilationFinal String cachedMember;
                @CompilationFinal int index;

                WriteMemberCachedData(WriteMemberCachedData next) {
                    this.next = next;
                }

            }

            /**
             * Atomic access to readMemberCache, resolved by field name through this class's
             * lookup, so the string must match the field name. The specialize method reads the
             * field with getVolatile and updates it with compareAndSet, while the fast path reads
             * it directly.
             */
            static final ReferenceField<ReadMemberCachedData> READ_MEMBER_CACHE_UPDATER = ReferenceField.create(MethodHandles.lookup(), "readMemberCache", ReadMemberCachedData.class);
            /**
             * Head of the readMember list. It is null before the first entry and again after the
             * switch to the generic path.
             */
            @CompilationFinal @UnsafeAccessedField private ReadMemberCachedData readMemberCache;
            /**
             * The remaining updater and head pairs follow the same rules, each serving one
             * message's list.
             */
            static final ReferenceField<IsMemberReadableCachedData> IS_MEMBER_READABLE_CACHE_UPDATER = ReferenceField.create(MethodHandles.lookup(), "isMemberReadableCache", IsMemberReadableCachedData.class);
            @CompilationFinal @UnsafeAccessedField private IsMemberReadableCachedData isMemberReadableCache;
            static final ReferenceField<IsMemberModifiableCachedData> IS_MEMBER_MODIFIABLE_CACHE_UPDATER = ReferenceField.create(MethodHandles.lookup(), "isMemberModifiableCache", IsMemberModifiableCachedData.class);
            @CompilationFinal @UnsafeAccessedField private IsMemberModifiableCachedData isMemberModifiableCache;
            static final ReferenceField<WriteMemberCachedData> WRITE_MEMBER_CACHE_UPDATER = ReferenceField.create(MethodHandles.lookup(), "writeMemberCache", WriteMemberCachedData.class);
            @CompilationFinal @UnsafeAccessedField private WriteMemberCachedData writeMemberCache;

            /**
             * One state word per message. Each uses distinct bit values, named in the comments
             * beside the masks above, and is written only while specializing in the interpreter.
             */
            @CompilationFinal private int stateBits_readMember_;
            @CompilationFinal private int stateBits_isMemberReadable_;
            @CompilationFinal private int stateBits_isMemberModifiable_;
            @CompilationFinal private int stateBits_writeMember_;
            @CompilationFinal private int stateBits_acceptsInternal_;
            @CompilationFinal private int stateBits_getLanguageId_;

        }

        /**
         * Uncached library to dispatch library messages to exported receiver types of the class
         * {@link DefaultBytecodeScope}.
         */
        @GeneratedBy(DefaultBytecodeScope.class)
        @DenyReplace
        private static final class Uncached extends InteropLibrary implements UnadoptableNode {

            /**
             * Holds no state. Each message either forwards to the receiver or uses the generic
             * member paths with the receiver's own values, and every message body here runs behind
             * a TruffleBoundary. As an UnadoptableNode it is not placed in a tree, and its methods
             * do not call assertAdopted.
             */
            protected Uncached() {
            }

            @Override
            @TruffleBoundary
            public boolean accepts(Object receiver) {
                assert !(receiver instanceof DefaultBytecodeScope) || DYNAMIC_DISPATCH_LIBRARY.getUncached().dispatch(receiver) == null : "Invalid library export. Exported receiver with dynamic dispatch found but not expected.";
                // Same type test as the cached version, but the receiver is compared with its own
                // bytecode, node, bci and cache, because this instance holds no snapshot.
                return receiver instanceof DefaultBytecodeScope && acceptsInternal(receiver);
            }

            @Override
            @TruffleBoundary
            public Object readMember(Object receiver, String member) throws UnsupportedMessageException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                DefaultBytecodeScope castReceiver = (DefaultBytecodeScope) receiver;
                // No lists or state bits: the cache is fetched from the receiver on each call and
                // the generic path is always taken.
                return DefaultBytecodeScope.ReadMember.doGeneric(castReceiver, member, castReceiver.getCache());
            }

            @Override
            @TruffleBoundary
            public boolean isMemberReadable(Object receiver, String member) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                DefaultBytecodeScope castReceiver = (DefaultBytecodeScope) receiver;
                // As with readMember, each call takes the generic path with a cache read from this
                // receiver.
                return DefaultBytecodeScope.IsMemberReadable.doGeneric(castReceiver, member, castReceiver.getCache());
            }

            @Override
            @TruffleBoundary
            public boolean isMemberModifiable(Object receiver, String member) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                DefaultBytecodeScope castReceiver = (DefaultBytecodeScope) receiver;
                // Always generic, with the cache taken from this receiver on each call.
                return DefaultBytecodeScope.IsMemberModifiable.doGeneric(castReceiver, member, castReceiver.getCache());
            }

            @Override
            @TruffleBoundary
            public void writeMember(Object receiver, String member, Object value) throws UnknownIdentifierException, UnsupportedMessageException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                DefaultBytecodeScope castReceiver = (DefaultBytecodeScope) receiver;
                // Writes always take the generic path with the receiver's own cache; there is no
                // cached bytecode or bci to pass.
                DefaultBytecodeScope.WriteMember.doGeneric(castReceiver, member, value, castReceiver.getCache());
            }

            @Override
            @TruffleBoundary
            public boolean hasLanguageId(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return ((DefaultBytecodeScope) receiver).hasLanguageId();
            }

            @Override
            @TruffleBoundary
            public String getLanguageId(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                DefaultBytecodeScope castReceiver = (DefaultBytecodeScope) receiver;
                // Passes the receiver's own node, where Cached passes the node it copied at
                // construction.
                return castReceiver.getLanguageId(castReceiver.node);
            }

            @Override
            @TruffleBoundary
            public boolean isScope(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return ((DefaultBytecodeScope) receiver).isScope();
            }

            @Override
            @TruffleBoundary
            public boolean hasMembers(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return ((DefaultBytecodeScope) receiver).hasMembers();
            }

            @Override
            @TruffleBoundary
            public Object getMembers(Object receiver, boolean includeInternal) throws UnsupportedMessageException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return ((DefaultBytecodeScope) receiver).getMembers(includeInternal);
            }

            @Override
            @TruffleBoundary
            public boolean isMemberInsertable(Object receiver, String member) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return ((DefaultBytecodeScope) receiver).isMemberInsertable(member);
            }

            @Override
            @TruffleBoundary
            public boolean hasSourceLocation(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return ((DefaultBytecodeScope) receiver).hasSourceLocation();
            }

            @Override
            @TruffleBoundary
            public SourceSection getSourceLocation(Object receiver) throws UnsupportedMessageException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return ((DefaultBytecodeScope) receiver).getSourceLocation();
            }

            @Override
            @TruffleBoundary
            public Object toDisplayString(Object receiver, boolean allowSideEffects) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return ((DefaultBytecodeScope) receiver).toDisplayString(allowSideEffects);
            }

            @Override
            public boolean hasLanguage(Object receiver) {
                // Delegates to the inherited legacy helper, as the cached version does.
                return this.hasLanguageLegacy(receiver);
            }

            @Override
            public Class<? extends TruffleLanguage<?>> getLanguage(Object receiver) throws UnsupportedMessageException {
                return this.getLanguageLegacy(receiver);
            }

            /**
             * Static because it reads nothing from the library instance. Every value it compares
             * comes from the receiver itself.
             */
            @TruffleBoundary
            private static boolean acceptsInternal(Object receiver) {
                DefaultBytecodeScope castReceiver = (DefaultBytecodeScope) receiver;
                return castReceiver.accepts(castReceiver.bytecode, castReceiver.node, castReceiver.bci, castReceiver.getCache());
            }

        }

    }

}
