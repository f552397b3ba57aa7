/*
 * Checks how MembershipBenefitsGrid measures and lays out: children go five to a row in equal
 * cells inset by cellPadding, each row is as tall as its tallest child, and GONE children take no
 * cell. The grid gets an exact width and an unspecified height, so it picks its own height from
 * its rows.
 */
package com.pelrarix.bwandroidvideo.ui.feature.membership.views

import android.view.View
import android.view.ViewGroup
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MembershipBenefitsGridTest {

    private val context = RuntimeEnvironment.getApplication()

    /**
     * Setting the height both as a layout param and as minimumHeight makes the measured height
     * equal height under an unspecified spec.
     */
    private fun item(height: Int) = View(context).apply {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
        minimumHeight = height
    }

    private fun MembershipBenefitsGrid.measureAndLayout(width: Int) {
        measure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
        )
        layout(0, 0, measuredWidth, measuredHeight)
    }

    @Test
    fun benefitsFillRowsOfFiveEqualCellsEachAsTallAsItsTallestItem() {
        val grid = MembershipBenefitsGrid(context, null)
        listOf(50, 80, 60, 70, 40, 30).forEach { grid.addView(item(it)) }

        // Worked example: 400 / 5 = 80 per cell. Row one holds heights 50, 80, 60, 70, 40, so it
        // is 80 tall. The sixth item wraps to row two at top 80. The fifth cell starts at 4 × 80 =
        // 320 plus pad and is 80 − 2·pad wide.
        grid.measureAndLayout(400)

        // Row one is 80 tall (its tallest item), row two holds the sixth item alone.
        assertEquals(80 + 30, grid.measuredHeight)
        val pad = grid.cellPadding
        val sixth = grid.getChildAt(5)
        assertEquals(pad, sixth.left)
        assertEquals(80, sixth.top)
        val fifth = grid.getChildAt(4)
        assertEquals(320 + pad, fifth.left)
        assertEquals(80 - 2 * pad, fifth.width)
    }

    @Test
    fun hiddenSurplusItemsTakeNoCell() {
        val grid = MembershipBenefitsGrid(context, null)
        repeat(7) { grid.addView(item(50)) }
        // The page only ever adds items; surplus ones are hidden instead of removed.
        grid.getChildAt(5).visibility = View.GONE
        grid.getChildAt(6).visibility = View.GONE

        grid.measureAndLayout(400)

        // Five visible 50-tall items fill exactly one row. If the two GONE items were counted, a
        // second row would add another 50.
        assertEquals(50, grid.measuredHeight)
    }
}
