/*
 * Joins a room by code through the repository. On success, the room is applied via
 * ChatRoom.applyRoom. On failure, loading is hidden and the error message is shown.
 */
package app.cyvano

import app.util3.AppUtils
import com.pelrarix.bwandroidvideo.core.model.cyvano.RoomMember
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.cyvano.CyvaNoContract

suspend fun joinRoom(viewModel: ChatRoom, roomCode: String, member: RoomMember) {
    val result = viewModel.repository.joinRoom(roomCode)
    result.getOrNull()?.let { room ->
        val host = room.host
        // The caller is marked host only when the room has a host whose userId matches the
        // member's.
        val isHost = host != null && host.userId == member.userId
        ChatRoom.applyRoom(viewModel, room, member, isHost)
    }
    result.exceptionOrNull()?.let { error ->
        (viewModel.view as CyvaNoContract.View?)?.hideLoading()
        (viewModel.view as CyvaNoContract.View?)?.showError(AppUtils.getErrorMessage(error))
    }
}
