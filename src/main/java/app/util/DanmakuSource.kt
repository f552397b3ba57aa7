package app.util

import app.playback4.PlaybackSpeedListener
import app.player.callbacks.SkipIntroOutroCallbacks
import app.player.skip.SkipIntroOutroController
import kotlinx.coroutines.launch
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.player.skip.SkipIntroOutroConfig
import videodetail.PlayerControls

/**
 * Dialog callbacks of the detail player, [kind] saying which: 9 the skip intro/outro dialog on a
 * [SkipIntroOutroController] (applying saves the config), 10 the speed dialog on
 * [PlayerControls] (a picked speed goes to the player, a long-press speed is saved).
 */
class DanmakuSource(override val target: Any?, val kind: Int) : SkipIntroOutroCallbacks, PlaybackSpeedListener {

    override fun onApply(config: SkipIntroOutroConfig, autoSkipEnabled: Boolean?) {
        (target as SkipIntroOutroController).saveConfig(config, autoSkipEnabled)
    }

    override fun onSpeedChanged(rate: Float) {
        val controls = target as PlayerControls
        controls.host.controller.player.setSpeedPlaying(rate, true)
    }

    override fun onLongPressSpeedChanged(speed: Float) {
        val controls = target as PlayerControls
        controls.scope.launch { controls.speedStore.saveSpeed(speed) }
    }

    override fun onDismiss() {
        // Opening the dialog changed nothing on the player, so closing it has nothing to undo.
    }
}
