package ads.loader

import adfeed.AdFeedData
import adfeed.AdRewardResult
import android.app.Activity
import com.anythink.banner.api.ATBannerListener
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.interstitial.api.ATInterstitialListener
import com.anythink.nativead.api.ATNativeAdView
import com.anythink.nativead.api.ATNativeNetworkListener
import com.anythink.nativead.api.NativeAd
import com.anythink.rewardvideo.api.ATRewardVideoListener

/*
 * The SDK listeners the load tasks set on their ads, handing each SDK callback to the app's
 * listener: a loaded ad is onComplete (a banner's onLoaded) before the task's show step, then
 * onShow, onClick and onClose; a rewarded video's reward is onRewardGranted and onReward2. A failed
 * load or play reaches the app's listener as an AdError2 (the SDK's code, -1 when not numeric, its
 * description and its full error text), after [finished] has undone the task's tie to the
 * activity, as a closed ad does too.
 */

internal fun AdError.toAdError2(): AdError2 = AdError2(code.toIntOrNull() ?: -1, desc, fullErrorInfo)

class InterstitialLoadListener(
    private val listener: RewardAdListener,
    private val show: () -> Unit,
    private val finished: () -> Unit,
) : ATInterstitialListener {
    override fun onInterstitialAdLoaded() {
        listener.onComplete()
        show()
    }

    override fun onInterstitialAdLoadFail(error: AdError) {
        finished()
        listener.onError(error.toAdError2())
    }

    override fun onInterstitialAdShow(info: ATAdInfo) = listener.onShow()

    override fun onInterstitialAdClicked(info: ATAdInfo) = listener.onClick()

    override fun onInterstitialAdClose(info: ATAdInfo) {
        finished()
        listener.onClose()
    }
}

class RewardedLoadListener(
    private val listener: ExtendedAdListener,
    private val show: () -> Unit,
    private val finished: () -> Unit,
) : ATRewardVideoListener {
    override fun onRewardedVideoAdLoaded() {
        listener.onComplete()
        show()
    }

    override fun onRewardedVideoAdFailed(error: AdError) {
        finished()
        listener.onError(error.toAdError2())
    }

    override fun onRewardedVideoAdPlayStart(info: ATAdInfo) = listener.onShow()

    override fun onRewardedVideoAdPlayFailed(error: AdError, info: ATAdInfo) = onRewardedVideoAdFailed(error)

    override fun onRewardedVideoAdPlayClicked(info: ATAdInfo) = listener.onClick()

    override fun onReward(info: ATAdInfo) {
        listener.onRewardGranted()
        listener.onReward2(AdRewardResult())
    }

    override fun onRewardedVideoAdClosed(info: ATAdInfo) {
        finished()
        listener.onClose()
    }
}

class BannerLoadListener(
    private val listener: RewardAdListener,
    private val attach: () -> Unit,
) : ATBannerListener {
    override fun onBannerLoaded() {
        attach()
        listener.onLoaded()
    }

    override fun onBannerFailed(error: AdError) = listener.onError(error.toAdError2())

    override fun onBannerShow(info: ATAdInfo) = listener.onShow()

    override fun onBannerClicked(info: ATAdInfo) = listener.onClick()

    override fun onBannerClose(info: ATAdInfo) = listener.onClose()
}

/**
 * A loaded native ad (what [nativeAd] gives) is rendered into its own view for [activity] and
 * handed on as a one-item list of [AdFeedData]; a load that left no ad hands on an empty list.
 */
class NativeLoadListener(
    private val listener: BannerAdListener,
    private val activity: Activity,
    private val nativeAd: () -> NativeAd?,
    private val finished: () -> Unit,
) : ATNativeNetworkListener {
    override fun onNativeAdLoaded() {
        finished()
        val ad = nativeAd()
        val items = if (ad == null) emptyList() else listOf(AdFeedData(ATNativeAdView(activity).also { ad.renderAdContainer(it, null) }))
        listener.onItemsLoaded(items)
    }

    override fun onNativeAdLoadFail(error: AdError) {
        finished()
        listener.onError(error.toAdError2())
    }
}
