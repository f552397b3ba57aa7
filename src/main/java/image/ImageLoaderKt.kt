/*
 * Loads an image url, after OptionalUrlResolver maps it, into an ImageView with Coil, showing the
 * same placeholder drawable while loading, on error and when the data is null.
 */
package image

import android.widget.ImageView
import app.ui.OptionalUrlResolver
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.error
import coil3.request.fallback
import coil3.request.placeholder
import coil3.request.target
import com.pelrarix.bwandroidvideo.R

fun ImageView.loadImage(url: String?) {
    val finalUrl = OptionalUrlResolver.resolveUrl(url)
    val loader = SingletonImageLoader.get(context)
    val request = ImageRequest.Builder(context)
        .data(finalUrl)
        .placeholder(R.drawable.bg_image_placeholder)
        .error(R.drawable.bg_image_placeholder)
        .fallback(R.drawable.bg_image_placeholder)
        .target(this)
        .build()
    loader.enqueue(request)
}
