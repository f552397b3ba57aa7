/*
 * Wraps one chip and reports each tap to the callback as its current adapter position.
 */
package p5

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

internal class EpisodeViewHolder(
    val titleView: TextView,
    val onTap: (Int) -> Unit,
) : RecyclerView.ViewHolder(titleView) {
    init {
        titleView.setOnClickListener { onTap(bindingAdapterPosition) }
    }
}
