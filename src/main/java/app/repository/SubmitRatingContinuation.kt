/*
 * Posts a star rating for a video and maps the response data into a VideoRatingState.
 */
package app.repository

import android.util.Log
import app.mapper.VideoDetailMapper
import com.pelrarix.bwandroidvideo.core.model.videodetail.VideoRatingState
import app.net.ServerErrorException
import com.pelrarix.bwandroidvideo.data.dto.videodetail.VideoRatingRequest

/** POST vod/rating；失败时异常包进 Result。 */
suspend fun VideoInteractionRepository.submitRating(videoId: Long, stars: Int): Result<VideoRatingState> =
    runCatching {
        val body = apiService.vodRating(VideoRatingRequest(vodId = videoId.toInt(), stars = stars))
        // A success response without data also counts as a failure; the thrown
        // ServerErrorException is caught by runCatching, so it is logged again below and returned
        // as a failed Result.
        if (!body.isSuccess || body.data == null) {
            Log.w("VideoInteractionRepo", "POST vod/rating 失败: code=${body.code}, msg=${body.msg}")
            throw ServerErrorException(body.msg ?: "rating failed")
        }
        VideoDetailMapper.toRatingState(body.data!!)
    }.onFailure { t ->
        Log.w("VideoInteractionRepo", "submitRating(id=$videoId, stars=$stars) 失败: ${t.message}")
    }
