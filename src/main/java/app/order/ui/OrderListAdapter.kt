/*
 * Turns a list of VipOrder values into order rows. ListAdapter diffs each submitted list with
 * OrderDiffCallback, and onCreateViewHolder inflates an ItemOrderBinding into an OrderViewHolder
 * that carries the copy handler. onBindViewHolder then fills every field from the order at that
 * position, and a long press on the order number reaches the handler through
 * OrderLongPressListener with kind 0.
 */
package app.order.ui

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.tabhost.EventDispatchAdapter
import com.pelrarix.bwandroidvideo.core.model.order.VipOrder
import com.pelrarix.bwandroidvideo.core.model.order.VipOrderPayChannel
import com.pelrarix.bwandroidvideo.core.model.order.VipOrderStatus
import com.pelrarix.bwandroidvideo.databinding.ItemOrderBinding
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class OrderListAdapter(
    private val onCopyOrderNo: EventDispatchAdapter
) : ListAdapter<VipOrder, RecyclerView.ViewHolder>(diffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemOrderBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return OrderViewHolder(binding, onCopyOrderNo)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever builds OrderViewHolder, so there is
        // a single view type.
        val orderHolder = holder as OrderViewHolder
        val order = getItem(position)
        val binding = orderHolder.binding
        val context = binding.root.context
        binding.orderPackage.text = order.packageName
        binding.orderNo.text = context.getString(2131887261, order.orderNo)
        // A fresh listener is set on every bind, so a recycled row copies the number of the order
        // it now shows.
        binding.orderNo.setOnLongClickListener(OrderLongPressListener(order, orderHolder, 0))
        // dateEpochSec is in seconds, so it is multiplied by 1000 for Date's milliseconds; zero or
        // a negative value leaves the date blank.
        binding.orderDate.text =
            if (order.dateEpochSec > 0L) dateFormat.format(Date(order.dateEpochSec * 1000)) else ""
        binding.orderChannel.text = context.getString(
            when (order.payChannel) {
                VipOrderPayChannel.POINTS -> 2131887256
                VipOrderPayChannel.APPLE -> 2131887254
                VipOrderPayChannel.GOOGLE -> 2131887255
                VipOrderPayChannel.ALIPAY -> 2131887253
                VipOrderPayChannel.WECHAT -> 2131887258
                VipOrderPayChannel.UNKNOWN -> 2131887257
            }
        )
        // Points orders and money orders use different format strings around the same
        // payPriceText.
        binding.orderAmount.text =
            if (order.payChannel.isPoints) context.getString(2131887251, order.payPriceText)
            else context.getString(2131887252, order.payPriceText)
        binding.orderStatus.text = order.statusText
        // The text color here and the background tint below are chosen by the same status. PAID
        // and PENDING each get their own pair, and every other status shares the fallback pair.
        binding.orderStatus.setTextColor(
            ContextCompat.getColor(
                context,
                when (order.status) {
                    VipOrderStatus.PAID -> 2131100779
                    VipOrderStatus.PENDING -> 2131100781
                    else -> 2131100777
                }
            )
        )
        binding.orderStatus.backgroundTintList = ColorStateList.valueOf(
            ContextCompat.getColor(
                context,
                when (order.status) {
                    VipOrderStatus.PAID -> 2131100778
                    VipOrderStatus.PENDING -> 2131100780
                    else -> 2131100776
                }
            )
        )
    }

    companion object {
        private val diffCallback = OrderDiffCallback()
        /**
         * One formatter is shared by all binds. Its locale is read once, when the companion is
         * initialised.
         */
        private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
    }
}
