/*
 * Playback event naming a departed RoomMember along with a member count.
 */
package app.mivilor

import com.pelrarix.bwandroidvideo.core.model.cyvano.RoomMember

data class MemberLeftEvent(
    val member: RoomMember,
    val memberCount: Int
) : PlaybackEvent() {
    override fun toString(): String = "MemberLeft(member=$member, memberCount=$memberCount)"
}
