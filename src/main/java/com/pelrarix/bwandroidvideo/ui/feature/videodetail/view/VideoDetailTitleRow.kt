/*
 * Lays out one row with a leading view at the start and synopsisView after it. The leading view is
 * artView when it is not GONE, otherwise titleView. onMeasure measures the synopsis first at its
 * natural width, gives the leading view only the width that remains, and caches all the sizes in
 * fields. onLayout reads those fields, so it relies on a preceding onMeasure. The three children
 * are found by id in onFinishInflate, so the row must be inflated from a layout that contains all
 * of them.
 */
package com.pelrarix.bwandroidvideo.ui.feature.videodetail.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.pelrarix.bwandroidvideo.R
import kotlin.math.max

/**
 * 详情页「标题行」：行首为剧照（可见时）或主标题，剧情简介排在行首右侧。
 *
 * - **剧照**：布局参数给出固定宽高时，按比例缩放到剩余宽度内；否则按自然尺寸度量。
 * - **标题（无剧照时）**：按自然宽度度量，不超过剩余宽度。
 * - **剧情简介**：可为空（隐藏）；可见时以行首为基准垂直居中，并限制在行高之内。
 */
class VideoDetailTitleRow(
    context: Context,
    attrs: AttributeSet? = null,
) : ViewGroup(context, attrs, 0) {

    /**
     * These are assigned in onFinishInflate; reading them earlier throws.
     */
    lateinit var titleView: View
    lateinit var artView: View
    lateinit var synopsisView: View

    /** 行首视图（剧照或标题）的实测宽高。 */
    private var primaryWidth = 0
    private var primaryHeight = 0

    /** 剧情简介这列的实测宽高。 */
    private var synopsisWidth = 0
    private var synopsisHeight = 0

    /** 剧情简介的起始外边距。 */
    private var synopsisMarginStart = 0

    /** 当前应作为「行首」的视图：有剧照时是剧照，无剧照时为主标题；都隐藏返回 null。 */
    fun getLeadingView(): View? = when {
        artView.visibility != GONE -> artView
        titleView.visibility != GONE -> titleView
        else -> null
    }

    /**
     * Children need margin params because synopsisView's marginStart is read during measuring.
     */
    override fun checkLayoutParams(p: LayoutParams?) = p is MarginLayoutParams

    override fun generateDefaultLayoutParams() = MarginLayoutParams(
        MarginLayoutParams.WRAP_CONTENT, MarginLayoutParams.WRAP_CONTENT,
    )

    override fun generateLayoutParams(attrs: AttributeSet?) = MarginLayoutParams(context, attrs)

    override fun generateLayoutParams(p: LayoutParams?) = MarginLayoutParams(p)

    override fun onFinishInflate() {
        super.onFinishInflate()
        titleView = findViewById<View>(R.id.tvTitle)!!
        artView = findViewById<View>(R.id.ivCover)!!
        synopsisView = findViewById<View>(R.id.tvSynopsis)!!
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val availableWidth = (
            if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
                // When the width is unspecified, this gives a large bound. It still fits a
                // MeasureSpec's size bits and leaves room for the additions below without
                // overflowing.
                Int.MAX_VALUE shr 2
            } else {
                MeasureSpec.getSize(widthMeasureSpec)
            }
            ) - paddingStart - paddingEnd
        // This stays at 0 when the padding is wider than the spec.
        val contentWidth = availableWidth.coerceAtLeast(0)

        // 1) 剧情简介：自然宽高（不撑满），给行首剩余宽做基准。
        synopsisWidth = 0
        synopsisHeight = 0
        synopsisMarginStart = 0
        if (synopsisView.visibility != GONE) {
            val synopsisLayoutParams = synopsisView.layoutParams
            val synopsisMargins = synopsisLayoutParams as? MarginLayoutParams
            // Only the start margin is applied; the synopsis's end and vertical margins are
            // ignored.
            synopsisMarginStart = synopsisMargins?.marginStart ?: 0
            synopsisView.measure(
                MeasureSpec.makeMeasureSpec(contentWidth, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
            )
            synopsisWidth = synopsisView.measuredWidth
            synopsisHeight = synopsisView.measuredHeight
        }

        // 2) 剧照 / 标题：在简介占用后剩余的宽度内度量。
        val primaryBudget = (contentWidth - synopsisMarginStart - synopsisWidth).coerceAtLeast(0)
        primaryWidth = 0
        primaryHeight = 0
        val primary = getLeadingView()
        if (primary != null) {
            if (primary === artView) {
                val lp = artView.layoutParams
                val ratioWidth = lp.width
                val ratioHeight = lp.height
                // Fixed size from the params: lp 400x600 with a budget of 300 is measured at
                // 300x450 (600*300/400). The Long multiply avoids overflow, and a budget of 0
                // still yields a height of 1.
                if (ratioWidth > 0 && ratioHeight > 0) {
                    // 保持剧照比例：预算不够宽 → 等比缩小；预算够宽 → 使用给定尺寸，不拉伸。
                    val targetWidth = if (ratioWidth > primaryBudget) primaryBudget else ratioWidth
                    val targetHeight = if (ratioWidth > primaryBudget) {
                        (ratioHeight.toLong() * primaryBudget / ratioWidth).toInt()
                            .coerceAtLeast(1)
                    } else {
                        ratioHeight
                    }
                    artView.measure(
                        MeasureSpec.makeMeasureSpec(targetWidth, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(targetHeight, MeasureSpec.EXACTLY),
                    )
                } else {
                    // Wrap or match params fall back to an AT_MOST width within the budget and an
                    // unbounded height.
                    artView.measure(
                        MeasureSpec.makeMeasureSpec(primaryBudget, MeasureSpec.AT_MOST),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    )
                }
            } else {
                // 标题无固定比例：自然宽（不超过剩余宽），高度不限。
                titleView.measure(
                    MeasureSpec.makeMeasureSpec(primaryBudget, MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                )
            }
            primaryWidth = primary.measuredWidth
            primaryHeight = primary.measuredHeight
        }

        // 3) 行宽 = 行首块 + 简介块（含间距），行高取两者较高者。
        val lineHeight = max(primaryHeight, synopsisHeight)
        // resolveSize clamps this sum to an EXACTLY or AT_MOST width spec.
        val lineWidth = paddingStart + primaryWidth + synopsisMarginStart + synopsisWidth + paddingEnd
        setMeasuredDimension(
            resolveSize(lineWidth, widthMeasureSpec),
            resolveSize(lineHeight + paddingTop + paddingBottom, heightMeasureSpec),
        )
    }

    /**
     * The l, t, r and b arguments are unused; positions come from padding and the sizes cached by
     * onMeasure.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val startX = paddingStart
        val topY = paddingTop

        // 剧照 / 标题：顶对齐在行首。
        getLeadingView()?.layout(startX, topY, startX + primaryWidth, topY + primaryHeight)

        // 剧情简介：在行首右侧，相对行首垂直居中并限制在行内；隐藏则跳过。
        if (synopsisView.visibility == GONE) return
        val lineHeight = max(primaryHeight, synopsisHeight)
        // For a 200 leading height and an 80 synopsis, the synopsis sits 60 below topY. For a 300
        // synopsis, the result is -50 from topY, which the clamp below raises to topY.
        val centeredTop = topY + (primaryHeight - synopsisHeight) / 2
        // lineHeight is never less than synopsisHeight, so the range is valid and the synopsis
        // never extends below the line.
        val sy = centeredTop.coerceIn(topY, topY + (lineHeight - synopsisHeight).coerceAtLeast(0))
        val synopsisLeft = startX + primaryWidth + synopsisMarginStart
        synopsisView.layout(synopsisLeft, sy, synopsisLeft + synopsisWidth, sy + synopsisHeight)
    }
}
