/*
 * Renders the device list with five view types: account header, account status, section title,
 * summary and device row. getItemViewType maps each item class to an int, onCreateViewHolder
 * inflates the matching binding, and onBindViewHolder casts the holder back by item class, so all
 * three mappings must agree. Device rows look at neighbouring items to set their divider and
 * background, and their clicks go to the constructor callback.
 */
package devices

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.device.model.Device
import app.device.model.DeviceListItem
import app.device.model.Header
import app.device.model.SectionTitle
import app.device.model.Status
import app.device.model.Summary
import app.mapper.Days
import app.mapper.Hours
import app.mapper.JustNowText
import app.mapper.Minutes
import app.mapper.NeverText
import com.pelrarix.bwandroidvideo.databinding.ItemDeviceAccountHeaderBinding
import com.pelrarix.bwandroidvideo.databinding.ItemDeviceAccountStatusBinding
import com.pelrarix.bwandroidvideo.databinding.ItemDeviceRowBinding
import com.pelrarix.bwandroidvideo.databinding.ItemDeviceSectionTitleBinding
import com.pelrarix.bwandroidvideo.databinding.ItemDeviceSummaryBinding
import com.pelrarix.bwandroidvideo.core.model.device.ManagedDeviceType
import image.loadImage

/**
 * Only device-row holders receive this callback; no other item type sets a click listener here.
 */
