/*
 * Records the outcome and timings of one playback start: source kind, preresolve and precache use,
 * the kernel string, and delays in milliseconds.
 */
package app.player4

data class PlaybackReport(
    val itemId: Long,
    val sourceKind: SourceKind,
    val usedPreresolved: Boolean,
    val mediaPrecached: Boolean,
    val kernel: String?,
    val ticketBatch: PreresolveResult,
    val metered: Boolean,
    val precacheCancelled: Boolean,
    val prerendered: Boolean,
    val startDelayMs: Long,
    val totalMs: Long,
    val resolveMs: Long,
    val prepareMs: Long,
) {
    /**
     * Prints all thirteen fields in declaration order under the name Report.
     */
    override fun toString(): String =
        "Report(itemId=$itemId, sourceKind=$sourceKind, usedPreresolved=$usedPreresolved, " +
            "mediaPrecached=$mediaPrecached, kernel=$kernel, ticketBatch=$ticketBatch, metered=$metered, " +
            "precacheCancelled=$precacheCancelled, prerendered=$prerendered, startDelayMs=$startDelayMs, " +
            "totalMs=$totalMs, resolveMs=$resolveMs, prepareMs=$prepareMs)"
}
