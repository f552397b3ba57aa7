/*
 * Drives UninterestedSheet inside a Robolectric AppCompatActivity. The sheet is shown and the main
 * looper is idled so its view exists. Reason pills are then clicked by child index, and each
 * submit callback call is recorded as a pair of target and reasons.
 */
package app.recommend

import android.os.Looper
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.model.VideoItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The home card's "not interested" sheet: tapped reasons are sent in their fixed order; nothing is sent with none picked. */
@RunWith(RobolectricTestRunner::class)
class UninterestedSheetTest {
    @Test
    fun submitSendsTheCheckedReasonsInOrderAndNothingWhenNoneIsChecked() {
        // The theme is applied before setup() runs the activity lifecycle, so it is in place when
        // views are inflated.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup().get()
        val sent = mutableListOf<Pair<Any?, Any?>>()
        val target = UninterestedTarget(VideoItem(videoId = 3L, title = "Dune"), 11, ChannelKind.RECOMMEND)
        // The callback appends one pair per submit, so the size of sent counts submits that
        // actually fired.
        val sheet = UninterestedSheet.newInstance(target) { t, reasons -> sent += t to reasons }
        sheet.show(activity.supportFragmentManager, "uninterested")
        // show() commits its fragment transaction asynchronously. Idling the main looper runs that
        // transaction, so requireView() below has a view to return.
        shadowOf(Looper.getMainLooper()).idle()
        val root = sheet.requireView()
        val pills = root.findViewById<ViewGroup>(R.id.uninterested_pill_container)
        val submit = root.findViewById<android.view.View>(R.id.uninterested_submit)

        // Submitting with nothing checked must not call the callback at all.
        submit.performClick()
        assertTrue(sent.isEmpty())

        // Clicks go to children 2, 1, 1, 0. The second click on child 1 unchecks it again, so only
        // children 0 and 2 stay checked. The expected list then follows child order, not click
        // order.
        pills.getChildAt(2).performClick()
        pills.getChildAt(1).performClick()
        pills.getChildAt(1).performClick()
        pills.getChildAt(0).performClick()
        submit.performClick()

        // One entry only, because the earlier empty submit added nothing.
        assertEquals(listOf<Pair<Any?, Any?>>(target to listOf("NOT_INTERESTED", "LOW_QUALITY")), sent)
    }
}
