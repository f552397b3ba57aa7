/*
 * Bundles pager motion, current index and clip readiness, host availability, visibility, and the
 * attached and suspended preview indices.
 */
package files

internal data class BannerPreviewInput(
    @JvmField val pagerMoving: Boolean,
    @JvmField val currentIndex: Int,
    @JvmField val currentClipReady: Boolean,
    @JvmField val hostAvailable: Boolean,
    @JvmField val visibility: PreviewVisibility,
    @JvmField val attachedIndex: Int?,
    @JvmField val attachedToCurrentHost: Boolean,
    @JvmField val suspendedIndex: Int?
)
