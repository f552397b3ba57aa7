/*
 * Shows watch-history videos in a RecyclerView. ListAdapter diffs each submitted list with
 * HistoryDiffCallback, and onCreateViewHolder inflates one item binding per holder.
 * onBindViewHolder then fills that binding from the HistoryVideoItem at the position: the cover
 * image, the episode label with its shade, the title, the progress fill and a click listener.
 * Every bind sets a fresh listener, so a recycled row does not keep the previous item's handler.
 */
package app.ui.history

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import app.download.select.DispatchClickListener
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.error
import coil3.request.placeholder
import coil3.request.target
import com.pelrarix.bwandroidvideo.core.model.HistoryVideoItem
import com.pelrarix.bwandroidvideo.databinding.ViewProfileHistoryItemBinding
import app.tabhost.EventDispatchAdapter

/**
 * 观看历史 Adapter
 */
class HistoryAdapter(
    val clickListener: EventDispatchAdapter,
) : ListAdapter<HistoryVideoItem, HistoryViewHolder>(DIFF_CALLBACK) {

    /**
     * One shared callback instance, passed to the ListAdapter constructor, decides whether items
     * move or rebind.
     */
    companion object {
        val DIFF_CALLBACK = HistoryDiffCallback()
    }

    override fun onBindViewHolder(holder: HistoryViewHolder, position: Int) {
        val item = getItem(position)
        holder.binding.apply {
            // Coil's app-wide loader is fetched from the cover's context, so every row shares one
            // image cache and request queue.
            val loader = SingletonImageLoader.get(cover.context)
            // The same drawable resource is shown while the cover loads and when loading fails.
            val request = ImageRequest.Builder(cover.context)
                .data(item.coverUrl)
                .target(cover)
                .placeholder(2131231140)
                .error(2131231140)
                .build()
            // Loading is asynchronous and the image is applied to the cover view once the request
            // finishes.
            loader.enqueue(request)
            // A null label becomes an empty string, so the text view never keeps the text of a
            // recycled row.
            updateText.text = item.totalEpisodeText ?: ""
            // 追剧中标签：有值且非空时显示，无值或为空字符串时隐藏
            val hasText = !item.totalEpisodeText.isNullOrEmpty()
            updateText.visibility = if (hasText) View.VISIBLE else View.GONE
            // The shade uses the same flag as the label, so the two always appear or hide
            // together.
            updateShade.visibility = if (hasText) View.VISIBLE else View.GONE
            title.text = item.title
            // 根据 watchProgress（0~100）设置进度条填充宽度
            val progressPercent = item.watchProgress.coerceIn(0, 100)
            // 通过设置 LayoutParams 的 matchConstraintPercentWidth 实现进度填充效果
            val layoutParams = progressFg.layoutParams as? androidx.constraintlayout.widget.ConstraintLayout.LayoutParams
            // If the fill view's params are not ConstraintLayout params, the cast yields null and
            // the previous width is left as it is.
            if (layoutParams != null) {
                // Float division turns the clamped percent into a fraction: 45 gives 0.45, and 150
                // is first clamped to 100 and gives 1.0.
                layoutParams.matchConstraintPercentWidth = progressPercent / 100f
                // The params are assigned back so the view requests a new layout with the new
                // width.
                progressFg.layoutParams = layoutParams
            }
            // 点击事件
            root.setOnClickListener(
                DispatchClickListener(holder.adapter, item, 21),
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryViewHolder {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        val binding = ViewProfileHistoryItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false,
        )
        // The holder gets this adapter as well as the binding.
        return HistoryViewHolder(this, binding)
    }

}
