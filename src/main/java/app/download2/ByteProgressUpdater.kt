/*
 * Records byte-based download progress in the owner's DAO, skipping any call made within 500 ms of
 * the last emit time stored in the shared throttle.
 */
package app.download2

/**
 * Throttles byte-based progress updates.
 */
class ByteProgressUpdater(
    private val throttle: ProgressThrottle,
    private val owner: OfflineDownloader,
    private val id: String
) {
    suspend fun update(downloaded: Long, total: Long) {
        val now = System.currentTimeMillis()
        if (now - throttle.lastEmitTime < 500) return

        throttle.lastEmitTime = now
        // A zero or negative total gives 0, and 300 of 200 bytes clamps to 1.
        val fraction = if (total > 0) {
            (downloaded.toFloat() / total.toFloat()).coerceIn(0f, 1f)
        } else {
            0f
        }
        owner.dao.updateProgress(id, fraction, downloaded, total)
    }
}
