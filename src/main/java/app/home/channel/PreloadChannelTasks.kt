package app.home.channel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The prefetch of a channel page: its king-kong data, banners and sections are fetched side by side
 * into the repository's caches, so the page can later be built from the cached bundle.
 */
internal class PreloadChannelTasks(private val presenter: ChannelViewModel) {
    operator fun CoroutineScope.invoke() {
        val repo = presenter.repo
        val channelId = presenter.channelId
        launch { repo.getChannelData(channelId, false) }
        launch { repo.getChannelList(channelId, false) }
        launch { repo.getExtraList(channelId, false) }
    }
}
