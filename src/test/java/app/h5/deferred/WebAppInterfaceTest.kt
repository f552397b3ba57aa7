/*
 * Drives the H5 JavaScript bridge under Robolectric with a real ComponentActivity and the app's
 * Hilt singleton component, so routing uses the app's own dispatcher. Each bridge call posts work
 * to the main looper. started() drains that looper and then takes the next Activity the shadow
 * recorded, so each check sees at most one started screen. The owner's scope lambda reads
 * hostAlive when it runs, not when it is built, so flipping the field later takes effect.
 */
package app.h5.deferred

import android.os.Looper
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import app.core.DispatchHolder
import app.search.adapter.ActionDispatcher
import com.pelrarix.bwandroidvideo.App
import com.pelrarix.bwandroidvideo.DaggerApp_HiltComponents_SingletonC.SingletonCImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The H5 page's JavaScript bridge: page requests open screens on the main thread, bad ones are dropped. */
@RunWith(RobolectricTestRunner::class)
class WebAppInterfaceTest {
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    private val component = (RuntimeEnvironment.getApplication() as App).generatedComponent() as SingletonCImpl
    /**
     * Read inside the owner's lambda: when false, the holder gets null instead of a scope, which
     * the test treats as the host being gone.
     */
    private var hostAlive = true
    private val owner = DispatchHolder(component.appRouteDispatcherProvider.get(),
        { if (hostAlive) ContextScopeHolder(activity, activity.lifecycleScope) else null })
    private val bridge = WebAppInterface(WebView(activity),
        ActionDispatcher(WebViewHost(FrameLayout(activity), owner), 13), owner)

    /**
     * Idling the main looper first runs the posted dispatch. nextStartedActivity also consumes the
     * intent, so a later call returns the next one or null.
     */
    private fun started() = run {
        shadowOf(Looper.getMainLooper()).idle()
        shadowOf(activity).nextStartedActivity
    }

    @Test
    fun pageOpensVideoAtItsEpisodeAndSearchByKeyword() {
        // The detail intent is expected to carry video_id 12 as a Long and episode_index 3 taken
        // from the JSON extras.
        bridge.openVod(12, """{"episode_index":3,"episode_name":"E4"}""")
        val detail = started()!!
        assertEquals(12L to 3, detail.getLongExtra("video_id", 0) to detail.getIntExtra("episode_index", -1))

        bridge.openAction("search", """{"keyword":"cat"}""")
        assertEquals("cat", started()!!.getStringExtra("extra_keyword"))
    }

    @Test
    fun invalidRequestsAndRequestsAfterTheHostIsGoneOpenNothing() {
        // An id of 0 with no extras is expected to be rejected; none of the three calls here may
        // start anything.
        bridge.openVod(0, null)
        bridge.openAction("no_such_type", "{}")
        bridge.openAction("video_detail", "{}")   // lacks its vod_id
        assertNull(started())

        hostAlive = false
        bridge.openVod(5, null)
        assertNull(started())

        // hostAlive is restored first, so that only ready = false can explain the empty result
        // below.
        hostAlive = true
        bridge.ready = false   // WebView destroyed
        bridge.openVod(5, null)
        assertNull(started())
    }
}
