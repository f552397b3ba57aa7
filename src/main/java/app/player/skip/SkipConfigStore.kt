/*
 * Reads the skip intro/outro configs, which are stored as one JSON string in the
 * skipIntroOutroDataStore preferences, and exposes them as a map keyed by the id as text. The lazy
 * flow parses each preferences snapshot as it is emitted. getConfigById takes only the first
 * snapshot and looks the id up as a string.
 */
package app.player.skip

import android.content.Context
import androidx.datastore.preferences.core.stringPreferencesKey
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.player.skip.SkipIntroOutroConfig
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

open class SkipConfigStore @Inject constructor(
    @ApplicationContext internal val context: Context,
) {
    internal val adapter = Moshi.Builder().build().adapter<Map<String, SkipIntroOutroConfig>>(
        Types.newParameterizedType(Map::class.java, String::class.java, SkipIntroOutroConfig::class.java),
    )

    internal val configsKey = stringPreferencesKey("configs_json")

    private val configs: Flow<Map<*, SkipIntroOutroConfig>> by lazy {
        context.skipIntroOutroDataStore.data.map { prefs -> parseConfigs(prefs[configsKey]) }
    }

    /**
     * A missing key, malformed JSON or a null parse result all give an empty map instead of an
     * error.
     */
    internal fun parseConfigs(value: String?): Map<String, SkipIntroOutroConfig> =
        value?.let { runCatching { adapter.fromJson(it) }.getOrNull() } ?: emptyMap()

    fun getDataStore(): Flow<Map<*, SkipIntroOutroConfig>> = configs

    /**
     * Suspends until the first snapshot arrives; id 42 looks up the key "42".
     */
    suspend fun getConfigById(id: Long): SkipIntroOutroConfig? =
        configs.first()[id.toString()]
}
