/*
 * Supplies the poster thumbnails for a looping strip. Callers set urls and descriptions, and then
 * notify the adapter. With more than one url the item count is inflated, and onBindViewHolder maps
 * each position back to a data index by modulo. Each image is loaded asynchronously through the
 * singleton image loader at the holder's size. A click reports the inflated adapter position.
 */
package ui.discover

import android.content.res.Resources
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.home.indicator.RoundedOutlineProvider
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.target
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.ui.common.widget.ParentSizedImageView

/**
 * 榜单海报缩略图 Adapter。每张缩略图是一个 [ParentSizedImageView]。
 * 数据多于一条时，条目数放大为真实数据的 200 倍，用于循环滑动。
 */
internal class PosterStripAdapter(
    val onSelect: (Int) -> Unit,
) : RecyclerView.Adapter<ImageViewHolder>() {

    /**
     * Setting this does not notify the adapter. The caller must notify after replacing it.
     */
    var urls: List<String> = emptyList()

    /**
     * This list is indexed in parallel with urls. If it is shorter, the later posters get a null
     * content description.
     */
    var descriptions: List<String> = emptyList()

    override fun getItemCount(): Int {
        val size = urls.size
        // Example: 3 urls give 600 items, 1 url gives 1 item, and 0 urls give 0 items.
        return if (size > 1) size * 200 else size.coerceAtLeast(0)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val resources: Resources = parent.resources
        val poster = ParentSizedImageView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(
                resources.getDimensionPixelSize(R.dimen.item_discover_video_rank_strip_width),
                resources.getDimensionPixelSize(R.dimen.item_discover_video_rank_strip_height),
            )
            scaleType = ImageView.ScaleType.CENTER_CROP
            setBackgroundColor(ContextCompat.getColor(parent.context, R.color.background_container))
            outlineProvider = RoundedOutlineProvider(
                resources.getDimension(R.dimen.item_discover_video_rank_strip_round),
            )
            clipToOutline = true
        }
        val holder = ImageViewHolder(poster)
        // The listener is set once per holder and reads the position at click time, so a recycled
        // holder reports its current position. onSelect receives the inflated position, not the
        // data index.
        poster.setOnClickListener {
            val position = holder.bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) {
                onSelect(position)
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        // 用取模把循环滑动中的位置映射回真实数据的下标
        val rawSize = urls.size
        // Example: with 3 urls, position 301 maps to index 1. With no urls, index 0 gives null
        // data and a null description.
        val safeIndex = if (rawSize > 0) position % rawSize else 0
        val url = urls.getOrNull(safeIndex)
        val description = descriptions.getOrNull(safeIndex)
        val imageView = holder.imageView
        imageView.contentDescription = description
        val request = ImageRequest.Builder(imageView.context)
            .data(url)
            .target(imageView)
            .apply {
                // The image is requested at the holder's imageWidth × imageHeight rather than at
                // the size it is measured at.
                size(holder.imageWidth, holder.imageHeight)
            }
            .build()
        SingletonImageLoader.get(imageView.context).enqueue(request)
    }

}
