package app.network

import app.util.createUnsafeLazy
import okhttp3.Call
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.util.concurrent.TimeUnit

/** HTTP helpers built on one shared [OkHttpClient]. */
object HttpRequests {

    /**
     * Built on first access, with one cookie jar for every request.
     */
    val client = lazy {
        OkHttpClient.Builder()
            .cookieJar(MemoryCookieJar(0))
            .build()
    }

    val userAgent = createUnsafeLazy {
        System.getProperty("http.agent")
    }

    val formUrlEncodedType = "application/x-www-form-urlencoded".toMediaType()

    /** Returns the parsed URL, or null when it does not parse or is not http/https. */
    fun parseHttpUrl(url: String): HttpUrl? = url.toHttpUrlOrNull()?.takeIf { it.scheme == "http" || it.scheme == "https" }

    /**
     * Adds the default user agent when the headers have none. For methods other than GET and HEAD
     * the body is [bytes]; a non-empty body is typed as form-urlencoded unless a Content-Type header is given.
     */
    fun buildRequest(url: HttpUrl, method: String, headers: Map<String, String>, bytes: ByteArray?): Request {
        val upperMethod = method.uppercase()

        return Request.Builder().url(url).apply {
            // header() throws on an invalid name or value; such headers are dropped one by one
            // instead of failing the whole request.
            headers.forEach { (key, value) -> runCatching { header(key, value) } }
        }.apply {
            // Header names are matched case-insensitively. When the http.agent property is null,
            // no User-Agent is added.
            if (headers.keys.none { it.equals("User-Agent", ignoreCase = true) }) {
                userAgent.value?.let { header("User-Agent", it) }
            }
            if (upperMethod != "GET" && upperMethod != "HEAD") {
                val contentTypeOverride = if (headers.keys.any { it.equals("Content-Type", ignoreCase = true) })
                    null else formUrlEncodedType
                // A null or empty body gets no media type. A caller-supplied Content-Type also
                // makes it null, so the caller's header is kept.
                val mediaType = if (bytes != null && bytes.isNotEmpty()) contentTypeOverride else null
                // OkHttp requires a body for methods such as POST, so a null body is sent as
                // empty.
                method(upperMethod, (bytes ?: ByteArray(0)).toRequestBody(mediaType))
            } else {
                // OkHttp rejects a body on GET and HEAD.
                method(upperMethod, null)
            }
        }.build()
    }

    /**
     * The derived client shares the connection pool, dispatcher and cookie jar of the shared
     * client; only the call timeout differs.
     */
    fun newCallWithTimeout(request: Request, timeoutMs: Long): Call =
        client.value.newBuilder()
            .callTimeout(timeoutMs, TimeUnit.MILLISECONDS)
            .build()
            .newCall(request)
}
