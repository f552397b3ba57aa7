package app.tellato

import app.player4.WatchEndReason
import com.pelrarix.bwandroidvideo.core.model.tellato.TellaToPage
import com.pelrarix.bwandroidvideo.core.model.tellato.TellaToWatchEvent
import java.util.UUID

/**
 * The recommend feed's watch session: the feed session id its events carry, the scene sent to the
 * backend ([backendScene], taken from [sceneProvider] when the feed starts over) and the [reporter]
 * that hands its watch events to the sender's queue.
 */
class FeedWatchSession(sender: WatchBatchSender, val sceneProvider: () -> String) {
    val reporter = Reporter(sender)
    var backendScene = ""
    var feedSession: String = UUID.randomUUID().toString()

    /** A recommend page arrived; the first page ([cursor] null) starts a new feed session. */
    fun reportRecommend(cursor: String?, page: TellaToPage) {
        if (cursor == null) feedSession = UUID.randomUUID().toString()
        reporter.sender.logger.log("recommend feed_session=$feedSession cursor=$cursor n=${page.items.size} more=${page.hasMore}")
    }

    class Batch {
        val events = ArrayList<TellaToWatchEvent>()
    }

    /** Collects watch events in [pendingBatch]; [flush] moves them to the sender's queue. */
    class Reporter(val sender: WatchBatchSender) {
        val pendingBatch = Batch()

        fun flush(trigger: WatchEndReason) {
            sender.logger.log("watch-flush trigger=$trigger n=${pendingBatch.events.size}")
            pendingBatch.events.forEach(sender.queue::add)
            pendingBatch.events.clear()
        }
    }
}
