package app.repository

import app.di.ServiceProvider
import com.pelrarix.bwandroidvideo.core.network.ApiService
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class VideoDetailRepository @Inject constructor(
    private val api: ApiService,
    mock: ServiceProvider,
) {
    suspend fun fetchById(id: Int) = withContext(Dispatchers.IO) {
        runCatching {
            // Null data becomes an IllegalStateException held in the failed Result. The success
            // flag is not checked.
            api.videoDetail(id).data ?: error("video detail not found")
        }
    }
}
