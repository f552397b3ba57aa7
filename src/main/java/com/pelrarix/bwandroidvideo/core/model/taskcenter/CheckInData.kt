package com.pelrarix.bwandroidvideo.core.model.taskcenter

/**
 * 任务中心-签到区的数据模型（纯 UI 展示用）。
 */
data class CheckInData(
    val consecutiveDays: Int,
    val days: List<CheckInDay>,
    val todayClaimed: Boolean,
    val todayRewardCoins: Int,
    val tomorrowRewardCoins: Int
)
