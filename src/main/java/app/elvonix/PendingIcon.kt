package app.elvonix

import com.pelrarix.bwandroidvideo.core.model.home.ChannelAction

/** A rendered header icon waiting for a tap; [action] is what the tap runs, if anything. */
class PendingIcon(val action: ChannelAction?)
