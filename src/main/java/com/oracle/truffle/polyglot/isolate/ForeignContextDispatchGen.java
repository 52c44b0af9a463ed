/*
 * Forwards polyglot context operations across an isolate boundary to a GuestContext on the far
 * side. create picks a start point by peer type. The JNI path enters a native isolate and calls
 * native methods bound to the C entry points in HSToNativeEndPoint. The process path writes a
 * message id, the peer handle and the parameters into bytes and sends them, to be decoded by
 * dispatch and ProcessToProcessEndPoint. Each start-point call enters the target isolate thread
 * first and leaves it in a finally block, turns a ForeignException back into the original
 * throwable, and passes an IsolateDeathException to a death handler.
 */
package com.oracle.truffle.polyglot.isolate;

import java.time.Duration;

import org.graalvm.jniutils.JNI;
import org.graalvm.jniutils.JNIMethodScope;
import org.graalvm.jniutils.JNIUtil;
import org.graalvm.nativebridge.BinaryInput;
import org.graalvm.nativebridge.BinaryMarshaller;
import org.graalvm.nativebridge.BinaryOutput;
import org.graalvm.nativebridge.ForeignException;
import org.graalvm.nativebridge.ForeignObject;
import org.graalvm.nativebridge.HSIsolate;
import org.graalvm.nativebridge.IsolateDeathException;
import org.graalvm.nativebridge.MarshallerConfig;
import org.graalvm.nativebridge.NativeIsolate;
import org.graalvm.nativebridge.NativeIsolateThread;
import org.graalvm.nativebridge.NativePeer;
import org.graalvm.nativebridge.Peer;
import org.graalvm.nativebridge.ProcessIsolate;
import org.graalvm.nativebridge.ProcessIsolateThread;
import org.graalvm.nativebridge.ProcessPeer;
import org.graalvm.nativebridge.ReferenceHandles;
import org.graalvm.nativeimage.StackValue;
import org.graalvm.nativeimage.UnmanagedMemory;
import org.graalvm.nativeimage.c.function.CEntryPoint;
import org.graalvm.nativeimage.c.type.CCharPointer;
import org.graalvm.polyglot.impl.AbstractPolyglotImpl;
import org.graalvm.word.WordFactory;

/**
 * Holds the shared message ids, the factory, the two start-point classes, the two end-point
 * classes and the process-side dispatcher. No mutable state is kept anywhere in it, only static
 * final ids and marshallers.
 */
final class ForeignContextDispatchGen {

    /**
     * Message ids for each forwarded operation. The process start point ORs them into the low 16
     * bits of the first int it sends, and dispatch reads them back with messageId & 0xFFFF. Each
     * id must therefore be unique, below 65536, and identical on the sending and receiving side.
     */
    private static final int CLOSE_IMPL_ID = 0;
    private static final int EXPLICIT_ENTER_IMPL_ID = 1;
    private static final int EXPLICIT_LEAVE_IMPL_ID = 2;
    private static final int GET_BINDINGS_IMPL_ID = 3;
    private static final int GET_POLYGLOT_BINDINGS_ID = 4;
    private static final int INITIALIZE_LANGUAGE_IMPL_ID = 5;
    private static final int INTERRUPT_ID = 6;
    private static final int ON_CONTEXT_COLLECTED_IMPL_ID = 7;
    private static final int RESET_LIMITS_ID = 8;
    private static final int SAFEPOINT_ID = 9;
    private static final int TO_STRING_IMPL_ID = 10;

    /**
     * Matches the peer type by exact class identity, so a subclass of NativePeer or ProcessPeer is
     * not matched and falls through to the exception. Both start points hand impl to the
     * ForeignContextDispatch constructor.
     */
    static ForeignContextDispatch create(AbstractPolyglotImpl impl, Class<? extends Peer> peerType) {
        if (peerType == NativePeer.class) {
            return new HSToNativeStartPoint(impl);
        } else if (peerType == ProcessPeer.class) {
            return new ProcessToProcessStartPoint(impl);
        }
        // Any other peer type, null included, is rejected; String.format prints a null class as
        // the text null in the message.
        throw new IllegalArgumentException(String.format("Unsupported peer type `%s`.", peerType));
    }

    /**
     * JNI start point. Each method unwraps the receiver's NativePeer, enters its NativeIsolate,
     * and calls a private static native method with the isolate thread id and the peer handle. It
     * then leaves the thread again. The native methods are bound by their JNI names to the entry
     * points in HSToNativeEndPoint.
     */
    private static final class HSToNativeStartPoint extends ForeignContextDispatch {

        /**
         * Used only by interrupt, which sends its timeout as marshalled bytes rather than as a JNI
         * primitive.
         */
        private static final BinaryMarshaller<Duration> durationMarshaller;
        /**
         * Decodes the byte arrays returned for getBindingsImpl and getPolyglotBindings. It is
         * looked up for Object together with the ValueReceiver annotation type rather than for
         * plain Object.
         */
        private static final BinaryMarshaller<Object> objectWithValueReceiverMarshaller;
        /**
         * Rebuilds the original throwable when a native call fails with ForeignException.
         */
        private static final BinaryMarshaller<Throwable> throwableMarshaller;

        static {
            // The lookups run once, at class initialization. HSToNativeEndPoint performs the same
            // lookups against the same config, so results and timeouts are encoded and decoded
            // with marshallers obtained the same way on both sides.
            MarshallerConfig marshallerConfig = PolyglotMarshallerConfig.getInstance();
            durationMarshaller = marshallerConfig.lookupMarshaller(Duration.class);
            objectWithValueReceiverMarshaller = marshallerConfig.lookupMarshaller(Object.class, PolyglotMarshallerConfig.ValueReceiver.class);
            throwableMarshaller = marshallerConfig.lookupMarshaller(Throwable.class);
        }

        HSToNativeStartPoint(AbstractPolyglotImpl impl) {
            super(impl);
        }

        /**
         * Shape shared by every method in this class. The outer try only catches
         * IsolateDeathException, so a death during enter() is handled even though no thread was
         * entered, and leave() is then skipped. Once enter() has succeeded, the inner finally runs
         * leave() on every outcome, including a ForeignException.
         */
        @Override
        void closeImpl(Object receiver, boolean cancelIfExecuting) {
            // The receiver must be a ForeignObject whose peer is a NativePeer. Anything else fails
            // with ClassCastException before any isolate is entered.
            NativePeer peer = (NativePeer) ((ForeignObject) receiver).getPeer();
            NativeIsolate targetIsolate = peer.getIsolate();
            try {
                // Attaches the current thread to the target isolate. The returned thread id is
                // what the native call passes as the @IsolateThreadContext argument of the entry
                // point.
                NativeIsolateThread targetIsolateThread = targetIsolate.enter();
                try {
                    // Only the handle identifies the context on the other side; cancelIfExecuting
                    // travels as a plain JNI boolean.
                    closeImpl0(targetIsolateThread.getIsolateThreadId(), peer.getHandle(), cancelIfExecuting);
                } catch (ForeignException e) {
                    // The entry point reports failures by throwing a ForeignException through JNI.
                    // throwOriginalException decodes it with throwableMarshaller and targetIsolate
                    // into the original throwable, which ends this branch.
                    throw e.throwOriginalException(targetIsolate, throwableMarshaller);
                } finally {
                    targetIsolateThread.leave();
                }
            } catch (IsolateDeathException e) {
                // Isolate death, whether raised by enter() or during the native call, is given to
                // this handler together with the receiver. The AssertionError below is reached
                // only if the handler returns normally, which this code treats as impossible.
                AsCancelledPolyglotException.handleIsolateDeath(receiver, e);
                throw new AssertionError("Should not reach here.");
            }
        }

        /**
         * Bound through JNI to the closeImpl0 entry point in HSToNativeEndPoint. objectId is the
         * peer handle, which the entry point resolves to a GuestContext.
         */
        private static native void closeImpl0(long isolateThread, long objectId, boolean cancelIfExecuting);

        /**
         * Same enter, call and leave sequence as closeImpl, with no argument beyond the handle.
         * The isolate thread entered here is left again before returning, whatever the remote
         * explicitEnter does.
         */
        @Override
        void explicitEnterImpl(Object receiver) {
            NativePeer peer = (NativePeer) ((ForeignObject) receiver).getPeer();
            NativeIsolate targetIsolate = peer.getIsolate();
            try {
                NativeIsolateThread targetIsolateThread = targetIsolate.enter();
                try {
                    // Only the handle is sent, because the entry point needs nothing else to find
                    // the context.
                    explicitEnterImpl0(targetIsolateThread.getIsolateThreadId(), peer.getHandle());
                } catch (ForeignException e) {
                    throw e.throwOriginalException(targetIsolate, throwableMarshaller);
                } finally {
                    targetIsolateThread.leave();
                }
            } catch (IsolateDeathException e) {
                AsCancelledPolyglotException.handleIsolateDeath(receiver, e);
                throw new AssertionError("Should not reach here.");
            }
        }

