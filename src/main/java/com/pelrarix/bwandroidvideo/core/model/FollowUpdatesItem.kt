/*
 * One followed video's update entry; every field defaults to zero or empty.
 */
package com.pelrarix.bwandroidvideo.core.model

data class FollowUpdatesItem(
    val videoId: Long = 0,
    val coverUrl: String = "",
    val title: String = "",
    val updateInfo: String = "",
    val lastEpisodeUpdateAt: Long = 0
)
