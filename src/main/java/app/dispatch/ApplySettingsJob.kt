package app.dispatch

import app.playback3.BarMode
import app.player.kernel.KernelRouter
import app.player.kernel.SpeedRange
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

/**
 * Restores the saved kernel and playback preferences onto the player,
 * then runs [onApplied].
 */
class ApplySettingsJob(
    private val presenter: OfflinePlayerPresenter,
    private val onApplied: () -> Unit
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val kernelRouter = presenter.playbackKernelManager
        // Only the first value from each store is read, so later changes are not reapplied while
        // this job runs.
        val savedKernel = KernelRouter.resolveOrDefault(presenter.kernelStore.dataStore().first().range)
            .takeIf { it != SpeedRange.ATT }
        // ATT is never restored, the default kernel is used instead
        presenter.selectedMode = savedKernel ?: SpeedRange.DEFAULT
        // The router receives the resolved kernel, so ATT never reaches it from here.
        KernelRouter.applyPlayerManager(presenter.selectedMode)

        val playerController = presenter.playerController
        // Set after presenter.selectedMode so the presenter and the controller hold the same value.
        playerController.currentKernel = presenter.selectedMode
        playerController.controller.player.setErrorSwitchKernelVisible(true)
        val player = playerController.controller.player

        player.setLongPressSpeed(presenter.speedStore.longPressSpeed.first().toFloat())
        val preferences = presenter.preferenceStore.preferences.first()
        player.setLongPressSpeedEnabled(preferences.enableLongPressGesture)
        player.setFullscreenDanmakuBarSeparate(preferences.fullscreenDanmakuBarStyle == BarMode.SEPARATE)
        player.setLoopMode(presenter.loopStore.loopMode.first())
        player.setOnPlaybackCompletionInterceptor(PanelAction(presenter, 2))
        // Runs only after every setting has been pushed to the player.
        onApplied()
    }
}
