package app.tellato

import media.hls.CallController
import media.hls.CallState
import media.hls.ContentRange
import media.hls.HttpStatusException
import media.hls.ResponseHead
import media.hls.ResumeOffsetException
import media.hls.SegmentFetcher

/**
 * The response head of a media request (kind 1): it is recorded on [state], and the answer says
 * whether the body may be read. A request resumed at [offset] > 0 needs a 206 starting at that
 * offset. The total length is reported once, on the request's first accepted head.
 */
class PrerenderCallback(
    val fetcher: SegmentFetcher,
    val state: CallState,
    val offset: Long,
    val controller: CallController,
    val kind: Int,
) : (ResponseHead) -> Boolean {
    override fun invoke(head: ResponseHead): Boolean {
        state.responseHead = head
        state.headersReceived = true
        state.finalUrl = head.url
        state.firstByteNanos = fetcher.clock()
        if (controller.isCancelled()) return false
        if (head.code !in 200..299) {
            state.failure = HttpStatusException.of(head)
            return false
        }
        val range = ContentRange.parse(head.contentRange)
        if (offset > 0 && (head.code != 206 || range == null || range.start != offset)) {
            state.failure = ResumeOffsetException(offset)
            return false
        }
        val length = head.contentLength.takeIf { it >= 0 }
        val total = range?.total ?: length?.let { it + offset }
        state.contentLength = total
        val onTotal = state.onComplete
        if (onTotal != null && total != null) {
            state.onComplete = null
            onTotal(total)
        }
        return true
    }
}
