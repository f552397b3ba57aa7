/*
 * Shows a video's ratings and reviews in a bottom-sheet dialog. One list, built from a
 * ConcatAdapter, holds a header (score, distribution bars, star picker and own-review badge), an
 * inline tier filter row, the review rows and a load-more footer. A ReviewPresenter, cast from the
 * host, drives the panel through the ReviewPanelContract.View render and show methods. Star taps
 * and tier tabs call back into that presenter. A second, sticky copy of the filter bar overlays
 * the list and is kept on the same selection as the inline one. At most one editor dialog is held
 * at a time, in editorDialog.
 */
package app.review.ui3



import app.common.helpers.Helpers

import app.ui.applyBottomInsets

import app.ui.listeners.AttachStateDispatcher

import app.filter3.ReviewHeaderUi
import app.filter3.ReviewEditorArgs
import app.filter3.ReviewPresenter
import app.filter3.ReviewRowItem

import app.review.ui.ReviewHostAdapter
import app.review.ui.ReviewListAdapter

import app.review.ui2.ReviewDetailView

import app.network.client.showToast

import app.common.state.LoadMoreAdapter
import app.common.state.LoadState

import app.review.editor.ReviewEditorDialog
import app.tellato.ActionFunction0
import app.tellato.CallbackAdapter

import app.detail.binding.BottomSheetShowListener

import android.content.Context
import android.graphics.PorterDuff
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager

import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.model.review.ReviewStatus
import com.pelrarix.bwandroidvideo.core.model.review.ReviewTier
import com.pelrarix.bwandroidvideo.core.model.videodetail.VideoRatingState
import com.pelrarix.bwandroidvideo.databinding.PanelReviewBinding
import com.pelrarix.bwandroidvideo.databinding.ViewReviewFilterBarBinding
import com.pelrarix.bwandroidvideo.databinding.ViewReviewHeaderBinding
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.review.ReviewPanelContract

import java.util.Locale

/**
 * The windowMode value serves twice: it is passed to the sheet's show listener and used as the
 * editor's peek height. watchedSeconds is handed to the header holder unchanged.
 */
