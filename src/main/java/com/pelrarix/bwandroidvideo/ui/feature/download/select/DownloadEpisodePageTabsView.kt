/*
 * A horizontally scrolling strip with its horizontal scroll bar turned off. It holds page tabs in
 * one LinearLayout, and its owner builds and adds the tab views. It also keeps the last tab list
 * it was given and a callback for tab clicks.
 */
package com.pelrarix.bwandroidvideo.ui.feature.download.select

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import app.download.select.DownloadPageTabUi

class DownloadEpisodePageTabsView(
    context: Context,
    attrs: AttributeSet?
) : HorizontalScrollView(context, attrs, 0) {

    val tabContainer = LinearLayout(context).apply {
        orientation = LinearLayout.HORIZONTAL
    }

    /**
     * Null until first set. The owner compares new tabs against this list to decide whether to
     * rebuild them.
     */
    var pages: ArrayList<DownloadPageTabUi>? = null

    var onPageClick: ((Int) -> Unit)? = null

    init {
        isHorizontalScrollBarEnabled = false
        addView(
            tabContainer,
            FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        )
    }
}
