package channel

import app.tellato.FeedViewHolder
import com.pelrarix.bwandroidvideo.core.model.Channel

/**
 * Saves [bindChannelIds] as the current channel selection.
 */
class ChannelLoadJob(
    private val controller: FeedViewHolder,
    private val bindChannelIds: List<Channel>,
) {
    suspend fun run() {
        // Suspends until the cache has stored the selection.
        controller.cache.saveChannelSelection(bindChannelIds)
    }
}
