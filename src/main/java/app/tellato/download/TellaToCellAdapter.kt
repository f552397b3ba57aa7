/*
 * Binds the episode cells of the download grid. Each cell shows its number, a highlight when it is
 * the current episode, and either a check mark (idle or selected) or a status label (queued or
 * completed). The items list is replaced wholesale by the caller, who must then notify the
 * adapter. A click reports the cell's episode number, not its adapter position, to the listener.
 */
package app.tellato.download

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.databinding.ItemTellaToDownloadCellBinding

class TellaToCellAdapter(
    val listener: (Int) -> Unit
) : RecyclerView.Adapter<DownloadCellViewHolder>() {

    var items: List<TellaToDownloadCell> = emptyList()

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DownloadCellViewHolder {
        val binding = ItemTellaToDownloadCellBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return DownloadCellViewHolder(binding)
    }

    override fun onBindViewHolder(holder: DownloadCellViewHolder, position: Int) {
        val cell = items[position]
        val b = holder.binding
        val context = b.root.context

        b.sddcNumber.text = cell.number.toString()
        val isCurrent = cell.isCurrent
        b.sddcNumber.setTextColor(
            ContextCompat.getColor(context, if (isCurrent) R.color.white else R.color.color_f2)
        )
        b.sddcCell.setBackgroundResource(
            if (isCurrent) R.drawable.bg_short_drama_episode_cell_current else R.drawable.bg_short_drama_episode_cell
        )
        b.sddcPlaying.visibility = if (isCurrent) View.VISIBLE else View.GONE

        val status = cell.status
        // Only idle and selected cells show the check; queued and completed cells show the status
        // label instead.
        val selectable = status == DownloadCellStatus.IDLE || status == DownloadCellStatus.SELECTED
        b.sddcCheck.visibility = if (selectable) View.VISIBLE else View.GONE
        if (status == DownloadCellStatus.SELECTED) {
            // Each branch clears the drawable the other branch sets, so a recycled holder doesn't
            // keep the previous cell's check or background.
            b.sddcCheck.background = null
            b.sddcCheck.setImageResource(R.drawable.ic_short_daram_episode_selected)
        } else {
            b.sddcCheck.setImageDrawable(null)
            b.sddcCheck.setBackgroundResource(R.drawable.bg_short_drama_ep_unselected)
        }

        b.sddcStatus.visibility = if (selectable) View.GONE else View.VISIBLE
        when (status) {
            DownloadCellStatus.QUEUED -> b.sddcStatus.setText(R.string.short_drama_download_state_downloading)
            DownloadCellStatus.COMPLETED -> b.sddcStatus.setText(R.string.short_drama_download_state_completed)
            else -> Unit
        }

        // The listener is reset on every bind so a recycled holder reports the number of the cell
        // it now shows.
        holder.itemView.setOnClickListener { listener(cell.number) }
    }
}
