package com.pelrarix.bwandroidvideo.ui.feature.membership.views

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import com.pelrarix.bwandroidvideo.databinding.ItemMembershipBenefitBinding

/**
 * Lays the benefit items out in rows of [COLUMNS] equal cells. Items are only ever added: the
 * page keeps their bindings in [itemBindings], hides the surplus ones and sets [visibleCount].
 */
class MembershipBenefitsGrid(
    context: Context,
    attrs: AttributeSet?,
) : ViewGroup(context, attrs) {

    val itemBindings = mutableListOf<ItemMembershipBenefitBinding>()

    /** How many of [itemBindings] show a benefit; a change relays the grid. */
    var visibleCount = 0
        set(value) {
            if (field == value) return
            field = value
            requestLayout()
        }

    /** Clips each benefit icon to a circle. */
    val iconOutline = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            outline.setOval(0, 0, view.width, view.height)
        }
    }

    private fun shownChildren() = (0 until childCount).map { getChildAt(it) }.filter { it.visibility != GONE }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val cellWidth = (width - paddingLeft - paddingRight).coerceAtLeast(0) / COLUMNS
        val shown = shownChildren()
        var height = paddingTop + paddingBottom
        // Each row is as tall as its tallest item.
        shown.chunked(COLUMNS).forEach { row ->
            var rowHeight = 0
            row.forEach { child ->
                child.measure(
                    MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                )
                rowHeight = maxOf(rowHeight, child.measuredHeight)
            }
            height += rowHeight
        }
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec))
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val cellWidth = (width - paddingLeft - paddingRight).coerceAtLeast(0) / COLUMNS
        var top = paddingTop
        shownChildren().chunked(COLUMNS).forEach { row ->
            var rowHeight = 0
            row.forEachIndexed { column, child ->
                val left = paddingLeft + column * cellWidth
                child.layout(left, top, left + child.measuredWidth, top + child.measuredHeight)
                rowHeight = maxOf(rowHeight, child.measuredHeight)
            }
            top += rowHeight
        }
    }

    private companion object {
        const val COLUMNS = 4
    }
}
