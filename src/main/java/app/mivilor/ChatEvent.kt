/*
 * Chat playback event with sender id, nickname, optional avatar and text, logged as Chat(...).
 */
package app.mivilor

data class ChatEvent(
    val userId: Long,
    val nickname: String,
    val avatar: String?,
    val content: String
) : PlaybackEvent() {
    override fun toString(): String =
        "Chat(userId=$userId, nickname=$nickname, avatar=$avatar, content=$content)"
}
