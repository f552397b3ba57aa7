/*
 * Handles the failure or close of one leg of a control request that may be raced by a second leg,
 * and decides the outcome. It records and logs the leg's error, then does one of four things:
 * delivers the winning leg's buffered body, stays quiet while the other leg can still answer,
 * completes the task as cancelled, or passes the preferred leg's error to owner.scheduleRetry. It
 * shares RequestState with ResponseHandler, which sets winningLeg, buffer and settled.
 */
package media.hls

import app.tellato.DispatchLambda
import com.att.player.ATTErrorCode
import com.att.player.ATTPlayerError
import app.player3.ProbeLog
import java.io.IOException

internal class FailureHandler(
    val tracker: TimeoutCall,
    val task: CallController,
    val leg: RequestState,
    val owner: SegmentFetcher,
    val route: RaceRole) : (IOException?, List<Any?>?) -> Unit {
    override fun invoke(p1: IOException?, p2: List<Any?>?) {
        tracker.cancel()
        val url = leg.url
        // With no hop list, the error callback gets a single hop that holds only the request URL.
        task.onError?.invoke(p2 ?: listOf(RequestHop(url, null)))
        val side = leg.legFor(route)
        val stage = leg.stage
        if (side == null) {
            task.complete(ErrorEvent(ATTPlayerError(ATTErrorCode.CANCELLED, "已取消", stage)))
            return
        }
        val requestError = side.failure
        // A timeout wrapper built from the leg's request and connection takes precedence over p1,
        // but a failure already on the leg, such as an HTTP status set by ResponseHandler, is
        // kept.
        val timeoutError = SegmentFetcher.createTimeoutException(side.request, side.connection, p1)
        side.canceled = true
        if (side.failure == null) side.failure = timeoutError ?: p1
        // The winning leg was cut on purpose once the whole resource arrived
        val untracked = leg.winningLeg == route && leg.settled
        // A label is produced only for a leg that had a connection, no earlier or timeout error, a
        // non-null exception and a connection reporting cancel; it is "lost" when the other leg
        // won, otherwise "cancelled".
        val cancellation = if (untracked || side.connection == null || requestError != null || timeoutError != null || p1 == null || side.connection?.isCanceled() != true) null else if (leg.winningLeg != null && leg.winningLeg != route) "lost" else "cancelled"
        // Bytes are counted only for the winning leg, and an intentional cut after settling is
        // logged with no failure.
        SegmentFetcher.logRequest(TrafficKind.CONTROL, leg.url, side.route, side.createdAt, side.startNanos, if (leg.winningLeg == route) leg.buffer.size.toLong() else 0L, if (untracked) null else side.failure, cancellation)
        if (task.isCancelled()) {
            task.complete(ErrorEvent(ATTPlayerError(ATTErrorCode.CANCELLED, "已取消", stage)))
            return
        }
        val winning = leg.winningLeg
        if (winning != null) {
            // A settled winner hands over its buffer as complete with no error; an unsettled
            // winner hands over the error unless it was a user cancel with no timeout.
            if (winning == route) {
                if (leg.settled) owner.handleResponse(leg.url, leg.range, leg.attempt, TrafficKind.CONTROL, leg.stage, side.pool, task, null, leg.buffer, leg.responseHead, true, side.connection)
                else if (timeoutError != null || !SegmentFetcher.isUserCanceled(side.connection, side.pool, p1)) owner.handleResponse(leg.url, leg.range, leg.attempt, TrafficKind.CONTROL, leg.stage, side.pool, task, timeoutError ?: p1, leg.buffer, leg.responseHead, false, side.connection)
                else task.complete(ErrorEvent(ATTPlayerError(ATTErrorCode.CANCELLED, "已取消", stage)))
            }
            // The losing leg of a decided race has nothing more to do.
            return
        }
        val other = leg.legFor(if (route == RaceRole.ORIGINAL) RaceRole.RACER else RaceRole.ORIGINAL)
        // While there is no winner and the other leg is still live, this leg waits for it; a
        // failing racer still runs the task's completion step.
        if (other != null && !other.canceled) {
            if (route == RaceRole.RACER) task.runCompletion()
            ProbeLog.debug("control_leg_failed", "host" to url.host, "leg" to route, "reason" to side.failure?.let { com.bumptech.glide.e_2.D(it) })
            return
        }
        task.runCompletion()
        // With both legs done, the original attempt's error is preferred over this leg's, and a
        // generic IOException is used when neither recorded one.
        val selected = leg.originalAttempt ?: side
        val selectedError = selected.failure ?: IOException("没有响应")
        // An HTTP status failure never counts as a user cancel, so it always goes on to a retry.
        val exhausted = selected.failure !is HttpStatusException && SegmentFetcher.isUserCanceled(selected.connection, selected.pool, selectedError)
        if (exhausted) {
            task.complete(ErrorEvent(ATTPlayerError(ATTErrorCode.CANCELLED, "已取消", stage)))
            return
        }
        owner.scheduleRetry(leg.url, leg.attempt, leg.stage, selected.pool, selected.connection, task, selectedError, DispatchLambda(7, owner, leg, task))
    }
}
