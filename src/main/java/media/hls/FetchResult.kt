package media.hls

import okhttp3.HttpUrl

/**
 * One fetch outcome. The content length may be null; an empty body is an empty array.
 */
class FetchResult(
    val body: ByteArray,
    val url: HttpUrl,
    val contentLength: Long?,
    val cached: Boolean
)
