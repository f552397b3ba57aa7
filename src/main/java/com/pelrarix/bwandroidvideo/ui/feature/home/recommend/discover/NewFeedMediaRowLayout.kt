/*
 * Places two children side by side. Child 0 takes 30% of the width, and child 1 takes the rest
 * after a videoItemGap. Both get the same exact height, derived from child 0's width. This view's
 * own size is the width spec's size by that height, whatever the height spec is. Padding is not
 * applied, and children after the second are neither measured nor laid out.
 */
package com.pelrarix.bwandroidvideo.ui.feature.home.recommend.discover

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import com.pelrarix.bwandroidvideo.R
import kotlin.math.roundToInt

class NewFeedMediaRowLayout(
    context: Context,
    attrs: AttributeSet?,
) : ViewGroup(context, attrs) {
    private val gap = resources.getDimensionPixelSize(R.dimen.videoItemGap)

    override fun onLayout(
        changed: Boolean,
        l: Int,
        t: Int,
        r: Int,
        b: Int,
    ) {
        // Layout starts at 0,0 and does not apply padding.
        val thumb = getChildAt(0) ?: return
        thumb.layout(0, 0, thumb.measuredWidth, thumb.measuredHeight)
        val main = getChildAt(1) ?: return
        val mainLeft = thumb.measuredWidth + gap
        main.layout(mainLeft, 0, mainLeft + main.measuredWidth, main.measuredHeight)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The spec mode is ignored, so an UNSPECIFIED width of 0 collapses the row.
        val contentWidth = MeasureSpec.getSize(widthMeasureSpec)
        // The thumb takes 30% of the width; 1.3267326 is its height-to-width ratio.
        val posterHeight = (contentWidth * 0.3f * 1.3267326f).roundToInt()
        val childHeightSpec = MeasureSpec.makeMeasureSpec(posterHeight, MeasureSpec.EXACTLY)

        getChildAt(0)?.measure(
            MeasureSpec.makeMeasureSpec((contentWidth * 0.3f).roundToInt(), MeasureSpec.EXACTLY),
            childHeightSpec,
        )
        // With a width of 1000, child 0 gets 300 × 398 (397.98 rounded) and child 1 gets 1000 -
        // 300 - gap, floored at 0.
        getChildAt(1)?.measure(
            MeasureSpec.makeMeasureSpec(
                (contentWidth - (contentWidth * 0.3f).roundToInt() - gap).coerceAtLeast(0),
                MeasureSpec.EXACTLY,
            ),
            childHeightSpec,
        )
        setMeasuredDimension(contentWidth, posterHeight)
    }
}
