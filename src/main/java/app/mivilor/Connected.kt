package app.mivilor

/** The socket joined the room; emitted ahead of the join snapshot. */
object Connected : PlaybackEvent() {
    override fun toString(): String = "Connected"
}
