package app.player4

/** One suspending precache download step; [AwaitAction] waits for its result. */
fun interface PrecacheDownloadTask {
    suspend fun invoke(): Any
}
