/*
 * Fetches one page of the recommendation feed and returns it as a Result. A non-blank path selects
 * the path-based endpoint; otherwise the plain recommend endpoint is used. A page fetched with a
 * null cursor and no path is also written to the repository's cache store.
 */
package app.repository

import android.util.Log
import androidx.datastore.preferences.core.edit
import app.datastore.tellaToFeedDataStore
import app.net.ServerErrorException
import app.util3.AppUtils
import com.pelrarix.bwandroidvideo.core.network.ApiResponse
import com.pelrarix.bwandroidvideo.data.dto.tellato.TellaToRecommendDto
import kotlinx.coroutines.CoroutineScope

/** 单次拉取一页推荐。 */
private suspend fun CoroutineScope.fetchRecommend(
    path: String?,
    cursor: String?,
    repository: TellaToRepository,
    pageSize: Int,
    filter: String,
): Result<TellaToRecommendDto> {
    // Both network errors and the ServerErrorException thrown below become Result.failure, so
    // callers never see an exception.
    val result = runCatching {
        val response: ApiResponse<TellaToRecommendDto> =
            if (!path.isNullOrBlank()) {
                // The non-null assertion cannot fail, because this branch requires a non-blank
                // path.
                repository.api.tellaToFeedByPath(
                    path!!,
                    cursor.orEmpty(),
                    pageSize,
                    filter,
                )
            } else {
                // A null cursor is sent as an empty string.
                repository.api.tellaToRecommend(
                    null,
                    cursor.orEmpty(),
                    pageSize,
                    filter,
                )
            }
        val data = response.data
        // Success needs both the flag and a non-null payload; isSuccess with null data still
        // counts as failure.
        if (response.isSuccess && data != null) {
            // 首屏快照落盘（仅 cursor=null 且无 path 的首屏）。
            if (cursor == null && path.isNullOrBlank()) {
                // This inner runCatching keeps a failed cache write from failing an otherwise
                // successful fetch.
                runCatching {
                    repository.cacheStore.save(data)
                }.onFailure { error -> Log.w("TellaToRepo", "首屏快照落盘失败: ${error.message}") }
            }
            data
        } else {
            Log.w("TellaToRepo", "GET tellato 流失败: path=${path.orEmpty()}, code=${response.code}, msg=${response.msg}")
            throw ServerErrorException(response.msg ?: "tellato recommend failed")
        }
    }
    // Failures are logged here and still returned to the caller.
    result.onFailure { Log.w("TellaToRepo", "fetchRecommend(cursor=$cursor) 失败: ${it.message}") }
    return result
}
