/*
 * Configures the host player once. It resolves the stored kernel preference and applies it to the
 * router and the host. It then pushes long-press speed, the long-press gesture flag and loop mode,
 * each read with first(), and registers the loop state's listeners and the completion interceptor.
 * Each first() suspends for one value, so later steps wait on the stores.
 */
package videodetail

import app.player.kernel.KernelRouter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class PlayerSetupCoroutine(
    private val controller: PlayerControls,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val player = controller.host
        val kernelPreference = controller.kernelStore.dataStore().first()
        controller.currentKernel = KernelRouter.resolveOrDefault(kernelPreference.range)
        KernelRouter.applyPlayerManager(controller.currentKernel)
        player.currentKernel = controller.currentKernel
        player.controller.player.setErrorSwitchKernelVisible(true)
        player.controller.player.setLongPressSpeed(controller.speedStore.longPressSpeed.first())
        player.controller.player.setLongPressSpeedEnabled(controller.subtitleController.preferences.first().enableLongPressGesture)

        // Launched on controller.scope so that this body can go on while preferences keep being
        // collected.
        controller.scope.launch(block = PlaybackSettingsCollector(controller))

        player.controller.player.setLoopMode(controller.loopStore.loopMode.first())

        player.controller.player.addPlaybackStateListener(controller.loopState::onPlaybackState)
        player.controller.player.addProgressListener(controller.loopState::onProgress)

        // Branch 2 of PlayerActionCallback decides at each completion whether to report early
        // completion or open the sleep dialog.
        player.controller.player.setOnPlaybackCompletionInterceptor(PlayerActionCallback(controller, 2))
    }
}
