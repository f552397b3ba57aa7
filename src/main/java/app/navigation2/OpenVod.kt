/*
 * Action request for a vod by numeric id, with an optional episode target.
 */
package app.navigation2

import com.pelrarix.bwandroidvideo.core.model.videodetail.VideoEpisodeTarget

data class OpenVod(
    val vodId: Long,
    val target: VideoEpisodeTarget?,
) : ActionRequest
