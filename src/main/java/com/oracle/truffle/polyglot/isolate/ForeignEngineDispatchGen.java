/*
 * Carries the polyglot engine dispatch operations from a host-side ForeignEngineDispatch to an
 * engine object living in another isolate, either in this process through JNI native methods or in
 * another process through binary messages. create picks the start point from the foreign object's
 * peer class. HSToNativeStartPoint calls native methods whose @CEntryPoint bodies in
 * HSToNativeEndPoint resolve the engine handle and call the real AbstractEngineDispatch.
 * ProcessToProcessStartPoint writes a message whose leading int selects, through dispatch, a
 * ProcessToProcessEndPoint method that reads the rest. Objects cross as ReferenceHandles long
 * handles or through BinaryMarshaller instances from PolyglotMarshallerConfig.
 */
package com.oracle.truffle.polyglot.isolate;

import static org.graalvm.word.WordFactory.nullPointer;

import org.graalvm.jniutils.JNI.JByteArray;
import org.graalvm.jniutils.JNI.JClass;
import org.graalvm.jniutils.JNI.JNIEnv;
import org.graalvm.jniutils.JNI.JObject;
import org.graalvm.jniutils.JNI.JString;
import org.graalvm.jniutils.JNIMethodScope;
import org.graalvm.jniutils.JNIUtil;
import org.graalvm.nativebridge.BinaryInput;
import org.graalvm.nativebridge.BinaryMarshaller;
import org.graalvm.nativebridge.BinaryOutput;
import org.graalvm.nativebridge.BinaryOutput.ByteArrayBinaryOutput;
import org.graalvm.nativebridge.BinaryOutput.CCharPointerBinaryOutput;
import org.graalvm.nativebridge.ForeignException;
import org.graalvm.nativebridge.ForeignObject;
import org.graalvm.nativebridge.HSIsolate;
import org.graalvm.nativebridge.Isolate;
import org.graalvm.nativebridge.MarshallerConfig;
import org.graalvm.nativebridge.NativeIsolate;
import org.graalvm.nativebridge.NativeIsolateThread;
import org.graalvm.nativebridge.Peer;
import org.graalvm.nativebridge.ProcessIsolate;
import org.graalvm.nativebridge.ProcessIsolateThread;
import org.graalvm.nativebridge.ReferenceHandles;
import org.graalvm.nativeimage.StackValue;
import org.graalvm.nativeimage.UnmanagedMemory;
import org.graalvm.nativeimage.c.function.CEntryPoint;
import org.graalvm.nativeimage.c.function.CEntryPoint.IsolateThreadContext;
import org.graalvm.nativeimage.c.type.CCharPointer;
import org.graalvm.polyglot.impl.AbstractPolyglotImpl.AbstractEngineDispatch;

/**
 * Holds both transports for one engine dispatch interface. Each transport has a start point that
 * runs in the calling isolate and an end point that runs where the engine lives. The marshaller
 * set is looked up separately in every nested class, so each class's static initializer is
 * independent of the others. The method id constants and dispatch tie the process start point to
 * the process end point, and they must stay in step when an operation is added or reordered.
 */
final class ForeignEngineDispatchGen {

    /**
     * Method ids for the process transport. Each id is ORed into the low 16 bits of the first int
     * of a request, and dispatch switches on those same bits. The values run 0 to 13 with no gaps,
     * and a value must not exceed 0xffff or it would spill into the service scope bits.
     */
    private static final int ATTACH_EXECUTION_LISTENER_IMPL_ID = 0;
    private static final int CLOSE_IMPL_ID = 1;
    private static final int GET_IMPLEMENTATION_NAME_IMPL_ID = 2;
    private static final int GET_INSTRUMENTS_IMPL_ID = 3;
    private static final int GET_LANGUAGES_IMPL_ID = 4;
    private static final int GET_OPTIONS_ID = 5;
    private static final int GET_SANDBOX_POLICY_ID = 6;
    private static final int GET_VERSION_ID = 7;
    private static final int ON_ENGINE_COLLECTED_IMPL_ID = 8;
    private static final int REQUIRE_PUBLIC_INSTRUMENT_IMPL_ID = 9;
    private static final int REQUIRE_PUBLIC_LANGUAGE_IMPL_ID = 10;
    private static final int SHUTDOWN_IMPL_ID = 11;
    private static final int STORE_CACHE_IMPL_ID = 12;
    private static final int TO_STRING_IMPL_ID = 13;

    /**
     * Chooses the start point by exact class identity of the peer type, not by assignability, so a
     * subclass of NativePeer or ProcessPeer falls through to the exception. The impl argument is
     * passed unchanged to the ForeignEngineDispatch super constructor of the chosen class.
     */
    static ForeignEngineDispatch create(org.graalvm.polyglot.impl.AbstractPolyglotImpl impl, Class<? extends org.graalvm.nativebridge.Peer> peerType) {
        if (peerType == org.graalvm.nativebridge.NativePeer.class) {
            return new HSToNativeStartPoint(impl);
        }
        if (peerType == org.graalvm.nativebridge.ProcessPeer.class) {
            return new ProcessToProcessStartPoint(impl);
        }
        // Any peer type other than the two handled above, including null, ends here, and the
        // message shows the offending class through String.format.
        throw new IllegalArgumentException(String.format("Unsupported peer type `%s`.", peerType));
    }

    /**
     * Start point for the native transport: every override unwraps the receiver's NativePeer,
     * enters its NativeIsolate, calls a private static native method with the current isolate
     * thread id and the peer handle, then converts the raw native result back into the type the
     * dispatch contract expects.
     */
    private static final class HSToNativeStartPoint extends ForeignEngineDispatch {

        /**
         * Marshallers for values that are neither primitives nor strings. The two map marshallers
         * share a Java type and are told apart only by the annotation class given at lookup, which
         * selects how instrument or language peers inside the map are encoded.
         */
        private static final BinaryMarshaller<java.util.Map<String, Object>> mapOfStringObjectWithInstrumentPeerMapMarshaller;
        private static final BinaryMarshaller<java.util.Map<String, Object>> mapOfStringObjectWithLanguagePeerMapMarshaller;
        private static final BinaryMarshaller<java.lang.Object> objectWithNullMarshaller;
        private static final BinaryMarshaller<java.nio.file.Path> pathMarshaller;
        private static final BinaryMarshaller<org.graalvm.polyglot.SandboxPolicy> sandboxPolicyMarshaller;
        private static final BinaryMarshaller<java.lang.Throwable> throwableMarshaller;

        static {
            // All marshallers come from the single PolyglotMarshallerConfig instance, so the same
            // lookup on the end point side yields matching encoders and decoders for the bytes
            // passed across.
            MarshallerConfig marshallerConfig = PolyglotMarshallerConfig.getInstance();
            mapOfStringObjectWithInstrumentPeerMapMarshaller = marshallerConfig.lookupMarshaller(
                            new org.graalvm.nativebridge.TypeLiteral<java.util.Map<String, Object>>() {
                            }, com.oracle.truffle.polyglot.isolate.PolyglotMarshallerConfig.InstrumentPeerMap.class);
            mapOfStringObjectWithLanguagePeerMapMarshaller = marshallerConfig.lookupMarshaller(
                            new org.graalvm.nativebridge.TypeLiteral<java.util.Map<String, Object>>() {
                            }, com.oracle.truffle.polyglot.isolate.PolyglotMarshallerConfig.LanguagePeerMap.class);
            // The Null annotation class is passed with Object so that the lookup returns a
            // marshaller able to encode a null apiObject, which closeImpl may receive.
            objectWithNullMarshaller = marshallerConfig.lookupMarshaller(java.lang.Object.class, com.oracle.truffle.polyglot.isolate.PolyglotMarshallerConfig.Null.class);
            pathMarshaller = marshallerConfig.lookupMarshaller(java.nio.file.Path.class);
            sandboxPolicyMarshaller = marshallerConfig.lookupMarshaller(org.graalvm.polyglot.SandboxPolicy.class);
            throwableMarshaller = marshallerConfig.lookupMarshaller(java.lang.Throwable.class);
        }

        HSToNativeStartPoint(org.graalvm.polyglot.impl.AbstractPolyglotImpl impl) {
            super(impl);
        }

        /**
         * Attaches an execution listener in the remote engine. The callbacks and filters are
         * passed as Java objects straight into the native call, where the end point wraps each
         * non-null one as a foreign callback; the returned long handle names the listener object
         * created on the far side.
         */
        @Override
        Object attachExecutionListenerImpl(Object engine, java.util.function.Consumer<Object> onEnter, java.util.function.Consumer<Object> onReturn, boolean expressions, boolean statements,
                        boolean roots,
                        java.util.function.Predicate<Object> sourceFilter, java.util.function.Predicate<String> rootFilter,
                        boolean collectInputValues, boolean collectReturnValues, boolean collectExceptions) {
            // Precondition: engine is a ForeignObject whose peer is a NativePeer; any other
            // receiver fails here with a ClassCastException before the isolate is entered.
            org.graalvm.nativebridge.NativePeer nativePeer = (org.graalvm.nativebridge.NativePeer) ((ForeignObject) engine).getPeer();
            NativeIsolate nativeIsolate = nativePeer.getIsolate();
            try {
                // Entering may itself throw IsolateDeathException, which skips the inner try, so
                // leave is not called for a thread that was never entered, and the outer catch
                // handles the death.
                NativeIsolateThread currentThread = (NativeIsolateThread) nativeIsolate.enter();
                try {
                    // The native call returns the handle of the listener on the far side, and
                    // Peer.create binds that handle to this isolate so the caller gets a local
                    // proxy object.
                    return org.graalvm.nativebridge.Peer.create((org.graalvm.nativebridge.NativeIsolate) nativeIsolate,
                                    attachExecutionListenerImpl0(currentThread.getIsolateThreadId(), nativePeer.getHandle(), onEnter, onReturn, expressions, statements, roots, sourceFilter, rootFilter,
                                                    collectInputValues,
                                                    collectReturnValues, collectExceptions));
                } catch (ForeignException ex) {
                    // A ForeignException carries a throwable encoded by the end point;
                    // throwOriginalException decodes it with throwableMarshaller and throws it, so
                    // callers see the original exception type instead of the transport wrapper.
                    throw ex.throwOriginalException((org.graalvm.nativebridge.NativeIsolate) nativeIsolate, throwableMarshaller);
                } finally {
                    // Leaving in finally keeps the enter and leave calls paired whether the call
                    // returns, throws a decoded exception or throws IsolateDeathException from
                    // inside the call.
                    currentThread.leave();
                }
            } catch (org.graalvm.nativebridge.IsolateDeathException isolateDeathException) {
                // Isolate death is handed to the handler together with the receiver; the handler
                // is expected to throw, since the method must not return normally after the peer's
                // isolate is gone.
                ForeignEngineDispatch.AsCancelledPolyglotException.handleIsolateDeath(engine, isolateDeathException);
                // Only reached if handleIsolateDeath returns, which would leave the method without
                // a value; the AssertionError makes that case fail loudly.
                throw new AssertionError("Should not reach here.");
            }
        }

        /**
         * Closes the remote engine. Only apiObject needs marshalling, so it is encoded into a byte
         * array while cancelIfExecuting is passed as a plain JNI boolean.
         */
        @Override
        void closeImpl(Object receiver, Object apiObject, boolean cancelIfExecuting) {
            org.graalvm.nativebridge.NativePeer nativePeer = (org.graalvm.nativebridge.NativePeer) ((ForeignObject) receiver).getPeer();
            NativeIsolate nativeIsolate = nativePeer.getIsolate();
            try {
                NativeIsolateThread currentThread = (NativeIsolateThread) nativeIsolate.enter();
                try {
                    // The marshaller's size estimate only presizes the byte array output; the
                    // array handed over is whatever getArray returns after the write.
                    int marshalledParametersSizeEstimate = (int) objectWithNullMarshaller.inferSize(apiObject);
                    ByteArrayBinaryOutput marshalledParametersOutput = ByteArrayBinaryOutput.create(marshalledParametersSizeEstimate);
                    objectWithNullMarshaller.write(marshalledParametersOutput, apiObject);
                    // The end point copies this array into native memory and decodes apiObject
                    // with the same Null-aware marshaller before calling close.
                    closeImpl0(currentThread.getIsolateThreadId(), nativePeer.getHandle(), cancelIfExecuting, marshalledParametersOutput.getArray());
                } catch (ForeignException ex) {
                    throw ex.throwOriginalException((org.graalvm.nativebridge.NativeIsolate) nativeIsolate, throwableMarshaller);
                } finally {
                    currentThread.leave();
                }
            } catch (org.graalvm.nativebridge.IsolateDeathException isolateDeathException) {
                ForeignEngineDispatch.AsCancelledPolyglotException.handleIsolateDeath(receiver, isolateDeathException);
                throw new AssertionError("Should not reach here.");
            }
        }

        /**
         * Returns the implementation name of the remote engine; the string crosses as a JNI
         * string, so no marshaller is involved.
         */
        @Override
        String getImplementationNameImpl(Object receiver) {
            org.graalvm.nativebridge.NativePeer nativePeer = (org.graalvm.nativebridge.NativePeer) ((ForeignObject) receiver).getPeer();
            NativeIsolate nativeIsolate = nativePeer.getIsolate();
            try {
                NativeIsolateThread currentThread = (NativeIsolateThread) nativeIsolate.enter();
                try {
                    return getImplementationNameImpl0(currentThread.getIsolateThreadId(), nativePeer.getHandle());
                } catch (ForeignException ex) {
                    throw ex.throwOriginalException((org.graalvm.nativebridge.NativeIsolate) nativeIsolate, throwableMarshaller);
                } finally {
                    currentThread.leave();
                }
            } catch (org.graalvm.nativebridge.IsolateDeathException isolateDeathException) {
                ForeignEngineDispatch.AsCancelledPolyglotException.handleIsolateDeath(receiver, isolateDeathException);
                throw new AssertionError("Should not reach here.");
            }
        }

