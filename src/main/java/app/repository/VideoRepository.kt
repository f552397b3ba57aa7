/*
 * Runs video page loads, keyword search and profile fetches against ApiService on the IO
 * dispatcher. Each call sits inside runCatching, so a thrown exception comes back as
 * Result.failure and does not reach the caller.
 */
package app.repository

import app.di.ServiceProvider
import com.pelrarix.bwandroidvideo.core.model.UserProfile
import com.pelrarix.bwandroidvideo.core.network.ApiService
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class VideoRepository @Inject constructor(
    mock: ServiceProvider,
    val api: ApiService
) {
    suspend fun loadVideoPage(page: Int, pageSize: Int): Result<ApiResponse<VideoPageData>> {
        return withContext(Dispatchers.IO) {
            runCatching { api.getVideosByTag(page, pageSize) }
        }
    }

    suspend fun searchVideos(keyword: String): Result<ApiResponse<VideoPageData>> {
        return withContext(Dispatchers.IO) {
            runCatching { api.searchVideos(keyword = keyword) }
        }
    }

    suspend fun loadUserProfile(): Result<UserProfile> {
        return withContext(Dispatchers.IO) {
            runCatching {
                // A Failure response is thrown as an IllegalStateException with its message, which
                // runCatching turns into a failed Result, so callers handle thrown errors and
                // Failure responses the same way.
                when (val response = api.getUserInfo()) {
                    is ApiResponse.Success -> response.data
                    is ApiResponse.Failure -> throw IllegalStateException(response.message)
                }
            }
        }
    }
}
