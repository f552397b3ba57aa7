/*
 * Shows the episode list, diffed through EpisodeDiffCallback, with one row highlighted by
 * selectedIndex. setSelectedIndex rebinds only the old and new rows. Each bind picks its colors
 * from themeConfig, or from color resources when that is null. A click passes the holder's current
 * adapter position to clickListener.
 */
package app.videodetail

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.model.videodetail.EpisodeItem
import com.pelrarix.bwandroidvideo.core.model.videodetail.VideoDetailThemeConfig
import com.pelrarix.bwandroidvideo.databinding.ItemVideoDetailEpisodeBinding

class EpisodeAdapter(val clickListener: (Int) -> Unit) :
    ListAdapter<EpisodeItem, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    @JvmField
    var selectedIndex: Int = 0
    /**
     * Setting this does not trigger a rebind, so new colors appear only on rows bound afterwards.
     */
    var themeConfig: VideoDetailThemeConfig? = null

    companion object {
        val DIFF_CALLBACK = EpisodeDiffCallback()
    }

    /**
     * For example, moving from 2 to 5 with 10 items rebinds rows 2 and 5. An out-of-range index
     * such as -1 is stored but not notified.
     */
    fun setSelectedIndex(index: Int) {
        if (index == selectedIndex) return
        val old = selectedIndex
        selectedIndex = index
        if (old in 0 until itemCount) notifyItemChanged(old)
        if (index in 0 until itemCount) notifyItemChanged(index)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemVideoDetailEpisodeBinding.inflate(
            LayoutInflater.from(parent.context), parent, false,
        )
        return EpisodeViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as EpisodeViewHolder
        val item = getItem(position)
        val isSelected = position == selectedIndex
        val theme = themeConfig
        val b = vh.binding
        val ctx = b.root.context

        b.episodeText.text = item.name
        b.episodeText.setBackgroundResource(
            if (isSelected) R.drawable.bg_video_detail_episode_selected
            else R.drawable.bg_video_detail_episode,
        )

        // Selection chooses between the two color pairs. Within a pair, the theme color wins over
        // the resource color.
        val bgColor = when {
            isSelected && theme != null -> theme.episodeSelectedBg
            isSelected -> ContextCompat.getColor(ctx, R.color.video_detail_episode_selected_bg)
            theme != null -> theme.episodeBg
            else -> ContextCompat.getColor(ctx, R.color.video_detail_episode_bg)
        }
        val textColor = when {
            isSelected && theme != null -> theme.episodeSelectedText
            isSelected -> ContextCompat.getColor(ctx, R.color.video_detail_episode_selected_text)
            theme != null -> theme.episodeText
            else -> ContextCompat.getColor(ctx, R.color.video_detail_episode_text)
        }

        // mutate keeps this tint off the state shared with other drawables loaded from the same
        // resource. Only a GradientDrawable gets the color.
        val bg = b.episodeText.background?.mutate()
        if (bg is GradientDrawable) {
            bg.setColor(bgColor)
        }
        b.episodeText.setTextColor(textColor)

        vh.itemView.setOnClickListener {
            // A holder no longer bound to a position ignores the click.
            val position = vh.bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) clickListener(position)
        }
    }
}
