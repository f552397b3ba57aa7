package app.cast

/** What resolving a play source for casting gave: [Playable], [ParseFailed] or [ParseCancelled]. */
sealed interface CastResolveResult

/** The source can't be cast as resolved (the parsed stream needs request headers). */
object ParseCancelled : CastResolveResult
