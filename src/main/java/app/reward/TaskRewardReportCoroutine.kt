/*
 * Builds a task reward report and hands it to saveReport.
 */
package app.reward

import com.pelrarix.bwandroidvideo.core.model.taskcenter.RewardReport

internal suspend fun taskRewardReport(observer: RewardSyncObserver) =
    observer.rewardRepository.saveReport(RewardReport.task())
