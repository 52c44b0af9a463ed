/*
 * Wraps a deferred process result as a suspending scope function that awaits its synchronous
 * result within a timeout given in its own unit.
 */
package dorkbox.executor

import dorkbox.executor.processResults.SyncProcessResult
import kotlinx.coroutines.CoroutineScope

import java.util.concurrent.TimeUnit

@Suppress("EXPERIMENTAL_API_USAGE")
internal class DeferredProcessResultAwaitBlockingClosure3x1(private val result: DeferredProcessResult,
                                                            private val timeout: Long,
                                                            private val timeoutUnit: TimeUnit) : suspend (CoroutineScope) -> SyncProcessResult {
    override suspend fun invoke(scope: CoroutineScope): SyncProcessResult {
        // The timeout and its unit go to await unchanged, with no conversion.
        return result.await(timeout, timeoutUnit)
    }
}
