/*
 * Fades in a sticky navigation bar as a task screen scrolls. Kind 0 drives TaskCenterActivity and
 * also syncs the status bar icons and a top filler. Any other kind drives only TaskEventActivity's
 * bar.
 */
package app.taskcenter.ui

import android.view.View
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.isInvisible
import com.pelrarix.bwandroidvideo.ui.base.BaseActivity
import com.pelrarix.bwandroidvideo.ui.feature.taskcenter.TaskCenterActivity
import com.pelrarix.bwandroidvideo.ui.feature.taskcenter.event.TaskEventActivity

class StickyNavScrollListener(
    private val maxScroll: Float,
    private val activity: BaseActivity<*>,
    private val kind: Int
) : View.OnScrollChangeListener {

    override fun onScrollChange(
        v: View,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        when (kind) {
            0 -> {
                val activity = activity as TaskCenterActivity
                // Opacity grows linearly with scroll up to maxScroll: with maxScroll 300, a
                // scrollY of 150 gives 0.5, and 600 is clamped to 1.
                val alpha = (scrollY / maxScroll).coerceIn(0f, 1f)
                activity.binding.tcStickyNav.alpha = alpha
                // At zero opacity the bar is also set invisible, so it keeps its layout space but
                // is not drawn.
                activity.binding.tcStickyNav.isInvisible = alpha == 0f
                val lightStatusBar = activity.isLightStatusBar()
                // Only touch the insets controller when the status bar appearance changes
                if (lightStatusBar != activity.lastLightStatusBars) {
                    activity.lastLightStatusBars = lightStatusBar
                    WindowInsetsControllerCompat(activity.window, activity.window.decorView)
                        .setAppearanceLightStatusBars(lightStatusBar)
                }
                // The filler shows only while the page rests exactly at the top.
                activity.binding.tcTopFiller.isInvisible = scrollY != 0
            }
            else -> {
                val activity = activity as TaskEventActivity
                val alpha = (scrollY / maxScroll).coerceIn(0f, 1f)
                activity.binding.tcEStickyNav.alpha = alpha
                activity.binding.tcEStickyNav.isInvisible = alpha == 0f
            }
        }
    }
}
