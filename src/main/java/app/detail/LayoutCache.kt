package app.detail

import com.pelrarix.bwandroidvideo.core.model.videodetail.DetailLayoutBundle

/**
 * Logical version container.  Thread-safe via caller-provided synchronization.
 */
class LayoutCache {
    var bundle: DetailLayoutBundle? = null
    var version: String? = null

    /**
     * Returns the announcement descriptor for the given fetch outcome.
     */
    fun update(result: ControlEvent): AnnouncementEvent = when (result) {

        is Fresh -> {

            // A version equal to the cached one is no change, including both being null.
            if (result.bundle.version == version) LayoutCache.NO_CHANGE
            else {

                val bundle = result.bundle

                // Recorded before the bundle check, so the next fetch sends this version.
                version = bundle.version
                val firstAnnounce = if (this.bundle != null) {

                    false
                } else {

                    this.bundle = bundle

                    true
                }
                // firstAnnounce is true only when no bundle was held before.
                AnnouncementEvent(true, firstAnnounce)
            }
        }
        // An unchanged response never alters the cache.
        Connected -> LayoutCache.NO_CHANGE
    }
    companion object {
        /// Shared constant — the result when nothing changed.
        val NO_CHANGE = AnnouncementEvent(changed = false, firstAnnounce = false)
    }
}
