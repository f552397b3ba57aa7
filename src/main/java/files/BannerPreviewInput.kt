package files

/**
 * Snapshot of pager and host state; nullable indices are null when unset.
 */
internal data class BannerPreviewInput(
    val pagerMoving: Boolean,
    val currentIndex: Int,
    val currentClipReady: Boolean,
    val hostAvailable: Boolean,
    val visibility: PreviewVisibility,
    val attachedIndex: Int?,
    val attachedToCurrentHost: Boolean,
    val suspendedIndex: Int?
)
