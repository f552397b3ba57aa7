package com.pelrarix.bwandroidvideo.ui.feature.shorts.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** Shown when the short-drama feed has nothing to show; a tap asks the host to load again. */
class TellaToEmptyView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    /** Set by the host; a tap on the view runs it. */
    var onRetry: (() -> Unit)? = null

    init {
        setOnClickListener { onRetry?.invoke() }
    }
}
