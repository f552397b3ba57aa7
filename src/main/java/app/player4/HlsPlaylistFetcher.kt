/*
 * Loads an HLS playlist through the bridge's download function and parses it with Media3. A
 * multivariant playlist yields only its first variant URL, a media playlist yields its segments,
 * and any other type yields empty info.
 */
package app.player4

import android.net.Uri
import androidx.media3.common.util.UriUtil
import androidx.media3.exoplayer.hls.playlist.HlsMediaPlaylist
import androidx.media3.exoplayer.hls.playlist.HlsMultivariantPlaylist
import androidx.media3.exoplayer.hls.playlist.HlsPlaylistParser
import app.download.page.DownloadActionFunction
import app.tellato.detail2.PanelBridge

class HlsPlaylistFetcher(
    private val loader: PanelBridge,
    private val uri: Uri,
    private val headers: Map<String, String>,
) {
    fun fetch(): HlsPlaylistInfo {
        // The target must be a DownloadActionFunction that returns an InputStream, or a cast
        // throws; use closes the stream after parsing, even on failure.
        val playlist = ((loader.target as DownloadActionFunction).invoke(uri, headers) as java.io.InputStream).use { stream ->
            HlsPlaylistParser().parse(uri, stream)
        }
        return when (playlist) {
            is HlsMultivariantPlaylist -> {
                // No variants gives a null firstVariant.
                val variant = playlist.variants.firstOrNull()?.url
                HlsPlaylistInfo(firstVariant = variant, segments = emptyList())
            }

            is HlsMediaPlaylist -> {
                // Relative segment URLs are resolved against the playlist base URI; offset and
                // length come from the segment's byte range.
                val segments = playlist.segments.map { segment ->
                    HlsSegmentRef(
                        uri = UriUtil.resolveToUri(playlist.baseUri, segment.url),
                        position = segment.byteRangeOffset,
                        length = segment.byteRangeLength,
                    )
                }
                HlsPlaylistInfo(firstVariant = null, segments = segments)
            }

            else -> HlsPlaylistInfo(firstVariant = null, segments = emptyList())
        }
    }
}
