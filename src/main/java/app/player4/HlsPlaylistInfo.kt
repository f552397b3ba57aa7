/*
 * Result of one playlist fetch: first variant URL or resolved segments.
 */
package app.player4

import android.net.Uri

data class HlsPlaylistInfo(
    val firstVariant: Uri?,
    val segments: List<HlsSegmentRef>,
)
