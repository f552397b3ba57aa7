/*
 * Loads a video's play sources and, if any exist, copies the passed values onto the controller
 * before showing its enqueue overlay.
 */
package app.download.ui

import app.network.client.showToast
import com.pelrarix.bwandroidvideo.R.string

class LoadPlaySourcesCoroutine(
    private val owner: EpisodeDownloadController,
    private val videoId:Long,
    private val sourceKey:String,
    private val sourceName:String,
    private val episodeIndex:Int
){
    suspend fun run(){
        val sources =
            owner.videoDetailRepo.loadVideoDetail(videoId)
                .getOrNull()
                ?.playSources
                ?: emptyList()

        // A failed load and an empty list both end here with a toast, and the controller's fields
        // stay untouched.
        if (sources.isEmpty()) {
            showToast(owner.activity, string.download_type_all)
            return
        }

        owner.videoId             = videoId
        owner.videoTitle          = sourceKey
        owner.coverUrl            = sourceName
        // Clamps into range: with 3 sources, index 7 becomes 2 and -1 becomes 0.
        owner.selectedSourceIndex = episodeIndex.coerceIn(0, sources.lastIndex)
        owner.playSources         = sources

        owner.showEnqueueOverlay()
    }
}
