/*
 * Drives startup behaviour of the App instance Robolectric creates from the manifest. It covers
 * logout on session broadcasts, night mode applied from the stored appearance, the player kernel
 * chosen with a fallback, watermark config taken from the store while a fetched one is saved, and
 * the proxy gate opening when the process comes forward. Tests whose work runs in coroutines on
 * the main thread poll with runMainUntil. The night-mode and proxy tests restore the global state
 * they change in finally blocks.
 */
package com.pelrarix.bwandroidvideo

import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import com.pelrarix.bwandroidvideo.ui.common.proxygate.ProxyGateActivity
import androidx.datastore.preferences.core.edit
import app.datastore.sessionDataStore
import app.datastore.appearanceDataStore
import androidx.appcompat.app.AppCompatDelegate
import app.net.LogoutReason
import app.player.kernel.KernelRouter
import app.player.kernel.SettingsEditAction
import app.player.kernel.SpeedRange
import app.player.kernel.settingsDataStore
import com.pelrarix.bwandroidvideo.player.BwExo2PlayerManager
import com.pelrarix.bwandroidvideo.player.BwIjkPlayerManager
import com.shuyu.gsyvideoplayer.player.PlayerFactory
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import app.datastore.PlayerConfigStore
import app.datastore.playerConfigDataStore
import app.di.ServiceProvider
import com.pelrarix.bwandroidvideo.core.model.watermark.PlayerWatermarkConfig
import com.pelrarix.bwandroidvideo.core.model.watermark.WatermarkScope
import com.pelrarix.bwandroidvideo.core.network.ApiResponse
import com.pelrarix.bwandroidvideo.core.network.ApiService
import com.pelrarix.bwandroidvideo.data.dto.watermark.PlayerConfigDto
import com.pelrarix.bwandroidvideo.data.dto.watermark.PlayerWatermarkDto
import com.squareup.moshi.Moshi
import java.lang.reflect.Proxy
import watermark.RemoteConfigSource
import watermark.WatermarkRepository
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** What App.onCreate's startup runs: the night mode, the session listener, the player kernel choice, the player watermarks and the proxy gate. */
@RunWith(RobolectricTestRunner::class)
class StartupJobsTest {
    /**
     * Cast to App for its fields; this fails if the manifest's application class is another type.
     */
    private val app = RuntimeEnvironment.getApplication() as App

