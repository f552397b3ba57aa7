/*
 * Suspends until its coroutine is cancelled, then cancels the OkHttp call, so cancelling the
 * coroutine aborts the request.
 */
package app.download2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.awaitCancellation
import okhttp3.Call

internal class CallCancellationWatcher(val call: Call) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        try {
            awaitCancellation()
        } finally {
            call.cancel()
        }
    }
}
