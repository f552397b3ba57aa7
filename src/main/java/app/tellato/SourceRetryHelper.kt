package app.tellato

import com.pelrarix.bwandroidvideo.core.model.tellato.TellaToItem
import kotlinx.coroutines.CoroutineScope

/** The feed's one retry of a source that failed with error 4805 ([TellaToLoadCoroutine]). */
class SourceRetryHelper(scope: CoroutineScope) {
    /** "id:episode" pairs already retried, oldest first (the caller keeps at most 64). */
    val retryKeys = RetryKeys()
    val retrier = Retrier(scope)

    class RetryKeys {
        val keys = LinkedHashSet<String>()
    }

    class Retrier(val scope: CoroutineScope) {
        /** Resolves [episode] of [item] again through the card's resolver and hands the outcome to [onRetried]. */
        suspend fun resolveAgain(item: TellaToItem, episode: Int, onRetried: RetryCallback) {
            val holder = onRetried.holder
            // A card that moved to another episode meanwhile drops the retry.
            if (holder.currentEpisodeIndex != episode) return
            val episodeItem = item.copy(playUrl = holder.resolvePlayUrl(item), playSource = holder.currentPlaySource)
            onRetried(holder.sourceResolver.resolvePlayUrl(episodeItem))
        }
    }
}
