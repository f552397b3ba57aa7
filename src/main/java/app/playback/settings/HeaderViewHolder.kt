package app.playback.settings

import androidx.recyclerview.widget.RecyclerView
import com.pelrarix.bwandroidvideo.databinding.ItemPlaybackSettingsHeaderBinding

/** Holds a section header row of the playback settings list. */
internal class HeaderViewHolder(val binding: ItemPlaybackSettingsHeaderBinding) :
    RecyclerView.ViewHolder(binding.root)
