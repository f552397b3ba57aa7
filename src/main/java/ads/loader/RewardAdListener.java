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
    // Banner listeners have no completion; they keep this empty default.
    default void onComplete() {}
    void onSkip();
    // A rewarded video's reward (an ExtendedAdListener also gets onReward2); listeners that have no
    // use for it keep this empty default.
    default void onRewardGranted() {}
    // An ad impression apart from onShow; only PlayerHolder (kind 5) passes it on.
    default void onImpression() {}
    void onShow();
    // Banner loads report loading and rendering before onShow; other listeners ignore them.
    default void onLoaded() {}
    default void onRendered() {}
    void onClick();
}
