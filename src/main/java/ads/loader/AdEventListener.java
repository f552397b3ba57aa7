package ads.loader;

import com.anythink.splashad.api.ATSplashAd;

import video.player.holder.PlayerHolder;

/**
 * 广告事件回调：加载成功、加载失败、状态变化、点击、展示
 */
public interface AdEventListener {
    void onLoaded(ATSplashAd bannerAdView);
    /**
     * Gets both the failure kind, which AdListenerWrapper compares against NO_FILL, and the
     * exception.
     */
    void onLoadFailed(AdFailReason noFill, AdError2 splashAdLoadException);
    void onStatusChanged(PlayerHolder playerHolder, boolean z);
    void onClick();
    void onShow();
}
