/*
 * One segment's resolved URI with its byte range offset and length.
 */
package app.player4

import android.net.Uri

data class HlsSegmentRef(
    val uri: Uri,
    val position: Long,
    val length: Long,
)
