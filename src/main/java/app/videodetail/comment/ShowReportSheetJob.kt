/*
 * Opens the report sheet for the given comment only for a logged-in user; otherwise the view shows
 * the login prompt.
 */
package app.videodetail.comment

import com.pelrarix.bwandroidvideo.core.model.videodetail.comment.VideoCommentItem

internal class ShowReportSheetJob(
    private val presenter: VideoCommentsPresenter,
    private val item: VideoCommentItem,
) {
    suspend fun run() {
        // 未登录时提示登录，不弹出举报面板
        if (!presenter.repo.isLoggedIn()) {
            presenter.view?.showLoginRequired()
            return
        }
        presenter.view?.showReportSheet(item)
    }
}
