/*
 * Immutable record of one barrage with its video, episode, position, send time and like count.
 */
package com.pelrarix.bwandroidvideo.core.model.userdetail

data class UserBarrageItem(
    val id: Long,
    val content: String,
    val videoTitle: String,
    val episodeTitle: String?,
    val timestamp: String,
    val timeSeconds: Double,
    val sendDateMs: Long,
    val likeCount: Int,
    val vodId: Long,
    val episodeId: Long
)
