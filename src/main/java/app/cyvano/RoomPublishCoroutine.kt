/*
 * Dissolves the room by id when publish is true, otherwise only leaves it.
 */
package app.cyvano

import com.pelrarix.bwandroidvideo.core.model.cyvano.WatchRoom

suspend fun publishRoom(publish: Boolean, viewModel: ChatRoom, room: WatchRoom) {
    if (publish) {
        viewModel.repository.dissolveRoom(room.roomId)
    } else {
        viewModel.repository.leaveRoom(room.roomId)
    }
}
