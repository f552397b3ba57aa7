/*
 * Downloads an HLS playlist over the HTTP data source built by ExoSourceManager with the given
 * headers, parses it with the media3 parser, and reduces it to a TimedHlsPlaylist: a multivariant
 * playlist yields only its first variant URL, and a media playlist yields its segments with
 * absolute URIs and millisecond timing.
 */
package app.playback

import android.content.Context
import android.net.Uri
import androidx.media3.common.util.UriUtil
import androidx.media3.datasource.DataSourceInputStream
import androidx.media3.datasource.DataSpec
import androidx.media3.exoplayer.hls.playlist.HlsMediaPlaylist
import androidx.media3.exoplayer.hls.playlist.HlsMultivariantPlaylist
import androidx.media3.exoplayer.hls.playlist.HlsPlaylistParser
import tv.danmaku.ijk.media.exo2.ExoSourceManager

class HlsPlaylistReader(private val context: Context) {

    internal fun parsePlaylist(url: String, headers: Map<String, String>): TimedHlsPlaylist {
        val uri = Uri.parse(url)
        val dataSource = ExoSourceManager.getHttpDataSourceFactory(
            context, headers.isNotEmpty(), null, headers,
        ).createDataSource()
        // use closes the stream whether parsing returns or throws; parse errors reach the caller.
        val parsed = DataSourceInputStream(dataSource, DataSpec(uri)).use { stream ->
            HlsPlaylistParser().parse(uri, stream)
        }
        return when (parsed) {
            is HlsMultivariantPlaylist -> TimedHlsPlaylist(
                firstVariant = parsed.variants.firstOrNull()?.url?.toString(),
                segments = emptyList(),
            )
            is HlsMediaPlaylist -> TimedHlsPlaylist(
                firstVariant = null,
                segments = parsed.segments.map { segment ->
                    TimedHlsSegment(
                        uri = UriUtil.resolve(parsed.baseUri, segment.url),
                        startMs = segment.relativeStartTimeUs / 1_000,
                        durationMs = segment.durationUs / 1_000,
                        byteOffset = segment.byteRangeOffset,
                        byteLength = segment.byteRangeLength,
                    )
                },
            )
            else -> TimedHlsPlaylist(firstVariant = null, segments = emptyList())
        }
    }
}
