/*
 * Runs one step of the create-or-join flow for a known member, chosen by kind. The sheets for kind
 * 1 and for other kinds each open the other, so the user can move back and forth between them.
 */
package app.cyvano

import app.dispatch.DispatchLambda
import com.pelrarix.bwandroidvideo.core.model.cyvano.RoomMember

/**
 * 房间成员相关的动作分发：kind==0 未在加载时以该成员创建房间；
 * kind==1 弹出入口面板（创建即建房，加入进入房间码面板）；其余弹出房间码面板（返回进入 kind==1）。
 */
class RoomMemberAction(
    val controller: CyvaNoView,
    val member: RoomMember,
    val kind: Int,
) : () -> Unit {
    override fun invoke() = when (kind) {
        0 -> {
        // While loading, room creation is skipped and Unit is returned.
        if (controller.loading) Unit
        else controller.presenter.createRoom(
            (controller.currentVideoId.invoke() as Number).toLong(), controller.getPendingSyncChapterId.invoke() as Long,
            controller.getWtSyncBridge(), controller.host.controller.player.getPositionMs(), member,
        )
    }
        1 -> WatchEntrySheet(controller.activity,
        RoomMemberAction(controller, member, 0), RoomMemberAction(controller, member, 2), 1).show()
        else -> WatchEntrySheet(controller.activity,
        RoomMemberAction(controller, member, 1), DispatchLambda(controller, member, 16), 0).show()
    }
}
