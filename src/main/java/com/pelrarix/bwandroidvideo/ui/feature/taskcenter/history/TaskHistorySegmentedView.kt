/*
 * Segmented control with three equal tabs for ALL, INCOME and EXPENSE above a sliding indicator
 * view. Taps are only forwarded to onTabSelected. Tab colors, typefaces and the indicator's size
 * and position are set from outside through tabs, indicator and tabInset.
 */
package com.pelrarix.bwandroidvideo.ui.feature.taskcenter.history

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.pelrarix.bwandroidvideo.R
import taskcenter.history.ui.TabType
import ui.FontWeight

class TaskHistorySegmentedView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    val indicator = View(context)
    val tabs: List<TextView>
    val tabInset: Int = resources.getDimensionPixelSize(R.dimen.tc_history_tab_padding)

    var onTabSelected: ((TabType) -> Unit)? = null

    init {
        setBackgroundResource(R.drawable.tc_history_segment_bg)

        indicator.setBackgroundResource(R.drawable.tc_history_tab_indicator)
        val elevation = resources.getDimension(R.dimen.tc_history_tab_elevation)
        indicator.outlineProvider = ViewOutlineProvider.BACKGROUND
        indicator.elevation = elevation
        // Added first at 0x0, so it stays invisible until sized from outside. Because it shares
        // the row's elevation, child order draws it beneath the tabs.
        addView(indicator, LayoutParams(0, 0))

        val tabsRow = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            // Matches the indicator's elevation; a higher Z on the indicator would draw it over
            // the tab text.
            this.elevation = elevation
        }
        addView(tabsRow, LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        ).apply {
            setMargins(tabInset, tabInset, tabInset, tabInset)
        })

        tabs = listOf(
            createTab(R.string.task_tab_all) { onTabSelected?.invoke(TabType.ALL) },
            createTab(R.string.task_tab_income) { onTabSelected?.invoke(TabType.INCOME) },
            createTab(R.string.task_tab_expense) { onTabSelected?.invoke(TabType.EXPENSE) }
        )
        // Width 0 with weight 1 splits the row equally: a 300 px row gives each tab 100 px.
        tabs.forEach { tabsRow.addView(it, LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)) }
    }

    private fun createTab(textRes: Int, action: () -> Unit) = TextView(context).apply {
        gravity = Gravity.CENTER
        setText(textRes)
        setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.tc_text_xs))
        typeface = FontWeight.MEDIUM.toTypeface()
        setOnClickListener { action() }
    }

}
