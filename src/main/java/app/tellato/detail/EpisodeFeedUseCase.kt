/*
 * Builds the opening feed for a series and pages further through it. loadFeed picks a start
 * episode from an explicit target, the saved resume position, or the caller's start episode. It
 * asks TellaToFeedRepository for a page, then works out which returned item to begin with and at
 * what seek offset. fetchPage passes a cursor straight through for later pages.
 */
package app.tellato.detail

import app.repository.PlaybackHistoryRepository
import com.pelrarix.bwandroidvideo.core.model.tellato.TellaToEpisodeFeed
import com.pelrarix.bwandroidvideo.core.model.tellato.TellaToItem
import com.pelrarix.bwandroidvideo.core.model.tellato.TellaToPage
import com.pelrarix.bwandroidvideo.core.model.videodetail.VideoEpisodeTarget
import javax.inject.Inject

/**
 * Loads continuous short-drama feed data from the backend, starting at the requested
 * display episode.
 */
class EpisodeFeedUseCase @Inject constructor(
    detailDerived: DetailFeedArgs,
    private val remoteSeries: TellaToFeedRepository,
    private val historyRepository: PlaybackHistoryRepository
){
    /**
     * Returns the fetched page together with the item index to show first and the seek position
     * for that item.
     */
    @JvmName("loadFeed")
    suspend fun loadFeed(
        vodId: Long,
        startEpisode: Int,
        fromHistory: Boolean,
        target: VideoEpisodeTarget?
    ): Result<TellaToEpisodeFeed> {
        // The resume position is read only when fromHistory is false; otherwise no saved seek or
        // source hint applies.
        val history = if (fromHistory) null else historyRepository.getResumePosition(vodId, null, null)
        val historyTarget = history?.let {
            // Stored indexes are zero-based, so episodeIndex 4 becomes display episode 5; without
            // history, the start episode is clamped to at least 1.
            EpisodeTarget(it.episodeIndex.coerceAtLeast(0) + 1, it.seekPositionMs.coerceAtLeast(0L))
        } ?: EpisodeTarget(startEpisode.coerceAtLeast(1), 0L)
        val requestedTarget = target?.takeIf { it.isSpecified }
        // A specified target outranks history when choosing the episode the server should start
        // from.
        val requestedEpisode = requestedTarget?.let { it.episodeIndex + 1 } ?: historyTarget.episode
        val preferredSourceIndex = history?.sourceIndex
        val preferredSourceCode = requestedTarget?.playFrom?.takeUnless { it.isBlank() }
        return remoteSeries.fetchSeries(
            EpisodeFeedRequest(
                vodId = vodId,
                startEpisode = requestedEpisode,
                preferredSourceIndex = preferredSourceIndex,
                preferredSourceCode = preferredSourceCode
            )
        ).map { remote ->
            val resolvedTarget = requestedTarget?.let { watch ->
                val first = remote.items.firstOrNull()
                val source = first?.playSource
                source?.let { watch.resolveEpisode(it.episodes) }?.let { targetEpisode ->
                    first?.let {
                        // A source code that is not found among the first item's sources yields
                        // -1, which is clamped to index 0.
                        val sourceIndex = it.playSources.indexOfFirst { src -> src.code == source.code }
                            .coerceAtLeast(0)
                        // The saved seek is reused only when history names this same episode and
                        // source; otherwise playback starts at 0.
                        val historyMatches = history?.episodeIndex == targetEpisode &&
                            history.sourceIndex == sourceIndex
                        EpisodeTarget(targetEpisode + 1, if (historyMatches) history!!.seekPositionMs.coerceAtLeast(0L) else 0L)
                    }
                }
            } ?: historyTarget
            // If any step above yields null, the history-based target is used instead.
            val located = locateEpisode(remote.items, resolvedTarget.episode, resolvedTarget.seekMs)
            TellaToEpisodeFeed(remote, located.index, located.seekMs)
        }
    }

    /**
     * Fetches a later page by cursor, without any history or target resolution.
     */
    @JvmName("fetchPage")
    suspend fun fetchPage(vodId: Long, startEpisode: Int, cursor: String?): Result<TellaToPage> =
        remoteSeries.fetchSeries(EpisodeFeedRequest(vodId = vodId, startEpisode = startEpisode, cursor = cursor))

    private data class EpisodeTarget(val episode: Int, val seekMs: Long)
    private data class Located(val index: Int, val seekMs: Long)

    /**
     * Item ids encode seriesId * 10000 + episode, so seriesId 12 with id 120005 decodes to episode
     * 5.
     */
    private fun locateEpisode(items: List<TellaToItem>, targetEpisode: Int, seekMs: Long): Located {
        if (items.isEmpty()) return Located(0, 0L)
        val exact = items.indexOfFirst { item ->
            val localIndex = item.id - item.seriesId * 10_000L
            localIndex in 1..9_999 && localIndex.toInt() == targetEpisode
        }
        if (exact >= 0) return Located(exact, seekMs)
        // When there is no exact match, position targetEpisode - 1 is used, clamped into the list;
        // target 30 over 20 items lands on index 19 and drops the seek to 0.
        val fallback = (targetEpisode - 1).coerceIn(0, items.size - 1)
        return Located(fallback, if (fallback == targetEpisode - 1) seekMs else 0L)
    }
}
