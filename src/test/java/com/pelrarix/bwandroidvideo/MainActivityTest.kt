/*
 * Launches MainActivity under Robolectric and checks what the start sets up. This covers the
 * Hilt-injected fields and tab host, the network error dialog that holds back the startup
 * overlays, the clipboard room invite, the consent gate for analytics and the ad SDK, and tab
 * routing from intent extras. Each test first sets up the androidx startup provider so its
 * initializers run. The tests that change process-wide state, namely OriginHolder.origin,
 * NetworkErrorDialog.instance and the consent DataStore, restore or clear it in a finally block.
 * runMainUntil moves the looper clock on in 100 ms steps because several steps wait for frames or
 * delayed posts.
 */
package com.pelrarix.bwandroidvideo

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.datastore.preferences.core.edit
import app.datastore.privacyConsentDataStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.robolectric.shadows.ShadowDialog
import app.session2.OriginHolder
import ui.NetworkErrorDialog
import android.view.View
import androidx.startup.InitializationProvider
import com.pelrarix.bwandroidvideo.core.model.caltelix.AppTabBarStyle
import com.pelrarix.bwandroidvideo.core.model.caltelix.AppTabConfig
import com.pelrarix.bwandroidvideo.core.model.caltelix.AppTabIcon
import com.pelrarix.bwandroidvideo.core.model.caltelix.AppTabItem
import com.pelrarix.bwandroidvideo.core.model.caltelix.AppTabRoute
import com.pelrarix.bwandroidvideo.ui.feature.tabhost.TabHostFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun launchInjectsMainActivityAndShowsTabHost() {
        // The runner must have created App rather than a plain Application, or the injected fields
        // below would not exist.
        assertTrue(RuntimeEnvironment.getApplication() is App)
        val app = RuntimeEnvironment.getApplication() as App
        assertNotNull(app.sessionStore)
        // Runs the androidx startup initializers, which an activity launch under Robolectric does
        // not trigger by itself.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.pelrarix.bwandroidvideo.androidx-startup")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // A lateinit field that Hilt_MainActivity did not inject throws on read.
        assertNotNull(activity.appTabConfigManager)
        assertNotNull(activity.appExitController)
        assertNotNull(activity.splashAdController)
        // The tab host is looked up by the tag it is added under.
        val tabHost = activity.supportFragmentManager.findFragmentByTag("tab_host") as TabHostFragment
        assertTrue(tabHost.isAdded)
        assertTrue(tabHost.requireView().visibility == View.VISIBLE)
    }

    /**
     * It tries up to 300 rounds of 100 ms looper time plus a 10 ms real sleep, and returns false
     * on timeout so that callers can wrap it in assertTrue.
     */
    private fun runMainUntil(done: () -> Boolean): Boolean {
        repeat(300) {
            // Time moves on, so the frames that run pre-draw listeners come.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return true
            Thread.sleep(10)
        }
        return false
    }

    @Test
    fun withNoOriginALauncherStartWaitsBehindTheNetworkErrorDialogThenOpensTheStartupOverlays() {
        val origin = OriginHolder.origin
        // With a null origin, the launcher start waits behind the network error dialog; the old
        // value is kept for the finally block.
        OriginHolder.origin = null
        try {
            Robolectric.setupContentProvider(InitializationProvider::class.java, "com.pelrarix.bwandroidvideo.androidx-startup")
            val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            val activity = Robolectric.buildActivity(MainActivity::class.java, launcher).setup().get()
            assertTrue(runMainUntil { NetworkErrorDialog.instance != null })
            // While the dialog is up, the startup overlays must not have started.
            assertFalse(activity.startupOverlayScheduler.active)

            // Dismissing the dialog stands for the user closing it.
            NetworkErrorDialog.instance!!.dismiss()
            // The overlays start on the screen's next frame. Robolectric never draws the window, so
            // nothing asks for one (a device redraws as the window gets its focus back): ask here.
            assertTrue(runMainUntil { activity.binding.root.requestLayout(); activity.startupOverlayScheduler.active })
        } finally {
            // The dialog instance is process-wide, and leaving it set would let later tests find a
            // dialog already up.
            NetworkErrorDialog.instance = null
            OriginHolder.origin = origin
        }
    }

    @Test
    fun comingForwardOffersTheRoomInviteOnTheClipboard() {
        val app = RuntimeEnvironment.getApplication()
        // The clip text has a room number label in front of ABC234, and the watcher must pull out
        // the code alone.
        app.getSystemService(ClipboardManager::class.java).setPrimaryClip(ClipData.newPlainText("", "房间号:ABC234"))
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.pelrarix.bwandroidvideo.androidx-startup")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        // The code is read when the activity comes forward, which can take several looper rounds.
        assertTrue(runMainUntil { activity.roomInviteWatcher.roomNumber == "ABC234" })
    }

    @Test
    fun analyticsAndTheAdSdkStartOnlyOnceThePrivacyTermsAreAcceptedAndTheDecisionIsAskedOnce() {
        val app = RuntimeEnvironment.getApplication()
        // An empty consent store means no decision has been made, so the start asks for one.
        runBlocking { app.privacyConsentDataStore.edit { it.clear() } }
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.pelrarix.bwandroidvideo.androidx-startup")
        // Finds the showing consent dialog by the text of its positive button, so other dialogs
        // shown during the start are ignored.
        fun consentDialog() = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>()
            .lastOrNull { it.isShowing && it.getButton(AlertDialog.BUTTON_POSITIVE)?.text == "Agree" }
        try {
            Robolectric.buildActivity(MainActivity::class.java).setup()
            assertTrue(runMainUntil { consentDialog() != null })
            // Declining still stores a decision: the wait below ends as soon as the store holds
            // any entry.
            consentDialog()!!.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
            assertTrue(runMainUntil { runBlocking { app.privacyConsentDataStore.data.first().asMap().isNotEmpty() } })
            // On a second launch after declining, neither the ad SDK nor the startup collector may
            // start.
            val again = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            // This uses a fixed 20 rounds, about two seconds of looper time, instead of
            // runMainUntil, because the test checks that something does not happen.
            repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(10) }
            assertFalse(again.libAdSdkInitializer.initialized)
            assertFalse(again.appStartupCollector.active)
            // A decision once made is not asked again, declined or not.
            assertTrue(consentDialog() == null)

            // Clearing the store again brings the consent dialog back for a third launch.
            runBlocking { app.privacyConsentDataStore.edit { it.clear() } }
            val asked = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            assertTrue(runMainUntil { consentDialog() != null })
            // With the dialog showing but not yet answered, the ad SDK must still be off.
            assertFalse(asked.libAdSdkInitializer.initialized)
            consentDialog()!!.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            assertTrue(runMainUntil { asked.libAdSdkInitializer.initialized })
            // The Umeng installers ran: the SDK reports itself initialised.
            assertTrue(asked.appStartupCollector.active && runMainUntil { analytics.UmengTracker.isReady() })
        } finally {
            // The store is cleared in finally so that the accepted consent cannot reach later
            // tests that expect the dialog.
            runBlocking { app.privacyConsentDataStore.edit { it.clear() } }
        }
    }

    @Test
    fun aTabRouteIntentSwitchesToItsTabAndARouteTheBarLacksGoesHome() {
        // Builds a bar with only the Home and Profile routes, whose ids are home and me.
        val tabs = listOf(AppTabRoute.Home to "home", AppTabRoute.Profile to "me").map { (route, id) -> AppTabItem(id, id, route, AppTabIcon.None) }
        (RuntimeEnvironment.getApplication() as App).appTabConfigManager.pendingConfig = AppTabConfig(1, tabs, AppTabBarStyle.DEFAULT)
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.pelrarix.bwandroidvideo.androidx-startup")
        // The route extra profile must select the tab whose id is me.
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN).putExtra("extra_tab_route", "profile")).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val host = main.get().supportFragmentManager.findFragmentByTag("tab_host") as TabHostFragment
        assertEquals("me", host.activeTabId)

        // This bar has no tab for the route good_film, so the new intent sends the host back to
        // home.
        main.newIntent(Intent(main.get(), MainActivity::class.java).putExtra("extra_tab_route", "good_film"))
        assertEquals("home", host.activeTabId)
    }
}
