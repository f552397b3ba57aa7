package animlisteners

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import app.danmaku.DanmakuController

/** Animator end listener chosen by [kind]; kind 3 ends the danmaku visibility fade. */
class InsetsAnimationListener(private val target: Any, private val kind: Int) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        when (kind) {
            3 -> {
                val controller = target as DanmakuController
                // Only the animator that ended is forgotten; a newer one started since stays.
                if (controller.animator === animation) controller.animator = null
            }
        }
    }
}
