/*
 * Checks how the ad config is decoded and how ad event batches are encoded through a Retrofit
 * ApiService built with the app's own Moshi. An OkHttp interceptor records each request in sent
 * and answers 200 with the JSON in answer. Each test sets answer before the call, then checks the
 * single request's path, query or body and the decoded result.
 */
package com.pelrarix.bwandroidvideo.core.ad.model

import app.ad.AdConfigHolder
import app.ads3.AdConfigFetcher
import app.ads3.AdEventReporter
import com.pelrarix.bwandroidvideo.App
import com.pelrarix.bwandroidvideo.DaggerApp_HiltComponents_SingletonC
import com.pelrarix.bwandroidvideo.core.ad.report.AdEventDto
import com.pelrarix.bwandroidvideo.core.network.ApiService
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/** The ad config fetch and the ad event report, through the app's ApiService and Moshi; an interceptor answers. */
@RunWith(RobolectricTestRunner::class)
class AdConfigFetchTest {
    /**
     * Hilt's generated singleton component supplies the app's Moshi and its media-id store.
     */
    private val component = (RuntimeEnvironment.getApplication() as App).generatedComponent()
        as DaggerApp_HiltComponents_SingletonC.SingletonCImpl
    private val sent = mutableListOf<Request>()
    private var answer = ""

    /**
     * Built on first use. JUnit makes a new instance for each test, so sent starts empty and
     * sent.single() sees only that test's request.
     */
    private val api: ApiService by lazy {
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            sent += chain.request()
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(answer.toResponseBody("application/json".toMediaType())).build()
        }.build()
        // The base URL is never contacted; the interceptor answers before any network step.
        Retrofit.Builder().baseUrl("https://api.example/").client(client)
            .addConverterFactory(MoshiConverterFactory.create(component.moshiProvider.get())).build()
            .create(ApiService::class.java)
    }

    @Test
    fun configDecodesWithOmittedSwitchesAndKeepsTheMediaIds() = runBlocking {
        val holder: AdConfigHolder = component.mediaIdStoreProvider.get()
        answer = """{"code":1,"data":{"enabled":true,"mediaId":" m1 ","mediaKey":"",
            "slots":{"splash":{"adId":"s1"}},"positions":{"feed":{"freqPerDay":3},"pause":{"on":false}}}}"""

        val config = AdConfigFetcher(api, holder).fetchAdConfig("dev-1")

        assertEquals("/api/v1/ad/config", sent.single().url.encodedPath)
        assertEquals("2", sent.single().url.queryParameter("osType"))
        assertTrue(config.enabled)
        // The splash slot gives only adId, so on decodes as false; the feed position omits on,
        // which decodes as true.
        assertEquals(AdSlotConfig(on = false, adId = "s1"), config.slots.getValue("splash"))
        assertEquals(AdPositionConfig(on = true, freqPerDay = 3), config.positions.getValue("feed"))
        assertEquals(false, config.positions.getValue("pause").on)
        // The media id is stored trimmed, and the empty media key is not stored at all.
        assertEquals("m1", holder.prefs.getString("media_id", null))
        assertEquals(null, holder.prefs.getString("media_key", null))
    }

    @Test
    fun refusedConfigThrowsAndAnEmptyObjectIsADisabledConfig() = runBlocking {
        // Code 0 makes the fetch throw IllegalStateException even though data is present.
        answer = """{"code":0,"msg":"off","data":{"enabled":true}}"""
        val refused = runCatching { AdConfigFetcher(api, component.mediaIdStoreProvider.get()).fetchAdConfig("d") }
        assertTrue(refused.exceptionOrNull() is IllegalStateException)

        answer = """{"code":1,"data":{}}"""
        // An empty data object decodes to the default AdConfig().
        assertEquals(AdConfig(), AdConfigFetcher(api, component.mediaIdStoreProvider.get()).fetchAdConfig("d"))
    }

    @Test
    fun eventsGoOutInOneBatchUnderWireNamesWithoutNulls() = runBlocking {
        answer = """{"code":1,"data":{}}"""
        // Both events go out in a single request; null fields are left out and names are written
        // in snake_case.
        AdEventReporter(api).sendAdEvents(
            listOf(
                AdEventDto("show", "feed", "native", null, 2, latencyBucket = "lt1s", creativeId = 5, osType = 2),
                AdEventDto("fail", "splash", null, "taku", 1, reason = "timeout"),
            ),
        )

        assertEquals("/api/v1/ad/events", sent.single().url.encodedPath)
        assertEquals(
            """{"events":[{"type":"show","position":"feed","form":"native","count":2,"latency_bucket":"lt1s",""" +
                """"creative_id":5,"os_type":2},{"type":"fail","position":"splash","network":"taku","count":1,"reason":"timeout"}]}""",
            Buffer().also { sent.single().body!!.writeTo(it) }.readUtf8(),
        )
        // A code 0 reply makes sendAdEvents fail, here even for an empty list.
        answer = """{"code":0}"""
        assertTrue(runCatching { AdEventReporter(api).sendAdEvents(emptyList()) }.isFailure)
    }
}
