/*
 * Fetches one page of category videos for the given filters inside runCatching, so a failure comes
 * back as a failed Result rather than a thrown exception. A reply that is unsuccessful or has no
 * data becomes a ServerErrorException carrying the server message.
 */
package app.repository

import android.util.Log
import app.net.ServerErrorException
import com.bumptech.glide.e_2
import com.pelrarix.bwandroidvideo.data.dto.filter.FilterVideosDto

/** 按筛选条件分页加载视频。 */
internal suspend fun loadFilterVideosContinuation(
    repository: FilterRepository,
    typeId: Int,
    region: String,
    year: String,
    yearRange: String,
    tagIds: String,
    durationType: String,
    page: Int,
    sortKey: Int,
) = runCatching {
    val response = repository.api.categoryVideos(
        typeId,
        region,
        year,
        yearRange,
        tagIds,
        durationType,
        page,
        sortKey,
    )
    // Data counts only when isSuccess is also true, so a success flag with null data and data
    // under a failed flag both give null here.
    val dto: FilterVideosDto? = response.data?.takeIf { response.isSuccess }
    if (dto == null) {
        val error = ServerErrorException(response.msg ?: "filter videos failed")
        Log.w("FilterRepo", "category/videos type_id=$typeId page=$page 失败: code=${response.code}")
        throw error
    }
    e_2.J(dto)
}.also { result ->
    result.exceptionOrNull()?.let {
        // Runs for any failure, including network exceptions, so a server error is logged here a
        // second time.
        Log.w("FilterRepo", "loadFilterVideos($typeId,p$page) 失败: ${it.message}")
    }
}