        /**
         * Reads the instruments map of the remote engine. The end point returns the map already
         * encoded into a byte array, and this side decodes it.
         */
        @Override
        java.util.Map<String, Object> getInstrumentsImpl(Object engine) {
            org.graalvm.nativebridge.NativePeer nativePeer = (org.graalvm.nativebridge.NativePeer) ((ForeignObject) engine).getPeer();
            NativeIsolate nativeIsolate = nativePeer.getIsolate();
            try {
                NativeIsolateThread currentThread = (NativeIsolateThread) nativeIsolate.enter();
                try {
                    // The byte array returned by the native call holds exactly the bytes the end
                    // point wrote, since the end point sizes it from the output position.
                    byte[] endPointResult = getInstrumentsImpl0(currentThread.getIsolateThreadId(), nativePeer.getHandle());
                    BinaryInput marshalledResultInput = BinaryInput.create(endPointResult);
                    // Decoding with nativeIsolate lets the InstrumentPeerMap marshaller turn
                    // encoded peer handles back into objects bound to that isolate.
                    return mapOfStringObjectWithInstrumentPeerMapMarshaller.read(nativeIsolate, marshalledResultInput);
                } catch (ForeignException ex) {
                    throw ex.throwOriginalException(nativeIsolate, throwableMarshaller);
                } finally {
                    currentThread.leave();
                }
            } catch (org.graalvm.nativebridge.IsolateDeathException isolateDeathException) {
                ForeignEngineDispatch.AsCancelledPolyglotException.handleIsolateDeath(engine, isolateDeathException);
                throw new AssertionError("Should not reach here.");
            }
        }

        /**
         * Same flow as getInstrumentsImpl, but the bytes are decoded with the LanguagePeerMap
         * marshaller, so the two maps cannot be swapped without changing both sides.
         */
        @Override
        java.util.Map<String, Object> getLanguagesImpl(Object engine) {
            org.graalvm.nativebridge.NativePeer nativePeer = (org.graalvm.nativebridge.NativePeer) ((ForeignObject) engine).getPeer();
            NativeIsolate nativeIsolate = nativePeer.getIsolate();
            try {
                NativeIsolateThread currentThread = (NativeIsolateThread) nativeIsolate.enter();
                try {
                    byte[] endPointResult = getLanguagesImpl0(currentThread.getIsolateThreadId(), nativePeer.getHandle());
                    BinaryInput marshalledResultInput = BinaryInput.create(endPointResult);
                    return mapOfStringObjectWithLanguagePeerMapMarshaller.read(nativeIsolate, marshalledResultInput);
                } catch (ForeignException ex) {
                    throw ex.throwOriginalException(nativeIsolate, throwableMarshaller);
                } finally {
                    currentThread.leave();
                }
            } catch (org.graalvm.nativebridge.IsolateDeathException isolateDeathException) {
                ForeignEngineDispatch.AsCancelledPolyglotException.handleIsolateDeath(engine, isolateDeathException);
                throw new AssertionError("Should not reach here.");
            }
        }

        /**
         * Fetches the option descriptors of the remote engine as a handle and wraps it in a
         * ForeignOptionDescriptorsGen proxy bound to the same isolate.
         */
        @Override
        public org.graalvm.options.OptionDescriptors getOptions(Object receiver) {
            org.graalvm.nativebridge.NativePeer nativePeer = (org.graalvm.nativebridge.NativePeer) ((ForeignObject) receiver).getPeer();
            NativeIsolate nativeIsolate = nativePeer.getIsolate();
            try {
                NativeIsolateThread currentThread = (NativeIsolateThread) nativeIsolate.enter();
                try {
                    long endPointResult = getOptions0(currentThread.getIsolateThreadId(), nativePeer.getHandle());
                    // A zero handle stands for a null result from the end point and maps to null
                    // here; any other value is wrapped, so the proxy never holds a zero handle.
                    return (endPointResult != 0L) ? ForeignOptionDescriptorsGen.create(org.graalvm.nativebridge.Peer.create((org.graalvm.nativebridge.NativeIsolate) nativeIsolate, endPointResult)) : null;
                } catch (ForeignException ex) {
                    throw ex.throwOriginalException((org.graalvm.nativebridge.NativeIsolate) nativeIsolate, throwableMarshaller);
                } finally {
                    currentThread.leave();
                }
            } catch (org.graalvm.nativebridge.IsolateDeathException isolateDeathException) {
                ForeignEngineDispatch.AsCancelledPolyglotException.handleIsolateDeath(receiver, isolateDeathException);
                throw new AssertionError("Should not reach here.");
            }
        }

        /**
         * Fetches the sandbox policy, which crosses as marshalled bytes and is decoded with
         * sandboxPolicyMarshaller against the native isolate.
         */
        @Override
        public org.graalvm.polyglot.SandboxPolicy getSandboxPolicy(Object engineReceiver) {
            org.graalvm.nativebridge.NativePeer nativePeer = (org.graalvm.nativebridge.NativePeer) ((ForeignObject) engineReceiver).getPeer();
            NativeIsolate nativeIsolate = nativePeer.getIsolate();
            try {
                NativeIsolateThread currentThread = (NativeIsolateThread) nativeIsolate.enter();
                try {
                    byte[] endPointResult = getSandboxPolicy0(currentThread.getIsolateThreadId(), nativePeer.getHandle());
                    BinaryInput marshalledResultInput = BinaryInput.create(endPointResult);
                    return sandboxPolicyMarshaller.read(nativeIsolate, marshalledResultInput);
                } catch (ForeignException ex) {
                    throw ex.throwOriginalException(nativeIsolate, throwableMarshaller);
                } finally {
                    currentThread.leave();
                }
            } catch (org.graalvm.nativebridge.IsolateDeathException isolateDeathException) {
                ForeignEngineDispatch.AsCancelledPolyglotException.handleIsolateDeath(engineReceiver, isolateDeathException);
                throw new AssertionError("Should not reach here.");
            }
        }

        /**
         * Returns the engine version string, passed back as a JNI string without marshalling.
         */
        @Override
        public String getVersion(Object receiver) {
            org.graalvm.nativebridge.NativePeer nativePeer = (org.graalvm.nativebridge.NativePeer) ((ForeignObject) receiver).getPeer();
            NativeIsolate nativeIsolate = nativePeer.getIsolate();
            try {
                NativeIsolateThread currentThread = (NativeIsolateThread) nativeIsolate.enter();
                try {
                    return getVersion0(currentThread.getIsolateThreadId(), nativePeer.getHandle());
                } catch (ForeignException ex) {
                    throw ex.throwOriginalException((org.graalvm.nativebridge.NativeIsolate) nativeIsolate, throwableMarshaller);
                } finally {
                    currentThread.leave();
                }
            } catch (org.graalvm.nativebridge.IsolateDeathException isolateDeathException) {
                ForeignEngineDispatch.AsCancelledPolyglotException.handleIsolateDeath(receiver, isolateDeathException);
                throw new AssertionError("Should not reach here.");
            }
        }

        /**
         * Tells the remote engine that its local counterpart has been collected. Unlike most
         * operations here, isolate death is passed to KeepIsolateDeathException rather than
         * AsCancelledPolyglotException.
         */
        @Override
        void onEngineCollectedImpl(Object engine) {
            org.graalvm.nativebridge.NativePeer nativePeer = (org.graalvm.nativebridge.NativePeer) ((ForeignObject) engine).getPeer();
            NativeIsolate nativeIsolate = nativePeer.getIsolate();
            try {
                NativeIsolateThread currentThread = (NativeIsolateThread) nativeIsolate.enter();
                try {
                    onEngineCollectedImpl0(currentThread.getIsolateThreadId(), nativePeer.getHandle());
                } catch (ForeignException ex) {
                    throw ex.throwOriginalException((org.graalvm.nativebridge.NativeIsolate) nativeIsolate, throwableMarshaller);
                } finally {
                    currentThread.leave();
                }
            } catch (org.graalvm.nativebridge.IsolateDeathException isolateDeathException) {
                // Routed to a different death handler than the data-returning operations; the
                // AssertionError below still guards against the handler returning.
                IsolateDeathHandlerSupport.KeepIsolateDeathException.handleIsolateDeath(engine, isolateDeathException);
                throw new AssertionError("Should not reach here.");
            }
        }

        /**
         * Looks up a public instrument by id. The id crosses as a JNI string and the result comes
         * back as a handle bound to the same isolate.
         */
        @Override
        Object requirePublicInstrumentImpl(Object receiver, String id) {
            org.graalvm.nativebridge.NativePeer nativePeer = (org.graalvm.nativebridge.NativePeer) ((ForeignObject) receiver).getPeer();
            NativeIsolate nativeIsolate = nativePeer.getIsolate();
            try {
                NativeIsolateThread currentThread = (NativeIsolateThread) nativeIsolate.enter();
                try {
                    return org.graalvm.nativebridge.Peer.create((org.graalvm.nativebridge.NativeIsolate) nativeIsolate,
                                    requirePublicInstrumentImpl0(currentThread.getIsolateThreadId(), nativePeer.getHandle(), id));
                } catch (ForeignException ex) {
                    throw ex.throwOriginalException((org.graalvm.nativebridge.NativeIsolate) nativeIsolate, throwableMarshaller);
                } finally {
                    currentThread.leave();
                }
            } catch (org.graalvm.nativebridge.IsolateDeathException isolateDeathException) {
                ForeignEngineDispatch.AsCancelledPolyglotException.handleIsolateDeath(receiver, isolateDeathException);
                throw new AssertionError("Should not reach here.");
            }
        }

        /**
         * Same shape as requirePublicInstrumentImpl, but the native method and the end point call
         * requirePublicLanguage.
         */
        @Override
        Object requirePublicLanguageImpl(Object receiver, String id) {
            org.graalvm.nativebridge.NativePeer nativePeer = (org.graalvm.nativebridge.NativePeer) ((ForeignObject) receiver).getPeer();
            NativeIsolate nativeIsolate = nativePeer.getIsolate();
            try {
                NativeIsolateThread currentThread = (NativeIsolateThread) nativeIsolate.enter();
                try {
                    return org.graalvm.nativebridge.Peer.create((org.graalvm.nativebridge.NativeIsolate) nativeIsolate,
                                    requirePublicLanguageImpl0(currentThread.getIsolateThreadId(), nativePeer.getHandle(), id));
                } catch (ForeignException ex) {
                    throw ex.throwOriginalException((org.graalvm.nativebridge.NativeIsolate) nativeIsolate, throwableMarshaller);
                } finally {
                    currentThread.leave();
                }
            } catch (org.graalvm.nativebridge.IsolateDeathException isolateDeathException) {
                ForeignEngineDispatch.AsCancelledPolyglotException.handleIsolateDeath(receiver, isolateDeathException);
                throw new AssertionError("Should not reach here.");
            }
        }

        /**
         * Shuts the remote engine down; no arguments beyond the handle and no result.
         */
        @Override
        void shutdownImpl(Object engine) {
            org.graalvm.nativebridge.NativePeer nativePeer = (org.graalvm.nativebridge.NativePeer) ((ForeignObject) engine).getPeer();
            NativeIsolate nativeIsolate = nativePeer.getIsolate();
            try {
                NativeIsolateThread currentThread = (NativeIsolateThread) nativeIsolate.enter();
                try {
                    shutdownImpl0(currentThread.getIsolateThreadId(), nativePeer.getHandle());
                } catch (ForeignException ex) {
                    throw ex.throwOriginalException((org.graalvm.nativebridge.NativeIsolate) nativeIsolate, throwableMarshaller);
                } finally {
                    currentThread.leave();
                }
            } catch (org.graalvm.nativebridge.IsolateDeathException isolateDeathException) {
                ForeignEngineDispatch.AsCancelledPolyglotException.handleIsolateDeath(engine, isolateDeathException);
                throw new AssertionError("Should not reach here.");
            }
        }

        /**
         * Asks the remote engine to store its cache in targetFile and returns its boolean answer.
         * cancelledWord is passed as a raw long while the path is marshalled into bytes.
         */
        @Override
        boolean storeCacheImpl(Object receiver, java.nio.file.Path targetFile, long cancelledWord) {
            org.graalvm.nativebridge.NativePeer nativePeer = (org.graalvm.nativebridge.NativePeer) ((ForeignObject) receiver).getPeer();
            NativeIsolate nativeIsolate = nativePeer.getIsolate();
            try {
                NativeIsolateThread currentThread = (NativeIsolateThread) nativeIsolate.enter();
                try {
                    // As in closeImpl, the estimate only sizes the array; the end point reads the
                    // path back with pathMarshaller from the copied bytes.
                    int marshalledParametersSizeEstimate = (int) pathMarshaller.inferSize(targetFile);
                    ByteArrayBinaryOutput marshalledParametersOutput = ByteArrayBinaryOutput.create(marshalledParametersSizeEstimate);
                    pathMarshaller.write(marshalledParametersOutput, targetFile);
                    return storeCacheImpl0(currentThread.getIsolateThreadId(), nativePeer.getHandle(), cancelledWord, marshalledParametersOutput.getArray());
                } catch (ForeignException ex) {
                    throw ex.throwOriginalException((org.graalvm.nativebridge.NativeIsolate) nativeIsolate, throwableMarshaller);
                } finally {
                    currentThread.leave();
                }
            } catch (org.graalvm.nativebridge.IsolateDeathException isolateDeathException) {
                ForeignEngineDispatch.AsCancelledPolyglotException.handleIsolateDeath(receiver, isolateDeathException);
                throw new AssertionError("Should not reach here.");
            }
        }

