/*
 * Holds one daily task card's display data and derives a completion fraction clamped to 0..1 and a
 * reward-ad flag, which is set only when progressSource exactly equals the companion constant, so
 * the empty default never matches.
 */
package com.pelrarix.bwandroidvideo.core.model.taskcenter

/**
 * 任务中心-日常任务列表的展示模型（纯 UI 展示用）。
 */
data class DailyTaskItem(
    val id: String,
    val icon: TaskIconContent,
    val title: String,
    val subtitle: String,
    val progress: Int,
    val total: Int,
    val unit: String,
    val rewardCoins: Int,
    val actionText: String,
    val state: DailyTaskState,
    /**
     * 该任务的进度来源标识，用于识别 [PROGRESS_SOURCE_REWARD_AD]（看激励广告后领取）这类任务，见 [isRewardAdTask]。 */
    val progressSource: String = ""
) {
    /** 进度百分比 0..1（total<=0 按 0 处理，防除零/NaN）。 */
    val progressPercent: Float
        get() = if (total <= 0) 0f else (progress.toFloat() / total.toFloat()).coerceIn(0f, 1f)

    /** 是否"看激励广告领取型"任务：progressSource == reward_ad_count_today。 */
    val isRewardAdTask: Boolean get() = progressSource == PROGRESS_SOURCE_REWARD_AD

    /**
     * isRewardAdTask matches this key by exact, case-sensitive equality.
     */
    companion object {
        /** "看广告领取"任务的进度来源 key。 */
        const val PROGRESS_SOURCE_REWARD_AD = "reward_ad_count_today"
    }
}
