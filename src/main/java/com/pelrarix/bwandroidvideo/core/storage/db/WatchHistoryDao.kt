/*
 * Room DAO interface that AppDatabase exposes through watchHistoryDao() for the watch_history
 * table.
 */
package com.pelrarix.bwandroidvideo.core.storage.db

import androidx.room.Dao

@Dao
interface WatchHistoryDao
