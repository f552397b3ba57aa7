package playlist

/**
 * 广场主题卡片数据模型
 */
data class PlaylistThemeCard(
    val id: Long,
    val title: String,
    val coverUrls: List<String>,
    val movieCount: Int,
    val collectCount: Int,
    val isCollected: Boolean,
    val previewMovies: List<MovieEntry>
)
