package channel

import app.tellato.FeedViewHolder
import com.pelrarix.bwandroidvideo.core.model.Channel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Saves [bindChannelIds] as the current channel selection, then hands it to the home's channel
 * strip ([FeedViewHolder.onChannels]), so Home shows the new order at once.
 */
class ChannelLoadJob(
    private val controller: FeedViewHolder,
    private val bindChannelIds: List<Channel>,
) {
    suspend fun run() {
        // Suspends until the cache has stored the selection.
        controller.cache.saveChannelSelection(bindChannelIds)
        withContext(Dispatchers.Main) { controller.onChannels(bindChannelIds) }
    }
}
