package com.pelrarix.bwandroidvideo.ui.feature.membership.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.pelrarix.bwandroidvideo.R

/**
 * Placeholder shown while the membership page loads: the outline of the tier tabs, a row of three
 * plan cards and two text lines, as rounded blocks in the placeholder colour.
 */
class MembershipSkeleton(
    context: Context,
    attrs: AttributeSet?,
) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.king_kong_adapter_placeholder)
    }
    private val density = resources.displayMetrics.density
    private val gap = 12 * density
    private val radius = 8 * density
    private val tabHeight = 40 * density
    private val cardHeight = 120 * density
    private val lineHeight = 14 * density

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val wanted = (gap * 5 + tabHeight + cardHeight + lineHeight * 2).toInt()
        setMeasuredDimension(
            MeasureSpec.getSize(widthMeasureSpec),
            resolveSize(wanted, heightMeasureSpec),
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val left = gap
        val right = width - gap
        if (right <= left) return
        var top = gap
        canvas.drawRoundRect(left, top, right, top + tabHeight, radius, radius, paint)
        top += tabHeight + gap
        // Three plan cards share the row with a gap between them.
        val cardWidth = (right - left - gap * 2) / 3
        for (i in 0 until 3) {
            val cardLeft = left + i * (cardWidth + gap)
            canvas.drawRoundRect(cardLeft, top, cardLeft + cardWidth, top + cardHeight, radius, radius, paint)
        }
        top += cardHeight + gap
        canvas.drawRoundRect(left, top, right, top + lineHeight, radius, radius, paint)
        top += lineHeight + gap
        canvas.drawRoundRect(left, top, left + (right - left) * 0.6f, top + lineHeight, radius, radius, paint)
    }
}
