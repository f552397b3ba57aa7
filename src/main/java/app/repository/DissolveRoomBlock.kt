/*
 * Sends a dissolve request for the given room id through the repository's API.
 */
package app.repository

import com.pelrarix.bwandroidvideo.data.dto.cyvano.WatchRoomIdRequest

suspend fun WatchRoomRepository2.dissolveRoomBlock(roomId: Long) =
    api.watchRoomDissolve(WatchRoomIdRequest(roomId = roomId))
