/*
 * Exposes AbstractRegexObject values to Truffle interop by registering an InteropLibrary export
 * when this class is initialized. The export hands out a Cached or an Uncached library, each bound
 * to the exact runtime class of the receiver it was created for, and accepts admits only receivers
 * of that same class. Both variants forward hasLanguageId, getLanguageId and toDisplayString to
 * the receiver's own methods. They route hasLanguage and getLanguage to the inherited legacy
 * implementations instead.
 */
package com.oracle.truffle.regex;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.TruffleLanguage;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.interop.InteropLibrary;
import com.oracle.truffle.api.interop.UnsupportedMessageException;
import com.oracle.truffle.api.library.DynamicDispatchLibrary;
import com.oracle.truffle.api.library.LibraryExport;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.UnadoptableNode;

@GeneratedBy(AbstractRegexObject.class)
public final class AbstractRegexObjectGen {

    private AbstractRegexObjectGen() {
        // No instances
    }

    /**
     * Resolved once during class initialization and read only inside the accepts assertions, where
     * it checks that receivers do not use dynamic dispatch.
     */
    private static final LibraryFactory<DynamicDispatchLibrary> DYNAMIC_DISPATCH_LIBRARY_ = LibraryFactory.resolve(DynamicDispatchLibrary.class);

    static {
        // Registration is a side effect of initializing this class and binds the InteropLibrary
        // export to AbstractRegexObject as the receiver type.
        LibraryExport.register(AbstractRegexObject.class, new InteropLibraryExports());
    }

    /**
     * The library framework calls this factory to obtain library instances for a given receiver: a
     * cached one for specialized call sites and an uncached one for slow-path use.
     */
    @GeneratedBy(AbstractRegexObject.class)
    public static class InteropLibraryExports extends LibraryExport<InteropLibrary> {

        private InteropLibraryExports() {
            super(InteropLibrary.class, AbstractRegexObject.class, false, false, 0);
        }

        @Override
        protected InteropLibrary createUncached(Object receiverValue) {
            // This assertion states the precondition; with assertions disabled, a receiver of
            // another type fails instead at the cast in the Uncached constructor with a
            // ClassCastException.
            assert receiverValue instanceof AbstractRegexObject;
            InteropLibrary uncached = new Uncached(receiverValue);
            return uncached;
        }

        @Override
        protected InteropLibrary createCached(Object receiverValue_) {
            assert receiverValue_ instanceof AbstractRegexObject;
            return new Cached(receiverValue_);
        }

        @GeneratedBy(AbstractRegexObject.class)
        public static class Cached extends InteropLibrary {

            /**
             * Holds the exact class of the receiver this instance was created for. For example, a
             * library created for class A rejects an instance of a subclass B of A, because
             * accepts compares classes exactly.
             */
            private final Class<? extends AbstractRegexObject> receiverClass_;

            protected Cached(Object receiverValue_) {
                AbstractRegexObject receiverValue = (AbstractRegexObject) receiverValue_;
                receiverClass_ = (Class<? extends AbstractRegexObject>) receiverValue.getClass();

            }

            @Override
            public boolean accepts(Object receiver) {
                // The dispatch check runs only when the receiver has exactly the cached class, and
                // requires that such a receiver names no dynamic dispatch target, because this
                // export binds statically to the class.
                assert receiver.getClass() != receiverClass_ || DYNAMIC_DISPATCH_LIBRARY_.getUncached().dispatch(receiver) == null : "Invalid library export. Exported receiver with dynamic dispatch found but not expected.";
                // isExact compares the exact class rather than testing with instanceof.
                return CompilerDirectives.isExact(receiver, receiverClass_);
            }

            @Override
            public boolean hasLanguageId(Object receiverValue_) {
                assert accepts(receiverValue_) : "Invalid library usage. Library does not accept given receiver.";
                // castExact relies on accepts having held, and gives the call below an exact
                // receiver type.
                AbstractRegexObject receiverValue = CompilerDirectives.castExact(receiverValue_, receiverClass_);
                return receiverValue.hasLanguageId();
            }

