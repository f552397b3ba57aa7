package app.player.kernel

import androidx.recyclerview.widget.RecyclerView
import com.pelrarix.bwandroidvideo.databinding.ItemKernelSelectBinding

/** One kernel row of [KernelSelectAdapter]. */
class KernelSelectViewHolder(val binding: ItemKernelSelectBinding) : RecyclerView.ViewHolder(binding.root)
