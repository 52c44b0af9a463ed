/*
 * Wraps a deferred process result as a suspending scope function that awaits its synchronous
 * result for a time limit in milliseconds.
 */
package dorkbox.executor

import dorkbox.executor.processResults.SyncProcessResult
import kotlinx.coroutines.CoroutineScope

import java.util.concurrent.TimeUnit

@Suppress("EXPERIMENTAL_API_USAGE")
internal class DeferredProcessResultAwaitBlockingClosure2x1(private val result: DeferredProcessResult,
                                                            private val timeoutInMs: Long) : suspend (CoroutineScope) -> SyncProcessResult {
    override suspend fun invoke(scope: CoroutineScope): SyncProcessResult {
        // The stored timeout is always read as milliseconds, so a value of 5000 waits five
        // seconds.
        return result.await(timeoutInMs, TimeUnit.MILLISECONDS)
    }
}
