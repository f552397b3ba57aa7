/*
 * After a successful load, this Coil listener resizes the target ImageView to the drawable's
 * aspect ratio, within half the screen width and a height taken from a dimension resource. It acts
 * only while the request tag and key still match the target's current ones, so a late result
 * cannot resize a view that now shows another image. The start, cancel and error callbacks do
 * nothing.
 */
package app.ui.image

import coil3.request.ErrorResult
import coil3.request.ImageRequest
import coil3.request.SuccessResult

class ImageSizeListener(
    private val requestTag: Int,
    private val target: ImageTarget,
    private val key: String,
) : ImageRequest.Listener {

    override fun onStart(request: ImageRequest) {}

    override fun onCancel(request: ImageRequest) {}

    override fun onError(
        request: ImageRequest,
        result: ErrorResult,
    ) {
    }

    override fun onSuccess(
        request: ImageRequest,
        result: SuccessResult,
    ) {
        if (requestTag == target.currentRequestTag && key == target.currentKey) {
            val imageView = target.imageView //ImageViewを持ってくる

            val drawable = imageView.drawable

            // Without a positive intrinsic size the aspect ratio would be zero or undefined, so
            // the view keeps its current size.
            if (drawable == null || drawable.intrinsicWidth <= 0 || drawable.intrinsicHeight <= 0) {
                return
            }

            val resources = imageView.resources

            // 最大サイズ　横の50%
            var maxWidth = resources.displayMetrics.widthPixels * 0.5f

            // 最大サイズ 縦
            var maxHeight = resources.getDimensionPixelSize(2131165746).toFloat()

            val aspectRatio = drawable.intrinsicWidth.toFloat() / drawable.intrinsicHeight.toFloat()

            // アスペクト比を保ったまま最大サイズに収める

            val scaledWidth = maxWidth / aspectRatio

            if (scaledWidth > maxHeight) {
                maxWidth = maxHeight * aspectRatio
            } else {
                maxHeight = scaledWidth
            }

            // This throws if the view has no layout params yet.
            val layoutParams = imageView.layoutParams!!

            layoutParams.width = maxWidth.toInt()
            layoutParams.height = maxHeight.toInt()

            // Setting the params again and then requesting layout make the new size take effect.
            imageView.layoutParams = layoutParams

            imageView.requestLayout()
        }
    }
}
