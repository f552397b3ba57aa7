package app.interceptor

import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds X-Act to search, video detail and ticket requests when the tracker holds a
 * matching value.
 *
 * Prefetch calls (tagged PrefetchMarker) pass through without X-Act.
 */
class TraceInterceptor @Inject constructor(
    private val tracker: SampleTracker
) : Interceptor {

    /**
     * Only the encoded path is matched, so query strings do not matter but any other path gets no
     * X-Act.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        // Prefetch traffic gets no X-Act at all
        if (request.tag(PrefetchMarker::class.java) != null) {
            return chain.proceed(request)
        }

        val path = request.url.encodedPath
        // getAndSet(null) consumes the sample even when it is stale, so an old value is never sent
        // later. A sample exactly 10000 ms old still counts.
        val actValue = when (path) {
            "/api/v1/search" -> {
                // Search: consume the pending sample; it counts only if at most 10 s old
                (tracker.sample.getAndSet(null) as TimedValue?)
                    ?.takeIf { (tracker.clock() as Number).toLong() - it.timestampUs <= 10000L }
                    ?.value
                    ?.let { "in:$it" }
            }
            "/api/v1/video/detail" -> {
                // Episode tapped
                (tracker.entrySample.getAndSet(null) as TimedValue?)
                    ?.takeIf { (tracker.clock() as Number).toLong() - it.timestampUs <= 10000L }
                    ?.value
                    ?.let { "tap:$it" }
            }
            "/api/v1/vod/ticket" -> {
                // Ticket exchange: time elapsed since the recorded start (-1 means none)
                val start = tracker.startTs.get()
                // startTs is read, not cleared, so every ticket call reports time since the same
                // start. If the clock reads 4900 against a start of 5000, this sends "play:0".
                if (start == -1L) null else "play:${((tracker.clock() as Number).toLong() - start).coerceAtLeast(0)}"
            }
            else -> null
        }

        if (actValue == null) return chain.proceed(request)

        // header() replaces any X-Act value the request already carries.
        return chain.proceed(
            request.newBuilder()
                .header(ACT_HEADER, actValue)
                .build()
        )
    }

    private companion object {
        const val ACT_HEADER = "X-Act"
    }
}
