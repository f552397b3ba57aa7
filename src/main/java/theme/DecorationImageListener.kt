package theme

import android.view.View
import coil3.request.ErrorResult
import coil3.request.ImageRequest
import coil3.request.SuccessResult

/**
 * The decoration view is shown as soon as a URL is set; if its image fails to load while
 * [requestId] and [url] are still the current decoration, the view is hidden again.
 */
class DecorationImageListener(
    private val requestId: Int,
    private val background: DetailThemeBackground,
    private val url: String,
) : ImageRequest.Listener {
    override fun onStart(request: ImageRequest) = Unit

    override fun onCancel(request: ImageRequest) = Unit

    override fun onSuccess(request: ImageRequest, result: SuccessResult) = Unit

    override fun onError(request: ImageRequest, result: ErrorResult) {
        if (requestId == background.decorationRequestId && url == background.decorationUrl) {
            background.decorationImage.visibility = View.GONE
        }
    }
}
