/*
 * Shows one text chip per string in items and passes the tapped chip's position to listener. The
 * chip at selectedIndex gets the selected colours. Colours come from themeConfig when it is set,
 * and from colour resources when it is not.
 */
package app.callback

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.pelrarix.bwandroidvideo.core.model.videodetail.VideoDetailThemeConfig
import com.pelrarix.bwandroidvideo.databinding.ItemDetailTitleSearchChipBinding

internal class EpisodeChipAdapter(
    internal val listener: PanelEventForwarder
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items: List<String> = emptyList()
    /**
     * A value of -1 matches no position, so no chip is selected. Assigning this field or items
     * does not redraw any rows, so the owner must notify the adapter.
     */
    var selectedIndex: Int = -1
    var themeConfig: VideoDetailThemeConfig? = null

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemDetailTitleSearchChipBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DetailTitleSearchChipViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates this holder type.
        val chipHolder = holder as DetailTitleSearchChipViewHolder
        val title = items[position]
        val selected = position == selectedIndex
        val config = themeConfig
        val binding: ItemDetailTitleSearchChipBinding = chipHolder.binding
        binding.searchChipName.text = title
        val background: GradientDrawable = chipHolder.chipBackground
        // 未配置主题时使用默认颜色资源
        if (selected) {
            background.setColor(
                config?.episodeSelectedBg ?: ContextCompat.getColor(binding.root.context, 2131099889)
            )
            binding.searchChipName.setTextColor(
                config?.episodeSelectedText ?: ContextCompat.getColor(binding.root.context, 2131099890)
            )
        } else {
            background.setColor(
                config?.episodeBg ?: ContextCompat.getColor(binding.root.context, 2131099887)
            )
            binding.searchChipName.setTextColor(
                config?.episodeText ?: ContextCompat.getColor(binding.root.context, 2131099891)
            )
        }
        // The listener is replaced on every bind. The position is read at click time, not captured
        // at bind time, so a chip that has moved reports its current index. NO_POSITION, which
        // appears while a row is being removed, is ignored.
        chipHolder.itemView.setOnClickListener {
            val clickedPosition = chipHolder.bindingAdapterPosition
            if (clickedPosition != RecyclerView.NO_POSITION) {
                listener.invoke(clickedPosition)
            }
        }
    }
}
