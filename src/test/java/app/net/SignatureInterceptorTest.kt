/*
 * Sends one request through SignatureInterceptor in a real OkHttpClient, with a DeviceIntegrity
 * whose flags each test chooses, and records what reaches the next interceptor. The app signature
 * comes from the Robolectric application. The tests check the signature header. They also check
 * that flags 2 and 4 together stop the request with a 403 before it leaves, and that either flag
 * alone does not.
 */
package app.net

import org.robolectric.RuntimeEnvironment
import app.playauth.AppSignature
import app.security.DeviceIntegrity
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SignatureInterceptorTest {

    /**
     * Last request that got past SignatureInterceptor; stays null when the request is blocked.
     */
    private var seen: Request? = null

    private fun call(flags: Int): Response {
        val signature = AppSignature(RuntimeEnvironment.getApplication())
        val integrity = object : DeviceIntegrity {
            override fun getIntegrityFlags(): Int = flags
        }
        // The last interceptor stands for the network and records what reached it.
        val client = OkHttpClient.Builder()
            .addInterceptor(SignatureInterceptor(signature, integrity))
            .addInterceptor(Interceptor { chain ->
                seen = chain.request()
                Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                    .code(200).message("OK").body("".toResponseBody(null)).build()
            })
            .build()
        // Returns the response so tests can read its status, including a 403 made by the
        // interceptor itself.
        return client.newCall(Request.Builder().url("https://example.invalid/api").build()).execute()
    }

    @Test
    fun requestGoesOutSignedWithTheAppSignature() {
        val response = call(flags = 0)

        assertEquals(200, response.code)
        // A second AppSignature on the same application gives the value to compare against.
        val expected = AppSignature(RuntimeEnvironment.getApplication()).signatureSha256.value
        assertEquals(expected, seen!!.header("app-api-verify-sign"))
    }

    @Test
    fun bothIntegrityFlagsBlockTheRequestWithoutSendingIt() {
        val response = call(flags = 2 or 4)

        assertEquals(403, response.code)
        // seen stays null because the 403 comes from the interceptor without calling the rest of
        // the chain.
        assertNull(seen)
    }

    @Test
    fun oneIntegrityFlagAloneLetsTheRequestThrough() {
        assertEquals(200, call(flags = 2).code)
        assertEquals(200, call(flags = 4).code)
    }
}
