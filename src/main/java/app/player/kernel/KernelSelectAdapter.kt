package app.player.kernel

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.databinding.ItemKernelSelectBinding

/**
 * One row per SpeedRange.all() entry. The current kernel's name uses the primary colour.
 */
class KernelSelectAdapter(
    private val current: SpeedRange,
    val onKernelSelected: (SpeedRange) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The count and each bound row read SpeedRange.all() again, so that list must not change
     * size while shown.
     */
    override fun getItemCount(): Int = SpeedRange.all().size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemKernelSelectBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return KernelSelectViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast relies on onCreateViewHolder only creating KernelSelectViewHolder.
        val viewHolder = holder as KernelSelectViewHolder
        val kernel = SpeedRange.all()[position]
        val context = viewHolder.itemView.context
        val binding = viewHolder.binding
        binding.kernelItemName.text = context.getString(kernel.titleRes)
        binding.kernelItemName.setTextColor(
            ContextCompat.getColor(
                context,
                if (kernel == current) R.color.primary else R.color.white
            )
        )
        // A click reports the kernel without checking whether it is available.
        binding.root.setOnClickListener { onKernelSelected(kernel) }
    }
}
