package app.download.select

import app.episode.BroadcastRepository
import app.rulemode.RuleModeGate
import com.pelrarix.bwandroidvideo.core.model.download.DownloadItem
import com.pelrarix.bwandroidvideo.core.model.videodetail.PlaySourceModel
import javax.inject.Inject
import kotlinx.coroutines.coroutineScope

/**
 * cache is nullable. When it is null, rule-search tickets are never recognised.
 */
class DownloadResolver @Inject constructor(
    val ticketResolver: BroadcastRepository,
    val cache: RuleModeGate?,
) {
    /** Resolves the given episodes of [source] into download items (see ResolveDownloadItems). */
    suspend operator fun invoke(
        videoId: Long, title: String, coverUrl: String, source: PlaySourceModel, sourceIndex: Int, episodes: List<Int>,
    ): PreparedSources = coroutineScope(ResolveDownloadItems(this, videoId, title, coverUrl, source, sourceIndex, episodes))

    /** The resolve as one result: a failure or an unsupported source fails it, else it holds the items. */
    suspend fun enqueueAll(
        videoId: Long, seriesTitle: String, coverUrl: String, source: PlaySourceModel, sourceIndex: Int, episodeIndices: List<Int>,
    ): Result<List<DownloadItem>> {
        val result = invoke(videoId, seriesTitle, coverUrl, source, sourceIndex, episodeIndices)
        val failure = result.failure
        return when {
            failure != null -> Result.failure(IllegalStateException(failure.message))
            result.unsupported -> Result.failure(UnsupportedOperationException(source.name))
            else -> Result.success(result.items.orEmpty())
        }
    }
}
