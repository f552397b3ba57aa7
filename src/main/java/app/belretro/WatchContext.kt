package app.belretro

/** Immutable description of the episode currently being watched. */
data class WatchContext(
        val videoId: Long,
        val title: String,
        val coverUrl: String,
        val sourceIndex: Int,
        val sourceName: String,
        val episodeIndex: Int,
        val episodeName: String,
        val totalEpisodeCount: Int
)
