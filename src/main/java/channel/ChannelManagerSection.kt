package channel

import com.pelrarix.bwandroidvideo.core.model.ChannelGroup

// One section of the channel manager list.
data class ChannelManagerSection(
    val code: String,
    val title: String,
    val channels: List<ChannelGroup.HomeChannelItem>,
    val editable: Boolean,
)
