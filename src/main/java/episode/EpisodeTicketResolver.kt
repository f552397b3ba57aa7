package episode

/** The episode ticket cache and play-URL resolution, under the name the short-drama entry point uses. */
typealias EpisodeTicketResolver = app.episode.PlayUrlResolver
