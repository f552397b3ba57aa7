package app.model

/** One video row of My Collection or of the reservation list. */
data class MyCollectionVideoRow(
    val videoId: Long,
    val title: String,
    val coverUrl: String,
    val remarks: String,
    val progress: ProgressState,
    val isTellaTo: Boolean,
)

/** One page of video rows and whether more follow. */
data class MyCollectionPage(
    val items: List<MyCollectionVideoRow>,
    val hasMore: Boolean,
) {
    val rows: List<MyCollectionVideoRow> get() = items
}

/** One collected playlist of My Collection. */
data class MyCollectionPlaylistRow(
    val id: Long,
    val title: String,
    val coverUrl: String,
    val movieCount: Int,
    val collectCount: Int,
)
