/*
 * Binds each source option to a card showing its name and episode count. The selected option gets
 * the primary background and white text, and taps are reported to listener by adapter position.
 */
package app.download.select

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.databinding.ItemDownloadSourceBinding

/** 下载源列表适配器：显示源名与集数，高亮选中项，点击时回调。 */
class DownloadSourceAdapter(
    val items: List<DownloadSourceOptionUi>, val listener: (Int) -> Unit,
) : RecyclerView.Adapter<DownloadSourceViewHolder>() {
    override fun getItemCount(): Int = items.size
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DownloadSourceViewHolder =
        DownloadSourceViewHolder(ItemDownloadSourceBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    override fun onBindViewHolder(holder: DownloadSourceViewHolder, position: Int) {
        val option = items[position]
        val binding = holder.binding
        val context: Context = binding.root.context
        binding.sourceName.text = option.name
        binding.sourceCount.text = context.getString(R.string.download_source_episode_count, option.episodeCount)
        // Both branches set the background and both text colours, so a recycled holder never keeps
        // the previous option's highlight.
        if (option.selected) {
            binding.sourceCard.setBackgroundResource(R.drawable.bg_card_radius5_primary)
            binding.sourceName.setTextColor(ContextCompat.getColor(context, R.color.video_white))
            binding.sourceCount.setTextColor(ContextCompat.getColor(context, R.color.video_white))
        } else {
            binding.sourceCard.setBackgroundResource(R.drawable.bg_card_radius5)
            binding.sourceName.setTextColor(ContextCompat.getColor(context, R.color.video_text_primary))
            binding.sourceCount.setTextColor(ContextCompat.getColor(context, R.color.video_text_secondary))
        }
        // The listener is reattached on every bind and reads bindingAdapterPosition at tap time,
        // so the reported index follows later moves; -1 means the holder is no longer bound, and
        // the tap is ignored.
        holder.itemView.setOnClickListener {
            val position = holder.bindingAdapterPosition
            if (position != -1) listener.invoke(position)
        }
    }
}
