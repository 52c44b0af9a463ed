/*
 * Wraps a deferred process result as a suspending scope function that awaits its synchronous
 * result with no time limit.
 */
package dorkbox.executor

import dorkbox.executor.processResults.SyncProcessResult
import kotlinx.coroutines.CoroutineScope

/**
 * Waits for the process result without a timeout.
 */
internal class DeferredProcessResultAwaitBlockingClosure1x1(private val result: DeferredProcessResult) : suspend (CoroutineScope) -> SyncProcessResult {
    override suspend fun invoke(scope: CoroutineScope): SyncProcessResult {
        // Suspends until await returns its result.
        return result.await()
    }
}
