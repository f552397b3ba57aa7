package app.comingsoon

/** One upcoming video of the coming-soon list, with its reservation state. */
data class VideoItem2(
    val id: Long,
    val title: String,
    val coverUrl: String,
    val smallCoverUrl: String,
    val description: String,
    val region: String,
    val badgeVisible: Boolean,
    val reserved: Boolean,
    val reserveCount: String,
    val releaseDate: String,
)

/** The coming-soon video under its other name (same as [VideoItem2]). */
typealias VideoItem = VideoItem2
