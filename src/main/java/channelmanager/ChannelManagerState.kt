package channelmanager

import channel.ChannelManagerSection
import com.pelrarix.bwandroidvideo.core.model.Channel
import com.pelrarix.bwandroidvideo.core.model.ChannelGroup

/**
 * What the channel manager dialog edits: the server's channel groups and the user's own channel
 * order. The first group is the user's section; it shows [channels] and is the only editable one.
 * The other groups show only their channels that are not in [channels], so an added channel moves.
 */
class ChannelManagerState(val groups: List<ChannelGroup>) {
    /** The user's channels in their current order; edits go here. */
    var channels: MutableList<Channel> = mutableListOf()

    /** The order the dialog opened with. */
    var items: List<Channel> = emptyList()

    var editMode: Boolean = false

    fun sections(): ArrayList<ChannelManagerSection> =
        groups.mapIndexedTo(ArrayList()) { index, group ->
            if (index == 0) {
                ChannelManagerSection(group.code, group.title, channels.toList(), true)
            } else {
                ChannelManagerSection(group.code, group.title, group.channels.filter { c -> channels.none { it.channelId == c.channelId } }, false)
            }
        }

    /** The number of fixed channels at the head of [channels]. */
    fun fixedCount(): Int = channels.takeWhile { it.isFixed }.size
}
