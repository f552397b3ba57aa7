/*
 * Checks OriginProbe.matchesProbe, which judges a raw OkHttp Response from a candidate origin's
 * probe endpoint. The probe is built with the app's Moshi. The `answer` helper builds each
 * Response directly with the given body and HTTP code, so no client or interceptor is involved.
 */
package com.pelrarix.bwandroidvideo.core.network.origin

import app.session2.OriginProbe
import com.pelrarix.bwandroidvideo.App
import com.pelrarix.bwandroidvideo.DaggerApp_HiltComponents_SingletonC
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A candidate service origin's probe answer, read by OriginProbe with the app's Moshi. */
@RunWith(RobolectricTestRunner::class)
class ProbeEnvelopeTest {
    private val probe = OriginProbe(((RuntimeEnvironment.getApplication() as App).generatedComponent()
        as DaggerApp_HiltComponents_SingletonC.SingletonCImpl).moshiProvider.get())

    private fun answer(body: String, code: Int = 200) = probe.matchesProbe(
        Response.Builder().request(Request.Builder().url("https://o.example/api/v1/service/probe").build())
            .protocol(Protocol.HTTP_1_1).code(code).message("x").body(body.toResponseBody()).build(),
    )

    @Test
    fun onlyASmallSuccessfulAnswerNamingTheAppMatches() {
        assertEquals(true, answer("""{"code":1,"msg":"ok","data":{"app":"attapp","v":2}}"""))
        // The six rejections, in order, are: a different app name, code 0, no data, an HTTP 302
        // with an otherwise matching body, a matching body padded with 4096 extra characters, and
        // a non-JSON page. A match therefore needs HTTP success, code 1, data.app equal to
        // "attapp" and a body below the padded length.
        assertEquals(
            listOf(false, false, false, false, false, false),
            listOf(
                answer("""{"code":1,"data":{"app":"other"}}"""),
                answer("""{"code":0,"data":{"app":"attapp"}}"""),
                answer("""{"code":1}"""),
                answer("""{"code":1,"data":{"app":"attapp"}}""", code = 302),
                answer("""{"code":1,"data":{"app":"attapp"},"pad":"${"x".repeat(4096)}"}"""),
                answer("<html>captive portal</html>"),
            ),
        )
    }
}
