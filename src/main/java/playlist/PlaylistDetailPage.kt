package playlist

/** A playlist's detail page: its head and its movies. */
data class PlaylistDetailPage(
    val playlist: PlaylistDetail,
    val items: List<DetailItem>,
)
