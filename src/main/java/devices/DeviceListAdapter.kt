package devices

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.device.model.DeviceItem
import app.device.model.DeviceListItem
import app.device.model.DeviceType
import app.device.model.HeaderItem
import app.device.model.SectionTitle
import app.device.model.StatusItem
import app.device.model.SummaryItem
import app.mapper.Days
import app.mapper.Hours
import app.mapper.JustNowText
import app.mapper.Minutes
import app.mapper.NeverText
import app.sharepost.ActionDispatcher
import com.pelrarix.bwandroidvideo.databinding.ItemDeviceAccountHeaderBinding
import com.pelrarix.bwandroidvideo.databinding.ItemDeviceAccountStatusBinding
import com.pelrarix.bwandroidvideo.databinding.ItemDeviceRowBinding
import com.pelrarix.bwandroidvideo.databinding.ItemDeviceSectionTitleBinding
import com.pelrarix.bwandroidvideo.databinding.ItemDeviceSummaryBinding
import image.loadImage

/**
 * Flat list of header, status, section title, summary and device rows; device row clicks go to
 * clickListener.
 */
class DeviceListAdapter(
    private val clickListener: ActionDispatcher,
) : ListAdapter<DeviceListItem, RecyclerView.ViewHolder>(diffCallback) {

    companion object {
        /**
         * One callback shared by all adapter instances; it holds no state.
         */
        val diffCallback = DeviceDiffCallback()
    }

    /**
     * These codes must match the branches in onCreateViewHolder; any code not listed there builds
     * a device row.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is HeaderItem     -> 0
        is StatusItem     -> 2
        is SectionTitle   -> 1
        is SummaryItem    -> 3
        is DeviceItem     -> 4
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            0 -> DeviceAccountHeaderViewHolder(ItemDeviceAccountHeaderBinding.inflate(inflater, parent, false))
            2 -> DeviceAccountStatusViewHolder(ItemDeviceAccountStatusBinding.inflate(inflater, parent, false))
            1 -> DeviceSectionTitleViewHolder(ItemDeviceSectionTitleBinding.inflate(inflater, parent, false))
            3 -> DeviceSummaryViewHolder(ItemDeviceSummaryBinding.inflate(inflater, parent, false))
            else -> DeviceRowViewHolder(ItemDeviceRowBinding.inflate(inflater, parent, false), clickListener)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each branch casts holder to the type built for its view type; if getItemViewType and
        // onCreateViewHolder disagree, the cast throws.
        when (val item = getItem(position)) {
            is HeaderItem     -> {
                val header = item.header
                val binding = (holder as DeviceAccountHeaderViewHolder).binding
                binding.deviceHeaderAvatar.loadImage(header.avatarUrl)
                binding.deviceHeaderName.text = header.nickname
                binding.deviceHeaderCalriVio.setVipLevel(header.vipLevel)
                // Counts as a member only when the flag is set and vipName is non-blank.
                val isVip = header.isVip && !header.vipName.isNullOrBlank()
                val context = binding.root.context
                val expireDate = header.vipExpireDate
                // Member with an expiry date shows the dated text and the info view; non-member
                // shows the row without info.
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
            is StatusItem     -> {
                val status = item.status
                val binding = (holder as DeviceAccountStatusViewHolder).binding
                val context = binding.root.context
                // Only null falls back to the string resource; a blank label or description is
                // shown as it is.
                binding.deviceStatusLabel.text = status.label ?: context.getString(2131886549)
                binding.deviceStatusDesc.text = status.description ?: context.getString(2131886548)
            }
            is SectionTitle   -> (holder as DeviceSectionTitleViewHolder).binding.root.setText(item.titleRes)
            is SummaryItem    -> {
                val summary = item.summary
                val binding = (holder as DeviceSummaryViewHolder).binding
                val context = binding.root.context
                // The limit text is appended only when deviceLimit is set; otherwise only the
                // count shows.
                var text = context.getString(2131886539, summary.deviceCount)
                val deviceLimit = summary.deviceLimit
                if (deviceLimit != null) {
                    text += context.getString(2131886543, deviceLimit)
                }
                binding.deviceSummaryCount.text = text
            }
            is DeviceItem     -> {
                // Position 0 never shows a divider, since there is no previous item.
                val isLast = position == itemCount - 1
                val prevIsDevice = position > 0 && getItem(position - 1) is DeviceItem
                val rowHolder = holder as DeviceRowViewHolder
                val row = item.row
                val binding = rowHolder.binding
                val context = binding.root.context
                // 上一项也是设备时才显示分割线；最后一项用圆角底部背景
                binding.deviceRowDivider.visibility = if (prevIsDevice) View.VISIBLE else View.GONE
                binding.root.setBackgroundResource(if (isLast) 2131231010 else 2131100852)
                // This when has to cover every DeviceType; a new enum value will not compile until
                // it gets an icon here.
                binding.deviceRowIcon.setImageResource(
                    when (row.type) {
                        DeviceType.PHONE -> 2131231591
                        DeviceType.TABLET -> 2131231594
                        DeviceType.COMPUTER -> 2131231589
                        DeviceType.TV -> 2131231595
                    }
                )
                binding.deviceRowPlayBadge.visibility = if (row.isPlaying) View.VISIBLE else View.GONE
                binding.deviceRowName.text = row.name
                binding.deviceRowLocal.visibility = if (row.isCurrent) View.VISIBLE else View.GONE
                // Blank description or statusText counts as absent; statusText then falls back to
                // playing, then online, then a third string.
                val description = row.description?.takeIf { it.isNotBlank() }
                val statusText = row.statusText?.takeIf { it.isNotBlank() } ?: when {
                    row.isPlaying -> context.getString(2131886547)
                    row.isOnline -> context.getString(2131886569)
                    else -> context.getString(2131886546)
                }
                // Covers every lastActive kind; Minutes, Hours and Days pass their count as the
                // format argument.
                val lastActiveText = when (val lastActive = row.lastActive) {
                    is NeverText -> context.getString(2131886575)
                    is JustNowText -> context.getString(2131886573)
                    is Minutes -> context.getString(2131886574, lastActive.minutes)
                    is Hours -> context.getString(2131886572, lastActive.hours)
                    is Days -> context.getString(2131886571, lastActive.days)
                }
                // Only description can be null here; without it the meta reads
                // statusText，lastActiveText.
                binding.deviceRowMeta.text =
                    listOfNotNull(description, statusText, lastActiveText).joinToString("，")
                // The listener is reset on every bind, so a recycled view dispatches the row it
                // now shows.
                binding.root.setOnClickListener { rowHolder.onRowClick(row) }
            }
        }
    }

}
