package app.episode

/**
 * Outcome of a ticket prefetch: [attempted] are the ids that were tried, [failures] maps each
 * failed id to its error, and [rejected] is set when the request was rejected as a whole.
 */
data class TicketPrefetchResult(
    val attempted: List<String> = emptyList(),
    val failures: Map<String, Throwable> = emptyMap(),
    val rejected: Throwable? = null,
)
