package playnext

/** Called when playing the next item could not go ahead. */
typealias PlayNextCallback = () -> Unit
