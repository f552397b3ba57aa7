/*
 * Reads a CalteLixDto that is stored as a JSON string in calteLixDataStore, taking a single
 * snapshot of the preferences rather than observing them. loadConfig builds on readConfigJson and
 * erases the stored string whenever Moshi cannot turn it into a DTO.
 */
package app.datastore

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.pelrarix.bwandroidvideo.data.dto.caltelix.CalteLixDto
import com.squareup.moshi.Moshi
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.first

open class CalteLixStore @Inject constructor(
    @ApplicationContext val context: Context,
) {
    val configKey = stringPreferencesKey("app_tabs_dto_json")
    val configAdapter by lazy { Moshi.Builder().build().adapter(CalteLixDto::class.java) }

    suspend fun readConfigJson(): String? {
        return context.calteLixDataStore.data.first()[configKey]
    }

    suspend fun loadConfig(): CalteLixDto? {
        val raw = readConfigJson() ?: return null
        // Both a thrown parse exception and a JSON null literal end up as null here, so either one
        // triggers the removal below.
        val config = runCatching { configAdapter.fromJson(raw) }.getOrNull()
        // 无法解析的内容直接清除
        if (config == null) {
            context.calteLixDataStore.edit { it.remove(configKey) }
        }
        return config
    }
}
