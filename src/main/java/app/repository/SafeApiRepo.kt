/*
 * Runs mall requests on Dispatchers.IO, hands item detail, paged item lists and redemption to
 * helper functions, and returns their Result; the companion's unwrapData turns a non-success or
 * null-data ApiResponse into a ServerErrorException.
 */
package app.repository

import app.di.ServiceProvider
import app.net.ServerErrorException
import com.pelrarix.bwandroidvideo.core.model.taskcenter.MallItemDetail
import com.pelrarix.bwandroidvideo.core.model.taskcenter.MallItemPage
import com.pelrarix.bwandroidvideo.core.model.taskcenter.RedeemResult
import com.pelrarix.bwandroidvideo.core.network.ApiResponse
import com.pelrarix.bwandroidvideo.core.network.ApiService
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 在 IO 线程发起请求并解包 [ApiResponse]，失败包装进 [Result] 返回。
 */
class SafeApiRepo @Inject constructor(
    val api: ApiService,
    mock: ServiceProvider,
) {
    suspend fun fetchByKey(key: String): Result<MallItemDetail> =
        withContext(Dispatchers.IO) {
            // Plain this inside withContext is the CoroutineScope, so this@SafeApiRepo is used to
            // pass the repository itself.
            loadMallItemDetail(this@SafeApiRepo, key)
        }

    suspend fun fetchPaged(
        endpoint: String,
        page: Int,
        pageSize: Int,
    ): Result<MallItemPage> = withContext(Dispatchers.IO) {
        // Unlike the other two calls, this one passes no repository reference.
        loadMallItems(endpoint, page, pageSize)
    }

    suspend fun fetchFlagged(
        endpoint: String,
        loggedIn: Boolean,
    ): Result<RedeemResult> = withContext(Dispatchers.IO) {
        mallRedeem(this@SafeApiRepo, endpoint, loggedIn)
    }

    companion object {
        private fun <T : Any> unwrapData(response: ApiResponse<T>, fallbackMsg: String): T {
            // Even when isSuccess is true, null data still throws, with response.msg or else
            // fallbackMsg as the message.
            val data = if (response.isSuccess) response.data else null
            return data ?: throw ServerErrorException(response.msg ?: fallbackMsg)
        }
    }
}
