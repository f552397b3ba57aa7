/*
 * Fetches page 1 through fetchDanmakuMy, using the constructor's pageSize as the page size.
 */
package app.repository

/** 并行加载的第一页任务之一（在合并时作为第二个结果） */
class UserDetailFirstPageFetch(
    private val repository: UserDetailRepository,
    private val pageSize: Int
) {
    suspend operator fun invoke() =
        repository.fetchDanmakuMy(1, pageSize)
}
