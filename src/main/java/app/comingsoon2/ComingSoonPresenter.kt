/*
 * Drives the coming-soon screen. It fetches the category list, then pages videos for the selected
 * category. A per-category-id cache of items, page number and hasMore lets a tab switched back to
 * restore its list without a request. fetchVideos loads the categories and hands off to
 * loadVideos, which either restores the tab from videoCache or requests page 1; loadMore appends
 * later pages. All state lives in presenter fields shared by these coroutines, and loadJob and
 * loadMoreJob are cancelled before each new load starts. Refresh clears the whole cache and
 * reloads both the categories and the current tab.
 */
package app.comingsoon2

import app.comingsoon.Category
import app.comingsoon.VideoItem2
import app.common.paging.loadMoreState
import app.common.state.HiddenState
import app.common.state.LoadingState
import app.repository.ContentRepository
import app.ui.presenter.BasePresenter
import com.pelrarix.bwandroidvideo.ui.feature.comingsoon.ComingSoonContract
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ComingSoonPresenter @Inject constructor(
    internal val repository: ContentRepository
) : BasePresenter<ComingSoonContract.View>(), ComingSoonContract.Presenter {

    /**
     * Category id, not index, passed in through bind; the first non-refresh category fetch uses it
     * once and then clears it.
     */
    internal var initialTab: Int? = null
    internal var categories = emptyList<Category>()
    internal var videos = emptyList<VideoItem2>()
    /**
     * Keyed by category id. Entries are written on tab switches and after each page, removed on a
     * forced reload, and all cleared by refresh.
     */
    internal val videoCache = mutableMapOf<Int, TabCache>()

    internal var selectedIndex = 0
    internal var pageNumber = 1  // 当前页码
    internal var hasMore = false
    /**
     * Blocks overlapping loadMore calls; loadVideos resets it because it cancels any pending page
     * job.
     */
    internal var loadingMore = false
    internal var refreshing = false

    private var loadJob: Job? = null
    private var loadMoreJob: Job? = null

    // 清空状态
    internal fun resetState() {
        categories = emptyList()
        selectedIndex = 0
        videos = emptyList()
        view?.showCategories(categories, selectedIndex)
        view?.showVideos(videos, false)
        view?.setLoading(false)
        view?.renderLoadMoreState(HiddenState)
        // 清除刷新状态
        if (refreshing) {
            refreshing = false
            view?.finishRefresh()
        }
    }

    override fun bind(category: Int?) {
        initialTab = category
    }

    override fun onAttach() {
        // Categories are kept in this presenter across detach, so reattaching restores the current
        // tab from cache instead of fetching categories again.
        if (categories.isNotEmpty()) {
            // 已有缓存 → 直接展示
            view?.showCategories(categories, selectedIndex)
            loadVideos(forceReload = false, keepCurrentScrollPosition = false)
        } else {
            fetchVideos(isRefresh = false)
        }
    }

    override fun selectCategory(index: Int) {
        // Reselecting the current tab or passing an out-of-range index does nothing.
        if (index == selectedIndex || index !in categories.indices) return
        // Saves the outgoing tab first, so its appended pages and hasMore survive the switch.
        cacheCurrentVideos()
        selectedIndex = index
        loadVideos(forceReload = false, keepCurrentScrollPosition = true)
    }

    // Swipe 刷新/初次加载, 不清缓存, 重新请求数据
    private fun fetchVideos(isRefresh: Boolean) {
        loadJob?.cancel()
        loadMoreJob?.cancel()
        if (!isRefresh) view?.setLoading(true)

        loadJob = scope.launch {
            repository.getComingSoonVideos()
                .onSuccess { data ->
                    categories = data
                    // 带 tab 参数过来的情况
                    if (!isRefresh) {
                        initialTab?.let { tab ->
                            val index = categories.indexOfFirst { it.id == tab }
                            if (index >= 0) selectedIndex = index
                        }
                        initialTab = null
                    }
                    // A refresh can return fewer categories than before, so a stale index falls
                    // back to the first tab.
                    if (selectedIndex !in categories.indices) selectedIndex = 0
                    view?.showCategories(categories, selectedIndex)
                    // On refresh the indicator is ended before the videos reload, and forceReload
                    // skips any cache entry for the tab.
                    if (isRefresh) {
                        refreshing = false
                        view?.finishRefresh()
                        loadVideos(true, false)
                    } else {
                        loadVideos(false, false)
                    }
                }.onFailure {
                    resetState()
                }
        }
    }

    // 切换分类时调用
    internal fun loadVideos(forceReload: Boolean, keepCurrentScrollPosition: Boolean) {
        // Without this reset, cancelling loadMoreJob mid-request would leave loadingMore true and
        // block every later loadMore.
        loadingMore = false
        loadJob?.cancel()
        loadMoreJob?.cancel()
        // With no categories, the jobs are still cancelled but nothing is shown or requested.
        val category = categories.getOrNull(selectedIndex) ?: return

        // 有缓存就直接复用
        if (!forceReload) {
            videoCache[category.id]?.let { cache ->
                videos = cache.items
                pageNumber = cache.pageNumber
                hasMore = cache.hasMore
                view?.setLoading(false)
                view?.showVideos(videos, keepCurrentScrollPosition)
                view?.renderLoadMoreState(loadMoreState(false, hasMore))
                return
            }
        } else {
            videoCache.remove(category.id)
        }

        // The list is emptied before the request, so the previous tab's items are not shown while
        // page 1 loads.
        pageNumber = 1
        hasMore = false
        videos = emptyList()
        view?.showVideos(videos, false)
        view?.renderLoadMoreState(HiddenState)
        view?.setLoading(true)

        loadJob = scope.launch {
            repository.getComingSoonByCategory(category.id, 1)
                .onSuccess { page ->
                    videos = page.items
                    hasMore = page.hasMore

                    // pageNumber is always 1 here, set above before the request.
                    videoCache[category.id] = TabCache(
                        items = videos,
                        pageNumber = pageNumber,
                        hasMore = hasMore
                    )

                    view?.setLoading(false)
                    view?.showVideos(videos, false)
                    view?.renderLoadMoreState(loadMoreState(false, hasMore))
                }.onFailure {
                    // On failure the list stays empty and nothing is cached, so the next visit to
                    // this tab requests again.
                    view?.setLoading(false)
                }
        }
    }

    // 缓存当前分类的视频列表和分页
    private fun cacheCurrentVideos() {
        val category = categories.getOrNull(selectedIndex) ?: return
        videoCache[category.id] = TabCache(
            items = videos,
            pageNumber = pageNumber,
            hasMore = hasMore
        )
    }

    override fun loadMore() {
        // Ignored while a page is in flight or when the last response said there are no more
        // pages.
        val canLoadMore = !loadingMore && hasMore
        if (!canLoadMore) return

        val category = categories.getOrNull(selectedIndex) ?: return

        loadingMore = true
        view?.renderLoadMoreState(LoadingState)
        // For example pageNumber 2 requests page 3; pageNumber advances only on success, so a failure
        // retries the same page.
        val nextPage = pageNumber + 1

        // Appends to the current list and rewrites the selected tab's cache entry, so the extra
        // pages are restored on return.
        loadMoreJob = scope.launch {
            repository.getComingSoonByCategory(category.id, nextPage)
                .onSuccess { page ->
                    videos = videos + page.items
                    pageNumber = nextPage
                    hasMore = page.hasMore
                    cacheCurrentVideos()
                    view?.showVideos(videos, false)
                    view?.renderLoadMoreState(loadMoreState(false, hasMore))
                    loadingMore = false
                }.onFailure {
                    loadingMore = false
                    view?.renderLoadMoreState(loadMoreState(false, hasMore))
                }
        }
    }

    override fun refresh() {
        // 下拉刷新被触发
        refreshing = true
        // 清空所有缓存
        videoCache.clear()
        // 重新拉取数据
        fetchVideos(true)
    }

    override fun selectAdjacent(delta: Int) {
        // For example, selectedIndex 0 with delta -1 gives -1, which is out of range, so nothing
        // happens. Unlike selectCategory, this path also redraws the category strip.
        val nextIndex = selectedIndex + delta
        if (nextIndex !in categories.indices) return
        cacheCurrentVideos()
        selectedIndex = nextIndex
        view?.showCategories(categories, selectedIndex)
        loadVideos(false, true)
    }

    override fun toggleReserve(videoId: Long) {
        // Only videos in the current tab's list can be toggled; an unknown id is ignored.
        val video = videos.firstOrNull { it.id == videoId } ?: return
        // The target state comes from the list at tap time; toggleReserve sends a logged-out user
        // to login, else shows it at once and reverts it if the server refuses.
        val targetReserved = !video.reserved
        scope.launch { toggleReserve(this@ComingSoonPresenter, videoId, targetReserved) }
    }

    internal fun updateVideoReserve(videoId: Long, reserved: Boolean, releaseDate: String?) {
        // A null releaseDate keeps the existing one. The updated list is cached, so the new
        // reserved state survives tab switches.
        videos = videos.map {
            if (it.id == videoId) it.copy(releaseDate = releaseDate ?: it.releaseDate, reserved = reserved) else it
        }
        cacheCurrentVideos()
        view?.showVideos(videos, false)
    }
}
