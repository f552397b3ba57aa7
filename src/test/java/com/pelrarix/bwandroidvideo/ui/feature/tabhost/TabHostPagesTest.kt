/*
 * Checks the tab host's child pages under Robolectric. Each test puts a tab config in the app's
 * pendingConfig before MainActivity is built, sets up the androidx startup provider, and builds
 * the activity to its resumed state. The host is found by the tag "tab_host" and driven through
 * selectRoute. The main looper is idled after each step so queued fragment work has run before
 * pages are read. Pages are looked up in the host's child fragment manager by "tab_" plus the tab
 * id. The web tab's real page is one level deeper, under "custom_tab_child".
 */
package com.pelrarix.bwandroidvideo.ui.feature.tabhost

import android.os.Looper
import androidx.startup.InitializationProvider
import com.pelrarix.bwandroidvideo.App
import com.pelrarix.bwandroidvideo.MainActivity
import com.pelrarix.bwandroidvideo.core.model.caltelix.AppTabBarStyle
import com.pelrarix.bwandroidvideo.core.model.caltelix.AppTabConfig
import com.pelrarix.bwandroidvideo.core.model.caltelix.AppTabIcon
import com.pelrarix.bwandroidvideo.core.model.caltelix.AppTabItem
import com.pelrarix.bwandroidvideo.core.model.caltelix.AppTabRoute
import com.pelrarix.bwandroidvideo.ui.feature.home.HomeFragment
import com.pelrarix.bwandroidvideo.ui.feature.shorts.ShortsFragment
import com.pelrarix.bwandroidvideo.ui.feature.tabhost.host.CustomTabHostFragment
import androidx.lifecycle.Lifecycle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The tab host adds each tab's page the first time the tab is shown, and shows only the selected one. */
@RunWith(RobolectricTestRunner::class)
class TabHostPagesTest {
    @Test
    fun eachTabShowsItsOwnPage() {
        // Three tabs, one per route kind. Their ids give the page tags "tab_home", "tab_short" and
        // "tab_web" that the asserts below look up.
        val tabs = listOf(
            AppTabItem("home", "Home", AppTabRoute.Home, AppTabIcon.None),
            AppTabItem("short", "Short", AppTabRoute.TellaTo, AppTabIcon.None),
            AppTabItem("web", "Web", AppTabRoute.Webview("about:blank", null), AppTabIcon.None),
        )
        // The config the server would have given, held before the main screen starts.
        (RuntimeEnvironment.getApplication() as App).appTabConfigManager.pendingConfig = AppTabConfig(1, tabs, AppTabBarStyle.DEFAULT)
        // Sets up the androidx startup provider under the app's authority before the activity is
        // built, so its initializers have run when the main screen starts.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.pelrarix.bwandroidvideo.androidx-startup")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentByTag("tab_host") as TabHostFragment
        // Idles the main looper so the host's queued work, including adding the first page, has
        // run before the child fragments are read.
        shadowOf(Looper.getMainLooper()).idle()
        val pages = host.childFragmentManager
        // The first tab in the list is shown at start, so its page exists and is visible without
        // any selectRoute call.
        assertTrue(pages.findFragmentByTag("tab_home") is HomeFragment)
        assertTrue(pages.findFragmentByTag("tab_home")!!.isVisible)

        // selectRoute answers true for routes the config holds. Selecting the short tab and then
        // the web tab adds both pages, and leaves the web page shown.
        assertTrue(host.selectRoute(AppTabRoute.TellaTo))
        assertTrue(host.selectRoute(AppTabRoute.Webview("about:blank", null)))
        shadowOf(Looper.getMainLooper()).idle()
        val web = pages.findFragmentByTag("tab_web") as CustomTabHostFragment
        // The web tab's page carries its route as arguments: kind "webview", the route's url and
        // the tab's title. Reading the three keys in that order gives the expected list.
        assertEquals(listOf("webview", "about:blank", "Web"), listOf("kind", "url", "title").map { web.requireArguments().getString(it) })
        assertTrue(web.isVisible)
        assertTrue(pages.findFragmentByTag("tab_short") is ShortsFragment)
        // The home and short pages stay in the manager but are hidden, so only the selected page
        // is visible.
        assertEquals(listOf(false, false), listOf("tab_home", "tab_short").map { pages.findFragmentByTag(it)!!.isVisible })
    }

    /** A server tab's page rests (started, not resumed) while another tab is shown, and resumes with its tab. */
    @Test
    fun aServerTabsPageResumesOnlyWhileItsTabIsShown() {
        val tabs = listOf(
            AppTabItem("home", "Home", AppTabRoute.Home, AppTabIcon.None),
            AppTabItem("web", "Web", AppTabRoute.Webview("about:blank", null), AppTabIcon.None),
        )
        (RuntimeEnvironment.getApplication() as App).appTabConfigManager.pendingConfig = AppTabConfig(1, tabs, AppTabBarStyle.DEFAULT)
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.pelrarix.bwandroidvideo.androidx-startup")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentByTag("tab_host") as TabHostFragment
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(host.selectRoute(AppTabRoute.Webview("about:blank", null)))
        shadowOf(Looper.getMainLooper()).idle()
        // The web tab's page holds the actual page as its own child under "custom_tab_child". That
        // child's lifecycle is what the test checks.
        val page = (host.childFragmentManager.findFragmentByTag("tab_web") as CustomTabHostFragment)
            .childFragmentManager.findFragmentByTag("custom_tab_child")!!
        assertEquals(Lifecycle.State.RESUMED, page.lifecycle.currentState)

        assertTrue(host.selectRoute(AppTabRoute.Home))
        shadowOf(Looper.getMainLooper()).idle()
        // With Home shown, the hidden page is held at STARTED rather than stopped.
        assertEquals(Lifecycle.State.STARTED, page.lifecycle.currentState)
        assertTrue(host.selectRoute(AppTabRoute.Webview("about:blank", null)))
        shadowOf(Looper.getMainLooper()).idle()
        // Selecting its tab again brings the same page instance back to RESUMED.
        assertEquals(Lifecycle.State.RESUMED, page.lifecycle.currentState)
    }
}
