/*
 * Room database over four tables, handing out one DAO per entity through abstract accessors that
 * Room generates.
 */
package com.pelrarix.bwandroidvideo.core.storage.db

import androidx.room.Database
import androidx.room.RoomDatabase

/**
 * Room checks this version against the stored schema on open, so any entity change needs it
 * raised.
 */
@Database(
    entities = [
        WatchHistoryEntity::class,
        FavoriteEntity::class,
        DownloadEntity::class,
        PlaybackHistoryEntity::class
    ],
    version = 9,
    exportSchema = false
)
abstract class AppDatabase : RoomDatabase() {
    abstract fun watchHistoryDao(): WatchHistoryDao
    abstract fun favoriteDao(): FavoriteDao
    abstract fun downloadDao(): DownloadDao
    abstract fun playbackHistoryDao(): PlaybackHistoryDao
}
