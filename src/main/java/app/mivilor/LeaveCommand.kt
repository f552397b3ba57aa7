package app.mivilor

/** Tells the room this member leaves. */
object LeaveCommand : ChatMessage() {
    override fun toString(): String = "Leave"
}
