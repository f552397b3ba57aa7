/*
 * Keeps rule-mode settings as strings in the rule-mode preferences DataStore: a JSON config
 * decoded with Moshi and mapped to RuleModeConfig, and a debug override mapped to a BackendMode.
 * Each read takes one snapshot of the store, and writes go through an ApplyStateAction edit.
 */
package app.rules

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.pelrarix.bwandroidvideo.externalsource.rulemode.RuleModeConfigDto
import com.pelrarix.bwandroidvideo.externalsource.rulemode.RuleModeMapper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.first

open class RuleModeRepository @Inject constructor(@ApplicationContext val context: Context) {
    val configDtoKey = stringPreferencesKey("config_dto_json")
    val debugOverrideKey = stringPreferencesKey("debug_override")
    val configDtoAdapter: JsonAdapter<RuleModeConfigDto> by lazy {
        Moshi.Builder().build().adapter(RuleModeConfigDto::class.java)
    }

    private suspend fun readValue(name: String): String? =
        context.ruleModeDataStore.data.first()[stringPreferencesKey(name)]

    /**
     * Matches the entry whose ruleMode value equals the stored text, with entries lacking a
     * ruleMode counting as "follow"; a missing or unmatched value gives FOLLOW_BACKEND.
     */
    suspend fun resolveSourceBackend(): BackendMode =
        readValue(debugOverrideKey.name)?.let { raw ->
            BackendMode.entries.find { (it.ruleMode?.value ?: "follow") == raw }
        } ?: BackendMode.FOLLOW_BACKEND

    suspend fun loadConfig(): RuleModeConfig? {
        val json = readValue(configDtoKey.name) ?: return null
        // A parse exception turns into null, so it is handled like JSON that decodes to null.
        val dto = runCatching { configDtoAdapter.fromJson(json) }.getOrNull()
        // 无法解析时清除已存的配置
        if (dto == null) writeValue(configDtoKey.name, null)
        return dto?.let { RuleModeMapper.toRuleMode(it) }
    }

    suspend fun writeValue(name: String, value: String?) {
        context.ruleModeDataStore.edit(ApplyStateAction(value, name))
    }
}
