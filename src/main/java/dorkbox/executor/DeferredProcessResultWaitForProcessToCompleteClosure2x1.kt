/*
 * Suspending scope function that stops the stream handlers of a deferred result's process.
 */
package dorkbox.executor

import kotlinx.coroutines.CoroutineScope

import java.util.concurrent.atomic.AtomicReference

internal class DeferredProcessResultWaitForProcessToCompleteClosure2x1(private val result: DeferredProcessResult,
                                                                       private val finished: AtomicReference<Boolean?>) : suspend (CoroutineScope) -> Unit {
    /**
     * A null or false flag passes false to stop, and only a true flag passes true.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // stop the stream handlers of the process
        result.params.streams.stop(result.process, finished.get() == true)
    }
}
