package app.navigation3

import app.preferences.LoopMode
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.player.skip.SkipIntroOutroConfig
import player.sleeptimer.SleepOption

/**
 * Mutable UI state of the More sheet.
 */
data class State(
    var currentRate: Float,
    val maxRate: Float,
    var sleepOption: SleepOption,
    var loopMode: LoopMode,
    var skipConfig: SkipIntroOutroConfig?,
)
