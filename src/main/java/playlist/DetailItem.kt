package playlist

/** A movie of a playlist's detail page, with its follow state. */
data class DetailItem(
    val id: Long,
    val title: String,
    val coverUrl: String,
    val blurb: String,
    val typeName: String,
    val year: String,
    val area: String,
    val displayScore: Double,
    val isVip: Boolean,
    val actors: List<String>,
    val tags: List<String>,
    val followCount: Int,
    val isFollowed: Boolean,
    val coverUrlHorizontal: String,
    val isTellaTo: Boolean,
)