        private static native void explicitEnterImpl0(long isolateThread, long objectId);

        /**
         * Mirror of explicitEnterImpl, forwarding to explicitLeave on the far side with the same
         * enter and leave around the call.
         */
        @Override
        void explicitLeaveImpl(Object receiver) {
            NativePeer peer = (NativePeer) ((ForeignObject) receiver).getPeer();
            NativeIsolate targetIsolate = peer.getIsolate();
            try {
                NativeIsolateThread targetIsolateThread = targetIsolate.enter();
                try {
                    explicitLeaveImpl0(targetIsolateThread.getIsolateThreadId(), peer.getHandle());
                } catch (ForeignException e) {
                    throw e.throwOriginalException(targetIsolate, throwableMarshaller);
                } finally {
                    targetIsolateThread.leave();
                }
            } catch (IsolateDeathException e) {
                AsCancelledPolyglotException.handleIsolateDeath(receiver, e);
                throw new AssertionError("Should not reach here.");
            }
        }

        private static native void explicitLeaveImpl0(long isolateThread, long objectId);

        /**
         * The native side returns the marshalled bindings object as a byte array. It is wrapped in
         * a BinaryInput and decoded with targetIsolate as the source isolate.
         */
        @Override
        Object getBindingsImpl(Object receiver, String language) {
            NativePeer peer = (NativePeer) ((ForeignObject) receiver).getPeer();
            NativeIsolate targetIsolate = peer.getIsolate();
            try {
                NativeIsolateThread targetIsolateThread = targetIsolate.enter();
                try {
                    // language crosses as a JNI string; the entry point turns it back into a
                    // String with JNIUtil.createString.
                    byte[] marshalledResult = getBindingsImpl0(targetIsolateThread.getIsolateThreadId(), peer.getHandle(), language);
                    BinaryInput marshalledResultInput = BinaryInput.create(marshalledResult);
                    // The decode sits inside the inner try, so the isolate thread is still entered
                    // while the result is read and is left only afterwards. A failure in the
                    // decode still reaches the finally.
                    return objectWithValueReceiverMarshaller.read(targetIsolate, marshalledResultInput);
                } catch (ForeignException e) {
                    throw e.throwOriginalException(targetIsolate, throwableMarshaller);
                } finally {
                    targetIsolateThread.leave();
                }
            } catch (IsolateDeathException e) {
                AsCancelledPolyglotException.handleIsolateDeath(receiver, e);
                throw new AssertionError("Should not reach here.");
            }
        }

        /**
         * Returns the bytes written by the getBindingsImpl0 entry point, sized to exactly the
         * number of bytes the marshaller wrote.
         */
        private static native byte[] getBindingsImpl0(long isolateThread, long objectId, String language);

        /**
         * Same flow as getBindingsImpl without the language argument; the result is decoded with
         * the same ValueReceiver marshaller.
         */
        @Override
        public Object getPolyglotBindings(Object receiver) {
            NativePeer peer = (NativePeer) ((ForeignObject) receiver).getPeer();
            NativeIsolate targetIsolate = peer.getIsolate();
            try {
                NativeIsolateThread targetIsolateThread = targetIsolate.enter();
                try {
                    byte[] marshalledResult = getPolyglotBindings0(targetIsolateThread.getIsolateThreadId(), peer.getHandle());
                    BinaryInput marshalledResultInput = BinaryInput.create(marshalledResult);
                    return objectWithValueReceiverMarshaller.read(targetIsolate, marshalledResultInput);
                } catch (ForeignException e) {
                    throw e.throwOriginalException(targetIsolate, throwableMarshaller);
                } finally {
                    targetIsolateThread.leave();
                }
            } catch (IsolateDeathException e) {
                AsCancelledPolyglotException.handleIsolateDeath(receiver, e);
                throw new AssertionError("Should not reach here.");
            }
        }

        private static native byte[] getPolyglotBindings0(long isolateThread, long objectId);

        /**
         * The boolean from the entry point is returned as is; a primitive JNI result needs no
         * marshalling.
         */
        @Override
        boolean initializeLanguageImpl(Object receiver, String languageId) {
            NativePeer peer = (NativePeer) ((ForeignObject) receiver).getPeer();
            NativeIsolate targetIsolate = peer.getIsolate();
            try {
                NativeIsolateThread targetIsolateThread = targetIsolate.enter();
                try {
                    // languageId travels as a JNI string, like language in getBindingsImpl.
                    return initializeLanguageImpl0(targetIsolateThread.getIsolateThreadId(), peer.getHandle(), languageId);
                } catch (ForeignException e) {
                    throw e.throwOriginalException(targetIsolate, throwableMarshaller);
                } finally {
                    targetIsolateThread.leave();
                }
            } catch (IsolateDeathException e) {
                AsCancelledPolyglotException.handleIsolateDeath(receiver, e);
                throw new AssertionError("Should not reach here.");
            }
        }

        private static native boolean initializeLanguageImpl0(long isolateThread, long objectId, String languageId);

        /**
         * A Duration cannot cross JNI as a primitive. It is therefore marshalled into a byte
         * array, which the entry point copies and decodes.
         */
        @Override
        public boolean interrupt(Object receiver, Duration timeout) {
            NativePeer peer = (NativePeer) ((ForeignObject) receiver).getPeer();
            NativeIsolate targetIsolate = peer.getIsolate();
            try {
                NativeIsolateThread targetIsolateThread = targetIsolate.enter();
                try {
                    // The inferred size only seeds the byte-array output; the array actually sent
                    // is whatever getArray yields after the write.
                    int marshalledParametersSizeEstimate = durationMarshaller.inferSize(timeout);
                    BinaryOutput.ByteArrayBinaryOutput marshalledParametersOutput = BinaryOutput.ByteArrayBinaryOutput.create(marshalledParametersSizeEstimate);
                    durationMarshaller.write(marshalledParametersOutput, timeout);
                    // Unlike the process path, no message id or handle goes into the bytes,
                    // because the native call carries them as arguments.
                    return interrupt0(targetIsolateThread.getIsolateThreadId(), peer.getHandle(), marshalledParametersOutput.getArray());
                } catch (ForeignException e) {
                    throw e.throwOriginalException(targetIsolate, throwableMarshaller);
                } finally {
                    targetIsolateThread.leave();
                }
            } catch (IsolateDeathException e) {
                AsCancelledPolyglotException.handleIsolateDeath(receiver, e);
                throw new AssertionError("Should not reach here.");
            }
        }

        private static native boolean interrupt0(long isolateThread, long objectId, byte[] marshalledData);

        /**
         * Unlike most methods here, isolate death is given to
         * IsolateDeathHandlerSupport.KeepIsolateDeathException rather than
         * AsCancelledPolyglotException. The parameter is named engine but is unwrapped exactly
         * like a receiver.
         */
        @Override
        void onContextCollectedImpl(Object engine) {
            NativePeer peer = (NativePeer) ((ForeignObject) engine).getPeer();
            NativeIsolate targetIsolate = peer.getIsolate();
            try {
                NativeIsolateThread targetIsolateThread = targetIsolate.enter();
                try {
                    onContextCollectedImpl0(targetIsolateThread.getIsolateThreadId(), peer.getHandle());
                } catch (ForeignException e) {
                    throw e.throwOriginalException(targetIsolate, throwableMarshaller);
                } finally {
                    targetIsolateThread.leave();
                }
            } catch (IsolateDeathException e) {
                IsolateDeathHandlerSupport.KeepIsolateDeathException.handleIsolateDeath(engine, e);
                throw new AssertionError("Should not reach here.");
            }
        }

        private static native void onContextCollectedImpl0(long isolateThread, long objectId);

        /**
         * Plain enter, call and leave with only the handle; no result crosses back.
         */
        @Override
        public void resetLimits(Object receiver) {
            NativePeer peer = (NativePeer) ((ForeignObject) receiver).getPeer();
            NativeIsolate targetIsolate = peer.getIsolate();
            try {
                NativeIsolateThread targetIsolateThread = targetIsolate.enter();
                try {
                    resetLimits0(targetIsolateThread.getIsolateThreadId(), peer.getHandle());
                } catch (ForeignException e) {
                    throw e.throwOriginalException(targetIsolate, throwableMarshaller);
                } finally {
                    targetIsolateThread.leave();
                }
            } catch (IsolateDeathException e) {
                AsCancelledPolyglotException.handleIsolateDeath(receiver, e);
                throw new AssertionError("Should not reach here.");
            }
        }

        private static native void resetLimits0(long isolateThread, long objectId);

