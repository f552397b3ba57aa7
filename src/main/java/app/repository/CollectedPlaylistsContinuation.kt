package app.repository

import android.util.Log
import app.net.ServerErrorException
import app.model.MyCollectionPlaylistRow as MyCollectionPlaylist
import app.model.MyCollectionPage
import app.model.MyCollectionPlaylistPage
import app.mycollection.CollectionQuery
import app.mapper.DtoMapper
import com.pelrarix.bwandroidvideo.core.network.ApiService
import com.pelrarix.bwandroidvideo.data.dto.videodetail.VideoCollectToggleRequest
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

/**
 * 「我的收藏」（玩单）网络 Repository。
 *
 * - [loadCollectedPlaylists]：收藏玩单列表，纯内存返回。
 */
class MyCollectionRepository @Inject constructor(
    val api: ApiService,
    val watchHistory: PlaybackHistoryRepository,
) {

    /**
     * The collected playlists of [query] as one list, the first page only, emitted once; a failed
     * load is thrown to the collector.
     */
    fun observeMyCollection(query: CollectionQuery, forceRemote: Boolean): Flow<List<MyCollectionPlaylist>> = flow {
        emit(loadCollectedPlaylists(1, PAGE_SIZE).getOrThrow().rows.filterIsInstance<MyCollectionPlaylist>())
    }

    /**
     * One page of video rows for [query]: the reservation list when [forceRemote] (the
     * reservation tab always asks the server), otherwise the collected videos with their watch
     * progress. A failure is thrown.
     */
    suspend fun fetchMyCollection(query: CollectionQuery, page: Int, forceRemote: Boolean): MyCollectionPage =
        if (forceRemote) {
            loadReservationList(page, PAGE_SIZE).getOrThrow()
        } else withContext(Dispatchers.IO) {
            val response = api.videoCollectList(page, PAGE_SIZE)
            val dto = response.data?.takeIf { response.isSuccess }
                ?: throw ServerErrorException(response.msg ?: "collect list failed")
            MyCollectionPage(
                items = dto.list.map { DtoMapper.toCollectionItem(it, watchHistory.getHistoryItem(it.videoId)) },
                hasMore = dto.hasMore,
            )
        }

    suspend fun loadCollectedPlaylists(page: Int, pageSize: Int): Result<MyCollectionPlaylistPage> =
        withContext(Dispatchers.IO) {
            runCatching {
                val r = api.playlistCollectList(page, pageSize)
                val dto = r.data?.takeIf { r.isSuccess }
                    ?: throw ServerErrorException(r.msg ?: "playlist collect list failed")
                val playlists = dto.playlists.map {
                    // 负数计数按 0 处理
                    MyCollectionPlaylist(
                        it.id,
                        it.title,
                        it.coverUrl,
                        it.movieCount.coerceAtLeast(0),
                        it.collectCount.coerceAtLeast(0),
                    )
                }
                val pagination = dto.pagination
                // More pages exist only while page < totalPages. For example, page 2 of 3 gives
                // true and page 3 of 3 gives false. A missing pagination block always means no
                // more pages.
                val hasMore = pagination != null && pagination.page < pagination.totalPages
                MyCollectionPlaylistPage(ArrayList(playlists), hasMore)
            }.onFailure { Log.w("MyCollectionRepo", "loadCollectedPlaylists(p$page) 失败: ${it.message}") }
        }

    /** Cancels each reservation in turn; a failed one is logged and the rest still go out. */
    suspend fun unsubscribeAll(ids: List<Int>) = withContext(Dispatchers.IO) {
        ids.forEach { CancelReservationCoroutine(this@MyCollectionRepository, it.toLong()).cancel() }
    }

    /** Removes the given videos from the collection, or cancels them when they are reservations. */
    suspend fun removeMyCollectionItems(ids: List<Long>, isReservation: Boolean) = withContext(Dispatchers.IO) {
        if (isReservation) {
            unsubscribeAll(ids.map { it.toInt() })
        } else {
            ids.forEach { id ->
                runCatching {
                    val r = api.videoCollectToggle(VideoCollectToggleRequest(videoId = id.toInt(), collect = false))
                    if (!r.isSuccess) throw ServerErrorException(r.msg ?: "collect remove failed")
                }.onFailure { Log.w("MyCollectionRepo", "removeMyCollectionItems($id) 失败: ${it.message}") }
            }
        }
    }

    private companion object {
        /** Rows asked for per page. */
        const val PAGE_SIZE = 20
    }
}
