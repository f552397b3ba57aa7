/*
 * Merges a bundled ad config with a remotely loaded one of the same name; warm-up reaches only the
 * remote loader.
 */
package app.ad

import app.builtin.BuiltinAdConfigProvider
import com.pelrarix.bwandroidvideo.core.ad.model.AdConfig

class AdConfigMerger(
    val remote: AdConfigLoader,
    val builtin: AdConfigSnapshot,
) : NamedAdConfigSource {
    override suspend fun warmUp() {
        remote.warmUp()
    }

    override suspend fun load(configName: String): Result<AdConfig> {
        // builtin must be a BuiltinAdConfigProvider or this cast throws; the load result is
        // ignored and the bundled config is read from config.value afterwards.
        val provider = builtin as BuiltinAdConfigProvider
        provider.load(configName)
        val bundled = provider.config.value as AdConfig?
        val result = remote.load(configName)
        // With a bundled config, a remote failure returns the bundled config unchanged and a
        // remote success gets the bundled slots joined before its own; otherwise the remote
        // result, even a failure, passes through.
        return if (bundled != null) {
            when {
                result.isSuccess -> {
                    val config = result.getOrThrow()
                    Result.success(config.copy(slots = bundled.slots + config.slots))
                }
                else -> Result.success(bundled)
            }
        } else {
            result
        }
    }
}
