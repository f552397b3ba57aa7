package app.sleeptimer

import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.player2.DialogSlideIn
import app.sharepost.ActionDispatcher
import app.tellato.detail2.PlaybackStateController
import com.pelrarix.bwandroidvideo.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import player.sleeptimer.ActiveState
import player.sleeptimer.IdleState
import player.sleeptimer.SleepOption

/** The sleep-time sheets of the short-drama player: the custom one starts on the running custom countdown, confirm sets the timer, back leaves it; the options sheet names its 30-minute preset. */
@RunWith(RobolectricTestRunner::class)
class SleepTimerSheetTest {
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private val timer = PlaybackStateController(activity, activity.lifecycleScope, { null }, { null })

    private fun sheet(current: SleepOption) = SleepTimerSheet(activity, current, ActionDispatcher(timer, 15), DialogSlideIn { _, _, _ -> }, { null })

    private fun SleepTimerSheet.shown() = binding.sdscHour.selectedValue to binding.sdscMinute.selectedValue

    @Test
    fun startsOnTheRunningCustomTimeRoundedToFiveMinutesAndConfirmSetsIt() {
        // 5,580 s is 93 min: 1 h 30 min on the wheels.
        val sheet = sheet(ActiveState(5_580))
        assertEquals(1 to 30, sheet.shown())
        // 30 min is the preset row, not a custom time; off starts at the default.
        assertEquals(0 to 15, sheet(ActiveState(1_800)).shown())
        assertEquals(0 to 15, sheet(IdleState).shown())

        sheet.binding.sdscHeader.sdpStartText.performClick()
        assertEquals(IdleState, timer.state)
        sheet.binding.sdscHeader.sdpAction.performClick()
        assertEquals(ActiveState(5_400), timer.state)
    }

    @Test
    fun theThirtyMinutePresetRowNamesItsLength() {
        // The options sheet's preset row reads "30 minutes", not a countdown's "30:00".
        val panel = SleepTimerPanel.create(activity, ActiveState(1_800), false, { null }, {}, { null }, null, { null }, { null })
        val rows = panel.sheet.dialog.findViewById<ViewGroup>(R.id.sdsl_rows)!!
        val labels = (0 until rows.childCount).map { rows.getChildAt(it).findViewById<TextView>(R.id.sdslLabel).text.toString() }
        assertEquals(listOf("After this episode", "Off", "Custom", "30 minutes", "After this series"), labels)
    }
}
