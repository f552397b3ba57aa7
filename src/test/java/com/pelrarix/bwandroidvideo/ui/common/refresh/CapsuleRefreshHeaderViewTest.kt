/*
 * Lays out a CapsuleRefreshHeaderView at 1000 by 400 pixels and draws it onto a canvas that
 * records each rounded rectangle instead of painting it. Pull progress, set through setProgress,
 * decides how many of the three capsules appear and at what height. setRefreshing switches to the
 * animated look and back again. Each assertion draws afresh after one state change, so the
 * recorded list reflects only the current state.
 */
package com.pelrarix.bwandroidvideo.ui.common.refresh

import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import androidx.core.content.ContextCompat
import org.robolectric.RuntimeEnvironment
import com.pelrarix.bwandroidvideo.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CapsuleRefreshHeaderViewTest {

    private val context = RuntimeEnvironment.getApplication()

    /** Records the colour and height of each capsule the view draws. */
    private class RecordingCanvas : Canvas() {
        // Colour paired with drawn height, kept in draw order; the over-pull test reads that order
        // as left to right.
        val bars = mutableListOf<Pair<Int, Float>>()
        override fun drawRoundRect(
            left: Float, top: Float, right: Float, bottom: Float, rx: Float, ry: Float, paint: Paint,
        ) {
            // Only the height is kept; position and corner radii are ignored.
            bars += paint.color to (bottom - top)
        }
    }

    /**
     * An exact measure and layout give the view non-zero bounds, so draw produces capsules.
     */
    private fun laidOutHeader() = CapsuleRefreshHeaderView(context).apply {
        measure(
            View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
        )
        layout(0, 0, 1000, 400)
    }

    /**
     * A new recorder on each call keeps bars from earlier draws out of the result.
     */
    private fun CapsuleRefreshHeaderView.drawnBars() = RecordingCanvas().also { draw(it) }.bars

    private fun color(id: Int) = ContextCompat.getColor(context, id)

    @Test
    fun pullShowsCapsulesOneByOneAtTheirThresholds() {
        val header = laidOutHeader()
        // The capsule's maximum height in pixels, which every fully shown capsule must match.
        val full = context.resources.getDimensionPixelSize(R.dimen.refresh_capsule_max_height).toFloat()

        // At 0.3 nothing shows, at 0.5 only the left capsule at full height, and at 0.6 two
        // capsules, so each capsule appears at its own threshold between these values.
        header.setProgress(0.3f)
        assertEquals(emptyList<Pair<Int, Float>>(), header.drawnBars())

        header.setProgress(0.5f)
        assertEquals(listOf(color(R.color.refresh_capsule_left) to full), header.drawnBars())

        header.setProgress(0.6f)
        assertEquals(2, header.drawnBars().size)

        // An over-pull is clamped to 1: all three capsules at full height, left to right.
        header.setProgress(1.3f)
        assertEquals(
            listOf(
                color(R.color.refresh_capsule_left) to full,
                color(R.color.refresh_capsule_middle) to full,
                color(R.color.refresh_capsule_right) to full,
            ),
            header.drawnBars(),
        )
    }

    @Test
    fun refreshingStartsWithTheLeftCapsuleHiddenAndStopsBackToTheProgressLook() {
        val header = laidOutHeader()
        // Progress 0 is set first, so the look after refreshing stops has a known expected
        // drawing.
        header.setProgress(0f)

        header.setRefreshing(true)
        // Phase 0: sin(0) hides the left capsule, the other two are at sin(pi/3) of the range.
        val bars = header.drawnBars()
        assertEquals(
            listOf(color(R.color.refresh_capsule_middle), color(R.color.refresh_capsule_right)),
            bars.map { it.first },
        )
        // The middle and right capsules are both at sin(pi/3), so their heights match within 0.01
        // pixel.
        assertEquals(bars[0].second, bars[1].second, 0.01f)

        header.setRefreshing(false)
        // Back to the pull look: progress 0 shows nothing.
        assertEquals(emptyList<Pair<Int, Float>>(), header.drawnBars())
    }
}
