/*
 * Header holder whose action view calls the shared view-all callback; it is wired once in init
 * because it uses no bound data.
 */
package app.home.ui

import callbacks.PlaylistSquareCallbacks
import androidx.recyclerview.widget.RecyclerView
import com.pelrarix.bwandroidvideo.databinding.ItemPsSectionHeaderBinding

internal class SectionHeaderHolder(
    val binding: ItemPsSectionHeaderBinding,
    callbacks: PlaylistSquareCallbacks,
) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.sectionAction.setOnClickListener {
            callbacks.onViewAllClick()
        }
    }
}
