/*
 * Checks when SecuritySessionInterceptor resends a request after a session error code in the
 * response. The interceptor and its HandshakeClient are shared by every send in a test, and init
 * preloads a session. send builds a fresh client whose inner interceptor counts attempts. It
 * answers the first attempt with the given code and any later attempt with code 1, so a return of
 * 2 means exactly one resend. Code 4609 keeps a per-minute limit across sends, which the last test
 * moves past with Robolectric's shadow clock.
 */
package app.security

import app.dispatch.LambdaInvoker
import app.session.SessionHolder
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowSystemClock

/** Session error codes in responses renew the security session and resend the request once. */
@RunWith(RobolectricTestRunner::class)
class SecuritySessionInterceptorTest {
    private val handshake = HandshakeClient(object : SecuritySessionSource {}, Clock(), CoroutineScope(Job()), { null }, LambdaInvoker(null, 28))
    /**
     * One instance for all sends in a test, so state such as the 4609 limit carries from one send
     * to the next.
     */
    private val interceptor = SecuritySessionInterceptor(handshake)
    private var sent = 0

    init {
        handshake.cachedEntry = SessionHolder(
            SecuritySession("s1", "k", SecurityPolicy.ENFORCE, null, null, "t", "l", emptyList()), Long.MAX_VALUE, Long.MAX_VALUE)
    }

    /** Sends one request; the first answer carries [code], any resend gets code 1. */
    private fun send(code: Int, path: String = "/api/v1/user", http: Int = 200): Int {
        // Counts attempts for this send only.
        sent = 0
        val client = OkHttpClient.Builder().addInterceptor(interceptor).addInterceptor { chain ->
            sent++
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(http).message("x")
                .body("""{"code":${if (sent == 1) code else 1}}""".toResponseBody("application/json".toMediaType())).build()
        }.build()
        // The response is closed unread; only the attempt count matters.
        client.newCall(Request.Builder().url("https://api.test.invalid$path").build()).execute().close()
        return sent
    }

    @Test
    fun sessionCodesResendOnceAndOtherAnswersPassThrough() {
        assertEquals(2, send(4604))
        assertEquals(2, send(4601))
        assertEquals(1, send(4600))
        assertEquals(1, send(1))
        // The same code under HTTP 500 is not acted on.
        assertEquals(1, send(4604, http = 500))
        // The handshake's own answers never start a session action.
        assertEquals(1, send(4604, path = "/api/v1/security/init"))
    }

    @Test
    fun code4609RebuildsTheSessionAtMostOncePerMinute() {
        // The first 4609 rebuilds and resends, a second one within the minute gets no resend, and
        // after 61 seconds it resends again.
        assertEquals(2, send(4609))
        assertEquals(1, send(4609))
        ShadowSystemClock.advanceBy(Duration.ofSeconds(61))
        assertEquals(2, send(4609))
    }
}
