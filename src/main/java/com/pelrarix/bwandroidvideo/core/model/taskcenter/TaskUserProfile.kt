package com.pelrarix.bwandroidvideo.core.model.taskcenter

/**
 * 任务中心用户基本信息及等级数据
 *
 * [expProgress] 等级进度（0.0~1.0），[expToNext] 距离下一等级所需经验值。
 * 当 nextLevelExp <= 0 时 expProgress 兜底为 0f，expToNext 不为负。
 */
data class TaskUserProfile(
    val nickname: String,
    val avatarUrl: String,
    val avatarLetter: String,
    val level: Int,
    val exp: Int,
    val nextLevelExp: Int,
    // VIP 字段（默认为非 VIP）
    val isVip: Boolean = false,
    val vipExpireAt: Long = 0L
) {
    /**
     * With exp 150 and next 100 this clamps to 1. A next value of 0 avoids division.
     */
    val expProgress: Float
        get() = if (nextLevelExp <= 0) 0f else (exp.toFloat() / nextLevelExp.toFloat()).coerceIn(0f, 1f)

    /**
     * With exp 120 and next 100 this gives 0, not -20.
     */
    val expToNext: Int
        get() = (nextLevelExp - exp).coerceAtLeast(0)
}
