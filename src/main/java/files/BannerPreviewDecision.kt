/*
 * Pairs a chosen BannerPreviewAction with the suspended index, if any.
 */
package files

internal data class BannerPreviewDecision(
    val action: BannerPreviewAction,
    val suspendedIndex: Int?
)
