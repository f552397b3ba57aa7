/*
 * Shows one selectable row per concurrent-download option from the options list and reports taps
 * through listener. Each row is bound from a ConcurrentCountOption: its count fills the title,
 * selected picks the indicator image, and group picks the background and whether a divider shows.
 */
package app.downloadsettings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.media.helpers.AppUtils
import app.settings.download.ConcurrentDownloadCount
import com.pelrarix.bwandroidvideo.databinding.ItemConcurrentDownloadCountOptionBinding

class ConcurrentCountAdapter(
    val listener: (ConcurrentDownloadCount) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Assigning a new list does not notify the RecyclerView by itself; getItemCount and binding
     * read this list directly.
     */
    var options: List<ConcurrentCountOption> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemConcurrentDownloadCountOptionBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ConcurrentCountViewHolder(this, binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ConcurrentCountViewHolder
        val option = options[position]
        val binding = holder.binding
        binding.rowTitle.text = binding.root.context.getString(2131886620, option.count.value)
        binding.rowIndicator.setImageResource(if (option.selected) 2131231607 else 2131231860)
        val group = option.group
        binding.root.setBackgroundResource(AppUtils.getRowBackground(group))
        // Rows whose group is BOTTOM or SINGLE hide the divider; every other group shows it.
        binding.rowDivider.visibility =
            if (group != DownloadGroup.BOTTOM && group != DownloadGroup.SINGLE) View.VISIBLE else View.GONE
        binding.root.setOnClickListener { holder.adapter.listener(option.count) }
    }

    override fun getItemCount(): Int = options.size

}
