/*
 * Acts as a single zero-argument callback whose behaviour depends on index. Some indices build
 * helpers such as the danmaku setup, comments sheet, share poster controller, dialog holder or
 * review presenter. Others return current values like player flags, the episode index or the
 * rating state. The remaining indices perform side effects and return Unit. Callers must cast the
 * Any? result to whatever type their index yields, and most branches reach the player through
 * activity.playerController.controller.
 */
package videodetail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.VideoDetailActivity
import comments.CommentsSheet
import app.suspend2.DanmakuSetup
import player.PipLeaveReason
import app.player.PlayerState
import app.review.ui2.ReviewDetailPresenter
import app.sharepost.SharePosterController
import app.network.client.showToast

// Builds the activity's lazily created helpers and answers its player and PiP callbacks; [index] selects the action.
class VideoDetailProvider(val activity: VideoDetailActivity, val index: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (index) {
            // Builds the danmaku setup over the player view, the player and the danmaku
            // repository, scaled by screen density. Its callbacks are further VideoDetailAction
            // indices plus the VIP, login and source loaders.
            0 -> DanmakuSetup(
                activity,
                activity.binding.player,
                activity.playerHolder.player,
                activity.danmakuRepository,
                activity.lifecycleScope,
                activity.resources.displayMetrics.density,
                VideoDetailAction(activity, 14),
                VideoDetailAction(activity, 15),
                VipCheckCoroutine(activity),
                SessionLoginCheck(activity),
                VideoDetailAction(activity, 16),
                null,
                DanmakuSourcesLoader(activity),
                VideoDetailAction(activity, 17),
            )
            1 -> {
                showToast(activity, R.string.module_player_backend_planned)
                Unit
            }
            2 -> CommentsSheet(activity, activity.binding.root, activity.discussionPresenter)
            3 -> SharePosterController(activity, activity.networkStatusMonitor, activity.lifecycleScope)
            4 -> DialogHolder(activity.playerController)
            5 -> activity.episodeList.episodeIndex
            6 -> activity.presenter.ratingState
            7 -> {
                // Each call goes through the provider's get().
                val presenter: ReviewDetailPresenter = activity.reviewDetailPresenterProvider.get()
                presenter
            }
            8 -> {
                // True only when not casting, a play URL exists, and the state is Playing, Paused
                // or Buffering. For example, Paused with a URL and no cast gives true, while any
                // other state gives false.
                val playbackState = activity.playerController.controller.player.playbackState
                !(activity.castController.isConnected() ||
                    activity.currentPlayUrl == null ||
                    playbackState != PlayerState.Playing &&
                    playbackState != PlayerState.Paused &&
                    playbackState != PlayerState.Buffering)
            }
            9 -> {
                activity.pipController.requestPip(PipLeaveReason.MANUAL)
                Unit
            }
            10 -> activity.playerController.controller.player.isPlaying
            11 -> {
                // Buffering counts as active here, but Paused does not.
                val playbackState = activity.playerController.controller.player.playbackState
                playbackState == PlayerState.Playing || playbackState == PlayerState.Buffering
            }
            12 -> {
                // Resumes only if the player is not already playing.
                if (!activity.playerController.controller.player.isPlaying) {
                    activity.playerController.controller.player.resume()
                }
                Unit
            }
            13 -> activity.playerController.controller.isFullscreen
            // True when orientation is not manually locked.
            14 -> !activity.playerController.controller.manualOrientationLock
            15 -> activity.binding.player
            16 -> {
                val chrome = activity.pipChrome
                // onEnter runs before the player switches to PiP chrome mode. Afterwards the
                // chrome is reported hidden.
                chrome.onEnter.invoke()
                chrome.player.enterPipChromeMode()
                chrome.onControlsVisibilityChanged.invoke(false)
                Unit
            }
            17 -> {
                val chrome = activity.pipChrome
                // The playing flag is sampled and handed to exitPipChromeMode, then the controls
                // are reported visible, mirroring index 16.
                val wasPlaying = chrome.playingProvider.invoke()
                chrome.player.exitPipChromeMode(wasPlaying)
                chrome.onControlsVisibilityChanged.invoke(true)
                Unit
            }
            18 -> {
                showToast(activity, R.string.pip_not_supported)
                Unit
            }
            19 -> {
                showToast(activity, R.string.pip_permission_hint)
                Unit
            }
            20 -> activity.castController.isConnected()
            21 -> {
                // Pauses the player and danmaku only when the activity is below RESUMED; while
                // resumed, it does nothing.
                if (!activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                    activity.playerController.pause()
                    activity.overlayCoordinator.danmakuController.pause()
                }
                Unit
            }
            22 -> {
                // Toggles playback: pauses if playing, otherwise resumes.
                if (activity.playerController.controller.player.isPlaying) {
                    activity.playerController.controller.player.pause()
                } else {
                    activity.playerController.controller.player.resume()
                }
                Unit
            }
            23 -> activity
            // Same query as index 13, and index 25 repeats index 10.
            24 -> activity.playerController.controller.isFullscreen
            25 -> activity.playerController.controller.player.isPlaying
            26 -> {
                activity.onBackPressedDispatcher.onBackPressed()
                Unit
            }
            27 -> {
                // The open detail sheet is dismissed first and the share poster released before the
                // other helpers.
                activity.getSourceState().dismissDialog()
                val launcher = activity.sharePoster
                launcher.release()
                activity.playbackReporter.captureProgress(false)
                activity.pipController.release()
                activity.overlayCoordinator.playerCoordinator.dismissOverlays()
                activity.overlayCoordinator.danmakuController.release()
                Unit
            }
            28 -> activity.overlayCoordinator.danmakuController.settings.enabled
            else -> {
                // Any index not matched above, including negative ones, runs the same teardown as
                // index 27.
                activity.getSourceState().dismissDialog()
                val launcher = activity.sharePoster
                launcher.release()
                activity.playbackReporter.captureProgress(false)
                activity.pipController.release()
                activity.overlayCoordinator.playerCoordinator.dismissOverlays()
                activity.overlayCoordinator.danmakuController.release()
                Unit
            }
        }
    }
}
