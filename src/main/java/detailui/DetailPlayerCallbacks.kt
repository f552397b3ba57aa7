package detailui

import app.cast.CastSessionController
import app.danmaku.DanmakuController
import app.player.PlaybackCallbacks
import app.player.PlayerController
import danmaku.DanmakuInputController
import kotlinx.coroutines.launch
import videodetail.EpisodeListController

/**
 * The detail screen's answers to the player's control and playback callbacks. The sleep, loop,
 * skip and kernel choices all live in the detail menu, so those requests open it.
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
    // Danmaku follows playback: it stops when playback fails or ends and goes on when it starts.
    override fun onPlaybackError() = danmaku.pause()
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
    override fun onEpisodeListRequest() = openFullscreen()
    override fun onDanmakuToggle() {
        danmaku.updateSettings(danmaku.settings.copy(enabled = !danmaku.settings.enabled))
    }
    override fun onDanmakuSettingsChanged() = danmaku.applyOpacity()
    override fun onCastRequest() = cast.showDeviceDialog()
}
