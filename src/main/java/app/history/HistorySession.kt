package app.history

import app.history.sync.HistoryManager
import app.history.sync.WatchHistorySample
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.player.BWVideoDetailPlayer

/** Records the watch progress of one feed item of [player] into the local history. */
class HistorySession(val player: BWVideoDetailPlayer, private val committer: HistoryManager) {
    var seriesId = 0L
    var title = ""
    var coverUrl = ""
    var episodeIndex = 0

    /** Each progress sample becomes a history sample of the series. */
    val progressListener: (Long, Long) -> Unit = { positionMs, durationMs ->
        committer.record(
            WatchHistorySample(seriesId, title, coverUrl, 0, "", episodeIndex, "", 0, positionMs, durationMs),
        )
    }
}
