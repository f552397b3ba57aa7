/*
 * Builds a bottom-sheet editor for writing or editing a review. Every visible state is re-derived
 * by updateUi from three shared fields: rating, inputText and isSubmitting. The init block wires
 * the sheet, five star buttons, the text input and the buttons. Star taps set rating and then call
 * updateUi. Cancel and publish go through ReviewEditorButtonListener, which reads the same fields
 * and the original snapshot. Whether editorState holds an existing review decides the title, the
 * rejected notice and whether delete is shown. updateUi reads starViews, so init calls it last,
 * after the stars exist.
 */
package app.review.editor

import android.content.Context
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import app.detail.binding.BottomSheetShowListener
import app.filter3.ReviewEditorArgs
import app.home2.MultiClickListener
import app.review.ui3.ReviewSheetCallback
import app.tellato.ActionFunction0
import app.tellato.CallbackAdapter
import app.ui.CastListenerAdapter
import app.ui.ViewAttachListener
import app.ui.input.InputTextWatcher
import app.ui.readOrStoreInset
import com.pelrarix.bwandroidvideo.core.model.review.ReviewEditorRules
import com.pelrarix.bwandroidvideo.core.model.review.ReviewStatus
import com.pelrarix.bwandroidvideo.databinding.SheetReviewEditorBinding
import dialog.panel.OnDismissHandler
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * 写剧评对话框
 */
