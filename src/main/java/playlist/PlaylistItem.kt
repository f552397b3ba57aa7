package playlist

/** A playlist row of the square: its counts, collect state and preview movies. */
data class PlaylistItem(
    val id: Long,
    val title: String,
    val movieCount: Int,
    val collectCount: Int,
    val isCollected: Boolean,
    val previewMovies: List<MovieEntry>,
)
