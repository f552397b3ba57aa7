/*
 * Holds a bound playlist-row view together with the handler that onBindViewHolder calls with the
 * playlist id.
 */
package app.collection2

import androidx.recyclerview.widget.RecyclerView
import app.mycollection.MyCollectionSelectionHandler
import com.pelrarix.bwandroidvideo.databinding.ItemMcPlaylistBinding

class PlaylistViewHolder(
    val binding: ItemMcPlaylistBinding,
    val clickListener: MyCollectionSelectionHandler,
) : RecyclerView.ViewHolder(binding.root)
