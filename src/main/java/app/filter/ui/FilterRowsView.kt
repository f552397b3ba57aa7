package app.filter.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dispatch.DispatchLambda
import app.filter2.ChipAdapter
import app.filter2.ChipItem
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.model.filter.FilterOption
import com.pelrarix.bwandroidvideo.core.model.filter.FilterRowData
import com.pelrarix.bwandroidvideo.core.model.filter.FilterRowType

/**
 * Filter header of the filter screen: one horizontal chip row per [FilterRowData]. A tap selects
 * the chip in its row (DispatchLambda kind 5) and reports the option through [onSelect].
 */
class FilterRowsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    /** The chip adapter of each row, by row type. */
    val adapters = HashMap<FilterRowType, ChipAdapter>()

    var onSelect: ((FilterRowType, FilterOption) -> Unit)? = null

    init {
        orientation = VERTICAL
    }

    fun setOnSelect(listener: (FilterOption) -> Unit) {
        onSelect = { _, option -> listener(option) }
    }

    /** Rebuilds the rows; items that are not filter rows are skipped. */
    @Suppress("UNCHECKED_CAST")
    fun bindRows(rows: List<Any>) {
        removeAllViews()
        adapters.clear()
        for (row in rows.filterIsInstance<FilterRowData>()) {
            val adapter = ChipAdapter(R.layout.item_filter_chip, DispatchLambda(this, row, 5) as (ChipItem) -> Unit)
            adapter.items = row.options.map { ChipItem(it.id, it.name) }
            adapter.selectedId = row.selectedOption?.id
            adapters[row.rowType] = adapter
            val list = RecyclerView(context)
            list.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            list.adapter = adapter
            addView(list, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        }
    }
}