        /**
         * Same shape as resetLimits, forwarding to safepoint on the far side.
         */
        @Override
        public void safepoint(Object receiver) {
            NativePeer peer = (NativePeer) ((ForeignObject) receiver).getPeer();
            NativeIsolate targetIsolate = peer.getIsolate();
            try {
                NativeIsolateThread targetIsolateThread = targetIsolate.enter();
                try {
                    safepoint0(targetIsolateThread.getIsolateThreadId(), peer.getHandle());
                } catch (ForeignException e) {
                    throw e.throwOriginalException(targetIsolate, throwableMarshaller);
                } finally {
                    targetIsolateThread.leave();
                }
            } catch (IsolateDeathException e) {
                AsCancelledPolyglotException.handleIsolateDeath(receiver, e);
                throw new AssertionError("Should not reach here.");
            }
        }

        private static native void safepoint0(long isolateThread, long objectId);

        /**
         * identityHash goes through as a JNI int and isolate as a JNI string. As in
         * onContextCollectedImpl, isolate death uses the KeepIsolateDeathException handler.
         */
        @Override
        String toStringImpl(Object receiver, int identityHash, String isolate) {
            NativePeer peer = (NativePeer) ((ForeignObject) receiver).getPeer();
            NativeIsolate targetIsolate = peer.getIsolate();
            try {
                NativeIsolateThread targetIsolateThread = targetIsolate.enter();
                try {
                    // The returned JNI string becomes a Java String directly, with no marshaller
                    // involved.
                    return toStringImpl0(targetIsolateThread.getIsolateThreadId(), peer.getHandle(), identityHash, isolate);
                } catch (ForeignException e) {
                    throw e.throwOriginalException(targetIsolate, throwableMarshaller);
                } finally {
                    targetIsolateThread.leave();
                }
            } catch (IsolateDeathException e) {
                IsolateDeathHandlerSupport.KeepIsolateDeathException.handleIsolateDeath(receiver, e);
                throw new AssertionError("Should not reach here.");
            }
        }

        private static native String toStringImpl0(long isolateThread, long objectId, int identityHash, String isolate);
    }

    /**
     * C entry points that run inside the native isolate for the JNI start point. Each name is the
     * JNI mangling of the matching native method, with $ in the nested class name written as
     * _00024. Renaming a start-point method or class therefore also requires renaming its entry
     * point. include ties each entry point's presence in the image to
     * PolyglotIsolateGuestFeatureEnabled.
     */
    private static final class HSToNativeEndPoint {

        /**
         * Obtained by the same lookups as in the start point. durationMarshaller decodes interrupt
         * timeouts and objectWithValueReceiverMarshaller encodes bindings results.
         */
        private static final BinaryMarshaller<Duration> durationMarshaller;
        private static final BinaryMarshaller<Object> objectWithValueReceiverMarshaller;
        /**
         * Encodes any throwable from the delegate into the ForeignException handed back through
         * JNI.
         */
        private static final BinaryMarshaller<Throwable> throwableMarshaller;

        static {
            MarshallerConfig marshallerConfig = PolyglotMarshallerConfig.getInstance();
            durationMarshaller = marshallerConfig.lookupMarshaller(Duration.class);
            objectWithValueReceiverMarshaller = marshallerConfig.lookupMarshaller(Object.class, PolyglotMarshallerConfig.ValueReceiver.class);
            throwableMarshaller = marshallerConfig.lookupMarshaller(Throwable.class);
        }

        /**
         * Shared shape of every entry point. It opens a JNIMethodScope named after the operation,
         * resolves objectId to a GuestContext through ReferenceHandles, takes the delegate
         * dispatch and the real receiver from that context, and calls the delegate. Any throwable,
         * a failed handle lookup included, is converted and thrown through env, where the start
         * point catches it as ForeignException.
         */
        @CEntryPoint(name = "Java_com_oracle_truffle_polyglot_isolate_ForeignContextDispatchGen_00024HSToNativeStartPoint_closeImpl0", include = PolyglotIsolateGuestFeatureEnabled.class)
        static void closeImpl(JNI.JNIEnv env, JNI.JClass hsClass0, @CEntryPoint.IsolateThreadContext long isolateThreadId, long objectId, boolean cancelIfExecuting) {
            // try-with-resources closes the scope on both normal and exceptional exit.
            try (JNIMethodScope scope = ForeignException.openJNIMethodScope("ForeignContextDispatchGen::closeImpl", env)) {
                // The handle is the one the start point read from its NativePeer; the lookup is
                // typed to GuestContext.
                GuestContext receiverObject = ReferenceHandles.resolve(objectId, GuestContext.class);
                AbstractPolyglotImpl.AbstractContextDispatch delegate = ForeignContextDispatch.resolveForeignDelegate(receiverObject);
                // Delegate and receiver both come from the GuestContext, so the operation runs
                // against that context's own dispatch and not this class.
                Object receiver = ForeignContextDispatch.resolveReceiver(receiverObject);
                delegate.close(receiver, cancelIfExecuting);
            } catch (Throwable t) {
                // throwUsingJNI leaves the exception pending on env. The method returns void, so
                // nothing more is needed for the caller to see it.
                ForeignException.forThrowable(t, throwableMarshaller).throwUsingJNI(env);
            }
        }

        @CEntryPoint(name = "Java_com_oracle_truffle_polyglot_isolate_ForeignContextDispatchGen_00024HSToNativeStartPoint_explicitEnterImpl0", include = PolyglotIsolateGuestFeatureEnabled.class)
        static void explicitEnterImpl(JNI.JNIEnv env, JNI.JClass hsClass0, @CEntryPoint.IsolateThreadContext long isolateThreadId, long objectId) {
            try (JNIMethodScope scope = ForeignException.openJNIMethodScope("ForeignContextDispatchGen::explicitEnterImpl", env)) {
                GuestContext receiverObject = ReferenceHandles.resolve(objectId, GuestContext.class);
                AbstractPolyglotImpl.AbstractContextDispatch delegate = ForeignContextDispatch.resolveForeignDelegate(receiverObject);
                Object receiver = ForeignContextDispatch.resolveReceiver(receiverObject);
                delegate.explicitEnter(receiver);
            } catch (Throwable t) {
                ForeignException.forThrowable(t, throwableMarshaller).throwUsingJNI(env);
            }
        }

        @CEntryPoint(name = "Java_com_oracle_truffle_polyglot_isolate_ForeignContextDispatchGen_00024HSToNativeStartPoint_explicitLeaveImpl0", include = PolyglotIsolateGuestFeatureEnabled.class)
        static void explicitLeaveImpl(JNI.JNIEnv env, JNI.JClass hsClass0, @CEntryPoint.IsolateThreadContext long isolateThreadId, long objectId) {
            try (JNIMethodScope scope = ForeignException.openJNIMethodScope("ForeignContextDispatchGen::explicitLeaveImpl", env)) {
                GuestContext receiverObject = ReferenceHandles.resolve(objectId, GuestContext.class);
                AbstractPolyglotImpl.AbstractContextDispatch delegate = ForeignContextDispatch.resolveForeignDelegate(receiverObject);
                Object receiver = ForeignContextDispatch.resolveReceiver(receiverObject);
                delegate.explicitLeave(receiver);
            } catch (Throwable t) {
                ForeignException.forThrowable(t, throwableMarshaller).throwUsingJNI(env);
            }
        }

