package app.home.channel

import android.widget.FrameLayout
import animation.GradientBarView
import com.pelrarix.bwandroidvideo.R

/**
 * The colour bar at the top of a channel whose list holds a stack flow: it takes the colour of the
 * stack flow's front card and fades out as the list scrolls away from the top.
 */
class AtmosphereController(val container: FrameLayout) {
    /** recommendId of the stack flow whose card colours the bar; null while the list has none. */
    var currentStartPosition: Int? = null

    var barView: GradientBarView? = null
        private set

    /** Adds the bar to [container] on first use. */
    fun ensureBarView(): GradientBarView = barView ?: GradientBarView(container.context).also {
        container.addView(
            it,
            FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, container.resources.getDimensionPixelSize(R.dimen.content_edge)),
        )
        barView = it
    }
}
