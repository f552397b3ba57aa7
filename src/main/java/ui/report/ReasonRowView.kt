/*
 * Builds a horizontal action row for one danmaku: a title, an optional like count, and one or two
 * text buttons split by thin dividers, all inside a background container held to the row height
 * dimension. The expanded flag adds the count, the second button and a click handler on the title
 * area. Callers update the like text later through setCount, which keeps its color in step with
 * the liked state.
 */
package ui.report

import android.content.Context
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.pelrarix.bwandroidvideo.R
import taskcenter.history.ui.ActionClickListener

class ReasonRowView(
    context: Context,
    title: String,
    count: Int,
    liked: Boolean,
    rowAction: () -> Any?,
    primaryAction: () -> Any?,
    secondaryAction: () -> Any?,
    onRowClick: () -> Any?,
    expanded: Boolean,
) : FrameLayout(context) {

    /**
     * Every child is sized to this height, so the buttons, the title area and the container line
     * up.
     */
    private val rowHeight = resources.getDimensionPixelSize(R.dimen.danmaku_panel_row_height)
    // The row's height and its least distance from the container's edges, for whoever places it.
    val panelHeight get() = rowHeight
    val edgeMargin = resources.getDimensionPixelSize(R.dimen.danmaku_panel_edge_margin)
    private val iconSize = resources.getDimensionPixelSize(R.dimen.danmaku_panel_action_icon_size)
    private val container = LinearLayout(context).apply {
        orientation = LinearLayout.HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        background = ContextCompat.getDrawable(context, R.drawable.bg_danmaku_panel_row)
    }
    /**
     * The inner container, not this frame, holds the background and all the children.
     */
    val content: View get() = container
    private val countView: TextView

    init {
        // Taps that no child consumes reach onRowClick. When the row is not expanded, the title
        // area has no listener, so taps on it land here too.
        isClickable = true
        setOnClickListener { onRowClick() }

        val titleView = TextView(context).apply {
            this.text = title
            setTextColor(ContextCompat.getColor(context, R.color.md_theme_dark_onSurface))
            setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.danmaku_panel_title_text_size))
            setSingleLine(true)
            ellipsize = TextUtils.TruncateAt.END
            maxWidth = resources.getDimensionPixelSize(R.dimen.danmaku_panel_title_max_width)
        }

        countView = TextView(context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.danmaku_panel_title_text_size))
            setPadding(resources.getDimensionPixelSize(R.dimen.danmaku_panel_like_count_margin), 0, 0, 0)
        }
        // This must run after countView is assigned, since setCount writes to it. It sets the text
        // and color even when countView is never added.
        setCount(count, liked)

        val titleRow = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            val pad = resources.getDimensionPixelSize(R.dimen.danmaku_panel_row_padding_horizontal)
            setPadding(pad, 0, pad, 0)
            // When expanded, the title area takes its own taps for rowAction, so they no longer
            // reach onRowClick.
            if (expanded) {
                setOnClickListener { rowAction() }
            }
            addView(titleView)
            if (expanded) {
                addView(countView)
            }
        }
        container.addView(titleRow, LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            rowHeight,
        ))

        container.addView(createDivider())
        // The first button is always added. The second button and its divider appear only when
        // expanded.
        container.addView(createActionButton(R.string.danmaku_report_action_again, primaryAction))
        if (expanded) {
            container.addView(createDivider())
            container.addView(createActionButton(R.string.danmaku_report_action_copy, secondaryAction))
        }

        addView(container, LayoutParams(
            LayoutParams.WRAP_CONTENT,
            rowHeight,
        ))
    }

    private fun createActionButton(textRes: Int, action: () -> Any?): TextView {
        return TextView(context).apply {
            setText(textRes)
            setTextColor(ContextCompat.getColor(context, R.color.md_theme_dark_onSurface))
            setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.danmaku_panel_title_text_size))
            gravity = Gravity.CENTER
            setPadding(
                resources.getDimensionPixelSize(R.dimen.danmaku_panel_row_padding_horizontal),
                0,
                resources.getDimensionPixelSize(R.dimen.danmaku_panel_row_padding_horizontal),
                0,
            )
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                rowHeight,
            )
            // Each button handles its own taps, so they never trigger onRowClick.
            setOnClickListener(ActionClickListener({ action() }, 3))
        }
    }

    /**
     * Liked rows use the primary color and the others use onSurface. With count 12 the text is "12
     * " plus the like label; with 0 or a negative count, only the label shows.
     */
    fun setCount(count: Int, liked: Boolean) {
        val color = if (liked) {
            ContextCompat.getColor(context, R.color.md_theme_dark_primary)
        } else {
            ContextCompat.getColor(context, R.color.md_theme_dark_onSurface)
        }
        countView.setTextColor(color)
        countView.text = if (count > 0) {
            count.toString() + " " + context.getString(R.string.danmaku_report_like)
        } else {
            context.getString(R.string.danmaku_report_like)
        }
    }

    private fun createDivider(): View {
        return View(context).apply {
            setBackgroundColor(ContextCompat.getColor(context, R.color.danmaku_panel_border))
            val margin = resources.getDimensionPixelSize(R.dimen.danmaku_panel_row_divider_margin)
            // The width is at least 1 px even if the dimension is 0. The height is the row height
            // less both margins, for example 48 − 2×12 = 24 px.
            layoutParams = LinearLayout.LayoutParams(
                resources.getDimensionPixelSize(R.dimen.danmaku_panel_row_divider_width).coerceAtLeast(1),
                rowHeight - margin * 2,
            )
        }
    }
}