    /** Lets the startup coroutines (main thread, DataStore on its own threads) run until [done]. */
    private fun runMainUntil(done: () -> Boolean): Boolean {
        // Up to 200 rounds of idling the main looper and sleeping 10 ms, about two seconds plus
        // idle time, before returning false. The sleep gives DataStore's own threads time to
        // finish, so their results can post back to the main thread.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            Thread.sleep(10)
        }
        return false
    }

    /**
     * Reads the store's current snapshot; empty means every session key was removed.
     */
    private fun sessionIsEmpty() = runBlocking { app.sessionDataStore.data.first().asMap().isEmpty() }

    @Test
    fun aForcedLogoutDropsTheTokenAndTheSessionButAManualOneLeavesThemToItsScreen() {
        app.authInterceptor.token = "abc"
        runBlocking { app.sessionDataStore.edit { it[app.sessionStore.loggedInKey] = true; it[app.sessionStore.userIdKey] = 7L } }

        // With MANUAL, the token and the stored session must still be there after the main looper
        // has run.
        app.sessionBroadcaster.flow.tryEmit(LogoutReason.MANUAL)
        // A condition of false uses all 200 rounds, so a listener that reacts to MANUAL has the
        // whole window to act.
        runMainUntil { false }
        assertEquals("abc", app.authInterceptor.token)
        assertFalse(sessionIsEmpty())

        app.sessionBroadcaster.flow.tryEmit(LogoutReason.DEVICE_KICKED)
        // DEVICE_KICKED must clear both the token and the session within the polling window, or
        // runMainUntil returns false and the assertion fails.
        assertTrue(runMainUntil { app.authInterceptor.token == null && sessionIsEmpty() })
    }

    @Test
    fun theStoredNightModeIsInPlaceBeforeTheFirstActivityIsCreated() {
        // "dark" is stored before App.onCreate is called a second time.
        runBlocking { app.appearanceDataStore.edit { it[app.appearancePrefs.colorModeKey] = "dark" } }
        try {
            // A start of the process with dark chosen: App.onCreate returns with the mode set.
            app.onCreate()
            // No looper is idled between onCreate and this read, so the mode must already be set
            // when onCreate returns.
            assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        } finally {
            runBlocking { app.appearanceDataStore.edit { it.clear() } }
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        }
    }

    @Test
    fun theStoredKernelIsAppliedAndOneWithoutItsSdkFallsBackToExo() {
        // The main looper is not run here, so App.onCreate's own kernel step cannot interleave.
        fun restart(kernel: SpeedRange?) = runBlocking {
            // Cleared first so restart(null) really finds nothing stored.
            app.settingsDataStore.edit { it.clear() }
            if (kernel != null) app.settingsDataStore.edit(SettingsEditAction(app.playbackKernelStore, kernel, null))
            // The step App.onCreate runs at start.
            KernelRouter.applyPlayerManager(KernelRouter.resolveOrDefault(app.loadPlaybackKernel()))
        }
        restart(SpeedRange.IJK)
        assertTrue(PlayerFactory.getPlayManager() is BwIjkPlayerManager)
        restart(SpeedRange.TENCENT)   // no cloud SDK in this build
        assertTrue(PlayerFactory.getPlayManager() is BwExo2PlayerManager)
        // IJK is applied again so the null case shows a switch from IJK back to Exo, not an Exo
        // manager left over from TENCENT.
        restart(SpeedRange.IJK)
        restart(null)                 // nothing stored: the app's own media3 manager
        assertTrue(PlayerFactory.getPlayManager() is BwExo2PlayerManager)
    }

    @Test
    fun watermarksStartFromTheStoredConfigAndAFreshOneWaitsForTheNextStart() = runBlocking {
        // Cleared so the first start finds no stored config.
        app.playerConfigDataStore.edit { it.clear() }
        // The text is padded and one scope is unknown; the first config keeps only SHORT_DRAMA.
        var served = PlayerWatermarkDto(enabled = true, type = "text", text = " BW ", scopes = listOf("short_drama", "bogus"))
        val api = Proxy.newProxyInstance(ApiService::class.java.classLoader, arrayOf(ApiService::class.java)) { _, method, _ ->
            check(method.name == "playerConfig") { method.name }
            ApiResponse(1, null, PlayerConfigDto(served))
        } as ApiService
        // Wired as the singleton component wires App.playerWatermarkRepository.
        suspend fun start() = WatermarkRepository(RemoteConfigSource(api, ServiceProvider(app, Moshi.Builder().build())), PlayerConfigStore(app))
            .also { app.playerWatermarkRepository = it }.also { loadPlayerWatermarks(app) }

        // With nothing stored, the first start's config matches the served one.
        val first = start().config.value
        assertEquals(setOf(WatermarkScope.SHORT_DRAMA), first.scopes)
        assertTrue(first.isEnabled)

        served = PlayerWatermarkDto(enabled = false)
        assertEquals(first, start().config.value)        // the stored config; the new one is only saved
        // The third start shows DISABLED, the config saved during the second start.
        assertEquals(PlayerWatermarkConfig.DISABLED, start().config.value)
    }

    @Test
    fun aProxyFoundWhenTheAppComesForwardOpensTheGate() {
        // Cast so lifecycle events can be sent to the process owner directly.
        val process = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        System.setProperty("http.proxyHost", "10.0.0.9")
        try {
            // Stop then start, as when the app goes to the background and comes back, with the
            // proxy property set only for this move.
            process.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
            process.handleLifecycleEvent(Lifecycle.Event.ON_START)
        } finally {
            System.clearProperty("http.proxyHost")
        }
        assertTrue(app.proxyGate.foreground)
        // The gate's foreground flag is set and ProxyGateActivity is the next activity started.
        assertEquals(ProxyGateActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
