package slidepanel

import android.view.View
import app.core.DispatchHolder

/**
 * Slides a right-hand side panel ([value]) in to translationX 0 or out by its own width, telling
 * [onProgress] how far it is open (0..1) on every frame. [delegate] holds the running animation.
 */
class SlidePanelAnimator(val value: View, val onProgress: (Float) -> Unit) {
    val delegate = DispatchHolder(value)

    /** Slides in ([show]) or out from where the panel is now, then runs [onEnd]. */
    fun animateSlide(show: Boolean, onEnd: () -> Any?) {
        val width = value.width.toFloat()
        val start = value.translationX
        val end = if (show) 0f else width
        delegate.animateTo(DURATION_MS, 0f, { fraction ->
            value.translationX = start + (end - start) * fraction
            onProgress(if (width > 0f) 1f - value.translationX / width else if (show) 1f else 0f)
        }, onEnd)
    }

    companion object {
        const val DURATION_MS = 250L
    }
}
