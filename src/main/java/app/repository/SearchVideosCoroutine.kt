/*
 * Runs a video search and maps its hits into a SearchResultPage, carrying over the server's total,
 * page and totalPages; every failure is logged with query, type and page.
 */
package app.repository

import android.util.Log
import app.search.mapper.SearchDtoMapper
import app.net.ServerErrorException
import com.pelrarix.bwandroidvideo.core.model.search.SearchResultPage
import com.pelrarix.bwandroidvideo.data.dto.search.SearchHitsDto

internal suspend fun WatchRoomRepository.searchVideos(
    query: String,
    type: Int,
    page: Int,
    pageSize: Int,
): Result<SearchResultPage> = runCatching {
    // A type of 0 means no type filter
    val resp = api.searchVideos(query, type.takeIf { it != 0 }, page, pageSize)
    // The cast value is kept only when the response succeeded and data is present, otherwise the
    // elvis throws; data of the wrong type fails the cast and also ends up as a failed Result.
    val dto = resp.data?.let { @Suppress("UNCHECKED_CAST") (it as SearchHitsDto) }
        .takeIf { resp.isSuccess && it != null }
        ?: throw ServerErrorException(resp.msg ?: "search failed")
    SearchResultPage(
        items = dto.hits.map { SearchDtoMapper.toSearchResultItem(it) },
        total = dto.total,
        page = dto.page,
        totalPages = dto.totalPages,
    )
}.onFailure {
    Log.w("SearchRepo", "searchVideos($query,type=$type,p$page) 失败: ${it.message}")
}
