/*
 * Checks the sign-in gate of TabHostFragment inside a full MainActivity. When the user is signed
 * out, picking the invite tab starts LoginActivity, keeps the current tab and records the invite
 * tab as pending. Once signed in, a resume switches the host to the pending tab a single time and
 * clears it. Sign-in state lives in the shared sessionDataStore, which is cleared at the start of
 * each test and after it, so no test sees another's session. The host learns that state
 * asynchronously, so the tests idle the main looper until it is known.
 */
package app.tabs

import android.os.Looper
import androidx.datastore.preferences.core.edit
import androidx.startup.InitializationProvider
import app.caltelix.AppTabConfigMapper
import app.caltelix.Valid
import app.datastore.sessionDataStore
import com.pelrarix.bwandroidvideo.App
import com.pelrarix.bwandroidvideo.MainActivity
import com.pelrarix.bwandroidvideo.data.dto.caltelix.AppTabItemDto
import com.pelrarix.bwandroidvideo.data.dto.caltelix.CalteLixDto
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
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The tab host's invite tab: signed out, picking it opens sign-in and keeps the tab for later; other tabs pass. */
@RunWith(RobolectricTestRunner::class)
class InviteTabHandlerTest {
    /**
     * The explicit Unit type argument makes the method return Unit instead of the edited
     * Preferences, as a JUnit method must.
     */
    @After
    fun signOut() = runBlocking<Unit> { RuntimeEnvironment.getApplication().sessionDataStore.edit { it.clear() } }

    /**
     * Returns on timeout without failing; the assertions that follow report the state reached.
     */
    private fun idleUntil(timeoutMs: Long = 5_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    @Test
    fun theInviteTabHeldBackForSignInIsSelectedOnceSignedInAndOnlyOnce() {
        val app = RuntimeEnvironment.getApplication() as App
        runBlocking { app.sessionDataStore.edit { it.clear() } }
        val tabs = app.appTabConfigManager
        val dto = CalteLixDto(tabs = listOf(
            AppTabItemDto(id = "home", title = "Home", targetType = "home", iconMode = "tint", iconUrl = "/i.png"),
            AppTabItemDto(id = "inv", title = "Invite", targetType = "invite", iconMode = "tint", iconUrl = "/i.png"),
        ))
        // Both fields change under the manager's own _configMutex, so no other holder of that lock
        // sees the cache cleared without the new two-tab config in place.
        synchronized(tabs._configMutex) {
            tabs.cachedConfig = null
            tabs.pendingConfig = (AppTabConfigMapper.toAppTabConfig(dto) as Valid).config
        }
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val host = controller.get().supportFragmentManager.findFragmentByTag("tab_host") as TabHostFragment
        // loggedIn stays null until the host has read the session, so the test waits for that
        // before picking a tab.
        idleUntil { host.loginInterceptor.loggedIn != null }
        // The route is handled (true), yet the active tab stays "home" while "inv" is kept as
        // pending.
        assertTrue(host.selectRoute(AppTabRoute.Invite))
        assertEquals("home", host.activeTabId)
        assertEquals("inv", host.loginInterceptor.pendingTab.tabId)

        // Signed in on the login page, the host resumes on the invite tab.
        runBlocking { app.sessionDataStore.edit { it[app.sessionStore.loggedInKey] = true; it[app.sessionStore.userIdKey] = 7L } }
        // Pausing and resuming brings the host back to the foreground, which is where the pending
        // tab is applied.
        controller.pause().resume()
        idleUntil { host.activeTabId == "inv" }
        assertEquals("inv", host.activeTabId)
        assertNull(host.loginInterceptor.pendingTab.tabId)

        // A later return to the foreground keeps the tab the user went on to.
        assertTrue(host.selectRoute(AppTabRoute.Home))
        controller.pause().resume()
        // This 1 s wait is expected to run out, because the active tab should not change; the
        // assertion then confirms "home".
        idleUntil(1_000) { host.activeTabId != "home" }
        assertEquals("home", host.activeTabId)
    }

    @Test
    fun signedOutTheInviteTabOpensSignInAndIsHeldBack() {
        // Signed out: a session another test stored in the shared DataStore is cleared first.
        runBlocking { RuntimeEnvironment.getApplication().sessionDataStore.edit { it.clear() } }
        // Registers the androidx startup provider under the app's authority, so its initializers
        // run before the activity is built.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.pelrarix.bwandroidvideo.androidx-startup")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val handler = (activity.supportFragmentManager.findFragmentByTag("tab_host") as TabHostFragment).loginInterceptor
        val end = System.currentTimeMillis() + 5_000
        while (handler.loggedIn == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        assertEquals(false, handler.loggedIn)

        // A non-invite tab is not intercepted: the call returns false and no activity is started.
        assertFalse(handler.onTabSelected(AppTabItem("home", "Home", AppTabRoute.Home, AppTabIcon.None)))
        assertNull(shadowOf(activity).nextStartedActivity)

        // The invite tab is intercepted: the call returns true, LoginActivity is started and "inv"
        // becomes pending.
        assertTrue(handler.onTabSelected(AppTabItem("inv", "Invite", AppTabRoute.Invite, AppTabIcon.None)))
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertEquals("inv", handler.pendingTab.tabId)
    }
}
