package app.tellato

import app.episode.ParsedVideo
import app.playback.error.ErrorMessages
import com.pelrarix.bwandroidvideo.core.model.tellato.TellaToItem

/**
 * Applies a retried resolve ([SourceRetryHelper]) to [holder] while it still shows [item] and is
 * resolving; a failed retry shows the error. [kind] 0 is the 4805 retry.
 */
class RetryCallback(
    val kind: Int,
    val holder: TellaToFeedViewHolder,
    val item: TellaToItem,
    val helper: SourceRetryHelper,
) : (Result<ParsedVideo>) -> Unit {
    override fun invoke(result: Result<ParsedVideo>) {
        if (holder.currentItem !== item || holder.playState != LoadState.RESOLVING) return
        result.onSuccess { holder.onSourceLoaded(it.url, it.headers) }
            .onFailure { holder.showError(ErrorMessages.describe(it)) }
    }
}
