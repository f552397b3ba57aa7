package app.overscroll

import android.widget.FrameLayout
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A pull at the top of the content: the content follows the finger, and only a pull past the trigger offset counts as a refresh pull. */
@RunWith(RobolectricTestRunner::class)
class PullGestureTest {
    /** One downward pull of [dy] px at the top, then the finger lifts. */
    private fun pull(dy: Float): Pair<ReleaseState, Float> {
        val content = FrameLayout(RuntimeEnvironment.getApplication()).apply { layout(0, 0, 400, 1_000) }
        val controller = PullRefreshController(content, EdgeOverscrollConfig(100, true, 20, 0, false, false, false), null)
        check(controller.tryAcquire())
        controller.release()
        check(controller.shouldIntercept(0f, 30f, true, false))
        assertSame(0, controller.consumeScroll(dy, true, false))
        val shown = content.translationY
        return controller.settle(0f) to shown
    }

    @Test
    fun aShortPullSnapsBackAndALongOneReachesTheRefreshTrigger() {
        val (short, shortOffset) = pull(40f)
        assertSame(ReleaseState.SNAPPING, short)
        assertTrue(shortOffset in 1f..100f)

        val (long, longOffset) = pull(1_500f)
        assertSame(ReleaseState.DRAGGED, long)
        // The content follows the finger damped: further than the trigger, less than the pull.
        assertTrue("$longOffset", longOffset > 100f && longOffset < 1_500f)
    }
}
