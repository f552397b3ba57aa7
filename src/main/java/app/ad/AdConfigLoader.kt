package app.ad

import android.os.SystemClock
import com.pelrarix.bwandroidvideo.core.ad.model.AdConfig
import com.squareup.moshi.Moshi
import kotlinx.coroutines.sync.Mutex

/**
 * Remote ad config source: fetches through [api] (rate limited by [RateLimitedFetch]) and keeps
 * the last config fetched, stored under its name in the ad config store too; a config cached
 * there is used first.
 */
class AdConfigLoader(
    val api: AdConfigSource,
    val reader: ConfigPreferenceReader,
    val moshi: Moshi,
) : NamedAdConfigSource {
    val mutex = Mutex()
    val clock: () -> Long = { SystemClock.elapsedRealtime() }
    var nextAllowed = 0L
    private var latest: AdConfig? = null

    /** Fetches the config of the ad network [configName] (e.g. "taku") from the server and keeps it. */
    suspend fun loadConfig(configName: String): Result<AdConfig> = runCatching {
        api.fetchAdConfig(configName).also { reader.writeConfigValue(configName, moshi.adapter(AdConfig::class.java).toJson(it)) }
    }.onSuccess { latest = it }

    override suspend fun load(configName: String): Result<AdConfig> {
        latest?.let { return Result.success(it) }
        val cached = runCatching {
            reader.readConfigValue(configName)?.let { moshi.adapter(AdConfig::class.java).fromJson(it) }
        }.getOrNull()
        return if (cached != null) Result.success(cached) else loadConfig(configName)
    }

    override suspend fun warmUp() {
        RateLimitedFetch(this, "taku").fetch()
    }
}
