/*
 * Posts a collect or uncollect toggle for a video and returns the server's new collect state and
 * count. Failed or data-less responses throw ServerErrorException. onFailure logs it, and
 * runCatching returns it as a failed Result.
 */
package app.repository

import android.util.Log
import app.net.ServerErrorException
import com.pelrarix.bwandroidvideo.data.dto.videodetail.CollectToggleResponseDto
import com.pelrarix.bwandroidvideo.data.dto.videodetail.VideoCollectToggleRequest
import video.VideoInteractionResult

class ToggleCollectAction(
 private val repository: VideoInteractionRepository, private val videoId: Long, private val collect: Boolean
) {
 suspend operator fun invoke(): Result<VideoInteractionResult> = runCatching {
  val response = repository.apiService.videoCollectToggle(
   VideoCollectToggleRequest(
    videoId = videoId.toInt(),
    collect = collect,
   )
  )
  val data: CollectToggleResponseDto? = response.data
  if (!response.isSuccess || data == null) {
   Log.w("VideoInteractionRepo", "POST video/collect/toggle 失败: code=${response.code}, msg=${response.msg}")
   throw ServerErrorException(response.msg ?: "collect toggle failed")
  }
  // Only isCollect == 1 means collected, and any other value reads as not collected.
  VideoInteractionResult(data.isCollect == 1, data.collectCount)
 }.onFailure { e ->
  Log.w("VideoInteractionRepo", "toggleCollect(id=${videoId}, ${collect}) 失败: ${e.message}")
 }
}
