/*
 * Retries joining a room up to three times, waiting 1.5 s, 3 s and 4.5 s before the attempts. It
 * reconnects on the first success; after three failures it cancels the job, drops the listener and
 * reports the room dissolved.
 */
package app.cyvano

import com.pelrarix.bwandroidvideo.core.model.cyvano.RoomMember
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.cyvano.CyvaNoContract
import kotlinx.coroutines.delay

suspend fun pollRoom(viewModel: ChatRoom, roomCode: String, member: RoomMember) {
    // Retry joining with a growing delay before treating the room as gone
    for (attempt in 0 until 3) {
        delay((attempt + 1) * 1500L)
        val result = viewModel.repository.joinRoom(roomCode).getOrNull()
        if (result != null) {
            viewModel.room = result
            // The member reconnects as non-host even if it was host before.
            viewModel.connectRoom(result, member.copy(isHost = false))
            return
        }
    }
    viewModel.job?.cancel(null)
    viewModel.listener?.disconnect()
    viewModel.listener = null
    (viewModel.view as CyvaNoContract.View?)?.showRoomDissolved()
}
