/*
 * FeedKey value keyed by vodId, start episode and an optional episode target.
 */
package app.tellato

import com.pelrarix.bwandroidvideo.core.model.videodetail.VideoEpisodeTarget

internal data class DetailKey(
    val vodId: Long,
    val startEpisode: Int,
    val episodeTarget: VideoEpisodeTarget? = null,
) : FeedKey
