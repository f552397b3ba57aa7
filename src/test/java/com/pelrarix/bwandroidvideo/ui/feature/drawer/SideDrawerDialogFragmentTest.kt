/*
 * Swaps the app's ApiService provider for a proxy whose every call throws IOException, so the
 * drawer opens with no network data. openSideDrawer is given the activity wrapped in a
 * ContextWrapper. It must still reach the host's fragment manager and add the drawer under the
 * "side_drawer" tag with the given page id. Clicking the mask view then removes the drawer once a
 * second of looper time has passed.
 */
package com.pelrarix.bwandroidvideo.ui.feature.drawer

import android.os.Looper
import android.view.View
import app.banner2.openSideDrawer
import com.pelrarix.bwandroidvideo.App
import com.pelrarix.bwandroidvideo.DaggerApp_HiltComponents_SingletonC
import com.pelrarix.bwandroidvideo.core.network.ApiService
import com.pelrarix.bwandroidvideo.ui.feature.settings.SettingsActivity
import java.io.IOException
import java.lang.reflect.Proxy
import java.time.Duration
import dagger.internal.Provider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The side drawer: opens on the page it is given (from a fragment's wrapped context too); tapping the mask beside the panel closes it. */
@RunWith(RobolectricTestRunner::class)
class SideDrawerDialogFragmentTest {

    @Test
    fun drawerOpensOnItsPageAndTheMaskClosesIt() {
        // Every method of the proxied interface throws, standing in for an offline network.
        val api = Proxy.newProxyInstance(ApiService::class.java.classLoader, arrayOf(ApiService::class.java)) { _, _, _ ->
            throw IOException("offline")
        } as ApiService
        val app = RuntimeEnvironment.getApplication() as App
        (app.generatedComponent() as DaggerApp_HiltComponents_SingletonC.SingletonCImpl).apiServiceProvider = Provider { api }
        val host = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()

        // A plain ContextWrapper around the host, so the call has to unwrap it to reach the
        // activity.
        openSideDrawer(android.content.ContextWrapper(host), "drawer-page")
        shadowOf(Looper.getMainLooper()).idle()
        val drawer = host.supportFragmentManager.findFragmentByTag("side_drawer") as SideDrawerDialogFragment
        assertEquals("drawer-page", drawer.controller?.channelId)
        drawer.requireView().findViewById<View>(com.pelrarix.bwandroidvideo.R.id.side_drawer_mask).performClick()
        // Advances the looper clock by a second, so work posted with a delay after the click runs
        // before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertNull(host.supportFragmentManager.findFragmentByTag("side_drawer"))
    }
}
