/*
 * Playback event naming a joined RoomMember along with a member count.
 */
package app.mivilor

import com.pelrarix.bwandroidvideo.core.model.cyvano.RoomMember

data class MemberJoinedEvent(
    val member: RoomMember,
    val memberCount: Int
) : PlaybackEvent() {
    override fun toString(): String = "MemberJoined(member=$member, memberCount=$memberCount)"
}
