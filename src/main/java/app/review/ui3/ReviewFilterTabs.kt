/*
 * Builds one clickable text tab for each tier in ReviewTier.ORDERED inside the filter bar and
 * highlights the selected one with accent color and semibold type. Tapping a tab only passes its
 * tier to callback and does not move the highlight, so the owner must call updateSelection to
 * restyle the tabs. Construction starts with ALL selected.
 */
package app.review.ui3

import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.model.review.ReviewTier
import com.pelrarix.bwandroidvideo.databinding.ViewReviewFilterBarBinding
import ui.FontWeight

class ReviewFilterTabs(internal val binding: ViewReviewFilterBarBinding,
                       internal val callback: (ReviewTier) -> Unit,
) {

    /**
     * Insertion order follows ReviewTier.ORDERED, so updateSelection walks the tabs in on-screen
     * order.
     */
    private val tabsByTier = LinkedHashMap<ReviewTier, TextView>()
    private val labels: Array<String> = binding.root.resources.getStringArray(R.array.review_tier_filter_label)

    init {
        val ctx = binding.root.context
        val marginPx = ctx.resources.getDimensionPixelSize(R.dimen.dimen_12)
        ReviewTier.ORDERED.forEach { tier ->
            val tv = TextView(ctx).apply {
                setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    resources.getDimension(R.dimen.text_size_body))
                maxLines = 1
                layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT).apply {
                    // Only tabs after the first get a start margin, so the row starts flush with
                    // the bar's edge and has a gap between each pair of tabs.
                    if (tier != ReviewTier.ORDERED.first()) marginStart = marginPx
                }
                gravity = Gravity.CENTER_VERTICAL
                text = if (tier == ReviewTier.ALL) ctx.getString(R.string.show_all) else {
                    // The label array is zero-based against tier.value, so a tier with value 3
                    // reads labels[2]; a value outside the array gives an empty label instead of
                    // throwing.
                    labels.getOrNull(tier.value - 1).orEmpty()
                }
                setOnClickListener { callback.invoke(tier) }
            }
            binding.reviewFilterTabs.addView(tv)
            tabsByTier[tier] = tv
        }
        updateSelection(ReviewTier.ALL)
    }

    fun updateSelection(selected: ReviewTier) {
        val ctx = binding.root.context
        tabsByTier.forEach { (tier, tv) ->
            val on = tier == selected
            tv.setTextColor(ContextCompat.getColor(ctx,
                if (on) R.color.accent else R.color.text_secondary))
            tv.typeface = if (on) FontWeight.SEMIBOLD.toTypeface() else FontWeight.REGULAR.toTypeface()
        }
    }
}
