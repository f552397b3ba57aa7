package ads.loader

import ads2.SplashAdLoader
import android.app.Activity
import android.view.ViewGroup
import com.anythink.core.api.AdError
import com.anythink.core.api.NoFill

/**
 * Shows the splash ad [adId] in [container] within [timeoutMs]. The SDK stand-in has no splash ad,
 * so [listener] hears "no fill", as for every other load.
 */
fun SplashAdLoader.showSplashAd(activity: Activity, container: ViewGroup, adId: String, timeoutMs: Long, listener: AdEventListener) {
    NoFill.post { listener.onLoadFailed(AdFailReason.NO_FILL, AdError.noFill(adId).toAdError2()) }
}
