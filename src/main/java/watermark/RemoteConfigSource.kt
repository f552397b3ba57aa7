/*
 * Fetches the player config from the API service and returns its data only when the response
 * reports success, otherwise null; the injected mock source is never read.
 */
package watermark

import app.mock.MockDataSource
import com.pelrarix.bwandroidvideo.core.network.ApiService
import com.pelrarix.bwandroidvideo.data.dto.watermark.PlayerConfigDto
import javax.inject.Inject

/**
 * 远程配置数据源 —— 直接复用 [ApiService.playerConfig]。
 */
open class RemoteConfigSource @Inject constructor(
    private val api: ApiService,
    mock: MockDataSource,   // 仅参与注入，未使用
) {
    /** 拉取播放配置；业务错误返回 null */
    open suspend fun fetchPlayerConfig(): PlayerConfigDto? {
        val resp = api.playerConfig()
        return if (resp.isSuccess) resp.data else null
    }
}
