package app.home.video

import app.home.CalriVio2

/**
 * A video row of the calendar list, as the home feed maps it: [calriVio] is the NEW/VIP tag (null
 * shows none), [completedInfo] the episode line, [extraMeta] the joined tags and
 * [previewDescription] the preview text.
 */
data class HomeVideoUi(
    val videoId: Long,
    val coverUrl: String,
    val title: String,
    val calriVio: CalriVio2?,
    val completedInfo: String,
    val extraMeta: String,
    val previewDescription: String,
    val followedByUser: Boolean,
    val isTellaTo: Boolean,
)
