/*
 * Maps a sleep option to the mode shown in the panel and holds the value lists for the custom
 * timer's wheels.
 */
package app.sleeptimer

import player.sleeptimer.ActiveState
import player.sleeptimer.AfterCurrentOption
import player.sleeptimer.IdleState
import player.sleeptimer.SleepOption

internal object TimerOptionMapper {
    /**
     * Covers the same range as the hour clamp in SleepTimerSheet.
     */
    val hourOptions = (0..23).toList()
    /**
     * Twelve values in steps of 5, matching the way SleepTimerSheet rounds minutes down to a
     * multiple of 5.
     */
    val minuteOptions = (0..55 step 5).toList()

    /**
     * The end-of-series flag is checked first and overrides any option.
     */
    fun toPanelState(option: SleepOption, endOfSeries: Boolean): TimerMode = when {
        endOfSeries -> TimerMode.AFTER_SERIES
        option is IdleState -> TimerMode.OFF
        option is AfterCurrentOption -> TimerMode.AFTER_CURRENT
        // Exactly 1800 seconds counts as MINUTES_30; any other active duration counts as CUSTOM.
        option is ActiveState && option.seconds == 30 * 60 -> TimerMode.MINUTES_30
        option is ActiveState -> TimerMode.CUSTOM
        else -> throw NoWhenBranchMatchedException()
    }
}
