package app.sleeptimer

import app.player2.BottomSheetHelper
import player.sleeptimer.SleepOption

/**
 * The sleep-timer options sheet: its bottom sheet, what runs on close and once on dismiss, the
 * "after this series" action, and where a picked option goes.
 */
class SleepTimerPanel(
    val sheet: BottomSheetHelper,
    val onClose: () -> Unit,
    val onDismiss: () -> Unit,
    val lazyProvider: () -> Unit,
    val dispatcher: (SleepOption) -> Unit,
)
