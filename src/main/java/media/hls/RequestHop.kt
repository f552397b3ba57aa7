/*
 * URL and status of one request hop; either may be null.
 */
package media.hls

import okhttp3.HttpUrl

data class RequestHop(
    val url: HttpUrl?,
    val status: Int?
)
