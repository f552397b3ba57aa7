package app.datastore

import android.content.Context
import com.squareup.moshi.JsonAdapter
import dagger.hilt.android.qualifiers.ApplicationContext
import app.player3.DeferredProvider
import ads2.DeferredAction
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

open class JsonPrefsReader @Inject constructor(
    @ApplicationContext private val context: Context
) {
    private val dramaAdapter = lazy(DeferredProvider(19))
    private val recommendAdapter = lazy(DeferredAction(this, 29))

    /**
     * Returns null if the read throws or yields null. A parse that throws or yields null also runs
     * the delete on Dispatchers.IO.
     */
    suspend fun loadCached(): Any? {
        val json = runCatching {
            withContext(Dispatchers.IO, ReadFileAction(this@JsonPrefsReader))
        }.getOrNull() ?: return null
        // A null result from fromJson, such as for the JSON literal null, is handled the same as a
        // parse failure.
        return runCatching { (dramaAdapter.value as JsonAdapter<*>).fromJson(json) }.getOrNull().also {
            if (it == null) {
                // Unreadable cached data is discarded.
                withContext(Dispatchers.IO, DeleteFileAction(this@JsonPrefsReader))
            }
        }
    }
}
