/*
 * Describes one playback sample, with position and duration in milliseconds and no id, scope or
 * sync flags.
 */
package app.history.sync

data class WatchHistorySample(
    val videoId: Long,
    val title: String,
    val coverUrl: String,
    val sourceIndex: Int,
    val sourceName: String,
    val episodeIndex: Int,
    val episodeName: String,
    val totalEpisodeCount: Int,
    val positionMs: Long,
    val durationMs: Long
)
