/*
 * Shows episode cells in a grid through ListAdapter, diffing with EpisodeDiffCallback, and reports
 * a tapped cell back through clickListener.
 */
package app.videodetail.episodes

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.home.recommend.ItemClickListener
import com.pelrarix.bwandroidvideo.databinding.ItemDetailEpisodeGridBinding

class EpisodeGridAdapter(
    val clickListener: (DetailEpisodeCell) -> Unit
) : ListAdapter<DetailEpisodeCell, RecyclerView.ViewHolder>(DIFF_CALLBACK) { 

    /** A tapped cell, told by its episode index, goes to [clickListener]. */
    fun onEpisodeClick(episodeIndex: Int) {
        // The index is looked up in the current list rather than used as a position. An index not
        // in the list does nothing, and if two cells share an index the first one wins.
        currentList.firstOrNull { it.index == episodeIndex }?.let(clickListener)
    }

    companion object {
        /**
         * One shared callback instance serves every adapter, since it holds no state.
         */
        val DIFF_CALLBACK = EpisodeDiffCallback()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder { 
        return EpisodeCellViewHolder(ItemDetailEpisodeGridBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // There is only one view type, so every holder comes from onCreateViewHolder as a
        // EpisodeCellViewHolder.
        val episodeHolder = holder as EpisodeCellViewHolder
        val item = getItem(position)
        val binding = episodeHolder.binding
        val context = binding.root.context
        binding.root.text = item.name
        // 正在播放的集数使用高亮背景与文字颜色
        binding.root.setBackgroundResource(if (item.isPlaying) 2131231333 else 2131231332)
        binding.root.setTextColor(ContextCompat.getColor(context, if (item.isPlaying) 2131099890 else 2131101389))
        // The listener is set again on every bind, replacing the one left from the holder's
        // previous item.
        episodeHolder.itemView.setOnClickListener(ItemClickListener(episodeHolder, this, 22))
    }
}
