/*
 * Joins the room as the loaded self member. Without one, it marks the join as pending and asks for
 * login instead.
 */
package app.cyvano

/**
 * 加入房间的流程：取自己作为 [RoomMember]，有则以之加入，否则标记待加入并调用 onLoginRequired。
 *
 * @param controller 控制器
 * @param roomCode 房间号
 */
internal suspend fun joinRoomCoroutine(controller: CyvaNoView, roomCode: String) {
    val member = controller.loadSelfMember()
    if (member == null) {
        controller.joinPending = true
        controller.onLoginRequired()
    }
    else {
        controller.pendingRoomCode = null
        controller.joinPending = false
        controller.presenter.joinRoom(roomCode, member)
    }
}
