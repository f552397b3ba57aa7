/*
 * Shows the video's comment list and carries out the comment presenter's view calls. It fills the
 * adapters, shows messages as toasts, updates the comment count in the tab header, and opens the
 * login or report screens. The screen wires in presenter, tabHost, refreshController and
 * promoCoupling after construction. Methods that use tabHost or refreshController do nothing while
 * they are null. Pull-to-refresh reaches this view through canPullToRefresh, onRefreshStarted and
 * onRefreshFinished, and the end of a refresh is passed on through setRefreshing(false).
 */
package app.detail.binding

import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import app.ads.AdListenerHub
import app.common.helpers.Helpers
import app.common.state.LoadMoreAdapter
import app.common.state.LoadMoreState
import app.dispatch.DispatchLambda
import app.dispatch2.MultiTypeHandler
import app.network.client.showToast
import app.promo.Defaults
import app.promo.PageStateQuery
import app.support.AppHelpers
import app.videodetail.comment.CommentAdapter
import app.videodetail.comment.VideoCommentsPresenter
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.model.videodetail.comment.VideoCommentItem
import com.pelrarix.bwandroidvideo.core.model.videodetail.comment.VideoCommentSort
import com.pelrarix.bwandroidvideo.databinding.ViewVideoDetailDiscussionBinding
import com.pelrarix.bwandroidvideo.ui.feature.login.LoginActivity
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.VideoDetailActivity
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.comment.VideoCommentsContract
import videodetail.DetailTabsController
import app.common.helpers.ToastHelper
import app.videodetail.comment.VideoCommentRow
import com.pelrarix.bwandroidvideo.core.model.videodetail.comment.VideoCommentReportReason

class DiscussionView(
    context: Context
) : FrameLayout(context, null, 0), VideoCommentsContract.View {

    /**
     * Inflates the discussion layout directly into this view, so its views are children of this
     * FrameLayout.
     */
    val binding = ViewVideoDetailDiscussionBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Comment actions are passed to a MultiTypeHandler bound to this view. The adapter runs
     * without a styler and outside moderator mode.
     */
    val commentAdapter = CommentAdapter(
        actions = MultiTypeHandler(this, 11),
        styler = null,
        moderatorMode = false
    )
    val loadMoreAdapter = LoadMoreAdapter()
    /**
     * Keeps the defaults until the screen supplies its own. It is read by the pull check and by
     * DiscussionStateSupplier.
     */
    var promoCoupling: PageStateQuery = Defaults.instance

    @JvmField var presenter: VideoCommentsPresenter? = null
    var refreshLayout: AdListenerHub? = null
    /**
     * Its target must be a DetailTabsController. The comment count and the login launch both go
     * through it.
     */
    var tabHost: MultiTypeHandler? = null
    /** Pull-to-refresh of the comment list; the screen binds it. */
    var refreshController: pullrefresh.PullRefreshBinder? = null

    /** Told how far the list is pulled down, so the page can follow it. */
    var onPullOffset: ((Int) -> Unit)? = null

    /** A pull starts only at the top of the list, and not while the promo banner is half open. */
    fun canPullToRefresh(): Boolean = !binding.discussionList.canScrollVertically(-1) && promoCoupling.isLoading

    /** The reply input closes while the comments reload. */
    fun onRefreshStarted() {
        collapseInput()
    }

    /** The list rests again once the refresh ends. */
    fun onRefreshFinished() {
        // Resets the followed offset to 0 so the page returns to rest.
        onPullOffset?.invoke(0)
    }

    override fun activateInput(text: String?, targetId: Int?) {
        binding.discussionInputBar.showReplyTarget(text, targetId)
    }

    override fun collapseInput() {
        binding.discussionInputBar.hideInput()
    }

    /**
     * Both loading calls are no-ops here. The load-more footer shows its state through
     * renderLoadMoreState instead.
     */
    override fun hideLoading() {}

    override fun renderLoadMoreState(state: LoadMoreState) {
        loadMoreAdapter.setState(state)
    }

    override fun scrollToTop() {
        binding.discussionList.smoothScrollToPosition(0)
    }

    override fun setRefreshing(refreshing: Boolean) {
        // Only the end of a refresh is forwarded to the pull controller; true does nothing.
        if (!refreshing) {
            refreshController?.notifyChanged()
        }
    }

    override fun showCommentCount(count: Int) {
        val host = tabHost
        if (host != null) {
            // Throws ClassCastException if the host's target is not a DetailTabsController.
            val header = (host.target as DetailTabsController).header
            // Stores the count on the header, then asks it to redraw the tab labels.
            header.tabCount = count
            header.updateTabCounts()
        }
    }

    override fun showCommentPendingReview(message: String?) {
        val ctx = context
        // A null message uses the default pending-review text. The toast sits at the bottom
        // center, raised by the offset the helper returns for the text view.
        val text = message ?: context.getString(R.string.comment_pending_review)
        val view = LayoutInflater.from(ctx).inflate(R.layout.view_toast, null, false)
        val offset = Helpers.applyTextWithDimen(
            view.findViewById<TextView>(R.id.toast_text),
            text,
            ctx,
            R.dimen.toast_bottom_offset
        )
        val toast = Toast(ctx.applicationContext)
        toast.view = view
        ToastHelper.show(toast, Toast.LENGTH_SHORT, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, offset)
    }

    override fun showComments(rows: List<VideoCommentRow>) {
        // The adapter receives the list as given. showEmpty is a separate call, so an empty list
        // alone does not show the empty view.
        commentAdapter.submitList(rows)
    }

    override fun showEmpty(empty: Boolean) {
        binding.discussionEmpty.visibility = if (empty) View.VISIBLE else View.GONE
    }

    override fun showError(message: String) {
        // Blank or whitespace-only messages fall back to the generic error text. The toast is
        // built the same way as the pending-review one.
        val text = if (message.isBlank()) context.getString(R.string.error_generic) else message
        val ctx = context
        val view = LayoutInflater.from(ctx).inflate(R.layout.view_toast, null, false)
        val offset = Helpers.applyTextWithDimen(
            view.findViewById<TextView>(R.id.toast_text),
            text,
            ctx,
            R.dimen.toast_bottom_offset
        )
        val toast = Toast(ctx.applicationContext)
        toast.view = view
        ToastHelper.show(toast, Toast.LENGTH_SHORT, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, offset)
    }

    override fun showExternalUnsupported() {
        showToast(context, R.string.external_unsupported)
    }

    override fun showLoading() {}

    override fun showLoginRequired() {
        val host = tabHost
        if (host != null) {
            // The cast throws unless the host's target is a DetailTabsController of a
            // VideoDetailActivity.
            val activity: VideoDetailActivity = (host.target as DetailTabsController).host
            // Without a tabHost the request is dropped and no login screen opens.
            activity.startActivity(Intent(activity, LoginActivity::class.java))
        }
    }

    override fun showReportSheet(item: VideoCommentItem) {
        // The reason chosen in the report dialog goes to a DispatchLambda bound to this view and
        // the item.
        AppHelpers.showReportDialog(context, DispatchLambda(this, item, 15) as (VideoCommentReportReason) -> Unit)
    }

    override fun showReportSuccess() {
        showToast(context, R.string.comment_report_success)
    }

    override fun showSelfAvatar(url: String?) {
        binding.discussionInputBar.setAvatar(url)
    }

    override fun showSort(sort: VideoCommentSort) {
        binding.discussionSortHeader.setSelectedSort(sort)
    }

}
