/*
 * Starts the comment and danmaku first-page fetches concurrently and waits for both. It then
 * returns a copy of the given page data with their items and counts swapped in, keeping the other
 * stats fields.
 */
package app.repository

import com.pelrarix.bwandroidvideo.core.model.userdetail.UserDetailPageData
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/** 并行加载两个列表的第一页，并把数量和条目合并到页面数据中 */
class UserDetailCombineSuspend(
    private val pageData: UserDetailPageData,
    private val repository: UserDetailRepository,
    private val pageIndex: Int
) {
    /**
     * Inside coroutineScope, if either fetch throws, the other is cancelled and the exception
     * leaves invoke.
     */
    suspend operator fun invoke(): UserDetailPageData = coroutineScope {
        // Both fetches ask for page 1, and pageIndex is handed on as their page size.
        val deferredCommentMy = async { UserDetailSecondPageFetch(repository, pageIndex)() }
        val deferredDanmakuMy = async { UserDetailFirstPageFetch(repository, pageIndex)() }

        val commentPage = deferredCommentMy.await()
        val commentListPage = commentPage.first
        val commentPageCount = commentPage.second

        val danmakuPage = deferredDanmakuMy.await()
        val danmakuListPage = danmakuPage.first
        val danmakuPageCount = danmakuPage.second

        val commentItems = commentListPage.items
        val danmakuItems = danmakuListPage.items
        // 第二项统计保持原值
        val stats = pageData.tabStats.copy(
            dynamicsCount = commentPageCount,
            barragesCount = danmakuPageCount
        )

        pageData.copy(
            tabStats = stats,
            dynamics = commentItems,
            barrages = danmakuItems
        )
    }
}
