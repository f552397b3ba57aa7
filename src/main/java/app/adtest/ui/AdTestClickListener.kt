/*
 * Dispatches the ad test buttons by constructor index: 0 starts the bootstrapper and shows init
 * status, 1 to 3 request reward, interstitial and feed ads, and any other index requests a banner,
 * each logging before the request.
 */
package app.adtest.ui

import ads.loader.AdPlacement
import com.pelrarix.bwandroidvideo.ui.feature.settings.adtest.AdTestActivity
import android.view.View

class AdTestClickListener(
    private val activity: AdTestActivity,
    private val index: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (index) {
            0 -> {
                val appContext = activity.applicationContext
                activity.adBootstrapper.start(appContext)
                activity.appendLog("init: requested")
                activity.showInitStatus()
            }
            1 -> {
                activity.appendLog("reward: load\u2026")
                // Each ad listener gets an index one lower than this button's, because index 0
                // here is init.
                activity.adManager.showWithGate(activity, AdPlacement.REWARD_UNLOCK, AdTestAdListener(activity, 0))
            }
            2 -> {
                activity.appendLog("interstitial: load\u2026")
                activity.adManager.showPromo(activity, AdPlacement.DETAIL_INTERSTITIAL, AdTestAdListener(activity, 1))
            }
            3 -> {
                activity.appendLog("feed: load\u2026")
                // Clearing first leaves the container empty for the view that onItemsLoaded adds;
                // the container must be non-null.
                activity.nativeAdContainer!!.removeAllViews()
                activity.adManager.showInterstitial(activity, AdPlacement.FEED_LIST, AdTestAdListener(activity, 2))
            }
            else -> {
                activity.appendLog("banner: load\u2026")
                activity.bannerContainer!!.removeAllViews()
                activity.adManager.showBanner(activity, activity.bannerContainer!!, AdPlacement.BANNER_TEST, AdTestAdListener(activity, 3))
            }
        }
    }
}
