/*
 * Builds a mall reward report for adId and hands it to saveReport.
 */
package app.reward

import com.pelrarix.bwandroidvideo.core.model.taskcenter.RewardReport

internal suspend fun mallRewardReport(observer: RewardSyncObserver, adId: String) =
    observer.rewardRepository.saveReport(RewardReport.mall(adId))
