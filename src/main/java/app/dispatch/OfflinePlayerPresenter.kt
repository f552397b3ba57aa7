/*
 * Handles playback of a downloaded file. The player's UI callbacks arrive here, and each one opens
 * a panel through playbackCommands, launches a coroutine in the lifecycle scope, or shows a toast.
 * openVideo starts playback at the position stored for the download. selectMode and resolveAndPlay
 * handle choosing a playback kernel, and the current choice is held in selectedMode. Player
 * gestures are turned off before some of the panels are shown.
 */
package app.dispatch

import androidx.lifecycle.LifecycleCoroutineScope
import player.AudioController
import app.kernel.control.KernelController
import app.kernel.control.SaveKernelJob
import app.network.client.showToast
import app.player.PlaybackCallbacks
import app.player.PlayerController
import app.player.PlayerEpisode
import app.player.kernel.KernelPreferences
import app.player.kernel.KernelRouter
import app.player.kernel.KernelSelectDialog
import app.player.kernel.KernelSheet
import app.player.kernel.KernelStatus
import app.player.kernel.SpeedRange
import app.playback3.PlaybackPreferenceStore
import dialog.panel.PanelDialog
import app.playback4.PlaybackSpeedStore
import app.preferences.LoopMode
import app.preferences.SubtitleController
import com.pelrarix.bwandroidvideo.ui.feature.download.player.OfflinePlayerActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import player.sleeptimer.SleepTimerController
import videodetail.DialogHolder

class OfflinePlayerPresenter(
    val activity: OfflinePlayerActivity,
    val playerController: PlayerController,
    val scope: LifecycleCoroutineScope,
    val speedStore: PlaybackSpeedStore,
    val kernelStore: KernelPreferences,
    val playbackKernelManager: KernelRouter,
    val loopStore: SubtitleController,
    val pipStore: AudioController,
    val preferenceStore: PlaybackPreferenceStore,
    val settingsCommitter: KernelController,
    val resumePositionProvider: OfflinePlayerAction
) : PlaybackCallbacks {
    /**
     * Shows every dialog this presenter opens, all against the same player controller.
     */
    val playbackCommands = DialogHolder(playerController)
    internal val overlayController = SleepTimerController(activity, playerController, scope)
    /**
     * The kernel in use. It starts at DEFAULT and changes only after playerController.switchKernel
     * succeeds in selectMode.
     */
    var selectedMode: SpeedRange = SpeedRange.DEFAULT

    override fun onPlaybackStarted() {
        // Player gestures are turned off before the panel opens. The panel is sized from the
        // current video's width and height.
        playerController.setGesturesEnabled(false)
        val playerView = playerController.controller.player
        val dialog = PanelDialog(
            activity, playerView.videoWidth, playerView.videoHeight,
            PanelAction(this, 1) as () -> Unit
        )
        playbackCommands.showDialog(dialog)
    }

    override fun onPlaybackError() {
        showGenericError()
    }

    override fun onLoadFailed() {
        showGenericError()
    }

    override fun onRetry() {
        showGenericError()
    }

    override fun onEnded() {
        showGenericError()
    }

    override fun onRefresh() {
        // The speed read runs in the lifecycle scope, so it is cancelled along with the activity's
        // lifecycle.
        scope.launch(block = ReadPlaybackSpeed(this))
    }

    override fun onKernelRequest() {
        resolveAndPlay()
    }

    override fun onSkipRequest() {
        showGenericError()
    }

    override fun onStopRequest() {
        showGenericError()
    }

    override fun onLoopRequest() {
        showGenericError()
    }

    /**
     * Checks run in order: kernel availability, the ATT kernel, an unchanged choice, then the
     * switch itself. Any failure shows a message and leaves selectedMode as it was. A missing
     * license gets its own message, while every other unavailable status shares one message with a
     * failed switch. Picking the kernel already selected returns before switchKernel is called, so
     * no save job is submitted.
     */
    fun selectMode(kernel: SpeedRange, dialog: KernelSelectDialog?) {
        val status = KernelRouter.availabilityOf(kernel)
        if (status != KernelStatus.AVAILABLE) {
            showMessage(
                when (status) {
                    KernelStatus.LICENSE_MISSING -> 2131887354
                    else -> 2131887358
                }
            )
            return
        }

        if (kernel == SpeedRange.ATT) {
            showMessage(2131887248)
            return
        }

        if (kernel == selectedMode) return

        if (!playerController.switchKernel(kernel)) {
            showMessage(2131887358)
            return
        }

        // The kernel is recorded only after the player has switched, so the saved kernel matches
        // the running one. The dialog, when one is given, is then marked with the new choice.
        selectedMode = kernel
        settingsCommitter.submit(
            SaveKernelJob(
                settingsCommitter,
                kernel
            )
        )
        dialog?.setSelectedKernel(kernel)
    }

    override fun onEpisodeListRequest() {
        showGenericError()
    }

    override fun onDanmakuToggle() {
        showGenericError()
    }

    override fun onDanmakuSettingsChanged() {
        showGenericError()
    }

    override fun onCastRequest() {
        showGenericError()
    }

    override fun onSleepRequest() {
        // As in onPlaybackStarted, gestures go off first, and then the config is loaded in the
        // lifecycle scope.
        playerController.setGesturesEnabled(false)
        scope.launch(block = LoadPlaybackConfig(this))
    }

    /**
     * In fullscreen, a kernel dialog opens over the player. Otherwise a sheet opens only when
     * resumePositionProvider yields a progress value, and nothing happens when it yields null.
     */
    fun resolveAndPlay() {
        val b = playerController.controller.isFullscreen
        if (b) {
            // The callback is built before the dialog exists, so it gets this holder, which is
            // filled in right after the dialog is constructed.
            val holder = Ref.ObjectRef<KernelSelectDialog?>()
            val panel = KernelSelectDialog(
                activity,
                selectedMode,
                DispatchLambda(this, holder, 0) as (SpeedRange) -> Unit
            )
            holder.element = panel
            playbackCommands.showDialog(panel)
        } else {
            val progressMs = resumePositionProvider.invoke()
            if (progressMs != null) {
                // Orientation detection is switched off before the sheet opens.
                playerController.setOrientationDetection(false)
                KernelSheet.show(
                    activity,
                    selectedMode,
                    progressMs as Int,
                    PanelCallback(this, 0) as (SpeedRange) -> Unit,
                    PanelAction(this, 0) as () -> Unit
                )
            }
        }
    }

    /**
     * Plays the downloaded file at [path] as a one-episode list titled [title], from the position
     * saved for the download when it was last left (onPause stores it).
     */
    suspend fun openVideo(path: String, title: String) {
        // With no download_id extra or no matching download, savedMs is 0 and playback starts from
        // the beginning. The call to first() takes only the list that is current at call time.
        val id = activity.intent.getStringExtra("download_id")
        val savedMs = activity.progressCommitter.repository.observeDownloads().first().firstOrNull { it.id == id }?.playbackProgressMs ?: 0L
        playerController.playEpisodes(0, savedMs, listOf(PlayerEpisode("file://$path", title)))
    }

    /** Stores the loop mode chosen in the settings dialog. */
    suspend fun persistLoopMode(mode: LoopMode) {
        loopStore.setLoopMode(mode)
    }

    fun showMessage(messageRes: Int) {
        showToast(activity, messageRes)
    }

    fun showGenericError() {
        showMessage(2131887247)
    }
}
