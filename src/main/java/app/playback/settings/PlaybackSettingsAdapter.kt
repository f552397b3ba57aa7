/*
 * RecyclerView adapter that renders playback-settings headers and toggle rows from items, styling
 * each row by its group position and enabled state. Switch changes go through SwitchChangeHandler
 * with a kind code of 0, 1 or 2, and onToggle dispatches a key to the kernel, basic or PiP
 * ToggleHandler given at construction. items is a plain var with no change notification, so
 * callers must notify the adapter after replacing it.
 */
package app.playback.settings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.databinding.ItemPlaybackSettingsHeaderBinding
import com.pelrarix.bwandroidvideo.databinding.ItemPlaybackSettingsRowBinding
import app.home.recommend.ItemClickListener

internal class PlaybackSettingsAdapter(
    val kernelHandler: ToggleHandler,
    val basicHandler: ToggleHandler,
    val pipHandler: ToggleHandler
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    internal var items: List<PlaybackSettingsItem> = emptyList()
    override fun getItemCount(): Int = items.size
    /**
     * View type 0 is a header and 1 is a toggle row; onCreateViewHolder relies on the same
     * numbers.
     */
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is SectionHeader -> 0
        is ToggleRow -> 1
    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        if (item is SectionHeader) {
            val headerHolder = holder as HeaderViewHolder
            headerHolder.binding.headerTitle.setText(item.titleRes)
        } else {
            if (item !is ToggleRow) throw NoWhenBranchMatchedException()
            val rowHolder = holder as RowViewHolder
            val binding = rowHolder.binding
            binding.rowTitle.setText(item.titleRes)
            // Picks the group background for the row's place within its group.
            binding.root.setBackgroundResource(
                when (item.groupPosition) {
                    GroupPosition.TOP -> R.drawable.bg_playback_setting_group_top
                    GroupPosition.MIDDLE -> R.drawable.bg_playback_setting_group_middle
                    GroupPosition.BOTTOM -> R.drawable.bg_playback_setting_group_bottom
                    GroupPosition.SINGLE -> R.drawable.bg_playback_setting_group_single
                }
            )
            // Only the last row of a group, or a lone row, hides its divider.
            binding.rowDivider.visibility = if (item.groupPosition == GroupPosition.BOTTOM || item.groupPosition == GroupPosition.SINGLE) View.GONE else View.VISIBLE
            // Disabled rows dim only the title to the disabled-alpha dimen, while the switch is
            // disabled instead.
            val disabledAlpha = ResourcesCompat.getFloat(binding.root.resources, R.dimen.playback_setting_disabled_alpha)
            binding.rowTitle.alpha = if (item.enabled) 1.0f else disabledAlpha
            // The old listener is removed before the checked state is restored, so rebinding a
            // recycled holder cannot fire the previous row's handler.
            binding.rowSwitch.setOnCheckedChangeListener(null)
            binding.rowSwitch.setCheckedSilently(item.checked)
            binding.rowSwitch.isEnabled = item.enabled
            val key = item.key
            val handler = rowHolder.adapter
            if (key is KernelItem) {
                // An enabled kernel row toggles through its switch; a disabled one takes taps on
                // the whole row instead, through ItemClickListener with code 14.
                if (item.enabled) {
                    binding.root.setOnClickListener(null)
                    binding.root.isClickable = false
                    binding.rowSwitch.setOnCheckedChangeListener(SwitchChangeHandler(handler, key, 0))
                } else {
                    binding.rowSwitch.setOnCheckedChangeListener(null)
                    binding.root.setOnClickListener(ItemClickListener(handler, key, 14))
                }
            } else if (key is BasicItem) {
                binding.root.setOnClickListener(null)
                binding.root.isClickable = false
                binding.rowSwitch.setOnCheckedChangeListener(SwitchChangeHandler(handler, key, 1))
            } else {
                if (key !is PipItem) throw NoWhenBranchMatchedException()
                binding.root.setOnClickListener(null)
                binding.root.isClickable = false
                binding.rowSwitch.setOnCheckedChangeListener(SwitchChangeHandler(handler, key, 2))
            }
        }
    }
    /** Hands a toggle of [key] to the handler of its kind, as its row switch would. */
    fun onToggle(key: PlaybackSettingKey, checked: Boolean) {
        // The basic and PiP handlers receive the inner pref or pip value, while the kernel handler
        // gets the whole KernelItem, matching the casts ToggleHandler performs for its modes.
        when (key) {
            is KernelItem -> kernelHandler(key, checked)
            is BasicItem -> basicHandler(key.pref, checked)
            is PipItem -> pipHandler(key.pip, checked)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Any view type other than 0 inflates a toggle row.
        return if (viewType == 0) {
            val binding = ItemPlaybackSettingsHeaderBinding.inflate(inflater, parent, false)
            HeaderViewHolder(binding)
        } else {
            val binding = ItemPlaybackSettingsRowBinding.inflate(inflater, parent, false)
            RowViewHolder(this, binding)
        }
    }
}
