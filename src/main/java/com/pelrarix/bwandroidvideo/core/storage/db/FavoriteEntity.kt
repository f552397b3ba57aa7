/*
 * Row type for the favorites table, keyed by videoId so each video appears at most once.
 */
package com.pelrarix.bwandroidvideo.core.storage.db

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "favorites")
data class FavoriteEntity(
    @PrimaryKey
    val videoId: Long,
    val videoName: String,
    val cover: String,
    val flag: String,
    val addedAt: Long
)
