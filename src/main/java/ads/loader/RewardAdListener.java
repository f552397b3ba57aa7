package ads.loader;

/**
 * 广告回调接口
 */
public interface RewardAdListener {
    /**
     * Only onError carries data; the other callbacks report lifecycle events.
     */
    void onError(AdError2 exception);
    void onClose();
    void onComplete();
    void onSkip();
    void onRewardGranted();
    void onShow();
    void onClick();
}
