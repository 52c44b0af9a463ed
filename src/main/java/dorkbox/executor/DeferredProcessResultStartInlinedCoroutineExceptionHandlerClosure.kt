/*
 * Acts as a coroutine context element, under the key given to it, that handles coroutine
 * exceptions by storing them on the deferred process result.
 */
package dorkbox.executor

import kotlinx.coroutines.CoroutineExceptionHandler

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * Keeps a copy of the exception thrown while running the process.
 */
class DeferredProcessResultStartInlinedCoroutineExceptionHandlerClosure(key: CoroutineExceptionHandler.Key,
                                                                         private val result: DeferredProcessResult) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Each call overwrites any exception stored earlier, so only the last one is kept.
        result.processException = exception
    }
}
