/*
 * Shared click listener for the search history view: action 0 flips the expanded state, and any
 * other action runs onClearClick, doing nothing when that callback is unset.
 */
package app.search.listener

import android.view.View
import com.pelrarix.bwandroidvideo.ui.feature.search.view.SearchHistoryView

class SearchHistoryClickListener(private val view: SearchHistoryView, private val action: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        val historyView = this.view
        when (action) {
            0 -> {
                val current = historyView.expanded
                historyView.setExpanded(current.not())
            }
            else -> {
                historyView.onClearClick?.invoke()
            }
        }
    }
}
