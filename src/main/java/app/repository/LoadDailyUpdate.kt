/*
 * Fetches the daily update for a weekday and region, and maps both returned lists to video items.
 */
package app.repository

import app.home3.VideoMapper
import app.net.ServerErrorException
import com.pelrarix.bwandroidvideo.core.model.VideoItem
import com.pelrarix.bwandroidvideo.core.network.ApiService

/**
 * 返回 Pair(todayUpdate, newReservation)。
 */
suspend fun loadDailyUpdate(
    api: ApiService,
    weekday: String,
    region: String,
): Result<Pair<List<VideoItem>, List<VideoItem>>> = runCatching {
    val resp = api.recommendDailyUpdate(weekday, region)
    // A success flag with null data still counts as failure, using the server message or a
    // fallback text.
    if (!resp.isSuccess || resp.data == null) {
        throw ServerErrorException(resp.msg ?: "daily update fetch failed")
    }
    val body = resp.data
    // Null lists become empty lists: todayUpdate null with three reservations gives Pair(empty,
    // three items), and the call still succeeds.
    Pair(
        first = (body.todayUpdate ?: emptyList()).map { VideoMapper.toVideoItem(it) },
        second = (body.newReservation ?: emptyList()).map { VideoMapper.toVideoItem(it) },
    )
}
