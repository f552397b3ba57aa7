package app.home2

import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.pelrarix.bwandroidvideo.R

/** Banner 卡片的 ViewHolder：前景图和后层背景图。 */
class BannerImageViewHolder(val container: FrameLayout) : RecyclerView.ViewHolder(container) {
    /**
     * Both ids must exist in the item layout; a missing one throws here.
     */
    val imageView: ImageView = container.findViewById<ImageView>(R.id.imageView)
    val backgroundImageView: ImageView = container.findViewById<ImageView>(R.id.backgroundImageView)

}
