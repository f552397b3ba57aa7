package app.repository

import app.di.ServiceProvider
import app.net.ServerErrorException
import com.pelrarix.bwandroidvideo.core.network.ApiResponse
import com.pelrarix.bwandroidvideo.core.network.ApiService
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RemoteCallRepository @Inject constructor(
    mock: ServiceProvider,
    val api: ApiService,
) {
    /**
     * The server's own message wins. Without one, the text becomes "<errorMsg> failed", e.g.
     * "fetch by id failed".
     */
    fun checkSuccess(response: ApiResponse, errorMsg: String) {
        if (response.isSuccess) return
        throw ServerErrorException(response.msg ?: "$errorMsg failed")
    }

    suspend fun requestData(url: String, id: Int, token: String, errorMsg: String): Result<String> = withContext(Dispatchers.IO) {
        runCatching {
            val response = api.requestData(id, token)
            checkSuccess(response, errorMsg)
            // The payload is returned exactly as received. Callers must handle its contents.
            response.encryptedData
        }
    }

    suspend fun fetchCollection(): Result<String> = withContext(Dispatchers.IO) {
        runCatching {
            // The fixed query values are sent on every call, so this always fetches the same
            // collection.
            val response = api.getByRegionId(type = 1, platform = 5, channelId = 2)
            checkSuccess(response, "fetch by id")
            response.encryptedData
        }
    }

    suspend fun fetchByKey(key: String): Result<String> = withContext(Dispatchers.IO) {
        runCatching {
            val response = api.getByCategoryId(type = key)
            checkSuccess(response, "fetch by type")
            response.encryptedData
        }
    }
}
