package app.player.skip

import androidx.datastore.preferences.core.MutablePreferences
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.player.skip.SkipIntroOutroConfig

/** One DataStore edit of the stored config map: reads it, lets [transform] change it, writes it back. */
class SkipConfigsEdit(
    private val store: SkipConfigStore,
    private val transform: (Any?) -> Any?,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        val configs: MutableMap<String, SkipIntroOutroConfig> = store.parseConfigs(prefs[store.configsKey]).toMutableMap()
        transform(configs)
        prefs[store.configsKey] = store.adapter.toJson(configs)
    }
}
