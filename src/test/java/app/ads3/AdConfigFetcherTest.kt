/*
 * Runs AdConfigFetcher against a reflection-proxy ApiService that allows only adConfig, records
 * the call's arguments and returns a fixed ApiResponse. Results are read back from
 * AdConfigHolder's prefs under media_id and media_key. A successful answer is returned as-is and
 * its id and key are stored trimmed. A non-success code or null data throws with a message naming
 * the code and text, and stores nothing.
 */
package app.ads3

import app.ad.AdConfigHolder
import com.pelrarix.bwandroidvideo.core.ad.model.AdConfig
import com.pelrarix.bwandroidvideo.core.network.ApiResponse
import com.pelrarix.bwandroidvideo.core.network.ApiService
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Fetching the ad config stores the server's media id and key, trimmed; a failed answer stores nothing. */
@RunWith(RobolectricTestRunner::class)
class AdConfigFetcherTest {

    private val holder = AdConfigHolder(RuntimeEnvironment.getApplication())
    private val args = mutableListOf<List<Any?>>()

    private fun fetcher(response: ApiResponse<AdConfig>) = AdConfigFetcher(
        Proxy.newProxyInstance(ApiService::class.java.classLoader, arrayOf(ApiService::class.java)) { _, method, a ->
            check(method.name == "adConfig") { method.name }
            // The last argument of a suspend call through a proxy is its Continuation, so only the
            // real arguments are kept.
            args += a.dropLast(1)
            response
        } as ApiService, holder)

    @Test
    fun mediaIdAndKeyFromTheServerAreStoredTrimmed() = runBlocking {
        val config = AdConfig(enabled = true, mediaId = " m-1 ", mediaKey = "k-1")
        assertEquals(config, fetcher(ApiResponse(1, null, config)).fetchAdConfig("dev"))
        // The request carries 2 and the device id.
        assertEquals(listOf(listOf<Any?>(2, "dev")), args)
        assertEquals("m-1", holder.prefs.getString("media_id", null))
        assertEquals("k-1", holder.prefs.getString("media_key", null))

        // A blank id from the server keeps the stored one.
        fetcher(ApiResponse(1, null, AdConfig(mediaId = "  ", mediaKey = "k-2"))).fetchAdConfig("dev")
        // A blank "  " id does not overwrite "m-1", while the new key "k-2" is still stored.
        assertEquals("m-1", holder.prefs.getString("media_id", null))
        assertEquals("k-2", holder.prefs.getString("media_key", null))
    }

    @Test
    fun failedOrEmptyAnswerThrowsAndStoresNothing() = runBlocking {
        val failed = runCatching { fetcher(ApiResponse(0, "busy", AdConfig(mediaId = "m"))).fetchAdConfig("dev") }
        // The message carries the server's code and msg, even though data was present.
        assertEquals("ad config code=0 msg=busy", failed.exceptionOrNull()?.message)
        val empty = runCatching { fetcher(ApiResponse<AdConfig>(1, null, null)).fetchAdConfig("dev") }
        assertEquals("ad config data null", empty.exceptionOrNull()?.message)
        // Neither failure wrote any preference.
        assertTrue(holder.prefs.all.isEmpty())
    }
}
