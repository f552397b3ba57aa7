/*
 * Loads filter options for a type id and passes the response body to e_2.E. Failures are logged
 * and returned as a failed Result.
 */
package app.repository

import android.util.Log
import app.net.ServerErrorException
import com.bumptech.glide.e_2
import com.pelrarix.bwandroidvideo.core.model.filter.FilterRowData

/**
 * 按 typeId 加载筛选项，并转换成 FilterRow 列表。
 */
suspend fun loadFilterOptions(repo: FilterRepository, typeId: Int): Result<List<FilterRowData>> = runCatching {
    val resp = repo.api.categoryFilters(typeId = typeId)
    // takeIf yields null when the call is not a success, and a success with null data also reaches
    // the throwing branch.
    val body = resp.data.takeIf { resp.isSuccess }
        ?: run {
            val error = ServerErrorException(resp.msg ?: "filter options failed")
            // This log records the response code, and the onFailure handler logs the same error
            // again with its message.
            Log.w("FilterRepo", "category/filters?type_id=$typeId 失败: code=${resp.code}")
            throw error
        }
    e_2.E(body)
}.onFailure {
    Log.w("FilterRepo", "loadFilterOptions($typeId) 失败: ${it.message}")
}
