package media.hls

import java.io.IOException

/** 远端返回非成功状态。不携 ATTStage。 */
internal class HttpStatusException(
    val code: Int,
    val contentType: String?,
    val bodyHead: ByteArray,
    val contentLength: Long?,
    /** The server's Retry-After, in ms, when it sent one. */
    val retryAfterMs: Long? = null,
) : IOException("HTTP $code") {
    companion object {
        /** The error for a non-2xx [head]; Retry-After is read as seconds. */
        fun of(head: ResponseHead) = HttpStatusException(
            head.code,
            head.mediaType,
            head.errorBody,
            head.contentLength.takeIf { it >= 0 },
            head.retryAfter?.trim()?.toLongOrNull()?.times(1000),
        )
    }
}
