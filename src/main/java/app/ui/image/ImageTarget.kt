package app.ui.image

import android.widget.ImageView

/**
 * An image view with the request it currently shows; [ImageSizeListener] resizes it only while
 * [currentRequestTag] and [currentKey] still name that request.
 */
interface ImageTarget {
    val currentRequestTag: Int
    val currentKey: String?
    val imageView: ImageView
}
