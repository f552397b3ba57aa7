/*
 * Shows activity images in a RecyclerView list. Each row is sized to the image's aspect ratio
 * against the list width, loaded through Coil, and made clickable only when it carries an action.
 * Item identity and change detection come from the shared diff callback.
 */
package app.activitypage

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.target
import com.pelrarix.bwandroidvideo.core.model.home.ActivityPageImage
import com.pelrarix.bwandroidvideo.databinding.ItemActivityPageImageBinding
import kotlin.math.roundToInt

/**
 * 主页活动图片适配器
 */
class ActivityPageImageAdapter(
    private val onActionClick: ActivityPageActionHandler,
) : ListAdapter<ActivityPageImage, androidx.recyclerview.widget.RecyclerView.ViewHolder>(ActivityPageImageDiffCallback.INSTANCE) {

    /**
     * Set while the adapter is attached and used only to read the list width when binding.
     */
    private var recyclerView: androidx.recyclerview.widget.RecyclerView? = null

    override fun onAttachedToRecyclerView(rv: androidx.recyclerview.widget.RecyclerView) {
        recyclerView = rv
    }

    override fun onDetachedFromRecyclerView(rv: androidx.recyclerview.widget.RecyclerView) {
        recyclerView = null
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): androidx.recyclerview.widget.RecyclerView.ViewHolder {
        val binding = ItemActivityPageImageBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ActivityPageImageViewHolder(binding)
    }

    override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ActivityPageImageViewHolder
        val image = getItem(position)
        val itemView = viewHolder.itemView
        // Falls back to the display width when the list is detached or not yet measured and
        // reports width 0.
        val screenWidth = recyclerView?.width?.takeIf { it > 0 } ?: itemView.resources.displayMetrics.widthPixels
        // 按图片宽高比计算条目高度，至少为 1
        val targetHeight = (screenWidth.toFloat() * image.height / image.width).roundToInt().coerceAtLeast(1)
        val binding = viewHolder.binding
        val layoutParams = binding.root.layoutParams
        // The layout params are reassigned only when the height changes, which avoids a needless
        // relayout on rebind.
        if (layoutParams.height != targetHeight) {
            layoutParams.height = targetHeight
            binding.root.layoutParams = layoutParams
        }
        val activityImage = binding.activityImage
        // The load is queued asynchronously, and the result is drawn into the image view when it
        // arrives.
        SingletonImageLoader.get(activityImage.context).enqueue(
            ImageRequest.Builder(activityImage.context).data(image.imageUrl).target(activityImage).build()
        )
        val action = image.action
        if (action != null) {
            binding.root.setOnClickListener { onActionClick(action) }
        } else {
            binding.root.setOnClickListener(null)
            binding.root.isClickable = false
        }
    }
}
