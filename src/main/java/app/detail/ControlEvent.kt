package app.detail

/** Outcome of one detail-layout fetch: a changed bundle ([Fresh]) or no change ([Connected]). */
sealed interface ControlEvent

/** The server reported the cached layout version as unchanged. */
data object Connected : ControlEvent
