/*
 * Fetches video detail from ApiService on the IO dispatcher, wrapping the response or the thrown
 * exception in a Result.
 */
package app.repository

import com.pelrarix.bwandroidvideo.core.network.ApiService
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class VodDetailRepository @Inject constructor(
    private val api: ApiService
) {

    suspend fun fetchRemote(ids: String) = withContext(Dispatchers.IO) {
        runCatching { api.getVodDetail(ids) }
    }
}
