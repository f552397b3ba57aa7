/*
 * Shows a row of dates and keeps one of them selected. onBindViewHolder marks the row at
 * selectedIndex with a visible indicator and the selected colors. It gives each row a mode 0
 * DispatchTask, wrapped in a ClickDispatcher, that moves the selection and reports the chosen
 * DateItem through onDateSelected. Selection lives only in selectedIndex, so a row must be rebound
 * before a change shows on screen.
 */
package app.home.recommend

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.listeners2.ClickDispatcher
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.model.DateItem
import com.pelrarix.bwandroidvideo.databinding.ItemRecommendDailyDateBinding

class DateAdapter(
    val onDateSelected: (DateItem) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts on the first date until its holder selects today. Mode 0 of DispatchTask changes it
     * on a tap, refreshing the old and new rows as it does.
     */
    var selectedIndex: Int = 0;
    /**
     * Replacing this list does not notify the adapter and does not reset selectedIndex. If
     * selectedIndex is past the new last index, no row is drawn as selected.
     */
    var dates: List<DateItem> = emptyList();

    override fun getItemCount(): Int = dates.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates a DateViewHolder.
        val dateHolder = holder as DateViewHolder
        val item = dates[position]
        val isSelected = position == selectedIndex
        // The task captures this row's position and item as they are at bind time.
        val onClick = DispatchTask(this, position, item, 0)

        val binding = dateHolder.binding
        binding.weekday.text = item.displayWeekday
        binding.dateStr.text = item.dateString

        val context = binding.root.context
        binding.selectionIndicator.visibility = if (isSelected) View.VISIBLE else View.GONE

        when {
            isSelected -> {
                binding.weekday.setTextColor(ContextCompat.getColor(context, R.color.color_FF0049D1))
                binding.dateStr.setTextColor(ContextCompat.getColor(context, R.color.color_FF0049D1))
            }
            else -> {
                binding.weekday.setTextColor(ContextCompat.getColor(context, R.color.color_FF5A6270))
                binding.dateStr.setTextColor(ContextCompat.getColor(context, R.color.color_FF007AFF))
            }
        }

        binding.root.setOnClickListener(ClickDispatcher(onClick, 25))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemRecommendDailyDateBinding.inflate(LayoutInflater.from(parent.context), parent, false);
        return DateViewHolder(binding);
    }
}
