/*
 * Holds one immutable room chat entry; userId, nickname and avatar default to 0L, empty and null
 * when omitted.
 */
package com.pelrarix.bwandroidvideo.core.model.cyvano

/** 房间聊天消息 */
data class RoomChatMessage(
    val id: Long,
    val kind: Kind,
    val userId: Long = 0L,
    val nickname: String = "",
    val avatar: String? = null,
    val content: String,
    val isSelf: Boolean = false
) {
    /**
     * Data-class equality and copy() include kind along with every other constructor field.
     */
    enum class Kind { USER, JOINED, LEFT, HOST_OFFLINE, HOST_BACK, ANNOUNCEMENT }
}
