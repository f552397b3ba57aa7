package app.ad

import com.pelrarix.bwandroidvideo.core.ad.model.AdConfig

/** Fetches the ad configuration from the server; throws when it can't be had. */
interface AdConfigSource {
    suspend fun fetchAdConfig(deviceId: String): AdConfig
}
