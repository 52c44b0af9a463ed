/*
 * Exposes SandboxValidationError objects to the Truffle interop layer so callers can query their
 * exception type, language id and display string. A static initializer registers one export, which
 * hands out a single shared uncached and a single shared cached InteropLibrary whatever the
 * receiver. Both accept a receiver by an instanceof test and forward each message to the
 * same-named method on the receiver. The uncached variant marks every forwarding call as a
 * TruffleBoundary; the cached one marks only toDisplayString. hasLanguage and getLanguage do not
 * reach the receiver and use InteropLibrary's legacy helpers instead.
 */
package com.oracle.truffle.js.lang;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.TruffleLanguage;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.interop.ExceptionType;
import com.oracle.truffle.api.interop.InteropLibrary;
import com.oracle.truffle.api.interop.UnsupportedMessageException;
import com.oracle.truffle.api.library.DynamicDispatchLibrary;
import com.oracle.truffle.api.library.LibraryExport;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.UnadoptableNode;

@GeneratedBy(SandboxValidationError.class)
final class SandboxValidationErrorGen {

    /**
     * Resolved once per class and read only inside the accepts assertions, to check receivers for
     * a dynamic dispatch target.
     */
    private static final LibraryFactory<DynamicDispatchLibrary> DYNAMIC_DISPATCH_LIBRARY_ = LibraryFactory.resolve(DynamicDispatchLibrary.class);

    private SandboxValidationErrorGen() {
    }

    static {
        // Registration runs when this class is initialized and binds the export below to
        // SandboxValidationError, so InteropLibrary lookups for that receiver class find it.
        LibraryExport.register(SandboxValidationError.class, new InteropLibraryExports());
    }

    @GeneratedBy(SandboxValidationError.class)
    private static final class InteropLibraryExports extends LibraryExport<InteropLibrary> {

        private InteropLibraryExports() {
            super(InteropLibrary.class, SandboxValidationError.class, false, false, 0);
        }

        @Override
        protected InteropLibrary createUncached(Object receiver) {
            // The receiver is only checked here; the same instance serves every receiver because
            // it keeps no per-receiver state.
            assert receiver instanceof SandboxValidationError;
            return INTEROP_LIBRARY_UNCACHED;
        }

        @Override
        protected InteropLibrary createCached(Object receiver) {
            // As with the uncached path, one shared instance is returned for all receivers.
            assert receiver instanceof SandboxValidationError;
            return INTEROP_LIBRARY_CACHED;
        }

        private static final Uncached INTEROP_LIBRARY_UNCACHED = new Uncached();

        private static final Cached INTEROP_LIBRARY_CACHED = new Cached();

        @GeneratedBy(SandboxValidationError.class)
        @DenyReplace
        private static final class Uncached extends InteropLibrary implements UnadoptableNode {

            protected Uncached() {
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public boolean accepts(Object receiver) {
                // The assertion requires that SandboxValidationError receivers report no dynamic
                // dispatch target, because acceptance here is decided by class alone.
                assert !(receiver instanceof SandboxValidationError) || DYNAMIC_DISPATCH_LIBRARY_.getUncached().dispatch(receiver) == null : "Invalid library export. Exported receiver with dynamic dispatch found but not expected.";
                // Anything that is not a SandboxValidationError, including null, is rejected.
                return receiver instanceof SandboxValidationError;
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public ExceptionType getExceptionType(Object receiverValue) throws UnsupportedMessageException {
                // Callers must check accepts first; with assertions off, a wrong receiver fails at
                // the cast with a ClassCastException.
                assert accepts(receiverValue) : "Invalid library usage. Library does not accept given receiver.";
                return ((SandboxValidationError) receiverValue).getExceptionType();
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public boolean hasLanguageId(Object receiverValue) {
                assert accepts(receiverValue) : "Invalid library usage. Library does not accept given receiver.";
                return ((SandboxValidationError) receiverValue).hasLanguageId();
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public String getLanguageId(Object receiverValue) throws UnsupportedMessageException {
                assert accepts(receiverValue) : "Invalid library usage. Library does not accept given receiver.";
                return ((SandboxValidationError) receiverValue).getLanguageId();
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public Object toDisplayString(Object receiverValue, boolean sideEffect) {
                assert accepts(receiverValue) : "Invalid library usage. Library does not accept given receiver.";
                // The sideEffect flag is handed through unchanged, so the receiver decides whether
                // building the string may have side effects.
                return ((SandboxValidationError) receiverValue).toDisplayString(sideEffect);
            }

            @Override
            public boolean hasLanguage(Object receiverValue) {
                // The legacy helper is used instead of calling the receiver, so this answer comes
                // from InteropLibrary itself.
                return hasLanguageLegacy(receiverValue);
            }

            @Override
            public Class<? extends TruffleLanguage<?>> getLanguage(Object receiverValue) throws UnsupportedMessageException {
                return getLanguageLegacy(receiverValue);
            }

        }

        @GeneratedBy(SandboxValidationError.class)
        private static final class Cached extends InteropLibrary implements UnadoptableNode {

            protected Cached() {
            }

            @Override
            public boolean accepts(Object receiver) {
                assert !(receiver instanceof SandboxValidationError) || DYNAMIC_DISPATCH_LIBRARY_.getUncached().dispatch(receiver) == null : "Invalid library export. Exported receiver with dynamic dispatch found but not expected.";
                return receiver instanceof SandboxValidationError;
            }

            @Override
            public ExceptionType getExceptionType(Object receiverValue) throws UnsupportedMessageException {
                assert accepts(receiverValue) : "Invalid library usage. Library does not accept given receiver.";
                return ((SandboxValidationError) receiverValue).getExceptionType();
            }

            @Override
            public boolean hasLanguageId(Object receiverValue) {
                assert accepts(receiverValue) : "Invalid library usage. Library does not accept given receiver.";
                return ((SandboxValidationError) receiverValue).hasLanguageId();
            }

            @Override
            public String getLanguageId(Object receiverValue) throws UnsupportedMessageException {
                assert accepts(receiverValue) : "Invalid library usage. Library does not accept given receiver.";
                return ((SandboxValidationError) receiverValue).getLanguageId();
            }

            /**
             * toDisplayString is the one message kept behind a boundary here, so building the
             * display string is left out of compiled code.
             */
            @CompilerDirectives.TruffleBoundary
            @Override
            public Object toDisplayString(Object receiverValue, boolean sideEffect) {
                assert accepts(receiverValue) : "Invalid library usage. Library does not accept given receiver.";
                return ((SandboxValidationError) receiverValue).toDisplayString(sideEffect);
            }

            @Override
            public boolean hasLanguage(Object receiverValue) {
                // Like the uncached variant, language queries go through InteropLibrary's legacy
                // helpers instead of the receiver.
                return hasLanguageLegacy(receiverValue);
            }

            @Override
            public Class<? extends TruffleLanguage<?>> getLanguage(Object receiverValue) throws UnsupportedMessageException {
                return getLanguageLegacy(receiverValue);
            }

        }
    }
}