        /**
         * The scope is declared outside the try-with-resources so that the catch block, which runs
         * after the resource is closed, can still store a null result. The final return can then
         * read it.
         */
        @CEntryPoint(name = "Java_com_oracle_truffle_polyglot_isolate_ForeignContextDispatchGen_00024HSToNativeStartPoint_getBindingsImpl0", include = PolyglotIsolateGuestFeatureEnabled.class)
        static JNI.JByteArray getBindingsImpl(JNI.JNIEnv env, JNI.JClass hsClass0, @CEntryPoint.IsolateThreadContext long isolateThreadId, long objectId, JNI.JString language) {
            JNIMethodScope scope = ForeignException.openJNIMethodScope("ForeignContextDispatchGen::getBindingsImpl", env);
            try (JNIMethodScope s = scope) {
                GuestContext receiverObject = ReferenceHandles.resolve(objectId, GuestContext.class);
                AbstractPolyglotImpl.AbstractContextDispatch delegate = ForeignContextDispatch.resolveForeignDelegate(receiverObject);
                Object receiver = ForeignContextDispatch.resolveReceiver(receiverObject);
                // A 256-byte stack buffer serves small results without allocation. It is taken
                // before the delegate call and lasts until this method returns.
                CCharPointer marshallBuffer = StackValue.get(256);
                Object returnValue = delegate.getBindings(receiver, JNIUtil.createString(env, language));
                // The estimate chooses the buffer. An estimate of 100 uses the stack buffer, while
                // 300 exceeds 256 and gets a separately created output of that size. Either way
                // the inner try-with-resources closes it.
                int marshalledResultSizeEstimate = objectWithValueReceiverMarshaller.inferSize(returnValue);
                try (BinaryOutput.CCharPointerBinaryOutput marshalledResultOutput = (marshalledResultSizeEstimate > 256)
                                ? BinaryOutput.CCharPointerBinaryOutput.create(marshalledResultSizeEstimate)
                                : BinaryOutput.create(marshallBuffer, 256, false)) {
                    objectWithValueReceiverMarshaller.write(marshalledResultOutput, returnValue);
                    // getPosition is the number of bytes actually written, which can differ from
                    // the estimate, so it and not the estimate sizes the Java array.
                    int returnValuePosition = marshalledResultOutput.getPosition();
                    JNI.JByteArray result = JNIUtil.NewByteArray(env, returnValuePosition);
                    // Copies the written bytes into the new Java array. The array is stored as the
                    // scope's object result rather than returned directly.
                    JNIUtil.SetByteArrayRegion(env, result, 0, returnValuePosition, (CCharPointer) marshalledResultOutput.getAddress());
                    scope.setObjectResult(result);
                }
            } catch (Throwable t) {
                ForeignException.forThrowable(t, throwableMarshaller).throwUsingJNI(env);
                // With an exception pending, the JNI caller discards the return value, so a null
                // pointer is stored only to give the method something to return.
                scope.setObjectResult(WordFactory.nullPointer());
            }
            // Reads back either the array set in the try or the null set in the catch.
            return (JNI.JByteArray) scope.getObjectResult();
        }

        /**
         * Same buffer choice and copy as getBindingsImpl, for a result that needs no language
         * argument.
         */
        @CEntryPoint(name = "Java_com_oracle_truffle_polyglot_isolate_ForeignContextDispatchGen_00024HSToNativeStartPoint_getPolyglotBindings0", include = PolyglotIsolateGuestFeatureEnabled.class)
        static JNI.JByteArray getPolyglotBindings(JNI.JNIEnv env, JNI.JClass hsClass0, @CEntryPoint.IsolateThreadContext long isolateThreadId, long objectId) {
            JNIMethodScope scope = ForeignException.openJNIMethodScope("ForeignContextDispatchGen::getPolyglotBindings", env);
            try (JNIMethodScope s = scope) {
                GuestContext receiverObject = ReferenceHandles.resolve(objectId, GuestContext.class);
                AbstractPolyglotImpl.AbstractContextDispatch delegate = ForeignContextDispatch.resolveForeignDelegate(receiverObject);
                Object receiver = ForeignContextDispatch.resolveReceiver(receiverObject);
                CCharPointer marshallBuffer = StackValue.get(256);
                Object returnValue = delegate.getPolyglotBindings(receiver);
                int marshalledResultSizeEstimate = objectWithValueReceiverMarshaller.inferSize(returnValue);
                try (BinaryOutput.CCharPointerBinaryOutput marshalledResultOutput = (marshalledResultSizeEstimate > 256)
                                ? BinaryOutput.CCharPointerBinaryOutput.create(marshalledResultSizeEstimate)
                                : BinaryOutput.create(marshallBuffer, 256, false)) {
                    // Writes into whichever of the two buffers was chosen against the 256-byte
                    // threshold.
                    objectWithValueReceiverMarshaller.write(marshalledResultOutput, returnValue);
                    int returnValuePosition = marshalledResultOutput.getPosition();
                    JNI.JByteArray result = JNIUtil.NewByteArray(env, returnValuePosition);
                    JNIUtil.SetByteArrayRegion(env, result, 0, returnValuePosition, (CCharPointer) marshalledResultOutput.getAddress());
                    scope.setObjectResult(result);
                }
            } catch (Throwable t) {
                ForeignException.forThrowable(t, throwableMarshaller).throwUsingJNI(env);
                // Null result paired with the pending exception, as in getBindingsImpl.
                scope.setObjectResult(WordFactory.nullPointer());
            }
            return (JNI.JByteArray) scope.getObjectResult();
        }

        /**
         * result starts false and is set to false again on failure. Alongside a pending exception
         * the caller never sees this value.
         */
        @CEntryPoint(name = "Java_com_oracle_truffle_polyglot_isolate_ForeignContextDispatchGen_00024HSToNativeStartPoint_initializeLanguageImpl0", include = PolyglotIsolateGuestFeatureEnabled.class)
        static boolean initializeLanguageImpl(JNI.JNIEnv env, JNI.JClass hsClass0, @CEntryPoint.IsolateThreadContext long isolateThreadId, long objectId, JNI.JString languageId) {
            boolean result = false;
            try (JNIMethodScope scope = ForeignException.openJNIMethodScope("ForeignContextDispatchGen::initializeLanguageImpl", env)) {
                GuestContext receiverObject = ReferenceHandles.resolve(objectId, GuestContext.class);
                AbstractPolyglotImpl.AbstractContextDispatch delegate = ForeignContextDispatch.resolveForeignDelegate(receiverObject);
                Object receiver = ForeignContextDispatch.resolveReceiver(receiverObject);
                // JNIUtil.createString turns the JNI string into a Java String before the delegate
                // sees it.
                result = delegate.initializeLanguage(receiver, JNIUtil.createString(env, languageId));
            } catch (Throwable t) {
                ForeignException.forThrowable(t, throwableMarshaller).throwUsingJNI(env);
                result = false;
            }
            return result;
        }

        /**
         * Copies the marshalled Duration out of the Java byte array into native memory, then
         * decodes it before calling interrupt.
         */
        @CEntryPoint(name = "Java_com_oracle_truffle_polyglot_isolate_ForeignContextDispatchGen_00024HSToNativeStartPoint_interrupt0", include = PolyglotIsolateGuestFeatureEnabled.class)
        static boolean interrupt(JNI.JNIEnv env, JNI.JClass hsClass0, @CEntryPoint.IsolateThreadContext long isolateThreadId, long objectId, JNI.JByteArray marshalledData) {
            boolean result = false;
            try (JNIMethodScope scope = ForeignException.openJNIMethodScope("ForeignContextDispatchGen::interrupt", env)) {
                GuestContext receiverObject = ReferenceHandles.resolve(objectId, GuestContext.class);
                AbstractPolyglotImpl.AbstractContextDispatch delegate = ForeignContextDispatch.resolveForeignDelegate(receiverObject);
                Object receiver = ForeignContextDispatch.resolveReceiver(receiverObject);
                // Stack buffer used when the incoming array fits in 256 bytes.
                CCharPointer marshallBuffer = StackValue.get(256);
                int marshalledDataLength = JNIUtil.GetArrayLength(env, marshalledData);
                // A 12-byte array is copied into the 256-byte stack buffer, while a 300-byte array
                // gets a malloc of exactly 300 bytes.
                CCharPointer marshallBufferForLargeData = (marshalledDataLength > 256) ? UnmanagedMemory.malloc(marshalledDataLength) : marshallBuffer;
                try {
                    JNIUtil.GetByteArrayRegion(env, marshalledData, 0, marshalledDataLength, marshallBufferForLargeData);
                    BinaryInput marshalledParametersInput = BinaryInput.create(marshallBufferForLargeData, marshalledDataLength);
                    // HSIsolate.get() is given as the source isolate, since the bytes came from
                    // the JNI caller.
                    Duration timeout = durationMarshaller.read(HSIsolate.get(), marshalledParametersInput);
                    result = delegate.interrupt(receiver, timeout);
                } finally {
                    // Only a malloc'd buffer is freed; an identity comparison against the stack
                    // buffer tells the two cases apart, and the finally runs even when decoding or
                    // the delegate fails.
                    if (marshallBufferForLargeData != marshallBuffer) {
                        UnmanagedMemory.free(marshallBufferForLargeData);
                    }
                }
            } catch (Throwable t) {
                ForeignException.forThrowable(t, throwableMarshaller).throwUsingJNI(env);
                // Discarded by the caller while the exception is pending, like the false in
                // initializeLanguageImpl.
                result = false;
            }
            return result;
        }

        /**
         * Forwards to onContextCollected with no result; failures still travel back through JNI.
         */
        @CEntryPoint(name = "Java_com_oracle_truffle_polyglot_isolate_ForeignContextDispatchGen_00024HSToNativeStartPoint_onContextCollectedImpl0", include = PolyglotIsolateGuestFeatureEnabled.class)
        static void onContextCollectedImpl(JNI.JNIEnv env, JNI.JClass hsClass0, @CEntryPoint.IsolateThreadContext long isolateThreadId, long objectId) {
            try (JNIMethodScope scope = ForeignException.openJNIMethodScope("ForeignContextDispatchGen::onContextCollectedImpl", env)) {
                GuestContext receiverObject = ReferenceHandles.resolve(objectId, GuestContext.class);
                AbstractPolyglotImpl.AbstractContextDispatch delegate = ForeignContextDispatch.resolveForeignDelegate(receiverObject);
                Object receiver = ForeignContextDispatch.resolveReceiver(receiverObject);
                delegate.onContextCollected(receiver);
            } catch (Throwable t) {
                ForeignException.forThrowable(t, throwableMarshaller).throwUsingJNI(env);
            }
        }

