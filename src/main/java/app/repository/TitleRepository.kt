/*
 * Loads the user's collection pages (favorite playlists, collected videos, reservations and
 * favorites from the title source) and sends reservation and interaction updates. Each call goes
 * to one remote source at a time: either `ApiService` or `TitleApi`, or, for interactions, a
 * repository chosen by `RuleModeGate`. The page loaders check each response the same way: a failed
 * response or missing data throws `ServerErrorException`. Collected and favorite items are merged
 * with local playback history by video id, so both lists show watch progress. Most methods run on
 * `Dispatchers.IO` and return a `Result`, but `loadFavorites` throws to its caller.
 */
package app.repository

import com.pelrarix.bwandroidvideo.core.network.ApiService
import com.pelrarix.bwandroidvideo.data.dto.mycollection.MyCollectionItemDto
import com.pelrarix.bwandroidvideo.data.dto.mycollection.ReservationToggleRequest
import com.pelrarix.bwandroidvideo.externalsource.title.TitleApi
import app.di.ServiceProvider
import app.log.RuleRegistry
import app.mapper.DtoMapper
import app.model.MyCollectionPage
import app.model.MyCollectionPlaylistPage
import app.model.MyCollectionPlaylistRow
import app.net.ServerErrorException
import app.rulemode.RuleModeGate
import app.search2.TitleContextCache
import app.search2.TitleRepository as TitleInteractionRepository
import com.pelrarix.bwandroidvideo.externalsource.title.titleKey
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TitleRepository @Inject constructor(
    mock: ServiceProvider,
    internal val api: ApiService,
    internal val watchHistory: PlaybackHistoryRepository,
    private val interaction: VideoInteractionRepository,
    internal val external: RuleModeGate,
    private val titleApi: TitleApi,
    private val titleInteraction: TitleInteractionRepository,
    private val contexts: TitleContextCache,
    private val rules: RuleRegistry,
) {
    /**
     * Sends a reservation toggle with action "cancel" for the id, converted to Int. Any exception
     * is caught into the Result, and the raw response is returned untyped.
     */
    suspend fun loadWithContext(id: Long): Result<Any> = withContext(Dispatchers.IO) {
        runCatching { api.reservationToggle(ReservationToggleRequest(videoId = id.toInt(), action = "cancel")) }
    }

    // Each page call fails, like MyCollectionRepository's, on an unsuccessful response or null data.
    suspend fun loadPageWithContext(page: Int, pageSize: Int): Result<MyCollectionPlaylistPage> = withContext(Dispatchers.IO) {
        runCatching { api.playlistCollectList(page, pageSize) }.mapCatching { r ->
            val dto = r.data?.takeIf { r.isSuccess } ?: throw ServerErrorException(r.msg ?: "playlist collect list failed")
            val rows = dto.playlists.map {
                // Negative movie or collect counts are clamped to zero, so a server value of -1
                // shows as 0.
                MyCollectionPlaylistRow(it.id, it.title, it.coverUrl, it.movieCount.coerceAtLeast(0), it.collectCount.coerceAtLeast(0))
            }
            // More pages exist only when pagination is present and the current page is below the
            // total: page 2 of 3 gives true, page 3 of 3 gives false, and missing pagination gives
            // false.
            MyCollectionPlaylistPage(ArrayList(rows), dto.pagination.let { it != null && it.page < it.totalPages })
        }
    }

    suspend fun loadPageWithTitles(page: Int, pageSize: Int): Result<MyCollectionPage> = withContext(Dispatchers.IO) {
        runCatching { api.videoCollectList(page, pageSize) }.mapCatching { r ->
            val dto = r.data?.takeIf { r.isSuccess } ?: throw ServerErrorException(r.msg ?: "collect list failed")
            // Each collected item is looked up in playback history by its videoId, so the mapped
            // row can carry watch progress.
            MyCollectionPage(dto.list.map { DtoMapper.toCollectionItem(it, watchHistory.getHistoryItem(it.videoId)) }, dto.hasMore)
        }
    }

    suspend fun loadPageWithSource(page: Int, pageSize: Int): Result<MyCollectionPage> = withContext(Dispatchers.IO) {
        runCatching { api.myReservationList(page, pageSize) }.mapCatching { r ->
            val dto = r.data?.takeIf { r.isSuccess } ?: throw ServerErrorException(r.msg ?: "reservation list failed")
            // Current time in fractional seconds, for example 12345 ms becomes 12.345. The
            // reservation mapper compares each item against this time.
            val nowSec = System.currentTimeMillis() / 1000.0
            MyCollectionPage(dto.list.map { DtoMapper.toReservationItem(it, nowSec) }, dto.hasMore)
        }
    }

    /**
     * Unlike the other page loaders, this one neither switches dispatcher nor wraps errors, so
     * network and server failures reach the caller as exceptions.
     */
    suspend fun loadFavorites(page: Int, pageSize: Int): MyCollectionPage {
        val response = titleApi.favoriteList(page, pageSize)
        val payload = (if (response.isSuccess) response.data else null)
            ?: throw ServerErrorException(response.msg ?: "collect list failed")
        val items = payload.list.map { item ->
            val titleId = titleKey(
                item.title,
                item.poster,
                item.source?.toSource(),
                contexts,
                rules,
            ).toLong()
            val base = MyCollectionItemDto(
                videoId = titleId,
                coverUrl = item.poster,
                title = item.title,
                collectAt = item.createdAt.toDouble(),
            )
            DtoMapper.toCollectionItem(base, watchHistory.getHistoryItem(titleId))
        }
        return MyCollectionPage(items, payload.hasMore)
    }

    // Rule mode routes the lookup through the title interaction source instead of the regular one.
    suspend fun fetchInteraction(titleId: Long): Result<Unit> {
        return if (!external.isRuleModeEnabled()) {
            interaction.updateVideoFlag(titleId, false)
        } else {
            titleInteraction.updateRecommend(titleId, false)
        }.map { }
    }
}
