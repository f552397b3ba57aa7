package channel

import com.pelrarix.bwandroidvideo.core.model.Channel

// One section of the channel manager list.
data class ChannelManagerSection(
    val code: String,
    val title: String,
    val channels: List<Channel>,
    val editable: Boolean,
)
