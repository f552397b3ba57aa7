/*
 * Provides the application context, the API service and one JSON adapter to LoadQueuedEvents,
 * SaveQueuedEvents and PostWatchEvents. It holds no queue itself; the queue lives in the
 * DataStore.
 */
package app.tellato.detail

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import com.pelrarix.bwandroidvideo.core.network.ApiService
import com.pelrarix.bwandroidvideo.data.dto.tellato.TellaToQueuedWatchEventDto
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class WatchEventRepository @Inject constructor(
    @ApplicationContext val context: Context,
    val api: ApiService
) {

    /**
     * The adapter is built with a parameterized type because a List's element type is erased at
     * runtime.
     */
    val jsonAdapter: JsonAdapter<List<TellaToQueuedWatchEventDto>> =
        Moshi.Builder()
            .build()
            .adapter(
                Types.newParameterizedType(
                    List::class.java,
                    TellaToQueuedWatchEventDto::class.java
                )
            )

    companion object {
        // A single key holds the entire queue, so each save overwrites the previous one.
        val QUEUE_KEY: Preferences.Key<String> = stringPreferencesKey("queue")
    }
}
