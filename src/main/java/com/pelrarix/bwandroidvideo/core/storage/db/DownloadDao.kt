/*
 * Room queries over the download_items table. Observers return Flows that Room re-emits whenever
 * the table changes. Suspend calls read or patch chosen columns of one row by its string id, and
 * an update to an id with no row changes nothing.
 */
package com.pelrarix.bwandroidvideo.core.storage.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface DownloadDao {
    /**
     * The integer state code is matched exactly, with the newest rows first by createdAt.
     */
    @Query("SELECT * FROM download_items WHERE state = :state ORDER BY createdAt DESC")
    fun observeByState(state: Int): Flow<List<DownloadEntity>>

    @Query("SELECT * FROM download_items ORDER BY createdAt DESC")
    fun observeAll(): Flow<List<DownloadEntity>>

    @Query("SELECT * FROM download_items WHERE id = :id LIMIT 1")
    suspend fun getById(id: String): DownloadEntity?

    @Query("SELECT COUNT(*) FROM download_items WHERE state = :state")
    suspend fun countByState(state: Int): Int

    @Query("SELECT * FROM download_items WHERE videoId = :videoId ORDER BY createdAt DESC")
    fun observeByVideoId(videoId: Long): Flow<List<DownloadEntity>>

    /**
     * One statement writes all three progress columns, so a reader never mixes progress from one
     * update with byte counts from another.
     */
    @Query("UPDATE download_items SET progress = :progress, downloadedBytes = :downloadedBytes, totalBytes = :totalBytes WHERE id = :id")
    suspend fun updateProgress(id: String, progress: Float, downloadedBytes: Long, totalBytes: Long)

    @Query("UPDATE download_items SET downloadedBytes = :downloadedBytes WHERE id = :id")
    suspend fun updateDownloadedBytes(id: String, downloadedBytes: Long)

    @Query("UPDATE download_items SET playbackProgressMs = :progressMs WHERE id = :id")
    suspend fun updatePlaybackProgress(id: String, progressMs: Long)

    /**
     * Sets state and reason together; a null reason stores NULL.
     */
    @Query("UPDATE download_items SET state = :state, failureReason = :reason WHERE id = :id")
    suspend fun updateFailure(id: String, state: Int, reason: String?)

    @Query("UPDATE download_items SET localPath = :localPath WHERE id = :id")
    suspend fun updateLocalPath(id: String, localPath: String)

    /**
     * Removes every listed id that has a row and ignores the rest.
     */
    @Query("DELETE FROM download_items WHERE id IN (:ids)")
    suspend fun deleteByIds(ids: List<String>)

    /**
     * REPLACE deletes any row with the same id before inserting, so re-inserting an entity
     * overwrites all its columns.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(entities: ArrayList<DownloadEntity>)

    @Query("DELETE FROM download_items")
    suspend fun clearAll()
}
