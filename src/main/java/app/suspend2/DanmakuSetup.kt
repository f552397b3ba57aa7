package app.suspend2

import android.app.Activity
import androidx.lifecycle.LifecycleCoroutineScope
import app.danmaku.DanmakuController
import app.danmaku.repository.ThirdDanmakuRepository
import app.h5.deferred.SwitchingCallback
import app.repository.DanmakuRepository
import app.search.adapter.ActionDispatcher
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.player.BWVideoDetailPlayer
import danmaku.DanmakuInputController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import master.flame.danmaku.ui.widget.DanmakuView
import videodetail.DanmakuSourcesLoader
import videodetail.PlayerEventHandler
import videodetail.SessionLoginCheck
import videodetail.VideoDetailAction
import videodetail.VipCheckCoroutine

/**
 * 组装详情页播放器上的弹幕显示、弹幕输入与相关控制组件。
 */
internal class DanmakuSetup(
    activity: Activity,
    player: BWVideoDetailPlayer,
    player1: BWVideoDetailPlayer,
    repository: DanmakuRepository,
    scope: LifecycleCoroutineScope,
    defaultSpeed: Float,
    actionFinishSuccess: VideoDetailAction,
    actionChangeSession: VideoDetailAction,
    resolveVipUrls: VipCheckCoroutine,
    resolveDanmakuSources: SessionLoginCheck,
    onSwitchResolution: VideoDetailAction,
    thirdDanmakuRepository: ThirdDanmakuRepository?,
    sourcesLoader: DanmakuSourcesLoader,
    onRefreshPlaylist: VideoDetailAction,
) {
    val danmakuController: DanmakuController
    val inputController: DanmakuInputController
    val playerCoordinator: PlayerEventHandler
    internal val visibilityListener: SwitchingCallback
    internal val player: BWVideoDetailPlayer

    init {
        val danmakuView = player.findViewById<DanmakuView>(R.id.mp_player_video_danmaku)
        // The lambda loads third-party danmaku for an episode. Without thirdDanmakuRepository it
        // returns an empty list and the loader is never called.
        val controller = DanmakuController(danmakuView, player1, repository, scope, defaultSpeed) { episodeIndex, playlist ->
            if (thirdDanmakuRepository == null) emptyList<Any>()
            else {
                val sources = sourcesLoader(playlist)
                // Loading runs on Dispatchers.Default, and a null result becomes an empty list.
                withContext(Dispatchers.Default) {
                    thirdDanmakuRepository.fetchConfig()?.let { thirdDanmakuRepository.resolvePlaySources(it, episodeIndex, playlist, sources) }
                } ?: emptyList()
            }
        }
        val enabledCallback = SwitchingCallback(player, 8)
        controller.enabledCallback = { enabledCallback(it) }
        this.danmakuController = controller
        // This must come after danmakuController is assigned, because that property is passed in
        // here.
        this.inputController = DanmakuInputController(
            activity,
            danmakuController,
            repository,
            scope,
            { actionFinishSuccess() as Int },
            { actionChangeSession() as Int },
            { resolveVipUrls() },
            { resolveDanmakuSources() },
            { onSwitchResolution() }
        )
        val danmakuView1 = player.findViewById<DanmakuView>(R.id.mp_player_video_danmaku)
        // this is handed over while init is still running, so visibilityListener and player are
        // not yet assigned at this point.
        this.playerCoordinator = PlayerEventHandler(
            activity,
            danmakuView1,
            repository,
            scope,
            ActionDispatcher(this, 27).let { action -> { action() as Boolean } },
            { resolveDanmakuSources() },
            { onSwitchResolution() },
            { onRefreshPlaylist() as Boolean }
        )
        // The player field is also still unassigned when this callback is built.
        this.visibilityListener = SwitchingCallback(this, 9)
        player.addOnControlsVisibilityListener(this.visibilityListener)
        this.player = player
    }
}
