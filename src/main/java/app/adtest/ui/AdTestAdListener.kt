/*
 * Turns one ad request's callbacks into log lines on the activity, and the constructor index picks
 * the ad kind named in each line: 0 reward, 1 interstitial, 2 feed, any other banner. For feed
 * results it also places the first ad view in the activity's native container.
 */
package app.adtest.ui

import ads.loader.AdError2
import ads.loader.BannerAdListener
import ads.loader.ExtendedAdListener
import ads.loader.RewardAdListener
import adfeed.AdFeedData
import adfeed.AdRewardResult
import android.view.ViewGroup
import com.pelrarix.bwandroidvideo.ui.feature.settings.adtest.AdTestActivity

class AdTestAdListener(
    private val activity: AdTestActivity,
    private val index: Int,
) : ExtendedAdListener, RewardAdListener, BannerAdListener {

    /**
     * Index 2 has no branch here, so it falls to the banner label.
     */
    override fun onComplete() {
        when (index) {
            0 -> activity.appendLog("reward: loaded")
            1 -> activity.appendLog("interstitial: loaded")
            else -> activity.appendLog("banner: loaded")
        }
    }

    override fun onShow() {
        when (index) {
            0 -> activity.appendLog("reward: show")
            1 -> activity.appendLog("interstitial: show")
            2 -> activity.appendLog("feed: show")
            else -> activity.appendLog("banner: show")
        }
    }

    override fun onClick() {
        when (index) {
            0 -> activity.appendLog("reward: click")
            1 -> activity.appendLog("interstitial: click")
            // Feed clicks produce no log line.
            2 -> Unit
            else -> activity.appendLog("banner: click")
        }
    }

    override fun onClose() {
        when (index) {
            0 -> activity.appendLog("reward: close")
            1 -> activity.appendLog("interstitial: close")
            2 -> activity.appendLog("feed: close")
            else -> activity.appendLog("banner: close")
        }
    }

    override fun onError(error: AdError2) {
        when (index) {
            0 -> activity.appendLog("reward: error ${error.code} ${error.message}")
            1 -> activity.appendLog("interstitial: error ${error.code} ${error.message}")
            2 -> activity.appendLog("feed: error ${error.code} ${error.message}")
            else -> activity.appendLog("banner: error ${error.code} ${error.message}")
        }
    }

    /**
     * As in onComplete, index 2 falls to the banner label.
     */
    override fun onSkip() {
        when (index) {
            0 -> activity.appendLog("reward: skip (denied/no consent)")
            1 -> activity.appendLog("interstitial: skip (denied/no consent)")
            else -> activity.appendLog("banner: skip (denied/no consent)")
        }
    }

    override fun onItemsLoaded(items: List<*>) {
        activity.appendLog("feed: loaded ${items.size}")
        // Only the first item's view is shown; an empty list or a null adView stops here, after
        // the count is logged.
        val view = (items.firstOrNull() as AdFeedData?)?.adView ?: return
        (view.getParent() as? ViewGroup)?.removeView(view)
        // The view is detached from any earlier parent first, because Android rejects adding a
        // view that already has one. The container must be non-null here or this throws.
        activity.nativeAdContainer!!.addView(view)
    }

    override fun onReward2(reward: AdRewardResult) {
        // The log line says rewarded=true on every call; the reward result itself is not read.
        activity.appendLog("reward: onReward rewarded=true")
    }
}
