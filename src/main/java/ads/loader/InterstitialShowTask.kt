/*
 * Runs one gated splash-style show. It asks the resolver for a decision and reports a denial
 * straight to the listener. On allow it records a request event and calls showSplashAd on the
 * provider, which must be a SplashAdLoader. The callback chain is a PlayerHolder wrapped in an
 * AdListenerWrapper, which also receives the ad id, the views and the absolute deadline.
 */
package ads.loader

import ad.event.AdEventType
import android.os.SystemClock
import ads2.SplashAdLoader
import video.player.holder.PlayerHolder
import android.widget.FrameLayout
import com.pelrarix.bwandroidvideo.MainActivity

class InterstitialShowTask(
    private val adManager: AdPresenter,
    private val request: AdPlacement,
    private val listener: AdEventListener,
    private val activity: MainActivity,
    private val container: FrameLayout,
    private val startTimeMillis: Long,
    private val timeoutMillis: Long
) {

    suspend fun run() {
        when (val decision = this.adManager.gatekeeper.resolve(this.request)) {
            is DenyDecision -> this.listener.onLoadFailed(AdFailReason.DENIED, null)
            is AllowDecision -> {
                // Absolute deadline compared against SystemClock.uptimeMillis below, so
                // startTimeMillis is expected on that same clock.
                val timeoutMs = this.startTimeMillis + this.timeoutMillis
                this.adManager.events.enqueue(AdEventType.REQUEST, this.request, 1)
                val nativeListener = PlayerHolder(
                    6,
                    this.request,
                    this.listener,
                    this.adManager
                )
                val remaining = timeoutMs - SystemClock.uptimeMillis()
                // Floors the show timeout at 800 ms: a deadline 300 ms away still gets 800, and
                // one 5000 ms away gets 5000.
                val timeout = remaining.coerceAtLeast(800L)
                val listenerWrapper = AdListenerWrapper(
                    nativeListener,
                    this.adManager,
                    this.request,
                    decision.adId,
                    this.activity,
                    this.container,
                    this.listener,
                    timeoutMs
                )
                (this.adManager.provider as SplashAdLoader).showSplashAd(
                    this.activity,
                    this.container,
                    decision.adId,
                    timeout,
                    listenerWrapper
                )
            }

            else -> throw NoWhenBranchMatchedException()
        }
    }

}
