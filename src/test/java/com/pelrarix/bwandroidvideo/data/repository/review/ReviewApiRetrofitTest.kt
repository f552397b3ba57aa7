/*
 * Builds ReviewApi through Retrofit with the app's Moshi from the Hilt component, then drives
 * ReviewRemoteSource. An OkHttp interceptor records every request and replies with the current
 * answer text. The tests check the path and query of a review-page request, and the JSON bodies of
 * a reply and a report. They also check that a blank server message becomes null and that a
 * failing code becomes a ServerErrorException carrying msg.
 */
package com.pelrarix.bwandroidvideo.data.repository.review

import app.net.ServerErrorException
import com.pelrarix.bwandroidvideo.App
import com.pelrarix.bwandroidvideo.DaggerApp_HiltComponents_SingletonC
import com.pelrarix.bwandroidvideo.core.model.review.ReviewReportTarget
import com.pelrarix.bwandroidvideo.core.model.review.ReviewTarget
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
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import review.ReviewRemoteSource

/** Reviews fetched and posted through ReviewApi as Retrofit builds it over the app's Moshi; an interceptor answers. */
@RunWith(RobolectricTestRunner::class)
class ReviewApiRetrofitTest {
    /**
     * Requests in the order they were sent; the tests read the single one or the last one.
     */
    private val sent = mutableListOf<Request>()
    /**
     * This text is read when a request is intercepted, so reassigning it sets the reply for the
     * next call.
     */
    private var answer = """{"code":1,"msg":"ok","data":null}"""

    /**
     * Lazy, so the Robolectric application and its component exist by the time the source is first
     * used.
     */
    private val repository: ReviewRemoteSource by lazy {
        val component = (RuntimeEnvironment.getApplication() as App).generatedComponent()
            as DaggerApp_HiltComponents_SingletonC.SingletonCImpl
        // The interceptor never calls proceed, so no request leaves the process. Every reply is
        // HTTP 200, so any failure can only come from the envelope's code.
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            sent += chain.request()
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(answer.toResponseBody("application/json".toMediaType())).build()
        }.build()
        // Retrofit requires a base URL that ends in "/".
        val api = Retrofit.Builder().baseUrl("https://api.example/").client(client)
            .addConverterFactory(MoshiConverterFactory.create(component.moshiProvider.get())).build()
            .create(ReviewApi::class.java)
        ReviewRemoteSource(api)
    }

    /**
     * Copies a request body into a buffer to read it as UTF-8. It is only used on requests that
     * have a body.
     */
    private fun Request.bodyText() = Buffer().also { body!!.writeTo(it) }.readUtf8()

    @Test
    fun reviewPageIsAskedUnderTheTargetScopeWithoutAnUnsetCursor() = runBlocking {
        answer = """{"code":1,"msg":"ok","data":{"list":[{"id":9,"stars":4,"content":"good","vip_tag":"vip",
            "is_liked":true}],"next_cursor":"n2","has_more":true}}"""

        val page = repository.fetchReviews(ReviewTarget.Title("Dune"), tier = 2, cursor = null, size = 20)

        val url = sent.single().url
        assertEquals("/api/v1/title/review/list", url.encodedPath)
        // A null cursor adds no cursor parameter, so exactly title, tier and size are sent.
        assertEquals(mapOf("title" to "Dune", "tier" to "2", "size" to "20"), url.queryParameterNames.associateWith { url.queryParameter(it) })
        val item = page.list.single()
        // The vip_tag in the answer does not fill calriVio, as the next line shows.
        assertEquals(listOf<Any?>(9L, 4, "good", true), listOf(item.id, item.stars, item.content, item.isLiked))
        assertNull(item.calriVio)
        assertEquals("n2" to true, page.nextCursor to page.hasMore)
    }

    @Test
    fun bodiesAreSentAsJsonMapsAndRefusalsCarryTheServerMessage() = runBlocking {
        // A message of a single space, which the source turns into a null message.
        answer = """{"code":1,"msg":" ","data":{"id":3,"content":"hi"}}"""
        val reply = repository.postReply(ReviewTarget.Vod(7L), reviewId = 9L, content = "hi", parentId = null)
        assertEquals("/api/v1/vod/review/reply", sent.last().url.encodedPath)
        // A Vod target selects the vod path, and the null parentId is left out of the body.
        assertEquals("""{"review_id":9,"content":"hi"}""", sent.last().bodyText())
        assertNull(reply.message)

        // Code 0 is a refusal even though data is present.
        answer = """{"code":0,"msg":"已举报过","data":{"x":1}}"""
        val refused = assertThrows(ServerErrorException::class.java) {
            // assertThrows takes a plain lambda, so the suspend call needs its own runBlocking.
            runBlocking { repository.reportReview(ReviewTarget.Vod(7L), ReviewReportTarget.Reply(4), "spam", null) }
        }
        assertEquals("已举报过", refused.message)
        // The report was still sent and recorded before the refusal. A Reply target is posted as
        // reply_id, and the null last argument is left out.
        assertEquals("""{"reply_id":4,"reason":"spam"}""", sent.last().bodyText())
    }
}
