package com.pelrarix.bwandroidvideo.core.model.taskcenter

/** 单格签到状态：已签 / 今日 / 锁定 / 大奖格。 */
data class CheckInDay(
    val label: String,
    /** 该格显示的金币数。 */
    val coinReward: Int,
    val isDone: Boolean,
    val isToday: Boolean,
    val isLocked: Boolean,
    /** 是否为大奖格。 */
    val isBigPrize: Boolean
)
