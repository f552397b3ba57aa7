/*
 * Start anchor for an episode feed, compared by value; loadFeedCoroutine clears its episodeTarget
 * once used.
 */
package app.tellato

import com.pelrarix.bwandroidvideo.core.model.videodetail.VideoEpisodeTarget

data class EpisodeFeedBinding(
    val vodId: Long,
    val startEpisode: Int,
    val episodeTarget: VideoEpisodeTarget? = null,
)
