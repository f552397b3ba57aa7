package com.pelrarix.bwandroidvideo.core.model

/**
 * One unlock of a followed video: the video, what it cost in coins, the episode (punch-in) and
 * crew it belongs to, and its creator.
 */
data class FollowUpdateUnlock(
    val videoId: Long? = null,
    val costCoins: Long = 0L,
    val punchInId: Long? = null,
    val crewId: Long? = null,
    val coverUrl: String? = null,
    val punchInName: String? = null,
    val crewName: String? = null,
    val creatorId: Long? = null,
    val isVerified: Boolean = false,
)
