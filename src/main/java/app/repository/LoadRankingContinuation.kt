/*
 * Fetches the ranking list for a type and optional sort inside runCatching. A reply that is
 * unsuccessful or has no data turns into a ServerErrorException, and every failure is logged once
 * more after the block.
 */
package app.repository

import android.util.Log
import app.net.ServerErrorException
import com.bumptech.glide.e_2
import com.pelrarix.bwandroidvideo.data.dto.filter.RankingListDto

suspend fun loadRankingContinuation(
    repository: FilterRepository,
    typeId: String,
    sortId: String?,
) = runCatching {
    val response = repository.api.filterRanking(typeId, sortId)
    // Both the success flag and non-null data are needed, otherwise dto is null and the call fails
    // below.
    val dto: RankingListDto? = response.data?.takeIf { response.isSuccess }
    if (dto == null) {
        val error = ServerErrorException(response.msg ?: "ranking failed")
        Log.w("FilterRepo", "filter/ranking category=$typeId 失败: code=${response.code}")
        throw error
    }
    e_2.H(dto)
}.also { result ->
    result.exceptionOrNull()?.let {
        Log.w("FilterRepo", "loadRanking($typeId,$sortId) 失败: ${it.message}")
    }
}
