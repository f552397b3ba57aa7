package app.episode

/** The play-token resolver as the playback controller holds it. */
typealias RequestGeneration = PlayResolver

/** The resolver whose generation counter drops answers to superseded requests. */
typealias DefaultRequestGeneration = PlayUrlResolver2
