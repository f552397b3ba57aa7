package app.player.callbacks

import com.pelrarix.bwandroidvideo.ui.feature.videodetail.player.skip.SkipIntroOutroConfig

/** Receives the skip intro/outro dialog's result; [target] is the skip controller it acts on. */
interface SkipIntroOutroCallbacks {
    val target: Any?

    fun onApply(config: SkipIntroOutroConfig)
}
