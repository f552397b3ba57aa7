/*
 * Outgoing chat command, which sendCommand encodes as a "chat" envelope holding its content.
 */
package app.mivilor

data class ChatCommand(val content: String) : ChatMessage() {
    override fun toString(): String = "Chat(content=$content)"
}
