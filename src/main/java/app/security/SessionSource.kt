package app.security

/** Hands out the current security session, fetching a new one through the handshake when needed. */
interface SessionSource {
    /** The cached session while valid; otherwise joins or starts a fetch, unless backing off. */
    suspend fun getOrFetch(): SecuritySession?

    /** Like [getOrFetch], but ignores the failure backoff. */
    suspend fun fetchNow(): SecuritySession?

    /** Drops the cached session (keeping its body key as fallback) and fetches a new one. */
    suspend fun fetchWithFallback(): SecuritySession?

    /** Drops the cached session and starts a new fetch in the background. */
    fun clearCache()
}
