package videodetail

import android.content.Context
import app.common.tellaToDetailIntent
import app.common.videoDetailIntent
import com.pelrarix.bwandroidvideo.core.model.videodetail.VideoEpisodeTarget

object VideoDetailLauncher {
    fun launch(
        context: Context,
        videoId: Long,
        isTellaTo: Boolean? = null,
        target: VideoEpisodeTarget? = null,
    ) {
        // A null flag is treated as false.
        val isTellaTo = isTellaTo == true
        val intent =
            if (isTellaTo) {
                context.tellaToDetailIntent(
                    videoId = videoId,
                    lastPlayedEp = (target?.episodeIndex ?: 0).coerceAtLeast(0) + 1,
                    target = target,
                )
            } else {
                context.videoDetailIntent(
                    videoId = videoId,
                    target = target,
                )
            }
        context.startActivity(intent)
    }
}
