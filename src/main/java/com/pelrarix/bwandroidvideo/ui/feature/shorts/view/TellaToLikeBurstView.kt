package com.pelrarix.bwandroidvideo.ui.feature.shorts.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The layer over a short-drama page that the double-tap hearts are added to. Each heart removes
 * itself once its animation ends; the layer never takes touches.
 */
class TellaToLikeBurstView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    init {
        // Hearts may drift past the layer's bounds while floating up.
        clipChildren = false
        isClickable = false
        isFocusable = false
    }
}
