package com.pelrarix.bwandroidvideo

import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import app.session2.OriginHolder
import anr.AnrMonitor
import com.pelrarix.bwandroidvideo.core.network.ApiService
import dagger.internal.Provider
import java.io.File
import java.io.IOException
import java.lang.reflect.Proxy
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import ui.NetworkErrorDialog

/** What App and a launch from the launcher start, with no server answering. */
@RunWith(RobolectricTestRunner::class)
class ColdStartTest {
    private val app = RuntimeEnvironment.getApplication() as App

    private fun idleUntil(done: () -> Boolean) {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // With no origin the start waits behind the network error dialog; the user closes it.
            NetworkErrorDialog.instance?.dismiss()
            if (done()) return
            Thread.sleep(20)
        }
    }

    /**
     * With no server the start waits behind the network error dialog; once that is closed no
     * splash ad comes (no ad config), so the splash ends at once: the launch image and the ad
     * overlay go, and the cold-start interstitial, registered by App, is asked for on the resumed
     * activity.
     */
    @Test
    fun theSplashEndsAndTheColdStartInterstitialIsAskedFor() {
        val component = app.generatedComponent() as DaggerApp_HiltComponents_SingletonC.SingletonCImpl
        component.apiServiceProvider = Provider {
            Proxy.newProxyInstance(ApiService::class.java.classLoader, arrayOf(ApiService::class.java)) { _, _, _ ->
                throw IOException("offline")
            } as ApiService
        }
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, MainActivity::class.java)
        val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        val trigger = app.coldStartInterstitialTrigger
        idleUntil { trigger.adShown }
        assertTrue(trigger.splashDone && trigger.firstActivityResumed && trigger.adLoaded && trigger.adShown)
        assertTrue(activity.appReadyPendingFired)
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        assertEquals(listOf(activity.binding.root), (0 until content.childCount).map { content.getChildAt(it) })
    }

    /**
     * ST-20: with no origin the start waits behind the network error dialog, which no button
     * closes; when the network comes back the app tries the origin and the tab config again,
     * rebuilds the tabs, and the dialog goes, so the start goes on to the end of the splash.
     */
    @Test
    fun theNetworkComingBackClosesTheErrorDialogAndTheStartGoesOn() {
        val component = app.generatedComponent() as DaggerApp_HiltComponents_SingletonC.SingletonCImpl
        component.apiServiceProvider = Provider {
            Proxy.newProxyInstance(ApiService::class.java.classLoader, arrayOf(ApiService::class.java)) { _, _, _ ->
                throw IOException("offline")
            } as ApiService
        }
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, MainActivity::class.java)
        Robolectric.buildActivity(MainActivity::class.java, launch).setup()
        fun idleWhile(waiting: () -> Boolean) {
            for (i in 0 until 200) { if (!waiting()) return; shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(10) }
        }
        idleWhile { NetworkErrorDialog.instance == null }
        val dialog = NetworkErrorDialog.instance!!
        assertTrue(dialog.isShowing && !app.coldStartInterstitialTrigger.splashDone)

        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val network = connectivity.activeNetwork ?: ShadowNetwork.newInstance(1)
        shadowOf(connectivity).networkCallbacks.toList().forEach { it.onAvailable(network) }
        idleWhile { dialog.isShowing || !app.coldStartInterstitialTrigger.splashDone }
        assertFalse(dialog.isShowing)
        assertTrue(app.coldStartInterstitialTrigger.splashDone)
    }

    /**
     * ST-20: with an origin whose tab config cannot be fetched, the start waits behind the network
     * error dialog; its button closes the dialog, and the start goes on to the end of the splash.
     */
    @Test
    fun theNetworkErrorDialogOfAnUnansweredTabConfigClosesAndTheStartGoesOn() {
        val origin = OriginHolder.origin
        OriginHolder.origin = "http://origin.invalid"
        try {
            val component = app.generatedComponent() as DaggerApp_HiltComponents_SingletonC.SingletonCImpl
            component.apiServiceProvider = Provider {
                Proxy.newProxyInstance(ApiService::class.java.classLoader, arrayOf(ApiService::class.java)) { _, _, _ ->
                    throw IOException("offline")
                } as ApiService
            }
            val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, MainActivity::class.java)
            Robolectric.buildActivity(MainActivity::class.java, launch).setup()
            for (i in 0 until 200) { if (NetworkErrorDialog.instance != null) break; shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(10) }
            val dialog = NetworkErrorDialog.instance!!
            dialog.findViewById<View>(R.id.btnOffline).performClick()
            for (i in 0 until 200) { if (app.coldStartInterstitialTrigger.splashDone) break; shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(10) }
            assertFalse(dialog.isShowing)
            assertTrue(app.coldStartInterstitialTrigger.splashDone)
        } finally {
            NetworkErrorDialog.instance = null
            OriginHolder.origin = origin
        }
    }

    /** App starts the ANR monitor on its own cache's dump directory. */
    @Test
    fun anrMonitoringStarts() {
        val dir = File(app.cacheDir, "tktp_anr")
        idleUntil { AnrMonitor.instance?.handler?.dir == dir }
        assertEquals(dir, AnrMonitor.instance?.handler?.dir)
        assertTrue(dir.isDirectory)
    }
}
