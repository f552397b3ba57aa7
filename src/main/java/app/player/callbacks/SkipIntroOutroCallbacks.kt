package app.player.callbacks

import com.pelrarix.bwandroidvideo.ui.feature.videodetail.player.skip.SkipIntroOutroConfig

/**
 * Receives the skip intro/outro dialog's result; [target] is the skip controller it acts on.
 * [autoSkipEnabled] is the dialog's auto-skip switch, null while it was left untouched.
 */
interface SkipIntroOutroCallbacks {
    val target: Any?

    fun onApply(config: SkipIntroOutroConfig, autoSkipEnabled: Boolean?)
}
