package app.player.callbacks

import com.pelrarix.bwandroidvideo.ui.feature.videodetail.player.skip.SkipIntroOutroConfig

/**
 * Where the skip intro/outro dialog sends its result: the config applied with Done, and the skip
 * controller behind it, which the remove and save buttons call.
 */
interface SkipIntroOutroCallbacks {
    val target: Any

    fun onApply(config: SkipIntroOutroConfig)
}
