package app.navigation3

import android.content.Context
import android.text.format.DateUtils
import player.sleeptimer.ActiveState
import player.sleeptimer.AfterCurrentOption
import player.sleeptimer.IdleState
import player.sleeptimer.SleepOption

/**
 * The sleep-timer presets of the More sheet, in the order of SheetActionHandler's rows (no timer, 30 minutes,
 * after this episode); its "Custom" row and the status row after them open the custom countdown.
 */
object SleepOptions {
    val options: List<SleepOption> = listOf(IdleState, ActiveState(1800), AfterCurrentOption)

    /** The row of [option]: its preset's index, or options.size for a custom countdown. */
    fun indexOfOption(option: SleepOption): Int = options.indexOf(option).takeIf { it >= 0 } ?: options.size
}

/** The remaining time of a custom countdown as h:mm:ss (or mm:ss); other options give "". */
internal fun describe(context: Context, option: SleepOption): String =
    (option as? ActiveState)?.let { DateUtils.formatElapsedTime(it.seconds.toLong()) } ?: ""
