/*
 * Replaces the parent's height spec with AT_MOST maxHeightPx whenever the cap is positive, and the
 * incoming height constraint is then not consulted. For example, a cap of 400 lets the view
 * measure anywhere up to 400 and scroll content beyond that.
 */
package com.pelrarix.bwandroidvideo.ui.common

import android.content.Context
import android.util.AttributeSet
import androidx.core.widget.NestedScrollView

/**
 * `maxHeightPx > 0` 时按 `AT_MOST` 给孩子量高——达到上限就不再长高、把
 * 剩余内容收进本控件自己的内部滚动。
 *
 * 属性 [maxHeightPx] 为 `0` 时放弃改写、原样走 [NestedScrollView.onMeasure]。
 */
class MaxHeightNestedScrollView(
    context: Context,
    attrs: AttributeSet?,
) : NestedScrollView(context, attrs, 0) {

    var maxHeightPx: Int = 0
        set(value) {
            if (field == value) return
            field = value
            requestLayout()
        }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val heightSpec = if (maxHeightPx > 0) {
            MeasureSpec.makeMeasureSpec(maxHeightPx, MeasureSpec.AT_MOST)
        } else {
            heightMeasureSpec
        }
        super.onMeasure(widthMeasureSpec, heightSpec)
    }
}
