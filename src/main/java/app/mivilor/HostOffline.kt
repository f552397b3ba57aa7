package app.mivilor

/** The host dropped off the room. */
object HostOffline : PlaybackEvent() {
    override fun toString(): String = "HostOffline"
}
