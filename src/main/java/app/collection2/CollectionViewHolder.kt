/*
 * Holds a bound collection-row view together with the handler that onBindViewHolder calls with the
 * row's videoId.
 */
package app.collection2

import androidx.recyclerview.widget.RecyclerView
import app.mycollection.MyCollectionSelectionHandler
import com.pelrarix.bwandroidvideo.databinding.ViewMyCollectionItemBinding

class CollectionViewHolder(
    val binding: ViewMyCollectionItemBinding,
    val clickListener: MyCollectionSelectionHandler,
) : RecyclerView.ViewHolder(binding.root)