        /**
         * Void forward to resetLimits following the closeImpl shape.
         */
        @CEntryPoint(name = "Java_com_oracle_truffle_polyglot_isolate_ForeignContextDispatchGen_00024HSToNativeStartPoint_resetLimits0", include = PolyglotIsolateGuestFeatureEnabled.class)
        static void resetLimits(JNI.JNIEnv env, JNI.JClass hsClass0, @CEntryPoint.IsolateThreadContext long isolateThreadId, long objectId) {
            try (JNIMethodScope scope = ForeignException.openJNIMethodScope("ForeignContextDispatchGen::resetLimits", env)) {
                GuestContext receiverObject = ReferenceHandles.resolve(objectId, GuestContext.class);
                AbstractPolyglotImpl.AbstractContextDispatch delegate = ForeignContextDispatch.resolveForeignDelegate(receiverObject);
                Object receiver = ForeignContextDispatch.resolveReceiver(receiverObject);
                delegate.resetLimits(receiver);
            } catch (Throwable t) {
                ForeignException.forThrowable(t, throwableMarshaller).throwUsingJNI(env);
            }
        }

        /**
         * Void forward to safepoint following the closeImpl shape.
         */
        @CEntryPoint(name = "Java_com_oracle_truffle_polyglot_isolate_ForeignContextDispatchGen_00024HSToNativeStartPoint_safepoint0", include = PolyglotIsolateGuestFeatureEnabled.class)
        static void safepoint(JNI.JNIEnv env, JNI.JClass hsClass0, @CEntryPoint.IsolateThreadContext long isolateThreadId, long objectId) {
            try (JNIMethodScope scope = ForeignException.openJNIMethodScope("ForeignContextDispatchGen::safepoint", env)) {
                GuestContext receiverObject = ReferenceHandles.resolve(objectId, GuestContext.class);
                AbstractPolyglotImpl.AbstractContextDispatch delegate = ForeignContextDispatch.resolveForeignDelegate(receiverObject);
                Object receiver = ForeignContextDispatch.resolveReceiver(receiverObject);
                delegate.safepoint(receiver);
            } catch (Throwable t) {
                ForeignException.forThrowable(t, throwableMarshaller).throwUsingJNI(env);
            }
        }

        /**
         * Returns a JNI string built with createHSString. It is stored as the scope's object
         * result, as with the byte-array results, and read back after the try.
         */
        @CEntryPoint(name = "Java_com_oracle_truffle_polyglot_isolate_ForeignContextDispatchGen_00024HSToNativeStartPoint_toStringImpl0", include = PolyglotIsolateGuestFeatureEnabled.class)
        static JNI.JString toStringImpl(JNI.JNIEnv env, JNI.JClass hsClass0, @CEntryPoint.IsolateThreadContext long isolateThreadId, long objectId, int identityHash, JNI.JString isolate) {
            JNIMethodScope scope = ForeignException.openJNIMethodScope("ForeignContextDispatchGen::toStringImpl", env);
            try (JNIMethodScope s = scope) {
                GuestContext receiverObject = ReferenceHandles.resolve(objectId, GuestContext.class);
                AbstractPolyglotImpl.AbstractContextDispatch delegate = ForeignContextDispatch.resolveForeignDelegate(receiverObject);
                Object receiver = ForeignContextDispatch.resolveReceiver(receiverObject);
                // identityHash is passed unchanged; isolate is converted from its JNI string
                // first.
                String returnValue = delegate.toString(receiver, identityHash, JNIUtil.createString(env, isolate));
                JNI.JString result = JNIUtil.createHSString(env, returnValue);
                scope.setObjectResult(result);
            } catch (Throwable t) {
                ForeignException.forThrowable(t, throwableMarshaller).throwUsingJNI(env);
                scope.setObjectResult(WordFactory.nullPointer());
            }
            return (JNI.JString) scope.getObjectResult();
        }
    }

    /**
     * Process start point. Each method writes an int message id, the long peer handle and the
     * operation's parameters into a byte-array output, then sends it on the entered
     * ProcessIsolateThread. Value-returning operations decode their result from the returned
     * BinaryInput.
     */
    private static final class ProcessToProcessStartPoint extends ForeignContextDispatch {

        /**
         * The service id of ForeignContextDispatch, shifted into the high 16 bits so that ORing a
         * message id fills the low 16. A service id of 3 gives 196608 (0x30000), so interrupt is
         * sent as 0x30006 and dispatch recovers 6 with & 0xFFFF.
         */
        private static final int SERVICE_SCOPE = PolyglotIsolateForeignFactoryGen.lookupServiceId(ForeignContextDispatch.class) << Short.SIZE;

        /**
         * Marshallers obtained the same way as in the JNI start point; here they write into and
         * read from the process messages.
         */
        private static final BinaryMarshaller<Duration> durationMarshaller;
        private static final BinaryMarshaller<Object> objectWithValueReceiverMarshaller;
        private static final BinaryMarshaller<Throwable> throwableMarshaller;

        static {
            MarshallerConfig marshallerConfig = PolyglotMarshallerConfig.getInstance();
            durationMarshaller = marshallerConfig.lookupMarshaller(Duration.class);
            objectWithValueReceiverMarshaller = marshallerConfig.lookupMarshaller(Object.class, PolyglotMarshallerConfig.ValueReceiver.class);
            throwableMarshaller = marshallerConfig.lookupMarshaller(Throwable.class);
        }

        ProcessToProcessStartPoint(AbstractPolyglotImpl impl) {
            super(impl);
        }

        /**
         * Request layout is int id, long handle, boolean flag, hence the 13-byte estimate of
         * Integer.BYTES + Long.BYTES + Byte.BYTES. ProcessToProcessEndPoint.closeImpl reads the
         * handle and then the flag in that same order.
         */
        @Override
        void closeImpl(Object receiver, boolean cancelIfExecuting) {
            // Same ClassCastException precondition as the JNI path, here requiring a ProcessPeer.
            ProcessPeer peer = (ProcessPeer) ((ForeignObject) receiver).getPeer();
            ProcessIsolate targetIsolate = peer.getIsolate();
            try {
                ProcessIsolateThread targetIsolateThread = targetIsolate.enter();
                try {
                    int marshalledParametersSizeEstimate = Integer.BYTES + Long.BYTES + Byte.BYTES;
                    BinaryOutput.ByteArrayBinaryOutput marshalledParametersOutput = BinaryOutput.ByteArrayBinaryOutput.create(marshalledParametersSizeEstimate);
                    marshalledParametersOutput.writeInt(SERVICE_SCOPE | CLOSE_IMPL_ID);
                    marshalledParametersOutput.writeLong(peer.getHandle());
                    marshalledParametersOutput.writeBoolean(cancelIfExecuting);
                    // Only sendAndReceive sits inside the ForeignException catch. Errors while
                    // writing the request propagate as they are, and leave() still runs through
                    // the outer finally.
                    try {
                        targetIsolateThread.sendAndReceive(marshalledParametersOutput);
                    } catch (ForeignException e) {
                        throw e.throwOriginalException(targetIsolate, throwableMarshaller);
                    }
                } finally {
                    targetIsolateThread.leave();
                }
            } catch (IsolateDeathException e) {
                // Death during enter or the exchange is handled with the receiver, exactly as on
                // the JNI path.
                AsCancelledPolyglotException.handleIsolateDeath(receiver, e);
                throw new AssertionError("Should not reach here.");
            }
        }

        /**
         * Sends only the id and handle, 12 bytes. The reply carries no data and is ignored.
         */
        @Override
        void explicitEnterImpl(Object receiver) {
            ProcessPeer peer = (ProcessPeer) ((ForeignObject) receiver).getPeer();
            ProcessIsolate targetIsolate = peer.getIsolate();
            try {
                ProcessIsolateThread targetIsolateThread = targetIsolate.enter();
                try {
                    int marshalledParametersSizeEstimate = Integer.BYTES + Long.BYTES;
                    BinaryOutput.ByteArrayBinaryOutput marshalledParametersOutput = BinaryOutput.ByteArrayBinaryOutput.create(marshalledParametersSizeEstimate);
                    // SERVICE_SCOPE in the high half routes the message to this service, and the
                    // id in the low half picks explicitEnterImpl on the far side.
                    marshalledParametersOutput.writeInt(SERVICE_SCOPE | EXPLICIT_ENTER_IMPL_ID);
                    marshalledParametersOutput.writeLong(peer.getHandle());
                    try {
                        targetIsolateThread.sendAndReceive(marshalledParametersOutput);
                    } catch (ForeignException e) {
                        throw e.throwOriginalException(targetIsolate, throwableMarshaller);
                    }
                } finally {
                    targetIsolateThread.leave();
                }
            } catch (IsolateDeathException e) {
                AsCancelledPolyglotException.handleIsolateDeath(receiver, e);
                throw new AssertionError("Should not reach here.");
            }
        }

