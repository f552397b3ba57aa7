/*
 * Shows a row of selectable dates, one CalendarDateViewHolder per DateItem in dates. Each bind
 * shows an indicator and accent text color on the selected date, and a tap passes that DateItem to
 * onDateSelected. The adapter keeps no selection state, so the caller must supply a new dates list
 * with isSelected updated.
 */
package app.calendar

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.model.DateItem
import com.pelrarix.bwandroidvideo.databinding.ItemCalendarDateBinding

internal class CalendarDateAdapter(
    private val onDateSelected: (DateItem) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Assigning this list does not notify the adapter, so each replacement must be followed by a
     * refresh.
     */
    var dates: List<DateItem> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemCalendarDateBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return CalendarDateViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = with(holder as CalendarDateViewHolder) {
        val date = dates[position]
        val context = binding.root.context
        binding.weekday.text = date.displayWeekday
        binding.selectionIndicator.visibility = if (date.isSelected) View.VISIBLE else View.GONE
        val color = if (date.isSelected) R.color.tellaToColorAccent else 2131101385
        binding.weekday.setTextColor(ContextCompat.getColor(context, color))
        binding.root.setOnClickListener { onDateSelected(date) }
    }

    override fun getItemCount(): Int = dates.size
}
