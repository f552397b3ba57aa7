package app.repository

import app.di.ServiceProvider
import com.pelrarix.bwandroidvideo.core.network.ApiService
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WatchRoomRepository @Inject constructor(
    mock: ServiceProvider,
    val api: ApiService,
) {
    @Volatile
    private var recommendedRooms: List<WatchRoom>? = null

    @Volatile
    private var cachedRooms: List<WatchRoom>? = null

    /**
     * Only a successful result is cached, for the life of this instance, so a failure is retried
     * on the next call. Concurrent first calls may each fetch.
     */
    suspend fun getRooms(): Result<List<WatchRoom>> {
        cachedRooms?.let { return Result.success(it) }
        return fetchRooms().onSuccess { cachedRooms = it }
    }

    suspend fun fetchRooms(): Result<List<WatchRoom>> = withContext(Dispatchers.IO) {
        runCatching {
            val response = api.fetchPublicRooms()
            // A nonzero code gives an empty list rather than a failure, and getRooms caches it.
            if (response.code == 0) response.data ?: emptyList() else emptyList()
        }
    }

    suspend fun fetchRoomsPage(page: Int, pageSize: Int): Result<ListPage<WatchRoom>> =
        withContext(Dispatchers.IO) {
            runCatching {
                val response = api.fetchPublicRoomsPage(page, pageSize)
                // An unsuccessful response yields an empty page, not a failure.
                if (response.isSuccess) response.data ?: ListPage<WatchRoom>()
                else ListPage<WatchRoom>()
            }
        }

    suspend fun fetchRecommended(): Result<List<WatchRoom>> = withContext(Dispatchers.IO) {
        runCatching {
            val response = api.fetchRecommendedRooms()
            // Unlike fetchRooms, an unsuccessful response becomes a failure carrying the server
            // message.
            if (response.isSuccess) response.data ?: emptyList()
            else error(response.message)
        }
    }

    suspend fun fetchRoomDetail(roomId: String, page: Int, pageSize: Int, mode: Int): Result<WatchRoomDetail> =
        withContext(Dispatchers.IO) {
            runCatching {
                val response = api.fetchRoomDetail(roomId, page, pageSize, mode)
                // Success without data is also treated as a failure.
                if (response.isSuccess) response.data ?: error("Empty room data")
                else error(response.message)
            }
        }

    suspend fun fetchRoomMembers(roomId: String, page: Int, pageSize: Int): Result<List<WatchRoomMember>> =
        withContext(Dispatchers.IO) {
            runCatching {
                val response = api.fetchRoomMembers(roomId, page, pageSize)
                if (response.isSuccess) response.data ?: emptyList()
                else error(response.message)
            }
        }
}
