/*
 * Builds a coroutine body that loads an episode feed's first page and writes the result into the
 * presenter: paging state, item list and view. Failures arrive as a failed Result and are split
 * into network and other errors, and loading is cleared in finally on every path.
 */
package app.tellato

import com.pelrarix.bwandroidvideo.core.model.tellato.TellaToEpisodeFeed
import app.util3.AppUtils
import kotlinx.coroutines.CoroutineScope

/** 加载剧集流首屏，成功时刷新列表与分页状态，失败时展示对应错误。 */
internal fun loadFeedCoroutine(
    presenter: TellaToRecommendPresenter,
    binding: EpisodeFeedBinding,
    reload: Boolean,
): suspend CoroutineScope.() -> Unit = {
    try {
        val result = presenter.episodeFeedRepo.loadFeed(
            binding.vodId,
            binding.startEpisode,
            reload,
            binding.episodeTarget,
        )
        result.onSuccess { feed: TellaToEpisodeFeed ->
            // 指定剧集目标只消费一次
            if (binding.episodeTarget != null && presenter.startAnchor == binding) {
                presenter.startAnchor = binding.copy(episodeTarget = null)
            }
            val paging = presenter.loadState
            val nextCursor = feed.page.nextCursor
            val hasMore = feed.page.hasMore
            paging.cursor = nextCursor
            paging.hasMore = hasMore
            presenter.view?.hideLoading()
            val items = presenter.items
            // Replaced, not appended, because this is the first page.
            items.clear()
            items.addAll(feed.page.items)
            if (items.isEmpty()) {
                presenter.view?.showInitialError()
            } else {
                presenter.currentIndex = feed.startIndex
                presenter.view?.showItemsAt(items.toList(), feed.startIndex, feed.startSeekMs)
            }
        }
        result.onFailure { error ->
            presenter.view?.hideLoading()
            if (AppUtils.isNetworkError(error)) {
                presenter.view?.showNetworkError()
            } else {
                presenter.view?.showInitialError()
            }
        }
    } finally {
        // This runs on cancellation or a throw too, so the flag cannot stay set after an aborted
        // load.
        presenter.loadState.loading = false
    }
}
