package playlist

/**
 * 广场 Banner 数据模型
 */
data class PlaylistSquareBanner(
    val id: Long,
    val imageUrl: String,
    val title: String,
    val subtitle: String,
    val action: PlaylistAction
)
