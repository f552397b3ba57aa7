package app.repository

import app.di.ServiceProvider
import app.net.ServerErrorException
import com.pelrarix.bwandroidvideo.core.network.ApiResponse
import com.pelrarix.bwandroidvideo.core.network.ApiService
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 基于 [ApiService] 的仓库实现：把接口返回的 `ApiResponse<T>` 拆解并统一映射为
 * `Result<T>`。
 */
class DefaultRepository @Inject constructor(
    val api: ApiService,
    mock: ServiceProvider,
) : MessageRepository {

    /**
     * 取出 [ApiResponse] 的 data；`isSuccess` 为 false 或 `data == null` 时抛出
     * [ServerErrorException]，消息优先取服务端 msg，否则用 [tag]。
     */
    fun <T : Any> unwrapData(
        response: ApiResponse<T>,
        tag: String,
    ): T = response.data.takeIf { response.isSuccess && it != null }
        ?: throw ServerErrorException(response.msg ?: tag)

    /**
     * Fails when the server reports no success or returns no data; the server msg is preferred
     * over the "index" tag as the error message.
     */
    override suspend fun fetchPage(channel: String?, page: Int, pageSize: Int): Result<VideoPageInfo> =
        withContext(Dispatchers.IO) {
            runCatching {
                unwrapData(api.fetchIndex(channel, page, pageSize), "index").toApi().toDomain()
            }
        }

    override suspend fun fetchDetail(vodId: String, page: Int, pageSize: Int): Result<UnifiedVideoItem> =
        withContext(Dispatchers.IO) {
            runCatching {
                unwrapData(api.fetchDetail(vodId, page, pageSize), "detail").toApi().toDomain()
            }
        }

    override suspend fun fetchAll(): Result<Map<String, List<VideoItem>>> = withContext(Dispatchers.IO) {
        runCatching {
            // The per-channel page wrapper is dropped and only its items are kept, under the same
            // channel keys.
            unwrapData(api.fetchAll(), "home all").toApi().toDomain().mapValues { (_, page) -> page.items }
        }
    }

    override suspend fun fetchStatus(deviceId: String?, force: Boolean): Result<AppStatusData?> =
        withContext(Dispatchers.IO) {
            // This call skips unwrapData, so isSuccess is never checked and null data comes back
            // as a success holding null, not as a failure.
            runCatching { api.fetchStatus(deviceId, force).data }
        }
}
