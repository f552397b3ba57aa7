/*
 * Maps a numeric id to one query or command on VideoDetailActivity, so a single function object
 * can serve many callbacks. Each call switches on the id given at construction. Queries return
 * their value, other branches return whatever their last call yields, and unknown ids fall back to
 * videoId.
 */
package videodetail

import android.content.Intent
import com.pelrarix.bwandroidvideo.ui.feature.login.LoginActivity
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.VideoDetailActivity
import app.videodetail.action.ButtonStyle

class VideoDetailAction(
    val activity: VideoDetailActivity,
    val id: Int
) : () -> Any? {

    override fun invoke(): Any? {
        return when (id) {
            // True only when in a room and a current member is set.
            0 -> activity.watchRoom.let { it.isInRoom() && it.presenter.currentMember != null }
            1 -> activity.downloadPanelCoordinator.isActive()
            2 -> activity.presenter.onActionClick(ButtonStyle.DOWNLOAD)
            3 -> activity.downloadPanelCoordinator.reset()
            4 -> activity.resumeController
            5 -> {
                val reporter = activity.bufferingTracker
                // The pending report is handed off before the buffer is emptied.
                reporter.onFlush.invoke(reporter.pendingReport)
                reporter.events.clear()
                reporter.eventCount = 0
                Unit
            }
            6 -> activity.downloadPanelCoordinator.isActive()
            7 -> activity.isInPipMode || activity.pipController.entering
            8 -> activity.detailTabs.detailContainer?.isShown == true
            9 -> activity.watchRoom.presenter.settings().hostOnlyControl
            10 -> activity.videoId
            11 -> activity.playerController.controller.isFullscreen
            12 -> activity.videoId
            13 -> activity.videoInfo
            // Narrowed to Int; a videoId beyond the Int range wraps.
            14 -> activity.videoId.toInt()
            15 -> activity.episodeList.let { c ->
                val item = c.episodes.getOrNull(c.episodeIndex)
                // Falls back to 0 when episodeIndex is outside the list.
                item?.index ?: 0
            }
            16 -> {
                activity.playerController.pause()
                if (!activity.playerController.controller.isFullscreen) {
                    // Outside fullscreen the activity finishes; in fullscreen it only leaves
                    // fullscreen, and login opens in both cases.
                    activity.finishWithResult()
                } else {
                    // 退出全屏时暂时移除返回回调，避免触发
                    val playerPlaybackController = activity.playerController.controller
                    val playerSlotListener = playerPlaybackController.onBackClicked
                    playerPlaybackController.onBackClicked = null
                    playerPlaybackController.exitFullscreen()
                    // The saved listener is put back so later back presses still reach it.
                    playerPlaybackController.onBackClicked = playerSlotListener
                }
                activity.startActivity(Intent(activity, LoginActivity::class.java))
            }
            17 -> activity.ruleModeGate.isRuleModeEnabled().not()
            else -> activity.videoId
        }
    }
}
