/*
 * Holds the section header's view binding and the callback that MultiClickListener kind 0 calls
 * with the header's recommendId.
 */
package app.home2

import androidx.recyclerview.widget.RecyclerView
import com.pelrarix.bwandroidvideo.databinding.ItemHomeSectionHeaderBinding
import app.home.channel.HomeClickLambda

internal class SectionHeaderViewHolder(
    val binding: ItemHomeSectionHeaderBinding,
    val onAccessoryClick: HomeClickLambda,
) : RecyclerView.ViewHolder(binding.root)
