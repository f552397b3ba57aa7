package app.coroutines.continuations

/**
 * Tells the server that this device came online or went offline.
 */
interface PresenceReporter {
    suspend fun reportOnline(): Result<Unit>

    suspend fun reportOffline(): Result<Unit>

    suspend fun activatePresence(): Result<Unit>
}
