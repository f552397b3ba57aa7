/*
 * Row type for download_items, keyed by a caller-chosen string id and patched column by column
 * through DownloadDao.
 */
package com.pelrarix.bwandroidvideo.core.storage.db

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * failureReason, localPath, headers and parseSource may be null; updateLocalPath fills localPath
 * after insertion.
 */
@Entity(tableName = "download_items")
data class DownloadEntity(
    @PrimaryKey val id: String,
    val videoId: Long,
    val videoTitle: String,
    val coverUrl: String,
    val episodeName: String,
    val episodeIndex: Int,
    val sourceName: String,
    val sourceIndex: Int,
    val remoteUrl: String,
    val state: Int,
    val progress: Float,
    val totalBytes: Long,
    val downloadedBytes: Long,
    val createdAt: Long,
    val failureReason: String?,
    val localPath: String?,
    val playbackProgressMs: Long,
    val headers: String?,
    val parseSource: String?
)
