package app.sleeptimer

import org.junit.Assert.assertEquals
import org.junit.Test
import player.sleeptimer.ActiveState
import player.sleeptimer.AfterCurrentOption
import player.sleeptimer.IdleState

/** Which sleep timer row is marked for the running timer. */
class TimerOptionMapperTest {

    @Test
    fun runningTimerMapsToItsRow() {
        assertEquals(TimerMode.OFF, TimerOptionMapper.toPanelState(IdleState, false))
        assertEquals(TimerMode.AFTER_CURRENT, TimerOptionMapper.toPanelState(AfterCurrentOption, false))
        assertEquals(TimerMode.MINUTES_30, TimerOptionMapper.toPanelState(ActiveState(1800), false))
        // Any other duration, even a minute off, is a custom timer.
        assertEquals(TimerMode.CUSTOM, TimerOptionMapper.toPanelState(ActiveState(1740), false))
    }

    @Test
    fun endOfSeriesWinsOverAnyOption() {
        assertEquals(TimerMode.AFTER_SERIES, TimerOptionMapper.toPanelState(ActiveState(1800), true))
        assertEquals(TimerMode.AFTER_SERIES, TimerOptionMapper.toPanelState(IdleState, true))
    }

}