class ReviewPanelView(
    internal val context: Context,
    internal val windowMode: Int,
    internal val callbacks: VideoDetailHost,
    initialCoverUrl: String,
    initialVideoScore: Double,
    watchedSeconds: () -> Long,
) : ReviewPanelContract.View {

    /**
     * openEditor dismisses any editor already held before replacing it, and closeEditor dismisses
     * it and sets it to null.
     */
    var editorDialog: ReviewEditorDialog? = null
    var reviewSheet: ReviewDetailView? = null

    internal val dialog = com.google.android.material.bottomsheet.BottomSheetDialog(context, R.style.AppBottomSheetDialog)
    private val binding = PanelReviewBinding.inflate(LayoutInflater.from(context))
    /**
     * The host must be a ReviewPresenter, or construction throws ClassCastException.
     */
    internal val presenter = callbacks.host as ReviewPresenter

    /**
     * Inflated against the list as parent but not attached, so its layout params suit the
     * RecyclerView while ReviewHostAdapter does the attaching. A star rating goes to onRateClick
     * and a tier tap asks the presenter for the editor.
     */
    internal val headerHolder = ReviewHeaderHolder(
        binding = ViewReviewHeaderBinding.inflate(LayoutInflater.from(context), binding.reviewList, false),
        posterUrl = initialCoverUrl,
        score = initialVideoScore,
        onRateListener = watchedSeconds,
        ratingListener = ::onRateClick,
        onTierListener = presenter::requestEditor,
    )
    /**
     * Both filter bars share onTierClick. This one scrolls with the list as its second item; the
     * sticky one sits outside the list.
     */
    private val filterBar = ReviewFilterTabs(
        binding = ViewReviewFilterBarBinding.inflate(LayoutInflater.from(context), binding.reviewList, false),
        callback = ::onTierClick,
    )
    private val stickyFilterBar = ReviewFilterTabs(binding.reviewStickyFilter, ::onTierClick)

    private val ratingsAdapter = ReviewListAdapter(ReviewListPresenter(this))
    private val loadMoreAdapter = LoadMoreAdapter()
    private val stickyController = ReviewStickyScrollController(binding.reviewList, binding.reviewStickyFilter.root)

    init {
        dialog.setContentView(binding.root)
        dialog.setOnShowListener(BottomSheetShowListener(dialog, windowMode, false))
        binding.reviewPanelClose.setOnClickListener { dialog.dismiss() }
        binding.reviewPanelRoot.applyBottomInsets()
        // A dim amount of zero leaves whatever is behind the sheet undimmed.
        dialog.window?.setDimAmount(0f)
        binding.root.addOnAttachStateChangeListener(AttachStateDispatcher(this, 4))
        // With no item animator, resubmitted rows and load-more state changes appear without
        // change animations.
        binding.reviewList.itemAnimator = null
        // The order fixes the positions: header at 0 and filter bar at 1, which
        // REVIEW_FILTER_POSITION relies on, then the review rows, then the footer. Isolated view
        // types stop the two ReviewHostAdapters and the other adapters from reusing each other's
        // view holders.
        binding.reviewList.adapter = ConcatAdapter(
            ConcatAdapter.Config.Builder()
                .setIsolateViewTypes(true)
                .build(),
            ReviewHostAdapter(headerHolder.binding.root),
            ReviewHostAdapter(filterBar.binding.root),
            ratingsAdapter,
            loadMoreAdapter,
        )
        binding.reviewList.addOnScrollListener(ReviewListScrollListener(this))
    }

    override fun openEditor(args: ReviewEditorArgs) {
        // Dismiss the previous editor first, so two editor dialogs are never open together.
        editorDialog?.dialog?.dismiss()
        editorDialog = ReviewEditorDialog(
            context = context,
            peekHeight = windowMode,
            editorState = args,
            submitCallback = CallbackAdapter(2, presenter, ReviewPresenter::class.java, "save", "save(ILjava/lang/String;)V", 0, 9),
            deleteCallback = ActionFunction0(0, presenter, ReviewPresenter::class.java, "deleteMyReview", "deleteMyReview()V", 0, 14),
            // Dismissing the editor clears editorDialog.
            reviewSheetCallback = ReviewSheetCallback(this, 0),
        )
        editorDialog?.dialog?.show()
    }

    override fun closeEditor() {
        editorDialog?.dialog?.dismiss()
        editorDialog = null
    }

    /**
     * The panel has no loading indicator, so this call and showLoading do nothing.
     */
    override fun hideLoading() = Unit

    /**
     * Updating both bars means the sticky copy shows the right tab whenever it appears.
     */
    override fun renderFilter(selected: ReviewTier) {
        filterBar.updateSelection(selected)
        stickyFilterBar.updateSelection(selected)
    }

    override fun syncRating(state: VideoRatingState) {
        callbacks.onRatingSync(state)
    }

    /**
     * The score line takes one of three paths. With ratings, it uses the server score and count.
     * With none, it falls back to the video score given at construction. With neither, it shows a
     * placeholder without laurels. Counts of 10000 or more are shown in tens of thousands to one
     * decimal: for example, 12345 becomes 1.2 followed by the suffix, while 850 stays 850.
     */
    override fun renderHeader(header: ReviewHeaderUi) {
        headerHolder.ui = header
        val r = header.rating

        when {
            r.count > 0 -> {
                val display = if (r.count >= 10000) "%.1f万".format(Locale.US, r.count / 10000.0) else r.count.toString()
                headerHolder.setScore("%.1f".format(Locale.US, r.score), showLaurels = true)
                headerHolder.binding.ratingCount.text = headerHolder.requireContext().getString(R.string.review_count_fmt, display)
            }
            headerHolder.score > 0.0 -> {
                headerHolder.setScore("%.1f".format(Locale.US, headerHolder.score), showLaurels = true)
                headerHolder.binding.ratingCount.setText(R.string.review_from_video_site)
            }
            else -> {
                headerHolder.setScore(headerHolder.requireContext().getString(R.string.review_score_empty_short), showLaurels = false)
                headerHolder.binding.ratingCount.setText(R.string.review_no_site_score)
            }
        }
        // Bars are filled relative to the total number of ratings; rows run from the highest star down.
        val total = r.distribution.sum().coerceAtLeast(1)
        // The total is at least 1, so an all-zero or empty distribution gives zero-width bars
        // instead of dividing by zero. With five rows, row 0 reads distribution[4] and row 4 reads
        // distribution[0]. Missing entries count as 0.
        headerHolder.distributionRows.forEachIndexed { index, distRow ->
            val value = r.distribution.getOrNull(headerHolder.distributionRows.size - index - 1) ?: 0
            headerHolder.animateFillWidth(distRow.ratingDistTrack, value.toFloat() / total, distRow.ratingDistFill)
        }

        val filledStarColor = ContextCompat.getColor(headerHolder.requireContext(), R.color.appStarRating)
        val inactiveStarColor = ContextCompat.getColor(headerHolder.requireContext(), R.color.appTextSecondary)
        // Stars at an index below myStars are tinted as filled. For example, myStars = 3 colours
        // the first three and leaves the rest secondary.
        headerHolder.pickerStars.forEachIndexed { idx, star ->
            star.ratingPickerStar.setColorFilter(if (idx < r.myStars) filledStarColor else inactiveStarColor, PorterDuff.Mode.SRC_IN)
        }
        headerHolder.binding.ratingPickerSubtitle.setText(R.string.rating_tap_hint)
        // The tier label is labels[myStars - 1], or blank if that index is missing. When myStars
        // is 0, the label and stars views are not touched and keep whatever they showed before.
        if (r.myStars > 0) {
            headerHolder.binding.reviewRatedTier.text = headerHolder.labels.getOrElse(r.myStars - 1) { "" }
            headerHolder.binding.reviewRatedStars.stars = r.myStars
        }

        val mineStatus = header.myReview?.status
        // A null own review, or any status other than PENDING or REJECTED, hides the badge.
        headerHolder.binding.reviewMineBadge.visibility = when (mineStatus) {
            ReviewStatus.PENDING, ReviewStatus.REJECTED -> View.VISIBLE
            else -> View.GONE
        }
        if (headerHolder.binding.reviewMineBadge.visibility == View.VISIBLE) {
            val rejected = mineStatus == ReviewStatus.REJECTED
            headerHolder.binding.reviewMineBadge.setText(if (rejected) R.string.review_status_rejected_site else R.string.review_status_pending_site)
            headerHolder.binding.reviewMineBadge.setBackgroundResource(if (rejected) R.drawable.bg_review_badge_rejected else R.drawable.bg_review_badge_pending)
            headerHolder.binding.reviewMineBadge.setTextColor(ContextCompat.getColor(headerHolder.requireContext(), if (rejected) R.color.appDanger else R.color.appRating))
        }

        // Any queued refresh is removed before one is posted, so repeated renders never stack
        // callbacks. While bindRatingState returns false, progressRefresh is posted again after
        // one second.
        headerHolder.mainHandler.removeCallbacks(headerHolder.progressRefresh)
        if (!headerHolder.bindRatingState()) {
            headerHolder.mainHandler.postDelayed(headerHolder.progressRefresh, 1_000L)
        }
    }

    override fun showLoading() = Unit

    override fun renderRows(rows: List<ReviewRowItem>) {
        ratingsAdapter.submitList(rows)
    }

    override fun renderLoadMore(state: LoadState) {
        loadMoreAdapter.setState(state)
    }

    override fun showError(message: String) {
        val view = LayoutInflater.from(context).inflate(R.layout.view_app_toast, null, false)
        // The helper sets the message and returns the vertical offset used to place the custom
        // toast at the bottom centre. showWatchGate and showPublished repeat the same steps.
        val yOffset = Helpers.applyTextWithDimen(view.findViewById<TextView>(R.id.toast_message), message, context, R.dimen.toast_bottom_offset)
        val toast = Toast(context.applicationContext)
        toast.view = view
        Helpers.showToast(toast, Toast.LENGTH_SHORT, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, yOffset)
    }

    override fun showReviewForbidden() {
        showToast(context, R.string.review_edit_forbidden)
    }

    override fun showWatchGate(minutes: Int) {
        // The minutes value is formatted into the gate message, for example 5 for a five-minute
        // requirement.
        val text = context.getString(R.string.review_watch_gate_toast, minutes)
        val view = LayoutInflater.from(context).inflate(R.layout.view_app_toast, null, false)
        val yOffset = Helpers.applyTextWithDimen(view.findViewById<TextView>(R.id.toast_message), text, context, R.dimen.toast_bottom_offset)
        val toast = Toast(context.applicationContext)
        toast.view = view
        Helpers.showToast(toast, Toast.LENGTH_SHORT, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, yOffset)
    }

    /**
     * A rating-only save takes precedence. A pending review prefers the server's message and
     * falls back to the default text when it is null.
     */
    override fun showPublished(pending: Boolean, ratingOnly: Boolean, message: String?) {
        when {
            ratingOnly -> showToast(context, R.string.review_published_approved)
            pending -> {
                val text = message ?: context.getString(R.string.review_published_purchase)
                val view = LayoutInflater.from(context).inflate(R.layout.view_app_toast, null, false)
                val yOffset = Helpers.applyTextWithDimen(view.findViewById<TextView>(R.id.toast_message), text, context, R.dimen.toast_bottom_offset)
                val toast = Toast(context.applicationContext)
                toast.view = view
                Helpers.showToast(toast, Toast.LENGTH_SHORT, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, yOffset)
            }
            else -> showToast(context, R.string.review_published_pending)
        }
    }

    /**
     * This does nothing when no editor is open. Otherwise it sets the busy flag and then redraws
     * the editor, so the flag shows at once.
     */
    override fun setEditorBusy(busy: Boolean) {
        editorDialog?.apply {
            isSubmitting = busy
            updateUi()
        }
    }

    override fun showDeleted() {
        showToast(context, R.string.review_delete_success)
    }

    override fun showLoginRequired() {
        // Login is delegated to the host and not handled in the panel.
        callbacks.requestLogin()
    }

    override fun showExternalUnsupported() {
        showToast(context, R.string.external_feature_not_supported)
    }

    /**
     * The empty text means a picker tap saves a star rating with no review body.
     */
    private fun onRateClick(stars: Int) {
        presenter.save(stars, "")
    }

    /**
     * When the sticky bar is showing, the list first scrolls so the inline filter row sits flush
     * at the top, and then the tier is selected.
     */
    internal fun onTierClick(tier: ReviewTier) {
        if (stickyController.visible) {
            (stickyController.recyclerView.layoutManager as? LinearLayoutManager)
                ?.scrollToPositionWithOffset(REVIEW_FILTER_POSITION, 0)
        }
        presenter.selectTier(tier)
    }

    companion object {
        /**
         * This must match the filter bar's index in the ConcatAdapter, right after the header.
         */
        private const val REVIEW_FILTER_POSITION = 1
    }
}

/** The name the panel's helpers and hosts use for [ReviewPanelView]. */
typealias ReviewPanel = ReviewPanelView
