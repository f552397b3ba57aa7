/*
 * Holds one banner page's FrameLayout and looks up its foreground and background ImageViews once,
 * at construction. requireViewById throws if either id is missing.
 */
package app.home2

import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.pelrarix.bwandroidvideo.R

/** Banner 卡片的 ViewHolder：前景图和后层背景图。 */
class BannerImageViewHolder(val container: FrameLayout) : RecyclerView.ViewHolder(container) {
    val imageView: ImageView = ViewCompat.requireViewById<ImageView>(container, R.id.imageView)
    val backgroundImageView: ImageView = ViewCompat.requireViewById<ImageView>(container, R.id.backgroundImageView)

}
