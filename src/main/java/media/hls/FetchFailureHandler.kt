/*
 * Handles the end of a media segment request and turns the session's recorded state into either a
 * completed result or a retry. It cancels the watchdog, reports the request hops and checks for
 * cancellation first. It then picks one error by priority, and when there is none it checks for
 * leftover resume bytes and for a short body. The outcome is logged, and any error goes to
 * owner.scheduleRetry with the same attempt number.
 */
package media.hls

import app.datastore.AppUtils
import com.att.player.ATTErrorCode
import com.att.player.ATTPlayerError
import com.att.player.ATTStage
import preloader.SegmentTaskCallback
import java.io.IOException

class FetchFailureHandler(
    private val attempt: Int,
    private val callback: CallController,
    private val session: CallState,
    private val owner: SegmentFetcher,
) : Function2<IOException?, List<*>?, Unit> {
    override fun invoke(error: IOException?, hops: List<*>?) {
        val failure = error
        val failureHops = hops
        session.watchdog?.cancel()
        val fallbackTag = session.url
        val snapshot = if (failureHops == null) {
            // When no hop list is supplied, a single hop for the session URL is reported.
            AppUtils.singletonListOf(RequestHop(fallbackTag, null))
        } else {
            failureHops
        }
        callback.onError?.invoke(snapshot)
        val stage = session.stage
        if (callback.isCancelled()) {
            callback.complete(ErrorEvent(ATTPlayerError(ATTErrorCode.CANCELLED, "已取消", stage)))
            return
        }
        val timeoutError = SegmentFetcher.createTimeoutException(
            session.watchdog,
            session.call,
            failure,
        )
        var requestError = failure
        // A cancellation counts as user-initiated only when no failure was recorded and no timeout
        // applies. Otherwise the request goes on to error handling.
        if (session.failure == null && timeoutError == null &&
            SegmentFetcher.isUserCanceled(session.call, session.lease, requestError)
        ) {
            callback.complete(ErrorEvent(ATTPlayerError(ATTErrorCode.CANCELLED, "已取消", stage)))
            return
        }
        // The order of priority is a failure recorded on the session, then the watchdog timeout,
        // then the error passed in.
        requestError = session.failure ?: timeoutError ?: requestError
        if (requestError == null && session.responseHead == null) {
            requestError = IOException("没有响应")
        }
        val offset = session.startOffset
        // An end without error while resume-overlap bytes are still to skip is still an error,
        // carrying the resume position startTime + bytesRead.
        if (requestError == null && session.bytesToSkip > 0) {
            requestError = ResumeOffsetException(offset + session.bytesRead)
        }
        requestError = requestError ?: run {
            // Example: startOffset 1000 and 500 bytes read give an end of 1500. With contentLength
            // 2000 that is short, so the result is a DataIncompleteException.
            val receivedEnd = offset + session.bytesRead
            session.contentLength?.takeIf { receivedEnd < it }?.let { expected ->
                DataIncompleteException(receivedEnd, expected)
            }
        }
        SegmentFetcher.logRequest(
            TrafficKind.MEDIA,
            session.url,
            session.responseHead,
            session.startNanos,
            session.firstByteNanos,
            session.bytesRead,
            requestError,
            null,
        )
        if (requestError == null) {
            callback.complete(
                ResponseResult(
                    FetchResult(
                        ByteArray(0),
                        session.finalUrl ?: fallbackTag,
                        session.bytesRead,
                        false,
                    ),
                ),
            )
        } else {
            owner.scheduleRetry(
                fallbackTag,
                attempt,
                stage ?: ATTStage.SEGMENT,
                session.lease,
                session.call,
                callback,
                requestError,
                SegmentTaskCallback(attempt, callback, session, owner),
            )
        }
    }
}
