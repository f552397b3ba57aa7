/*
 * Records fraction-based progress in the owner's DAO, with at most one write per 500 ms through
 * the shared throttle.
 */
package app.download2

/**
 * Throttles fraction-based progress updates.
 */
class FractionProgressUpdater(
    private val throttle: ProgressThrottle,
    private val owner: OfflineDownloader,
    private val id: String
) {
    suspend fun update(fraction: Float, downloadedBytes: Long) {
        val now = System.currentTimeMillis()
        if (now - throttle.lastEmitTime < 500) return

        throttle.lastEmitTime = now
        // The total is estimated from the fraction: 0.25 with 1000 bytes gives 4000, and a zero
        // fraction gives 0.
        val totalBytes = if (fraction > 0f) (downloadedBytes / fraction).toLong() else 0L
        owner.dao.updateProgress(id, fraction.coerceIn(0f, 1f), downloadedBytes, totalBytes)
    }
}
