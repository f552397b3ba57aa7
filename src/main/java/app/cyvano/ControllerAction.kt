/*
 * Runs one room action, chosen by kind, each time it is invoked, and returns that action's result.
 * Most branches hand off to the presenter or the host player. The chat and room-info branches
 * build dialogs from controller state and return Unit.
 */
package app.cyvano

import app.chat.ChatInputDialog
import app.roominfo.RoomInfoDialog
import app.notice.ActionRunnable
import app.tabhost.EventDispatchAdapter
import app.tellato.DispatchRunnable
import com.pelrarix.bwandroidvideo.core.model.cyvano.WatchRoom
import dialog.panel.OnDismissHandler

/**
 * 房间内其它动作的分发：kind==0 离开（确认），1 退出房间，2 打开发言面板，3 离开（确认）并返回 true，
 * 4 取当前章节 ID，5 确认解散后离开，6 以新房间重开，7 取播放器，其余显示房间信息。
 */
class ControllerAction(
    val controller: CyvaNoView,
    val kind: Int,
) : () -> Any? {
    /**
     * Kinds 0 and 3 both show the leave confirmation, but only kind 3 returns true.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> controller.showLeaveConfirm()
        1 -> controller.presenter.exitRoom()
        2 -> {
        val max = controller.presenter.config().chatMaxLength
        val send = EventDispatchAdapter(1, controller.presenter, ChatRoom::class.java, "sendChat", "sendChat(Ljava/lang/String;)V", 0, 28)
        val dialog = ChatInputDialog(controller.activity, max, send)
        dialog.setOnDismissListener(OnDismissHandler(controller, 7))
        controller.chatView = dialog
        controller.wtChatOverlay?.setHiddenForInput(true)   // 打开面板时先隐藏聊天区
        dialog.show()
        val messages = controller.messages
        // 面板视图已创建时提交已有消息
        if (dialog.panelView != null) {
            // This check runs after show(), so messages reach the adapter only if the panel view
            // exists by then.
            dialog.adapter.submitList(messages, DispatchRunnable(messages, dialog, 29))
        }
        Unit
    }
        3 -> { controller.showLeaveConfirm(); true }
        4 -> controller.getPendingSyncChapterId.invoke()
        5 -> controller.presenter.confirmDissolvedLeave()
        6 -> {
        // The dissolved overlay is removed and cleared before the restart. The video id may be any
        // Number, but the chapter id must already be a Long or the cast throws.
        controller.dissolvedOverlay?.let { controller.playerView.removeView(it) }
        controller.dissolvedOverlay = null
        controller.presenter.restartAsNewRoom(
            (controller.currentVideoId.invoke() as Number).toLong(), controller.getPendingSyncChapterId.invoke() as Long,
            controller.getWtSyncBridge(), controller.host.controller.player.getPositionMs(),
        )
    }
        7 -> controller.host.controller.player
        else -> {
        val presenter = controller.presenter
        val room: WatchRoom? = presenter.currentRoom
        // With no current room nothing is shown. The member list is passed as a copy taken at this
        // moment.
        if (room != null) {
            val dialog = RoomInfoDialog(
                controller.activity, presenter.isHost, room.roomCode, presenter.members.toList(),
                ActionRunnable(controller, room, 10), controller.presenter::exitRoom,
            )
            controller.showDialog(dialog)
        }
        Unit
    }
    }
}
