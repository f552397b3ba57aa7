/*
 * Playback event carrying announcement text, logged as Announcement(content=...).
 */
package app.mivilor

data class AnnouncementEvent(val content: String) : PlaybackEvent() {
    override fun toString(): String = "Announcement(content=$content)"
}
