package app.common.async

import app.home3.HomeChannelSync
import app.repository.ChannelRepository
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * Preloads, while the splash shows, the channel home opens on: its data, banner list and extra
 * sections land in [homeRepository]'s caches, so home finds a whole cached bundle for it.
 */
class SplashChannelRepository(
    val channelConfigRepository: HomeChannelSync,
    val homeRepository: ChannelRepository,
) {
    /** The id of the first channel in the user's order, or null when no channel list can be had. */
    suspend fun fetchFirstChannelId(): String? =
        channelConfigRepository.refreshChannelOrder().getOrNull()?.firstOrNull()?.channelId

    /** Fills the three caches of the first channel at once; cached entries are not fetched again. */
    suspend fun preloadSplash() {
        val channelId = fetchFirstChannelId() ?: return
        coroutineScope {
            launch { homeRepository.getChannelData(channelId, false) }
            launch { homeRepository.getChannelList(channelId, false) }
            launch { homeRepository.getExtraList(channelId, false) }
        }
    }
}
