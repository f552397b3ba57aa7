package app.episode

import com.pelrarix.bwandroidvideo.core.model.videodetail.PlaySourceModel

/**
 * A play URL together with the source record it belongs to.
 */
data class ResolvedEpisodeSource(
    val playUrl: String,
    val source: PlaySourceModel,
)
