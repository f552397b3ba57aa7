/*
 * Watches the comment list. Dragging closes the reply input, and scrolling down near the end asks
 * the presenter for more comments.
 */
package app.detail.binding

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.videodetail.comment.VideoCommentsPresenter

class LoadMoreScrollListener(
    private val owner: DiscussionView,
    private val pager: VideoCommentsPresenter
) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            owner.binding.discussionInputBar.hideInput()
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dy <= 0) return
        val manager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val lastVisible = manager.findLastVisibleItemPosition()
        // Fires within the last three items: with 20 comments, a last visible index of 17 triggers
        // it. It runs on every downward scroll there, so loadMore must tolerate repeated calls.
        if (lastVisible >= owner.commentAdapter.itemCount - 3) {
            pager.loadMore()
        }
    }
}
