package app.util.keyed

import video.player.holder.PlayerHolder

// VideoCacheUtils' player holder slot, kept apart so the source picker does not wait on PlayerHolder.

@JvmField
var cacheStore: PlayerHolder? = null
