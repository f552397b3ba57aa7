/*
 * Holds the view binding for one calendar date item and hands the binding's root view to
 * RecyclerView as the item view.
 */
package app.calendar;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrarix.bwandroidvideo.databinding.ItemCalendarDateBinding;

public final class CalendarDateViewHolder extends RecyclerView.ViewHolder
{
    public final ItemCalendarDateBinding binding;

    public CalendarDateViewHolder(ItemCalendarDateBinding binding)
    {
        super(binding.getRoot());
        this.binding = binding;
    }
}