        /**
         * Mirror of explicitEnterImpl with EXPLICIT_LEAVE_IMPL_ID in the low bits.
         */
        @Override
        void explicitLeaveImpl(Object receiver) {
            ProcessPeer peer = (ProcessPeer) ((ForeignObject) receiver).getPeer();
            ProcessIsolate targetIsolate = peer.getIsolate();
            try {
                ProcessIsolateThread targetIsolateThread = targetIsolate.enter();
                try {
                    int marshalledParametersSizeEstimate = Integer.BYTES + Long.BYTES;
                    BinaryOutput.ByteArrayBinaryOutput marshalledParametersOutput = BinaryOutput.ByteArrayBinaryOutput.create(marshalledParametersSizeEstimate);
                    marshalledParametersOutput.writeInt(SERVICE_SCOPE | EXPLICIT_LEAVE_IMPL_ID);
                    marshalledParametersOutput.writeLong(peer.getHandle());
                    try {
                        targetIsolateThread.sendAndReceive(marshalledParametersOutput);
                    } catch (ForeignException e) {
                        throw e.throwOriginalException(targetIsolate, throwableMarshaller);
                    }
                } finally {
                    targetIsolateThread.leave();
                }
            } catch (IsolateDeathException e) {
                AsCancelledPolyglotException.handleIsolateDeath(receiver, e);
                throw new AssertionError("Should not reach here.");
            }
        }

        /**
         * The estimate of 17 plus the string length starts from the 12 bytes of id and handle; for
         * language "js" it is 19. A null language adds nothing to the estimate and is still passed
         * to writeString.
         */
        @Override
        Object getBindingsImpl(Object receiver, String language) {
            ProcessPeer peer = (ProcessPeer) ((ForeignObject) receiver).getPeer();
            ProcessIsolate targetIsolate = peer.getIsolate();
            try {
                ProcessIsolateThread targetIsolateThread = targetIsolate.enter();
                try {
                    int marshalledParametersSizeEstimate = 17 + (language != null ? language.length() : 0);
                    BinaryOutput.ByteArrayBinaryOutput marshalledParametersOutput = BinaryOutput.ByteArrayBinaryOutput.create(marshalledParametersSizeEstimate);
                    // Write order is id, handle, language; the end point reads the handle and then
                    // the string.
                    marshalledParametersOutput.writeInt(SERVICE_SCOPE | GET_BINDINGS_IMPL_ID);
                    marshalledParametersOutput.writeLong(peer.getHandle());
                    marshalledParametersOutput.writeString(language);
                    BinaryInput marshalledResult;
                    try {
                        marshalledResult = targetIsolateThread.sendAndReceive(marshalledParametersOutput);
                    } catch (ForeignException e) {
                        throw e.throwOriginalException(targetIsolate, throwableMarshaller);
                    }
                    // The reply is decoded after the exchange, outside the ForeignException catch
                    // but before leave(), with targetIsolate as the source.
                    return objectWithValueReceiverMarshaller.read(targetIsolate, marshalledResult);
                } finally {
                    targetIsolateThread.leave();
                }
            } catch (IsolateDeathException e) {
                AsCancelledPolyglotException.handleIsolateDeath(receiver, e);
                throw new AssertionError("Should not reach here.");
            }
        }

        /**
         * Id and handle only, 12 bytes. The reply holds the bindings object written with the
         * ValueReceiver marshaller.
         */
        @Override
        public Object getPolyglotBindings(Object receiver) {
            ProcessPeer peer = (ProcessPeer) ((ForeignObject) receiver).getPeer();
            ProcessIsolate targetIsolate = peer.getIsolate();
            try {
                ProcessIsolateThread targetIsolateThread = targetIsolate.enter();
                try {
                    int marshalledParametersSizeEstimate = Integer.BYTES + Long.BYTES;
                    BinaryOutput.ByteArrayBinaryOutput marshalledParametersOutput = BinaryOutput.ByteArrayBinaryOutput.create(marshalledParametersSizeEstimate);
                    marshalledParametersOutput.writeInt(SERVICE_SCOPE | GET_POLYGLOT_BINDINGS_ID);
                    marshalledParametersOutput.writeLong(peer.getHandle());
                    BinaryInput marshalledResult;
                    try {
                        marshalledResult = targetIsolateThread.sendAndReceive(marshalledParametersOutput);
                    } catch (ForeignException e) {
                        throw e.throwOriginalException(targetIsolate, throwableMarshaller);
                    }
                    return objectWithValueReceiverMarshaller.read(targetIsolate, marshalledResult);
                } finally {
                    targetIsolateThread.leave();
                }
            } catch (IsolateDeathException e) {
                AsCancelledPolyglotException.handleIsolateDeath(receiver, e);
                throw new AssertionError("Should not reach here.");
            }
        }

        /**
         * Same 17-plus-length estimate as getBindingsImpl. The reply is a single boolean written
         * by the end point.
         */
        @Override
        boolean initializeLanguageImpl(Object receiver, String languageId) {
            ProcessPeer peer = (ProcessPeer) ((ForeignObject) receiver).getPeer();
            ProcessIsolate targetIsolate = peer.getIsolate();
            try {
                ProcessIsolateThread targetIsolateThread = targetIsolate.enter();
                try {
                    int marshalledParametersSizeEstimate = 17 + (languageId != null ? languageId.length() : 0);
                    BinaryOutput.ByteArrayBinaryOutput marshalledParametersOutput = BinaryOutput.ByteArrayBinaryOutput.create(marshalledParametersSizeEstimate);
                    // The low bits carry INITIALIZE_LANGUAGE_IMPL_ID, which dispatch maps to
                    // initializeLanguageImpl.
                    marshalledParametersOutput.writeInt(SERVICE_SCOPE | INITIALIZE_LANGUAGE_IMPL_ID);
                    marshalledParametersOutput.writeLong(peer.getHandle());
                    marshalledParametersOutput.writeString(languageId);
                    BinaryInput marshalledResult;
                    try {
                        marshalledResult = targetIsolateThread.sendAndReceive(marshalledParametersOutput);
                    } catch (ForeignException e) {
                        throw e.throwOriginalException(targetIsolate, throwableMarshaller);
                    }
                    return marshalledResult.readBoolean();
                } finally {
                    targetIsolateThread.leave();
                }
            } catch (IsolateDeathException e) {
                AsCancelledPolyglotException.handleIsolateDeath(receiver, e);
                throw new AssertionError("Should not reach here.");
            }
        }

        /**
         * The estimate is 12 bytes for id and handle plus durationMarshaller.inferSize(timeout).
         * The end point reads the Duration with the same marshaller right after the handle.
         */
        @Override
        public boolean interrupt(Object receiver, Duration timeout) {
            ProcessPeer peer = (ProcessPeer) ((ForeignObject) receiver).getPeer();
            ProcessIsolate targetIsolate = peer.getIsolate();
            try {
                ProcessIsolateThread targetIsolateThread = targetIsolate.enter();
                try {
                    int marshalledParametersSizeEstimate = Integer.BYTES + Long.BYTES + durationMarshaller.inferSize(timeout);
                    BinaryOutput.ByteArrayBinaryOutput marshalledParametersOutput = BinaryOutput.ByteArrayBinaryOutput.create(marshalledParametersSizeEstimate);
                    marshalledParametersOutput.writeInt(SERVICE_SCOPE | INTERRUPT_ID);
                    marshalledParametersOutput.writeLong(peer.getHandle());
                    // The timeout is written after the handle so that the end point's read order
                    // lines up.
                    durationMarshaller.write(marshalledParametersOutput, timeout);
                    BinaryInput marshalledResult;
                    try {
                        marshalledResult = targetIsolateThread.sendAndReceive(marshalledParametersOutput);
                    } catch (ForeignException e) {
                        throw e.throwOriginalException(targetIsolate, throwableMarshaller);
                    }
                    // The reply's only content is the boolean written by the end point.
                    return marshalledResult.readBoolean();
                } finally {
                    targetIsolateThread.leave();
                }
            } catch (IsolateDeathException e) {
                AsCancelledPolyglotException.handleIsolateDeath(receiver, e);
                throw new AssertionError("Should not reach here.");
            }
        }

