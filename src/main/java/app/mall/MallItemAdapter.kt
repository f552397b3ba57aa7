/*
 * Binds a list of MallItem values into grid cells. ListAdapter diffs each submitted list with the
 * shared MallItemDiffCallback. onCreateViewHolder inflates a cell and gives it the tap callback,
 * and onBindViewHolder fills the icon, name, price, tag and action button. Taps reach the callback
 * through MallItemViewHolder, which reads the item stored on it during binding, so a cell reports
 * nothing until it has been bound.
 */
package app.mall

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.target
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.model.taskcenter.MallItem
import com.pelrarix.bwandroidvideo.core.model.taskcenter.TaskIconContent
import com.pelrarix.bwandroidvideo.databinding.ItemTaskMallGridBinding
import java.text.NumberFormat

class MallItemAdapter(
    private val onItemTapped: (String) -> Unit,
) : ListAdapter<MallItem, RecyclerView.ViewHolder>(diffCallback) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        val binding = ItemTaskMallGridBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MallItemViewHolder(binding, onItemTapped)
    }

    /**
     * Holders are recycled, so every branch sets visibility, text and styling for both cases
     * rather than only the changed one; skipping one would leave a previous item's state on
     * screen.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as MallItemViewHolder
        val item = getItem(position)
        // Stored so the holder's click listener reports this item's id.
        viewHolder.item = item
        when (val icon = item.icon) {
            is TaskIconContent.Image -> {
                viewHolder.binding.tcMgIcon.visibility = View.GONE
                viewHolder.binding.tcMgIconImage.visibility = View.VISIBLE
                val imageView = viewHolder.binding.tcMgIconImage
                // Loads asynchronously through Coil's singleton loader, with the ImageView itself
                // as the request target.
                SingletonImageLoader.get(imageView.context).enqueue(
                    ImageRequest.Builder(imageView.context).data(icon.url).target(imageView).build(),
                )
            }
            is TaskIconContent.Text -> {
                viewHolder.binding.tcMgIconImage.visibility = View.GONE
                // Clears any drawable left from an image-icon item that was bound to this holder
                // earlier.
                viewHolder.binding.tcMgIconImage.setImageDrawable(null)
                viewHolder.binding.tcMgIcon.visibility = View.VISIBLE
                viewHolder.binding.tcMgIcon.text = icon.value
            }
        }
        viewHolder.binding.tcMgName.text = item.name
        // Formats with the default locale's integer grouping; for example, 12500 shows as 12,500
        // in an English locale.
        viewHolder.binding.tcMgPrice.text = NumberFormat.getIntegerInstance().format(item.cost)
        val tag = item.tag
        // An empty tag hides the pill. Two specific tag strings get their own backgrounds, and any
        // other text falls back to the cta background.
        if (tag.isEmpty()) {
            viewHolder.binding.tcMgTag.visibility = View.GONE
        } else {
            viewHolder.binding.tcMgTag.visibility = View.VISIBLE
            viewHolder.binding.tcMgTag.text = tag
            viewHolder.binding.tcMgTag.setBackgroundResource(
                when (tag) {
                    "现金" -> R.drawable.bg_task_pill_cash
                    "即将下线" -> R.drawable.bg_task_pill_expiring
                    else -> R.drawable.bg_task_pill_cta
                },
            )
        }
        if (item.soldOut) {
            viewHolder.binding.tcMgAction.setBackgroundResource(R.drawable.bg_task_pill_disabled)
            viewHolder.binding.tcMgAction.setText(R.string.mall_sold_out)
            viewHolder.binding.tcMgAction.setTextColor(
                ContextCompat.getColor(viewHolder.binding.root.context, R.color.task_label_muted),
            )
        } else {
            viewHolder.binding.tcMgAction.setBackgroundResource(R.drawable.bg_task_pill_white)
            viewHolder.binding.tcMgAction.setText(R.string.mall_redeem)
            viewHolder.binding.tcMgAction.setTextColor(
                ContextCompat.getColor(viewHolder.binding.root.context, R.color.task_label_primary),
            )
        }
    }

    companion object {
        val diffCallback = MallItemDiffCallback()
    }
}
