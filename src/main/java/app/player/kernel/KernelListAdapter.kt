/*
 * Binds one row per kernel, fading rows that KernelAvailability does not report as AVAILABLE and
 * showing the reason. The check mark follows selectedKernel, which a caller may change before
 * redrawing. Row clicks go straight to onClick.
 */
package app.player.kernel

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelrarix.bwandroidvideo.R

class KernelListAdapter(
    selected: SpeedRange,
    val onClick: (SpeedRange) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The list is read once here, so later changes to SpeedRange.all() are not shown.
     */
    private val items = SpeedRange.all()

    /**
     * Setting this alone redraws nothing, so the caller must also notify the adapter, as
     * KernelSelectDialog.setSelectedKernel does.
     */
    var selectedKernel: SpeedRange = selected

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_kernel_select, parent, false)
        return KernelItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as KernelItemViewHolder
        val speedRange = items[position]
        // Availability is queried on every bind; the SDK probes are cached after their first call.
        val availability = KernelAvailability.availabilityOf(speedRange)
        val isAvailable = availability == KernelStatus.AVAILABLE

        vh.nameText.setText(speedRange.titleRes)
        vh.descText.setText(speedRange.description)
        vh.tagText.visibility = if (speedRange.hasTag) View.VISIBLE else View.GONE
        vh.itemView.alpha = if (isAvailable) 1.0f else 0.45f
        vh.unavailableText.visibility = if (isAvailable) View.GONE else View.VISIBLE
        if (!isAvailable) {
            // Only SDK_MISSING has its own text, and LICENSE_MISSING falls back to the generic
            // unavailable text.
            val reasonRes = when (availability) {
                KernelStatus.SDK_MISSING -> R.string.kernel_status_sdk_missing
                else -> R.string.kernel_status_unavailable
            }
            vh.unavailableText.setText(reasonRes)
        }
        vh.checkIcon.visibility =
            if (isAvailable && speedRange == selectedKernel) View.VISIBLE else View.GONE
        // Unavailable rows stay clickable, so onClick can receive a kernel that cannot play.
        vh.itemView.setOnClickListener {
            onClick(speedRange)
        }
    }
}
