/*
 * Builds the controller from the ad presenter of the app's Hilt component, for the HOME_FEED
 * placement. The host is a 100 × 200 FrameLayout with a top margin of 12 and one child. The tests
 * set state and shownAtMillis directly to stand in for a shown ad of a chosen age. They then check
 * how attach, onContentChanged, onHostVisible and release move the slot's state and change the
 * host.
 */
package ads

import ads.loader.AdPlacement
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.pelrarix.bwandroidvideo.App
import com.pelrarix.bwandroidvideo.DaggerApp_HiltComponents_SingletonC
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A feed ad slot: a visible slot with content loads (no fill collapses it), attaching collapses its host, a shown ad is kept for 60 s, a sign-in change resets it, a released slot ignores everything after. */
@RunWith(RobolectricTestRunner::class)
class AdHostControllerTest {

    private val app = RuntimeEnvironment.getApplication() as App
    private val controller = AdHostController(
        (app.generatedComponent() as DaggerApp_HiltComponents_SingletonC.SingletonCImpl).adPresenterProvider.get(),
        AdPlacement.HOME_FEED, "HomeFeedAd")
    /**
     * The margin and the child let the attach test see that attaching zeroes the height and margin
     * and removes the children.
     */
    private val host = FrameLayout(app).apply {
        layoutParams = ViewGroup.MarginLayoutParams(100, 200).apply { topMargin = 12 }
        addView(View(app))
    }

    /**
     * Backdates the show time so the 60-second keep rule can be tested without waiting.
     */
    private fun shownSecondsAgo(seconds: Long) {
        controller.state = AdSlotStateV2.Shown
        controller.shownAtMillis = System.currentTimeMillis() - seconds * 1000
    }

    @Test
    fun aVisibleSlotWithContentLoadsItsAdAndAFailedLoadCollapsesTheHost() {
        // Only this test passes a real resumed activity, so that the load can reach the ad SDK;
        // the other tests pass { null }.
        val activity = org.robolectric.Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity::class.java).setup().get()
        controller.attach(host) { activity }
        controller.onContentChanged("guest")
        controller.onHostVisible()
        // The load finishes asynchronously, so the test idles the main looper in 50 ms steps for
        // up to 5 s until the state is Failed.
        val until = System.currentTimeMillis() + 5_000
        while (controller.state != AdSlotStateV2.Failed && System.currentTimeMillis() < until) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            Thread.sleep(20)
        }
        assertEquals(AdSlotStateV2.Failed, controller.state)
        assertEquals(View.GONE, host.visibility)
    }

    @Test
    fun attachingCollapsesTheHostButRemembersItsMargin() {
        controller.attach(host) { null }
        // The margin of 12 is remembered before the host is collapsed.
        assertEquals(12, controller.topMargin)
        assertEquals(listOf(0, 0, View.GONE, 0),
            listOf(host.layoutParams.height, (host.layoutParams as ViewGroup.MarginLayoutParams).topMargin, host.visibility, host.childCount))
    }

    @Test
    fun shownAdIsKeptForSixtySecondsThenReset() {
        controller.attach(host) { null }
        // 59 s is inside the 60 s keep window, so becoming visible leaves the ad Shown.
        shownSecondsAgo(59)
        controller.onHostVisible()
        assertEquals(AdSlotStateV2.Shown, controller.state)

        // At 61 s the window has passed, so the slot resets to Idle and its version goes up by
        // exactly one.
        shownSecondsAgo(61)
        val version = controller.version
        controller.onHostVisible()
        assertEquals(AdSlotStateV2.Idle, controller.state)
        assertEquals(version + 1, controller.version)
    }

    @Test
    fun signInChangeResetsAShownAdAndReleaseEndsTheSlot() {
        controller.attach(host) { null }
        controller.onContentChanged("guest")
        shownSecondsAgo(1)
        // The same content key again keeps the shown ad; only a different key such as "user:7"
        // resets it.
        controller.onContentChanged("guest")
        assertEquals(AdSlotStateV2.Shown, controller.state)
        controller.onContentChanged("user:7")
        assertEquals(AdSlotStateV2.Idle, controller.state)

        // After release, no later content, visibility or hidden call moves the state out of
        // Released.
        controller.release()
        controller.onContentChanged("guest")
        controller.onHostVisible()
        controller.onHostHidden()
        assertEquals(AdSlotStateV2.Released, controller.state)
    }
}