        /**
         * Builds the remote engine's string form from the identity hash and isolate name supplied
         * by the caller; isolate death goes to the KeepIsolateDeathException handler.
         */
        @Override
        String toStringImpl(Object receiver, int identityHash, String isolate) {
            org.graalvm.nativebridge.NativePeer nativePeer = (org.graalvm.nativebridge.NativePeer) ((ForeignObject) receiver).getPeer();
            NativeIsolate nativeIsolate = nativePeer.getIsolate();
            try {
                NativeIsolateThread currentThread = (NativeIsolateThread) nativeIsolate.enter();
                try {
                    return toStringImpl0(currentThread.getIsolateThreadId(), nativePeer.getHandle(), identityHash, isolate);
                } catch (ForeignException ex) {
                    throw ex.throwOriginalException((org.graalvm.nativebridge.NativeIsolate) nativeIsolate, throwableMarshaller);
                } finally {
                    currentThread.leave();
                }
            } catch (org.graalvm.nativebridge.IsolateDeathException isolateDeathException) {
                IsolateDeathHandlerSupport.KeepIsolateDeathException.handleIsolateDeath(receiver, isolateDeathException);
                throw new AssertionError("Should not reach here.");
            }
        }

        private static native long attachExecutionListenerImpl0(long isolateThreadId, long handle, java.util.function.Consumer<Object> onEnter, java.util.function.Consumer<Object> onReturn,
                        boolean expressions,
                        boolean statements, boolean roots, java.util.function.Predicate<Object> sourceFilter, java.util.function.Predicate<String> rootFilter, boolean collectInputValues,
                        boolean collectReturnValues, boolean collectExceptions);

        /**
         * The boolean and the marshalled bytes reach the end point as separate JNI arguments; only
         * marshalledData needs decoding there.
         */
        private static native void closeImpl0(long isolateThreadId, long handle, boolean cancelIfExecuting, byte[] marshalledData);

        private static native String getImplementationNameImpl0(long isolateThreadId, long handle);

        private static native byte[] getInstrumentsImpl0(long isolateThreadId, long handle);

        private static native byte[] getLanguagesImpl0(long isolateThreadId, long handle);

        /**
         * Returns a handle rather than an object, with zero meaning the end point produced null
         * option descriptors.
         */
        private static native long getOptions0(long isolateThreadId, long handle);

        private static native byte[] getSandboxPolicy0(long isolateThreadId, long handle);

        private static native String getVersion0(long isolateThreadId, long handle);

        private static native void onEngineCollectedImpl0(long isolateThreadId, long handle);

        private static native long requirePublicInstrumentImpl0(long isolateThreadId, long handle, String id);

        private static native long requirePublicLanguageImpl0(long isolateThreadId, long handle, String id);

        private static native void shutdownImpl0(long isolateThreadId, long handle);

        private static native boolean storeCacheImpl0(long isolateThreadId, long handle, long cancelledWord, byte[] marshalledData);

        private static native String toStringImpl0(long isolateThreadId, long handle, int identityHash, String isolate);
    }

    /**
     * End point for the native transport, running in the isolate that owns the engine. Each entry
     * point resolves objectId to a GuestEngine, takes its delegate dispatch and receiver, calls
     * the matching AbstractEngineDispatch method, and converts any Throwable into a pending JNI
     * exception.
     */
    private static final class HSToNativeEndPoint {

        /**
         * Same marshaller set as the start point minus nothing: both sides must look up equal
         * marshallers so bytes written on one side decode on the other.
         */
        private static final BinaryMarshaller<java.util.Map<String, Object>> mapOfStringObjectWithInstrumentPeerMapMarshaller;
        private static final BinaryMarshaller<java.util.Map<String, Object>> mapOfStringObjectWithLanguagePeerMapMarshaller;
        private static final BinaryMarshaller<java.lang.Object> objectWithNullMarshaller;
        private static final BinaryMarshaller<java.nio.file.Path> pathMarshaller;
        private static final BinaryMarshaller<org.graalvm.polyglot.SandboxPolicy> sandboxPolicyMarshaller;
        private static final BinaryMarshaller<java.lang.Throwable> throwableMarshaller;

        static {
            MarshallerConfig marshallerConfig = PolyglotMarshallerConfig.getInstance();
            mapOfStringObjectWithInstrumentPeerMapMarshaller = marshallerConfig.lookupMarshaller(
                            new org.graalvm.nativebridge.TypeLiteral<java.util.Map<String, Object>>() {
                            }, com.oracle.truffle.polyglot.isolate.PolyglotMarshallerConfig.InstrumentPeerMap.class);
            mapOfStringObjectWithLanguagePeerMapMarshaller = marshallerConfig.lookupMarshaller(
                            new org.graalvm.nativebridge.TypeLiteral<java.util.Map<String, Object>>() {
                            }, com.oracle.truffle.polyglot.isolate.PolyglotMarshallerConfig.LanguagePeerMap.class);
            objectWithNullMarshaller = marshallerConfig.lookupMarshaller(java.lang.Object.class, com.oracle.truffle.polyglot.isolate.PolyglotMarshallerConfig.Null.class);
            pathMarshaller = marshallerConfig.lookupMarshaller(java.nio.file.Path.class);
            sandboxPolicyMarshaller = marshallerConfig.lookupMarshaller(org.graalvm.polyglot.SandboxPolicy.class);
            throwableMarshaller = marshallerConfig.lookupMarshaller(java.lang.Throwable.class);
        }

        /**
         * Attaches the execution listener on the engine's side. Each non-null JNI callback object
         * is wrapped in a foreign consumer or predicate that calls back through jniEnv; null JNI
         * references become null Java arguments.
         */
        @CEntryPoint(name = "Java_com_oracle_truffle_polyglot_isolate_ForeignEngineDispatchGen_00024HSToNativeStartPoint_attachExecutionListenerImpl0", include = PolyglotIsolateGuestFeatureEnabled.class)
        static long attachExecutionListenerImpl(JNIEnv jniEnv, JClass jniClazz, @IsolateThreadContext long isolateThread,
                        long objectId,
                        JObject onEnter,
                        JObject onReturn,
                        boolean expressions,
                        boolean statements,
                        boolean roots,
                        JObject sourceFilter,
                        JObject rootFilter,
                        boolean collectInputValues,
                        boolean collectReturnValues,
                        boolean collectExceptions) {
            // The outer try also covers the try-with-resources, so a failure while opening or
            // closing the scope is converted into a JNI exception as well.
            try {
                // The scope name identifies this entry point and the scope wraps the JNI
                // environment for the duration of the call.
                try (JNIMethodScope scope = ForeignException.openJNIMethodScope("ForeignEngineDispatchGen::attachExecutionListenerImpl", jniEnv)) {
                    // objectId is the handle sent by the start point; resolve maps it back to the
                    // GuestEngine registered in this isolate, failing if it names another type.
                    GuestEngine nativePeer = ReferenceHandles.resolve(objectId, GuestEngine.class);
                    // The GuestEngine only carries the engine; the actual dispatch and the
                    // receiver object are both recovered from it through ForeignEngineDispatch.
                    AbstractEngineDispatch resolvedDispatch = ForeignEngineDispatch.resolveDelegate(nativePeer);
                    Object receiverObject = ForeignEngineDispatch.resolveReceiver(nativePeer);
                    // isNonNull checks each JNI reference, so a listener without onReturn or
                    // filters passes null for those arguments rather than a proxy around a null
                    // reference.
                    Object endPointResult = resolvedDispatch.attachExecutionListener(
                                    receiverObject,
                                    (onEnter.isNonNull()) ? ForeignExecutionEventConsumerGen.create(Peer.create(jniEnv, onEnter), jniEnv) : null,
                                    (onReturn.isNonNull()) ? ForeignExecutionEventConsumerGen.create(Peer.create(jniEnv, onReturn), jniEnv) : null,
                                    expressions,
                                    statements,
                                    roots,
                                    (sourceFilter.isNonNull()) ? ForeignSourcePredicateGen.create(Peer.create(jniEnv, sourceFilter), jniEnv) : null,
                                    (rootFilter.isNonNull()) ? ForeignStringPredicateGen.create(Peer.create(jniEnv, rootFilter), jniEnv) : null,
                                    collectInputValues,
                                    collectReturnValues,
                                    collectExceptions);
                    // The listener object created here is registered and its handle returned; the
                    // start point binds that handle into a local peer.
                    return ReferenceHandles.create(endPointResult);
                }
            } catch (Throwable t) {
                // The throwable is encoded with throwableMarshaller and raised as a JNI exception;
                // the start point later decodes it through
                // ForeignException.throwOriginalException.
                ForeignException.forThrowable(t, throwableMarshaller).throwUsingJNI(jniEnv);
                // The return value is ignored by the caller when a JNI exception is pending, but
                // the method still needs a value, so zero is returned.
                return 0L;
            }

        }

        /**
         * Closes the engine after decoding apiObject from the byte array sent by the start point.
         */
        @CEntryPoint(name = "Java_com_oracle_truffle_polyglot_isolate_ForeignEngineDispatchGen_00024HSToNativeStartPoint_closeImpl0", include = PolyglotIsolateGuestFeatureEnabled.class)
        static void closeImpl(JNIEnv jniEnv, JClass jniClazz, @IsolateThreadContext long isolateThread,
                        long objectId,
                        boolean cancelIfExecuting,
                        JByteArray marshalledData) {
            try (JNIMethodScope scope = ForeignException.openJNIMethodScope("ForeignEngineDispatchGen::closeImpl", jniEnv)) {
                GuestEngine nativePeer = ReferenceHandles.resolve(objectId, GuestEngine.class);
                AbstractEngineDispatch resolvedDispatch = ForeignEngineDispatch.resolveDelegate(nativePeer);
                Object receiverObject = ForeignEngineDispatch.resolveReceiver(nativePeer);
                // A 256-byte stack buffer serves small payloads without touching the native heap.
                CCharPointer staticMarshallBuffer = StackValue.get(256);
                int marshalledDataLength = JNIUtil.GetArrayLength(jniEnv, marshalledData);
                // Payloads up to 256 bytes use the stack buffer; larger ones get a malloc of
                // exactly their length. For example, 300 bytes allocates 300 bytes, while 256
                // bytes uses the stack buffer.
                CCharPointer marshallBuffer = marshalledDataLength <= 256 ? staticMarshallBuffer : UnmanagedMemory.malloc(marshalledDataLength);
                try {
                    // Copies the whole Java byte array into the chosen native buffer so
                    // BinaryInput can read it directly from native memory.
                    JNIUtil.GetByteArrayRegion(jniEnv, marshalledData, 0, marshalledDataLength, marshallBuffer);
                    BinaryInput marshalledParametersInput = BinaryInput.create(marshallBuffer, marshalledDataLength);
                    // Decoding uses the isolate returned by HSIsolate.get, so handles inside
                    // apiObject resolve against the calling side.
                    Isolate hsIsolate = HSIsolate.get();
                    Object apiObject = objectWithNullMarshaller.read(hsIsolate, marshalledParametersInput);
                    resolvedDispatch.close(receiverObject, apiObject, cancelIfExecuting);
                } finally {
                    // Comparing pointers tells which buffer was used; only a malloc'd buffer is
                    // freed, and the finally block frees it even when close throws.
                    if (marshallBuffer != staticMarshallBuffer) {
                        UnmanagedMemory.free(marshallBuffer);
                    }
                }
            } catch (Throwable t) {
                ForeignException.forThrowable(t, throwableMarshaller).throwUsingJNI(jniEnv);
            }

        }

        /**
         * Returns the engine's implementation name as a JNI string created in the caller's
         * environment.
         */
        @CEntryPoint(name = "Java_com_oracle_truffle_polyglot_isolate_ForeignEngineDispatchGen_00024HSToNativeStartPoint_getImplementationNameImpl0", include = PolyglotIsolateGuestFeatureEnabled.class)
        static JString getImplementationNameImpl(JNIEnv jniEnv, JClass jniClazz, @IsolateThreadContext long isolateThread,
                        long objectId) {
            // The scope is declared outside the try-with-resources so that the catch block and the
            // final return can still reach it after the resource statement has closed it.
            JNIMethodScope scope = ForeignException.openJNIMethodScope("ForeignEngineDispatchGen::getImplementationNameImpl", jniEnv);
            try (JNIMethodScope sc = scope) {
                GuestEngine nativePeer = ReferenceHandles.resolve(objectId, GuestEngine.class);
                AbstractEngineDispatch resolvedDispatch = ForeignEngineDispatch.resolveDelegate(nativePeer);
                Object receiverObject = ForeignEngineDispatch.resolveReceiver(nativePeer);
                String endPointResult = resolvedDispatch.getImplementationName(receiverObject);
                // The object result is stored on the scope rather than returned directly; the
                // method reads it back after the scope is closed.
                scope.setObjectResult(JNIUtil.createHSString(jniEnv, endPointResult));
            } catch (Throwable t) {
                ForeignException.forThrowable(t, throwableMarshaller).throwUsingJNI(jniEnv);
                // On failure the result is a null pointer, so the caller receives null alongside
                // the pending JNI exception.
                scope.setObjectResult(nullPointer());
            }
            // Both the success and failure paths end here, returning whatever was last stored in
            // the scope.
            return (JString) scope.getObjectResult();
        }

