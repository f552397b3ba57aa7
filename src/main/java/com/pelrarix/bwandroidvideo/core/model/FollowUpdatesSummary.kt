package com.pelrarix.bwandroidvideo.core.model

data class FollowUpdatesSummary(
    val updateCount: Int,
    val coverUrls: List<String>,
    /** Unlocks of followed videos that came with this summary; RewardPoller.runOnce applies them. */
    val contractEventTracker: List<FollowUpdateUnlock> = emptyList(),
    /** How those unlocks were paid, passed on with each one. */
    val accountBookInfo: String? = null,
    /** The profile snapshot that came with the summary. */
    val snapshotProfile: String? = null,
) {
    /**
     * Only counts above 99 read "99+", so 99 shows "99" and 100 shows "99+".
     */
    val displayCount: String
        get() = if (updateCount > MAX_DISPLAY_COUNT) "99+" else updateCount.toString()

    val posterCount: Int
        get() = coverUrls.size.coerceAtMost(MAX_POSTER_COUNT)

    companion object {
        const val MAX_DISPLAY_COUNT = 99
        const val MAX_POSTER_COUNT = 3
    }
}
