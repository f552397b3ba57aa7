package app.session2

/** Tells when the service origin sync has finished its start-up pass. */
interface SessionObserver {
    suspend fun awaitInitialized()
}
