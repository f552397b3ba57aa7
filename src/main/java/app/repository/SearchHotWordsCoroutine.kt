/*
 * Returns search hot-word categories, from roomsCache once a non-empty list is cached, otherwise
 * by fetching the search config, dropping categories without hot words and sorting by sort.
 */
package app.repository

import android.util.Log
import app.net.ServerErrorException

internal suspend fun SearchRepository.searchHotWords(): Result<List<SearchHotWordCategory>> {
    roomsCache?.let { return Result.success(it) }
    return runCatching {
        val resp = api.searchConfig()
        val dtoList = (if (resp.isSuccess && resp.data != null) resp.data else null)
            ?: throw ServerErrorException(resp.msg ?: "search config failed")
        // If every category lacks hot words the list is empty and stays uncached, so the next call
        // fetches again.
        dtoList.asSequence()
            .map { it.toModel() }
            .filter { it.hotWords.isNotEmpty() }
            .sortedBy { it.sort }
            .toList()
    }.onSuccess {
        // An empty result is not cached so the next call retries
        if (it.isNotEmpty()) {
            roomsCache = it
        }
    }.onFailure {
        Log.w("SearchRepo", "searchHotWords 失败: ${it.message}")
    }
}
