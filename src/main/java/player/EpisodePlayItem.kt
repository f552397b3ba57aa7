package player

/** One episode of the player's playlist: its play url and the title shown for it. */
data class EpisodePlayItem(val url: String, val title: String)
