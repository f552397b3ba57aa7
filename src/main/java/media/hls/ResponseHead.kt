package media.hls

import okhttp3.HttpUrl

/**
 * Head of an HTTP response: status, final url, the redirect hops that led there, and the headers the
 * loaders read. [contentLength] is -1 when unknown; [errorBody] holds up to 64 bytes of a non-2xx body.
 */
class ResponseHead(
    val code: Int,
    val url: HttpUrl,
    val priorResponse: List<RequestHop>,
    val contentLength: Long,
    val mediaType: String?,
    val contentEncoding: String?,
    val contentRange: String?,
    val retryAfter: String?,
    val errorBody: ByteArray,
)