        /**
         * Encodes the engine's instruments map into a new Java byte array for the start point to
         * decode.
         */
        @CEntryPoint(name = "Java_com_oracle_truffle_polyglot_isolate_ForeignEngineDispatchGen_00024HSToNativeStartPoint_getInstrumentsImpl0", include = PolyglotIsolateGuestFeatureEnabled.class)
        static JByteArray getInstrumentsImpl(JNIEnv jniEnv, JClass jniClazz, @IsolateThreadContext long isolateThread,
                        long objectId) {
            JNIMethodScope scope = ForeignException.openJNIMethodScope("ForeignEngineDispatchGen::getInstrumentsImpl", jniEnv);
            try (JNIMethodScope sc = scope) {
                GuestEngine nativePeer = ReferenceHandles.resolve(objectId, GuestEngine.class);
                AbstractEngineDispatch resolvedDispatch = ForeignEngineDispatch.resolveDelegate(nativePeer);
                Object receiverObject = ForeignEngineDispatch.resolveReceiver(nativePeer);
                // Stack buffer used for results whose estimated size fits in 256 bytes.
                CCharPointer staticMarshallBuffer = StackValue.get(256);
                java.util.Map<String, Object> endPointResult = resolvedDispatch.getInstruments(receiverObject);
                // The estimate picks the buffer kind only; the length of the returned array is
                // taken from the output position after writing.
                int marshalledResultSizeEstimate = (int) mapOfStringObjectWithInstrumentPeerMapMarshaller.inferSize(endPointResult);
                // Estimates above 256 get a CCharPointerBinaryOutput of that size; smaller ones
                // write into the 256-byte stack buffer. For example, an estimate of 40 uses the
                // stack buffer, and 1000 allocates an output of 1000 bytes. The try-with-resources
                // closes the output either way.
                try (CCharPointerBinaryOutput marshalledResultOutput = marshalledResultSizeEstimate > 256 ? CCharPointerBinaryOutput.create(marshalledResultSizeEstimate)
                                : BinaryOutput.create(staticMarshallBuffer, 256, false)) {
                    mapOfStringObjectWithInstrumentPeerMapMarshaller.write(marshalledResultOutput, endPointResult);
                    // The position after writing is the exact number of bytes produced, which may
                    // differ from the estimate.
                    int marshalledResultPosition = marshalledResultOutput.getPosition();
                    // The Java array is sized to the bytes written, so the start point sees no
                    // trailing padding.
                    JByteArray marshalledResult = JNIUtil.NewByteArray(jniEnv, marshalledResultPosition);
                    // Copies from the output's current address, which is the stack buffer or the
                    // allocated one depending on the branch above.
                    JNIUtil.SetByteArrayRegion(jniEnv, marshalledResult, 0, marshalledResultPosition, marshalledResultOutput.getAddress());
                    scope.setObjectResult(marshalledResult);
                }
            } catch (Throwable t) {
                ForeignException.forThrowable(t, throwableMarshaller).throwUsingJNI(jniEnv);
                scope.setObjectResult(nullPointer());
            }
            return (JByteArray) scope.getObjectResult();
        }

        /**
         * Same as getInstrumentsImpl but with the language engine dispatch call and the
         * LanguagePeerMap marshaller, matching what the start point decodes.
         */
        @CEntryPoint(name = "Java_com_oracle_truffle_polyglot_isolate_ForeignEngineDispatchGen_00024HSToNativeStartPoint_getLanguagesImpl0", include = PolyglotIsolateGuestFeatureEnabled.class)
        static JByteArray getLanguagesImpl(JNIEnv jniEnv, JClass jniClazz, @IsolateThreadContext long isolateThread,
                        long objectId) {
            JNIMethodScope scope = ForeignException.openJNIMethodScope("ForeignEngineDispatchGen::getLanguagesImpl", jniEnv);
            try (JNIMethodScope sc = scope) {
                GuestEngine nativePeer = ReferenceHandles.resolve(objectId, GuestEngine.class);
                AbstractEngineDispatch resolvedDispatch = ForeignEngineDispatch.resolveDelegate(nativePeer);
                Object receiverObject = ForeignEngineDispatch.resolveReceiver(nativePeer);
                CCharPointer staticMarshallBuffer = StackValue.get(256);
                java.util.Map<String, Object> endPointResult = resolvedDispatch.getLanguages(receiverObject);
                int marshalledResultSizeEstimate = (int) mapOfStringObjectWithLanguagePeerMapMarshaller.inferSize(endPointResult);
                try (CCharPointerBinaryOutput marshalledResultOutput = marshalledResultSizeEstimate > 256 ? CCharPointerBinaryOutput.create(marshalledResultSizeEstimate)
                                : BinaryOutput.create(staticMarshallBuffer, 256, false)) {
                    mapOfStringObjectWithLanguagePeerMapMarshaller.write(marshalledResultOutput, endPointResult);
                    int marshalledResultPosition = marshalledResultOutput.getPosition();
                    JByteArray marshalledResult = JNIUtil.NewByteArray(jniEnv, marshalledResultPosition);
                    JNIUtil.SetByteArrayRegion(jniEnv, marshalledResult, 0, marshalledResultPosition, marshalledResultOutput.getAddress());
                    scope.setObjectResult(marshalledResult);
                }
            } catch (Throwable t) {
                ForeignException.forThrowable(t, throwableMarshaller).throwUsingJNI(jniEnv);
                scope.setObjectResult(nullPointer());
            }
            return (JByteArray) scope.getObjectResult();
        }

        /**
         * Returns the option descriptors as a handle registered in this isolate; the start point
         * turns a zero handle into null.
         */
        @CEntryPoint(name = "Java_com_oracle_truffle_polyglot_isolate_ForeignEngineDispatchGen_00024HSToNativeStartPoint_getOptions0", include = PolyglotIsolateGuestFeatureEnabled.class)
        static long getOptions(JNIEnv jniEnv, JClass jniClazz, @IsolateThreadContext long isolateThread,
                        long objectId) {
            try (JNIMethodScope scope = ForeignException.openJNIMethodScope("ForeignEngineDispatchGen::getOptions", jniEnv)) {
                GuestEngine nativePeer = ReferenceHandles.resolve(objectId, GuestEngine.class);
                AbstractEngineDispatch resolvedDispatch = ForeignEngineDispatch.resolveDelegate(nativePeer);
                Object receiverObject = ForeignEngineDispatch.resolveReceiver(nativePeer);
                org.graalvm.options.OptionDescriptors endPointResult = resolvedDispatch.getOptions(receiverObject);
                // The descriptors object is registered and its handle returned; the start point
                // wraps it in a ForeignOptionDescriptorsGen proxy.
                return ReferenceHandles.create(endPointResult);
            } catch (Throwable t) {
                ForeignException.forThrowable(t, throwableMarshaller).throwUsingJNI(jniEnv);
                return 0L;
            }

        }

        /**
         * Encodes the sandbox policy into a byte array, using the same stack-or-allocated output
         * choice as getInstrumentsImpl.
         */
        @CEntryPoint(name = "Java_com_oracle_truffle_polyglot_isolate_ForeignEngineDispatchGen_00024HSToNativeStartPoint_getSandboxPolicy0", include = PolyglotIsolateGuestFeatureEnabled.class)
        static JByteArray getSandboxPolicy(JNIEnv jniEnv, JClass jniClazz, @IsolateThreadContext long isolateThread,
                        long objectId) {
            JNIMethodScope scope = ForeignException.openJNIMethodScope("ForeignEngineDispatchGen::getSandboxPolicy", jniEnv);
            try (JNIMethodScope sc = scope) {
                GuestEngine nativePeer = ReferenceHandles.resolve(objectId, GuestEngine.class);
                AbstractEngineDispatch resolvedDispatch = ForeignEngineDispatch.resolveDelegate(nativePeer);
                Object receiverObject = ForeignEngineDispatch.resolveReceiver(nativePeer);
                CCharPointer staticMarshallBuffer = StackValue.get(256);
                org.graalvm.polyglot.SandboxPolicy endPointResult = resolvedDispatch.getSandboxPolicy(receiverObject);
                int marshalledResultSizeEstimate = (int) sandboxPolicyMarshaller.inferSize(endPointResult);
                try (CCharPointerBinaryOutput marshalledResultOutput = marshalledResultSizeEstimate > 256 ? CCharPointerBinaryOutput.create(marshalledResultSizeEstimate)
                                : BinaryOutput.create(staticMarshallBuffer, 256, false)) {
                    sandboxPolicyMarshaller.write(marshalledResultOutput, endPointResult);
                    int marshalledResultPosition = marshalledResultOutput.getPosition();
                    JByteArray marshalledResult = JNIUtil.NewByteArray(jniEnv, marshalledResultPosition);
                    JNIUtil.SetByteArrayRegion(jniEnv, marshalledResult, 0, marshalledResultPosition, marshalledResultOutput.getAddress());
                    scope.setObjectResult(marshalledResult);
                }
            } catch (Throwable t) {
                ForeignException.forThrowable(t, throwableMarshaller).throwUsingJNI(jniEnv);
                scope.setObjectResult(nullPointer());
            }
            return (JByteArray) scope.getObjectResult();
        }

        /**
         * Returns the engine version as a JNI string, with null on failure.
         */
        @CEntryPoint(name = "Java_com_oracle_truffle_polyglot_isolate_ForeignEngineDispatchGen_00024HSToNativeStartPoint_getVersion0", include = PolyglotIsolateGuestFeatureEnabled.class)
        static JString getVersion(JNIEnv jniEnv, JClass jniClazz, @IsolateThreadContext long isolateThread,
                        long objectId) {
            JNIMethodScope scope = ForeignException.openJNIMethodScope("ForeignEngineDispatchGen::getVersion", jniEnv);
            try (JNIMethodScope sc = scope) {
                GuestEngine nativePeer = ReferenceHandles.resolve(objectId, GuestEngine.class);
                AbstractEngineDispatch resolvedDispatch = ForeignEngineDispatch.resolveDelegate(nativePeer);
                Object receiverObject = ForeignEngineDispatch.resolveReceiver(nativePeer);
                String endPointResult = resolvedDispatch.getVersion(receiverObject);
                scope.setObjectResult(JNIUtil.createHSString(jniEnv, endPointResult));
            } catch (Throwable t) {
                ForeignException.forThrowable(t, throwableMarshaller).throwUsingJNI(jniEnv);
                scope.setObjectResult(nullPointer());
            }
            return (JString) scope.getObjectResult();
        }

        /**
         * Forwards the collected notification to the engine's dispatch; nothing is returned, and a
         * failure becomes a pending JNI exception.
         */
        @CEntryPoint(name = "Java_com_oracle_truffle_polyglot_isolate_ForeignEngineDispatchGen_00024HSToNativeStartPoint_onEngineCollectedImpl0", include = PolyglotIsolateGuestFeatureEnabled.class)
        static void onEngineCollectedImpl(JNIEnv jniEnv, JClass jniClazz, @IsolateThreadContext long isolateThread,
                        long objectId) {
            try (JNIMethodScope scope = ForeignException.openJNIMethodScope("ForeignEngineDispatchGen::onEngineCollectedImpl", jniEnv)) {
                GuestEngine nativePeer = ReferenceHandles.resolve(objectId, GuestEngine.class);
                AbstractEngineDispatch resolvedDispatch = ForeignEngineDispatch.resolveDelegate(nativePeer);
                Object receiverObject = ForeignEngineDispatch.resolveReceiver(nativePeer);
                resolvedDispatch.onEngineCollected(receiverObject);
            } catch (Throwable t) {
                ForeignException.forThrowable(t, throwableMarshaller).throwUsingJNI(jniEnv);
            }

        }

        /**
         * Converts the JNI id to a Java string, asks the dispatch for the public instrument and
         * returns the instrument's handle.
         */
        @CEntryPoint(name = "Java_com_oracle_truffle_polyglot_isolate_ForeignEngineDispatchGen_00024HSToNativeStartPoint_requirePublicInstrumentImpl0", include = PolyglotIsolateGuestFeatureEnabled.class)
        static long requirePublicInstrumentImpl(JNIEnv jniEnv, JClass jniClazz, @IsolateThreadContext long isolateThread,
                        long objectId,
                        JString id) {
            try (JNIMethodScope scope = ForeignException.openJNIMethodScope("ForeignEngineDispatchGen::requirePublicInstrumentImpl", jniEnv)) {
                GuestEngine nativePeer = ReferenceHandles.resolve(objectId, GuestEngine.class);
                AbstractEngineDispatch resolvedDispatch = ForeignEngineDispatch.resolveDelegate(nativePeer);
                Object receiverObject = ForeignEngineDispatch.resolveReceiver(nativePeer);
                // createString copies the JNI string into this isolate before the dispatch call
                // sees it.
                Object endPointResult = resolvedDispatch.requirePublicInstrument(
                                receiverObject,
                                JNIUtil.createString(jniEnv, id));
                return ReferenceHandles.create(endPointResult);
            } catch (Throwable t) {
                ForeignException.forThrowable(t, throwableMarshaller).throwUsingJNI(jniEnv);
                return 0L;
            }

        }

