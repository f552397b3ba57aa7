/*
 * A ViewGroup that centres each visible child horizontally and stacks the children's centres down
 * from a point at 46% of its height. Consecutive centres are a fixed spacing apart, scaled by
 * Booleans.forContext. Each child is measured to the exact size in its layout params, and the
 * group takes the sizes its parent offers.
 */
package com.pelrarix.bwandroidvideo.ui.feature.videodetail.player.fullscreen

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import com.pelrarix.bwandroidvideo.R
import app.util.Booleans
import app.util3.AppUtils.Companion.roundFloatToInt

class FullscreenRightColumn(
    context: Context,
    attrs: AttributeSet?,
) : ViewGroup(context, attrs, 0) {
    private val columnSpacing = resources.getDimension(R.dimen.detail_fullscreen_right_panel_divider_height)

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val width = right - left
        // Example: a spacing of 60 with a factor of 2 gives 120, so in a 1000px column the centres
        // fall at 460, 580 and 700.
        val spacing = roundFloatToInt(Booleans.forContext(context) * columnSpacing)
        // The first child is centred at 46% of the column height.
        var childTop = roundFloatToInt((bottom - top) * 0.46f)
        for (index in 0 until childCount) {
            val child = getChildAt(index)
            // GONE children are not placed and do not advance the next centre.
            if (child.visibility == GONE) continue
            val childLeft = (width - child.measuredWidth) / 2
            val top = childTop - child.measuredHeight / 2
            child.layout(
                childLeft,
                top,
                childLeft + child.measuredWidth,
                top + child.measuredHeight,
            )
            // The spacing is between centres, not edges, so children taller than it overlap.
            childTop += spacing
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        for (index in 0 until childCount) {
            val child = getChildAt(index)
            if (child.visibility == GONE) continue
            val params = child.layoutParams
            // MATCH_PARENT and WRAP_CONTENT are negative values, so they are coerced to 0 and give
            // a zero-sized child.
            child.measure(
                MeasureSpec.makeMeasureSpec(params.width.coerceAtLeast(0), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(params.height.coerceAtLeast(0), MeasureSpec.EXACTLY),
            )
        }
        // Uses the offered sizes whatever the spec mode.
        setMeasuredDimension(
            MeasureSpec.getSize(widthMeasureSpec),
            MeasureSpec.getSize(heightMeasureSpec),
        )
    }
}
