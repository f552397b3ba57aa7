/*
 * Runs PlayUrlResolver2 over a real OkHttpFetcher whose client is cut short by an interceptor.
 * Each request's URL and User-Agent are recorded, and the response comes from a per-test function
 * of the host. source() builds a PlaySourceModel in which only the parse API, extra endpoints,
 * secret flag, after-parse features and link features vary; the agents and header lines stay
 * fixed. The tests cover endpoint fallback and URL repair, header replacement, aggregated errors,
 * refusal of encrypted sources, and direct links.
 */
package app.episode

import com.pelrarix.bwandroidvideo.core.model.videodetail.PlaySourceModel
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

/** Parse-endpoint resolution through the app's OkHttp fetcher: fallback endpoints, URL repair, headers, encryption. */
class PlayUrlResolver2Test {
    private val asked = mutableListOf<String>()
    private val sentAgents = mutableListOf<String?>()

    /**
     * The answer function sees only the host, and every body is served as application/json.
     */
    private fun resolver(answer: (String) -> Pair<Int, String>): PlayUrlResolver2 {
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            val request = chain.request()
            asked += request.url.toString()
            sentAgents += request.header("User-Agent")
            val (status, body) = answer(request.url.host)
            Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(status).message("x")
                .body(body.toResponseBody("application/json".toMediaType())).build()
        }.build()
        return PlayUrlResolver2(OkHttpFetcher(client))
    }

    /**
     * afterFeatures also sets the sixth argument to true. The source's own headers are "UA-src"
     * with a Referer line, and the after-parse ones are "UA-after" with an "X-Token: t" line.
     */
    private fun source(
        parseApi: String = "https://p1.test/?url=",
        extra: String? = null,
        secret: Int = 0,
        afterFeatures: String? = null,
        linkFeatures: String? = null,
    ) = PlaySourceModel(
        "s", "s", parseApi, secret, "", afterFeatures != null, null, extra, "UA-src", "Referer: https://r.test",
        linkFeatures, null, afterFeatures, "UA-after", "X-Token: t", emptyList(),
    )

    @Test
    fun failingEndpointFallsBackToTheNextAndRepairsTheUrl() = runBlocking {
        val r = resolver { host -> if (host == "p1.test") 500 to "" else 200 to """{"code":200,"url":"//cdn..test/a.m3u8"}""" }

        // The extra endpoint, padded with a newline and spaces, is trimmed before use, and the
        // token is appended to each endpoint.
        val video = r.resolve(source(extra = "\n  https://p2.test/?u=  \n"), "tok").getOrThrow()

        assertEquals(listOf("https://p1.test/?url=tok", "https://p2.test/?u=tok"), asked)
        assertEquals(listOf("UA-src", "UA-src"), sentAgents)
        assertEquals("https://cdn.test/a.m3u8", video.url)
        // The result carries the source's header line plus its user agent.
        assertEquals(mapOf("Referer" to "https://r.test", "User-Agent" to "UA-src"), video.headers)
    }

    @Test
    fun matchingParseAfterFeatureReplacesTheHeaders() = runBlocking {
        // The code arrives here as the string "200", and the answer's URL has an upper-case "CDN"
        // directory and an "M3U8" extension.
        val r = resolver { 200 to """{"code":"200","url":"https://x.test/CDN/a.M3U8"}""" }

        // The features " ,m3u8" include a blank entry before "m3u8".
        val video = r.resolve(source(afterFeatures = " ,m3u8"), "tok").getOrThrow()

        // The after-parse header line and agent replace the source's; the Referer is no longer
        // present.
        assertEquals(mapOf("X-Token" to "t", "User-Agent" to "UA-after"), video.headers)
    }

    @Test
    fun everyEndpointFailingReportsEachError() = runBlocking {
        // p1 answers code "404" with a URL, and p2 answers code "200" with no URL; both are
        // treated as invalid.
        val r = resolver { host -> if (host == "p1.test") 200 to """{"code":"404","url":"x"}""" else 200 to """{"code":"200"}""" }

        val error = r.resolve(source(extra = "https://p2.test/"), "tok").exceptionOrNull()

        // The combined error lists one entry per endpoint, in the order they were tried.
        assertEquals(listOf(InvalidResponseError.INVALID_RESPONSE, InvalidResponseError.INVALID_RESPONSE), (error as AllEndpointsFailed).errors)
    }

    @Test
    fun encryptedAnswersAndSecretSourcesStopTheResolve() = runBlocking {
        val r = resolver { 200 to """{"code":"200","url":"https://x.test/a","encryption":1}""" }

        // An encrypted answer from the first endpoint ends the resolve without trying the extra
        // one, so only one request is made.
        assertSame(EncryptionNotSupportedError.ENCRYPTION_NOT_SUPPORTED, r.resolve(source(extra = "https://p2.test/"), "t").exceptionOrNull())
        assertEquals(1, asked.size)
        // A source with secret 1 is refused before any request is sent.
        assertSame(EncryptionNotSupportedError.ENCRYPTION_NOT_SUPPORTED, r.resolve(source(secret = 1), "t").exceptionOrNull())
        assertEquals(1, asked.size)
    }

    @Test
    fun directLinksNeedNoParseAndNoEndpointIsAnError() = runBlocking {
        // Any request at all fails these cases.
        val r = resolver { error("no request expected") }

        // With an empty parse API and a link feature that matches, the given URL comes back
        // unchanged along with the source's user agent.
        val direct = r.resolve(source(parseApi = "", linkFeatures = ".m3u8"), "https://v.test/a.m3u8").getOrThrow()
        // Here the link feature does not match, unLinkFeatures names the URL's host, and the extra
        // endpoints are blank, so there is no endpoint to try.
        val missing = r.resolve(source(parseApi = "", extra = " \n ", linkFeatures = ".mp4").copy(unLinkFeatures = "v.test"), "https://v.test/a.m3u8")

        assertEquals("https://v.test/a.m3u8", direct.url)
        assertEquals("UA-src", direct.headers["User-Agent"])
        assertSame(NoParseEndpointError.NO_PARSE_ENDPOINT, missing.exceptionOrNull())
        assertTrue(asked.isEmpty())
    }
}
