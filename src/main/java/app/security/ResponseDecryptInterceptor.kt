/*
 * Replaces an encrypted "data" envelope in JSON responses with its decrypted plaintext.
 * parsePayload finds the envelope's character span and its Base64 payload. intercept decodes that
 * payload, tries each cached session key with FieldCrypto and splices the result into the body. If
 * no key is cached, an encrypted body raises DecryptionException.
 */
package app.security

import android.util.Base64
import crypto.FieldCrypto
import errors.DecryptionException
import model.EncryptedSpan
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

class ResponseDecryptInterceptor @Inject constructor(
    private val sessionSource: SessionSource,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        val body = response.body ?: return response
        val ct = body.contentType()
        // Bodies that are not JSON, or have no content type, are returned untouched.
        if (ct == null || !ct.toString().contains("application/json", ignoreCase = true)) return response

        // Throws ClassCastException unless the source is a HandshakeClient.
        val session = sessionSource as HandshakeClient
        // Body key of the current session first, then the fallback key
        val keys = synchronized(session.lock) {
            listOfNotNull(session.cachedEntry?.value?.bodyKey, session.cachedBody)
        }
        if (keys.isEmpty()) {
            // peekBody leaves the body unconsumed, so the response below can still be returned;
            // only the first 512 bytes are checked for the marker.
            val head = response.peekBody(512).string()
            if (parsePayload(head) != null) {
                response.close()
                throw DecryptionException("响应已加密,但本地没有会话密钥: ${chain.request().url.encodedPath}")
            }
            return response
        }

        // This consumes the body, so every later path must build a new body from raw.
        val raw = body.string()
        val span = parsePayload(raw) ?: return response.newBuilder()
            .body(raw.toResponseBody(ct)).build()

        val sealed = runCatching { Base64.decode(span.payload, Base64.NO_WRAP) }.getOrNull()
        // The first key that decrypts wins; invalid Base64, or failure with every key, throws.
        val plain = sealed?.let { s -> keys.firstNotNullOfOrNull { key -> runCatching { FieldCrypto.decrypt(key, s) }.getOrNull() } }
            ?: throw DecryptionException("响应解密失败: ${chain.request().url.encodedPath}")
        val spliced = raw.substring(0, span.start) + String(plain, Charsets.UTF_8) + raw.substring(span.end)
        return response.newBuilder().body(spliced.toResponseBody(ct)).build()
    }

    companion object {
        @JvmField
        val ENC_PATTERN = Regex("""^\{"enc":\s*1\b""")

        @JvmField
        val PAYLOAD_PATTERN = Regex(""""payload":\s*"([^"]*)"""")

        @JvmStatic
        fun parsePayload(body: String): EncryptedSpan? {
            val marker = """"data":{"enc":"""
            val markerIdx = body.indexOf(marker).takeIf { it >= 0 } ?: return null
            // Skip past "data": so the envelope starts at its opening brace
            val start = markerIdx + 7
            // For {"data":{"enc":1,"payload":"x"}}, start is 8 and end is 31, one past the first
            // closing brace, so the envelope can hold no nested braces.
            val end = body.indexOf('}', start).takeIf { it >= 0 }?.plus(1) ?: return null
            val envelope = body.substring(start, end)
            // Requires enc to be exactly 1, so "enc":10 or "enc":0 yields null.
            if (!ENC_PATTERN.containsMatchIn(envelope)) return null
            val payload = PAYLOAD_PATTERN.find(envelope)?.groupValues?.get(1) ?: return null
            return EncryptedSpan(start, end, payload)
        }
    }
}
