package com.pelrarix.bwandroidvideo.ui.feature.home.channel.pagehost

import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.pelrarix.bwandroidvideo.R

/**
 * The nav bar's row of tab labels. The channel page fills [tabViews] with one label a tab; the
 * label at [selectedIndex] is drawn bold in the selected colour, the others in the plain colour.
 */
class PageTabsRowView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    val tabViews = ArrayList<TextView>()
    val tabTextSize: Float = resources.getDimension(R.dimen.page_tab_text_size)
    /** Measures a label's text at [tabTextSize], so a label can be made no narrower than its text. */
    val measurePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textSize = tabTextSize }
    var selectedIndex = 0
    private var tabClick: ((Int) -> Unit)? = null
    val onTabClick: ((Int) -> Unit)? get() = tabClick

    /** Colours used for labels; the nav bar sets them to follow its foreground. */
    var selectedColor = ContextCompat.getColor(context, R.color.tab_selected_text_color)
    var normalColor = ContextCompat.getColor(context, R.color.bartab_text_color_unselected)

    init {
        orientation = HORIZONTAL
    }

    fun setOnTabClick(listener: ((Int) -> Unit)?) {
        tabClick = listener
    }

    /** A tapped label becomes the selected one and is reported to the listener. */
    fun onTabClicked(index: Int) {
        if (index !in tabViews.indices) return
        selectedIndex = index
        refreshSelection()
        onTabClick?.invoke(index)
    }

    fun refreshSelection() {
        tabViews.forEachIndexed { index, view ->
            val selected = index == selectedIndex
            view.isSelected = selected
            view.setTextColor(if (selected) selectedColor else normalColor)
            view.typeface = if (selected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        }
    }
}
