/*
 * Fetches the tab configuration DTO from the API, returning its data on success and null
 * otherwise, including when the data itself is absent.
 */
package app.caltelix

import app.di.ServiceProvider
import com.pelrarix.bwandroidvideo.core.network.ApiResponse
import com.pelrarix.bwandroidvideo.core.network.ApiService
import com.pelrarix.bwandroidvideo.data.dto.caltelix.CalteLixDto
import javax.inject.Inject

/**
 * 调用 [ApiService.calteLix] 拿 [CalteLixDto]。
 *
 * 接口未成功时返回 `null`。
 */
open class CalteLixRemoteSource @Inject constructor(
    private val api: ApiService,
    mock: ServiceProvider
) {
    /**
     * Exceptions from api.calteLix are not caught here.
     */
    open suspend fun fetchCalteLix(): CalteLixDto? {
        val resp: ApiResponse<CalteLixDto> = api.calteLix()
        if (!resp.isSuccess) return null
        return resp.data
    }
}
