/*
 * Applies a fetched or cached detail page to presenter state and view, and that state is what the
 * rating callback in VideoDetailHandler later reads. The steps fill pageData, the clamped source
 * and episode, the counts, ratingState and the layout, and they clear historyLoaded. Only then are
 * the external sources and recommendations requested with the same sequence number. The error path
 * runs only while no newer load has started.
 */
package videodetail

import com.pelrarix.bwandroidvideo.core.model.videodetail.DetailActionKey
import com.pelrarix.bwandroidvideo.core.model.videodetail.VideoEpisodeTarget
import errors.isNetworkError
import app.datastore.getErrorMessage
import kotlinx.coroutines.launch

/**
 * Loads the detail page of [videoId] and renders it.
 *
 * Uses the in-memory cache first when [useCache] is set, otherwise fetches from the repository,
 * restores the start source/episode from the watch history (a pending episode target overrides
 * it) and then loads the external sources and recommendations. [requestSeq] guards every step so
 * a stale response can't overwrite a newer request. On failure, may open the search fallback
 * instead of showing an error.
 */
internal suspend fun VideoDetailPresenter.loadVideoDetail(
    useCache: Boolean,
    videoId: Long,
    requestSeq: Int,
) {
    // The cache is consulted only when useCache is set. A cache hit skips the loading indicator,
    // so cached pages render without it.
    val memory = if (useCache) videoDetailCache.getVideoDetail(videoId) else null
    if (memory == null) view?.showLoading()
    val cacheResult = if (memory != null) Result.success(memory) else repo.loadVideoDetail(videoId)
    // Search availability is read once and used for both the layout and the background job below.
    val searchAvailable = searchSources.isEnabled()
    val data = cacheResult.getOrNull()
    val error = cacheResult.exceptionOrNull()
    if (data != null && requestSeq == loadSeq) {
        external.reportItem(videoId, data.info.title, data.info.coverUrl, data.isTellaTo)
        val local = historyRepo.getResumePosition(
            data.info.videoId.toLong(),
            data.watchHistory?.sourceIndex,
            data.watchHistory?.episodeIndex,
        )
        // Checked again after the resume lookup, so a load started meanwhile wins.
        if (requestSeq == loadSeq) {
            pageData = data
            // Example: with 3 sources and a saved index of 5, the source becomes 2. With no
            // sources the upper bound is 0, and the episode list becomes empty.
            val maxSourceIndex = (data.playSources.size - 1).coerceAtLeast(0)
            selectedSource = (local?.sourceIndex ?: 0).coerceAtLeast(0).coerceAtMost(maxSourceIndex)
            val sourceEpisodes = data.playSources.getOrNull(
                selectedSource,
            )?.episodes.orEmpty()
            // Same clamp for the episode: a saved 7 with 4 episodes gives 3, and a negative value
            // gives 0.
            var startEp = (local?.episodeIndex ?: 0)
                .coerceAtLeast(0)
                .coerceAtMost((sourceEpisodes.size - 1).coerceAtLeast(0))
            var startSeek = local?.seekPositionMs ?: 0L
            // A target for another video is kept for later. A matching one is consumed even if it
            // doesn't resolve, in which case the resume point stands.
            pendingTarget?.let { target ->
                if (target.first == data.info.videoId) {
                    pendingTarget = null
                    target.second.resolve(data.playSources, selectedSource)?.let { resolved ->
                        val applied = VideoEpisodeTarget.applyOverResume(
                            VideoEpisodeTarget.StartPoint(selectedSource, startEp, startSeek),
                            resolved,
                        )
                        selectedSource = applied.sourceIndex
                        startEp = applied.episodeIndex
                        startSeek = applied.seekMs
                    }
                }
            }
            followed = data.actionState.isRecommend
            followCount = data.actionState.recommendCount
            recommended = data.actionState.isCollect
            recommendCount = data.actionState.collectCount
            ratingState = data.ratingState
            // Cleared so the rating callback can submit once for this page.
            historyLoaded = false
            view?.hideLoading()
            var layout = data.detailLayout
            if (!searchAvailable) {
                layout = layout.withoutAction(DetailActionKey.SEARCH)
            }
            this.layout = layout
            view?.applyDetailLayout(layout)
            // Without search sources, a new ApplyLayoutCoroutine job replaces any running one.
            // With search sources, the old job is only cancelled.
            if (!searchAvailable) {
                episodeSource?.cancel()
                episodeSource = scope.launch { ApplyLayoutCoroutine(this@loadVideoDetail, data.info.videoId).invoke(this) }
            } else {
                episodeSource?.cancel()
            }
            // Only the copy shown has its comment count zeroed. pageData keeps the fetched value.
            view?.showDetail(
                if (external.hasContext(videoId)) data.copy(commentCount = 0) else data,
                selectedSource,
                startEp,
                startSeek,
            )
            view?.applyTheme(data.theme)
            view?.applyPlayerSkin(data.playerSkin)
            // Both sub-loads receive requestSeq so their results can be dropped once a newer load
            // starts.
            loadExternalSources(videoId, requestSeq)
            loadRecommend(videoId, true, requestSeq)
        }
    }
    if (error != null && requestSeq == loadSeq) {
        // The search fallback is tried only when no page is showing yet. A title found after a
        // newer load has started is discarded.
        if (pageData == null && external.isNegativeWithMode(videoId)) {
            val fallback = externalDetail.findTitle(videoId.toInt())?.takeIf { requestSeq == loadSeq }
            if (fallback != null) {
                view?.hideLoading()
                view?.openSearchFallback(fallback)
                return
            }
        }
        view?.hideLoading()
        // The full network-error screen appears only when no page is showing. Otherwise a message
        // is shown and the current page stays.
        if (pageData == null && error.isNetworkError()) {
            view?.showDetailNetworkError()
        } else {
            view?.showError(error.getErrorMessage())
        }
    }
}
