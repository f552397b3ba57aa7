/*
 * Reads an optional preview layout id from the detail_layout_debug DataStore, turning read
 * failures and blank values into null.
 */
package app.datastore

import android.content.Context
import androidx.datastore.preferences.core.stringPreferencesKey
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.first

class PreviewLayoutStore @Inject constructor(
    @ApplicationContext val context: Context
) {
    val layoutIdKey = stringPreferencesKey("preview_layout_id")

    suspend fun getPreviewLayoutId(): String? {
        val value = runCatching {
            context.detailLayoutDebugDataStore.data.first()[layoutIdKey]
        }.getOrNull()?.trim().orEmpty()
        // For example, "  " trims to "" and then becomes null.
        return value.ifEmpty { null }
    }
}
