package playlist

/**
 * 广场标签数据模型
 */
data class PlaylistTag(
    val id: Int,
    val name: String
)
