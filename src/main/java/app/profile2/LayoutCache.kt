package app.profile2

import com.pelrarix.bwandroidvideo.core.model.profilelayout.ProfileLayoutBundle

// ==================== 缓存 ====================

internal class LayoutCache {
    companion object {
        val NO_CHANGE = CacheUpdate(write = false, clear = false)
    }
    var bundle: ProfileLayoutBundle? = null
    var version: String? = null
    var cleared: Boolean = false

    fun updateCache(source: LayoutSource): CacheUpdate {
        return when (source) {
            MissingSource -> NO_CHANGE
            // Forgets the version so the next fetch sends null, and requests clearing storage; the
            // in-memory bundle stays.
            StaleSource -> if (version != null) {
                version = null
                CacheUpdate(write = false, clear = true)
            } else NO_CHANGE
            is FreshSource -> {
                val newBundle = source.bundle
                if (newBundle.version != version) {
                    version = newBundle.version
                    // A bundle is applied in memory only if none exists and state was never read;
                    // a newer version is always written to storage.
                    val shouldApply = bundle == null && !cleared
                    if (shouldApply) bundle = newBundle
                    CacheUpdate(write = true, clear = false)
                } else NO_CHANGE
            }
        }
    }
}
