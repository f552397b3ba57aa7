/*
 * Shows a loading animation by delegating each draw to a LoadingBarsDrawer, which is given a
 * callback that invalidates this view. The drawer is started when the view becomes visible and
 * stopped when it is hidden or detached.
 */
package com.pelrarix.bwandroidvideo.ui.feature.videodetail.player

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import app.player.LoadingBarsDrawer

class PlayerLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    private val loader = LoadingBarsDrawer(context) { invalidate() }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        loader.drawBars(canvas, this)
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (visibility == View.VISIBLE) loader.start() else loader.stop()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        loader.stop()
    }
}
