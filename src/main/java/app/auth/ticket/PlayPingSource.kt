package app.auth.ticket

/** Sends play pings (the heartbeat of a playing episode) to the backend. */
interface PlayPingSource {
    suspend fun pingPlay(ep: Int, posS: Int, vodId: Long, ticket: String): Result<Unit>
}
