package theme

import android.view.View
import coil3.request.ErrorResult
import coil3.request.ImageRequest
import coil3.request.SuccessResult

/**
 * Shows the theme background once its image has loaded, if [requestId] is still the current
 * background request. A failed load leaves the background hidden.
 */
class BackgroundImageListener(
    private val requestId: Int,
    private val background: DetailThemeBackground,
) : ImageRequest.Listener {
    override fun onStart(request: ImageRequest) = Unit

    override fun onCancel(request: ImageRequest) = Unit

    override fun onError(request: ImageRequest, result: ErrorResult) = Unit

    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
        if (requestId == background.backgroundRequestId) {
            background.backgroundImage.visibility = View.VISIBLE
        }
    }
}
