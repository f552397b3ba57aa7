/*
 * Playback event saying the room was dissolved, with the reason text.
 */
package app.mivilor

data class RoomDissolvedEvent(val reason: String) : PlaybackEvent() {
    override fun toString(): String = "RoomDissolved(reason=$reason)"
}
