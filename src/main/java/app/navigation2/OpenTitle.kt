/*
 * Load state naming a title, with an optional year, source and episode target.
 */
package app.navigation2

import com.pelrarix.bwandroidvideo.core.model.videodetail.VideoEpisodeTarget

data class OpenTitle(
    val title: String,
    val year: String?,
    val src: String?,
    val target: VideoEpisodeTarget?,
) : LoadState
