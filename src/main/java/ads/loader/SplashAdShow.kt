package ads.loader

import ads2.SplashAdLoader
import android.app.Activity
import android.view.ViewGroup
import com.anythink.core.api.AdError
import com.anythink.splashad.api.ATSplashAd
import com.anythink.splashad.api.ATSplashAdListener
import com.pelrarix.bwandroidvideo.MainActivity

/**
 * Loads the splash ad [adId] for [container] through the SDK, which gives up after [timeoutMs]. The
 * SDK's fill report (with whether it came after the timeout) reaches [listener] as onStatusChanged,
 * an ad in time as onLoaded, its show and click as onShow and onClick; no ad is a no-fill failure.
 * When the ad goes away the splash controller of [activity] is told; if [activity] is destroyed
 * first, the ad is destroyed.
 */
fun SplashAdLoader.showSplashAd(activity: Activity, container: ViewGroup, adId: String, timeoutMs: Long, listener: AdEventListener) {
    var untrack: () -> Unit = {}
    lateinit var ad: ATSplashAd
    ad = ATSplashAd(activity, adId, object : ATSplashAdListener {
        override fun onAdLoaded(isTimeout: Boolean) {
            listener.onStatusChanged(null, isTimeout)
            if (isTimeout) {
                untrack()
                ad.onDestory()
            } else listener.onLoaded(ad)
        }

        override fun onNoAdError(error: AdError) {
            untrack()
            listener.onLoadFailed(AdFailReason.NO_FILL, error.toAdError2())
        }

        override fun onAdShow() = listener.onShow()

        override fun onAdClick() = listener.onClick()

        override fun onAdDismiss() {
            untrack()
            (activity as MainActivity).splashAdController.adDismissed()
        }
    }, timeoutMs.toInt())
    untrack = trackCallback(activity) { ad.onDestory() }
    ad.loadAd()
}