        /**
         * Same flow as requirePublicInstrumentImpl, calling requirePublicLanguage instead.
         */
        @CEntryPoint(name = "Java_com_oracle_truffle_polyglot_isolate_ForeignEngineDispatchGen_00024HSToNativeStartPoint_requirePublicLanguageImpl0", include = PolyglotIsolateGuestFeatureEnabled.class)
        static long requirePublicLanguageImpl(JNIEnv jniEnv, JClass jniClazz, @IsolateThreadContext long isolateThread,
                        long objectId,
                        JString id) {
            try (JNIMethodScope scope = ForeignException.openJNIMethodScope("ForeignEngineDispatchGen::requirePublicLanguageImpl", jniEnv)) {
                GuestEngine nativePeer = ReferenceHandles.resolve(objectId, GuestEngine.class);
                AbstractEngineDispatch resolvedDispatch = ForeignEngineDispatch.resolveDelegate(nativePeer);
                Object receiverObject = ForeignEngineDispatch.resolveReceiver(nativePeer);
                Object endPointResult = resolvedDispatch.requirePublicLanguage(
                                receiverObject,
                                JNIUtil.createString(jniEnv, id));
                return ReferenceHandles.create(endPointResult);
            } catch (Throwable t) {
                ForeignException.forThrowable(t, throwableMarshaller).throwUsingJNI(jniEnv);
                return 0L;
            }

        }

        /**
         * Forwards shutdown to the engine's dispatch; failures are raised as JNI exceptions.
         */
        @CEntryPoint(name = "Java_com_oracle_truffle_polyglot_isolate_ForeignEngineDispatchGen_00024HSToNativeStartPoint_shutdownImpl0", include = PolyglotIsolateGuestFeatureEnabled.class)
        static void shutdownImpl(JNIEnv jniEnv, JClass jniClazz, @IsolateThreadContext long isolateThread,
                        long objectId) {
            try (JNIMethodScope scope = ForeignException.openJNIMethodScope("ForeignEngineDispatchGen::shutdownImpl", jniEnv)) {
                GuestEngine nativePeer = ReferenceHandles.resolve(objectId, GuestEngine.class);
                AbstractEngineDispatch resolvedDispatch = ForeignEngineDispatch.resolveDelegate(nativePeer);
                Object receiverObject = ForeignEngineDispatch.resolveReceiver(nativePeer);
                resolvedDispatch.shutdown(receiverObject);
            } catch (Throwable t) {
                ForeignException.forThrowable(t, throwableMarshaller).throwUsingJNI(jniEnv);
            }

        }

        /**
         * Decodes the target path from the marshalled bytes and returns the dispatch's storeCache
         * answer.
         */
        @CEntryPoint(name = "Java_com_oracle_truffle_polyglot_isolate_ForeignEngineDispatchGen_00024HSToNativeStartPoint_storeCacheImpl0", include = PolyglotIsolateGuestFeatureEnabled.class)
        static boolean storeCacheImpl(JNIEnv jniEnv, JClass jniClazz, @IsolateThreadContext long isolateThread,
                        long objectId,
                        long cancelledWord,
                        JByteArray marshalledData) {
            // The outer try lets the catch also handle failures in opening or closing the scope,
            // while the return inside the nested tries still runs the inner finally first.
            try {
                try (JNIMethodScope scope = ForeignException.openJNIMethodScope("ForeignEngineDispatchGen::storeCacheImpl", jniEnv)) {
                    GuestEngine nativePeer = ReferenceHandles.resolve(objectId, GuestEngine.class);
                    AbstractEngineDispatch resolvedDispatch = ForeignEngineDispatch.resolveDelegate(nativePeer);
                    Object receiverObject = ForeignEngineDispatch.resolveReceiver(nativePeer);
                    CCharPointer staticMarshallBuffer = StackValue.get(256);
                    int marshalledDataLength = JNIUtil.GetArrayLength(jniEnv, marshalledData);
                    // Same 256-byte threshold as closeImpl: the stack buffer for small payloads,
                    // an exact-size malloc otherwise.
                    CCharPointer marshallBuffer = marshalledDataLength <= 256 ? staticMarshallBuffer : UnmanagedMemory.malloc(marshalledDataLength);
                    try {
                        JNIUtil.GetByteArrayRegion(jniEnv, marshalledData, 0, marshalledDataLength, marshallBuffer);
                        BinaryInput marshalledParametersInput = BinaryInput.create(marshallBuffer, marshalledDataLength);
                        Isolate hsIsolate = HSIsolate.get();
                        java.nio.file.Path targetFile = pathMarshaller.read(hsIsolate, marshalledParametersInput);
                        boolean endPointResult = resolvedDispatch.storeCache(receiverObject, targetFile, cancelledWord);
                        // Returning from inside the try still runs the finally that frees any
                        // malloc'd buffer.
                        return endPointResult;
                    } finally {
                        if (marshallBuffer != staticMarshallBuffer) {
                            UnmanagedMemory.free(marshallBuffer);
                        }
                    }
                }
            } catch (Throwable t) {
                ForeignException.forThrowable(t, throwableMarshaller).throwUsingJNI(jniEnv);
                // false is returned with the JNI exception pending; the start point sees the
                // exception, not this value.
                return false;
            }
        }

        /**
         * Builds the engine's string form from the identity hash and the isolate name, converting
         * the JNI name to a Java string first.
         */
        @CEntryPoint(name = "Java_com_oracle_truffle_polyglot_isolate_ForeignEngineDispatchGen_00024HSToNativeStartPoint_toStringImpl0", include = PolyglotIsolateGuestFeatureEnabled.class)
        static JString toStringImpl(JNIEnv jniEnv, JClass jniClazz, @IsolateThreadContext long isolateThread,
                        long objectId,
                        int identityHash,
                        JString isolate) {
            JNIMethodScope scope = ForeignException.openJNIMethodScope("ForeignEngineDispatchGen::toStringImpl", jniEnv);
            try (JNIMethodScope sc = scope) {
                GuestEngine nativePeer = ReferenceHandles.resolve(objectId, GuestEngine.class);
                AbstractEngineDispatch resolvedDispatch = ForeignEngineDispatch.resolveDelegate(nativePeer);
                Object receiverObject = ForeignEngineDispatch.resolveReceiver(nativePeer);
                String endPointResult = resolvedDispatch.toString(
                                receiverObject,
                                identityHash,
                                JNIUtil.createString(jniEnv, isolate));
                scope.setObjectResult(JNIUtil.createHSString(jniEnv, endPointResult));
            } catch (Throwable t) {
                ForeignException.forThrowable(t, throwableMarshaller).throwUsingJNI(jniEnv);
                scope.setObjectResult(nullPointer());
            }
            return (JString) scope.getObjectResult();
        }

    }

    /**
     * Entry for the process transport: selects the end point method by the method id in the low 16
     * bits of messageId. binaryInput is positioned after the leading int, since every end point
     * method starts by reading the engine handle. A null return means the operation has no reply
     * payload.
     */
    static BinaryOutput dispatch(int messageId, ProcessIsolate processIsolate, BinaryInput binaryInput) throws Throwable {
        BinaryOutput output;
        // Masking drops the service scope in the upper 16 bits. For example, with service id 3 the
        // scope is 0x30000, so a close request carries 0x30001, and 0x30001 & 0xffff is 1, which
        // is CLOSE_IMPL_ID.
        switch (messageId & 0xffff) {
            case ATTACH_EXECUTION_LISTENER_IMPL_ID:
                output = ProcessToProcessEndPoint.attachExecutionListenerImpl(processIsolate, binaryInput);
                break;
            case CLOSE_IMPL_ID:
                output = ProcessToProcessEndPoint.closeImpl(processIsolate, binaryInput);
                break;
            case GET_IMPLEMENTATION_NAME_IMPL_ID:
                output = ProcessToProcessEndPoint.getImplementationNameImpl(processIsolate, binaryInput);
                break;
            case GET_INSTRUMENTS_IMPL_ID:
                output = ProcessToProcessEndPoint.getInstrumentsImpl(processIsolate, binaryInput);
                break;
            case GET_LANGUAGES_IMPL_ID:
                output = ProcessToProcessEndPoint.getLanguagesImpl(processIsolate, binaryInput);
                break;
            case GET_OPTIONS_ID:
                output = ProcessToProcessEndPoint.getOptions(processIsolate, binaryInput);
                break;
            case GET_SANDBOX_POLICY_ID:
                output = ProcessToProcessEndPoint.getSandboxPolicy(processIsolate, binaryInput);
                break;
            case GET_VERSION_ID:
                output = ProcessToProcessEndPoint.getVersion(processIsolate, binaryInput);
                break;
            case ON_ENGINE_COLLECTED_IMPL_ID:
                output = ProcessToProcessEndPoint.onEngineCollectedImpl(processIsolate, binaryInput);
                break;
            case REQUIRE_PUBLIC_INSTRUMENT_IMPL_ID:
                output = ProcessToProcessEndPoint.requirePublicInstrumentImpl(processIsolate, binaryInput);
                break;
            case REQUIRE_PUBLIC_LANGUAGE_IMPL_ID:
                output = ProcessToProcessEndPoint.requirePublicLanguageImpl(processIsolate, binaryInput);
                break;
            case SHUTDOWN_IMPL_ID:
                output = ProcessToProcessEndPoint.shutdownImpl(processIsolate, binaryInput);
                break;
            case STORE_CACHE_IMPL_ID:
                output = ProcessToProcessEndPoint.storeCacheImpl(processIsolate, binaryInput);
                break;
            case TO_STRING_IMPL_ID:
                output = ProcessToProcessEndPoint.toStringImpl(processIsolate, binaryInput);
                break;
            default:
                // The message reports the full messageId, including the scope bits, not just the
                // masked method id.
                throw new IllegalArgumentException("Unknown message id " + messageId);
        }
        return output;
    }

    /**
     * Start point for the process transport: each override writes a request of the form int
     * message id, long engine handle, then the arguments in a fixed order, sends it, and decodes
     * the reply. The write order in each method must match the read order of the
     * ProcessToProcessEndPoint method of the same name.
     */
    private static final class ProcessToProcessStartPoint extends ForeignEngineDispatch {

        /**
         * The service id occupies the upper 16 bits of every request's first int, so the lower 16
         * bits stay free for the method id ORed in below.
         */
        private static final int SERVICE_SCOPE = PolyglotIsolateForeignFactoryGen.lookupServiceId(ForeignEngineDispatch.class) << 16;
        private static final BinaryMarshaller<java.util.Map<String, Object>> mapOfStringObjectWithInstrumentPeerMapMarshaller;
        private static final BinaryMarshaller<java.util.Map<String, Object>> mapOfStringObjectWithLanguagePeerMapMarshaller;
        private static final BinaryMarshaller<java.lang.Object> objectWithNullMarshaller;
        private static final BinaryMarshaller<java.nio.file.Path> pathMarshaller;
        private static final BinaryMarshaller<org.graalvm.polyglot.SandboxPolicy> sandboxPolicyMarshaller;
        private static final BinaryMarshaller<java.lang.Throwable> throwableMarshaller;

        static {
            MarshallerConfig marshallerConfig = PolyglotMarshallerConfig.getInstance();
            mapOfStringObjectWithInstrumentPeerMapMarshaller = marshallerConfig.lookupMarshaller(
                            new org.graalvm.nativebridge.TypeLiteral<java.util.Map<String, Object>>() {
                            }, com.oracle.truffle.polyglot.isolate.PolyglotMarshallerConfig.InstrumentPeerMap.class);
            mapOfStringObjectWithLanguagePeerMapMarshaller = marshallerConfig.lookupMarshaller(
                            new org.graalvm.nativebridge.TypeLiteral<java.util.Map<String, Object>>() {
                            }, com.oracle.truffle.polyglot.isolate.PolyglotMarshallerConfig.LanguagePeerMap.class);
            objectWithNullMarshaller = marshallerConfig.lookupMarshaller(java.lang.Object.class, com.oracle.truffle.polyglot.isolate.PolyglotMarshallerConfig.Null.class);
            pathMarshaller = marshallerConfig.lookupMarshaller(java.nio.file.Path.class);
            sandboxPolicyMarshaller = marshallerConfig.lookupMarshaller(org.graalvm.polyglot.SandboxPolicy.class);
            throwableMarshaller = marshallerConfig.lookupMarshaller(java.lang.Throwable.class);
        }

        ProcessToProcessStartPoint(org.graalvm.polyglot.impl.AbstractPolyglotImpl impl) {
            super(impl);
        }

