/*
 * Runs queued display work on the given scope. startLoading launches a drain task only when no job
 * is active and something is pending. show cancels any running job, sets showing and launches a
 * show task instead.
 */
package app.callback

import app.common.DisplayHost
import app.common.DisplayRenderer
import app.common.QueueAction
import app.queue.DrainQueueTask
import app.queue.ShowQueueTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class DisplayQueue(
    val scope: CoroutineScope,
    val host: DisplayHost,
    val renderer: DisplayRenderer,
) {
    val defaultAction: Function<*> = QueueAction(15)
    val pending = ArrayDeque<Any>()
    var runningJob: Job? = null
    var showing = false

    fun startLoading() {
        if (runningJob?.isActive == true) {
            return
        }
        if (pending.isEmpty()) {
            return
        }
        runningJob = DrainQueueTask(this).let { scope.launch(block = it) }
    }

    fun show(animate: Boolean) {
        // Once showing is true, later show calls return at once.
        if (showing || pending.isEmpty()) return
        runningJob?.cancel()
        runningJob = null
        showing = true
        scope.launch(block = ShowQueueTask(this, animate))
    }
}
