/*
 * Checks the View inset helpers by giving each view synthetic system-bar insets from bars and then
 * reading back its padding or the values passed to its callback. Each test installs a helper
 * (applyTopInsets, applyBottomInsets or applyInsetsListener) before it dispatches insets, because
 * dispatch only reaches the listener the view holds at that moment. minTopPx gives the 50dp floor
 * that the assertions compare against, so the expected values follow the screen density rather
 * than fixed pixels.
 */
package app.ui

import android.view.View
import android.widget.FrameLayout
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.pelrarix.bwandroidvideo.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Keeping headers and footers clear of the system bars, as the screens' base classes do. */
@RunWith(RobolectricTestRunner::class)
class ViewInsetsTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Only the system bars are set, with zero left and right, so the tests vary just the top and
     * bottom heights.
     */
    private fun bars(top: Int, bottom: Int): WindowInsetsCompat = WindowInsetsCompat.Builder()
        .setInsets(WindowInsetsCompat.Type.systemBars(), Insets.of(0, top, 0, bottom))
        .build()

    /**
     * Converts 50dp to pixels and rounds half up: at density 1.0 this gives 50, and at 2.75 it
     * gives 137.5 + 0.5 = 138.
     */
    private fun minTopPx(view: View) = (50 * view.resources.displayMetrics.density + 0.5f).toInt()

    @Test
    fun headerTopPaddingIsItsOwnPaddingPlusTheStatusBarAndDoesNotGrowOnRepeats() {
        val header = View(context)
        header.setPadding(0, 10, 0, 0)
        header.applyTopInsets()
        ViewCompat.dispatchApplyWindowInsets(header, bars(top = 200, bottom = 0))
        // The expected padding is the view's own 10 plus the larger of the status bar and the
        // floor, for example 10 + 200 = 210 when the floor is under 200.
        assertEquals(10 + maxOf(200, minTopPx(header)), header.paddingTop)
        // Applying again keeps the padding stored under the tag as the base.
        header.applyTopInsets()
        ViewCompat.dispatchApplyWindowInsets(header, bars(top = 200, bottom = 0))
        assertEquals(10 + maxOf(200, minTopPx(header)), header.paddingTop)
        // The original padding stays stored under R.id.initial_top, so the second pass adds to 10
        // and not to the already padded value.
        assertEquals(10, header.getTag(R.id.initial_top))
    }

    @Test
    fun footerKeepsTheLastRealNavigationBarHeightWhenTheBarsHide() {
        val footer = View(context)
        footer.applyBottomInsets()
        // A 48px navigation bar sets the bottom padding to 48.
        ViewCompat.dispatchApplyWindowInsets(footer, bars(top = 0, bottom = 48))
        assertEquals(48, footer.paddingBottom)
        // A zero inset after that leaves the padding at 48 instead of removing it.
        ViewCompat.dispatchApplyWindowInsets(footer, bars(top = 0, bottom = 0))
        assertEquals(48, footer.paddingBottom)
    }

    @Test
    fun insetsCallbackGetsTheStatusBarHeightButNeverLessThanTheMinimum() {
        val container = FrameLayout(context)
        val received = mutableListOf<Int>()
        container.applyInsetsListener { received += it }
        val min = minTopPx(container)
        // min + 30 is above the floor, so the callback receives it unchanged.
        ViewCompat.dispatchApplyWindowInsets(container, bars(top = min + 30, bottom = 0))
        // A zero inset (bars hidden) reports the last real height, not the minimum.
        ViewCompat.dispatchApplyWindowInsets(container, bars(top = 0, bottom = 0))
        assertEquals(listOf(min + 30, min + 30), received)

        val fresh = FrameLayout(context)
        val small = mutableListOf<Int>()
        fresh.applyInsetsListener { small += it }
        // On a fresh container a 1px bar is below the floor, so the callback receives min instead.
        ViewCompat.dispatchApplyWindowInsets(fresh, bars(top = 1, bottom = 0))
        assertEquals(listOf(min), small)
    }
}
