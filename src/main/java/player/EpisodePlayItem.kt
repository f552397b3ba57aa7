package player

/** One episode of the player's playlist (url and title): the same item as [app.player.PlayerEpisode]. */
typealias EpisodePlayItem = app.player.PlayerEpisode
