package app.filter2

import androidx.recyclerview.widget.RecyclerView
import app.filter.ui.FilterRowsView

/**
 * The header row of [FilterAdapter] (position 0): holds the filter rows view that the adapter
 * binds with the current rows.
 */
class FilterHeaderViewHolder(
    val rowsView: FilterRowsView,
) : RecyclerView.ViewHolder(rowsView)
