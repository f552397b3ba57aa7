package app.h5.deferred

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Touch points in view pixels against scrollable page rects in page units. */
class HitTesterTest {

    // Page 360 units wide shown in a 1080 px view: one unit is 3 px.
    private val scrolling = CanvasRect(100.0, 50.0, 60.0, 40.0, false)
    private val pinned = CanvasRect(100.0, 50.0, 60.0, 40.0, true)

    @Test
    fun scrollOffsetMovesDocumentRectsButNotFixedOnes() {
        val doc = HitTester(360.0, arrayListOf(scrolling))
        val fixed = HitTester(360.0, arrayListOf(pinned))
        // x 330 px -> 110, y 150 px -> 50: on the rect's top edge.
        assertTrue(doc.hitTest(330f, 150f, 1080, 0))
        // Scrolled 300 px down, the same touch is at page y 150, below the rect.
        assertFalse(doc.hitTest(330f, 150f, 1080, 300))
        assertTrue(fixed.hitTest(330f, 150f, 1080, 300))
    }

    @Test
    fun noScaleOrWidthMeansNoHit() {
        assertFalse(HitTester(0.0, arrayListOf(scrolling)).hitTest(330f, 150f, 1080, 0))
        assertFalse(HitTester(360.0, arrayListOf(scrolling)).hitTest(330f, 150f, 0, 0))
    }
}
