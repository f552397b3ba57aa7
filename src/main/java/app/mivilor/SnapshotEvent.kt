/*
 * Playback event carrying a full WatchRoom, logged as Snapshot(room=...).
 */
package app.mivilor

import com.pelrarix.bwandroidvideo.core.model.cyvano.WatchRoom

data class SnapshotEvent(val room: WatchRoom) : PlaybackEvent() {
    override fun toString() = "Snapshot(room=$room)"
}