        /**
         * Id and handle only. Isolate death goes to the KeepIsolateDeathException handler, as in
         * the JNI version, and not to AsCancelledPolyglotException.
         */
        @Override
        void onContextCollectedImpl(Object engine) {
            ProcessPeer peer = (ProcessPeer) ((ForeignObject) engine).getPeer();
            ProcessIsolate targetIsolate = peer.getIsolate();
            try {
                ProcessIsolateThread targetIsolateThread = targetIsolate.enter();
                try {
                    int marshalledParametersSizeEstimate = Integer.BYTES + Long.BYTES;
                    BinaryOutput.ByteArrayBinaryOutput marshalledParametersOutput = BinaryOutput.ByteArrayBinaryOutput.create(marshalledParametersSizeEstimate);
                    marshalledParametersOutput.writeInt(SERVICE_SCOPE | ON_CONTEXT_COLLECTED_IMPL_ID);
                    marshalledParametersOutput.writeLong(peer.getHandle());
                    try {
                        targetIsolateThread.sendAndReceive(marshalledParametersOutput);
                    } catch (ForeignException e) {
                        throw e.throwOriginalException(targetIsolate, throwableMarshaller);
                    }
                } finally {
                    targetIsolateThread.leave();
                }
            } catch (IsolateDeathException e) {
                IsolateDeathHandlerSupport.KeepIsolateDeathException.handleIsolateDeath(engine, e);
                throw new AssertionError("Should not reach here.");
            }
        }

        /**
         * Void request of 12 bytes; any reply is ignored.
         */
        @Override
        public void resetLimits(Object receiver) {
            ProcessPeer peer = (ProcessPeer) ((ForeignObject) receiver).getPeer();
            ProcessIsolate targetIsolate = peer.getIsolate();
            try {
                ProcessIsolateThread targetIsolateThread = targetIsolate.enter();
                try {
                    int marshalledParametersSizeEstimate = Integer.BYTES + Long.BYTES;
                    BinaryOutput.ByteArrayBinaryOutput marshalledParametersOutput = BinaryOutput.ByteArrayBinaryOutput.create(marshalledParametersSizeEstimate);
                    marshalledParametersOutput.writeInt(SERVICE_SCOPE | RESET_LIMITS_ID);
                    marshalledParametersOutput.writeLong(peer.getHandle());
                    try {
                        targetIsolateThread.sendAndReceive(marshalledParametersOutput);
                    } catch (ForeignException e) {
                        throw e.throwOriginalException(targetIsolate, throwableMarshaller);
                    }
                } finally {
                    targetIsolateThread.leave();
                }
            } catch (IsolateDeathException e) {
                AsCancelledPolyglotException.handleIsolateDeath(receiver, e);
                throw new AssertionError("Should not reach here.");
            }
        }

        /**
         * Same as resetLimits with SAFEPOINT_ID in the low bits.
         */
        @Override
        public void safepoint(Object receiver) {
            ProcessPeer peer = (ProcessPeer) ((ForeignObject) receiver).getPeer();
            ProcessIsolate targetIsolate = peer.getIsolate();
            try {
                ProcessIsolateThread targetIsolateThread = targetIsolate.enter();
                try {
                    int marshalledParametersSizeEstimate = Integer.BYTES + Long.BYTES;
                    BinaryOutput.ByteArrayBinaryOutput marshalledParametersOutput = BinaryOutput.ByteArrayBinaryOutput.create(marshalledParametersSizeEstimate);
                    marshalledParametersOutput.writeInt(SERVICE_SCOPE | SAFEPOINT_ID);
                    marshalledParametersOutput.writeLong(peer.getHandle());
                    try {
                        targetIsolateThread.sendAndReceive(marshalledParametersOutput);
                    } catch (ForeignException e) {
                        throw e.throwOriginalException(targetIsolate, throwableMarshaller);
                    }
                } finally {
                    targetIsolateThread.leave();
                }
            } catch (IsolateDeathException e) {
                AsCancelledPolyglotException.handleIsolateDeath(receiver, e);
                throw new AssertionError("Should not reach here.");
            }
        }

        /**
         * Layout is id, handle, int identityHash, then the string isolate. The estimate of 21 is
         * four more than the 17 used for single-string requests, matching the extra int; with
         * isolate "main" it is 25.
         */
        @Override
        String toStringImpl(Object receiver, int identityHash, String isolate) {
            ProcessPeer peer = (ProcessPeer) ((ForeignObject) receiver).getPeer();
            ProcessIsolate targetIsolate = peer.getIsolate();
            try {
                ProcessIsolateThread targetIsolateThread = targetIsolate.enter();
                try {
                    int marshalledParametersSizeEstimate = 21 + (isolate != null ? isolate.length() : 0);
                    BinaryOutput.ByteArrayBinaryOutput marshalledParametersOutput = BinaryOutput.ByteArrayBinaryOutput.create(marshalledParametersSizeEstimate);
                    marshalledParametersOutput.writeInt(SERVICE_SCOPE | TO_STRING_IMPL_ID);
                    marshalledParametersOutput.writeLong(peer.getHandle());
                    // identityHash precedes the string, and the end point reads them in the same
                    // order.
                    marshalledParametersOutput.writeInt(identityHash);
                    marshalledParametersOutput.writeString(isolate);
                    BinaryInput marshalledResult;
                    try {
                        marshalledResult = targetIsolateThread.sendAndReceive(marshalledParametersOutput);
                    } catch (ForeignException e) {
                        throw e.throwOriginalException(targetIsolate, throwableMarshaller);
                    }
                    // The reply carries one string written by the end point with writeString.
                    return marshalledResult.readString();
                } finally {
                    targetIsolateThread.leave();
                }
            } catch (IsolateDeathException e) {
                IsolateDeathHandlerSupport.KeepIsolateDeathException.handleIsolateDeath(receiver, e);
                throw new AssertionError("Should not reach here.");
            }
        }
    }

    /**
     * Receiving side of the process path, reached through dispatch. Each handler reads the peer
     * handle and then the parameters in the order the start point wrote them, and calls the
     * GuestContext's delegate. It returns null for void operations or an output holding the
     * result. Exceptions are not caught here and leave through throws Throwable to whoever called
     * dispatch.
     */
    private static final class ProcessToProcessEndPoint {

        /**
         * Decode interrupt timeouts and encode bindings results, matching the process start
         * point's marshallers.
         */
        private static final BinaryMarshaller<Duration> durationMarshaller;
        private static final BinaryMarshaller<Object> objectWithValueReceiverMarshaller;

        static {
            MarshallerConfig marshallerConfig = PolyglotMarshallerConfig.getInstance();
            durationMarshaller = marshallerConfig.lookupMarshaller(Duration.class);
            objectWithValueReceiverMarshaller = marshallerConfig.lookupMarshaller(Object.class, PolyglotMarshallerConfig.ValueReceiver.class);
        }

        /**
         * Reads the handle first and the flag second; swapping these reads would misinterpret the
         * request. Returns null because close has no result.
         */
        static BinaryOutput closeImpl(ProcessIsolate sourceIsolate, BinaryInput binaryInput) throws Throwable {
            // The first read here is the long handle, so the int message id written ahead of it
            // must already have been consumed by whoever called dispatch.
            GuestContext receiverObject = ReferenceHandles.resolve(binaryInput.readLong(), GuestContext.class);
            AbstractPolyglotImpl.AbstractContextDispatch delegate = ForeignContextDispatch.resolveForeignDelegate(receiverObject);
            Object receiver = ForeignContextDispatch.resolveReceiver(receiverObject);
            boolean cancelIfExecuting = binaryInput.readBoolean();
            delegate.close(receiver, cancelIfExecuting);
            return null;
        }

        /**
         * Handle only, then explicitEnter on the resolved receiver; null because there is no
         * result.
         */
        static BinaryOutput explicitEnterImpl(ProcessIsolate sourceIsolate, BinaryInput binaryInput) throws Throwable {
            GuestContext receiverObject = ReferenceHandles.resolve(binaryInput.readLong(), GuestContext.class);
            AbstractPolyglotImpl.AbstractContextDispatch delegate = ForeignContextDispatch.resolveForeignDelegate(receiverObject);
            Object receiver = ForeignContextDispatch.resolveReceiver(receiverObject);
            delegate.explicitEnter(receiver);
            return null;
        }

        /**
         * Handle only, then explicitLeave; null because there is no result.
         */
        static BinaryOutput explicitLeaveImpl(ProcessIsolate sourceIsolate, BinaryInput binaryInput) throws Throwable {
            GuestContext receiverObject = ReferenceHandles.resolve(binaryInput.readLong(), GuestContext.class);
            AbstractPolyglotImpl.AbstractContextDispatch delegate = ForeignContextDispatch.resolveForeignDelegate(receiverObject);
            Object receiver = ForeignContextDispatch.resolveReceiver(receiverObject);
            delegate.explicitLeave(receiver);
            return null;
        }

