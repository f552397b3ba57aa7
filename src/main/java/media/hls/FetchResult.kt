package media.hls

import okhttp3.HttpUrl

/**
 * One fetch outcome. The content length may be null; an empty body is an empty array.
 * [rangeIgnored]: a range was asked for and the server sent the whole resource (200).
 */
class FetchResult(
    val body: ByteArray,
    val url: HttpUrl,
    val contentLength: Long?,
    val rangeIgnored: Boolean
)
