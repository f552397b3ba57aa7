package app.ui.image

import android.widget.ImageView
import coil3.dispose

/**
 * An image view with the request it currently shows; [ImageSizeListener] resizes it only while
 * [currentRequestTag] and [currentKey] still name that request.
 */
interface ImageTarget {
    val currentRequestTag: Int
    val currentKey: String?
    val imageView: ImageView

    companion object {
        /** Cancels the view's request and drops its image, which was sized for the old width. */
        fun clear(view: ImageView) {
            view.dispose()
            view.setImageDrawable(null)
        }
    }
}
