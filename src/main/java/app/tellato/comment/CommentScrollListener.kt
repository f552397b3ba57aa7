/*
 * Scroll listener for the comment list: it hides the input bar when a drag begins and asks for
 * more comments while scrolling down near the end.
 */
package app.tellato.comment

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

internal class CommentScrollListener(val sheet: CommentDialogFragment) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            sheet.binding!!.commentInputBar.hideInput()
        }
    }

    override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
        if (dy <= 0) return
        val layoutManager = rv.layoutManager as? LinearLayoutManager ?: return
        // With 20 items, loading starts once position 17 is visible; this can fire on every
        // downward scroll event.
        if (layoutManager.findLastVisibleItemPosition() >= sheet.commentAdapter.itemCount - 3) {
            sheet.presenter.loadMore()
        }
    }
}
