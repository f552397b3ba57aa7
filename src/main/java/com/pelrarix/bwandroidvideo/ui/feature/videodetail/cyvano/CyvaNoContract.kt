/*
 * The MVP contract for a shared-watch room. The Presenter receives user actions: create, join,
 * chat, exit, confirm a dissolved room and restart as a new room. The View receives the results:
 * loading state, room entry, member and chat lists, remote sync and control events, player tips,
 * exit and errors.
 */
package com.pelrarix.bwandroidvideo.ui.feature.videodetail.cyvano

import com.pelrarix.bwandroidvideo.core.model.cyvano.RoomChatMessage
import com.pelrarix.bwandroidvideo.core.model.cyvano.RoomMember
import com.pelrarix.bwandroidvideo.core.model.cyvano.WatchRoom
import app.ui.presenter.BaseView
import room.ExitReason
import app.mivilor.OperatorControlEvent
import app.mivilor.SyncState

/**
 * 一起看 MVP 契约。
 */
interface CyvaNoContract {

    interface View : BaseView {
        /** 进入房间期间的加载指示。 */
        fun showLoading()
        fun hideLoading()
        /**
         * Receives the room that was entered; isHost tells the view whether the local user is the
         * room's host.
         */
        fun onRoomEntered(room: WatchRoom, isHost: Boolean)
        /** 刷新成员列表。 */
        fun renderMembers(members: List<RoomMember>)
        /** 应用远端同步状态。 */
        fun applyRemoteSync(event: SyncState)
        /** 应用远端控制事件。 */
        fun applyRemoteControl(event: OperatorControlEvent)
        /** 刷新聊天消息列表。 */
        fun renderChat(messages: List<RoomChatMessage>)
        /** 在播放器上显示提示。 */
        fun showPlayerTip(kind: RoomChatMessage.Kind)
        /** 退出一起看模式。 */
        fun exitRoomMode(reason: ExitReason)
        /**
         * The leave that follows this notice goes through Presenter.confirmDissolvedLeave.
         */
        fun showRoomDissolved()
        fun showError(msg: String)
    }

    /**
     * Unlike createRoom, restartAsNewRoom takes no self member, so the implementation must supply
     * the local member itself.
     */
    interface Presenter {
        /** 房主建房。 */
        fun createRoom(videoId: Long, chapterId: Long, sourceIndex: Int, positionMs: Long, self: RoomMember)

        /** 按房间号加入房间。 */
        fun joinRoom(roomCode: String, self: RoomMember)

        /** 发送聊天文本。 */
        fun sendChat(text: String)

        /** 用户主动退出房间。 */
        fun exitRoom()

        /** 用户确认房间已解散后离开。 */
        fun confirmDissolvedLeave()

        /** 以当前进度重新建一个新房间。 */
        fun restartAsNewRoom(videoId: Long, chapterId: Long, sourceIndex: Int, positionMs: Long)

        /** 释放资源。 */
        fun release()
    }
}
