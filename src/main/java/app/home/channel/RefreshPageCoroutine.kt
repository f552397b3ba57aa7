/*
 * Reloads a channel page by fetching the channel list, channel data and extra list in parallel,
 * then rebuilding and showing the items. Only a failed extra list stops the refresh and shows an
 * error. On success it saves the cache, resets the load-more queue, starts the follow-updates
 * watch and tops up each ranking category. The refreshFinished flag and the finally block make
 * sure a swipe refresh is finished once.
 */
package app.home.channel

import app.util3.AppUtils
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

internal suspend fun ChannelViewModel.refreshPage(reset: Boolean, showSwipeRefresh: Boolean) {
        // Set once finishRefresh() has been sent, so the finally block does not send it again
        var refreshFinished = false
        try {
            if (!reset) attachedView?.showLoading()

            // A plain refresh waits for any prefetch job first; a swipe refresh skips the wait and
            // forces fresh data.
            if (!showSwipeRefresh) prefetchJob?.join()

            // coroutineScope binds the three async fetches to this call, so a failure or
            // cancellation in one cancels the others.
            coroutineScope {
                val channelListDeferred = async { repo.getChannelListOrEmpty(channelId, forceRefresh = showSwipeRefresh) }
                val channelDataDeferred = async { repo.getChannelDataOrNull(channelId, forceRefresh = showSwipeRefresh) }
                val optItemsResult = async { repo.getExtraList(channelId, forceRefresh = showSwipeRefresh) }

                val channelList = channelListDeferred.await()
                val channelData = channelDataDeferred.await()
                val extraResult = optItemsResult.await()

                extraResult.onFailure { e ->
                    if (showSwipeRefresh) {
                        attachedView?.finishRefresh()
                        refreshFinished = true
                    }
                    // showError is used when items exist and the error is not a network error or a
                    // load has already succeeded. Otherwise showInitialError is used.
                    if (items.isNotEmpty() && (forceReload || !AppUtils.isNetworkError(e))) {
                        attachedView?.showError(AppUtils.getErrorMessage(e))
                    } else {
                        attachedView?.showInitialError(AppUtils.getErrorMessage(e))
                    }
                    // This leaves only the scope, and the finally block still runs.
                    return@coroutineScope
                }

                val extraItems = extraResult.getOrThrow()

                val idList = ChannelViewModel.collectVideoIds(this@refreshPage, extraItems)

                updateSectionStates(extraItems)

                ChannelViewModel.applyRankingResult(this@refreshPage, extraItems, idList)

                saveChannelCache()
                loadMoreQueue.isScrolling = false
                loadMoreQueue.pending.clear()
                if (showSwipeRefresh) {
                    loadMoreQueue.isScrolling = true
                    loadMoreQueue.pending.clear()
                }
                if (!reset) {
                    attachedView?.hideLoading()
                }
                if (showSwipeRefresh) {
                    attachedView?.finishRefresh()
                    refreshFinished = true
                }
                // Missing channel data passes null and a failed channel list passes an empty list,
                // so the page still builds from extraItems.
                items = buildHomeItems(channelData.getOrNull(), channelList.getOrNull().orEmpty(), extraItems)
                forceReload = true
                attachedView?.showItems(items)

                startFollowUpdatesWatch()

                // toMap() iterates a snapshot, so changes to rankingCategoryIds during loading do
                // not affect this loop.
                for ((type, categoryId) in rankingCategoryIds.toMap()) {
                    loadMoreRankingIfNeeded(type, categoryId)
                }
            }
        } finally {
            // This covers exceptions and cancellation; for example, a throw from saveChannelCache
            // still stops the indicator.
            if (showSwipeRefresh && !refreshFinished) {
                attachedView?.finishRefresh()
            }
        }
    }
