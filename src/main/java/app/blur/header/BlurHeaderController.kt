package app.blur.header

import app.dispatch.DispatchLambda
import app.ui.BlurTransformation
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.allowHardware
import coil3.request.transformations
import coil3.toBitmap

/**
 * Holds the two layers of a blurred header and the URL of the image they show; a blurred bitmap
 * is set on both layers only while [imageUrl] still names the image it was made from.
 */
internal class BlurHeaderController(
    val primaryBlurView: BlurHeaderView,
    val secondaryBlurView: BlurHeaderView,
) {
    var imageUrl: String? = null

    /** The header's height in px, as its holder last laid it out. */
    var heightPx = 0

    /**
     * Shows [url] blurred on both layers (DispatchLambda kind 14 sets the bitmap if the url is
     * still current), or clears them when there is no image.
     */
    fun bind(url: String?) {
        imageUrl = url?.takeIf { it.isNotEmpty() }
        if (imageUrl == null) {
            primaryBlurView.setBlurBitmap(null)
            secondaryBlurView.setBlurBitmap(null)
            return
        }
        val context = primaryBlurView.context
        val request = ImageRequest.Builder(context)
            .data(url)
            .allowHardware(false)
            .transformations(BlurTransformation(12, 1))
            .target(onSuccess = { image -> DispatchLambda(this, url, 14).invoke(image.toBitmap()) })
            .build()
        SingletonImageLoader.get(context).enqueue(request)
    }
}
