package app.tracking

import app.history.HistorySession
import app.history.sync.HistoryManager
import app.tellato.TellaToFeedViewHolder

/** Keeps one history session bound to the selected feed card; rebinding releases the old one. */
class HistoryTracker(val committer: HistoryManager) {
    var boundHolder: TellaToFeedViewHolder? = null
    var itemId: Long? = null
    var session: HistorySession? = null

    /** Last position the bound card's player reported. */
    var positionMs = 0L
        private set

    val progressListener: (Long, Long) -> Unit = { position, _ -> positionMs = position }

    fun begin() {
        positionMs = 0L
    }

    /** Detaches both listeners from the bound player and forgets holder, item and session. */
    fun release() {
        boundHolder?.player?.removeProgressListener(progressListener)
        session?.let { it.player.removeProgressListener(it.progressListener) }
        boundHolder = null
        itemId = null
        session = null
    }

    /** Commits the bound card's last reported position to the history now. */
    fun flush() {
        val player = boundHolder?.player ?: return
        session?.progressListener?.invoke(positionMs, player.durationMs)
    }
}
