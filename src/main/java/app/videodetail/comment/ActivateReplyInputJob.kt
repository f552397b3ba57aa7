/*
 * Opens the comment input only for a logged-in user; otherwise the view shows the login prompt.
 */
package app.videodetail.comment

import com.pelrarix.bwandroidvideo.core.model.videodetail.comment.VideoCommentItem

internal class ActivateReplyInputJob(
    private val presenter: VideoCommentsPresenter,
    private val item: VideoCommentItem?,
) {
    suspend fun run() {
        // 未登录时提示登录，不激活输入框
        if (!presenter.repo.isLoggedIn()) {
            presenter.view?.showLoginRequired()
            return
        }
        // A null item sends a null nickname and id, so the input opens with no reply target.
        presenter.view?.activateInput(item?.nickname, item?.id)
    }
}
