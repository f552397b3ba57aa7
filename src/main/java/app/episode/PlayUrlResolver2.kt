package app.episode

import app.session2.OriginHolder
import app.network.client.parseHeaderConfig
import app.network.client.playSourceHeaders
import com.bumptech.glide.e_2
import com.pelrarix.bwandroidvideo.core.model.videodetail.PlaySourceModel
import java.util.concurrent.CancellationException
import javax.inject.Inject

class PlayUrlResolver2 @Inject constructor(
    private val client: HttpFetcher,
) : PlayResolver {

    // A generation counter. Every resolve() bumps it; a request whose generation is no
    // longer the latest is abandoned (treated as CANCELLED) when its fetch comes back, so a
    // slow response from an earlier resolve can never be returned over a newer one.
    internal val lock = Any()
    internal var generation = 0

    override suspend fun resolve(source: PlaySourceModel, playToken: String): Result<ParsedVideo> {
        // No parsing needed: the play URL is returned as is, with the source's headers.
        if (!e_2.t(source, playToken)) {
            return Result.success(ParsedVideo(playToken, playSourceHeaders(source)))
        }

        if (source.parseSecret == 1) {
            return Result.failure(EncryptionNotSupportedError.ENCRYPTION_NOT_SUPPORTED)
        }

        val candidates = ArrayList<String>()
        // The primary endpoint is tried first, then the extra ones in line order. Blank lines are
        // dropped.
        if (source.parseApi.isNotEmpty()) candidates += withOrigin(source.parseApi)
        source.extraParseApi?.split("\n")
            ?.map { it.trim() }
            ?.filter { it.isNotEmpty() }
            ?.forEach { candidates += withOrigin(it) }
        if (candidates.isEmpty()) return Result.failure(NoParseEndpointError.NO_PARSE_ENDPOINT)

        // Bumping here makes every earlier resolve stale. The early returns above never bump, so a
        // source that fails those checks leaves an in-flight resolve running.
        val myGen = synchronized(lock) { ++generation }
        val parserHeaders = playSourceHeaders(source)
        val candidateErrors = ArrayList<Throwable>()

        for (endpoint in candidates) {
            // Checked before each fetch so a superseded resolve stops without sending more
            // requests.
            if (isStale(myGen)) return Result.failure(CancelledError.CANCELLED)
            val signed = endpoint + playToken
            val response = try {
                client.fetch(signed, parserHeaders)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                candidateErrors += e   // try next candidate
                continue
            }
            // Checked again after the fetch, because a newer resolve may have started while this
            // one was waiting.
            if (isStale(myGen)) return Result.failure(CancelledError.CANCELLED)

            // Encrypted parser responses are not supported.
            if (response.encryption == 1) {
                return Result.failure(EncryptionNotSupportedError.ENCRYPTION_NOT_SUPPORTED)
            }
            val parsedUrl = response.url
            if (response.code == "200" && !parsedUrl.isNullOrEmpty()) {
                var realURL = parsedUrl.replace("..", ".")
                if (!realURL.startsWith("http://") && !realURL.startsWith("https://")) {
                    realURL = "https:$realURL"
                }
                return Result.success(ParsedVideo(realURL, headersFor(source, realURL)))
            }
            candidateErrors += InvalidResponseError.INVALID_RESPONSE
        }
        return Result.failure(AllEndpointsFailed(candidateErrors))
    }

    private fun isStale(myGen: Int): Boolean = synchronized(lock) { myGen != generation }

    /** Prepends the current service origin to an endpoint given as a path. */
    private fun withOrigin(endpoint: String): String =
        if (endpoint.startsWith("/"))
            (OriginHolder.origin ?: "http://service-origin-unavailable.invalid") + endpoint
        else
            endpoint

    /**
     * Headers applied to the final playback:
     *   - parse-after config disabled, no features, or no feature found in [realUrl] → the
     *     source's default headers;
     *   - a feature matches → the parse-after headers, plus parseAfterConfigUserAgent as
     *     User-Agent when it is non-empty.
     */
    private fun headersFor(source: PlaySourceModel, realUrl: String): Map<String, String> {
        if (!source.parseAfterConfigEnable) return playSourceHeaders(source)
        val features = source.parseAfterConfigFeatures
        if (features.isNullOrEmpty()) return playSourceHeaders(source)

        val lowered = realUrl.lowercase(java.util.Locale.ROOT)
        // Case-insensitive substring match on comma-separated features, skipping blank entries:
        // "m3u8, ,CDN" matches ".../cdn/a.M3U8".
        val hit = features.split(",")
            .map { it.trim().lowercase(java.util.Locale.ROOT) }
            .any { it.isNotEmpty() && lowered.contains(it) }
        if (!hit) return playSourceHeaders(source)

        // These headers replace the defaults rather than being merged with them.
        val result = parseHeaderConfig(source.parseAfterConfigHeaders).toMutableMap()
        val ua = source.parseAfterConfigUserAgent
        if (!ua.isNullOrEmpty()) result["User-Agent"] = ua   //empty = "don't override"
        return result
    }
}
