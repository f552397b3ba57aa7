/*
 * Runs fixed JSON bodies through ResponseDecryptInterceptor. An inner interceptor returns each
 * body with a chosen content type. seal builds a payload as base64 of a 12-byte nonce followed by
 * the AES-GCM ciphertext and its 128-bit tag. The body key comes from the session in cachedEntry,
 * and a previous key can be held in cachedBody. The tests check that an enc 1 envelope is replaced
 * by its parsed plaintext under either key. They also check that enc 0 and non-JSON bodies pass as
 * they are, and that a missing or wrong key raises DecryptionException.
 */
package app.security

import android.util.Base64
import app.dispatch.LambdaInvoker
import app.session.SessionHolder
import errors.DecryptionException
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Encrypted "data" envelopes in JSON responses are opened with the session's body key. */
@RunWith(RobolectricTestRunner::class)
class ResponseDecryptInterceptorTest {
    /**
     * Bytes 0 to 15; oldKey uses 100 to 115, so neither key opens the other's payloads.
     */
    private val key = ByteArray(16) { it.toByte() }
    private val oldKey = ByteArray(16) { (it + 100).toByte() }
    private val client = HandshakeClient(object : SecuritySessionSource {}, Clock(), CoroutineScope(Job()), { null }, LambdaInvoker(null, 28))

    /**
     * The body key is the fifth argument; null gives a session without one.
     */
    private fun session(bodyKey: ByteArray?) = SecuritySession("s1", "k", SecurityPolicy.ENFORCE, null, bodyKey, "t", "l", emptyList())

    private fun seal(key: ByteArray, text: String): String {
        // A fixed nonce makes the same plaintext seal to the same payload on every run.
        val nonce = ByteArray(12) { 7 }
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key, "AES"), GCMParameterSpec(128, nonce))
        // A 14-byte plaintext gives 12 + 14 + 16 = 42 bytes before base64.
        return Base64.encodeToString(nonce + cipher.doFinal(text.toByteArray()), Base64.NO_WRAP)
    }

    /**
     * Returns the body as the client sees it after the interceptor.
     */
    private fun call(body: String, type: String = "application/json; charset=utf-8"): String =
        OkHttpClient.Builder()
            .addInterceptor(ResponseDecryptInterceptor(client))
            .addInterceptor { chain ->
                Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(body.toResponseBody(type.toMediaType())).build()
            }.build()
            .newCall(Request.Builder().url("https://api.test.invalid/api/v1/user").build()).execute().body!!.string()

    @Test
    fun envelopeIsReplacedByItsPlaintextUnderTheCurrentOrFallbackKey() {
        client.cachedEntry = SessionHolder(session(key), Long.MAX_VALUE, Long.MAX_VALUE)
        val sealed = seal(key, """{"name":"Ann"}""")
        // The data envelope becomes the plaintext object, and code and msg keep their places
        // around it.
        assertEquals("""{"code":1,"data":{"name":"Ann"},"msg":"ok"}""",
            call("""{"code":1,"data":{"enc":1,"payload":"$sealed"},"msg":"ok"}"""))

        // A response sealed with the previous session's key still opens through the kept key.
        client.cachedBody = oldKey
        // The current key fails on this payload, so it opens only through cachedBody, and data
        // becomes the array [1].
        assertEquals("""{"data":[1]}""", call("""{"data":{"enc":1,"payload":"${seal(oldKey, "[1]")}"}}"""))
    }

    @Test
    fun plainOrNonJsonResponsesPassUnchanged() {
        // With enc 0 the payload is not touched, even though it is not valid ciphertext.
        assertEquals("""{"data":{"enc":0,"payload":"x"}}""", call("""{"data":{"enc":0,"payload":"x"}}"""))
        val sealedText = """{"data":{"enc":1,"payload":"${seal(key, "1")}"}}"""
        // Only JSON content types are opened; the same sealed text sent as text/plain comes back
        // as it was.
        assertEquals(sealedText, call(sealedText, "text/plain"))
    }

    @Test
    fun encryptedResponseWithoutAKeyOrWithAWrongKeyFails() {
        val sealedText = """{"data":{"enc":1,"payload":"${seal(key, "1")}"}}"""
        // No session has been set in this test instance, so there is no key at all.
        val noKey = runCatching { call(sealedText) }.exceptionOrNull()
        assertTrue(noKey is DecryptionException)

        // The session's key is oldKey and no fallback key is set, but the payload was sealed under
        // key.
        client.cachedEntry = SessionHolder(session(oldKey), Long.MAX_VALUE, Long.MAX_VALUE)
        assertTrue(runCatching { call(sealedText) }.exceptionOrNull() is DecryptionException)
    }
}
