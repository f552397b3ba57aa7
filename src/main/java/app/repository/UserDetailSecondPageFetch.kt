/*
 * Fetches page 1 through fetchCommentMy, using the constructor's pageSize as the page size.
 */
package app.repository

/** 并行加载的第一页任务之一（在合并时作为第一个结果） */
class UserDetailSecondPageFetch(
    private val repository: UserDetailRepository,
    private val pageSize: Int
) {
    suspend operator fun invoke() =
        repository.fetchCommentMy(1, pageSize)
}
