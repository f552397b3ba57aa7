/*
 * Loads one page of related videos for a video and maps it with VideoDetailMapper; a failed or
 * empty response is logged with its request details and surfaces as a ServerErrorException inside
 * the Result.
 */
package app.repository

import android.util.Log
import app.mapper.VideoDetailMapper
import app.net.ServerErrorException
import com.pelrarix.bwandroidvideo.data.dto.videodetail.RecommendVideoResponseDto

class RecommendLoader(private val repo: PageRepository, private val videoId: Long, private val page: Int) {

    /** GET /api/v1/video/recommend — 播放页相关推荐。 */
    suspend fun loadRecommend() = runCatching {
        val response = repo.api.videoRecommend(id = videoId.toInt(), page = page)
        if (response.isSuccess && response.data != null) {
            VideoDetailMapper.toRecommendPage(response.data as RecommendVideoResponseDto)
        } else {
            val msg = response.msg ?: "video recommend fetch failed"
            // Code and msg are logged as received, while the thrown message falls back to a fixed
            // text when msg is null.
            Log.w("VideoDetailRepo", "GET /api/v1/video/recommend?id=$videoId&page=$page 失败: code=${response.code}, msg=${response.msg}")
            throw ServerErrorException(msg)
        }
    }.onFailure { Log.w("VideoDetailRepo", "loadRecommend(id=$videoId, page=$page) 失败: ${it.message}") }
}
