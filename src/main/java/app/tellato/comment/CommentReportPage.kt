/*
 * Builds a report panel inside the given coordinator layout and keeps the selected comment, the
 * chosen reason and the description text. The panel starts hidden off the right edge.
 * animateVisibility slides it in or out through the shared animator, and the click listeners and
 * text watcher call back into the update methods. Those methods keep the reason highlights, the
 * character counter and the enabled submit button in step with the current fields. Submitting
 * needs both selectedComment and selectedReason; the reason is set only by tapping a reason view,
 * and this class never clears it.
 */
package app.tellato.comment

import android.text.InputFilter
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import app.core.DispatchHolder
import app.tabhost.SwitchCallback
import app.ui.input.InputTextWatcher
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.model.videodetail.comment.VideoCommentItem
import com.pelrarix.bwandroidvideo.core.model.videodetail.comment.VideoCommentReportDescription
import com.pelrarix.bwandroidvideo.core.model.videodetail.comment.VideoCommentReportReason
import com.pelrarix.bwandroidvideo.databinding.ViewTellaToCommentReportPageBinding

class CommentReportPage(root: CoordinatorLayout, dialogWidth: Int, val listener: SwitchCallback) {
    companion object {
        /**
         * List order decides the order of the reason buttons on the page.
         */
        val REASONS = listOf<Pair<VideoCommentReportReason, Int>>(
            Pair(VideoCommentReportReason.SPAM, R.string.short_drama_report_reason_spam),
            Pair(VideoCommentReportReason.ABUSE, R.string.short_drama_report_reason_abuse),
            Pair(VideoCommentReportReason.NSFW, R.string.short_drama_report_reason_18),
            Pair(VideoCommentReportReason.POLITICAL, R.string.short_drama_report_reason_political),
            Pair(VideoCommentReportReason.OTHER, R.string.short_drama_report_reason_other),
        )
        val LENGTH_FILTER = VideoCommentLengthFilter()
    }

    val binding: ViewTellaToCommentReportPageBinding
    val animator = DispatchHolder(1)
    val reasonViews = ArrayList<Pair<TextView, VideoCommentReportReason>>()
    var selectedReason: VideoCommentReportReason? = null
    var selectedComment: VideoCommentItem? = null

    init {
        // Inflated without attaching, then added by hand so the panel gets the dialog width, full
        // height (-1) and END gravity.
        binding = ViewTellaToCommentReportPageBinding.inflate(LayoutInflater.from(root.context), root, false)
        root.addView(
            binding.root,
            CoordinatorLayout.LayoutParams(dialogWidth, -1).also { params ->
                params.gravity = Gravity.END
            },
        )
        binding.root.visibility = View.GONE
        // Shifted right by its full width, so the first show animation slides in from off screen.
        binding.root.translationX = dialogWidth.toFloat()
        binding.sdcrBack.setOnClickListener(CommentReportClickListener(this, 0))
        binding.sdcrSubmit.setOnClickListener(CommentReportClickListener(this, 1))
        binding.sdcrDesc.filters = arrayOf<InputFilter>(LENGTH_FILTER)
        binding.sdcrDesc.addTextChangedListener(InputTextWatcher(this, InputTextWatcher.KIND_COMMENT_REPORT))
        // Called once here so the counter shows a value before any text is typed.
        updateCounter()
        val context = binding.root.context
        val resources = context.resources
        val horizontalPadding = resources.getDimensionPixelSize(R.dimen.tm_spacing_11)
        REASONS.forEach { entry ->
            val reason = entry.first
            val labelRes = entry.second
            val view = TextView(context)
            view.setText(labelRes)
            view.gravity = Gravity.CENTER
            view.maxLines = 1
            view.setPadding(horizontalPadding, 0, horizontalPadding, 0)
            view.setTextColor(ContextCompat.getColor(context, R.color.tm_color_black))
            // Unit 0 is pixels, which matches getDimension returning a pixel value.
            view.setTextSize(0, resources.getDimension(R.dimen.tm_text_small2))
            view.background = ContextCompat.getDrawable(context, R.drawable.bg_short_drama_report_reason)
            view.setOnClickListener {
                selectedReason = reason
                updateReasonSelection()
                updateSubmitState()
            }
            // Width -2 wraps the label, and the height comes from a fixed dimension.
            binding.sdcrReasons.addView(view, ViewGroup.LayoutParams(-2, resources.getDimensionPixelSize(R.dimen.short_drama_report_reason_height)))
            reasonViews.add(Pair(view, reason))
        }
        // No reason is chosen yet, so submit starts disabled and gray.
        updateSubmitState()
    }

    /**
     * Exactly one view is marked selected, the one paired with selectedReason, or none while it is
     * null.
     */
    fun updateReasonSelection() { this.reasonViews.forEach { viewPair -> viewPair.first.isSelected = viewPair.second == selectedReason } }
    /**
     * Shows the current description length against a limit of 200.
     */
    fun updateCounter() { binding.sdcrDescCounter.text = binding.root.context.getString(R.string.short_drama_report_description_count, VideoCommentReportDescription.length(binding.sdcrDesc.text), 200) }
    fun updateSubmitState() {
        val enabled = selectedReason != null
        binding.sdcrSubmit.isEnabled = enabled
        binding.sdcrSubmit.setTextColor(ContextCompat.getColor(binding.root.context, if (enabled) R.color.tm_color_black else R.color.tm_gray_1))
    }

    fun animateVisibility(visible: Boolean) {
        val page = binding.root
        // Before layout the measured width is 0, so the width from the layout params (dialogWidth)
        // is used instead.
        val width = page.width.takeIf { it > 0 } ?: page.layoutParams.width
        val startValue = page.translationX
        val endValue = if (visible) 0f else width.toFloat()
        // Kind 0 applies a cubic ease-out over 240, which matches the 240 duration passed to
        // animateTo below.
        val update: (Float) -> Unit = ViewProgressAnimation(page, startValue, endValue, 0)
        // Receives the end value and the visibility flag so the page can be finished once the
        // animation completes.
        val complete = ButtonHolder(page, endValue, visible)
        animator.animateTo(240L, 0f, update, complete)
    }
}
