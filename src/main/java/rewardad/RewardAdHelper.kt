package rewardad

import adfeed.AdRewardResult
import ads.loader.AdError2
import ads.loader.AdPlacement
import ads.loader.AdPresenter
import ads.loader.ExtendedAdListener
import android.app.Activity

/**
 * The task center's rewarded-ad state: the activity and ad presenter that show the ad, and whether
 * one is playing now, so a second tap does not start another. [onRewarded], where given, is what
 * a watched ad earns on the calling screen.
 */
class RewardAdHelper(
    val activity: Activity,
    val adPresenter: AdPresenter,
    val onRewarded: (() -> Unit)? = null,
) {
    var isPlaying: Boolean = false

    /**
     * Shows a rewarded ad for [slot]. A granted reward runs [onRewarded]; [onFinished] runs once
     * the ad is closed, fails or is skipped.
     */
    fun showRewardedAd(slot: AdPlacement, onFinished: () -> Unit) {
        adPresenter.showWithGate(activity, slot, object : ExtendedAdListener {
            override fun onReward2(adRewardResult: AdRewardResult) {
                onRewarded?.invoke()
            }

            override fun onRewardGranted() {}

            override fun onError(exception: AdError2) = onFinished()

            override fun onClose() = onFinished()

            override fun onSkip() = onFinished()

            override fun onComplete() {}

            override fun onShow() {}

            override fun onClick() {}
        })
    }
}