class DeviceListAdapter(
    private val clickListener: (Any?) -> Any?,
) : ListAdapter<DeviceListItem, RecyclerView.ViewHolder>(diffCallback) {

    companion object {
        val diffCallback = DeviceDiffCallback()
    }

    /**
     * The codes do not follow declaration order (SectionTitle is 1, Status is 2), so
     * onCreateViewHolder must use these same numbers.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is Header     -> 0
        is Status     -> 2
        is SectionTitle   -> 1
        is Summary    -> 3
        is Device     -> 4
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Any code other than 0 to 3 falls through to the row holder; in practice that is 4, for
        // Device.
        return when (viewType) {
            0 -> DeviceAccountHeaderViewHolder(ItemDeviceAccountHeaderBinding.inflate(inflater, parent, false))
            2 -> DeviceAccountStatusViewHolder(ItemDeviceAccountStatusBinding.inflate(inflater, parent, false))
            1 -> DeviceSectionTitleViewHolder(ItemDeviceSectionTitleBinding.inflate(inflater, parent, false))
            3 -> DeviceSummaryViewHolder(ItemDeviceSummaryBinding.inflate(inflater, parent, false))
            else -> DeviceRowViewHolder(ItemDeviceRowBinding.inflate(inflater, parent, false), clickListener)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each branch casts the holder to the class created for that item's view type, so a
        // mismatch between the mappings would throw ClassCastException.
        when (val item = getItem(position)) {
            is Header     -> {
                val header = item.data
                val binding = (holder as DeviceAccountHeaderViewHolder).binding
                binding.deviceHeaderAvatar.loadImage(header.avatarUrl)
                binding.deviceHeaderName.text = header.nickname
                binding.deviceHeaderCalriVio.setTag(header.calriVio)
                // The VIP flag alone is not enough: a null or blank level name makes the user
                // count as non-VIP.
                val isVip = header.isVip && !header.vipLevelName.isNullOrBlank()
                val context = binding.root.context
                val expireDate = header.vipExpiryText
                // A VIP with an expiry date gets the date placed in the format string, and the
                // info view is shown. A non-VIP gets a fixed string, and the info view is hidden.
                if (isVip && !expireDate.isNullOrBlank()) {
                    binding.deviceHeaderVipRow.visibility = View.VISIBLE
                    binding.deviceHeaderVipExpiry.text = context.getString(2131886550, expireDate)
                    binding.deviceHeaderInfo.visibility = View.VISIBLE
                } else if (!isVip) {
                    binding.deviceHeaderVipRow.visibility = View.VISIBLE
                    binding.deviceHeaderVipExpiry.text = context.getString(2131886542)
                    binding.deviceHeaderInfo.visibility = View.GONE
                } else {
                    // 会员但没有到期日：整行隐藏
                    binding.deviceHeaderVipRow.visibility = View.GONE
                }
            }
            is Status     -> {
                val status = item.data
                val binding = (holder as DeviceAccountStatusViewHolder).binding
                val context = binding.root.context
                // A null label or description falls back to a default string resource, while an
                // empty string is shown as is.
                binding.deviceStatusLabel.text = status.statusText ?: context.getString(2131886549)
                binding.deviceStatusDesc.text = status.desc ?: context.getString(2131886548)
            }
            is SectionTitle   -> (holder as DeviceSectionTitleViewHolder).binding.root.setText(item.titleRes)
            is Summary    -> {
                val summary = item.data
                val binding = (holder as DeviceSummaryViewHolder).binding
                val context = binding.root.context
                // The login-count sentence always appears. The playing-count sentence is appended
                // whenever playingCount is non-null, including when it is 0.
                var text = context.getString(2131886539, summary.loginCount)
                val deviceLimit = summary.playingCount
                if (deviceLimit != null) {
                    text += context.getString(2131886543, deviceLimit)
                }
                binding.deviceSummaryCount.text = text
            }
            is Device     -> {
                // Both flags are computed from the current list on each bind. For example, with 5
                // items where items 3 and 4 are devices, item 4 counts as last and shows a divider
                // because item 3 is a device.
                val isLast = position == itemCount - 1
                val prevIsDevice = position > 0 && getItem(position - 1) is Device
                val rowHolder = holder as DeviceRowViewHolder
                val row = item.data
                val binding = rowHolder.binding
                val context = binding.root.context
                // 上一项也是设备时才显示分割线；最后一项用圆角底部背景
                binding.deviceRowDivider.visibility = if (prevIsDevice) View.VISIBLE else View.GONE
                binding.root.setBackgroundResource(if (isLast) 2131231010 else 2131100852)
                // This when is exhaustive over the four ManagedDeviceType values, so adding a new
                // type breaks compilation here until it gets an icon.
                binding.deviceRowIcon.setImageResource(
                    when (row.type) {
                        ManagedDeviceType.PHONE -> 2131231591
                        ManagedDeviceType.TABLET -> 2131231594
                        ManagedDeviceType.COMPUTER -> 2131231589
                        ManagedDeviceType.TV -> 2131231595
                    }
                )
                binding.deviceRowPlayBadge.visibility = if (row.isPlaying) View.VISIBLE else View.GONE
                binding.deviceRowName.text = row.name
                binding.deviceRowLocal.visibility = if (row.isLocal) View.VISIBLE else View.GONE
                // A null or blank location is dropped from the meta line instead of leaving an
                // empty segment.
                val description = row.location?.takeIf { it.isNotBlank() }
                // A non-blank status text from the data wins. Otherwise playing takes precedence
                // over online, and a row that is neither gets a third default string.
                val statusText = row.statusText?.takeIf { it.isNotBlank() } ?: when {
                    row.isPlaying -> context.getString(2131886547)
                    row.isOnline -> context.getString(2131886569)
                    else -> context.getString(2131886546)
                }
                // Minutes, Hours and Days pass their value into a format string. Any case other
                // than the four named ones is cast to Days.
                val lastActiveText = when (val lastActive = row.relativeTime) {
                    is NeverText -> context.getString(2131886575)
                    is JustNowText -> context.getString(2131886573)
                    is Minutes -> context.getString(2131886574, lastActive.value)
                    is Hours -> context.getString(2131886572, lastActive.value)
                    else -> context.getString(2131886571, (lastActive as Days).value)
                }
                // Null parts are skipped and the rest are joined with a full-width comma, so a row
                // without a location shows only the status and last-active text.
                binding.deviceRowMeta.text =
                    listOfNotNull(description, statusText, lastActiveText).joinToString("，")
                // The listener is set again on every bind, so a recycled view reports the row it
                // currently shows.
                binding.root.setOnClickListener { rowHolder.onRowClick(row) }
            }
        }
    }

}