        /**
         * Attaches the listener in the remote process. Callbacks and filters are registered
         * locally and sent as handles, which the end point wraps into foreign proxies calling back
         * into this process.
         */
        @Override
        Object attachExecutionListenerImpl(Object engine, java.util.function.Consumer<Object> onEnter, java.util.function.Consumer<Object> onReturn, boolean expressions, boolean statements,
                        boolean roots,
                        java.util.function.Predicate<Object> sourceFilter, java.util.function.Predicate<String> rootFilter,
                        boolean collectInputValues, boolean collectReturnValues, boolean collectExceptions) {
            org.graalvm.nativebridge.ProcessPeer processPeer = (org.graalvm.nativebridge.ProcessPeer) ((ForeignObject) engine).getPeer();
            ProcessIsolate processIsolate = processPeer.getIsolate();
            try {
                ProcessIsolateThread currentThread = (ProcessIsolateThread) processIsolate.enter();
                try {
                    // Fixed estimate of 50 bytes: a 4-byte int id, five 8-byte longs (engine
                    // handle, two consumers, two filters) and six 1-byte booleans, 4 + 40 + 6 =
                    // 50.
                    int marshalledParametersSizeEstimate = 50;
                    ByteArrayBinaryOutput marshalledParametersOutput = ByteArrayBinaryOutput.create(marshalledParametersSizeEstimate);
                    // First field of the request: the service scope with
                    // ATTACH_EXECUTION_LISTENER_IMPL_ID in the low bits.
                    marshalledParametersOutput.writeInt(SERVICE_SCOPE | ATTACH_EXECUTION_LISTENER_IMPL_ID);
                    marshalledParametersOutput.writeLong(processPeer.getHandle());
                    // Each callback is registered in ReferenceHandles and only its handle crosses;
                    // the end point reads a zero handle as no callback.
                    marshalledParametersOutput.writeLong(ReferenceHandles.create(onEnter));
                    marshalledParametersOutput.writeLong(ReferenceHandles.create(onReturn));
                    marshalledParametersOutput.writeBoolean(expressions);
                    marshalledParametersOutput.writeBoolean(statements);
                    marshalledParametersOutput.writeBoolean(roots);
                    marshalledParametersOutput.writeLong(ReferenceHandles.create(sourceFilter));
                    marshalledParametersOutput.writeLong(ReferenceHandles.create(rootFilter));
                    marshalledParametersOutput.writeBoolean(collectInputValues);
                    marshalledParametersOutput.writeBoolean(collectReturnValues);
                    marshalledParametersOutput.writeBoolean(collectExceptions);
                    BinaryInput marshalledResult;
                    try {
                        // Only ForeignException is caught here, so its original throwable is
                        // rebuilt; IsolateDeathException still propagates to the outer catch after
                        // leave runs.
                        marshalledResult = currentThread.sendAndReceive(marshalledParametersOutput);
                    } catch (ForeignException ex) {
                        throw ex.throwOriginalException(processIsolate, throwableMarshaller);
                    }
                    // The reply holds a single long, the handle of the listener created remotely,
                    // bound here to the process isolate.
                    return org.graalvm.nativebridge.Peer.create(processIsolate, marshalledResult.readLong());
                } finally {
                    currentThread.leave();
                }
            } catch (org.graalvm.nativebridge.IsolateDeathException isolateDeathException) {
                ForeignEngineDispatch.AsCancelledPolyglotException.handleIsolateDeath(engine, isolateDeathException);
                throw new AssertionError("Should not reach here.");
            }
        }

        /**
         * Closes the remote engine, sending the handle, the marshalled apiObject and the cancel
         * flag in that order.
         */
        @Override
        void closeImpl(Object receiver, Object apiObject, boolean cancelIfExecuting) {
            org.graalvm.nativebridge.ProcessPeer processPeer = (org.graalvm.nativebridge.ProcessPeer) ((ForeignObject) receiver).getPeer();
            ProcessIsolate processIsolate = processPeer.getIsolate();
            try {
                ProcessIsolateThread currentThread = (ProcessIsolateThread) processIsolate.enter();
                try {
                    // 4 for the id, 8 for the handle, the marshaller's estimate for apiObject and
                    // 1 for the boolean.
                    int marshalledParametersSizeEstimate = 4 + 8 + (int) objectWithNullMarshaller.inferSize(apiObject) + 1;
                    ByteArrayBinaryOutput marshalledParametersOutput = ByteArrayBinaryOutput.create(marshalledParametersSizeEstimate);
                    marshalledParametersOutput.writeInt(SERVICE_SCOPE | CLOSE_IMPL_ID);
                    marshalledParametersOutput.writeLong(processPeer.getHandle());
                    // apiObject is written before cancelIfExecuting because the end point reads it
                    // in that order.
                    objectWithNullMarshaller.write(marshalledParametersOutput, apiObject);
                    marshalledParametersOutput.writeBoolean(cancelIfExecuting);
                    try {
                        // The reply carries nothing for a void operation, so the returned input is
                        // ignored.
                        currentThread.sendAndReceive(marshalledParametersOutput);
                    } catch (ForeignException ex) {
                        throw ex.throwOriginalException(processIsolate, throwableMarshaller);
                    }
                } finally {
                    currentThread.leave();
                }
            } catch (org.graalvm.nativebridge.IsolateDeathException isolateDeathException) {
                ForeignEngineDispatch.AsCancelledPolyglotException.handleIsolateDeath(receiver, isolateDeathException);
                throw new AssertionError("Should not reach here.");
            }
        }

        /**
         * Asks for the implementation name; the request holds only the id and the handle, and the
         * reply is a single string.
         */
        @Override
        String getImplementationNameImpl(Object receiver) {
            org.graalvm.nativebridge.ProcessPeer processPeer = (org.graalvm.nativebridge.ProcessPeer) ((ForeignObject) receiver).getPeer();
            ProcessIsolate processIsolate = processPeer.getIsolate();
            try {
                ProcessIsolateThread currentThread = (ProcessIsolateThread) processIsolate.enter();
                try {
                    // 4 bytes for the message id plus 8 for the engine handle.
                    int marshalledParametersSizeEstimate = 4 + 8;
                    ByteArrayBinaryOutput marshalledParametersOutput = ByteArrayBinaryOutput.create(marshalledParametersSizeEstimate);
                    marshalledParametersOutput.writeInt(SERVICE_SCOPE | GET_IMPLEMENTATION_NAME_IMPL_ID);
                    marshalledParametersOutput.writeLong(processPeer.getHandle());
                    BinaryInput marshalledResult;
                    try {
                        marshalledResult = currentThread.sendAndReceive(marshalledParametersOutput);
                    } catch (ForeignException ex) {
                        throw ex.throwOriginalException(processIsolate, throwableMarshaller);
                    }
                    // The end point writes exactly one string, so one readString decodes the whole
                    // reply.
                    return marshalledResult.readString();
                } finally {
                    currentThread.leave();
                }
            } catch (org.graalvm.nativebridge.IsolateDeathException isolateDeathException) {
                ForeignEngineDispatch.AsCancelledPolyglotException.handleIsolateDeath(receiver, isolateDeathException);
                throw new AssertionError("Should not reach here.");
            }
        }

        /**
         * Asks for the instruments map, sending only the id and handle; the reply is decoded
         * directly from the received input with the InstrumentPeerMap marshaller.
         */
        @Override
        java.util.Map<String, Object> getInstrumentsImpl(Object engine) {
            org.graalvm.nativebridge.ProcessPeer processPeer = (org.graalvm.nativebridge.ProcessPeer) ((ForeignObject) engine).getPeer();
            ProcessIsolate processIsolate = processPeer.getIsolate();
            try {
                ProcessIsolateThread currentThread = (ProcessIsolateThread) processIsolate.enter();
                try {
                    int marshalledParametersSizeEstimate = 4 + 8;
                    ByteArrayBinaryOutput marshalledParametersOutput = ByteArrayBinaryOutput.create(marshalledParametersSizeEstimate);
                    marshalledParametersOutput.writeInt(SERVICE_SCOPE | GET_INSTRUMENTS_IMPL_ID);
                    marshalledParametersOutput.writeLong(processPeer.getHandle());
                    BinaryInput marshalledResult;
                    try {
                        marshalledResult = currentThread.sendAndReceive(marshalledParametersOutput);
                    } catch (ForeignException ex) {
                        throw ex.throwOriginalException(processIsolate, throwableMarshaller);
                    }
                    // Decoding against processIsolate binds any peer handles inside the map to the
                    // remote process.
                    return mapOfStringObjectWithInstrumentPeerMapMarshaller.read(processIsolate, marshalledResult);
                } finally {
                    currentThread.leave();
                }
            } catch (org.graalvm.nativebridge.IsolateDeathException isolateDeathException) {
                ForeignEngineDispatch.AsCancelledPolyglotException.handleIsolateDeath(engine, isolateDeathException);
                throw new AssertionError("Should not reach here.");
            }
        }

        /**
         * Same request as getInstrumentsImpl with GET_LANGUAGES_IMPL_ID; the reply is decoded with
         * the LanguagePeerMap marshaller.
         */
        @Override
        java.util.Map<String, Object> getLanguagesImpl(Object engine) {
            org.graalvm.nativebridge.ProcessPeer processPeer = (org.graalvm.nativebridge.ProcessPeer) ((ForeignObject) engine).getPeer();
            ProcessIsolate processIsolate = processPeer.getIsolate();
            try {
                ProcessIsolateThread currentThread = (ProcessIsolateThread) processIsolate.enter();
                try {
                    int marshalledParametersSizeEstimate = 4 + 8;
                    ByteArrayBinaryOutput marshalledParametersOutput = ByteArrayBinaryOutput.create(marshalledParametersSizeEstimate);
                    marshalledParametersOutput.writeInt(SERVICE_SCOPE | GET_LANGUAGES_IMPL_ID);
                    marshalledParametersOutput.writeLong(processPeer.getHandle());
                    BinaryInput marshalledResult;
                    try {
                        marshalledResult = currentThread.sendAndReceive(marshalledParametersOutput);
                    } catch (ForeignException ex) {
                        throw ex.throwOriginalException(processIsolate, throwableMarshaller);
                    }
                    return mapOfStringObjectWithLanguagePeerMapMarshaller.read(processIsolate, marshalledResult);
                } finally {
                    currentThread.leave();
                }
            } catch (org.graalvm.nativebridge.IsolateDeathException isolateDeathException) {
                ForeignEngineDispatch.AsCancelledPolyglotException.handleIsolateDeath(engine, isolateDeathException);
                throw new AssertionError("Should not reach here.");
            }
        }

        /**
         * Requests the option descriptors, whose reply is a single handle.
         */
        @Override
        public org.graalvm.options.OptionDescriptors getOptions(Object receiver) {
            org.graalvm.nativebridge.ProcessPeer processPeer = (org.graalvm.nativebridge.ProcessPeer) ((ForeignObject) receiver).getPeer();
            ProcessIsolate processIsolate = processPeer.getIsolate();
            try {
                ProcessIsolateThread currentThread = (ProcessIsolateThread) processIsolate.enter();
                try {
                    int marshalledParametersSizeEstimate = 4 + 8;
                    ByteArrayBinaryOutput marshalledParametersOutput = ByteArrayBinaryOutput.create(marshalledParametersSizeEstimate);
                    marshalledParametersOutput.writeInt(SERVICE_SCOPE | GET_OPTIONS_ID);
                    marshalledParametersOutput.writeLong(processPeer.getHandle());
                    BinaryInput marshalledResult;
                    try {
                        marshalledResult = currentThread.sendAndReceive(marshalledParametersOutput);
                    } catch (ForeignException ex) {
                        throw ex.throwOriginalException(processIsolate, throwableMarshaller);
                    }
                    // A zero handle means the remote engine returned null descriptors; any other
                    // handle is wrapped in a ForeignOptionDescriptorsGen proxy bound to this
                    // process isolate.
                    long startPointResultForeignObjectHandle = marshalledResult.readLong();
                    return (startPointResultForeignObjectHandle != 0L) ? ForeignOptionDescriptorsGen.create(org.graalvm.nativebridge.Peer.create(processIsolate, startPointResultForeignObjectHandle))
                                    : null;
                } finally {
                    currentThread.leave();
                }
            } catch (org.graalvm.nativebridge.IsolateDeathException isolateDeathException) {
                ForeignEngineDispatch.AsCancelledPolyglotException.handleIsolateDeath(receiver, isolateDeathException);
                throw new AssertionError("Should not reach here.");
            }
        }

        /**
         * Requests the sandbox policy; the reply is decoded with sandboxPolicyMarshaller.
         */
        @Override
        public org.graalvm.polyglot.SandboxPolicy getSandboxPolicy(Object engineReceiver) {
            org.graalvm.nativebridge.ProcessPeer processPeer = (org.graalvm.nativebridge.ProcessPeer) ((ForeignObject) engineReceiver).getPeer();
            ProcessIsolate processIsolate = processPeer.getIsolate();
            try {
                ProcessIsolateThread currentThread = (ProcessIsolateThread) processIsolate.enter();
                try {
                    int marshalledParametersSizeEstimate = 4 + 8;
                    ByteArrayBinaryOutput marshalledParametersOutput = ByteArrayBinaryOutput.create(marshalledParametersSizeEstimate);
                    marshalledParametersOutput.writeInt(SERVICE_SCOPE | GET_SANDBOX_POLICY_ID);
                    marshalledParametersOutput.writeLong(processPeer.getHandle());
                    BinaryInput marshalledResult;
                    try {
                        marshalledResult = currentThread.sendAndReceive(marshalledParametersOutput);
                    } catch (ForeignException ex) {
                        throw ex.throwOriginalException(processIsolate, throwableMarshaller);
                    }
                    return sandboxPolicyMarshaller.read(processIsolate, marshalledResult);
                } finally {
                    currentThread.leave();
                }
            } catch (org.graalvm.nativebridge.IsolateDeathException isolateDeathException) {
                ForeignEngineDispatch.AsCancelledPolyglotException.handleIsolateDeath(engineReceiver, isolateDeathException);
                throw new AssertionError("Should not reach here.");
            }
        }

