/*
 * Fetches a video's heat trend over the given number of days and maps it to the domain model. Any
 * failure is logged and returned as a failed Result.
 */
package app.repository

import android.util.Log
import app.mapper.VideoDetailMapper
import app.net.ServerErrorException
import com.pelrarix.bwandroidvideo.core.model.videodetail.VideoHeatTrend

/**
 * fetchHeatTrend 内部挂起
 */
internal suspend fun PageRepository.fetchHeatTrend(id: Long, days: Int): Result<VideoHeatTrend?> =
    runCatching {
        val resp = api.vodHeatTrend(vodId = id.toInt(), days = days)
        // A success code that comes with no data is also treated as a server error.
        if (!resp.isSuccess || resp.data == null) {
            Log.w("VideoDetailRepo", "GET /api/v1/vod/heat/trend?vod_id=$id&days=$days 失败: code=${resp.code}, msg=${resp.msg}")
            throw ServerErrorException(resp.msg ?: "heat trend fetch failed")
        }
        VideoDetailMapper.toHeatTrend(resp.data!!)
    }.onFailure {
        Log.w("VideoDetailRepo", "fetchHeatTrend(id=$id, days=$days) 失败: ${it.message}")
    }
