/*
 * Runs one of two steps of a like-heart animation, chosen by constructor argument order. The
 * (heart, burstView) order sets mode 0, which scales the heart to 1.44, fades it out and moves it
 * upward. The (burstView, heart) order sets mode 1, which removes the heart from the burst view.
 * Mode 0 uses a mode 1 task as its end action, so each heart is detached when its animation ends.
 */
package app.tellato.view

import android.widget.ImageView

import com.pelrarix.bwandroidvideo.ui.feature.shorts.view.TellaToLikeBurstView

class HeartBurstTask : Runnable {

    constructor(heart: ImageView, burstView: TellaToLikeBurstView) {
        this.burstView = burstView
        this.heart = heart
        this.mode = 0
    }

    constructor(burstView: TellaToLikeBurstView, heart: ImageView) {
        this.burstView = burstView
        this.heart = heart
        this.mode = 1
    }

    val mode: Int
    val burstView: TellaToLikeBurstView
    val heart: ImageView

    override fun run() {
        val heartImage = heart
        val burst = burstView
        when (mode) {
            // Float the heart up and fade it out, then remove it
            0 -> heartImage.animate()
                .alpha(0f)
                .scaleX(1.44f)
                .scaleY(1.44f)
                .translationYBy(-burst.resources.getDimension(2131168267) * 0.8f)
                .setStartDelay(100L)
                .setDuration(400L)
                .withEndAction(HeartBurstTask(burst, heartImage))
                .start()
            else -> burst.removeView(heartImage)
        }
    }
}
