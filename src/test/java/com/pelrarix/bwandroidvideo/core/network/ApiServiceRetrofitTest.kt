/*
 * Builds ApiService through Retrofit with the Moshi taken from the app's generated Hilt singleton
 * component. An OkHttp interceptor records each request and answers 200 with the JSON held in
 * answer. Tests call the suspend API methods under runBlocking, then check the recorded method,
 * path, query, tag, headers and body, or the decoded result.
 */
package com.pelrarix.bwandroidvideo.core.network

import app.interceptor.PrefetchMarker
import com.pelrarix.bwandroidvideo.App
import com.pelrarix.bwandroidvideo.DaggerApp_HiltComponents_SingletonC
import com.pelrarix.bwandroidvideo.data.dto.danmaku.DanmakuReportRequest
import com.pelrarix.bwandroidvideo.data.dto.videodetail.EpisodeTicketRequest
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/** ApiService built as the app builds it (Retrofit over the app's Moshi); an interceptor stands in for the server. */
@RunWith(RobolectricTestRunner::class)
class ApiServiceRetrofitTest {
    /**
     * Requests in the order the interceptor saw them. One test destructures this list by position.
     */
    private val sent = mutableListOf<Request>()
    /**
     * Body of every response until a test replaces it. The default is a success envelope with null
     * data.
     */
    private var answer = """{"code":1,"msg":"ok","data":null}"""

    private val api: ApiService by lazy {
        // The cast to the generated SingletonCImpl gives access to its moshiProvider.
        val component = (RuntimeEnvironment.getApplication() as App).generatedComponent()
            as DaggerApp_HiltComponents_SingletonC.SingletonCImpl
        // chain.proceed is never called, so no request goes past this interceptor.
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            sent += chain.request()
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(answer.toResponseBody("application/json".toMediaType())).build()
        }.build()
        // The base URL only has to be well formed, since the interceptor answers every path.
        Retrofit.Builder().baseUrl("https://api.example/").client(client)
            .addConverterFactory(MoshiConverterFactory.create(component.moshiProvider.get())).build()
            .create(ApiService::class.java)
    }

    /**
     * Copies the request body into an Okio buffer to read it as UTF-8. It throws if the request
     * has no body.
     */
    private fun Request.bodyText() = Buffer().also { body!!.writeTo(it) }.readUtf8()

    @Test
    fun videoDetailIsFetchedByIdAndAbsentCountsTakeTheirDefaults() = runBlocking {
        answer = """{"code":1,"msg":"ok","data":{"vod_info":{"vod_id":7,"vod_name":"N","vod_douban_score":8.1,
            "vod_url_with_player":[{"name":"L1","code":"m3u8","url":"u1"}]},"is_up":1,"x":[]}}"""

        val detail = api.videoDetail(7)

        // The id goes into the query string, not into the path.
        assertEquals("/api/v1/video/detail?id=7", sent.single().url.encodedPath + "?" + sent.single().url.encodedQuery)
        val data = detail.data!!
        assertEquals("N", data.vodInfo.vodName)
        assertEquals(8.1, data.vodInfo.vodDoubanScore, 0.0)
        assertEquals("m3u8", data.vodInfo.vodUrlWithPlayer!!.single().code)
        // is_collect, up_count and comment_count are absent: isCollect and commentCount default to
        // 0, and upCount to null. is_up is read as 1.
        assertEquals(listOf<Any?>(0, 1, null, 0), listOf(data.isCollect, data.isUp, data.upCount, data.commentCount))
    }

    @Test
    fun requestsCarryWireNamesTagsEncodedPathsAndOnlyTheHeadersGiven() = runBlocking {
        // The PrefetchMarker passed as an argument ends up as the request tag of its own class.
        api.vodTicketPrefetch(EpisodeTicketRequest("tok"), PrefetchMarker)
        api.taskDailyClaim("a/b", null)
        api.videoCommentList(7L, 1, 20, "hot")
        api.danmakuReport(DanmakuReportRequest(5, "spam"))

        // Takes the four recorded requests in call order.
        val (ticket, claim, comments, report) = sent
        assertEquals("POST /api/v1/vod/ticket", "${ticket.method} ${ticket.url.encodedPath}")
        assertSame(PrefetchMarker, ticket.tag(PrefetchMarker::class.java))
        assertEquals("""{"token":"tok"}""", ticket.bodyText())
        // The slash inside the value is encoded as %2F, so it stays within one path segment.
        assertEquals("/api/v1/task/daily/a%2Fb/claim", claim.url.encodedPath)
        // With null as the second argument, no X-Device-ID header is sent.
        assertNull(claim.header("X-Device-ID"))
        // Query keys use the wire names, in the order of the parameters.
        assertEquals("video_id=7&page=1&page_size=20&sort=hot", comments.url.encodedQuery)
        // The request body uses the wire names danmaku_id and reason.
        assertEquals("""{"danmaku_id":5,"reason":"spam"}""", report.bodyText())
    }

    @Test
    fun unitPayloadsAreSkippedAndTheShortDramaListComesWithoutEnvelope() = runBlocking {
        answer = """{"code":1,"msg":"ok","data":{"id":5,"deleted":[1,2]}}"""
        // The data object carries fields that nothing reads, yet the envelope still decodes and
        // reports success.
        assertTrue(api.danmakuReport(DanmakuReportRequest(5, "spam")).isSuccess)

        // This body has no code, msg or data wrapper, and tellaToList reads its fields directly.
        answer = """{"items":[],"next_cursor":"c2","has_more":true}"""
        val page = api.tellaToList(app.repository.TellaToRequestDto(0L, 10, null))
        assertEquals("c2" to true, page.nextCursor to page.hasMore)
    }
}
