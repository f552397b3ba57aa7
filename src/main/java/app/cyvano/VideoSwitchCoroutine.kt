/*
 * Creates a new room for the given video, chapter, source and position, and applies it with the
 * caller as host. On failure, it hides loading and shows the error message.
 */
package app.cyvano

import com.pelrarix.bwandroidvideo.core.model.cyvano.RoomMember
import com.pelrarix.bwandroidvideo.core.model.cyvano.RoomVideoRef
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.cyvano.CyvaNoContract
import app.util3.AppUtils

suspend fun switchVideo(
    viewModel: ChatRoom,
    videoId: Long,
    chapterId: Long,
    sourceIndex: Int,
    positionMs: Long,
    member: RoomMember,
) {
    val result = viewModel.repository.createRoom(videoId, chapterId, sourceIndex, positionMs)
    result.getOrNull()?.let { room ->
        val ownerMember = member.copy(isHost = true)
        // The returned room's video, host and members are replaced with locally built values. The
        // applied room therefore always points at the requested video and lists exactly the
        // caller, marked host, as its sole member, whatever the server returned.
        ChatRoom.applyRoom(
            viewModel,
            room.copy(
                video = RoomVideoRef(
                    videoId = videoId,
                    chapterId = chapterId,
                    sourceIndex = sourceIndex,
                ),
                host = ownerMember,
                members = listOf(ownerMember),
            ),
            ownerMember,
            true,
        )
    }
    result.exceptionOrNull()?.let { error ->
        (viewModel.view as CyvaNoContract.View?)?.hideLoading()
        (viewModel.view as CyvaNoContract.View?)?.showError(AppUtils.getErrorMessage(error))
    }
}
