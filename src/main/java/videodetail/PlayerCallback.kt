/*
 * Callback that takes an untyped value; its action number decides what the value is cast to and
 * where it goes. 0 switches kernel, 1 and 3 select a sleep option, 2 sets playback speed, 4 sets
 * loop mode, and any other number saves a skip intro/outro config.
 */
package videodetail

import com.pelrarix.bwandroidvideo.ui.feature.videodetail.player.skip.SkipIntroOutroConfig
import app.player.kernel.PlayerKernelType
import kotlinx.coroutines.launch
import app.preferences.LoopMode
import player.sleeptimer.SleepOption

class PlayerCallback(
    val owner: PlayerControls,
    val action: Int,
) : (Any) -> Unit {
    /**
     * A value of the wrong type for the action throws ClassCastException.
     */
    override fun invoke(value: Any) {
        when (action) {
            0 -> owner.switchKernel(value as PlayerKernelType, null)
            1 -> owner.sleepController.selectOption(value as SleepOption)
            2 -> owner.host.controller.player.setPlaybackSpeed(value as Float)
            3 -> owner.sleepController.selectOption(value as SleepOption)
            4 -> {
                val mode = value as LoopMode
                owner.host.controller.player.loopMode = mode
                // The loop mode applies to the player at once and is persisted in a coroutine in
                // the owner's scope.
                owner.scope.launch {
                    owner.loopStore.setLoopMode(mode)
                }
            }
            else -> owner.onPlayerRequest().saveConfig(value as SkipIntroOutroConfig)
        }
    }
}
