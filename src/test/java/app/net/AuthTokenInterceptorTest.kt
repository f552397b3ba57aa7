/*
 * Runs AuthTokenInterceptor in a real OkHttpClient whose next interceptor fakes the server. That
 * interceptor records the Authorization header it received, runs an optional hook while the
 * request is in flight, then answers with a chosen status. The tests cover how the token becomes a
 * header, how a 401 clears it and announces expiry on ActivityNavigator's flow, and how a login
 * made meanwhile survives a 401 to the older token.
 */
package app.net

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class AuthTokenInterceptorTest {
    private val broadcaster = ActivityNavigator()
    private val auth = AuthTokenInterceptor(broadcaster)
    private val seenAuth = ArrayList<String?>()

    private fun call(code: Int, whileSent: () -> Unit = {}): Int {
        val client = OkHttpClient.Builder()
            .addInterceptor(auth)
            .addInterceptor { chain ->
                seenAuth += chain.request().header("Authorization")
                // Runs after the header was recorded and before the response returns, so a token
                // change here falls between sending and handling the 401.
                whileSent()
                Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                    .code(code).message("m").body("".toResponseBody(null)).build()
            }
            .build()
        // use closes the response once its status is read.
        return client.newCall(Request.Builder().url("https://api.example.com/x").build()).execute().use { it.code }
    }

    @Test
    fun tokenIsSentAsBearerAndBlankTokenIsNot() {
        auth.token = "abc"
        assertEquals(200, call(200))
        auth.token = ""
        call(200)
        // An empty token sends no header and is kept as it is rather than reset to null.
        assertEquals(listOf("Bearer abc", null), seenAuth)
        assertEquals("", auth.token)
    }

    @Test
    fun unauthorizedClearsTokenAndAnnouncesExpiry() = runBlocking {
        auth.token = "abc"
        // Subscribed before the call, so the expiry event emitted while the 401 is handled is not
        // missed.
        val event = async(start = CoroutineStart.UNDISPATCHED) { broadcaster.flow.first() }
        assertEquals(401, call(401))   // the response still reaches the caller
        assertNull(auth.token)
        assertEquals(LogoutReason.TOKEN_EXPIRED, event.await())
    }

    @Test
    fun unauthorizedAnswerToAnOlderTokenKeepsTheNewLogin() {
        auth.token = "old"
        assertEquals(401, call(401) { auth.token = "new" })
        assertEquals("new", auth.token)
        // Only one request went out: the 401 is not retried with the new token.
        assertEquals(listOf("Bearer old"), seenAuth)
    }
}
