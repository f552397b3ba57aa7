/*
 * Starts the plain video detail screen for a video id, or the tellaTo detail intent when isTellaTo
 * is true. Both null and false take the plain path.
 */
package videodetail

import android.content.Context
import app.network.client.tellaToDetailIntent
import app.network.client.videoDetailIntent
import com.pelrarix.bwandroidvideo.core.model.videodetail.VideoEpisodeTarget

object VideoDetailLauncher {
    fun launch(
        context: Context,
        videoId: Long,
        isTellaTo: Boolean? = null,
        target: VideoEpisodeTarget? = null,
    ) {
        val isTellaTo = isTellaTo == true
        val intent =
            if (isTellaTo) {
                // The start episode is one-based. A target episode index of 2 gives 3, and a
                // missing or negative index gives 1.
                tellaToDetailIntent(
                    context,
                    tellaToId = videoId,
                    startEpisodeIndex = (target?.episodeIndex ?: 0).coerceAtLeast(0) + 1,
                    target = target,
                )
            } else {
                videoDetailIntent(
                    context,
                    videoId = videoId,
                    target = target,
                )
            }
        context.startActivity(intent)
    }
}
