package ads.loader

import com.anythink.banner.api.ATBannerListener
import com.anythink.core.api.AdError
import com.anythink.interstitial.api.ATInterstitialListener
import com.anythink.nativead.api.ATNativeNetworkListener
import com.anythink.rewardvideo.api.ATRewardVideoListener

/*
 * The SDK listeners the load tasks set on their ads. A failed load reaches the app's listener as an
 * AdError2 (the SDK's code, -1 when not numeric, its description and its full error text), after
 * [finished] has undone the task's tie to the activity; a loaded ad runs the task's show step.
 */

internal fun AdError.toAdError2(): AdError2 = AdError2(code.toIntOrNull() ?: -1, desc, fullErrorInfo)

class InterstitialLoadListener(
    private val onError: (AdError2) -> Unit,
    private val show: () -> Unit,
    private val finished: () -> Unit,
) : ATInterstitialListener {
    override fun onInterstitialAdLoaded() = show()

    override fun onInterstitialAdLoadFail(error: AdError) {
        finished()
        onError(error.toAdError2())
    }
}

class RewardedLoadListener(
    private val onError: (AdError2) -> Unit,
    private val show: () -> Unit,
    private val finished: () -> Unit,
) : ATRewardVideoListener {
    override fun onRewardedVideoAdLoaded() = show()

    override fun onRewardedVideoAdFailed(error: AdError) {
        finished()
        onError(error.toAdError2())
    }
}

class BannerLoadListener(
    private val onError: (AdError2) -> Unit,
    private val attach: () -> Unit,
) : ATBannerListener {
    override fun onBannerLoaded() = attach()

    override fun onBannerFailed(error: AdError) = onError(error.toAdError2())
}

class NativeLoadListener(
    private val onError: (AdError2) -> Unit,
    private val finished: () -> Unit,
) : ATNativeNetworkListener {
    override fun onNativeAdLoadFail(error: AdError) {
        finished()
        onError(error.toAdError2())
    }
}
