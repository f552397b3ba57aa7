package app.review.ui3

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Shows [stickyBar] while the inline filter row of [recyclerView] is scrolled off the top;
 * [visible] is the bar's current state.
 */
class ReviewStickyScrollController(
    val recyclerView: RecyclerView,
    val stickyBar: View,
) {
    var visible = false

    init {
        recyclerView.addOnScrollListener(ReviewStickyScrollListener(this))
    }
}
