/*
 * Opens the danmaku settings dialog on a Robolectric activity with 9 rows, font level 0 and
 * opacity 40, and records every DanmakuSettings its callback reports. The tests click the mode,
 * colour and reset views, or call a slider's onValueChanged directly. They then compare the last
 * reported settings, which must still carry every earlier change, with the sliders' values and
 * ranges.
 */
package ui.slider

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.model.danmaku.DanmakuSettings
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The player's danmaku settings panel: each control reports the whole settings, a bigger font narrows the rows, reset reports the defaults. */
@RunWith(RobolectricTestRunner::class)
class DanmakuSettingsDialogTest {
    private val reported = mutableListOf<DanmakuSettings>()
    /**
     * show is followed by idling the main looper, so the views are set up before any test touches
     * them.
     */
    private val dialog = DanmakuSettingsDialog(
        Robolectric.buildActivity(Activity::class.java).setup().get(),
        DanmakuSettings(rows = 9, fontSizeLevel = 0, opacity = 40),
    ) { reported += it }.apply { show(); shadowOf(Looper.getMainLooper()).idle() }

    /** The sliders in their row: rows, opacity, speed, font size. */
    private fun slider(i: Int) = dialog.findViewById<LinearLayout>(R.id.danmaku_sliders_row).getChildAt(i) as VerticalSlider

    @Test
    fun eachChangeKeepsTheEarlierOnes() {
        dialog.findViewById<View>(R.id.danmaku_mode_featured).performClick()
        dialog.findViewById<View>(R.id.danmaku_colored_switch).performClick()
        // 55.7 comes back as opacity 55, so the slider value is truncated, not rounded. Each of
        // the three actions reports once.
        slider(1).onValueChanged!!(55.7f)

        assertEquals(DanmakuSettings(rows = 9, fontSizeLevel = 0, opacity = 55, mode = 1, coloredEnabled = false), reported.last())
        assertEquals(3, reported.size)
    }

    @Test
    fun aBiggerFontClampsTheRowsThatNoLongerFit() {
        // Font level 4 lowers the rows slider's maximum to 6, so the 9 rows are clamped to 6 both
        // in the report and on the slider.
        slider(3).onValueChanged!!(4f)

        assertEquals(DanmakuSettings(rows = 6, fontSizeLevel = 4, opacity = 40), reported.single())
        assertEquals(6f to 6f, slider(0).maxValue to slider(0).value)
        // A smaller font widens the range again and keeps the rows.
        slider(3).onValueChanged!!(1f)
        assertEquals(6 to 9f, reported.last().rows to slider(0).maxValue)
    }

    @Test
    fun resetReportsTheDefaultsAndResetsTheControls() {
        slider(3).onValueChanged!!(4f)
        dialog.findViewById<View>(R.id.danmaku_reset_defaults).performClick()

        assertEquals(DanmakuSettings(), reported.last())
        // The slider order is rows, opacity, speed, font size, so the defaults read as 3 rows,
        // opacity 100, speed level 2 and font level 2.
        assertEquals(listOf(3f, 100f, 2f, 2f), (0..3).map { slider(it).value })
    }
}
