/*
 * Wraps one chip view, looking up its chip_text TextView once at creation and keeping the creating
 * adapter.
 */
package app.filter2

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.pelrarix.bwandroidvideo.R

class ChipViewHolder(
    val adapter: ChipAdapter,
    view: View
) : ViewHolder(view) {
    val text: TextView = view.findViewById(R.id.chip_text)
}
