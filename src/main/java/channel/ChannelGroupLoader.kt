/*
 * Loads the home channel groups, chooses the starting channel list and opens a
 * ChannelManagerDialog over it. Each list the dialog reports is saved and sent to the home screen
 * by a ChannelLoadJob on controller.ioScope. The dialog stays as controller.listener until its
 * dismiss callback clears it.
 */
package channel

import app.tellato.FeedViewHolder
import channelmanager.ChannelManagerState
import com.pelrarix.bwandroidvideo.core.model.Channel
import kotlinx.coroutines.launch

class ChannelGroupLoader(private val controller: FeedViewHolder) {
    suspend fun run() {
        // A failed load or an empty group list ends the call without showing anything.
        val groups = controller.cache.loadHome().getOrNull() ?: return
        if (groups.isEmpty()) return
        val remoteChannels = controller.cache.refreshChannelOrder().getOrNull().orEmpty()
        val serverGroup = ChannelManagerState(groups)
        var initialChannels: Collection<Channel> = remoteChannels
        // Without a remote order, the first group's channels are used. If both are empty, the
        // dialog opens with no channels.
        if (initialChannels.isEmpty()) {
            initialChannels = groups.firstOrNull()?.channels.orEmpty()
        }
        val channels = initialChannels.toMutableList()
        serverGroup.channels = channels
        serverGroup.items = channels.toList()

        val dialog = ChannelManagerDialog(
            controller.host,
            serverGroup,
            { channels -> controller.ioScope.launch { ChannelLoadJob(controller, channels).run() } },
            { controller.listener = null },
        )
        dialog.dialog.show()
        controller.listener = dialog
    }
}
