package app.about

import android.view.View
import androidx.core.view.animation.PathInterpolatorCompat

/**
 * Runs before the first draw of the update dialog: the content, placed below the screen, slides up
 * into its laid-out position with the same timing as the slide-out.
 */
class SlideInRunnable(private val content: View, private val dialog: AppUpdateDialog) : Runnable {

    override fun run() {
        // A dialog already on its way out does not slide back in.
        if (dialog.dismissing) return
        content.animate()
            .translationY(0f)
            .setDuration(360L)
            .setInterpolator(PathInterpolatorCompat.create(0.4f, 0.0f, 0.2f, 1.0f))
            .withLayer()
            .start()
    }
}
