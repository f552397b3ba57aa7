package app.mall

import androidx.recyclerview.widget.RecyclerView
import app.download.select.DispatchClickListener
import app.network.CallbackDispatcher
import com.pelrarix.bwandroidvideo.core.model.taskcenter.MallItem
import com.pelrarix.bwandroidvideo.databinding.ItemTaskMallGridBinding

class MallItemViewHolder(
    val binding: ItemTaskMallGridBinding,
    onItemTapped: CallbackDispatcher,
) : RecyclerView.ViewHolder(binding.root) {

    var item: MallItem? = null

    init {
        // The listener is attached once per holder. The bound row changes only through item on
        // each bind.
        binding.root.setOnClickListener(DispatchClickListener(this, onItemTapped, 22))
    }
}
