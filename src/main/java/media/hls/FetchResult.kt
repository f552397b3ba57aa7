package media.hls

import okhttp3.HttpUrl

/**
 * One fetch outcome. Body and content length may each be null.
 */
class FetchResult(
    val body: ByteArray?,
    val url: HttpUrl,
    val contentLength: Long?,
    val cached: Boolean
)
