/*
 * Loads one named ad config from bundled assets as JSON and parses it with Moshi.
 */
package app.ad

import com.pelrarix.bwandroidvideo.core.ad.model.AdConfig
import kotlinx.coroutines.CoroutineScope

internal class AdConfigReader(
    val scope: CoroutineScope,
    val repository: AdConfigRepository,
    val configName: String,
) {

    fun load(): Result<AdConfig> {
        return runCatching {
            // For configName "home" this opens ad/config_home.json; a missing file or a null
            // parse, which error turns into a throw, becomes a failure through runCatching.
            repository.context.assets.open("ad/config_$configName.json")
                .bufferedReader()
                .use { it.readText() }
                .let { json ->
                    repository.moshi.adapter(AdConfig::class.java).fromJson(json)
                        ?: error("ad config parse null: $configName")
                }
        }
    }
}
