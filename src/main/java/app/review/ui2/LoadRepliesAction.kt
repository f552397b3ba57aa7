/*
 * Fetches one page of replies for the presenter's current review and merges it into the shared
 * list. Every state write is guarded by the generation check, so a response from an older request
 * changes nothing.
 */
package app.review.ui2

import app.datastore.getErrorMessage
import com.pelrarix.bwandroidvideo.core.model.review.ReviewTarget

/**
 * [ReviewDetailPresenter] 的 Action。
 *
 * 加载 / 追加回复列表，已有的回复按 id 去重。cursor 为 null 时失败不弹错误。
 *
 * @param generation 发起请求时的 requestVersion，结果回来时与当前版本比对，不一致则不更新状态。
 */
internal class LoadRepliesAction(
    private val presenter: ReviewDetailPresenter,
    private val target: ReviewTarget,
    private val cursor: String?,
    private val generation: Int
) {
    suspend operator fun invoke() {
        presenter.repository.listReplies(target, presenter.item.id, cursor)
            .onSuccess { page ->
                if (generation == presenter.requestVersion) {
                    val existing = presenter.replies
                    // seen starts with the existing ids, and add returns false for an id already
                    // present, so a page item is kept only the first time its id appears. For
                    // example, existing [1,2] and page [2,3,3] append just [3].
                    val seen = existing.mapTo(HashSet()) { it.id }
                    val appended = page.items.filter { seen.add(it.id) }
                    presenter.replies = existing + appended
                    presenter.cursor = page.nextCursor
                    presenter.hasMore = page.hasMore
                }
            }
            .onFailure { exception ->
                if (generation == presenter.requestVersion) {
                    presenter.hasReachedEnd = true
                    if (cursor != null) {
                        presenter.view?.showError(exception.getErrorMessage())
                    }
                }
            }
        if (generation == presenter.requestVersion) {
            presenter.replyLoading = false
            presenter.renderState()
        }
    }
}
