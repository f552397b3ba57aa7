package app.filter2

import androidx.recyclerview.widget.RecyclerView
import com.pelrarix.bwandroidvideo.databinding.ItemFilterVideoBinding

/**
 * One video row of [FilterAdapter]; the adapter binds it through [binding].
 */
class FilterVideoViewHolder(
    val adapter: FilterAdapter,
    val binding: ItemFilterVideoBinding,
) : RecyclerView.ViewHolder(binding.root)
