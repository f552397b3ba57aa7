/*
 * Sends watch-event batches on the IO dispatcher and logs each result. BridgeFunction3 kind 0
 * calls send for the BatchSendQueue. pendingItems and flushing are read and reset by
 * PendingFlushCoroutine.
 */
package app.tellato

import app.batch.BatchSendQueue
import app.player4.TraceLogger
import app.tellato.detail.SendResult
import app.tellato.detail.SendWatchBatch
import app.tellato.detail.WatchEventRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import javax.inject.Inject

/** Sends batches of watch events through the repository and logs each send's outcome. */
class WatchBatchSender @Inject constructor(
    val repository: WatchEventRepository,
) {
    var pendingItems: List<*>? = null
    var flushing = false
    /**
     * SupervisorJob keeps one failing child from cancelling the others. Main.immediate runs
     * launches at once when the caller is already on the main thread.
     */
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    val logger: TraceLogger = TellaToPreloader.debugLogger()
    val queue = BatchSendQueue(scope, BridgeFunction3(0, this), BridgeFunction1(25, this))

    init {
        scope.launch(block = SenderInitCoroutine(this))
    }

    suspend fun send(
        session: String,
        events: List<*>,
    ): Boolean {
        // The repository call runs on IO, and execution returns to the caller's context.
        val result: SendResult = withContext(Dispatchers.IO, SendWatchBatch(repository, session, events))
        // The failure message is cut to 60 characters.
        val status = if (result.success) "ok" else "fail msg=" + result.responseMessage.take(60)
        logger.log("watch-batch feed_session=" + session + " n=" + events.size + " http=" + result.httpStatus + " code=" + result.responseCode + " " + status)
        return result.success
    }
}
