package app.cyvano

import app.callback.RoomCallback
import app.chat.ChatInputDialog
import app.roominfo.RoomInfoDialog
import app.tellato.DispatchRunnable
import com.pelrarix.bwandroidvideo.core.model.cyvano.WatchRoom
import dialog.panel.OnDismissHandler

/**
 * 房间内其它动作的分发：kind==0 离开（确认），1 退出房间，2 打开发言面板，3 离开（确认）并返回 true，
 * 4 取 commandSink 的值，5 确认解散后离开，6 以新房间重开，7 取播放器，其余显示房间信息。
 */
class ControllerAction(
    val controller: CyvaNoView,
    val kind: Int,
) : () -> Any? {
    /**
     * The result depends on kind: Unit, true, the command sink, the player, or the presenter
     * call's result.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> controller.showLeaveDialog()
        1 -> controller.presenter.exitRoom()
        2 -> {
        val max = controller.presenter.config().getChatMaxLength()
        val send: (String) -> Unit = controller.presenter::sendChat
        val dialog = ChatInputDialog(controller.activity, max, send)
        // The panel is recorded before show, so dismiss handling (code 7) can find it.
        dialog.setOnDismissListener(OnDismissHandler(controller, 7))
        controller.chatPanel = dialog
        controller.chatView?.setHiddenForInput(true)   // 打开面板时先隐藏聊天区
        dialog.show()
        val messages = controller.messages
        // 面板视图已创建时提交已有消息
        if (dialog.binding != null) {
            dialog.adapter.submitList(messages, DispatchRunnable(messages, dialog, 29))
        }
        Unit
    }
        // Shows the same dialog as kind 0 but always yields true.
        3 -> { controller.showLeaveDialog(); true }
        4 -> controller.commandSink()
        5 -> controller.presenter.confirmDissolvedLeave()
        6 -> {
        // The dissolved overlay is removed and cleared before restarting, so it does not stay on
        // the player.
        controller.dissolvedOverlay?.let { controller.playerView.removeView(it) }
        controller.dissolvedOverlay = null
        controller.presenter.restartAsNewRoom(
            controller.videoIdProvider(), controller.commandSink(),
            controller.playbackSource(), controller.host.binding.player.getPositionMs(),
        )
    }
        7 -> controller.host.binding.player
        else -> {
        val presenter = controller.presenter
        val room: WatchRoom? = presenter.currentRoom
        // With no current room, no dialog is shown.
        if (room != null) {
            val dialog = RoomInfoDialog(
                controller.activity, presenter.isHost, room.getRoomCode(), presenter.members.toList(),
                RoomCallback(controller, room, 10), controller.presenter::exitRoom,
            )
            controller.showDialog(dialog)
        }
        Unit
    }
    }
}
