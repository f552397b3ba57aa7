package app.playback.settings

import androidx.recyclerview.widget.RecyclerView
import com.pelrarix.bwandroidvideo.databinding.ItemPlaybackSettingsRowBinding

/** Holds a switch row; [adapter] receives the row's toggles. */
internal class RowViewHolder(
    val adapter: PlaybackSettingsAdapter,
    val binding: ItemPlaybackSettingsRowBinding,
) : RecyclerView.ViewHolder(binding.root)
