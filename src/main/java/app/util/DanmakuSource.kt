package app.util

import app.playback4.PlaybackSpeedListener
import app.player.callbacks.SkipIntroOutroCallbacks
import app.player.skip.SkipIntroOutroController
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.player.skip.SkipIntroOutroConfig
import kotlinx.coroutines.launch
import videodetail.PlayerControls

/**
 * The detail player's dialog callbacks; [kind] says what [target] is: 9, the skip intro/outro
 * dialog's result for the skip controller (videodetail.SkipConfigLoader); 10, the speed dialog's
 * picks for the player controls (videodetail.SpeedChangeEmitter).
 */
class DanmakuSource(override val target: Any?, val kind: Int) : SkipIntroOutroCallbacks, PlaybackSpeedListener {

    /** The edited config is stored for the current video. */
    override fun onApply(config: SkipIntroOutroConfig) {
        (target as SkipIntroOutroController).saveConfig(config)
    }

    /** A picked rate is applied to the player at once, then the controls are told. */
    override fun onSpeedChanged(rate: Float) {
        val controls = target as PlayerControls
        controls.host.controller.player.setSpeedPlaying(rate, true)
        controls.onSpeedChanged()
    }

    /** The long-press rate is saved; it takes effect the next time a long press starts. */
    override fun onLongPressSpeedChanged(speed: Float) {
        val controls = target as PlayerControls
        controls.scope.launch { controls.speedStore.saveSpeed(speed) }
    }

    override fun onDismiss() {
        // Opening the dialog changed nothing on the player, so closing it has nothing to undo.
    }
}
