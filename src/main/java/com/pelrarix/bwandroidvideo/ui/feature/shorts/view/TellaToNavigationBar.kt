package com.pelrarix.bwandroidvideo.ui.feature.shorts.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2
import net.lucode.hackware.magicindicator.MagicIndicator

/**
 * The top bar of the shorts tab: back, the segment tabs ([indicator]) and search. The host binds
 * the indicator to its pager and keeps the pager and callback here so a rebind can undo them.
 */
class TellaToNavigationBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    val indicator = MagicIndicator(context)

    /** The pager the indicator follows, and the callback registered on it; null when unbound. */
    var viewPager: ViewPager2? = null
    var pageCallback: ViewPager2.OnPageChangeCallback? = null

    var onBackClick: (() -> Unit)? = null
    private var onTapSearch: (() -> Unit)? = null

    private val backView = ImageView(context)
    private val searchView = ImageView(context).apply { setImageResource(android.R.drawable.ic_menu_search) }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val iconSize = (40 * resources.displayMetrics.density).toInt()
        addView(backView, LayoutParams(iconSize, iconSize))
        addView(indicator, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
        addView(searchView, LayoutParams(iconSize, iconSize))
        backView.setOnClickListener { onBackClick?.invoke() }
        searchView.setOnClickListener { onTapSearch?.invoke() }
    }

    /** Runs [listener] when the search icon is tapped. */
    fun setOnTapSearch(listener: () -> Unit) {
        onTapSearch = listener
    }
}
