/*
 * Wraps one API call that fetches a detail layout, returning its data only on success.
 */
package app.detail

import com.pelrarix.bwandroidvideo.core.network.ApiResponse
import com.pelrarix.bwandroidvideo.core.network.ApiService
import app.mock.MockDataSource
import javax.inject.Inject

/**
 * 详情页布局仓库
 */
open class DetailLayoutRepository @Inject constructor(
    val apiService: ApiService,
    mock: MockDataSource
) {
    /**
     * 获取详情页布局，请求失败时返回 null
     */
    open suspend fun loadDetailLayout(
        drama_id: String?,
    ): Any? {
        // A null drama_id is sent as an empty string; the second argument is always empty.
        val response: ApiResponse<Any> = apiService.detailLayouts(drama_id.orEmpty(), "")
        return if (response.isSuccess) {
            response.data
        } else {
            null
        }
    }
}