        /**
         * Requests the engine version; the reply is one string.
         */
        @Override
        public String getVersion(Object receiver) {
            org.graalvm.nativebridge.ProcessPeer processPeer = (org.graalvm.nativebridge.ProcessPeer) ((ForeignObject) receiver).getPeer();
            ProcessIsolate processIsolate = processPeer.getIsolate();
            try {
                ProcessIsolateThread currentThread = (ProcessIsolateThread) processIsolate.enter();
                try {
                    int marshalledParametersSizeEstimate = 4 + 8;
                    ByteArrayBinaryOutput marshalledParametersOutput = ByteArrayBinaryOutput.create(marshalledParametersSizeEstimate);
                    marshalledParametersOutput.writeInt(SERVICE_SCOPE | GET_VERSION_ID);
                    marshalledParametersOutput.writeLong(processPeer.getHandle());
                    BinaryInput marshalledResult;
                    try {
                        marshalledResult = currentThread.sendAndReceive(marshalledParametersOutput);
                    } catch (ForeignException ex) {
                        throw ex.throwOriginalException(processIsolate, throwableMarshaller);
                    }
                    return marshalledResult.readString();
                } finally {
                    currentThread.leave();
                }
            } catch (org.graalvm.nativebridge.IsolateDeathException isolateDeathException) {
                ForeignEngineDispatch.AsCancelledPolyglotException.handleIsolateDeath(receiver, isolateDeathException);
                throw new AssertionError("Should not reach here.");
            }
        }

        /**
         * Sends the collected notification; like the native start point, isolate death goes to the
         * KeepIsolateDeathException handler.
         */
        @Override
        void onEngineCollectedImpl(Object engine) {
            org.graalvm.nativebridge.ProcessPeer processPeer = (org.graalvm.nativebridge.ProcessPeer) ((ForeignObject) engine).getPeer();
            ProcessIsolate processIsolate = processPeer.getIsolate();
            try {
                ProcessIsolateThread currentThread = (ProcessIsolateThread) processIsolate.enter();
                try {
                    int marshalledParametersSizeEstimate = 4 + 8;
                    ByteArrayBinaryOutput marshalledParametersOutput = ByteArrayBinaryOutput.create(marshalledParametersSizeEstimate);
                    marshalledParametersOutput.writeInt(SERVICE_SCOPE | ON_ENGINE_COLLECTED_IMPL_ID);
                    marshalledParametersOutput.writeLong(processPeer.getHandle());
                    try {
                        // No reply is expected, and only a remote exception changes the outcome.
                        currentThread.sendAndReceive(marshalledParametersOutput);
                    } catch (ForeignException ex) {
                        throw ex.throwOriginalException(processIsolate, throwableMarshaller);
                    }
                } finally {
                    currentThread.leave();
                }
            } catch (org.graalvm.nativebridge.IsolateDeathException isolateDeathException) {
                IsolateDeathHandlerSupport.KeepIsolateDeathException.handleIsolateDeath(engine, isolateDeathException);
                throw new AssertionError("Should not reach here.");
            }
        }

        /**
         * Requests a public instrument by id; the reply is a handle bound to the process isolate.
         */
        @Override
        Object requirePublicInstrumentImpl(Object receiver, String id) {
            org.graalvm.nativebridge.ProcessPeer processPeer = (org.graalvm.nativebridge.ProcessPeer) ((ForeignObject) receiver).getPeer();
            ProcessIsolate processIsolate = processPeer.getIsolate();
            try {
                ProcessIsolateThread currentThread = (ProcessIsolateThread) processIsolate.enter();
                try {
                    // 4 for the id, 8 for the handle, and 5 plus the character count for the
                    // string, with a null id counted as 0 characters. For example, an id of 6
                    // characters gives 4 + 8 + 5 + 6 = 23. The value only presizes the buffer.
                    int marshalledParametersSizeEstimate = 4 + 8 + 5 + (id != null ? id.length() : 0);
                    ByteArrayBinaryOutput marshalledParametersOutput = ByteArrayBinaryOutput.create(marshalledParametersSizeEstimate);
                    marshalledParametersOutput.writeInt(SERVICE_SCOPE | REQUIRE_PUBLIC_INSTRUMENT_IMPL_ID);
                    marshalledParametersOutput.writeLong(processPeer.getHandle());
                    // The id is written after the handle, the order in which the end point reads
                    // them.
                    marshalledParametersOutput.writeString(id);
                    BinaryInput marshalledResult;
                    try {
                        marshalledResult = currentThread.sendAndReceive(marshalledParametersOutput);
                    } catch (ForeignException ex) {
                        throw ex.throwOriginalException(processIsolate, throwableMarshaller);
                    }
                    return org.graalvm.nativebridge.Peer.create(processIsolate, marshalledResult.readLong());
                } finally {
                    currentThread.leave();
                }
            } catch (org.graalvm.nativebridge.IsolateDeathException isolateDeathException) {
                ForeignEngineDispatch.AsCancelledPolyglotException.handleIsolateDeath(receiver, isolateDeathException);
                throw new AssertionError("Should not reach here.");
            }
        }

        /**
         * Same shape as requirePublicInstrumentImpl but with REQUIRE_PUBLIC_LANGUAGE_IMPL_ID.
         */
        @Override
        Object requirePublicLanguageImpl(Object receiver, String id) {
            org.graalvm.nativebridge.ProcessPeer processPeer = (org.graalvm.nativebridge.ProcessPeer) ((ForeignObject) receiver).getPeer();
            ProcessIsolate processIsolate = processPeer.getIsolate();
            try {
                ProcessIsolateThread currentThread = (ProcessIsolateThread) processIsolate.enter();
                try {
                    int marshalledParametersSizeEstimate = 4 + 8 + 5 + (id != null ? id.length() : 0);
                    ByteArrayBinaryOutput marshalledParametersOutput = ByteArrayBinaryOutput.create(marshalledParametersSizeEstimate);
                    marshalledParametersOutput.writeInt(SERVICE_SCOPE | REQUIRE_PUBLIC_LANGUAGE_IMPL_ID);
                    marshalledParametersOutput.writeLong(processPeer.getHandle());
                    marshalledParametersOutput.writeString(id);
                    BinaryInput marshalledResult;
                    try {
                        marshalledResult = currentThread.sendAndReceive(marshalledParametersOutput);
                    } catch (ForeignException ex) {
                        throw ex.throwOriginalException(processIsolate, throwableMarshaller);
                    }
                    return org.graalvm.nativebridge.Peer.create(processIsolate, marshalledResult.readLong());
                } finally {
                    currentThread.leave();
                }
            } catch (org.graalvm.nativebridge.IsolateDeathException isolateDeathException) {
                ForeignEngineDispatch.AsCancelledPolyglotException.handleIsolateDeath(receiver, isolateDeathException);
                throw new AssertionError("Should not reach here.");
            }
        }

        /**
         * Sends the shutdown request with only the id and handle; there is no reply payload.
         */
        @Override
        void shutdownImpl(Object engine) {
            org.graalvm.nativebridge.ProcessPeer processPeer = (org.graalvm.nativebridge.ProcessPeer) ((ForeignObject) engine).getPeer();
            ProcessIsolate processIsolate = processPeer.getIsolate();
            try {
                ProcessIsolateThread currentThread = (ProcessIsolateThread) processIsolate.enter();
                try {
                    int marshalledParametersSizeEstimate = 4 + 8;
                    ByteArrayBinaryOutput marshalledParametersOutput = ByteArrayBinaryOutput.create(marshalledParametersSizeEstimate);
                    marshalledParametersOutput.writeInt(SERVICE_SCOPE | SHUTDOWN_IMPL_ID);
                    marshalledParametersOutput.writeLong(processPeer.getHandle());
                    try {
                        currentThread.sendAndReceive(marshalledParametersOutput);
                    } catch (ForeignException ex) {
                        throw ex.throwOriginalException(processIsolate, throwableMarshaller);
                    }
                } finally {
                    currentThread.leave();
                }
            } catch (org.graalvm.nativebridge.IsolateDeathException isolateDeathException) {
                ForeignEngineDispatch.AsCancelledPolyglotException.handleIsolateDeath(engine, isolateDeathException);
                throw new AssertionError("Should not reach here.");
            }
        }

        /**
         * Sends the target path and cancelledWord and returns the remote boolean result.
         */
        @Override
        boolean storeCacheImpl(Object receiver, java.nio.file.Path targetFile, long cancelledWord) {
            org.graalvm.nativebridge.ProcessPeer processPeer = (org.graalvm.nativebridge.ProcessPeer) ((ForeignObject) receiver).getPeer();
            ProcessIsolate processIsolate = processPeer.getIsolate();
            try {
                ProcessIsolateThread currentThread = (ProcessIsolateThread) processIsolate.enter();
                try {
                    // 4 for the id, 8 for the handle, the path marshaller's estimate and 8 for the
                    // long cancelledWord.
                    int marshalledParametersSizeEstimate = 4 + 8 + (int) pathMarshaller.inferSize(targetFile) + 8;
                    ByteArrayBinaryOutput marshalledParametersOutput = ByteArrayBinaryOutput.create(marshalledParametersSizeEstimate);
                    marshalledParametersOutput.writeInt(SERVICE_SCOPE | STORE_CACHE_IMPL_ID);
                    marshalledParametersOutput.writeLong(processPeer.getHandle());
                    pathMarshaller.write(marshalledParametersOutput, targetFile);
                    // cancelledWord follows the path because the end point reads the path first.
                    marshalledParametersOutput.writeLong(cancelledWord);
                    BinaryInput marshalledResult;
                    try {
                        marshalledResult = currentThread.sendAndReceive(marshalledParametersOutput);
                    } catch (ForeignException ex) {
                        throw ex.throwOriginalException(processIsolate, throwableMarshaller);
                    }
                    // The reply is a single boolean written by the end point.
                    return marshalledResult.readBoolean();
                } finally {
                    currentThread.leave();
                }
            } catch (org.graalvm.nativebridge.IsolateDeathException isolateDeathException) {
                ForeignEngineDispatch.AsCancelledPolyglotException.handleIsolateDeath(receiver, isolateDeathException);
                throw new AssertionError("Should not reach here.");
            }
        }

        /**
         * Requests the string form, sending the identity hash and isolate name after the handle;
         * isolate death goes to the KeepIsolateDeathException handler.
         */
        @Override
        String toStringImpl(Object receiver, int identityHash, String isolate) {
            org.graalvm.nativebridge.ProcessPeer processPeer = (org.graalvm.nativebridge.ProcessPeer) ((ForeignObject) receiver).getPeer();
            ProcessIsolate processIsolate = processPeer.getIsolate();
            try {
                ProcessIsolateThread currentThread = (ProcessIsolateThread) processIsolate.enter();
                try {
                    // 4 for the id, 8 for the handle, 4 for identityHash and 5 plus the length of
                    // isolate, treating null as 0 characters.
                    int marshalledParametersSizeEstimate = 4 + 8 + 4 + 5 + (isolate != null ? isolate.length() : 0);
                    ByteArrayBinaryOutput marshalledParametersOutput = ByteArrayBinaryOutput.create(marshalledParametersSizeEstimate);
                    marshalledParametersOutput.writeInt(SERVICE_SCOPE | TO_STRING_IMPL_ID);
                    marshalledParametersOutput.writeLong(processPeer.getHandle());
                    // identityHash precedes the isolate string, matching the end point's readInt
                    // then readString.
                    marshalledParametersOutput.writeInt(identityHash);
                    marshalledParametersOutput.writeString(isolate);
                    BinaryInput marshalledResult;
                    try {
                        marshalledResult = currentThread.sendAndReceive(marshalledParametersOutput);
                    } catch (ForeignException ex) {
                        throw ex.throwOriginalException(processIsolate, throwableMarshaller);
                    }
                    return marshalledResult.readString();
                } finally {
                    currentThread.leave();
                }
            } catch (org.graalvm.nativebridge.IsolateDeathException isolateDeathException) {
                IsolateDeathHandlerSupport.KeepIsolateDeathException.handleIsolateDeath(receiver, isolateDeathException);
                throw new AssertionError("Should not reach here.");
            }
        }
    }

    /**
     * End point for the process transport, invoked by dispatch. Each method resolves the engine
     * handle, reads its arguments in the order the start point wrote them, calls the dispatch and
     * writes the reply. Exceptions are declared as Throwable and left to the caller of dispatch.
     */
    private static final class ProcessToProcessEndPoint {

        /**
         * No throwable marshaller is held here because these methods let exceptions escape to the
         * caller of dispatch rather than encoding them.
         */
        private static final BinaryMarshaller<java.util.Map<String, Object>> mapOfStringObjectWithInstrumentPeerMapMarshaller;
        private static final BinaryMarshaller<java.util.Map<String, Object>> mapOfStringObjectWithLanguagePeerMapMarshaller;
        private static final BinaryMarshaller<java.lang.Object> objectWithNullMarshaller;
        private static final BinaryMarshaller<java.nio.file.Path> pathMarshaller;
        private static final BinaryMarshaller<org.graalvm.polyglot.SandboxPolicy> sandboxPolicyMarshaller;

        static {
            MarshallerConfig marshallerConfig = PolyglotMarshallerConfig.getInstance();
            mapOfStringObjectWithInstrumentPeerMapMarshaller = marshallerConfig.lookupMarshaller(
                            new org.graalvm.nativebridge.TypeLiteral<java.util.Map<String, Object>>() {
                            }, com.oracle.truffle.polyglot.isolate.PolyglotMarshallerConfig.InstrumentPeerMap.class);
            mapOfStringObjectWithLanguagePeerMapMarshaller = marshallerConfig.lookupMarshaller(
                            new org.graalvm.nativebridge.TypeLiteral<java.util.Map<String, Object>>() {
                            }, com.oracle.truffle.polyglot.isolate.PolyglotMarshallerConfig.LanguagePeerMap.class);
            objectWithNullMarshaller = marshallerConfig.lookupMarshaller(java.lang.Object.class, com.oracle.truffle.polyglot.isolate.PolyglotMarshallerConfig.Null.class);
            pathMarshaller = marshallerConfig.lookupMarshaller(java.nio.file.Path.class);
            sandboxPolicyMarshaller = marshallerConfig.lookupMarshaller(org.graalvm.polyglot.SandboxPolicy.class);
        }

