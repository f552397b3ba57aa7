package com.pelrarix.bwandroidvideo.ui.feature.taskcenter.event

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.pelrarix.bwandroidvideo.R

/**
 * A ViewGroup that lays out the title at the left and the progress badge at the right edge,
 * with the badge's baseline placed a fixed spacing below the title's baseline.
 */
class TaskEventProgressHeaderLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : ViewGroup(context, attrs) {

    private val headerSpacing = resources.getDimensionPixelSize(R.dimen.tc_event_card_spacing)

    /**
     * Height follows the title only. The badge is measured but left out of the height, so onLayout
     * can place it lower than this view's bottom edge.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        var maxChildHeight = 0

        val title = getChildAt(0)
        val badge = getChildAt(1)

        // AT_MOST lets each child take up to the full width. Both are measured independently of
        // each other, so title and badge can overlap.
        val childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST)
        val childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)

        title?.measure(childWidthSpec, childHeightSpec)
        badge?.measure(childWidthSpec, childHeightSpec)

        val titleH = title?.measuredHeight ?: 0
        maxChildHeight = titleH

        setMeasuredDimension(width, maxChildHeight)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val title = getChildAt(0) ?: return
        // Layout title at left
        title.layout(0, 0, title.measuredWidth, title.measuredHeight)

        val badge = getChildAt(1) ?: return

        // Place badge baseline headerSpacing below the title baseline (measured height when no baseline)
        val titleBaseline = title.baseline.takeIf { it >= 0 } ?: title.measuredHeight
        val badgeBaseline = badge.baseline.takeIf { it >= 0 } ?: badge.measuredHeight
        // Example: title baseline 40, spacing 8 and badge baseline 20 give badgeTop 28.
        val badgeTop = titleBaseline + headerSpacing - badgeBaseline
        // Right edge in local coordinates, so the badge is right-aligned to this view's width.
        val badgeRight = right - left
        val badgeLeft = badgeRight - badge.measuredWidth
        badge.layout(
            badgeLeft, badgeTop,
            badgeLeft + badge.measuredWidth, badgeTop + badge.measuredHeight
        )
    }
}
