/*
 * Checks how PullRefreshControllers on one FrameLayout contend for it. While one holds it, another
 * of equal priority is refused and the holder can acquire again. A higher priority takes over,
 * detaches the holder, calls its onSettled and puts translationY back to 0.
 */
package app.overscroll

import android.widget.FrameLayout
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Controllers on one content view share its offset; only a higher priority takes it over. */
@RunWith(RobolectricTestRunner::class)
class PullRefreshControllerTest {
    private val content = FrameLayout(RuntimeEnvironment.getApplication())

    private fun controller(priority: Int) =
        PullRefreshController(content, EdgeOverscrollConfig(100, true, priority, 0, true, true, true), null)

    @Test
    fun equalPriorityIsDeniedWhileTheOwnerHoldsIt() {
        val first = controller(1)
        assertTrue(first.tryAcquire())
        assertFalse(controller(1).tryAcquire())
        assertTrue(first.tryAcquire())
    }

    @Test
    fun higherPriorityEvictsAndSettlesTheOwner() {
        val low = controller(1)
        var settled = false
        low.onSettled = { settled = true }
        low.tryAcquire()
        // Sets a nonzero offset for the owner, so the reset to 0 is visible.
        content.translationY = 40f
        assertTrue(controller(2).tryAcquire())
        assertFalse(low.attached)
        assertTrue(settled)
        assertTrue(content.translationY == 0f)
    }
}
