/*
 * Performs an HTTP GET against a parse endpoint and suspends until the reply arrives as a
 * JieXiPlayResponse. fetch checks the URL, builds the request with the caller's headers, and
 * derives a client with an 8-second call timeout. It then enqueues the call with a
 * FetchResponseCallback that receives both the continuation and this fetcher. Cancelling the
 * coroutine cancels the call.
 */
package app.episode

import com.pelrarix.bwandroidvideo.data.parser.videodetail.JieXiPlayResponseJsonAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import app.dispatch.FetchResponseCallback
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class OkHttpFetcher @Inject constructor(private val baseClient: OkHttpClient) : HttpFetcher {

    /**
     * Built once per fetcher instance and shared by every fetch.
     */
    val adapter: JsonAdapter<JieXiPlayResponse> = Moshi.Builder()
        .add(JieXiPlayResponseJsonAdapter())
        .build()
        .adapter(JieXiPlayResponse::class.java)

    override suspend fun fetch(url: String, headers: Map<String, String>): JieXiPlayResponse {
        // A malformed URL throws InvalidURLError before any network work.
        val httpUrl = url.toHttpUrlOrNull() ?: throw InvalidURLError(url)
        val request = Request.Builder()
            .url(httpUrl)
            .get()
            .also { b -> headers.forEach { (k, v) -> b.addHeader(k, v) } }
            .build()

        // per-fetch 8 s hard cap
        val timedClient = baseClient.newBuilder()
            .callTimeout(8_000, TimeUnit.MILLISECONDS)
            .build()
        // newBuilder keeps the base client's other settings and changes only the call timeout.
        val call = timedClient.newCall(request)

        return suspendCancellableCoroutine { cont ->
            cont.invokeOnCancellation { call.cancel() }
            call.enqueue(FetchResponseCallback(cont, this@OkHttpFetcher))
        }
    }

}
