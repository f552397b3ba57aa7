package app.cyvano

import com.pelrarix.bwandroidvideo.core.model.cyvano.RoomMember

/** 创建房间前的成员确认对话框（suspend，取自己作为 [RoomMember]；取不到时调用 onLoginRequired）。 */
internal suspend fun memberDialogCoroutine(controller: CyvaNoView) {
    (controller.loadSelfMember() ?: run { controller.onLoginRequired(); return })
        .let { self -> WatchEntrySheet(controller.activity, RoomMemberAction(controller, self, 0), RoomMemberAction(controller, self, 2), 1).show() }
}
