package app.episode

/**
 * A play URL that could not be resolved: the server's error [code] (0 when there is none) and the
 * message to show, if any.
 */
class AdLoadException(
    val code: Int,
    val detailMessage: String?,
) : Exception(detailMessage) {
    val errorMessage: String? get() = detailMessage
    val displayMessage: String? get() = detailMessage
    val detail: String? get() = detailMessage
    val step: String? get() = detailMessage
}

/** The name the playback controller checks ticket failures under. */
typealias TellaToAdException = AdLoadException
