/*
 * Shows a fixed list of playback setting actions as icon-and-title rows and passes the tapped
 * action to the listener. onCreateViewHolder always inflates the same row layout into an
 * IconTextViewHolder, which onBindViewHolder then fills from the item at that position.
 */
package app.kernel.control

import com.pelrarix.bwandroidvideo.R
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class ItemListAdapter(
    val items: List<PlaybackSettingAction>,
    val listener: (Any?) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder returns only this holder type.
        val holderView = holder as IconTextViewHolder
        val item = items[position]
        holderView.icon.setImageResource(item.iconRes)
        holderView.title.setText(item.textRes)
        holderView.itemView.setOnClickListener { listener(item) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_dialog_top_1, parent, false)
        return IconTextViewHolder(view)
    }
}
