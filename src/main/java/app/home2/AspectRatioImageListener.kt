/*
 * Resizes the banner card's background image after Coil loads it, so the view's height follows the
 * image's aspect ratio at the view's fixed width. The start, error and cancel callbacks do
 * nothing.
 */
package app.home2

import coil3.request.ErrorResult
import coil3.request.ImageRequest
import coil3.request.SuccessResult
import kotlin.math.roundToInt

/**
 * 卡片的后层背景图：按原图自然比例，用背景图的宽度算出高度（至少 1px）。
 */
class AspectRatioImageListener(
    private val holder: BannerImageViewHolder,
) : ImageRequest.Listener {
    override fun onStart(request: ImageRequest) {}
    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
        val backgroundView = holder.backgroundImageView
        val drawable = result.image
        val iw = drawable.width
        val ih = drawable.height
        if (iw <= 0 || ih <= 0) return
        val lp = backgroundView.layoutParams ?: return
        // Only an exact positive width is used. MATCH_PARENT and WRAP_CONTENT are negative, so
        // those views are not resized.
        val vw = lp.width.takeIf { it > 0 } ?: return
        // A 400px-wide view with a 1200x600 image gives 400*600/1200 = 200px. A result of zero is
        // raised to 1px.
        val scaledH = (vw.toFloat() * ih / iw).roundToInt().coerceAtLeast(1)
        if (lp.height != scaledH) {
            lp.height = scaledH
            backgroundView.layoutParams = lp
        }
    }

    override fun onError(request: ImageRequest, result: ErrorResult) {}
    override fun onCancel(request: ImageRequest) {}
}
