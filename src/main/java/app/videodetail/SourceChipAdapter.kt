/*
 * Shows source chips, each with a name and an episode-count badge, one highlighted by
 * selectedIndex. A selection change rebinds only the old and new positions. A bind colors the
 * holder's background and badge drawables from themeConfig, or from resources when that is null. A
 * click reports the holder's current adapter position.
 */
package app.videodetail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.model.videodetail.VideoDetailThemeConfig
import com.pelrarix.bwandroidvideo.databinding.ItemVideoDetailSourceChipBinding

class SourceChipAdapter(val clickListener: (Int) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Replacing the list does not notify the adapter, so the caller must refresh it.
     */
    var chips: List<SourceChip> = emptyList()
    @JvmField
    var selectedIndex: Int = 0
    var themeConfig: VideoDetailThemeConfig? = null

    fun setSelectedIndex(index: Int) {
        if (index == selectedIndex) return
        val old = selectedIndex
        selectedIndex = index
        // chips.indices matches getItemCount, so indices outside the list are stored but never
        // notified.
        if (old in chips.indices) notifyItemChanged(old)
        if (index in chips.indices) notifyItemChanged(index)
    }

    override fun getItemCount(): Int = chips.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemVideoDetailSourceChipBinding.inflate(
            LayoutInflater.from(parent.context), parent, false,
        )
        return SourceChipViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as SourceChipViewHolder
        val chip = chips[position]
        val isSelected = position == selectedIndex
        val theme = themeConfig
        val b = vh.binding

        b.sourceChipName.text = chip.name
        b.sourceChipBadge.text = chip.episodeCount.toString()

        // When selected, this color is used for both the name text and the badge fill.
        val selectedText = theme?.episodeSelectedText ?: vh.resolveColor(R.color.video_detail_episode_selected_text)

        val bgDrawable = vh.normalBackground
        val badgeDrawable = vh.badgeBackground

        if (isSelected) {
            bgDrawable.setColor(theme?.episodeSelectedBg ?: vh.resolveColor(R.color.video_detail_episode_selected_bg))
            b.sourceChipName.setTextColor(selectedText)
            badgeDrawable.setColor(selectedText)
        } else {
            bgDrawable.setColor(theme?.episodeBg ?: vh.resolveColor(R.color.video_detail_episode_bg))
            b.sourceChipName.setTextColor(theme?.episodeText ?: vh.resolveColor(R.color.video_detail_episode_text))
            badgeDrawable.setColor(theme?.subtextFaint ?: vh.resolveColor(R.color.video_detail_text_faded))
        }

        // The badge text keeps the surface card color whatever the theme or selection, so it
        // contrasts with the badge fill.
        b.sourceChipBadge.setTextColor(vh.resolveColor(R.color.video_detail_surface_card))
        vh.itemView.setOnClickListener {
            // A holder no longer bound to a position ignores the click.
            val position = vh.bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) clickListener(position)
        }
    }
}
