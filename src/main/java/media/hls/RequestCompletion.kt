/*
 * Completion callback for a request. It stops the watchdog, reports the hops to the controller,
 * and then picks one of three outcomes. A resumable state is handed on as a success. A user
 * cancellation completes the controller with a CANCELLED error. Anything else is logged and passed
 * to handleResponse with the chosen error.
 */
package media.hls

import com.att.player.ATTErrorCode
import com.att.player.ATTPlayerError
import com.att.player.ATTStage
import java.io.IOException
import kotlin.jvm.internal.Ref
import okhttp3.HttpUrl

internal class RequestCompletion(
    private val timeoutRef: Ref.ObjectRef<TimeoutCall?>,
    private val controller: CallController,
    private val url: HttpUrl,
    private val owner: SegmentFetcher,
    private val range: ByteRange?,
    private val attempt: Int,
    private val traffic: TrafficKind,
    private val stage: ATTStage,
    private val state: RequestContext
) : (IOException?, List<RequestHop>?) -> Unit {

    override fun invoke(e: IOException?, hops: List<RequestHop>?) {
        // 先熄灭看门狗
        timeoutRef.element?.cancel()
        // With no hops reported, a single hop for the request URL with no second value is sent.
        controller.onError?.invoke(hops ?: listOf(RequestHop(url, null)))
        if (state.resumable) {
            SegmentFetcher.logRequest(traffic, url, state.response, state.startOffset, state.bytesRead, state.buffer.size.toLong(), null, null)
            // The resumable path ignores e and any recorded failure, passing a null error and
            // true.
            owner.handleResponse(url, range, attempt, traffic, stage, state.listener, controller, null, state.buffer, state.response, true, state.call)
            return
        }
        val timeout = SegmentFetcher.createTimeoutException(timeoutRef.element, state.call, e)
        // Cancellation is reported only when no timeout and no recorded failure exist; otherwise
        // the error precedence is recorded failure, then timeout, then e.
        val error = if (timeout == null && state.failure == null && SegmentFetcher.isUserCanceled(state.call, state.listener, e)) {
            controller.complete(ErrorEvent(ATTPlayerError(ATTErrorCode.CANCELLED, "已取消", stage)))
            return
        } else {
            state.failure ?: timeout ?: e
        }
        // Marks a call canceled for another reason, such as one not detected as a user cancel, as
        // "cancelled" in the log only.
        val reason = if (state.failure == null && timeout == null && e != null && state.call?.isCanceled() == true) "cancelled" else null
        SegmentFetcher.logRequest(traffic, url, state.response, state.startOffset, state.bytesRead, state.buffer.size.toLong(), error, reason)
        owner.handleResponse(url, range, attempt, traffic, stage, state.listener, controller, error, state.buffer, state.response, false, state.call)
    }
}
