package app.activitypage

import androidx.recyclerview.widget.RecyclerView
import com.pelrarix.bwandroidvideo.databinding.ItemActivityPageImageBinding

/** Image row of ActivityPageImageAdapter; the adapter sizes and loads it through [binding]. */
class ActivityPageImageViewHolder(val binding: ItemActivityPageImageBinding) : RecyclerView.ViewHolder(binding.root)
