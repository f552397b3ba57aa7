/*
 * Builds the review detail bottom sheet and renders presenter output into it. The list stacks a
 * fixed header, the reply rows and a load-more footer in one concatenated adapter. The header and
 * like bar are redrawn from each ReviewItem, while reply rows are diffed in. Taps and scrolls
 * reach the presenter through listener objects that hold this view, and the reply composer is a
 * separate dialog that replaces any previous one. Like changes and login prompts go back to the
 * host through the onUpdated and onLoginRequired callbacks.
 */
package app.review.ui2

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ConcatAdapter
import app.ads.AdListenerHub
import app.common.helpers.Helpers
import app.common.state.LoadMoreAdapter
import app.common.state.LoadState
import app.detail.binding.BottomSheetShowListener
import app.dispatch.DispatchLambda
import app.home2.ActionDispatcher
import app.network.client.showToast
import app.review.ui.ReviewHostAdapter
import app.review.ui3.ReviewSheetCallback
import app.tellato.ActionFunction0
import app.support.AppHelpers
import app.tabhost.EventDispatchAdapter
import app.ui.applyBottomInsets
import app.ui.listeners.AttachStateDispatcher
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.model.review.ReviewItem
import com.pelrarix.bwandroidvideo.core.model.review.ReviewReportTarget
import com.pelrarix.bwandroidvideo.databinding.ItemReviewDetailHeaderBinding
import com.pelrarix.bwandroidvideo.databinding.SheetReviewDetailBinding
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.review.detail.ReviewDetailContract
import dialog.panel.OnDismissHandler
import image.loadImage
import java.util.Locale
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.pelrarix.bwandroidvideo.core.model.videodetail.comment.VideoCommentReportReason

