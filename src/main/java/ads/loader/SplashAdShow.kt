package ads.loader

import ads2.SplashAdLoader
import android.app.Activity
import android.view.ViewGroup
import com.anythink.core.api.AdError
import com.anythink.core.api.NoFill

/**
 * Shows the splash ad [adId] in [container], waiting at most [timeoutMillis]. The SDK's splash
 * (ATSplashAd) loads nothing in this build, so [listener] gets its no-fill answer.
 */
fun SplashAdLoader.showSplashAd(activity: Activity, container: ViewGroup, adId: String, timeoutMillis: Long, listener: AdEventListener) {
    NoFill.post { listener.onLoadFailed(AdFailReason.NO_FILL, AdError.noFill(adId).toAdError2()) }
}
