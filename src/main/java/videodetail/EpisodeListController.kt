package videodetail

import android.app.Activity
import androidx.activity.OnBackPressedCallback
import app.player.PlayerController
import app.player.PlayerEpisode
import app.danmaku.DanmakuController
import com.pelrarix.bwandroidvideo.core.model.videodetail.EpisodeItem

class EpisodeListController(
    val activity: Activity,
    val host: PlayerController,
    val overlay: DialogHolder,
    val danmaku: DanmakuController,
    val content: DetailTabsController,
    val onEpisodeChange: DetailStateSupplier?,
    val onSourceChange: DetailStateSupplier?,
    val onCoverRequest: DetailStateSupplier?,
    val onErrorRequest: DetailStateSupplier?
) {

    var episodes: List<EpisodeItem> = emptyList()
    var episodeIndex: Int = 0
    var sourceName: String? = null
    /** The back handler of the open episode list, set by the screen that registers it. */
    lateinit var backCallback: OnBackPressedCallback

    /**
     * The list and sourceName are stored even when items is empty, but nothing is sent to the host
     * in that case.
     */
    /** The episode list closed over the player; its controls come back. */
    fun onEpisodeListClosed() {
        host.controller.player.setControlsVisible(true)
    }

    fun updateEpisodes(items: List<EpisodeItem>, selectedEpisodePosition: Int, playUrl: String?, positionMs: Long) {
        episodes = items
        sourceName = playUrl
        if (items.isEmpty()) return
        // Each entry is titled "<source name> <episode name>", skipping missing parts.
        val playerEpisodes = items.map { item ->
            PlayerEpisode(item.playUrl, listOfNotNull(sourceName, item.name).joinToString(" "))
        }
        host.playEpisodes(selectedEpisodePosition, positionMs, playerEpisodes)
    }
}
