/*
 * Coil image listener that acts only on load failure while the cover is still pending: it hides
 * the cover, drops the request handle and re-lays out the root so the card closes the gap.
 */
package app.notice

import android.view.View
import coil3.request.ErrorResult
import coil3.request.ImageRequest
import coil3.request.SuccessResult

class NoticeCoverListener(val dialog: NoticeDialog) : ImageRequest.Listener {
    override fun onStart(request: ImageRequest) = Unit

    override fun onSuccess(request: ImageRequest, result: SuccessResult) = Unit

    override fun onCancel(request: ImageRequest) = Unit

    override fun onError(request: ImageRequest, result: ErrorResult) {
        val dialog = this.dialog
        if (dialog.coverPending) {
            dialog.coverPending = false
            dialog.binding.noticeCover.visibility = View.GONE
            dialog.coverRequest = null
            dialog.binding.noticeRoot.requestLayout()
        }
    }
}
