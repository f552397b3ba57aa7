/*
 * Fetches one page of search suggestions for a keyword and maps each video hit to a search result
 * item. The hits are returned in a SearchSuggestPage along with the query suggestions, and any
 * failure is logged.
 */
package app.repository

import android.util.Log
import app.net.ServerErrorException
import app.search.mapper.SearchDtoMapper
import com.pelrarix.bwandroidvideo.core.model.search.SearchSuggestPage

internal suspend fun WatchRoomRepository.fetchSuggest(
    keyword: String,
    limit: Int,
    offset: Int
) = runCatching {
    val response = api.searchSuggest(keyword, limit, offset)
    // A failed response and a successful one with null data both throw ServerErrorException, which
    // carries the server message when one is present.
    val data = response.takeIf { it.isSuccess }?.data
        ?: throw ServerErrorException(response.msg ?: "suggest failed")
    val hits = data.videoHits.map { hit -> SearchDtoMapper.toSearchResultItem(hit) }
    SearchSuggestPage(
        keyword = keyword,
        videoHits = hits,
        querySuggestions = data.querySuggestions
    )
}.also { result ->
    result.exceptionOrNull()?.let { e -> Log.w("SearchRepo", "suggest($keyword) 失败: ${e.message}") }
}
