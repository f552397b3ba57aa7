/*
 * Fetches the search types and returns them as filter items behind a leading ALL entry. Failures
 * are logged and returned as a failed Result.
 */
package app.repository

import android.util.Log
import app.net.ServerErrorException
import com.pelrarix.bwandroidvideo.core.model.search.SearchTypeFilterItem

/**
 * 加载搜索类型列表。
 *
 * 返回 [SearchTypeFilterItem.ALL] + 接口返回的类型。
 */
class LoadSearchTypesSuspend(
    private val repository: WatchRoomRepository
) {
    suspend operator fun invoke(): Result<List<SearchTypeFilterItem>> {
        return runCatching {
            val response = repository.api.searchTypes()
            // An empty successful list still yields one item, ALL.
            val types = response.data?.takeIf { response.isSuccess }
                ?: throw ServerErrorException(response.msg ?: "search types failed")
            // 列表第一项为 ALL
            listOf(SearchTypeFilterItem.ALL) + types.map { SearchTypeFilterItem(typeId = it.typeId, typeName = it.typeName) }
        }.onFailure {
            Log.w("SearchRepo", "loadSearchTypes 失败: ${it.message}")
        }
    }

}
