/*
 * Fetches the ad config for a device and returns the response data unchanged, throwing
 * IllegalStateException when the response is not successful or its data is null. Before returning,
 * it trims media_id and media_key and writes each non-blank value to prefs, so later readers of
 * prefs see the newest server values.
 */
package app.ads3

import app.ad.AdConfigHolder
import app.ad.AdConfigSource
import com.pelrarix.bwandroidvideo.core.ad.model.AdConfig
import com.pelrarix.bwandroidvideo.core.network.ApiService

/**
 * 调用 [ApiService] 拉广告配置，并把服务端下发的 media_id / media_key 写入持久化（[AdConfigHolder.prefs]）。
 */
class AdConfigFetcher(
    private val apiService: ApiService,
    private val prefsProvider: AdConfigHolder,
) : AdConfigSource {

    override suspend fun fetchAdConfig(deviceId: String): AdConfig {
        val response = apiService.adConfig(2, deviceId)
        if (!response.isSuccess) {
            error("ad config code=${response.code} msg=${response.msg}")
        }
        val data = response.data ?: error("ad config data null")

        // 只在非空且与已存值不同时写入。
        val incomingMediaId = data.mediaId?.trim().orEmpty()
        if (incomingMediaId.isNotEmpty()) {
            // The saved value is trimmed and a blank one becomes null, so a saved ' abc ' matches
            // incoming 'abc' and no write happens, while a blank saved value is always replaced by
            // non-blank input.
            val saved = prefsProvider.prefs.getString("media_id", null)?.trim()
                ?.takeIf { it.isNotEmpty() }
            if (incomingMediaId != saved) {
                prefsProvider.prefs.edit()
                    .putString("media_id", incomingMediaId)
                    .apply()
            }
        }

        // media_key 与 media_id 的存法一致。
        val incomingMediaKey = data.mediaKey?.trim().orEmpty()
        if (incomingMediaKey.isNotEmpty()) {
            val saved = prefsProvider.prefs.getString("media_key", null)?.trim()
                ?.takeIf { it.isNotEmpty() }
            if (incomingMediaKey != saved) {
                prefsProvider.prefs.edit().putString("media_key", incomingMediaKey).apply()
            }
        }
        return data
    }
}
