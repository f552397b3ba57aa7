package app.promo

import android.app.Activity
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifecycleCoroutineScope
import ads.loader.AdPresenter
import app.prefs.PromoRewardStore

/**
 * The detail promo's reward-ad request state: a tap on a reward promo starts a request under the
 * next [currentToken]; its ten-second timeout ([DelayedPromoTask]) and the ad callbacks
 * ([app.reward.RewardAdCallback]) act only while their token is still current and the screen has
 * not [stopped] it.
 */
class GestureTracker(
    val activity: Activity,
    val adPresenter: AdPresenter,
    val store: PromoRewardStore,
    val scope: LifecycleCoroutineScope,
) {
    val handler = Handler(Looper.getMainLooper())
    /** Id of the latest request; bumping it makes every older task and callback a no-op. */
    var currentToken = 0
    /** A request is in flight, so another tap starts none. */
    var loading = false
    /** Set once the screen is destroyed: no new request, toast or callback after it. */
    var stopped = false
    var timeoutTask: DelayedPromoTask? = null

    /**
     * Marks a request in flight (true) or ends it (false). Ending drops the pending timeout and
     * bumps the token, so late results of that request do nothing.
     */
    fun setRevealed(revealed: Boolean) {
        loading = revealed
        if (!revealed) {
            currentToken++
            dropTimeout()
        }
    }

    /** The current request's ad is on screen: its timeout no longer applies. */
    fun revealNow() = dropTimeout()

    /** Ends any request in flight; the screen calls it when it is destroyed. */
    fun stop() {
        stopped = true
        setRevealed(false)
    }

    private fun dropTimeout() {
        timeoutTask?.let(handler::removeCallbacks)
        timeoutTask = null
    }

    companion object {
        /** True while [slot] is the owner's latest request and the owner is not stopped. */
        fun isSlotActive(slot: Int, owner: GestureTracker): Boolean =
            slot == owner.currentToken && !owner.stopped
    }
}
