/*
 * Per-frame slide step: turns an offset into cubic-eased progress, moves the owner's view toward
 * endX, and reports the remaining distance to the payload.
 */
package app.animation.slide

import android.view.View
import app.ads.AdListenerHub
import app.common.helpers.Helpers

class SlideTranslationListener(private val owner: AdListenerHub, private val endX: Float, private val startX: Float, private val baseDistance: Float) : (Float) -> Unit {

    override fun invoke(offset: Float) {
        // The offset is clamped as a fraction of 260, so offset 130 gives t 0.5 and eased 0.875.
        val t = 1.0f - (offset / 260L).coerceIn(0.0f, 1.0f)
        val eased = 1.0f - (t * t * t)
        val view = this.owner.owner as View
        view.translationX = Helpers.lerp(this.startX, this.endX, eased, this.endX)
        val distance = this.baseDistance - view.translationX
        @Suppress("UNCHECKED_CAST")
        (this.owner.payload as (Float) -> Unit)(distance)
    }
}
