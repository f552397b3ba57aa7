package app.repository

import app.di.ServiceProvider
import app.net.ServerErrorException
import com.pelrarix.bwandroidvideo.core.model.message.BroadcastMessageItem
import com.pelrarix.bwandroidvideo.core.model.message.InteractionMessageItem
import com.pelrarix.bwandroidvideo.core.model.message.MessageCategorySummary
import com.pelrarix.bwandroidvideo.core.model.message.MessagePage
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
     * over the "message broadcast failed" tag as the error message.
     */
    override suspend fun fetchPage(channel: String, page: Int, pageSize: Int): Result<MessagePage<BroadcastMessageItem>> =
        withContext(Dispatchers.IO) {
            MessageBroadcastLoader(page, this@DefaultRepository, channel, pageSize).loadBroadcasts()
        }

    override suspend fun fetchDetail(category: String, page: Int, pageSize: Int): Result<MessagePage<InteractionMessageItem>> =
        withContext(Dispatchers.IO) {
            loadInteractions(page, category, pageSize)
        }

    override suspend fun fetchAll(): Result<List<MessageCategorySummary>> = withContext(Dispatchers.IO) {
        MessageSummaryCall(this@DefaultRepository)()
    }

    override suspend fun fetchStatus(category: String, force: Boolean): Result<Unit> =
        withContext(Dispatchers.IO) {
            // Marks the category read; force marks all of it. Only isSuccess is checked, as the
            // acknowledgement carries no data.
            MarkMessageReadCoroutine(category, force, this@DefaultRepository)()
        }
}
