/*
 * Holds a row's bindings together with the copy handler, which the adapter and the long-press
 * listener both read.
 */
package app.order.ui

import androidx.recyclerview.widget.RecyclerView
import app.tabhost.EventDispatchAdapter
import com.pelrarix.bwandroidvideo.databinding.ItemOrderBinding

class OrderViewHolder(
    val binding: ItemOrderBinding,
    val onCopyOrderNo: EventDispatchAdapter
) : RecyclerView.ViewHolder(binding.root)
