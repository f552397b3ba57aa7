/*
 * Checks the ad config chain. AdConfigLoader returns a config stored under its name, or otherwise
 * fetches one from an AdConfigSource and stores it. AdConfigMerger lays the loaded config over the
 * bundled one from BuiltinAdConfigProvider, slot by slot, and falls back to the bundled config
 * when loading fails. Api records each argument passed to fetchAdConfig and returns a swappable
 * answer, while Prefs keeps values in a map in place of the preference store. One test drives the
 * app's own component with an ApiService that always throws IOException. Another checks that a
 * failed warmUp pauses fetching until the clock moves past a minute.
 */
package app.ad

import androidx.datastore.preferences.core.edit
import app.builtin.BuiltinAdConfigProvider
import com.pelrarix.bwandroidvideo.App
import com.pelrarix.bwandroidvideo.DaggerApp_HiltComponents_SingletonC
import com.pelrarix.bwandroidvideo.core.network.ApiService
import dagger.internal.Provider
import java.io.IOException
import java.lang.reflect.Proxy
import com.pelrarix.bwandroidvideo.core.ad.model.AdConfig
import com.pelrarix.bwandroidvideo.core.ad.model.AdSlotConfig
import com.squareup.moshi.Moshi
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowSystemClock

/** The ad config the app injects: the remote loader (stored copy, server, retry pause) merged over the bundled one. */
@RunWith(RobolectricTestRunner::class)
class AdConfigMergerTest {

    /**
     * answer is a var so a test can switch from failing to succeeding on the same loader.
     */
    private class Api(var answer: () -> AdConfig) : AdConfigSource {
        val networks = mutableListOf<String>()
        override suspend fun fetchAdConfig(deviceId: String): AdConfig { networks += deviceId; return answer() }
    }

    /**
     * Overrides only the read and write, so stored configs live in the map passed in.
     */
    private class Prefs(val values: MutableMap<String, String> = mutableMapOf()) : ConfigPreferenceReader(RuntimeEnvironment.getApplication()) {
        override suspend fun readConfigValue(key: String) = values[key]
        override suspend fun writeConfigValue(key: String, value: String) { values[key] = value }
    }

    private val moshi = Moshi.Builder().build()
    private fun slot(id: String) = AdSlotConfig(on = true, adId = id)

    @Test
    fun remoteSlotsWinOverBundledOnesAndBundledConfigCoversARemoteFailure() = runBlocking {
        val bundled = BuiltinAdConfigProvider(AdConfigRepository(RuntimeEnvironment.getApplication(), moshi)).apply {
            // Bundled: disabled, with banner b0 and feed f0.
            config.value = AdConfig(enabled = false, slots = mapOf("HOME_BANNER" to slot("b0"), "HOME_FEED" to slot("f0")))
        }
        val api = Api { AdConfig(enabled = true, mediaId = "m", slots = mapOf("HOME_BANNER" to slot("b1"))) }
        val merged = AdConfigMerger(AdConfigLoader(api, Prefs(), moshi), bundled).load("taku").getOrThrow()
        assertTrue(merged.enabled)
        assertEquals("m", merged.mediaId)
        // Remote banner b1 replaces b0, while feed f0 survives from the bundle; enabled and
        // mediaId also come from the remote config.
        assertEquals(mapOf("HOME_BANNER" to slot("b1"), "HOME_FEED" to slot("f0")), merged.slots)
        // The name passed to load is the argument fetchAdConfig receives, and it is fetched once.
        assertEquals(listOf("taku"), api.networks)

        val failing = Api { error("offline") }
        val fallback = AdConfigMerger(AdConfigLoader(failing, Prefs(), moshi), bundled).load("taku")
        // When the remote fetch throws, the result is the bundled config itself rather than a
        // failure.
        assertEquals(bundled.config.value, fallback.getOrThrow())
    }

    @Test
    fun storedConfigIsUsedBeforeTheServerAndAFetchedOneIsKept() = runBlocking {
        val api = Api { AdConfig(enabled = true, mediaId = "server") }
        // A JSON config already stored under "taku" is parsed and returned.
        val stored = AdConfigLoader(api, Prefs(mutableMapOf("taku" to """{"enabled":true,"mediaId":"stored"}""")), moshi)
        assertEquals("stored", stored.load("taku").getOrThrow().mediaId)
        // So the server is not asked at all.
        assertTrue(api.networks.isEmpty())

        val prefs = Prefs()
        val fetched = AdConfigLoader(api, prefs, moshi)
        fetched.load("taku")
        fetched.load("taku")
        // The first answer is kept; the config's name is the network asked for.
        assertEquals(listOf("taku"), api.networks)
        // It is stored too, so a later start without the server has it.
        assertEquals("server", AdConfigLoader(Api { error("offline") }, prefs, moshi).load("taku").getOrThrow().mediaId)
    }

    @Test
    fun appWithoutTheNetworkOrAStoredConfigUsesTheBundledOneThatEnablesNoAd() {
        val app = RuntimeEnvironment.getApplication() as App
        val component = app.generatedComponent() as DaggerApp_HiltComponents_SingletonC.SingletonCImpl
        // Replaces the component's ApiService provider, so everything built from it afterwards
        // only sees IOException.
        component.apiServiceProvider = Provider {
            Proxy.newProxyInstance(ApiService::class.java.classLoader, arrayOf(ApiService::class.java)) { _, _, _ ->
                throw IOException("offline")
            } as ApiService
        }
        // The store outlives one test's application, so it is cleared before and after.
        runBlocking { app.adConfigDataStore.edit { it.clear() } }
        try {
            val config = runBlocking { component.adConfigSourceProvider.get().load("taku") }.getOrThrow()
            // With no network and no stored copy, the app's merged config equals a bare
            // AdConfig(enabled = false).
            assertEquals(AdConfig(enabled = false), config)
        } finally {
            runBlocking { app.adConfigDataStore.edit { it.clear() } }
        }
    }

    @Test
    fun failedWarmUpPausesFetchesForAMinute() = runBlocking {
        val api = Api { error("offline") }
        val loader = AdConfigLoader(api, Prefs(), moshi)
        loader.warmUp()
        // The second warmUp falls within the pause after the first failure and makes no call.
        loader.warmUp()
        assertEquals(1, api.networks.size)
        // 61 s moves past the one-minute pause, so the next warmUp fetches again.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(61))
        api.answer = { AdConfig(enabled = true) }
        loader.warmUp()
        assertEquals(2, api.networks.size)
        // The successful warmUp's config is what load then returns.
        assertTrue(loader.load("taku").getOrThrow().enabled)
    }
}
