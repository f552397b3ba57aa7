/*
 * Runs the call body while a launched watcher coroutine cancels the call if the scope is
 * cancelled.
 */
package app.download2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import okhttp3.Call

internal class CancellableCallRunner<T>(
    val call: Call,
    val block: suspend (Call) -> T,
) : suspend (CoroutineScope) -> T {
    override suspend operator fun invoke(scope: CoroutineScope): T {
        val watcher = scope.launch(block = CallCancellationWatcher(call))
        try {
            return block(call)
        } finally {
            // Required because coroutineScope waits for its children and the watcher never ends on
            // its own; this also runs the watcher's call.cancel().
            watcher.cancel()
        }
    }
}
