/*
 * Drives a real banner inside a Robolectric activity and checks when AutoFlipController advances
 * it. The controller gets the banner, the activity and a lambda that says whether the list is at
 * rest. pageCount is set before updateAutoFlip is called. waitSeconds then moves the main looper's
 * clock forward, so the five-second timer fires without any real waiting.
 */
package app.home2

import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.recyclerview.widget.RecyclerView
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerAdapter
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The home banner turns its page every five seconds, only while shown, started and the list is at rest. */
@RunWith(RobolectricTestRunner::class)
class AutoFlipControllerTest {
    /**
     * Gives the banner three real pages to move between. Each page is a full-size TextView that
     * shows its string.
     */
    private class Pages(items: List<String>) : BannerAdapter<String, RecyclerView.ViewHolder>(items) {
        override fun onCreateHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(TextView(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }) {}

        override fun onBindView(holder: RecyclerView.ViewHolder, data: String, position: Int, size: Int) {
            (holder.itemView as TextView).text = data
        }
    }

    /**
     * setup() takes the activity through create, start and resume, so the controller begins on a
     * started screen; the later pause().stop() is what takes that away.
     */
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup()
    private val banner = Banner<String, Pages>(activity.get()).also {
        it.setAdapter(Pages(listOf("a", "b", "c")))
        activity.get().setContentView(it, ViewGroup.LayoutParams(400, 200))
    }

    /**
     * Moves the paused main looper's clock forward and runs every task posted within that span;
     * the banner never moves unless this is called.
     */
    private fun waitSeconds(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    @Test
    fun flipsEveryFiveSecondsOnlyWhileTheListRestsAndTheScreenIsStarted() {
        var listAtRest = true
        // The controller reads the lambda on its own, so changing listAtRest between waits changes
        // its behaviour without another updateAutoFlip call.
        val flipper = AutoFlipController(banner, activity.get()) { listAtRest }
        flipper.pageCount = 3
        flipper.updateAutoFlip()
        // The starting item is read after updateAutoFlip, because the banner's start index need
        // not be zero; every later check is relative to it.
        val first = banner.currentItem

        waitSeconds(4)
        assertEquals(first, banner.currentItem)
        // Four seconds and then one more show that the flip lands at five seconds and not before.
        waitSeconds(1)
        assertEquals(first + 1, banner.currentItem)

        listAtRest = false
        waitSeconds(5)
        assertEquals(first + 1, banner.currentItem)

        listAtRest = true
        activity.pause().stop()
        waitSeconds(10)
        assertEquals(first + 1, banner.currentItem)
    }

    @Test
    fun aSinglePageNeverFlips() {
        val flipper = AutoFlipController(banner, activity.get()) { true }
        flipper.pageCount = 1
        flipper.updateAutoFlip()
        val first = banner.currentItem

        waitSeconds(10)
        assertEquals(first, banner.currentItem)
    }
}
