package app.home.channel

import app.home.BaseItem
import app.home.LargeMovieCard
import app.home.LargeMovieLoadMore
import app.home.NewFeedRow
import app.repository.PagedVideos
import app.repository.RankingFetchResult
import app.util.keyed.SequencedKeyMap
import app.util3.AppUtils
import com.pelrarix.bwandroidvideo.core.model.RecommendStyle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Runs one load-more job in [scope]: [request] fetches, [applier] takes the result while [token]
 * is still the job registered in [jobs], and [cleanup] runs when the job ends without that.
 */
internal fun launchLoadMore(
    scope: CoroutineScope,
    jobs: SequencedKeyMap,
    token: SequencedKeyMap,
    request: suspend () -> Any?,
    applier: (Any?) -> Unit,
    cleanup: () -> Unit,
) {
    scope.launch { GuardedSuspendAction(request, jobs, token, applier, cleanup).execute(this) }
}

/** Fetches page [page] of one ranking category, eight videos a page. */
internal fun RankingPageRequest(viewModel: ChannelViewModel, categoryId: Int, page: Int): suspend () -> Any? = {
    viewModel.repo.fetchPage(viewModel.channelId, categoryId, page, 8)
}

/**
 * Appends a fetched ranking page to its category and redraws the card when that category is still
 * the selected one. A failure keeps the loaded pages and shows the error.
 */
internal fun RankingPageApplier(viewModel: ChannelViewModel, recommendId: Int, categoryId: Int, page: Int): (Any?) -> Unit = { result ->
    @Suppress("UNCHECKED_CAST")
    (result as Result<RankingFetchResult>)
        .onSuccess { fetched ->
            val categories = viewModel.rankingData.getOrPut(recommendId) { LinkedHashMap() }
            val current = categories[categoryId]
            if (current != null) {
                categories[categoryId] = current.copy(
                    videos = current.videos + fetched.videos,
                    hasMore = fetched.hasMore,
                    serverPage = page,
                    total = fetched.total,
                )
                viewModel.saveChannelCache()
                if (viewModel.rankingCategoryIds[recommendId] == categoryId && viewModel.updateRankingItem(recommendId)) {
                    viewModel.attachedView?.showItems(viewModel.items)
                }
            }
        }
        .onFailure { error -> viewModel.attachedView?.showError(AppUtils.getErrorMessage(error)) }
    viewModel.syncRankingLoadMore(recommendId)
}

/** Fetches the next page of a feed section, leaving out the videos it already shows. */
internal fun SectionFeedRequest(
    viewModel: ChannelViewModel,
    recommendId: Int,
    state: LargeMoviePageState,
    videoIds: List<Long>,
): suspend () -> Any? = {
    viewModel.repo.sortItems(recommendId, state.nextPage, 10, videoIds.map { it.toString() })
}

/**
 * Puts a fetched feed page after the section's last video row, in place of its loader row, and
 * moves the section to its next page. A failure only drops the loader row.
 */
internal fun SectionFeedApplier(viewModel: ChannelViewModel, recommendId: Int, state: LargeMoviePageState): (Any?) -> Unit = { result ->
    @Suppress("UNCHECKED_CAST")
    val paged = (result as Result<PagedVideos>).getOrNull()
    val rows = viewModel.items.filterNot { it is LargeMovieLoadMore && it.recommendId == recommendId }.toMutableList()
    if (paged != null) {
        viewModel.feedStates[recommendId] = state.copy(nextPage = state.nextPage + 1, hasMore = paged.hasMore)
        val lastIndex = rows.indexOfLast {
            (it is LargeMovieCard && it.recommendId == recommendId) || (it is NewFeedRow && it.recommendId == recommendId)
        }
        val added: List<BaseItem> = paged.videos.map { video ->
            if (state.style == RecommendStyle.NEW_FEED) NewFeedRow(video, recommendId, false) else LargeMovieCard(video, recommendId)
        }
        rows.addAll(if (lastIndex >= 0) lastIndex + 1 else rows.size, added)
    } else {
        (result as Result<*>).exceptionOrNull()?.let { viewModel.attachedView?.showError(AppUtils.getErrorMessage(it)) }
    }
    viewModel.items = rows
    viewModel.attachedView?.showItems(rows)
}

/**
 * Runs when a load-more job ends without its result: [kind] 0 turns off the ranking card's loading
 * indicator, any other kind drops the feed section's loader row.
 */
internal fun LoadMoreCleanup(viewModel: ChannelViewModel, recommendId: Int, kind: Int): () -> Unit = {
    if (kind == 0) {
        viewModel.syncRankingLoadMore(recommendId)
    } else {
        val rows = viewModel.items.filterNot { it is LargeMovieLoadMore && it.recommendId == recommendId }
        if (rows.size != viewModel.items.size) {
            viewModel.items = rows
            viewModel.attachedView?.showItems(rows)
        }
    }
}
