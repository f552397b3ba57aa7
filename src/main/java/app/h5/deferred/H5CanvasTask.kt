/*
 * Runs one deferred action on an H5CanvasActivity: kind 1 builds a ContextScopeHolder, and kind 0
 * or any other kind calls loadPage.
 */
package app.h5.deferred

import androidx.lifecycle.lifecycleScope
import com.pelrarix.bwandroidvideo.ui.feature.home.h5.H5CanvasActivity

class H5CanvasTask(private val activity: H5CanvasActivity, private val kind: Int) : () -> Any? {

    override fun invoke(): Any? = when (kind) {
        0 -> {
            activity.loadPage()
        }

        1 -> {

            // Null tells the caller that a finishing or destroyed activity should not receive new
            // scoped work.
            if (activity.isFinishing || activity.isDestroyed) {
                null
            } else {
                ContextScopeHolder(
                    activity, activity.lifecycleScope
                )
            }
        }

        else -> activity.loadPage()
    }
}
