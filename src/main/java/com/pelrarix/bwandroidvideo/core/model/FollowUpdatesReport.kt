/*
 * Carries followed-update items and a count, which decides whether a summary is made.
 */
package com.pelrarix.bwandroidvideo.core.model

data class FollowUpdatesReport(
    val updateCount: Int = 0,
    val seenAt: Long = 0,
    val items: List<FollowUpdatesItem> = emptyList()
) {
    fun toSummaryOrNull(): FollowUpdatesSummary? {
        // A zero or negative count yields null even when items are present.
        if (updateCount <= 0) return null
        return FollowUpdatesSummary(
            updateCount = updateCount,
            coverUrls = items.map { it.coverUrl }
        )
    }
}
