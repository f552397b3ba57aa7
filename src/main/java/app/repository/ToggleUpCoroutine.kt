/*
 * Sets or clears the up flag on a video and returns the server's resulting state and count.
 * VideoInteractionRepository.toggleUp runs this on Dispatchers.IO and passes itself in.
 */
package app.repository

import app.net.ServerErrorException
import com.pelrarix.bwandroidvideo.data.dto.videodetail.VideoUpToggleRequest
import video.VideoInteractionResult

class ToggleUpCoroutine(
    private val repository: VideoInteractionRepository,
    private val videoId: Long,
    private val up: Boolean,
) {
    suspend operator fun invoke(): Result<VideoInteractionResult> =
        runCatching {
            val response = repository.apiService.videoUpToggle(
                VideoUpToggleRequest(videoId = videoId.toInt(), up = up),
            )
            // A missing data payload counts as a failure even when isSuccess is true, so data is
            // non-null below.
            if (!response.isSuccess || response.data == null) {
                android.util.Log.w(
                    "VideoInteractionRepo",
                    "POST video/up/toggle 失败: code=${response.code}, msg=${response.msg}",
                )
                throw ServerErrorException(response.msg ?: "up toggle failed")
            }
            // isUp 1 gives true; 0 or any other value gives false.
            VideoInteractionResult(response.data.isUp == 1, response.data.upCount)
        }.onFailure {
            android.util.Log.w("VideoInteractionRepo", "toggleRecommend(id=$videoId, $up) 失败: ${it.message}")
        }
}
