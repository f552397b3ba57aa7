/*
 * Plain row holders that keep their click callbacks as fields, so the code binding a row reads the
 * callback off the holder and never captures it. Each takes the model of its own row;
 * SectionViewHolder takes two callbacks.
 */
package app.home.recommend

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pelrarix.bwandroidvideo.core.model.HomeAdMaterial
import com.pelrarix.bwandroidvideo.core.model.KingKongItem
import com.pelrarix.bwandroidvideo.core.model.SectionMore
import com.pelrarix.bwandroidvideo.core.model.SectionTag
import com.pelrarix.bwandroidvideo.core.model.VideoItem

// Home rows whose clicks go through ItemClickListener (kinds 1 to 3 and 5 to 7): each holds its row's callbacks.
class KingKongViewHolder(itemView: View, val onClick: (KingKongItem) -> Unit) : RecyclerView.ViewHolder(itemView)
class HomeAdViewHolder(itemView: View, val onClick: (HomeAdMaterial) -> Unit) : RecyclerView.ViewHolder(itemView)
class VideoCardViewHolder(itemView: View, val onClick: (VideoItem) -> Unit) : RecyclerView.ViewHolder(itemView)
class SectionTagViewHolder(itemView: View, val onClick: (SectionTag) -> Unit) : RecyclerView.ViewHolder(itemView)
/**
 * One callback for the section's more entry and one for each video the section shows.
 */
class SectionViewHolder(itemView: View, val onMoreClick: (SectionMore) -> Unit, val onVideoClick: (VideoItem) -> Unit) :
    RecyclerView.ViewHolder(itemView)
