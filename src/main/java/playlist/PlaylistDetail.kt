package playlist

/** The head of a playlist's detail page. */
data class PlaylistDetail(
    val id: Long,
    val title: String,
    val coverUrl: String,
    val blurb: String,
    val movieCount: Int,
    val collectCount: Int,
    val isCollected: Boolean,
)
