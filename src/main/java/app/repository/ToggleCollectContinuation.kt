/*
 * Sends a collect or uncollect request for a playlist and returns the server's resulting collected
 * state and count as a Result.
 */
package app.repository

import com.pelrarix.bwandroidvideo.data.dto.playlistsquare.PlaylistCollectToggleRequest
import playlist.PlaylistCollectResult

/**
 * 收藏切换：按 [collect] 收藏或取消收藏，返回服务端的收藏状态与收藏数。
 */
suspend fun VideoApiRepository.toggleCollect(
    playlistId: Long,
    collect: Boolean,
): Result<PlaylistCollectResult> = runCatching {
    val req = PlaylistCollectToggleRequest(playlistId = playlistId, collect = collect)
    val response = api.playlistCollectToggle(req)
    // The endpoint path goes to unwrapResponse with the response; any exception becomes a failure
    // Result, without logging here.
    val dto = unwrapResponse(response, "playlist/collect/toggle")
    PlaylistCollectResult(
        dto.isCollected,
        dto.collectCount,
    )
}
