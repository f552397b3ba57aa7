/*
 * Row type for watch_history, keyed by videoId so a video has at most one entry.
 */
package com.pelrarix.bwandroidvideo.core.storage.db

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "watch_history")
data class WatchHistoryEntity(
    @PrimaryKey
    val videoId: Long,
    val videoName: String,
    val cover: String,
    val flag: String,
    val watchedAt: Long
)
