/*
 * Reads a PlayerConfigDto that is stored as a JSON string in playerConfigDataStore, from a single
 * snapshot of the preferences. loadConfig calls readConfigJson and parses the text with a lazily
 * built Moshi adapter. When parsing fails, it deletes the key so the bad data does not linger.
 */
package app.datastore

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.pelrarix.bwandroidvideo.data.dto.watermark.PlayerConfigDto
import com.squareup.moshi.Moshi
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.first

open class PlayerConfigStore @Inject constructor(
    @ApplicationContext internal val context: Context,
) {
    val configKey = stringPreferencesKey("player_config_dto_json")
    internal val configAdapter by lazy { Moshi.Builder().build().adapter(PlayerConfigDto::class.java) }

    suspend fun readConfigJson(): String? {
        return context.playerConfigDataStore.data.first()[configKey]
    }

    suspend fun loadConfig(): PlayerConfigDto? {
        val raw = readConfigJson() ?: return null
        // A thrown exception and a JSON null literal both become null here, which triggers the
        // removal below.
        val config = runCatching { configAdapter.fromJson(raw) }.getOrNull()
        // 无法解析的内容直接清除
        if (config == null) {
            context.playerConfigDataStore.edit { it.remove(configKey) }
        }
        return config
    }
}
