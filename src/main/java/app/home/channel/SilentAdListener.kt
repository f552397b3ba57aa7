package app.home.channel

import adfeed.AdRewardResult
import ads.loader.AdError2
import ads.loader.ExtendedAdListener

/**
 * The empty completion callback the home page shows its SDK interstitial and reward ads with:
 * nothing follows any of the ad's events.
 */
internal class SilentAdListener : ExtendedAdListener {
    override fun onError(exception: AdError2) {}
    override fun onClose() {}
    override fun onComplete() {}
    override fun onSkip() {}
    override fun onShow() {}
    override fun onClick() {}
    override fun onReward2(adRewardResult: AdRewardResult) {}
}
