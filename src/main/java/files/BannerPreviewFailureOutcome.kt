/*
 * Says whether a failed preview is blacklisted, plus any suspended index.
 */
package files

internal data class BannerPreviewFailureOutcome(
    val blacklist: Boolean,
    val suspendedIndex: Int?
)
