/*
 * Room queries for playback history, whose rows belong to a userScope string that most queries
 * filter on. Local changes are queued through two flags. markDeleted keeps a row as a tombstone,
 * getPendingOperations returns queued rows, and markSynced, clearPending or updateRemoteId clear
 * the flags once they are handled. Room stores the Boolean flags as 0 and 1, so the queries
 * compare them to integers.
 */
package com.pelrarix.bwandroidvideo.core.storage.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface PlaybackHistoryDao {
    /**
     * REPLACE also fires on the unique (userScope, videoId, sourceIndex, episodeIndex) index.
     * Upserting id B for the same scope, video, source and episode as stored row A deletes A and
     * inserts B.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(entity: PlaybackHistoryEntity)

    /**
     * Skips tombstoned rows, so a deleted record is never returned as the latest one.
     */
    @Query("SELECT * FROM playback_history_records WHERE userScope = :userScope AND pendingDelete = 0 ORDER BY updatedAt DESC LIMIT 1")
    suspend fun getLatestByUserScope(userScope: String): PlaybackHistoryEntity?

    @Query("SELECT * FROM playback_history_records WHERE userScope = :userScope ORDER BY updatedAt DESC LIMIT :limit")
    fun observeByUserScope(limit: Int, userScope: String): Flow<List<PlaybackHistoryEntity>>

    /**
     * Pages by offset: limit 20 and offset 40 return the third page of 20, newest first.
     */
    @Query("SELECT * FROM playback_history_records WHERE userScope = :userScope ORDER BY updatedAt DESC LIMIT :limit OFFSET :offset")
    suspend fun getByUserScope(userScope: String, limit: Int, offset: Int): List<PlaybackHistoryEntity>

    @Query("SELECT * FROM playback_history_records WHERE userScope = :userScope AND remoteId = :remoteId LIMIT 1")
    suspend fun getByRemoteId(userScope: String, remoteId: String): PlaybackHistoryEntity?

    @Query("SELECT * FROM playback_history_records WHERE userScope = :userScope AND videoId = :videoId ORDER BY updatedAt DESC LIMIT 1")
    suspend fun findByVideoId(videoId: Long, userScope: String): PlaybackHistoryEntity?

    @Query("SELECT * FROM playback_history_records WHERE userScope = :userScope AND videoId = :videoId AND sourceIndex = :sourceIndex AND episodeIndex = :episodeIndex LIMIT 1")
    suspend fun findByUserAndVideo(sourceIndex: Int, episodeIndex: Int, videoId: Long, userScope: String): PlaybackHistoryEntity?

    @Query("UPDATE playback_history_records SET pendingSync = 0 WHERE id IN (:ids)")
    suspend fun markSynced(ids: List<String>)

    /**
     * Tombstones rows instead of deleting them and stamps updatedAt, so the deletion is queued for
     * sync and takes its place in time order.
     */
    @Query("UPDATE playback_history_records SET pendingDelete = 1, pendingSync = 1, updatedAt = :deletedAt WHERE id IN (:ids)")
    suspend fun markDeleted(ids: List<String>, deletedAt: Long)

    /**
     * Keeps any row still pending sync or delete, so unsent local changes survive.
     */
    @Query("DELETE FROM playback_history_records WHERE userScope = :userScope AND pendingSync = 0 AND pendingDelete = 0")
    suspend fun deleteSyncedByUserScope(userScope: String)

    @Query("DELETE FROM playback_history_records WHERE userScope = :userScope")
    suspend fun deleteByUserScope(userScope: String)

    /**
     * Returns a row if either flag is set, oldest first, so queued changes replay in the order
     * they were made.
     */
    @Query("SELECT * FROM playback_history_records WHERE userScope = :userScope AND (pendingSync = 1 OR pendingDelete = 1) ORDER BY updatedAt ASC")
    suspend fun getPendingOperations(userScope: String): List<PlaybackHistoryEntity>

    /**
     * Unlike markSynced, this also clears pendingDelete.
     */
    @Query("UPDATE playback_history_records SET pendingSync = 0, pendingDelete = 0 WHERE id IN (:ids)")
    suspend fun clearPending(ids: List<String>)

    @Query("SELECT * FROM playback_history_records WHERE id = :id LIMIT 1")
    suspend fun getById(id: String): PlaybackHistoryEntity?

    @Query("UPDATE playback_history_records SET remoteId = :remoteId, pendingSync = 0 WHERE id = :id")
    suspend fun updateRemoteId(id: String, remoteId: String)

    /**
     * Rows with a null remoteId never match, because a comparison with NULL is never true.
     */
    @Query("DELETE FROM playback_history_records WHERE userScope = :userScope AND remoteId = :remoteId")
    suspend fun deleteByRemoteId(userScope: String, remoteId: String)

    /**
     * May return several rows per video, one for each source and episode pair.
     */
    @Query("SELECT * FROM playback_history_records WHERE userScope = :userScope AND videoId IN (:videoIds) ORDER BY updatedAt DESC")
    suspend fun getByVideoIds(userScope: String, videoIds: List<Long>): List<PlaybackHistoryEntity>

    @Query("DELETE FROM playback_history_records WHERE userScope = :userScope AND id IN (:ids)")
    suspend fun deleteByIds(userScope: String, ids: List<String>)
}