class ReviewDetailView(
    internal val context: Context,
    peekHeight: Int,
    val presenter: ReviewDetailPresenter,
    private val onUpdated: EventDispatchAdapter,
    private val onLoginRequired: () -> Any?,
    sheetCallback: ReviewSheetCallback
) : ReviewDetailContract.View {

    val dialog = BottomSheetDialog(context, R.style.BottomSheetDialog)
    private val binding = SheetReviewDetailBinding.inflate(LayoutInflater.from(context))
    /**
     * Inflated against the list for its layout params but not attached; the root is then passed to
     * ReviewHostAdapter as the header row.
     */
    private val headerBinding = ItemReviewDetailHeaderBinding.inflate(
        LayoutInflater.from(context),
        binding.reviewDetailList,
        false
    )
    private val tierNames = context.resources.getStringArray(R.array.review_tiers)
    private val repliesAdapter = ReplyListAdapter(ServiceWrapper(this))
    private val loadMoreAdapter = LoadMoreAdapter()
    /**
     * Holds the last rendered review and stays null until the first renderReview, so report taps
     * do nothing before that.
     */
    var review: ReviewItem? = null
    internal var replyInput: AdListenerHub? = null
    /**
     * Set by openReplyInput from its parentId argument.
     */
    var replyParentId: Int? = null

    init {
        dialog.setContentView(binding.root)
        binding.reviewDetailRoot.applyBottomInsets()
        dialog.window?.setDimAmount(0f)
        dialog.setOnShowListener(BottomSheetShowListener(dialog, peekHeight, false))
        dialog.window?.setWindowAnimations(R.style.BottomSheetWindowAnimation)
        dialog.setOnDismissListener(OnDismissHandler(sheetCallback, 5))
        binding.reviewDetailBack.setOnClickListener(ReviewDetailClickListener(this, 0))
        binding.reviewDetailReport.setOnClickListener(ReviewDetailClickListener(this, 1))
        binding.reviewDetailInput.setOnClickListener(ReviewDetailClickListener(this, 2))
        binding.reviewDetailLike.setOnClickListener(ReviewDetailClickListener(this, 3))
        binding.reviewDetailList.setItemAnimator(null)
        val headerAdapter = ReviewHostAdapter(headerBinding.root)
        // Isolated view types stop the header, reply and footer adapters' type ids from colliding.
        binding.reviewDetailList.adapter = ConcatAdapter(
            ConcatAdapter.Config.Builder().setIsolateViewTypes(true).build(),
            headerAdapter,
            repliesAdapter,
            loadMoreAdapter
        )
        binding.reviewDetailList.addOnScrollListener(ReplyScrollListener(this))
        binding.root.addOnAttachStateChangeListener(AttachStateDispatcher(this, 2))
    }

    override fun hideLoading() = Unit

    override fun showLoading() = Unit

    override fun renderReview(item: ReviewItem) {
        val old = this.review
        this.review = item
        headerBinding.apply {
            // Static header fields are rebound only for a new review id, so like or reply-count
            // updates do not reload the avatar.
            if (old == null || old.id != item.id) {
                reviewDetailAvatar.loadImage(item.author.avatarUrl)
                reviewDetailNickname.text = item.author.nickname
                // The tier index is stars - 1; for example, 3 stars reads tierNames[2], and a star
                // count outside the array shows an empty tier.
                reviewDetailTier.text = tierNames.getOrElse(item.stars - 1) { "" }
                reviewDetailStars.stars = item.stars
                reviewDetailContent.text = item.content
                reviewDetailTime.text = item.timeText
            }
            reviewDetailRepliesTitle.text = context.getString(R.string.review_replies_title, item.replyCount)
        }
        val likeColor = ContextCompat.getColor(context, if (item.isLiked) R.color.brand else R.color.secondary_text)
        binding.reviewDetailLikeIcon.setImageResource(if (item.isLiked) R.drawable.ic_review_liked else R.drawable.ic_review_like)
        binding.reviewDetailLikeIcon.setColorFilter(likeColor)
        binding.reviewDetailLikeCount.setTextColor(likeColor)
        // Counts of zero or below show the like action label instead of a number.
        binding.reviewDetailLikeCount.text = if (item.likeCount <= 0) {
            context.getString(R.string.review_like_action)
        } else {
            val count = item.likeCount.coerceAtLeast(0)
            // From 10,000 upward the count is scaled: 12345 becomes 1.2345 and is formatted as
            // "1.2" with a dot decimal into number_wan_format.
            if (count < 10_000) count.toString() else context.getString(R.string.number_wan_format, String.format(Locale.US, "%.1f", count / 10_000.0))
        }
    }

    override fun renderReplies(state: ReplyListUi) {
        // Overrides the title set by renderReview with the presenter's total, which rises above
        // replyCount when more replies have been loaded.
        headerBinding.reviewDetailRepliesTitle.text = context.getString(R.string.review_replies_title, state.total)
        // With no replies, a single placeholder row stands for loading, failure or an empty list,
        // checked in that order.
        val items = if (state.replies.isNotEmpty()) {
            // The second argument is true when the reply's userId equals myUserId.
            state.replies.map { Reply(it, state.myUserId == it.userId) }
        } else when {
            state.loading -> listOf(BannerPreviewHost)
            state.failed -> listOf(KernelToggleAction)
            else -> listOf(DanmakuLevels)
        }
        repliesAdapter.submitList(items)
    }

    override fun renderLoadMore(state: LoadState) {
        loadMoreAdapter.setState(state)
    }

    override fun openReplyInput(hint: String?, parentId: Int?) {
        // Any open composer is dismissed first, so at most one reply dialog is shown.
        replyInput?.let { (it.payload as BottomSheetDialog).dismiss() }
        replyParentId = parentId
        replyInput = AdListenerHub(context, hint, ActionDispatcher(this, 2))
            .also { (it.payload as BottomSheetDialog).show() }
    }

    override fun closeReplyInput() {
        replyInput?.let { (it.payload as BottomSheetDialog).dismiss() }
        replyInput = null
    }

    override fun showReplyPending(message: String?) {
        // Falls back to the default pending text when no message is passed.
        val text = message ?: context.getString(R.string.review_publish_pending)
        val toastView = LayoutInflater.from(context).inflate(R.layout.view_toast, null, false)
        val toastText = toastView.findViewById<TextView>(R.id.toastText)
        // The helper's return value is used as the toast's vertical offset.
        val yOffset = Helpers.applyTextWithDimen(toastText, text, context, R.dimen.font_h6)
        Toast(context.applicationContext).apply {
            view = toastView
            Helpers.showToast(this, 0, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, yOffset)
        }
    }

    override fun showReportSheet(what: ReviewReportTarget) {
        // The chosen reason is passed to DispatchLambda along with the report target.
        AppHelpers.showReportDialog(context, DispatchLambda(this, what, 9) as (VideoCommentReportReason) -> Unit)
    }

    override fun showReportSuccess() {
        showToast(context, R.string.report_success)
    }

    override fun showError(message: String) {
        val toastView = LayoutInflater.from(context).inflate(R.layout.view_toast, null, false)
        val toastText = toastView.findViewById<TextView>(R.id.toastText)
        val yOffset = Helpers.applyTextWithDimen(toastText, message, context, R.dimen.font_h6)
        // Uses the same custom bottom-centered toast as showReplyPending, built on the application
        // context.
        Toast(context.applicationContext).apply {
            view = toastView
            Helpers.showToast(this, 0, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, yOffset)
        }
    }

    /**
     * Both calls are forwarded unchanged to the host's callbacks.
     */
    override fun showLoginRequired() { onLoginRequired() }
    override fun onReviewUpdated(item: ReviewItem) { onUpdated(item) }
}
