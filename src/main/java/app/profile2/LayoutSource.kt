package app.profile2

/** What the server said about the profile layout: none published, withdrawn, or a fresh bundle. */
internal sealed interface LayoutSource

/** No layout is published. */
internal object MissingSource : LayoutSource

/** The published layout was withdrawn; the stored copy is out of date. */
internal object StaleSource : LayoutSource

/** What [LayoutCache.updateCache] asks of storage: write the new bundle, clear the stored one. */
internal data class CacheUpdate(val write: Boolean, val clear: Boolean)
