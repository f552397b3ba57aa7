package app.home

/** One video row of the home schedule, as the schedule screen shows it. */
data class HomeVideoUi(
    val videoId: Long,
    val coverUrl: String,
    val title: String,
    /** Null when the video carries no tag. */
    val calriVio: CalriVio2?,
    val completedInfo: String,
    val extraMeta: String,
    val previewDescription: String,
    val followedByUser: Boolean,
    val isTellaTo: Boolean,
)
