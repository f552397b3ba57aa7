/*
 * Sends requests through RequestSigningInterceptor in a real OkHttp client. The client's last
 * interceptor records the request as it leaves and answers 200 with an empty body, so the tests
 * can read the headers that were added. The security session is placed directly in
 * HandshakeClient.cachedEntry. For a signed POST, the tests rebuild the SHA-256 body hash and the
 * HMAC-SHA256 over the canonical text themselves and compare them with the headers. They also
 * check the unsigned cases: with no session only X-Device-Risk is sent, and the security/init path
 * gets neither header.
 */
package app.security

import app.attestation.DeviceKeyManager
import app.device.OemVendors
import app.device.SystemPropertyReader
import app.dispatch.LambdaInvoker
import app.net.DeviceInfo2
import app.playauth.AppSignature
import app.session.SessionHolder
import java.security.MessageDigest
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Requests carry the device risk flags and, with a security session, an HMAC signature. */
@RunWith(RobolectricTestRunner::class)
class RequestSigningInterceptorTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * The tests give this client a session only by writing cachedEntry through session().
     */
    private val handshake = HandshakeClient(object : SecuritySessionSource {}, Clock(), CoroutineScope(Job()), { null }, LambdaInvoker(null, 28))
    /**
     * Its integrity flags are the expected X-Device-Risk value.
     */
    private val integrity = IntegrityChecker(context, AppSignature(context))
    /**
     * Supplies the androidId and appVersion lines of the canonical text.
     */
    private val deviceInfo = DeviceInfo2(context, OemVendors(context, SystemPropertyReader()))
    /**
     * The request as it reached the end of the chain, after signing.
     */
    private var seen: Request? = null

    private fun send(request: Request): Request {
        // The signing interceptor is added first, so the recording interceptor after it sees the
        // headers it added.
        OkHttpClient.Builder()
            .addInterceptor(RequestSigningInterceptor(handshake, Clock(), deviceInfo, integrity, DeviceKeyManager()))
            .addInterceptor { chain ->
                seen = chain.request()
                Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body("".toResponseBody(null)).build()
            }.build().newCall(request).execute().close()
        // Throws if the call never reached the recording interceptor.
        return seen!!
    }

    private fun session(value: SecuritySession?) {
        // Passing null stores a holder with no session; both time arguments are Long.MAX_VALUE.
        handshake.cachedEntry = SessionHolder(value, Long.MAX_VALUE, Long.MAX_VALUE)
    }

    /**
     * Two lowercase hex digits per byte, with a negative byte such as -1 written as "ff".
     */
    private fun hex(bytes: ByteArray) = bytes.joinToString("") { "%02x".format(it) }

    @Test
    fun signedRequestCarriesAnHmacOverItsCanonicalForm() {
        session(SecuritySession("sid-1", "sign-key", SecurityPolicy.ENFORCE, null, null, "t", "l", emptyList()))
        val body = """{"a":1}"""
        // The query has b=2, a=1 and a bare a, so the canonical query in the next lines sorts to
        // "a=&a=1&b=2".
        val sent = send(Request.Builder().url("https://api.test.invalid/api/v1/x?b=2&a=1&a").post(body.toRequestBody()).build())

        val bodyHash = hex(MessageDigest.getInstance("SHA-256").digest(body.toByteArray()))
        assertEquals(bodyHash, sent.header("X-Body-Sha256"))
        // Nine lines joined by newlines: method, path, sorted query, body hash, then the timestamp
        // and nonce read back from the sent headers, then the device id, session id and app
        // version.
        val canonical = listOf("POST", "/api/v1/x", "a=&a=1&b=2", bodyHash, sent.header("X-Timestamp"), sent.header("X-Nonce"),
            deviceInfo.androidId, "sid-1", deviceInfo.appVersion).joinToString("\n")
        // The HMAC key is the sign key string's bytes.
        val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec("sign-key".toByteArray(), "HmacSHA256")) }
        assertEquals(hex(mac.doFinal(canonical.toByteArray())), sent.header("X-Sign"))
        assertEquals("sid-1", sent.header("X-Session-Id"))
        // The flags are written in unpadded hex, so 26 is sent as "1a".
        assertEquals(Integer.toHexString(integrity.getIntegrityFlags()), sent.header("X-Device-Risk"))
    }

    @Test
    fun withoutASessionOnlyTheRiskHeaderGoesAndHandshakeCallsGoBare() {
        session(null)
        val plain = send(Request.Builder().url("https://api.test.invalid/api/v1/x").build())
        assertNull(plain.header("X-Sign"))
        assertEquals(Integer.toHexString(integrity.getIntegrityFlags()), plain.header("X-Device-Risk"))

        session(SecuritySession("sid-1", "k", SecurityPolicy.ENFORCE, null, null, "t", "l", emptyList()))
        // The handshake path is sent without signature and without risk header even while a
        // session is held.
        val init = send(Request.Builder().url("https://api.test.invalid/api/v1/security/init").build())
        assertNull(init.header("X-Sign"))
        assertNull(init.header("X-Device-Risk"))
    }
}
