/*
 * Checks the main activity's deep link coordinator, using the app's Hilt singleton component under
 * Robolectric. A handled link runs through the task queue, calls the finish callback and is
 * stripped from its Intent, and its token is recorded in the consumed-token store. A repeated,
 * missing, blank, startup-restored or history-launched token does nothing. The finished counter
 * records which links ran.
 */
package app.deeplink

import android.content.Intent
import app.navigation2.ConsumedTokenStore
import app.queue.TaskQueue
import com.pelrarix.bwandroidvideo.App
import com.pelrarix.bwandroidvideo.DaggerApp_HiltComponents_SingletonC.SingletonCImpl
import com.pelrarix.bwandroidvideo.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A deep link handed to the main screen: each link token is handled once, through the popup queue, and remembered. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkHandlerTest {
    /**
     * The handler, token store and queue come from one component, so they share the state the
     * tests inspect.
     */
    private val component = (RuntimeEnvironment.getApplication() as App).generatedComponent() as SingletonCImpl
    private val handler = component.deepLinkCoordinatorProvider.get()
    private val tokens: ConsumedTokenStore = component.searchPreferencesProvider.get()
    /**
     * The activity is built but not created; it only serves as the host passed to the handler.
     */
    private val activity = Robolectric.buildActivity(MainActivity::class.java).get()
    private var finished = 0

    /**
     * The assertions run straight after handleDeepLink and rely on the queue having been set
     * active here.
     */
    init {
        (component.uiEventBusProvider.get() as TaskQueue).active = true
    }

    /**
     * Every link shares one URL and only the token differs, so the token alone decides repeats.
     */
    private fun link(token: String?) = Intent().putExtra("extra_deep_link_url", "x://bridge/openAction").putExtra("extra_deep_link_token", token)

    private fun handle(intent: Intent, startupHandled: Boolean = false) =
        handler.handleDeepLink(activity, intent, startupHandled) { finished++ }

    @Test
    fun aLinkIsRunThroughTheQueueOnceAndItsTokenRemembered() {
        val intent = link("t1")
        handle(intent)

        assertEquals(1, finished)
        // The queue goes on to its next popup.
        assertNull((component.uiEventBusProvider.get() as TaskQueue).current)
        assertEquals(listOf("t1"), tokens.getConsumedTokens())
        // Both extras are removed from the handled Intent.
        assertFalse(intent.hasExtra("extra_deep_link_url") || intent.hasExtra("extra_deep_link_token"))

        // A fresh Intent carrying a used token is refused, so finished stays at 1.
        handle(link("t1"))
        assertEquals(1, finished)
    }

    @Test
    fun linksWithoutATokenOrRestoredAfterStartAreDropped() {
        handle(link(null))
        // A whitespace-only token counts as missing.
        handle(link(" "))
        // A fresh token is still dropped when startup was already handled, and on the next line
        // when the Intent was launched from history.
        handle(link("t2"), startupHandled = true)
        handle(link("t3").addFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY))

        assertEquals(0, finished)
        assertEquals(emptyList<String>(), tokens.getConsumedTokens())
    }

    @Test
    fun onlyTheTwentyNewestTokensAreKept() {
        (1..21).forEach { handle(link("t$it")) }

        // Newest first: after 21 links the list holds t21 down to t2, and t1, the oldest, is gone.
        val kept = tokens.getConsumedTokens()
        assertEquals(20, kept.size)
        assertEquals("t21" to "t2", kept.first() to kept.last())
    }
}
