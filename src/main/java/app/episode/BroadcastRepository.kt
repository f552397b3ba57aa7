package app.episode

/** The ticket cache and play-URL resolution that callers reach under this name. */
typealias BroadcastRepository = PlayUrlResolver
