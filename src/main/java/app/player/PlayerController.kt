/*
 * Drives the detail-page player through FullscreenController: playEpisodes loads and starts a
 * list, switchKernel restarts the current episode on another kernel at the same position, and
 * pause and resume pair up through the controller's stateHolder. playlist mirrors the list given
 * to the player and is where currentUrl and switchKernel look episodes up. release disposes the
 * player, so it comes last.
 */
package app.player

import app.player.kernel.KernelRouter
import app.player.kernel.SpeedRange
import app.screen.ScreenKeeper
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener
import videodetail.FullscreenController
import videodetail.VideoDetailHandler

/**
 * 播放器控制器：管理播放列表、内核切换、暂停恢复与释放
 */
class PlayerController(
    val controller: FullscreenController,
    private val kernelManager: KernelRouter,
) {

    var onSwitchCallback: VideoDetailHandler? = null
    var currentKernel: SpeedRange = SpeedRange.DEFAULT
    var playlist: List<PlayerEpisode> = emptyList()

    /** Told when the player starts a new list, so the screen can close panels over it. */
    var onPlayerEvent: (() -> Unit)? = null

    /**
     * Null when the current index is outside playlist, as it is before any list is played.
     */
    val currentUrl: String?
        get() = playlist.getOrNull(controller.player.getCurrentEpisodeIndex())?.url

    /**
     * Order: drop the screen-keep reason, stop the sensor and pending runnables, release the
     * active player and, if it is a different object, the base one, then dispose the base player.
     */
    fun release() {
        val controller = this.controller
        if (ScreenKeeper.reasonsByActivity[controller.activity]?.contains("playback") == true) {
            ScreenKeeper.setPlaybackActive(controller.activity, false)
        }
        controller.orientationSensor.disable()
        controller.clearPendingRunnable()
        val player = controller.player
        player.removeCallbacks(controller.autoLandscapeRunnable)
        player.setFitScreenEnabled(false)
        player.getCurrentPlayer().release()
        if (player.getCurrentPlayer() !== player) {
            player.release()
        }
        val listener: GSYMediaPlayerListener? = GSYVideoManager.instance().listener()
        // 仅当全局监听器为空或属于本播放器时才释放全部视频
        if (listener == null || listener === player || listener === player.getCurrentPlayer()) {
            GSYVideoManager.releaseAllVideos()
        }
        player.disposeForActivityDestroy()
    }

    /**
     * Once active is set, later pauses leave wasPlaying alone, so a repeated pause cannot
     * overwrite the state saved by the first one.
     */
    fun pause() {
        val player = controller.player
        // 记录暂停前是否处于播放状态（状态序号 1..3）
        val ordinal = player.playbackState.ordinal
        val wasPlaying = ordinal == 1 || ordinal == 2 || ordinal == 3
        val switchState = controller.stateHolder
        var shouldPause = false
        if (!switchState.active) {
            switchState.active = true
            switchState.wasPlaying = wasPlaying
            shouldPause = wasPlaying
        }
        if (shouldPause) {
            player.onVideoPause()
        }
        controller.orientationSensor.disable()
    }

    /**
     * Example: a pause while playing stores active and wasPlaying as true, a second pause changes
     * nothing, and resume clears both and resumes once; a resume with no prior pause only touches
     * the sensor.
     */
    fun resume() {
        val switchState = controller.stateHolder
        var shouldResume = false
        if (switchState.active) {
            switchState.active = false
            shouldResume = switchState.wasPlaying
            switchState.wasPlaying = false
        }
        if (shouldResume) {
            controller.player.resume()
        }
        if (controller.orientationSensorEnabled && controller.orientationSensor.canDetectOrientation()) {
            controller.orientationSensor.enable()
        }
    }

    fun setOrientationDetection(enabled: Boolean) {
        controller.setOrientationListening(enabled)
    }

    fun setGesturesEnabled(enabled: Boolean) {
        controller.player.setSurfaceGesturesEnabled(enabled)
    }

    /**
     * The current player is released before the new list is set, and a position of 0 or less
     * starts the episode from the beginning.
     */
    fun playEpisodes(startIndex: Int, position: Long, episodes: List<PlayerEpisode>) {
        playlist = episodes
        onPlayerEvent?.invoke()
        controller.bindPlayerListeners()
        val player = controller.player
        player.getCurrentPlayer().release()
        player.setPlaylist(episodes, startIndex)
        if (position > 0L) {
            player.playAt(startIndex, position)
        } else {
            player.playAt(startIndex)
        }
    }

    /**
     * Returns true without a restart for the current kernel and false for an unavailable one.
     * Index and position are read before stop(), and if that index is outside playlist nothing
     * replays, yet true is still returned.
     */
    fun switchKernel(kernel: SpeedRange): Boolean {
        if (kernel == currentKernel) return true
        if (!KernelRouter.isKernelAvailable(kernel)) return false

        val currentIndex = controller.player.getCurrentEpisodeIndex()
        val position = controller.player.positionMs

        controller.player.stop()
        KernelRouter.applyPlayerManager(kernel)
        currentKernel = kernel

        val callback = onSwitchCallback
        if (callback != null) {
            callback(position, true)
        } else {
            playlist.getOrNull(currentIndex)?.let { episode ->
                controller.player.play(episode.url, emptyMap(), episode.title, position, true)
            }
        }
        return true
    }

    /**
     * Keeps the player's current episode index; unlike playEpisodes it neither invokes
     * onPlayerEvent nor calls playAt.
     */
    fun updatePlaylist(episodes: List<PlayerEpisode>) {
        playlist = episodes
        val idx = controller.player.getCurrentEpisodeIndex()
        controller.player.setPlaylist(episodes, idx)
    }
}
