/*
 * Shows two bold, centred text tabs side by side, "follow" and "history", and tracks which one is
 * selected in selectedTab. A click first updates the style through setSelected and then calls the
 * external callback. A setSelected call from outside only restyles and never fires the callback.
 * refreshTabColors paints the selected tab text_main and the other text_tertiary.
 */
package com.pelrarix.bwandroidvideo.ui.feature.mycollection.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import mycollection.state.MyCollectionTab
import com.pelrarix.bwandroidvideo.R

/**
 * 我的追剧顶部 Tab 栏。
 *
 * 中间并排两个文字 Tab，选中态与未选中态使用不同字色。
 */
class MyCollectionTopTabsView(
    context: Context,
    attrs: AttributeSet?,
) : LinearLayout(context, attrs, 0) {

    /**
     * Both tabs are built in property initializers, which run before init adds them to the layout.
     */
    private val followTab = createTabView(R.string.my_collection_tab_follow)
    private val historyTab = createTabView(R.string.my_collection_tab_history)
    private var onTabSelected: ((MyCollectionTab) -> Unit)? = null
    /**
     * Defaults to FOLLOW, so before any call the follow tab shows as selected.
     */
    private var selectedTab: MyCollectionTab = MyCollectionTab.FOLLOW

    init {
        orientation = LinearLayout.HORIZONTAL
        gravity = Gravity.CENTER
        addView(followTab)
        // Only the history tab gets these params, so the gap sits between the two tabs; 24 dp at
        // density 3 gives a 72 px start margin.
        val lp = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT,
        )
        // 两个 tab 之间留 24dp 间距。
        lp.marginStart = (24 * resources.displayMetrics.density).toInt()
        addView(historyTab, lp)
        // The callback fires even when this tab is already selected, because only setSelected
        // returns early; the style is updated before the listener runs.
        followTab.setOnClickListener {
            setSelected(MyCollectionTab.FOLLOW)
            onTabSelected?.invoke(MyCollectionTab.FOLLOW)
        }
        historyTab.setOnClickListener {
            setSelected(MyCollectionTab.HISTORY)
            onTabSelected?.invoke(MyCollectionTab.HISTORY)
        }
        // Applies the colours for the default FOLLOW state, since setSelected(FOLLOW) would return
        // early and never paint.
        refreshTabColors()
    }

    /** 外部点击回调。 */
    fun setOnTabSelected(listener: (MyCollectionTab) -> Unit) {
        onTabSelected = listener
    }

    /** 由 fragment 同步状态时调用，自动立即更新选中态样式。 */
    fun setSelected(tab: MyCollectionTab) {
        // Returns early on the same tab and never invokes onTabSelected, so syncing state from
        // outside does not echo back as a click.
        if (selectedTab == tab) return
        selectedTab = tab
        refreshTabColors()
    }

    private fun createTabView(labelResId: Int): TextView {
        return TextView(context).apply {
            setText(labelResId)
            // getDimension already returns pixels, so the size is set in PX to avoid scaling it
            // twice.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.text_size_l))
            includeFontPadding = false
            // Keeps the current typeface family and only adds bold.
            setTypeface(typeface, Typeface.BOLD)
            textAlignment = View.TEXT_ALIGNMENT_CENTER
        }
    }

    private fun refreshTabColors() {
        // There are just two states, so any tab other than FOLLOW paints history as the selected
        // one.
        val followSelected = selectedTab == MyCollectionTab.FOLLOW
        followTab.setTextColor(
            ContextCompat.getColor(
                context,
                if (followSelected) R.color.text_main else R.color.text_tertiary,
            ),
        )
        historyTab.setTextColor(
            ContextCompat.getColor(
                context,
                if (followSelected) R.color.text_tertiary else R.color.text_main,
            ),
        )
    }
}
