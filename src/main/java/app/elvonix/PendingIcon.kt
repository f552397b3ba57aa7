package app.elvonix

import com.pelrarix.bwandroidvideo.core.model.home.ChannelAction

/** A header icon as its click sees it: the action ChannelIconRenderer runs for it (ItemClickListener kind 16). */
data class PendingIcon(val action: ChannelAction?)
