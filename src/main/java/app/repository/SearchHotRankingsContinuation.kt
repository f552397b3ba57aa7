/*
 * Fetches one page of hot search rankings and maps the rows into SearchHotRankingCard values; a
 * failed or data-less response throws ServerErrorException, which runCatching turns into a failed
 * Result after a warning log.
 */
package app.repository

import android.util.Log
import app.net.ServerErrorException
import app.search.mapper.SearchDtoMapper
import com.pelrarix.bwandroidvideo.core.model.search.SearchHotRankingCard

/** 搜索页热搜排行。 */
internal suspend fun WatchRoomRepository.fetchHotRankings(page: Int, pageSize: Int): Result<List<SearchHotRankingCard>> = runCatching {
    val resp = api.searchHotRankings(page, pageSize)
    val rows = resp.data?.takeIf { resp.isSuccess }
        ?: throw ServerErrorException(resp.msg ?: "hot rankings failed")
    SearchDtoMapper.toHotRankingCards(rows)
}.onFailure { t -> Log.w("SearchRepo", "hotRankings 失败: ${t.message}") }
