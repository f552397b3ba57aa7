package channel

import app.tellato.FeedViewHolder

/**
 * Saves [bindChannelIds] as the current channel selection.
 */
class ChannelLoadJob(
    private val controller: FeedViewHolder,
    private val bindChannelIds: List<String>,
) {
    suspend fun run() {
        // Suspends until the cache has stored the selection.
        controller.cache.saveChannelSelection(bindChannelIds)
    }
}
