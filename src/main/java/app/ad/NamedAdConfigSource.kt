package app.ad

import com.pelrarix.bwandroidvideo.core.ad.model.AdConfig

/** Source of an ad configuration by name (e.g. "taku"); failures come back as a failed [Result]. */
interface NamedAdConfigSource {
    /** Loads the config named [configName]. */
    suspend fun load(configName: String): Result<AdConfig>

    /** Prepares the source ahead of the first [load]. */
    suspend fun warmUp()
}
