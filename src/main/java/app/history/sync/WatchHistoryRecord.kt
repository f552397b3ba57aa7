/*
 * Holds one stored watch-history entry for a user scope, with progress in milliseconds, device
 * details, and flags for a pending sync or delete.
 */
package app.history.sync

data class WatchHistoryRecord(
    val id: String,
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
