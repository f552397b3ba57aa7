/*
 * Hosts the horizontal tag strip and creates a TagAdapter that forwards tag clicks to the shared
 * callbacks. The holder has no bind method, so adapter.items is the only way to give it data.
 */
package app.home.ui

import callbacks.PlaylistSquareCallbacks
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelrarix.bwandroidvideo.databinding.ItemPsTagRowBinding

internal class TagRowHolder(
    binding: ItemPsTagRowBinding,
    callbacks: PlaylistSquareCallbacks,
) : RecyclerView.ViewHolder(binding.root) {

    val adapter: TagAdapter = TagAdapter { tag -> callbacks.onTagClick(tag) }

    init {
        binding.tagList.layoutManager = LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false)
        binding.tagList.adapter = adapter
        binding.tagList.itemAnimator = null
    }
}
