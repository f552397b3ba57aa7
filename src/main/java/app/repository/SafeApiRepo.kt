package app.repository

import app.di.ServiceProvider
import app.net.ServerErrorException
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
    /**
     * Any exception thrown inside, including the one from unwrapData, is returned as a failure
     * Result instead of propagating.
     */
    suspend fun <T : Any> fetchByKey(key: String): Result<T> =
        withContext(Dispatchers.IO) {
            runCatching {
                val response = api.get<T>(key, emptyMap())
                unwrapData(response, "empty data")
            }
        }

    suspend fun <T : Any> fetchPaged(
        endpoint: String,
        page: Int,
        pageSize: Int,
    ): Result<T> = withContext(Dispatchers.IO) {
        runCatching {
            // Paging values go as decimal strings, e.g. page 2 with pageSize 20 sends page=2 and
            // page_size=20.
            val response = api.get<T>(endpoint, mapOf("page" to page.toString(), "page_size" to pageSize.toString()))
            unwrapData(response, endpoint)
        }
    }

    suspend fun <T : Any> fetchFlagged(
        endpoint: String,
        loggedIn: Boolean,
    ): Result<T> = withContext(Dispatchers.IO) {
        runCatching {
            // The flag is sent as "1" when logged in and "0" otherwise.
            val response = api.get<T>(endpoint, mapOf("logged_in" to if (loggedIn) "1" else "0"))
            unwrapData(response, endpoint)
        }
    }

    companion object {
        /**
         * A successful response with null data also throws; the server msg is preferred, with
         * fallbackMsg only when msg is null.
         */
        private fun <T : Any> unwrapData(response: ApiResponse<T>, fallbackMsg: String): T {
            val data = if (response.isSuccess) response.data else null
            return data ?: throw ServerErrorException(response.msg ?: fallbackMsg)
        }
    }
}
