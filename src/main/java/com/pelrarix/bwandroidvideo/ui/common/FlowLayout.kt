/*
 * Lays children out in wrapped rows across two passes. onMeasure measures each non-GONE child and
 * breaks rows greedily, sums height only for rows within maxRows, and stores visibleChildCount and
 * totalRows. onLayout then walks the same child list with the same fit test, places the first
 * visibleChildCount children and collapses the rest, so it depends on the measure pass before it.
 * totalRows counts every row, including those past maxRows.
 */
package com.pelrarix.bwandroidvideo.ui.common

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children

/**
 * 简易流式布局：子 View 按测量宽度从左到右排；当前行放不下就折到下一行；
 * 超过 [maxRows] 行的子项不参与布局。[onRowCountChanged] 回调告知总共排出
 * 多少行（[onMeasure] 里算出）。
 */
class FlowLayout(
    context: Context,
    attrs: AttributeSet?,
) : ViewGroup(context, attrs, 0) {

    var verticalGap: Int = 0
    var horizontalGap: Int = 0
    var maxRows: Int = 0
        set(value) {
            if (field != value) {
                field = value
                requestLayout()
            }
        }
    var onRowCountChanged: ((totalRows: Int) -> Unit)? = null

    /**
     * Before the first measure, every child counts as visible.
     */
    private var visibleChildCount: Int = Int.MAX_VALUE
    var totalRows: Int = 0
        private set
    /**
     * Starts at -1 so the first measure always reports a row count.
     */
    private var lastRowCount: Int = -1

    private val laidOutChildren: List<View>
        get() = children.filter { it.visibility != GONE }.toList()

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val contentWidth = widthSize - paddingLeft - paddingRight
        // Zero or negative maxRows means no row limit.
        val maxRowsLimit = if (maxRows > 0) maxRows else Int.MAX_VALUE

        var visibleChildren = 0
        var rows = 0
        var rowWidth = 0
        var rowHeight = 0
        var maxUsedWidth = 0
        var totalHeight = 0

        for (child in laidOutChildren) {
            measureChild(child, widthMeasureSpec, heightMeasureSpec)
            val childWidth = child.measuredWidth
            val childHeight = child.measuredHeight
            // Example: with contentWidth 300, horizontalGap 10 and widths 120, 120, 80, the first
            // child opens row 1, the second fits (120+10+120=250) and the third breaks
            // (250+10+80=340 > 300).
            val needsNewRow = rows == 0 ||
                (rowWidth > 0 && rowWidth + horizontalGap + childWidth > contentWidth)
            if (needsNewRow) {
                // Closes the previous row, adding verticalGap above every row after the first;
                // rows past the limit add no height or width.
                if (rows in 1..maxRowsLimit) {
                    totalHeight += rowHeight + if (rows > 1) verticalGap else 0
                    maxUsedWidth = maxOf(maxUsedWidth, rowWidth)
                }
                rows++
                rowWidth = childWidth
                rowHeight = childHeight
            } else {
                rowWidth += (if (rowWidth > 0) horizontalGap else 0) + childWidth
                rowHeight = maxOf(rowHeight, childHeight)
            }
            // Rows only grow, so the visible children are always a prefix of laidOutChildren,
            // which onLayout relies on by index.
            if (rows <= maxRowsLimit) visibleChildren++
        }
        // Closes the last row, which the loop never does.
        if (rows in 1..maxRowsLimit) {
            totalHeight += rowHeight + if (rows > 1) verticalGap else 0
            maxUsedWidth = maxOf(maxUsedWidth, rowWidth)
        }
        visibleChildCount = visibleChildren
        totalRows = rows
        if (rows != lastRowCount) {
            lastRowCount = rows
            // Posted so the callback runs after this measure pass instead of during it; it fires
            // only when the row count changes.
            onRowCountChanged?.let { callback -> post { callback(totalRows) } }
        }
        // EXACTLY 时用给定宽度，否则收缩到内容实际宽度。
        val measuredWidth = if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) {
            widthSize
        } else {
            // The width is the widest counted row, so when onLayout recomputes contentWidth from
            // these bounds, every counted row still fits.
            paddingLeft + maxUsedWidth + paddingRight
        }
        setMeasuredDimension(
            measuredWidth,
            resolveSize(totalHeight + paddingTop + paddingBottom, heightMeasureSpec),
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val contentWidth = r - l - paddingLeft - paddingRight
        var x = paddingLeft
        var y = paddingTop
        var rowHeight = 0
        var atRowStart = true

        laidOutChildren.forEachIndexed { index, child ->
            if (index >= visibleChildCount) {
                // Children past maxRows get zero-size bounds so none is drawn at a stale position.
                child.layout(0, 0, 0, 0)
            } else {
                val childWidth = child.measuredWidth
                val childHeight = child.measuredHeight

                // Newline when this child doesn't fit on the current row — unless
                // it's the first in its row, where an oversized child stays placed
                // and overflows.
                if (!atRowStart && x - paddingLeft + horizontalGap + childWidth > contentWidth) {
                    x = paddingLeft
                    y += rowHeight + verticalGap
                    rowHeight = 0
                    atRowStart = true
                }

                if (!atRowStart) x += horizontalGap
                child.layout(x, y, x + childWidth, y + childHeight)

                rowHeight = maxOf(rowHeight, childHeight)
                atRowStart = false
                x += childWidth
            }
        }
    }
}
