/*
 * Called before replying. It asks the repository whether a user is logged in, then either shows
 * the login prompt and stops, or passes the optional reply's nickname and id to the view.
 */
package app.review.ui2

import com.pelrarix.bwandroidvideo.core.model.videodetail.comment.VideoCommentItem

/** 打开回复输入：未登录时提示，否则让 Activity 弹出输入面板（[item] 非空则标记为回复它）。 */
internal class OpenReplyInputAction(
    private val presenter: ReviewDetailPresenter,
    private val item: VideoCommentItem?
) {
    suspend operator fun invoke() {
        if (!presenter.repository.isLoggedIn()) {
            presenter.view?.showLoginRequired()
            return
        }
        presenter.view?.openReplyInput(
            replyToNickname = item?.nickname,
            parentId = item?.id
        )
    }
}
