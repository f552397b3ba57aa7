package com.pelrarix.bwandroidvideo.ui.feature.membership.views

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.databinding.ItemMembershipBenefitBinding

/**
 * Lays the benefit items out in rows of [COLUMNS] equal cells. Items are only ever added: the
 * page keeps their bindings in [itemBindings], hides the surplus ones and sets [visibleCount].
 * Once the grid has a width the page sets [cellWidth] and sizes the items with [updateItemWidth];
 * each item sits [cellPadding] in from both sides of its cell.
 */
class MembershipBenefitsGrid(
    context: Context,
    attrs: AttributeSet?,
) : ViewGroup(context, attrs) {

    val itemBindings = mutableListOf<ItemMembershipBenefitBinding>()

    /** Width of one cell as last set by the page; -1 until the grid has been measured. */
    var cellWidth = -1

    /** Space between an item and each side of its cell. */
    val cellPadding = resources.getDimensionPixelSize(R.dimen.space_4)

    /** Pixel size the benefit icons are loaded at. */
    val iconSize = resources.getDimensionPixelSize(R.dimen.membership_benefit_icon_size)

    /** Gives every item view [width]; the next layout pass places them. */
    fun updateItemWidth(width: Int) {
        itemBindings.forEach { item ->
            val lp = item.root.layoutParams ?: generateDefaultLayoutParams()
            if (lp.width != width) {
                lp.width = width
                item.root.layoutParams = lp
            }
        }
    }

    private fun cellSize(width: Int) =
        if (cellWidth > 0) cellWidth else (width - paddingLeft - paddingRight).coerceAtLeast(0) / COLUMNS

    override fun generateDefaultLayoutParams(): LayoutParams =
        LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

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
        val cell = cellSize(width)
        val shown = shownChildren()
        var height = paddingTop + paddingBottom
        // Each row is as tall as its tallest item.
        shown.chunked(COLUMNS).forEach { row ->
            var rowHeight = 0
            row.forEach { child ->
                val itemWidth = child.layoutParams?.width?.takeIf { it > 0 } ?: (cell - cellPadding * 2).coerceAtLeast(0)
                child.measure(
                    MeasureSpec.makeMeasureSpec(itemWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                )
                rowHeight = maxOf(rowHeight, child.measuredHeight)
            }
            height += rowHeight
        }
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec))
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val cell = cellSize(width)
        var top = paddingTop
        shownChildren().chunked(COLUMNS).forEach { row ->
            var rowHeight = 0
            row.forEachIndexed { column, child ->
                val left = paddingLeft + column * cell + cellPadding
                child.layout(left, top, left + child.measuredWidth, top + child.measuredHeight)
                rowHeight = maxOf(rowHeight, child.measuredHeight)
            }
            top += rowHeight
        }
    }

    private companion object {
        const val COLUMNS = 5
    }
}
