/*
 * Ends a slide by snapping the owner's view to targetX, passing the payload callback baseDistance
 * minus targetX, then running onEnd.
 */
package app.animation.slide

import android.view.View
import app.ads.AdListenerHub

class SlideEndAction(private val owner: AdListenerHub, private val targetX: Float, private val baseDistance: Float, private val onEnd: () -> Unit) : () -> Unit {

    override fun invoke() {
        val view = this.owner.owner as View
        view.translationX = this.targetX
        // For example, baseDistance 300 and targetX 100 report 200.
        val distance = this.baseDistance - this.targetX
        @Suppress("UNCHECKED_CAST")
        (this.owner.payload as (Float) -> Unit)(distance)
        this.onEnd()
    }
}
