/*
 * Binds an optional image to an ImageView that stays hidden until the load succeeds; a fresh token
 * object stored in the view's tag lets TaggedImageListener ignore results from older requests once
 * the view is rebound.
 */
package image

import android.widget.ImageView
import androidx.core.view.isVisible
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.target
import coil3.util.CoilUtils
import com.pelrarix.bwandroidvideo.R

fun ImageView.bindImage(visible: Boolean, url: String?) {
    CoilUtils.dispose(this)
    clearColorFilter()
    // Null urls, a false visible flag and urls that are blank after trimming all clear the view's
    // drawable and token.
    val finalUrl = url?.takeIf { visible }?.trim()?.takeIf { it.isNotEmpty() }
    if (finalUrl == null) {
        setTag(R.id.imageLoadToken, null)
        setImageDrawable(null)
        isVisible = false
        return
    }
    val token = Any()
    setTag(R.id.imageLoadToken, token)
    isVisible = false
    val request = ImageRequest.Builder(context).data(finalUrl).target(this)
        .listener(TaggedImageListener(this, token, this, token)).build()
    SingletonImageLoader.get(context).enqueue(request)
}
