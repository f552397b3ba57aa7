/*
 * Listens for the end of the enter view's animations and tears down the loading text's
 * ValueAnimator held in its handle, so that animator stops when the transition step ends.
 */
package cyvano.transition

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator

/**
 * [kind] 为 0 时只停止加载文字的动画；其它值在 [CyvaNoEnterView.finishPending] 为 true 时
 * 还会停止动画并回调一次 [CyvaNoEnterView.onFinished]。
 */
class TransitionEndListener(
    private val view: CyvaNoEnterView,
    private val kind: Int,
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        when (kind) {
            0 -> {
                val loadingText = view.loadingText
                val animator = loadingText.handle as ValueAnimator?
                animator?.cancel()
                loadingText.handle = null
            }
            else -> {
                // Checking and clearing finishPending first makes a second end event, or one that
                // arrives before finishing was requested, do nothing.
                if (!view.finishPending) return
                view.finishPending = false
                val loadingText = view.loadingText
                val animator = loadingText.handle as ValueAnimator?
                animator?.cancel()
                loadingText.handle = null
                val onFinished = view.onFinished
                // Clearing onFinished before invoking it drops the view's reference, so the
                // callback runs at most once per assignment.
                view.onFinished = null
                onFinished?.invoke()
            }
        }
    }
}
