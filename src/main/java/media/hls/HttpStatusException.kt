package media.hls

import java.io.IOException

/** 远端返回非成功状态。不携 ATTStage。 */
internal class HttpStatusException(val code: Int, val contentType: String?, val bodyHead: ByteArray, val contentLength: Long?, val retryAfterMs: Long? = null) : IOException("HTTP $code")
