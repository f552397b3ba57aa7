/*
 * Lists the download/upload settings as a RecyclerView with three row kinds: a section header,
 * switch rows and a push row. getItemViewType maps each DownloadSettingItem to a view type,
 * onCreateViewHolder inflates the matching binding, and onBindViewHolder casts the holder back by
 * the item's class, so these three must stay in step. Switch changes go out through actions with
 * the row's key and new state, and a tap on the push row calls rowClickListener.
 */
package app.downloadsettings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.media.helpers.AppUtils
import com.pelrarix.bwandroidvideo.databinding.ItemDownloadUploadPushRowBinding
import com.pelrarix.bwandroidvideo.databinding.ItemDownloadUploadSectionHeaderBinding
import com.pelrarix.bwandroidvideo.databinding.ItemDownloadUploadSwitchRowBinding

class DownloadUploadSettingsAdapter(
    val actions: (DownloadSettingKey, Boolean) -> Unit,
    val rowClickListener: () -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Assigning a new list does not notify the RecyclerView by itself.
     */
    var items: List<DownloadSettingItem> = emptyList()

    /**
     * The rows are Java classes, so the compiler cannot check this when for every
     * DownloadSettingItem; anything that is not a header or a switch gets the push-row type.
     */
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is SectionHeader -> TYPE_SECTION_HEADER
        is ToggleRow -> TYPE_TOGGLE_ROW
        else -> TYPE_PUSH_ROW
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Any view type other than the header and switch constants, including an unknown one, gets
        // a push row.
        return when (viewType) {
            TYPE_SECTION_HEADER -> {
                val binding = ItemDownloadUploadSectionHeaderBinding.inflate(inflater, parent, false)
                SectionHeaderViewHolder(binding)
            }
            TYPE_TOGGLE_ROW -> {
                val binding = ItemDownloadUploadSwitchRowBinding.inflate(inflater, parent, false)
                SwitchRowViewHolder(this, binding)
            }
            else -> {
                val binding = ItemDownloadUploadPushRowBinding.inflate(inflater, parent, false)
                PushRowViewHolder(this, binding)
            }
        }
    }

    /**
     * Each cast relies on getItemViewType having given the same item class its matching holder; a
     * mismatch throws ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = items[position]) {
            is SectionHeader -> (holder as SectionHeaderViewHolder).binding.headerTitle.setText(2131886622)
            is ToggleRow -> {
                holder as SwitchRowViewHolder
                val binding = holder.binding
                binding.rowTitle.setText(item.titleRes)
                val group = item.group
                binding.root.setBackgroundResource(AppUtils.getRowBackground(group))
                // Rows whose group is BOTTOM or SINGLE hide the divider; every other group shows
                // it.
                binding.rowDivider.visibility =
                    if (group != DownloadGroup.BOTTOM && group != DownloadGroup.SINGLE) View.VISIBLE else View.GONE
                // Detach the listener while restoring the state so binding does not fire a toggle.
                binding.rowSwitch.setOnCheckedChangeListener(null)
                binding.rowSwitch.setCheckedSilently(item.checked)
                // The lambda captures this bind's item, so a recycled holder reports the key of
                // the row it was last bound to.
                binding.rowSwitch.setOnCheckedChangeListener { checked -> holder.adapter.actions(item.key, checked) }
            }
            is PushRow -> {
                holder as PushRowViewHolder
                val binding = holder.binding
                binding.rowTitle.setText(2131886617)
                // The detail uses the same format resource as the concurrent-count list titles,
                // filled with the stored count.
                binding.rowDetail.text = binding.root.context.getString(2131886620, item.concurrentCount)
                val group = item.group
                binding.root.setBackgroundResource(AppUtils.getRowBackground(group))
                binding.rowDivider.visibility =
                    if (group != DownloadGroup.BOTTOM && group != DownloadGroup.SINGLE) View.VISIBLE else View.GONE
                binding.root.setOnClickListener { holder.adapter.rowClickListener() }
            }
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * These values only need to be distinct and shared by getItemViewType and onCreateViewHolder.
     */
    private companion object {
        const val TYPE_SECTION_HEADER = 0
        const val TYPE_TOGGLE_ROW = 1
        const val TYPE_PUSH_ROW = 2
    }
}
