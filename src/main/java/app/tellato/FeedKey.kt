package app.tellato

/**
 * What the feed was opened for, read from its arguments by [TellaToArgsParser].
 */
internal sealed interface FeedKey

/** Arguments with neither a detail series nor a feed path. */
internal data object NoArgs : FeedKey
