package app.tellato

import app.preferences.LoopMode
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.player.skip.SkipIntroOutroConfig
import player.sleeptimer.SleepOption

/**
 * What the player's More sheet does for each choice. The four plain actions run when the sheet has
 * closed (handed to dismissSheet); the value callbacks run as soon as a value is picked; [callback]
 * runs when the skip-config page is left with its skip action. Arguments are positional.
 */
class MoreSheetActions(
    quality: () -> Any?,
    navigation: () -> Any?,
    sort: () -> Any?,
    report: () -> Any?,
    val onSpeedChanged: (Float) -> Unit,
    val onSleepTimerSet: (SleepOption) -> Unit,
    val onRepeatChanged: (LoopMode) -> Unit,
    val onSkipIntroOutroApply: (SkipIntroOutroConfig) -> Unit,
    val callback: () -> Any?,
) {
    val onQuality: () -> Unit = { quality() }
    val onNavigation: () -> Unit = { navigation() }
    val onSort: () -> Unit = { sort() }
    val onReport: () -> Unit = { report() }
}
