/*
 * Row type for playback_history_records. Each row holds one resume point per scope, video, source
 * and episode, plus the sync flags that PlaybackHistoryDao sets and clears.
 */
package com.pelrarix.bwandroidvideo.core.storage.db

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The unique index allows only one row per (userScope, videoId, sourceIndex, episodeIndex). The
 * second index serves per-scope queries ordered by updatedAt.
 */
@Entity(
    tableName = "playback_history_records",
    indices = [
        Index(value = ["userScope", "videoId", "sourceIndex", "episodeIndex"], unique = true),
        Index(value = ["userScope", "updatedAt"])
    ]
)
data class PlaybackHistoryEntity(
    @PrimaryKey val id: String,
    val userScope: String,
    val remoteId: String?,
    val videoId: Long,
    val title: String,
    val coverUrl: String,
    val sourceIndex: Int,
    val sourceName: String,
    val episodeIndex: Int,
    val episodeName: String,
    val totalEpisodeCount: Int,
    val positionMs: Long,
    val durationMs: Long,
    val isFinished: Boolean,
    val createdAt: Long,
    val updatedAt: Long,
    val deviceId: String,
    val deviceName: String,
    val pendingSync: Boolean,
    val pendingDelete: Boolean
)