            @Override
            public String getLanguageId(Object receiverValue_) throws UnsupportedMessageException {
                assert accepts(receiverValue_) : "Invalid library usage. Library does not accept given receiver.";
                AbstractRegexObject receiverValue = CompilerDirectives.castExact(receiverValue_, receiverClass_);
                return receiverValue.getLanguageId();
            }

            /**
             * The boundary keeps the display-string call out of partially evaluated code; the
             * other forwarding methods in Cached have no boundary.
             */
            @Override
            @CompilerDirectives.TruffleBoundary
            public Object toDisplayString(Object receiverValue_, boolean allowSideEffects) {
                assert accepts(receiverValue_) : "Invalid library usage. Library does not accept given receiver.";
                AbstractRegexObject receiverValue = CompilerDirectives.castExact(receiverValue_, receiverClass_);
                return receiverValue.toDisplayString(allowSideEffects);
            }

            @Override
            public boolean hasLanguage(Object receiverValue_) {
                // Not forwarded to the receiver: the inherited legacy logic answers, and
                // getLanguage below does the same.
                return hasLanguageLegacy(receiverValue_);
            }

            @Override
            public Class<? extends TruffleLanguage<?>> getLanguage(Object receiverValue_) throws UnsupportedMessageException {
                return getLanguageLegacy(receiverValue_);
            }

        }

        /**
         * Slow-path variant: accepts, hasLanguageId, getLanguageId and toDisplayString all sit
         * behind a TruffleBoundary, and UnadoptableNode marks it as a node that is not adopted
         * into a parent tree.
         */
        @GeneratedBy(AbstractRegexObject.class)
        public static class Uncached extends InteropLibrary implements UnadoptableNode {

            private final Class<? extends AbstractRegexObject> receiverClass_;

            protected Uncached(Object receiverValue_) {
                AbstractRegexObject receiverValue = (AbstractRegexObject) receiverValue_;
                receiverClass_ = (Class<? extends AbstractRegexObject>) receiverValue.getClass();

            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public boolean accepts(Object receiver) {
                assert receiver.getClass() != receiverClass_ || DYNAMIC_DISPATCH_LIBRARY_.getUncached().dispatch(receiver) == null : "Invalid library export. Exported receiver with dynamic dispatch found but not expected.";
                return CompilerDirectives.isExact(receiver, receiverClass_);
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public boolean hasLanguageId(Object receiverValue_) {
                assert accepts(receiverValue_) : "Invalid library usage. Library does not accept given receiver.";
                // Unlike Cached, this uses an ordinary cast, so correctness rests on accepts,
                // which is checked only by the assertion above.
                AbstractRegexObject receiverValue = (AbstractRegexObject) receiverValue_;
                return receiverValue.hasLanguageId();
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public String getLanguageId(Object receiverValue_) throws UnsupportedMessageException {
                assert accepts(receiverValue_) : "Invalid library usage. Library does not accept given receiver.";
                AbstractRegexObject receiverValue = (AbstractRegexObject) receiverValue_;
                return receiverValue.getLanguageId();
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public Object toDisplayString(Object receiverValue_, boolean allowSideEffects) {
                assert accepts(receiverValue_) : "Invalid library usage. Library does not accept given receiver.";
                AbstractRegexObject receiverValue = (AbstractRegexObject) receiverValue_;
                return receiverValue.toDisplayString(allowSideEffects);
            }

            @Override
            public boolean hasLanguage(Object receiverValue_) {
                return hasLanguageLegacy(receiverValue_);
            }

            @Override
            public Class<? extends TruffleLanguage<?>> getLanguage(Object receiverValue_) throws UnsupportedMessageException {
                return getLanguageLegacy(receiverValue_);
            }

        }

    }
}
