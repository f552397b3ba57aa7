/*
 * Reads the PageUiConfigRecord list that is kept as one JSON array string in
 * pageUiConfigDataStore. It uses a Moshi adapter built eagerly, with ChannelActionJsonAdapter
 * added.
 */
package app.datastore

import android.content.Context
import androidx.datastore.preferences.core.stringPreferencesKey
import com.pelrarix.bwandroidvideo.core.model.home.PageUiConfigRecord
import com.pelrarix.bwandroidvideo.core.storage.ChannelActionJsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.first

open class PageUiConfigStore @Inject constructor(
    @ApplicationContext internal val context: Context,
) {
    @JvmField val recordsKey = stringPreferencesKey("page_ui_config_records_json")
    @JvmField val recordsAdapter = Moshi.Builder()
        .add(ChannelActionJsonAdapter)
        .build()
        .adapter<List<PageUiConfigRecord>>(
            Types.newParameterizedType(List::class.java, PageUiConfigRecord::class.java),
        )

    suspend fun loadRecords(): List<PageUiConfigRecord> {
        val raw = context.pageUiConfigDataStore.data.first()[recordsKey] ?: return emptyList()
        // Unlike the other stores, failures are not cleared here: a missing key, a parse exception
        // and a JSON null all yield an empty list, and the stored string stays in place.
        return runCatching { recordsAdapter.fromJson(raw) }.getOrElse { emptyList() }.orEmpty()
    }
}
