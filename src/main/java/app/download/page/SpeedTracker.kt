/*
 * Derives per-download speeds from successive updateSpeeds calls. Each call stores a
 * bytes-and-time sample for each downloading item and computes bytes per second against that
 * item's previous sample.
 */
package app.download.page

import com.pelrarix.bwandroidvideo.core.model.download.DownloadItem
import com.pelrarix.bwandroidvideo.core.model.download.DownloadState

class SpeedTracker {

    private val clock: () -> Long = { System.currentTimeMillis() }
    private val lastSamples = LinkedHashMap<String, Banned>()
    private val _speeds = LinkedHashMap<String, Long>()
    val speeds: Map<String, Long> get() = _speeds

    fun updateSpeeds(items: List<DownloadItem>) {
        val now = clock()
        val downloadingIds = items
            .filter { it.state == DownloadState.DOWNLOADING }
            .map { it.id }
            .toSet()
        // Items that are no longer downloading lose their sample and speed, so a resumed download
        // shows no speed until its second sample.
        lastSamples.keys.retainAll(downloadingIds)
        _speeds.keys.retainAll(downloadingIds)
        for (item in items) {
            if (item.state != DownloadState.DOWNLOADING) continue
            val last = lastSamples[item.id]
            if (last != null) {
                val elapsedMs = now - last.time
                val deltaBytes = item.downloadedBytes - last.bytes
                // Bytes per second since the previous sample
                if (elapsedMs > 0 && deltaBytes >= 0) {
                    // Example: 3,000,000 then 5,000,000 bytes 2000 ms apart give 1,000,000. A drop
                    // in bytes or zero elapsed time keeps the old speed, but the sample is still
                    // replaced.
                    _speeds[item.id] = deltaBytes * 1_000L / elapsedMs
                }
            }
            lastSamples[item.id] = Banned(item.downloadedBytes, now)
        }
    }

}
