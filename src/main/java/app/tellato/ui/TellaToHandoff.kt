/*
 * Describes a handoff into a series episode; series id, episode index, position and direction are
 * required, the rest optional, and mergePage reads only seriesId and episodeIndex.
 */
package app.tellato.ui

import app.tellato.handoff.HandoffDirection
import com.pelrarix.bwandroidvideo.core.model.tellato.TellaToItem
import com.pelrarix.bwandroidvideo.core.model.videodetail.PlaySourceModel

data class TellaToHandoff(
    val seriesId: Long,
    val episodeIndex: Int,
    val positionMs: Long,
    val direction: HandoffDirection,
    val item: TellaToItem? = null,
    val source: PlaySourceModel? = null,
    val atMs: Long = 0L,
    val feedSession: String? = null,
)
