/*
 * Builds a SleepWheelPicker in a plain activity, sizes it to five rows and finds the row nearest
 * the vertical centre. The first test expects the selected value's row there at full alpha, with
 * every row's alpha between 0.3 and 1. The second expects a value missing from the list to stay
 * selected while the first row is centred.
 */
package com.pelrarix.bwandroidvideo.ui.feature.videodetail.player.sleep

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import android.app.Activity

/** The sleep timer's number wheel: the chosen value sits in the centre and rows fade with distance. */
@RunWith(RobolectricTestRunner::class)
class SleepWheelPickerTest {

    /**
     * Returns the picker and its first child, which these tests treat as the wheel's list.
     */
    private fun laidOutPicker(value: Int, values: List<Int>): Pair<SleepWheelPicker, RecyclerView> {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val picker = SleepWheelPicker(activity, null)
        activity.setContentView(picker)
        picker.setValues(value, values)
        // Five row heights: the centre row with two rows above it and two below.
        val height = picker.resources.getDimensionPixelSize(com.pelrarix.bwandroidvideo.R.dimen.dp_36) * 5
        // A fixed 300 px by five rows keeps row positions independent of the window size.
        picker.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        picker.layout(0, 0, 300, height)
        shadowOf(Looper.getMainLooper()).idle()
        // A second measure and layout after the looper has run picks up changes from work posted
        // during the first pass; the final idle runs whatever this pass posts.
        picker.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        picker.layout(0, 0, 300, height)
        shadowOf(Looper.getMainLooper()).idle()
        return picker to picker.getChildAt(0) as RecyclerView
    }

    @Test
    fun selectedValueIsCentredAndRowsFadeToTheFloor() {
        val (picker, list) = laidOutPicker(30, listOf(10, 20, 30, 40, 50, 60, 70))
        // Alphas are recomputed for the settled layout before they are read.
        picker.updateItemAlphas()
        val centreY = picker.height / 2f
        // The centre row is the child whose midpoint lies nearest half the picker's height.
        val centre = (0 until list.childCount).map { list.getChildAt(it) }
            .minBy { kotlin.math.abs((it.top + it.bottom) / 2f - centreY) }
        // Value 30 sits at index 2 of the list.
        assertEquals(2, list.getChildAdapterPosition(centre))
        assertEquals(1f, centre.alpha, 0.01f)
        for (i in 0 until list.childCount) {
            val alpha = list.getChildAt(i).alpha
            assertTrue("alpha $alpha", alpha in 0.3f..1f)
        }
    }

    @Test
    fun valueMissingFromTheListKeepsTheSelectionButShowsTheFirstRow() {
        val (picker, list) = laidOutPicker(99, listOf(10, 20, 30))
        // 99 is not in the list, yet it stays the selected value.
        assertEquals(99, picker.selectedValue)
        val centreY = picker.height / 2f
        val centre = (0 until list.childCount).map { list.getChildAt(it) }
            .minBy { kotlin.math.abs((it.top + it.bottom) / 2f - centreY) }
        assertEquals(0, list.getChildAdapterPosition(centre))
    }
}