        /**
         * The reply output is obtained from binaryInput only after language has been read and the
         * delegate has run. The result is then written with the ValueReceiver marshaller that the
         * start point reads with.
         */
        static BinaryOutput getBindingsImpl(ProcessIsolate sourceIsolate, BinaryInput binaryInput) throws Throwable {
            GuestContext receiverObject = ReferenceHandles.resolve(binaryInput.readLong(), GuestContext.class);
            AbstractPolyglotImpl.AbstractContextDispatch delegate = ForeignContextDispatch.resolveForeignDelegate(receiverObject);
            Object receiver = ForeignContextDispatch.resolveReceiver(receiverObject);
            String language = binaryInput.readString();
            Object returnValue = delegate.getBindings(receiver, language);
            BinaryOutput marshalledResultOutput = BinaryOutput.claimBuffer(binaryInput);
            objectWithValueReceiverMarshaller.write(marshalledResultOutput, returnValue);
            return marshalledResultOutput;
        }

        /**
         * Like getBindingsImpl with no parameter after the handle.
         */
        static BinaryOutput getPolyglotBindings(ProcessIsolate sourceIsolate, BinaryInput binaryInput) throws Throwable {
            GuestContext receiverObject = ReferenceHandles.resolve(binaryInput.readLong(), GuestContext.class);
            AbstractPolyglotImpl.AbstractContextDispatch delegate = ForeignContextDispatch.resolveForeignDelegate(receiverObject);
            Object receiver = ForeignContextDispatch.resolveReceiver(receiverObject);
            Object returnValue = delegate.getPolyglotBindings(receiver);
            BinaryOutput marshalledResultOutput = BinaryOutput.claimBuffer(binaryInput);
            objectWithValueReceiverMarshaller.write(marshalledResultOutput, returnValue);
            return marshalledResultOutput;
        }

        /**
         * Reads languageId after the handle and writes the boolean result into an output obtained
         * from the input, to be read with readBoolean.
         */
        static BinaryOutput initializeLanguageImpl(ProcessIsolate sourceIsolate, BinaryInput binaryInput) throws Throwable {
            GuestContext receiverObject = ReferenceHandles.resolve(binaryInput.readLong(), GuestContext.class);
            AbstractPolyglotImpl.AbstractContextDispatch delegate = ForeignContextDispatch.resolveForeignDelegate(receiverObject);
            Object receiver = ForeignContextDispatch.resolveReceiver(receiverObject);
            String languageId = binaryInput.readString();
            boolean returnValue = delegate.initializeLanguage(receiver, languageId);
            BinaryOutput marshalledResultOutput = BinaryOutput.claimBuffer(binaryInput);
            marshalledResultOutput.writeBoolean(returnValue);
            return marshalledResultOutput;
        }

        /**
         * The timeout is decoded with sourceIsolate, the process the request came from, and only
         * then is interrupt called.
         */
        static BinaryOutput interrupt(ProcessIsolate sourceIsolate, BinaryInput binaryInput) throws Throwable {
            GuestContext receiverObject = ReferenceHandles.resolve(binaryInput.readLong(), GuestContext.class);
            AbstractPolyglotImpl.AbstractContextDispatch delegate = ForeignContextDispatch.resolveForeignDelegate(receiverObject);
            Object receiver = ForeignContextDispatch.resolveReceiver(receiverObject);
            Duration timeout = durationMarshaller.read(sourceIsolate, binaryInput);
            boolean returnValue = delegate.interrupt(receiver, timeout);
            BinaryOutput marshalledResultOutput = BinaryOutput.claimBuffer(binaryInput);
            marshalledResultOutput.writeBoolean(returnValue);
            return marshalledResultOutput;
        }

        /**
         * Handle only, then onContextCollected; null because there is no result.
         */
        static BinaryOutput onContextCollectedImpl(ProcessIsolate sourceIsolate, BinaryInput binaryInput) throws Throwable {
            GuestContext receiverObject = ReferenceHandles.resolve(binaryInput.readLong(), GuestContext.class);
            AbstractPolyglotImpl.AbstractContextDispatch delegate = ForeignContextDispatch.resolveForeignDelegate(receiverObject);
            Object receiver = ForeignContextDispatch.resolveReceiver(receiverObject);
            delegate.onContextCollected(receiver);
            return null;
        }

        /**
         * Handle only, then resetLimits; null because there is no result.
         */
        static BinaryOutput resetLimits(ProcessIsolate sourceIsolate, BinaryInput binaryInput) throws Throwable {
            GuestContext receiverObject = ReferenceHandles.resolve(binaryInput.readLong(), GuestContext.class);
            AbstractPolyglotImpl.AbstractContextDispatch delegate = ForeignContextDispatch.resolveForeignDelegate(receiverObject);
            Object receiver = ForeignContextDispatch.resolveReceiver(receiverObject);
            delegate.resetLimits(receiver);
            return null;
        }

        /**
         * Handle only, then safepoint; null because there is no result.
         */
        static BinaryOutput safepoint(ProcessIsolate sourceIsolate, BinaryInput binaryInput) throws Throwable {
            GuestContext receiverObject = ReferenceHandles.resolve(binaryInput.readLong(), GuestContext.class);
            AbstractPolyglotImpl.AbstractContextDispatch delegate = ForeignContextDispatch.resolveForeignDelegate(receiverObject);
            Object receiver = ForeignContextDispatch.resolveReceiver(receiverObject);
            delegate.safepoint(receiver);
            return null;
        }

        /**
         * Reads the int identityHash before the string isolate, matching the start point's write
         * order, and replies with a single string.
         */
        static BinaryOutput toStringImpl(ProcessIsolate sourceIsolate, BinaryInput binaryInput) throws Throwable {
            GuestContext receiverObject = ReferenceHandles.resolve(binaryInput.readLong(), GuestContext.class);
            AbstractPolyglotImpl.AbstractContextDispatch delegate = ForeignContextDispatch.resolveForeignDelegate(receiverObject);
            Object receiver = ForeignContextDispatch.resolveReceiver(receiverObject);
            int identityHash = binaryInput.readInt();
            String isolate = binaryInput.readString();
            String returnValue = delegate.toString(receiver, identityHash, isolate);
            BinaryOutput marshalledResultOutput = BinaryOutput.claimBuffer(binaryInput);
            marshalledResultOutput.writeString(returnValue);
            return marshalledResultOutput;
        }
    }

    /**
     * Entry for process requests addressed to this service. The low 16 bits of messageId pick the
     * handler and the service bits set by SERVICE_SCOPE are ignored; 0x3000A masks to 10 and runs
     * toStringImpl. Void operations return null.
     */
    static BinaryOutput dispatch(int messageId, ProcessIsolate sourceIsolate, BinaryInput marshalledParameters) throws Throwable {
        switch (messageId & 0xFFFF) {
            case CLOSE_IMPL_ID:
                return ProcessToProcessEndPoint.closeImpl(sourceIsolate, marshalledParameters);
            case EXPLICIT_ENTER_IMPL_ID:
                return ProcessToProcessEndPoint.explicitEnterImpl(sourceIsolate, marshalledParameters);
            case EXPLICIT_LEAVE_IMPL_ID:
                return ProcessToProcessEndPoint.explicitLeaveImpl(sourceIsolate, marshalledParameters);
            case GET_BINDINGS_IMPL_ID:
                return ProcessToProcessEndPoint.getBindingsImpl(sourceIsolate, marshalledParameters);
            case GET_POLYGLOT_BINDINGS_ID:
                return ProcessToProcessEndPoint.getPolyglotBindings(sourceIsolate, marshalledParameters);
            case INITIALIZE_LANGUAGE_IMPL_ID:
                return ProcessToProcessEndPoint.initializeLanguageImpl(sourceIsolate, marshalledParameters);
            case INTERRUPT_ID:
                return ProcessToProcessEndPoint.interrupt(sourceIsolate, marshalledParameters);
            case ON_CONTEXT_COLLECTED_IMPL_ID:
                return ProcessToProcessEndPoint.onContextCollectedImpl(sourceIsolate, marshalledParameters);
            case RESET_LIMITS_ID:
                return ProcessToProcessEndPoint.resetLimits(sourceIsolate, marshalledParameters);
            case SAFEPOINT_ID:
                return ProcessToProcessEndPoint.safepoint(sourceIsolate, marshalledParameters);
            case TO_STRING_IMPL_ID:
                return ProcessToProcessEndPoint.toStringImpl(sourceIsolate, marshalledParameters);
            default:
                // Unknown ids report the full unmasked messageId, service bits included.
                throw new IllegalArgumentException("Unknown message id " + messageId);
        }
    }
}
