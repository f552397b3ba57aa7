/*
 * Fetches the recommend page after the stored cursor, advances the cursor, and appends only items
 * whose ids are not yet in the presenter's list. It then hands the whole list to the playback
 * controller and the new items to the view, and clears the loading flag whatever the outcome.
 */
package app.tellato

import com.pelrarix.bwandroidvideo.ui.feature.shorts.recommend.TellaToRecommendContract

internal class AppendRecommendPage(
    private val presenter: TellaToRecommendPresenter
) {
    suspend fun run() {
        val loadState = presenter.loadState
        try {
            val result = presenter.fetchPage(loadState.cursor)
            result.getOrNull()?.let { page ->
                presenter.watchSession.reportRecommend(loadState.cursor, page)
                loadState.cursor = page.nextCursor
                loadState.hasMore = page.hasMore

                val currentItems = presenter.items
                val existingIds = HashSet<Long>(currentItems.size)
                currentItems.forEach { existingIds.add(it.id) }
                // Example: existing ids {1, 2} and page ids {2, 3} append only item 3.
                val appended = page.items.filter { !existingIds.contains(it.id) }
                if (appended.isNotEmpty()) {
                    currentItems.addAll(appended)
                    presenter.playbackController.setItems(currentItems.toList())
                    (presenter.attachedView as? TellaToRecommendContract.View)?.appendItems(appended)
                }
            }

            result.exceptionOrNull()?.let { _ ->
                (presenter.attachedView as? TellaToRecommendContract.View)?.showError("")
            }
        } finally {
            loadState.loading = false
        }
    }
}
