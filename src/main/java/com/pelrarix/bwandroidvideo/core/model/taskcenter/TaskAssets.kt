package com.pelrarix.bwandroidvideo.core.model.taskcenter

/**
 * 任务中心用户资产栏
 *
 * - coins: 金币
 * - growth: 成长值
 * - coupons: 任务券
 * - todayGrowthDelta: 今日新增成长值
 */
data class TaskAssets(
    val coins: Int,
    val growth: Int,
    val coupons: Int,
    val todayGrowthDelta: Int
)
