/*
 * Extends RewardAdListener with one more callback that delivers an AdRewardResult.
 */
package ads.loader;

import adfeed.AdRewardResult;

/**
 * 在 RewardAdListener 基础上增加奖励结果回调
 */
public interface ExtendedAdListener extends RewardAdListener {
    void onReward2(AdRewardResult adRewardResult);
}
