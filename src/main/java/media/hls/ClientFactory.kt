package media.hls

import okhttp3.OkHttpClient

/** Builds the base client every connection pool of the player is derived from. */
internal object ClientFactory {
    /** Retries are the loaders' own (SegmentFetcher.scheduleRetry), so OkHttp does not retry. */
    fun make(): OkHttpClient = OkHttpClient.Builder().retryOnConnectionFailure(false).build()
}
