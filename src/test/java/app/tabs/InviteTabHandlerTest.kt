package app.tabs

import android.os.Looper
import androidx.datastore.preferences.core.edit
import androidx.startup.InitializationProvider
import app.datastore.sessionDataStore
import com.pelrarix.bwandroidvideo.MainActivity
import com.pelrarix.bwandroidvideo.core.model.caltelix.AppTabIcon
import com.pelrarix.bwandroidvideo.core.model.caltelix.AppTabItem
import com.pelrarix.bwandroidvideo.core.model.caltelix.AppTabRoute
import com.pelrarix.bwandroidvideo.ui.feature.login.LoginActivity
import com.pelrarix.bwandroidvideo.ui.feature.tabhost.TabHostFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The tab host's invite tab: signed out, picking it opens sign-in and keeps the tab for later; other tabs pass. */
@RunWith(RobolectricTestRunner::class)
class InviteTabHandlerTest {
    @Test
    fun signedOutTheInviteTabOpensSignInAndIsHeldBack() {
        // Signed out: a session another test stored in the shared DataStore is cleared first.
        runBlocking { RuntimeEnvironment.getApplication().sessionDataStore.edit { it.clear() } }
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.pelrarix.bwandroidvideo.androidx-startup")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val handler = (activity.supportFragmentManager.findFragmentByTag("tab_host") as TabHostFragment).loginInterceptor
        val end = System.currentTimeMillis() + 5_000
        while (handler.loggedIn == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        assertEquals(false, handler.loggedIn)

        assertFalse(handler.onTabSelected(AppTabItem("home", "Home", AppTabRoute.Home, AppTabIcon.None)))
        assertNull(shadowOf(activity).nextStartedActivity)

        assertTrue(handler.onTabSelected(AppTabItem("inv", "Invite", AppTabRoute.Invite, AppTabIcon.None)))
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertEquals("inv", handler.pendingTab.tabId)
    }
}
