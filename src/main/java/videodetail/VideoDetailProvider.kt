package videodetail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.VideoDetailActivity
import comments.VideoDetailComments
import app.suspend2.DanmakuSetup
import player.PipLeaveReason
import app.player.PlayerState
import app.review.ui2.ReviewDetailPresenter
import sharepost.SharePosterLauncher
import app.util3.AppUtils

// Builds the activity's lazily created helpers and answers its player and PiP callbacks; [index] selects the action.
class VideoDetailProvider(val activity: VideoDetailActivity, val index: Int) : () -> Any? {
    override fun invoke(): Any? {
        // Action indices return Unit, and the rest return a value whose type depends on the index.
        // Callers must cast accordingly.
        return when (index) {
            0 -> DanmakuSetup(
                activity,
                activity.binding().player,
                activity.playerHolder().player,
                activity.danmakuRepository,
                activity.lifecycleScope,
                activity.resources.displayMetrics.density,
                DetailActions(activity, 14),
                DetailActions(activity, 15),
                DanmakuLoadTask(activity, null),
                DanmakuSendTask(activity, null),
                DetailActions(activity, 16),
                activity.thirdDanmakuRepository,
                ThirdDanmakuLoadTask(activity, null),
                DetailActions(activity, 17),
            )
            // This only shows a notice. Nothing about the player changes here.
            1 -> {
                AppUtils.showToast(activity, R.string.module_player_backend_planned)
                Unit
            }
            2 -> VideoDetailComments(
                activity,
                activity.binding().player,
                DetailCallbacks(activity, 22),
                (activity.detailPanel())::showDiscussionCount,
                (activity)::onCommentLoginRequired,
                (activity)::onCommentUserClick,
            )
            3 -> SharePosterLauncher(
                activity,
                activity.binding().player,
                activity.networkStatusMonitor,
                activity.lifecycleScope,
                DetailActions(activity, 12),
                DetailActions(activity, 13),
                (activity.episodePanel())::currentEpisode,
                (activity)::currentSourceCode,
                (activity.externalSource)::ruleIdOf,
            )
            4 -> DownloadStatusStore(activity.playbackController())
            5 -> activity.episodePanel().episodeState
            6 -> activity.detailPresenter().ratingState
            7 -> {
                val presenter: ReviewDetailPresenter = activity.reviewDetailPresenterProvider.get()
                presenter
            }
            8 -> {
                val playbackState = activity.playbackController().session.player.playbackState
                // True only when remote playback is inactive, media is loaded, and the player is
                // playing, paused or buffering.
                !(activity.remotePlayback().isActive() ||
                    activity.playbackController().currentMedia() == null ||
                    playbackState != PlayerState.Playing &&
                    playbackState != PlayerState.Paused &&
                    playbackState != PlayerState.Buffering)
            }
            9 -> {
                activity.pipHost().requestPip(PipLeaveReason.MANUAL)
                Unit
            }
            10 -> activity.playbackController().session.player.isPlaying
            11 -> {
                val playbackState = activity.playbackController().session.player.playbackState
                // Buffering counts as playing here, unlike index 10, which reports the player's
                // own isPlaying.
                playbackState == PlayerState.Playing || playbackState == PlayerState.Buffering
            }
            12 -> {
                // The resume is skipped while already playing, so the call does nothing in that
                // state.
                if (!activity.playbackController().session.player.isPlaying) {
                    activity.playbackController().session.player.resume()
                }
                Unit
            }
            13 -> activity.screenHelper().currentMode()
            14 -> !activity.playbackController().session.locked
            15 -> activity.binding().player
            16 -> {
                val chrome = activity.pipChrome
                // beforeEnter runs before the player switches to PiP chrome mode. Afterwards the
                // chrome is reported hidden.
                chrome.beforeEnter.invoke()
                chrome.player.enterPipChromeMode()
                chrome.onChromeVisibilityChanged.invoke(false)
                Unit
            }
            17 -> {
                val chrome = activity.pipChrome
                // The playing state is read before leaving PiP chrome mode and passed to the exit
                // call.
                val wasPlaying = chrome.playingProvider.invoke()
                chrome.player.exitPipChromeMode(wasPlaying)
                chrome.onChromeVisibilityChanged.invoke(true)
                Unit
            }
            18 -> {
                AppUtils.showToast(activity, R.string.pip_not_supported)
                Unit
            }
            19 -> {
                AppUtils.showToast(activity, R.string.pip_permission_hint)
                Unit
            }
            20 -> activity.remotePlayback().isActive()
            21 -> {
                // Playback and danmaku stop only below RESUMED. While resumed this does nothing.
                if (!activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                    activity.playbackController().stopPlayback()
                    activity.danmakuController().view.pause()
                }
                Unit
            }
            22 -> {
                if (activity.playbackController().session.player.isPlaying) {
                    activity.playbackController().session.player.pause()
                } else {
                    activity.playbackController().session.player.resume()
                }
                Unit
            }
            23 -> activity
            24 -> activity.binding().player.isIfCurrentIsFullscreen
            25 -> activity.playbackController().session.player.isPlaying
            26 -> {
                activity.onBackPressedDispatcher.onBackPressed()
                Unit
            }
            27 -> {
                // Pending sheet and share tasks are cancelled first. The poster dialog is
                // dismissed and cleared before helpers are released.
                activity.sheetController().tasks.cancelAll()
                val launcher = activity.shareLauncher()
                val sheet = launcher.posterSheet
                sheet.dialog?.dismiss(false)
                sheet.dialog = null
                launcher.tasks.cancelAll()
                activity.progressTracker().release()
                activity.screenHelper().release()
                activity.gestureHelper().release()
                activity.danmakuController().loader.release()
                Unit
            }
            28 -> activity.danmakuController().view.settings.enabled
            else -> {
                // Index 27 and any index above 28 run this same release sequence.
                activity.sheetController().tasks.cancelAll()
                val launcher = activity.shareLauncher()
                val sheet = launcher.posterSheet
                sheet.dialog?.dismiss(false)
                sheet.dialog = null
                launcher.tasks.cancelAll()
                activity.progressTracker().release()
                activity.screenHelper().release()
                activity.gestureHelper().release()
                activity.danmakuController().loader.release()
                Unit
            }
        }
    }
}