        /**
         * Rebuilds the listener arguments from the request and returns the new listener's handle.
         */
        static BinaryOutput attachExecutionListenerImpl(ProcessIsolate processIsolate, BinaryInput binaryInput) throws Throwable {
            // The first long of every request body is the engine handle, resolved to a GuestEngine
            // in this process.
            GuestEngine processPeer = ReferenceHandles.resolve(binaryInput.readLong(), GuestEngine.class);
            AbstractEngineDispatch dispatchObject = ForeignEngineDispatch.resolveDelegate(processPeer);
            Object receiverObject = ForeignEngineDispatch.resolveReceiver(processPeer);
            long onEnterForeignObjectHandle = binaryInput.readLong();
            // A zero handle becomes a null consumer; otherwise a proxy is created that calls back
            // into the requesting process.
            java.util.function.Consumer<Object> onEnter = onEnterForeignObjectHandle != 0L ? ForeignExecutionEventConsumerGen.create(Peer.create(processIsolate, onEnterForeignObjectHandle)) : null;
            long onReturnForeignObjectHandle = binaryInput.readLong();
            java.util.function.Consumer<Object> onReturn = onReturnForeignObjectHandle != 0L ? ForeignExecutionEventConsumerGen.create(Peer.create(processIsolate, onReturnForeignObjectHandle)) : null;
            // The three booleans sit between the two consumer handles and the two filter handles,
            // matching the start point's write order.
            boolean expressions = binaryInput.readBoolean();
            boolean statements = binaryInput.readBoolean();
            boolean roots = binaryInput.readBoolean();
            long sourceFilterForeignObjectHandle = binaryInput.readLong();
            java.util.function.Predicate<Object> sourceFilter = sourceFilterForeignObjectHandle != 0L ? ForeignSourcePredicateGen.create(Peer.create(processIsolate, sourceFilterForeignObjectHandle))
                            : null;
            long rootFilterForeignObjectHandle = binaryInput.readLong();
            java.util.function.Predicate<String> rootFilter = rootFilterForeignObjectHandle != 0L ? ForeignStringPredicateGen.create(Peer.create(processIsolate, rootFilterForeignObjectHandle))
                            : null;
            boolean collectInputValues = binaryInput.readBoolean();
            boolean collectReturnValues = binaryInput.readBoolean();
            boolean collectExceptions = binaryInput.readBoolean();
            Object endPointResult = dispatchObject.attachExecutionListener(receiverObject, onEnter, onReturn, expressions, statements, roots, sourceFilter, rootFilter, collectInputValues,
                            collectReturnValues,
                            collectExceptions);
            // The reply is started only after every argument has been read from binaryInput, which
            // claimBuffer takes over for the output.
            BinaryOutput binaryOutput = BinaryOutput.claimBuffer(binaryInput);
            binaryOutput.writeLong(ReferenceHandles.create(endPointResult));
            return binaryOutput;
        }

        /**
         * Reads apiObject and then the cancel flag, calls close and sends no reply.
         */
        static BinaryOutput closeImpl(ProcessIsolate processIsolate, BinaryInput binaryInput) throws Throwable {
            GuestEngine processPeer = ReferenceHandles.resolve(binaryInput.readLong(), GuestEngine.class);
            AbstractEngineDispatch dispatchObject = ForeignEngineDispatch.resolveDelegate(processPeer);
            Object receiverObject = ForeignEngineDispatch.resolveReceiver(processPeer);
            // Decoded against processIsolate so handles inside apiObject resolve to the requesting
            // process.
            Object apiObject = objectWithNullMarshaller.read(processIsolate, binaryInput);
            boolean cancelIfExecuting = binaryInput.readBoolean();
            dispatchObject.close(receiverObject, apiObject, cancelIfExecuting);
            // A null output tells dispatch's caller there is no reply payload for this void
            // operation.
            return null;
        }

        /**
         * Replies with the implementation name as one string.
         */
        static BinaryOutput getImplementationNameImpl(ProcessIsolate processIsolate, BinaryInput binaryInput) throws Throwable {
            GuestEngine processPeer = ReferenceHandles.resolve(binaryInput.readLong(), GuestEngine.class);
            AbstractEngineDispatch dispatchObject = ForeignEngineDispatch.resolveDelegate(processPeer);
            Object receiverObject = ForeignEngineDispatch.resolveReceiver(processPeer);
            String endPointResult = dispatchObject.getImplementationName(receiverObject);
            BinaryOutput binaryOutput = BinaryOutput.claimBuffer(binaryInput);
            binaryOutput.writeString(endPointResult);
            return binaryOutput;
        }

        /**
         * Writes the instruments map with the InstrumentPeerMap marshaller, which the start point
         * decodes with the matching one.
         */
        static BinaryOutput getInstrumentsImpl(ProcessIsolate processIsolate, BinaryInput binaryInput) throws Throwable {
            GuestEngine processPeer = ReferenceHandles.resolve(binaryInput.readLong(), GuestEngine.class);
            AbstractEngineDispatch dispatchObject = ForeignEngineDispatch.resolveDelegate(processPeer);
            Object receiverObject = ForeignEngineDispatch.resolveReceiver(processPeer);
            java.util.Map<String, Object> endPointResult = dispatchObject.getInstruments(receiverObject);
            BinaryOutput binaryOutput = BinaryOutput.claimBuffer(binaryInput);
            mapOfStringObjectWithInstrumentPeerMapMarshaller.write(binaryOutput, endPointResult);
            return binaryOutput;
        }

        /**
         * Writes the languages map with the LanguagePeerMap marshaller.
         */
        static BinaryOutput getLanguagesImpl(ProcessIsolate processIsolate, BinaryInput binaryInput) throws Throwable {
            GuestEngine processPeer = ReferenceHandles.resolve(binaryInput.readLong(), GuestEngine.class);
            AbstractEngineDispatch dispatchObject = ForeignEngineDispatch.resolveDelegate(processPeer);
            Object receiverObject = ForeignEngineDispatch.resolveReceiver(processPeer);
            java.util.Map<String, Object> endPointResult = dispatchObject.getLanguages(receiverObject);
            BinaryOutput binaryOutput = BinaryOutput.claimBuffer(binaryInput);
            mapOfStringObjectWithLanguagePeerMapMarshaller.write(binaryOutput, endPointResult);
            return binaryOutput;
        }

        /**
         * Replies with the option descriptors' handle as one long.
         */
        static BinaryOutput getOptions(ProcessIsolate processIsolate, BinaryInput binaryInput) throws Throwable {
            GuestEngine processPeer = ReferenceHandles.resolve(binaryInput.readLong(), GuestEngine.class);
            AbstractEngineDispatch dispatchObject = ForeignEngineDispatch.resolveDelegate(processPeer);
            Object receiverObject = ForeignEngineDispatch.resolveReceiver(processPeer);
            org.graalvm.options.OptionDescriptors endPointResult = dispatchObject.getOptions(receiverObject);
            BinaryOutput binaryOutput = BinaryOutput.claimBuffer(binaryInput);
            // The start point treats a zero handle as null descriptors.
            binaryOutput.writeLong(ReferenceHandles.create(endPointResult));
            return binaryOutput;
        }

        /**
         * Writes the sandbox policy with sandboxPolicyMarshaller.
         */
        static BinaryOutput getSandboxPolicy(ProcessIsolate processIsolate, BinaryInput binaryInput) throws Throwable {
            GuestEngine processPeer = ReferenceHandles.resolve(binaryInput.readLong(), GuestEngine.class);
            AbstractEngineDispatch dispatchObject = ForeignEngineDispatch.resolveDelegate(processPeer);
            Object receiverObject = ForeignEngineDispatch.resolveReceiver(processPeer);
            org.graalvm.polyglot.SandboxPolicy endPointResult = dispatchObject.getSandboxPolicy(receiverObject);
            BinaryOutput binaryOutput = BinaryOutput.claimBuffer(binaryInput);
            sandboxPolicyMarshaller.write(binaryOutput, endPointResult);
            return binaryOutput;
        }

        /**
         * Replies with the version as one string.
         */
        static BinaryOutput getVersion(ProcessIsolate processIsolate, BinaryInput binaryInput) throws Throwable {
            GuestEngine processPeer = ReferenceHandles.resolve(binaryInput.readLong(), GuestEngine.class);
            AbstractEngineDispatch dispatchObject = ForeignEngineDispatch.resolveDelegate(processPeer);
            Object receiverObject = ForeignEngineDispatch.resolveReceiver(processPeer);
            String endPointResult = dispatchObject.getVersion(receiverObject);
            BinaryOutput binaryOutput = BinaryOutput.claimBuffer(binaryInput);
            binaryOutput.writeString(endPointResult);
            return binaryOutput;
        }

        /**
         * Forwards the collected notification; no reply payload.
         */
        static BinaryOutput onEngineCollectedImpl(ProcessIsolate processIsolate, BinaryInput binaryInput) throws Throwable {
            GuestEngine processPeer = ReferenceHandles.resolve(binaryInput.readLong(), GuestEngine.class);
            AbstractEngineDispatch dispatchObject = ForeignEngineDispatch.resolveDelegate(processPeer);
            Object receiverObject = ForeignEngineDispatch.resolveReceiver(processPeer);
            dispatchObject.onEngineCollected(receiverObject);
            return null;
        }

        /**
         * Reads the id and replies with the instrument's registered handle.
         */
        static BinaryOutput requirePublicInstrumentImpl(ProcessIsolate processIsolate, BinaryInput binaryInput) throws Throwable {
            GuestEngine processPeer = ReferenceHandles.resolve(binaryInput.readLong(), GuestEngine.class);
            AbstractEngineDispatch dispatchObject = ForeignEngineDispatch.resolveDelegate(processPeer);
            Object receiverObject = ForeignEngineDispatch.resolveReceiver(processPeer);
            // The id follows the engine handle in the request.
            String id = binaryInput.readString();
            Object endPointResult = dispatchObject.requirePublicInstrument(receiverObject, id);
            BinaryOutput binaryOutput = BinaryOutput.claimBuffer(binaryInput);
            binaryOutput.writeLong(ReferenceHandles.create(endPointResult));
            return binaryOutput;
        }

        /**
         * Reads the id and replies with the language's registered handle.
         */
        static BinaryOutput requirePublicLanguageImpl(ProcessIsolate processIsolate, BinaryInput binaryInput) throws Throwable {
            GuestEngine processPeer = ReferenceHandles.resolve(binaryInput.readLong(), GuestEngine.class);
            AbstractEngineDispatch dispatchObject = ForeignEngineDispatch.resolveDelegate(processPeer);
            Object receiverObject = ForeignEngineDispatch.resolveReceiver(processPeer);
            String id = binaryInput.readString();
            Object endPointResult = dispatchObject.requirePublicLanguage(receiverObject, id);
            BinaryOutput binaryOutput = BinaryOutput.claimBuffer(binaryInput);
            binaryOutput.writeLong(ReferenceHandles.create(endPointResult));
            return binaryOutput;
        }

        /**
         * Forwards shutdown; no reply payload.
         */
        static BinaryOutput shutdownImpl(ProcessIsolate processIsolate, BinaryInput binaryInput) throws Throwable {
            GuestEngine processPeer = ReferenceHandles.resolve(binaryInput.readLong(), GuestEngine.class);
            AbstractEngineDispatch dispatchObject = ForeignEngineDispatch.resolveDelegate(processPeer);
            Object receiverObject = ForeignEngineDispatch.resolveReceiver(processPeer);
            dispatchObject.shutdown(receiverObject);
            return null;
        }

        /**
         * Reads the path and then cancelledWord, in the start point's write order, and replies
         * with the boolean result.
         */
        static BinaryOutput storeCacheImpl(ProcessIsolate processIsolate, BinaryInput binaryInput) throws Throwable {
            GuestEngine processPeer = ReferenceHandles.resolve(binaryInput.readLong(), GuestEngine.class);
            AbstractEngineDispatch dispatchObject = ForeignEngineDispatch.resolveDelegate(processPeer);
            Object receiverObject = ForeignEngineDispatch.resolveReceiver(processPeer);
            // Decoded against processIsolate with the same path marshaller configuration as the
            // start point.
            java.nio.file.Path targetFile = pathMarshaller.read(processIsolate, binaryInput);
            long cancelledWord = binaryInput.readLong();
            boolean endPointResult = dispatchObject.storeCache(receiverObject, targetFile, cancelledWord);
            BinaryOutput binaryOutput = BinaryOutput.claimBuffer(binaryInput);
            binaryOutput.writeBoolean(endPointResult);
            return binaryOutput;
        }

        /**
         * Reads the identity hash and isolate name and replies with the string form.
         */
        static BinaryOutput toStringImpl(ProcessIsolate processIsolate, BinaryInput binaryInput) throws Throwable {
            GuestEngine processPeer = ReferenceHandles.resolve(binaryInput.readLong(), GuestEngine.class);
            AbstractEngineDispatch dispatchObject = ForeignEngineDispatch.resolveDelegate(processPeer);
            Object receiverObject = ForeignEngineDispatch.resolveReceiver(processPeer);
            // The int is read before the string, matching the start point's writeInt then
            // writeString.
            int identityHash = binaryInput.readInt();
            String isolate = binaryInput.readString();
            String endPointResult = dispatchObject.toString(receiverObject, identityHash, isolate);
            BinaryOutput binaryOutput = BinaryOutput.claimBuffer(binaryInput);
            binaryOutput.writeString(endPointResult);
            return binaryOutput;
        }

    }

}
