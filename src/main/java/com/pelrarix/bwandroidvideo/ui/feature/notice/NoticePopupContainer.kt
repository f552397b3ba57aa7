/*
 * Reports the size offered by the parent to the host through onResolveMetrics on every measure
 * pass, before the normal FrameLayout measurement.
 */
package com.pelrarix.bwandroidvideo.ui.feature.notice

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * 公告弹窗根容器，测量时把父容器给出的宽高回调给宿主。
 */
class NoticePopupContainer(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(context, attrs, 0) {

    var onResolveMetrics: ((resolvedWidth: Int, resolvedHeight: Int) -> Unit)? = null

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // getSize ignores the spec mode, so an AT_MOST or UNSPECIFIED spec still reports a number,
        // and the callback can run several times per layout.
        onResolveMetrics?.invoke(
            MeasureSpec.getSize(widthMeasureSpec),
            MeasureSpec.getSize(heightMeasureSpec),
        )
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
