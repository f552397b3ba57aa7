/*
 * Holds one grid cell's binding and the item last bound to it; the listener set once at
 * construction reads that item on each tap and passes on its id.
 */
package app.mall

import androidx.recyclerview.widget.RecyclerView
import com.pelrarix.bwandroidvideo.core.model.taskcenter.MallItem
import com.pelrarix.bwandroidvideo.databinding.ItemTaskMallGridBinding

class MallItemViewHolder(
    val binding: ItemTaskMallGridBinding,
    onItemTapped: (String) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    var item: MallItem? = null

    init {
        binding.root.setOnClickListener {
            val item = item
            if (item != null) onItemTapped(item.id)
        }
    }
}
