package app.session2

import com.pelrarix.bwandroidvideo.core.network.origin.ProbeEnvelope
import com.squareup.moshi.Moshi
import java.io.IOException
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * Also bounds the whole race in OriginHolder.probeFirst, so one slow probe cannot outlast the
 * race.
 */
internal const val PROBE_TIMEOUT_MS = 3000L
private const val MAX_PROBE_BODY_BYTES = 4096L
private const val REQUIRED_APP = "attapp"
private const val SERVICE_PROBE_PATH = "/api/v1/service/probe"

/**
 * Probes a candidate origin for the attapp service signature.
 *
 * Requests run on OkHttp's dispatcher with a 3 s call timeout and no
 * redirects; [probeOrigin] suspends on the response. A failed call, a
 * non-200 status, a body over 4 KB, non-JSON, code != 1, and an empty or
 * mismatched `data.app` all yield `false`.
 */
open class OriginProbe @Inject constructor(moshi: Moshi) {

    /**
     * With redirects off, a 3xx comes back as-is and fails the 200 check instead of probing
     * another host.
     */
    private val client = OkHttpClient.Builder()
        .callTimeout(PROBE_TIMEOUT_MS, TimeUnit.MILLISECONDS)
        .followRedirects(false)
        .followSslRedirects(false)
        .build()

    private val envelopeAdapter = moshi.adapter(ProbeEnvelope::class.java)

    /** True only for a 200 response whose small JSON body has `code == 1` and `data.app == "attapp"`. */
    fun matchesProbe(response: Response): Boolean {
        if (response.code != 200) return false
        val body = runCatching {
            // This return leaves matchesProbe itself, because runCatching is inline. A missing
            // body means false.
            val responseBody = response.body ?: return false
            val source = responseBody.source()
            // Read at most MAX_PROBE_BODY_BYTES + 1 bytes; any more means the body is too large.
            source.request(MAX_PROBE_BODY_BYTES + 1)
            if (source.buffer.size > MAX_PROBE_BODY_BYTES) return false
            source.buffer.readUtf8()
        }.getOrNull() ?: return false
        // Malformed JSON throws and a JSON null yields null. Both become false.
        val envelope = runCatching { envelopeAdapter.fromJson(body) }.getOrNull() ?: return false
        return envelope.code == 1 && envelope.data?.app == REQUIRED_APP
    }

    /** Asynchronous probe of a single origin; never throws for a bad result. */
    suspend fun probeOrigin(origin: String): Boolean {
        // An unparseable URL makes url() throw, which is caught here. The trailing slash is
        // trimmed so the path doesn't join as "//api".
        val request = runCatching {
            Request.Builder()
                .url(origin.trimEnd('/') + SERVICE_PROBE_PATH)
                .get()
                .build()
        }.getOrNull() ?: return false
        val call = client.newCall(request)
        return suspendCancellableCoroutine { cont ->
            cont.invokeOnCancellation { call.cancel() }
            call.enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    cont.resume(false)
                }

                override fun onResponse(call: Call, response: Response) {
                    // use closes the body whether or not matchesProbe returns normally.
                    cont.resume(response.use { matchesProbe(it) })
                }
            })
        }
    }
}
