/*
 * Holds rating aggregates and the user's own star count, and decides whether the user may rate.
 */
package com.pelrarix.bwandroidvideo.core.model.videodetail

/**
 * 评分状态:均分、评分人数、星级分布与本人星数。
 */
data class VideoRatingState(
    /** 均分;未评出为 0.0。 */
    val score: Double = 0.0,
    val count: Int = 0,
    // 各星级计数,默认 5 项均为 0。
    val distribution: List<Int> = List(5) { 0 },
    /** 本人已评星数;0 为未评。 */
    val myStars: Int = 0,
) {
    /** 已评分或观看时长达到阈值即可评分。 */
    fun isEligible(watchedSeconds: Long): Boolean {
        // With no stars of their own, 1199 watched seconds gives false and 1200 gives true.
        return myStars > 0 || watchedSeconds >= UNLOCK_THRESHOLD_SECONDS
    }

    companion object {
        /** 评分解锁所需观看秒数(20 分钟)。 */
        const val UNLOCK_THRESHOLD_SECONDS = 20L * 60
        val EMPTY = VideoRatingState()
    }
}
