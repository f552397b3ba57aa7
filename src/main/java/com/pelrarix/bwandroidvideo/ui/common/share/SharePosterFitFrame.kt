/*
 * Scales one poster child uniformly to fit the parent's constraints and maxContentHeight.
 * onMeasure measures the child at card width, computes contentScale and sizes the frame from the
 * scaled content. onLayout places the child unscaled at the origin, then applies contentScale with
 * a top-left pivot and a centering translation. contentScale is the only state carried from
 * measure to layout, so a layout pass relies on the latest measure.
 */
package com.pelrarix.bwandroidvideo.ui.common.share

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.pelrarix.bwandroidvideo.R
import kotlin.math.roundToInt

/**
 * Fit-frame container for [SharePosterView].
 *
 * - the first child is measured at dimen/share_poster_card_width with unbounded height
 * - it is then scaled to fit the available width and height, the height capped by maxContentHeight
 * - the scaled child is centered inside the padding
 */
class SharePosterFitFrame(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(context, attrs) {

    /**
     * Written by onMeasure and read by onLayout; it stays 1 when no limit applies.
     */
    private var contentScale: Float = 1f

    /**
     * Setting the same value does nothing; Int.MAX_VALUE means no height cap of its own.
     */
    var maxContentHeight: Int = Int.MAX_VALUE
        set(value) {
            if (field == value) return
            field = value
            // 高度上限变化可能改变缩放结果，子布局会跟着 contentScale 重新居中/位移，必须重测重排
            requestLayout()
        }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val child = children() ?: run {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }

        val intrinsicWidth = resources.getDimensionPixelSize(R.dimen.share_poster_card_width)
        child.measure(
            MeasureSpec.makeMeasureSpec(intrinsicWidth, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
        )

        // Clamped to 1 so the scale divisions below never divide by zero.
        val rawWidth = child.measuredWidth.coerceAtLeast(1)
        val rawHeight = child.measuredHeight.coerceAtLeast(1)

        // 父容器给出的约束参与缩放；UNSPECIFIED 时该方向不限制
        val widthLimit: Int? = if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            null
        } else {
            MeasureSpec.getSize(widthMeasureSpec) - paddingHorizontal
        }
        val heightLimit = if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            Int.MAX_VALUE
        } else {
            MeasureSpec.getSize(heightMeasureSpec) - paddingVertical
        }

        // heightCap stays Int.MAX_VALUE only when the height spec is unspecified and
        // maxContentHeight is left at its default.
        val heightCap = if (heightLimit == Int.MAX_VALUE) maxContentHeight else minOf(heightLimit, maxContentHeight)
        val scaleByWidth = widthLimit?.let { it.toFloat() / rawWidth } ?: Float.MAX_VALUE
        val scaleByHeight = if (heightCap == Int.MAX_VALUE) Float.MAX_VALUE else heightCap.toFloat() / rawHeight
        // The smaller scale wins. Example: a 1000×1600 child, width EXACTLY 720, height EXACTLY
        // 1000, cap 800 and no padding give 0.72 against 0.5, so the scale is 0.5. If neither
        // direction limits, or padding exceeds the size so the scale is not positive, it falls
        // back to 1.
        contentScale = minOf(scaleByWidth, scaleByHeight).takeUnless { it == Float.MAX_VALUE }?.takeIf { it > 0f } ?: 1f

        val scaledWidth = rawWidth * contentScale
        val scaledHeight = rawHeight * contentScale
        val desiredWidth = scaledWidth.roundToInt() + paddingHorizontal
        val desiredHeight = scaledHeight.roundToInt() + paddingVertical

        // EXACTLY / AT_MOST 的约束优先于缩放后的内容尺寸
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        // In the example the width resolves to 720 and the height to 1000, even though the scaled
        // content is 500×800.
        val resolvedWidth = when (widthMode) {
            MeasureSpec.EXACTLY -> MeasureSpec.getSize(widthMeasureSpec)
            MeasureSpec.AT_MOST -> desiredWidth.coerceAtMost(MeasureSpec.getSize(widthMeasureSpec))
            else -> desiredWidth
        }
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val resolvedHeight = when (heightMode) {
            MeasureSpec.EXACTLY -> MeasureSpec.getSize(heightMeasureSpec)
            MeasureSpec.AT_MOST -> desiredHeight.coerceAtMost(MeasureSpec.getSize(heightMeasureSpec))
            else -> desiredHeight
        }
        setMeasuredDimension(resolvedWidth, resolvedHeight)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val child = children() ?: return
        val rawWidth = child.measuredWidth
        val rawHeight = child.measuredHeight
        // The child keeps its unscaled bounds at the origin; with pivot 0,0 the translation alone
        // fixes where the scaled top-left lands.
        child.layout(0, 0, rawWidth, rawHeight)

        child.pivotX = 0f
        child.pivotY = 0f
        child.scaleX = contentScale
        child.scaleY = contentScale
        val availableWidth = width - paddingLeft - paddingRight
        val availableHeight = height - paddingTop - paddingBottom
        // Centers the scaled content in the padded area; in the example translationX is
        // (720−500)/2 = 110 and translationY is (1000−800)/2 = 100.
        child.translationX = paddingLeft + (availableWidth - rawWidth * contentScale) / 2f
        child.translationY = paddingTop + (availableHeight - rawHeight * contentScale) / 2f
    }

    // 第一个子 View；不存在或 GONE 时返回 null
    private fun children(): View? {
        val first = getChildAt(0)
        return if (first == null || first.visibility == GONE) null else first
    }

    private val paddingHorizontal: Int
        get() = paddingLeft + paddingRight

    private val paddingVertical: Int
        get() = paddingTop + paddingBottom

}
