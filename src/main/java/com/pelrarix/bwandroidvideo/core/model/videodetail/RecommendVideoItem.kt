/*
 * Holds one recommended video's display data and derives a short play-count label from the raw
 * count.
 */
package com.pelrarix.bwandroidvideo.core.model.videodetail

import com.pelrarix.bwandroidvideo.core.model.CardTag

/** 详情页推荐视频单项。 */
data class RecommendVideoItem(
    val id: Int,
    val title: String,
    val coverUrl: String,
    val tags: List<String>,
    val updateInfo: String,
    val playCount: Int,
    val score: Double,
    val duration: String,
    val cornerTags: List<CardTag> = emptyList(),
    val isTellaTo: Boolean = false
) {
    val playCountText: String
        get() = when {
            // Zero or negative counts give an empty string.
            playCount <= 0 -> ""
            // Counts of ten thousand or more are divided and rounded to one decimal, so 12345
            // becomes "1.2万"; the decimal separator follows the default locale.
            playCount >= 10_000 -> "${String.format("%.1f", playCount / 10_000.0)}万"
            else -> "$playCount"
        }
}
