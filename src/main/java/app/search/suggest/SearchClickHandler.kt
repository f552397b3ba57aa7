/*
 * A single click listener serves three kinds of views, chosen by mode, and casts its three untyped
 * constructor values to what that mode needs, whatever their names say. Mode 0 sends a result's
 * id, adapter position and isTellaTo flag to the adapter's listener. Mode 1 sends a row key and
 * position to onItemClick. Any other mode toggles an UninterestedReason in the holder's set and
 * mirrors that state on the TextView.
 */
package app.search.suggest

import android.view.View
import android.widget.TextView
import app.search.adapter.SearchResultAdapter as ItemAdapter
import app.search.adapter.ItemRow
import app.search.adapter.SearchResultViewHolder as ItemViewHolder
import com.pelrarix.bwandroidvideo.core.model.search.SearchResultItem
import uninterested.UninterestedReason
import video.player.holder.PlayerHolder

/**
 * Click listener: mode 0 opens a search result, mode 1 reports a clicked row,
 * any other mode toggles a selectable reason.
 */
class SearchClickHandler(val mode: Int, val query: Any, val tv: Any, val position: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                val adapter = query as SearchResultAdapter
                val result = tv as SearchResultItem
                val viewHolder = position as SearchResultViewHolder
                // bindingAdapterPosition is read at click time, so it follows later moves of the
                // row. It is RecyclerView.NO_POSITION if the row has been removed.
                adapter.listener.invoke(result.id, viewHolder.bindingAdapterPosition, result.isTellaTo)
            }

            1 -> {
                // ItemAdapter is app.search.adapter.SearchResultAdapter, a different class from
                // the same-named adapter in this package used by mode 0.
                val itemAdapter = query as ItemAdapter
                val row = tv as ItemRow
                val viewHolder = position as ItemViewHolder
                itemAdapter.onItemClick.invoke(row.key, viewHolder.bindingAdapterPosition)
            }

            else -> {
                val playerHolder = query as PlayerHolder
                val entry = tv as UninterestedReason
                val textView = position as TextView
                @Suppress("UNCHECKED_CAST")
                val selected = playerHolder.p3 as LinkedHashSet<UninterestedReason>
                if (selected.contains(entry)) {
                    selected.remove(entry)
                } else {
                    selected.add(entry)
                }
                // The selected flag is re-read from the set after the toggle, so the view always
                // matches the set before the submit button is updated.
                textView.isSelected = selected.contains(entry)
                playerHolder.updateSubmitButton()
            }
        }
    }
}
