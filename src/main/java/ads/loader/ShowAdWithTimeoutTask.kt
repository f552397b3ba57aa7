/*
 * Tries a different splash ad for a placement. After warming the config source, it re-resolves the
 * placement. If the result is allowed with a new ad id and at least 800 ms remain before
 * startTimeMillis, it shows that ad. Otherwise it reports the original reason and error to the
 * listener cast from nativeListener.
 */
package ads.loader

import ad.event.AdEventType
import android.os.SystemClock
import ads2.SplashAdLoader
import video.player.holder.PlayerHolder
import android.widget.FrameLayout
import com.pelrarix.bwandroidvideo.MainActivity

class ShowAdWithTimeoutTask(
    private val adManager: AdPresenter,
    private val request: AdPlacement,
    private val adId: String,
    private val activity: MainActivity,
    private val container: FrameLayout,
    private val listener: AdEventListener,
    private val nativeListener: PlayerHolder,
    private val reason: AdFailReason,
    private val error: AdError2,
    private val startTimeMillis: Long
) {

    suspend fun run() {
        val gatekeeper = this.adManager.gatekeeper
        gatekeeper.byName.warmUp()
        val allow = gatekeeper.resolve(this.request) as? AllowDecision
        // Here startTimeMillis acts as a deadline: with it 1200 ms ahead, remaining is 1200 and
        // the new ad is shown; at 500 ms the error path runs instead.
        val remaining = this.startTimeMillis - SystemClock.uptimeMillis()
        if (allow != null && allow.adId != this.adId && remaining >= 800L) {
            this.adManager.events.enqueue(AdEventType.REQUEST, this.request, 1)
            val wrapper = PlayerHolder(
                6,
                this.request,
                this.listener,
                this.adManager
            )
            (this.adManager.provider as SplashAdLoader).showSplashAd(
                this.activity,
                this.container,
                allow.adId,
                remaining,
                wrapper
            )
        } else {
            val adListener = nativeListener.p0 as AdEventListener
            adListener.onLoadFailed(this.reason, this.error)
        }
    }

}
