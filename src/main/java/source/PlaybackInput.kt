package source

import com.att.player.core.DemuxSource

/**
 * What one pipeline generation plays: the [source] the demuxer reads, the timeline start of each
 * source generation ([anchors]), where to start ([startPositionUs], null for the beginning), a
 * callback once demuxing has started and how to cancel the source's loading.
 */
internal class PlaybackInput(
    val source: DemuxSource,
    val anchors: List<Long>,
    val startPositionUs: Long?,
    val onStarted: (() -> Unit)?,
    val cancel: () -> Unit,
)
