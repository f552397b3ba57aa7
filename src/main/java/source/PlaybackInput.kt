package source

import app.velriro.SettingsBinder
import com.att.player.core.DemuxSource

/**
 * What one pipeline generation plays, as a [PlayerSession.seek][app.player3.PlayerSession.seek]
 * returns it (R8 merged it into SettingsBinder's slots): the [source] the demuxer reads, the
 * timeline start of each source generation ([anchors]), where to start ([startPositionUs], null for
 * the beginning), how to cancel the source's loading, and a callback once demuxing has started.
 */
internal typealias PlaybackInput = SettingsBinder

internal val PlaybackInput.source: DemuxSource get() = first as DemuxSource

@Suppress("UNCHECKED_CAST")
internal val PlaybackInput.anchors: List<Long> get() = second as List<Long>

internal val PlaybackInput.startPositionUs: Long? get() = third as Long?

internal val PlaybackInput.cancel: () -> Unit get() = { (fourth as Function0<*>).invoke() }

internal val PlaybackInput.onStarted: (() -> Unit)? get() = (sixth as Function0<*>?)?.let { { it.invoke() } }
