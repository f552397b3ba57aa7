/*
 * Lists episode ranges as selectable labels: the range at selectedIndex gets white, semibold text
 * and every other range gets regular weight.
 */
package app.player2

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import clicks.PositionClickListener
import com.pelrarix.bwandroidvideo.R
import ui.FontWeight

class EpisodeNumberAdapter(
    val onSelect: (Int) -> Unit
) : RecyclerView.Adapter<EpisodeNumberHolder>() {

    var items: List<IntRange> = emptyList()
    /**
     * Compared with the adapter position in onBindViewHolder. A value outside the list highlights
     * no row, and a change shows only on rows that are rebound.
     */
    var selectedIndex: Int = 0

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: EpisodeNumberHolder, position: Int) {
        val range: IntProgression = items[position]
        val isSelected = position == selectedIndex
        val textView = holder.textView
        // first and last are shown plus one, so first=0 and last=29 display as 1 and 30.
        textView.text = textView.context.getString(2131887939, range.first + 1, range.last + 1)
        textView.setTextColor(ContextCompat.getColor(textView.context, if (isSelected) R.color.white else 2131101002))
        textView.typeface = (if (isSelected) FontWeight.SEMIBOLD else FontWeight.REGULAR).toTypeface()
        // A new listener is built on each bind from this adapter and the bound position.
        textView.setOnClickListener(PositionClickListener(this, position, 10))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EpisodeNumberHolder {
        // The inflated root is cast to TextView, so the layout's root must be a TextView or
        // creation throws.
        val view = LayoutInflater.from(parent.context).inflate(2131558813, parent, false) as TextView
        return EpisodeNumberHolder(view)
    }
}
