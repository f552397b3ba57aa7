/*
 * Clears the top bar's focus and hides the keyboard when the list's scroll state becomes 1,
 * RecyclerView.SCROLL_STATE_DRAGGING. Idle and settling changes do nothing.
 */
package app.search.entry

import androidx.recyclerview.widget.RecyclerView
import com.pelrarix.bwandroidvideo.databinding.ActivitySearchBinding
import com.pelrarix.bwandroidvideo.ui.feature.search.SearchActivity

class SearchScrollListener(private val activity: SearchActivity) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(p1: RecyclerView, p2: Int) {
        // Dragging the list dismisses the keyboard
        if (p2 == 1) {
            p1.run {
                activity.binding.topBar.clearFocusAndHideKeyboard()
            }
        }
    }
}
