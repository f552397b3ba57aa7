package com.pelrarix.bwandroidvideo

import android.os.Looper
import android.view.View
import androidx.startup.InitializationProvider
import com.pelrarix.bwandroidvideo.ui.feature.tabhost.TabHostFragment
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun launchInjectsMainActivityAndShowsTabHost() {
        assertTrue(RuntimeEnvironment.getApplication() is App)
        val app = RuntimeEnvironment.getApplication() as App
        assertNotNull(app.sessionStore)
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.pelrarix.bwandroidvideo.androidx-startup")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // A lateinit field that Hilt_MainActivity did not inject throws on read.
        assertNotNull(activity.appTabConfigManager)
        assertNotNull(activity.appExitController)
        assertNotNull(activity.splashAdController)
        val tabHost = activity.supportFragmentManager.findFragmentByTag("tab_host") as TabHostFragment
        assertTrue(tabHost.isAdded)
        assertTrue(tabHost.requireView().visibility == View.VISIBLE)
    }
}
