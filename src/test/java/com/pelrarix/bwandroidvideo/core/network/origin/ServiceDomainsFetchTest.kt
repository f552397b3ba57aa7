/*
 * Checks how DomainFetchTask, run over the app's own DomainFetcher, turns a service domains answer
 * into a Raw of (answered, text). `fetch` takes the fetcher from the singleton component and
 * rebuilds its client with one extra interceptor, which records the request and returns the
 * response the test supplies. It writes that client back into the fetcher's httpClient field by
 * reflection, then runs one task against the given base.
 */
package com.pelrarix.bwandroidvideo.core.network.origin

import app.session2.DomainFetchTask
import app.session2.DomainFetcher
import app.session2.Raw
import com.pelrarix.bwandroidvideo.App
import com.pelrarix.bwandroidvideo.DaggerApp_HiltComponents_SingletonC
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The service domains answer read by the app's DomainFetcher (the app's Moshi) while choosing an origin.
 * The fetcher's own client is kept; only an answering interceptor is added to it.
 */
@RunWith(RobolectricTestRunner::class)
class ServiceDomainsFetchTest {
    private val sent = mutableListOf<Request>()

    private fun fetch(base: String, answer: Interceptor.Chain.() -> Response): Raw {
        val fetcher: DomainFetcher = ((RuntimeEnvironment.getApplication() as App).generatedComponent()
            as DaggerApp_HiltComponents_SingletonC.SingletonCImpl).domainFetcherBindingProvider.get()
        // newBuilder keeps the existing client's interceptors and settings. The recording
        // interceptor is added last and never calls proceed, so it produces the answer without any
        // network call.
        val answering = fetcher.httpClient.newBuilder().addInterceptor { chain -> sent += chain.request(); chain.answer() }.build()
        // The rebuilt client only takes effect once it is stored in the fetcher's own field.
        // isAccessible lets the reflective write through whatever visibility that field has.
        DomainFetcher::class.java.getDeclaredField("httpClient").apply { isAccessible = true }.set(fetcher, answering)
        return DomainFetchTask(fetcher, base, 1).invoke() as Raw
    }

    /**
     * Builds an HTTP response (200 unless told otherwise) for the chain's current request with the
     * given raw text as body.
     */
    private fun Interceptor.Chain.body(text: String, code: Int = 200) = Response.Builder().request(request())
        .protocol(Protocol.HTTP_1_1).code(code).message("x").body(text.toResponseBody()).build()

    @Test
    fun domainFileIsReadFromTheDomainsEndpointUnderTheBase() {
        val raw = fetch("https://o.example//") { body("""{"code":1,"msg":"ok","data":{"domain_file":"ENC==","v":2}}""") }

        assertEquals("https://o.example/api/v1/service/domains", sent.single().url.toString())
        // Raw(true, "ENC==") means the call was answered and domain_file came through unchanged.
        assertEquals(Raw(true, "ENC=="), raw)
    }

    @Test
    fun answersWithoutAUsableFileGiveNoTextButCountAsAnswered() {
        // A blank file, no data, an HTTP 503 and a 16,400-character file all count as answered but
        // give no text. The last body also has no code field at all, and it still counts as
        // answered.
        assertEquals(Raw(true, null), fetch("https://o.example") { body("""{"code":1,"data":{"domain_file":"  "}}""") })
        assertEquals(Raw(true, null), fetch("https://o.example") { body("""{"code":1}""") })
        assertEquals(Raw(true, null), fetch("https://o.example") { body("""{"code":1,"data":{"domain_file":"F"}}""", 503) })
        assertEquals(Raw(true, null), fetch("https://o.example") { body("""{"data":{"domain_file":"${"F".repeat(16_400)}"}}""") })
    }

    @Test
    fun unreadableOrFailedCallsCountAsNotAnswered() {
        // An HTML page and an explicit "code":null both fail to read, unlike the missing code
        // above. An IOException from the chain also ends as Raw(false, null) instead of
        // propagating.
        assertEquals(Raw(false, null), fetch("https://o.example") { body("<html>portal</html>") })
        assertEquals(Raw(false, null), fetch("https://o.example") { body("""{"code":null,"data":{"domain_file":"F"}}""") })
        assertEquals(Raw(false, null), fetch("https://o.example") { throw IOException("unreachable") })
    }
}
