package com.pelrarix.bwandroidvideo.ui.feature.message

import android.view.ViewGroup
import android.widget.FrameLayout
import app.videodetail.FadeOutLayout

/**
 * Shows the skeleton layout over [container] while loading and fades it out when loading ends.
 * [overlay] is null whenever no skeleton is on show.
 */
class SkeletonController(
    private val container: ViewGroup,
    private val layoutResId: Int,
) {
    var overlay: FadeOutLayout? = null

    fun setLoading(loading: Boolean) {
        if (loading) {
            if (overlay == null) {
                val layout = FadeOutLayout(container.context, layoutResId)
                container.addView(
                    layout,
                    FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT),
                )
                overlay = layout
            }
        } else {
            overlay?.fadeOut(250L)
            overlay = null
        }
    }
}
