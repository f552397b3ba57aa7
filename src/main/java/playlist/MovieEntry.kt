package playlist

/** A preview movie of a playlist row or theme card. */
data class MovieEntry(
    val id: Long,
    val coverUrl: String,
    val title: String,
    val score: Double,
    val isVip: Boolean,
    val isTellaTo: Boolean,
)
