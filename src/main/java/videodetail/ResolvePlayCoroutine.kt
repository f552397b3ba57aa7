/*
 * Resolves a play address for the activity's video through the external detail repository. A
 * success is mapped to its URL and headers, and a failure passes through unchanged.
 */
package videodetail

import com.pelrarix.bwandroidvideo.ui.feature.videodetail.VideoDetailActivity

class ResolvePlayCoroutine(private val activity: VideoDetailActivity) {
    suspend operator fun invoke(sourceIndex: String): Result<Pair<String, Map<String, String>>> {
        return activity.presenter.externalDetail.resolvePlay(activity.videoId.toInt(), sourceIndex)
            .map { play -> Pair(play.url, play.headers) }
    }
}
