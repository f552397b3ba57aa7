/*
 * Turns the detail response into page data, merges in a separately loaded layout and stores it in
 * memory, with failures logged and returned as the Result.
 */
package app.repository

import android.util.Log
import app.mapper.VideoDetailMapper
import app.net.ServerErrorException
import com.pelrarix.bwandroidvideo.core.model.videodetail.VideoDetailPageData
import com.pelrarix.bwandroidvideo.data.dto.videodetail.VideoDetailApiData

/** Loads the detail page, adds the layout for the video's type and caches the result. */
suspend fun videoDetail(repo: PageRepository, id: Long): Result<VideoDetailPageData> = runCatching {
    val resp = repo.api.videoDetail(id.toInt())
    // A failed or empty response is logged with its code and message and ends the load before any
    // layout fetch or cache write.
    if (!resp.isSuccess || resp.data == null) {
        Log.w("VideoDetailRepo", "GET /api/v1/video/detail?id=$id 失败: code=${resp.code}, msg=${resp.msg}")
        throw ServerErrorException(resp.msg ?: "video detail fetch failed")
    }
    val apiData = resp.data as VideoDetailApiData
    val base = VideoDetailMapper.toDetailPageData(apiData)
    val layout = repo.layouts.loadVodLayout(id, apiData.vodInfo.typeId)
    val data = base.copy(detailLayout = layout)
    // Only successful loads reach the cache.
    repo.memoryCache.putVideoDetail(id, data)
    data
}.onFailure { Log.w("VideoDetailRepo", "loadDetail(id=$id) 失败: ${it.message}") }
