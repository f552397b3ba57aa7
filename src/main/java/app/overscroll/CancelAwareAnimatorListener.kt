/*
 * Runs the end callback only for animations that finished without being cancelled.
 */
package app.overscroll

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class CancelAwareAnimatorListener(
    private val owner: PullRefreshController,
    private val onEnd: () -> Unit,
) : AnimatorListenerAdapter() {
    private var cancelled = false

    override fun onAnimationCancel(animation: Animator) {
        cancelled = true
    }

    override fun onAnimationEnd(animation: Animator) {
        // The identity check stops an older animation that ends late from clearing the animator
        // and direction of a newer one.
        if (owner.animator === animation) {
            owner.animator = null
            owner.direction = null
        }
        if (!cancelled) onEnd()
    }
}
