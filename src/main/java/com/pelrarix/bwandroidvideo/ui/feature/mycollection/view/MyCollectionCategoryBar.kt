/*
 * Shows the collection categories as a horizontally scrolling strip, with one TextView per
 * category kept in tabViews inside a padded horizontal row. setSelected records the chosen
 * category and then calls refreshTabStyles, which repaints every registered tab as selected or
 * unselected. Each tab's look comes only from whether its key equals selectedCategory.
 */
package com.pelrarix.bwandroidvideo.ui.feature.mycollection.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import mycollection.state.MyCollectionCategory
import com.pelrarix.bwandroidvideo.R
import app.mycollection.MyCollectionSelectionHandler

/**
 * 我的追剧分类 tab 栏。
 *
 * 横向滚动，支持横向滑动查看更多分类。
 */
class MyCollectionCategoryBar(
    context: Context,
    attrs: AttributeSet?,
) : HorizontalScrollView(context, attrs, 0) {

    /**
     * This row is the scroll view's only child, and all tabs live inside it.
     */
    internal val contentLayout = LinearLayout(context).apply {
        orientation = LinearLayout.HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }
    var listener: MyCollectionSelectionHandler? = null

    // 保留插入顺序，方便样式刷新时直接遍历。
    internal val tabViews = LinkedHashMap<MyCollectionCategory, TextView>()
    /**
     * Null until the first setSelected call; while it is null, refreshTabStyles paints every tab
     * unselected.
     */
    internal var selectedCategory: MyCollectionCategory? = null

    init {
        // 隐藏横向滚动条，关闭越界回弹效果。
        isHorizontalScrollBarEnabled = false
        overScrollMode = OVER_SCROLL_NEVER
        // 左右留边距，保证第一个/最后一个 item 不贴边。
        val edge = dpToPx(16)
        contentLayout.setPadding(edge, 0, edge, 0)
        // A WRAP_CONTENT width lets the row grow wider than the bar so it can scroll, and a
        // MATCH_PARENT height with center_vertical gravity keeps the tabs vertically centred.
        addView(contentLayout, FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        ))
    }

    /** 设置选中分类并刷新 tab 样式。 */
    fun setSelected(category: MyCollectionCategory) {
        // Picking the same category again returns early, so no restyle happens.
        if (selectedCategory == category) return
        selectedCategory = category
        refreshTabStyles()
    }

    internal fun refreshTabStyles() {
        // Walks the tabs in insertion order, and only the tab whose key equals selectedCategory
        // gets the selected drawable and the home_tab_text colour.
        tabViews.forEach { (category, tab) ->
            val selected = category == selectedCategory
            tab.setBackgroundResource(
                if (selected) R.drawable.bg_home_tab_text_indicator_selected
                else R.drawable.bg_home_tab_text_indicator_unselected
            )
            tab.setTextColor(
                ContextCompat.getColor(
                    context,
                    if (selected) R.color.home_tab_text else R.color.text_tertiary
                )
            )
        }
    }

    /**
     * The result is truncated toward zero, so 16 dp at density 2.75 gives 44 px.
     */
    internal fun dpToPx(dp: Int): Int =
        (dp * resources.displayMetrics.density).toInt()
}
