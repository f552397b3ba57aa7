package detailui

import app.cast.CastSessionController
import app.danmaku.DanmakuController
import app.network.client.showToast
import app.player.PlaybackCallbacks
import app.player.PlayerController
import braderex.EpisodePickerDialog
import danmaku.DanmakuInputController
import danmaku.loadStyles
import kotlinx.coroutines.launch
import videodetail.EpisodeListController

/**
 * The detail screen's answers to the player's control and playback callbacks, as
 * [videodetail.PlayerEventHandler] gives them for the collaborators this screen has. The sleep,
 * loop, skip and kernel choices all live in the detail menu here, so those requests open it.
 */
class DetailPlayerCallbacks(
    val controller: PlayerController,
    val interactions: DetailInteractionController,
    val episodeList: EpisodeListController,
    val danmaku: DanmakuController,
    val danmakuInput: DanmakuInputController,
    val cast: CastSessionController,
    val openMenu: () -> Unit,
    val openDownload: () -> Unit,
    val close: () -> Unit,
    val openComments: () -> Unit,
    val openFullscreen: () -> Unit,
) : PlaybackCallbacks {
    // A failed item moves on to the next one; with none left the error stays on screen.
    override fun onPlaybackError() {
        controller.controller.player.playNext()
    }
    override fun onLoadFailed() = danmaku.pause()
    override fun onEnded() = danmaku.pause()
    override fun onPlaybackStarted() = danmaku.resume()
    override fun onRetry() = controller.resume()
    override fun onStopRequest() = close()
    override fun onSkipRequest() = openMenu()
    override fun onSleepRequest() = openMenu()
    override fun onLoopRequest() = openMenu()
    override fun onKernelRequest() = openMenu()
    override fun onRefresh() {
        interactions.scope.launch { interactions.loadInteractionState() }
    }
    // The episode list opens over the player as PlayerEventHandler opens it; with no episodes a
    // toast says so.
    override fun onEpisodeListRequest() {
        if (episodeList.episodes.isEmpty()) {
            showToast(episodeList.activity, 2131886658)
            return
        }
        episodeList.host.controller.player.setControlsVisible(false)
        val names = ArrayList<CharSequence>(episodeList.episodes.map { it.name })
        episodeList.overlay.showDialog(EpisodePickerDialog(episodeList.activity, names, episodeList.episodeIndex,
            { index -> episodeList.host.controller.player.playAt(index) }, { episodeList.onEpisodeListClosed() }))
    }
    // The input opens through loadStyles, as PlayerEventHandler opens it: login check, VIP
    // confirm, then the episode's styles fetched and cached.
    override fun onDanmakuToggle() {
        danmakuInput.scope.launch { loadStyles(danmakuInput) }
    }
    // Only the enabled flag flips; all other settings are kept.
    override fun onDanmakuSettingsChanged() {
        danmaku.updateSettings(danmaku.settings.copy(enabled = !danmaku.settings.enabled))
    }
    override fun onCastRequest() = cast.disconnect()
}
