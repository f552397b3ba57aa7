/*
 * Checks the repository's login state first. A signed-out user gets the login prompt, and the
 * method returns before the report sheet is requested from the view.
 */
package app.review.ui2

import com.pelrarix.bwandroidvideo.core.model.review.ReviewReportTarget

/** 打开举报面板：未登录时提示，否则让 Activity 弹出举报 BottomSheet（[reportTarget] 区分举 review / 回复）。 */
internal class OpenReportSheetAction(
    private val presenter: ReviewDetailPresenter,
    private val reportTarget: ReviewReportTarget
) {
    suspend operator fun invoke() {
        if (!presenter.repository.isLoggedIn()) {
            presenter.view?.showLoginRequired()
            return
        }
        presenter.view?.showReportSheet(reportTarget)
    }
}