class ReviewEditorDialog(
    context: Context,
    peekHeight: Int,
    val editorState: ReviewEditorArgs,
    val submitCallback: CallbackAdapter,
    val deleteCallback: ActionFunction0,
    reviewSheetCallback: ReviewSheetCallback,
) {
    /** While true, the publish and delete buttons are disabled. */
    var isSubmitting = false

    /**
     * Public so that button listeners can dismiss it.
     */
    val dialog: BottomSheetDialog = BottomSheetDialog(context, 2131952287)

    /**
     * Inflated without a parent; init makes its root the dialog's content view.
     */
    val binding: SheetReviewEditorBinding = SheetReviewEditorBinding.inflate(LayoutInflater.from(context))

    /** Localized score-tier labels; index 0 corresponds to tier 1. */
    val tierLabels: Array<String> = context.resources.getStringArray(2130903043)

    /** Snapshot of the original review for edit-mode diff comparison. */
    val original = ReviewEditorRules.Original(
        editorState.stars,
        editorState.content,
        editorState.myReview?.status,
    )

    /** Currently selected star tier (0..5); 0 means no selection. */
    var rating = editorState.stars.coerceIn(0, 5)

    /** Current input text, or an empty string. */
    val inputText get() = binding.reviewEditorInput.text?.toString().orEmpty()

    /** Cached references to the five star [ImageView]s; index 0 corresponds to tier 1. */
    val starViews = ArrayList<ImageView>()

    /** Re-apply star tint, tier label, counter, and the publish / delete enabled state. */
    fun updateUi() {
        // SRC_IN keeps each star's shape and replaces its color. For example, rating 3 tints stars
        // 1–3 with the selected color and stars 4–5 with the unselected one.
        val ctx = binding.root.context
        val selectedColor = ContextCompat.getColor(ctx, 2131099739)
        val unselectedColor = ContextCompat.getColor(ctx, 2131101384)
        starViews.forEachIndexed { index, star ->
            val tier = index + 1
            star.setColorFilter(
                if (tier <= rating) selectedColor else unselectedColor,
                PorterDuff.Mode.SRC_IN,
            )
        }
        // With rating 0 the index is -1, so the label falls back to an empty string; rating 3
        // shows tierLabels[2].
        binding.reviewEditorTier.text = tierLabels.getOrElse(rating - 1) { "" }

        // The counter measures the trimmed text with ReviewEditorRules.length, so leading and
        // trailing whitespace is not counted. The color switches once the length exceeds
        // contentMax.
        val length = ReviewEditorRules.length(inputText.trim())
        binding.reviewEditorCounter.text =
            ctx.getString(2131887545, length, editorState.contentMax)
        binding.reviewEditorCounter.setTextColor(
            ContextCompat.getColor(
                ctx,
                if (length > editorState.contentMax) 2131099942 else 2131101386,
            ),
        )

        // Publish is enabled only when no submit is in flight and validation returns OK. Delete
        // depends only on isSubmitting.
        val canSubmit = !isSubmitting &&
            ReviewEditorRules.validate(rating, inputText, original, editorState.contentMax) ==
            ReviewEditorRules.Verdict.OK
        binding.reviewEditorPublish.isEnabled = canSubmit
        binding.reviewEditorDelete.isEnabled = !isSubmitting
    }

    init {
        dialog.setContentView(binding.root)
        dialog.window?.setDimAmount(0.5F)
        // The peek height from the constructor is applied through the show listener.
        dialog.setOnShowListener(BottomSheetShowListener(dialog, peekHeight, false))

        // Store the root's base bottom padding and listen for window insets.
        val basePaddingBottom = readOrStoreInset(
            2131363072,
            binding.reviewEditorRoot.paddingBottom,
            binding.reviewEditorRoot,
        )
        ViewCompat.setOnApplyWindowInsetsListener(
            binding.reviewEditorRoot,
            CastListenerAdapter(basePaddingBottom, 0),
        )
        binding.reviewEditorRoot.addOnAttachStateChangeListener(ViewAttachListener(1))
        // ADJUST_NOTHING keeps the window from resizing when the keyboard opens, and STATE_VISIBLE
        // asks for the keyboard when the sheet appears.
        dialog.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING or
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE,
        )
        dialog.setOnDismissListener(OnDismissHandler(reviewSheetCallback, 6))

        // Title and rejected notice depend on the existing review.
        when {
            // Branch order matters. No existing review gets the new-review title. A REJECTED
            // review gets the edit title plus the notice. Any other status gets the edit title
            // without the notice.
            editorState.myReview == null -> {
                binding.reviewEditorTitle.setText(2131887554)
                binding.reviewEditorRejected.isVisible = false
            }
            editorState.myReview?.status == ReviewStatus.REJECTED -> {
                binding.reviewEditorTitle.setText(2131887553)
                binding.reviewEditorRejected.isVisible = true
            }
            else -> {
                binding.reviewEditorTitle.setText(2131887553)
                binding.reviewEditorRejected.isVisible = false
            }
        }

        // Delete button: edit branch only.
        binding.reviewEditorDelete.isVisible = editorState.myReview != null

        // One tappable star per tier.
        val starSize = context.resources.getDimensionPixelSize(2131167905)
        // Only tiers 2–5 get a start margin, so the gap sits between the stars and not before the
        // first one.
        val starGap = context.resources.getDimensionPixelSize(2131167904)
        (1..5).forEach { tier ->
            val star = ImageView(context).apply {
                setImageResource(2131231848)
                // getOrNull leaves the description null if the label array has fewer than five
                // entries.
                contentDescription = tierLabels.getOrNull(tier - 1)
                layoutParams = LinearLayout.LayoutParams(starSize, starSize).apply {
                    if (tier > 1) marginStart = starGap
                }
                setOnClickListener {
                    // Each listener captures its own tier. Tapping star 4 always sets rating 4,
                    // and tapping the selected star again does not clear it back to 0.
                    rating = tier
                    updateUi()
                }
            }
            binding.reviewEditorStars.addView(star)
            starViews += star
        }

        // Prefill the input and react to edits.
        binding.reviewEditorInput.setText(editorState.content)
        // Puts the cursor after the prefilled text. The watcher is added only afterwards, so the
        // prefill itself does not reach it.
        binding.reviewEditorInput.setSelection(binding.reviewEditorInput.length())
        binding.reviewEditorInput.addTextChangedListener(InputTextWatcher(this, 4))

        // 取消 → dismiss
        binding.reviewEditorCancel.setOnClickListener(ReviewEditorButtonListener(this, 0))

        // 发布 / 提交修改 → submitCallback
        binding.reviewEditorPublish.setOnClickListener(ReviewEditorButtonListener(this, 1))

        // Delete
        binding.reviewEditorDelete.setOnClickListener(MultiClickListener(this@ReviewEditorDialog, context, 1))

        // The first updateUi runs only after the stars and the prefill exist, so the initial state
        // reflects editorState.
        updateUi()
        binding.reviewEditorInput.requestFocus()
    }
}
