package videodetail

import android.app.Activity
import androidx.lifecycle.LifecycleCoroutineScope
import app.danmaku.DanmakuController
import app.kernel.control.KernelController
import app.kernel.control.SaveKernelJob
import app.playback3.PlaybackPreferenceStore
import app.playback4.PlaybackSpeedStore
import player.AudioController
import player.PipModeController
import app.player.PlayerController
import app.player.kernel.KernelPreferences
import app.player.kernel.KernelRouter
import app.player.kernel.KernelSelectDialog
import app.player.kernel.KernelSheet
import app.player.kernel.KernelStatus
import app.player.kernel.PlayerKernelType
import app.network.client.showToast
import app.preferences.SeekState
import app.preferences.SubtitleController
import app.player.skip.SkipIntroOutroController
import ui.slider.DanmakuSettingsDialog
import player.sleeptimer.SleepTimerController
import com.pelrarix.bwandroidvideo.R
import kotlin.jvm.internal.Ref
import app.preferences.LoopMode
import kotlinx.coroutines.launch

class PlayerControls(
    val activity: Activity,
    val host: PlayerController,
    val overlay: DialogHolder,
    val speedStore: PlaybackSpeedStore,
    val kernelStore: KernelPreferences,
    kernelRouter: KernelRouter,
    val danmaku: DanmakuController,
    val scope: LifecycleCoroutineScope,
    val isLocked: () -> Boolean,
    val onSpeedChanged: () -> Unit,
    val onKernelChanged: () -> Unit,
    val playerController: AudioController,
    val pipController: PipModeController,
    val loopStore: SubtitleController,
    val sleepController: SleepTimerController,
    val subtitleController: PlaybackPreferenceStore,
    val kernelSwitcher: KernelController,
    val onPlayerRequest: () -> SkipIntroOutroController,
    val seekTargetProvider: () -> Int?,
    val beforeKernelSwitch: () -> Unit,
    val switchListener: () -> Unit
) {

    var currentKernel: PlayerKernelType = PlayerKernelType.DEFAULT

    // No seek position marked yet.
    val seekState = SeekState().apply { position = -1L }

    /** Position, duration and error state the completion interceptor reads. */
    val loopState = LoopState()

    /**
     * Playback stopped short of its end, at [positionMs] of [durationMs] (an error, or more than
     * 5 s before the end): it is shown as a playback error instead of moving on, so a retry can
     * pick it up again.
     */
    fun onEarlyCompletion(positionMs: Long, durationMs: Long) {
        host.controller.player.showPlaybackError()
    }

    /** The PiP button: enters picture-in-picture at once. */
    fun onPipClick() {
        pipController.enterManually()
    }

    /** Opens the sleep timer picker on the current option. */
    fun showSleepTimer() {
        app.dispatch.DelayedViewAction(this, 27).run()
    }

    /** The speed dialog: current speed, stored long-press speed and the kernel's maximum. */
    suspend fun refresh() = SpeedChangeEmitter(this).invoke(scope)

    /** The playback settings dialog (loop, auto skip, sleep timer, PiP), from one snapshot. */
    suspend fun applySleep() = SnapshotEmitter(this).invoke(scope)

    /** The More sheet, at most [maxHeight] px tall (the space below the player). */
    suspend fun skipTo(maxHeight: Int) = MoreSheetOpener(this, maxHeight).invoke(scope)

    /** Opens the skip intro/outro dialog with the config stored for this video. */
    fun onSkipConfigClick() {
        scope.launch(block = SkipConfigLoader(this))
    }

    /**
     * Checks run in this order: lock, then availability, then same kernel. beforeKernelSwitch only
     * runs for a real change to an available kernel.
     */
    fun switchKernel(kernel: PlayerKernelType, picker: KernelSelectDialog?) {
        if (isLocked()) {
            showToast(R.string.player_kernel_locked_hint)
            return
        }
        val status = KernelRouter.availabilityOf(kernel)
        if (status != KernelStatus.AVAILABLE) {
            showToast(when (status) {
                KernelStatus.LICENSE_MISSING -> R.string.player_kernel_not_ready
                else -> R.string.player_kernel_switch_failed
            })
            return
        }
        // Comes after the availability check, so picking the current kernel while it is
        // unavailable still shows a toast.
        if (kernel == currentKernel) return
        beforeKernelSwitch()
        if (!host.switchKernel(kernel)) {
            showToast(R.string.player_kernel_switch_failed)
            return
        }
        // Updated only after the host accepts the switch. A failed switch leaves currentKernel and
        // the saved preference unchanged.
        currentKernel = kernel
        kernelSwitcher.submit(SaveKernelJob(kernelSwitcher, kernel))
        host.controller.player.setErrorSwitchKernelVisible(true)
        // The picker is null when the switch came from KernelSheet, so only the dialog's selection
        // is refreshed.
        picker?.setSelectedKernel(kernel)
    }

    fun openDanmakuSettings() {
        overlay.showDialog(DanmakuSettingsDialog(activity, danmaku.settings, danmaku::updateSettings))
    }

    fun showKernelPicker() {
        if (host.controller.isFullscreen) {
            // The callback is created before the dialog exists, so it reads the dialog through
            // this ref, which is filled on the next line.
            val pickerRef = Ref.ObjectRef<KernelSelectDialog?>()
            val picker = KernelSelectDialog(activity, currentKernel, { kernel -> switchKernel(kernel, pickerRef.element) })
            pickerRef.element = picker
            overlay.showDialog(picker)
        } else {
            // If the provider returns null, no sheet is shown and orientation detection is left
            // on.
            val orientation = seekTargetProvider() ?: return
            host.setOrientationDetection(false)
            KernelSheet.show(activity, currentKernel, orientation, { kernel -> switchKernel(kernel, null) }, { host.setOrientationDetection(true) })
        }
    }

    /** The video size panel closed; the controls hidden for it come back. */
    fun dismissPanel() {
        host.controller.player.setControlsVisible(true)
    }

    /** Loop mode steps to the next one, is applied at once and is saved, as the loop picker does. */
    fun cycleLoopModeFromPanel() {
        val modes = LoopMode.values()
        val mode = modes[(host.controller.player.getLoopMode().ordinal + 1) % modes.size]
        host.controller.player.setLoopMode(mode)
        scope.launch { loopStore.setLoopMode(mode) }
    }

    fun showToast(resId: Int) {
        app.network.client.showToast(activity, resId)
    }
}
