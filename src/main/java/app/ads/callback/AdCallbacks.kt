package app.ads.callback

import ads.loader.AdError2
import ads.loader.BannerAdListener
import android.util.Log

/**
 * Listener for ad shows whose outcome the caller does not act on; [kind] names the caller (12: the
 * search page's interstitial, posted by DelayedViewAction kind 21). Only a failure is logged.
 */
class AdCallbacks(val kind: Int) : BannerAdListener {

    override fun onItemsLoaded(adList: List<*>) {}

    override fun onError(exception: AdError2) {
        Log.w("AdCallbacks", "ad $kind failed: ${exception.code} ${exception.message}")
    }

    override fun onClose() {}

    override fun onShow() {}

    override fun onClick() {}
}
