package app.home.channel

import app.util.keyed.SequencedKeyMap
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
    applier: (Any) -> Any?,
    cleanup: () -> Unit,
) {
    scope.launch { GuardedSuspendAction(request, jobs, token, { applier(it as Any) }, cleanup).execute(this) }
}

/** Fetches page [page] of one ranking category. */
internal fun RankingPageRequest(viewModel: ChannelViewModel, categoryId: Int, page: Int): suspend () -> Any? = {
    viewModel.fetchRange(categoryId, page)
}

/** Fetches the next page of a feed section, leaving out the videos it already shows. */
internal fun SectionFeedRequest(
    viewModel: ChannelViewModel,
    recommendId: Int,
    state: LargeMoviePageState,
    videoIds: List<Long>,
): suspend () -> Any? = {
    viewModel.fetchItems(state, recommendId, videoIds.map { it.toString() })
}
