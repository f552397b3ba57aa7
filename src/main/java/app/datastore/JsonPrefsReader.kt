package app.datastore

import android.content.Context
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

open class JsonPrefsReader @Inject constructor(
    @ApplicationContext private val context: Context
) {
    val dramaAdapter = lazy { Moshi.Builder().build().adapter(Any::class.java) }
    /** Example: filesDir/detail_layout/bundle.json. Only the path is built; nothing is created on disk. */
    @JvmField
    val recommendAdapter = lazy { File(File(context.filesDir, "detail_layout"), "bundle.json") }

    /**
     * Returns null if the read throws or yields null. A parse that throws or yields null also runs
     * the delete on Dispatchers.IO.
     */
    suspend fun loadCached(): Any? {
        val json = runCatching {
            withContext(Dispatchers.IO, ReadFileAction(this@JsonPrefsReader, null) as suspend CoroutineScope.() -> String?)
        }.getOrNull() ?: return null
        // A null result from fromJson, such as for the JSON literal null, is handled the same as a
        // parse failure.
        return runCatching { (dramaAdapter.value as JsonAdapter<*>).fromJson(json) }.getOrNull().also {
            if (it == null) {
                // Unreadable cached data is discarded.
                deleteFile()
            }
        }
    }

    /** Deletes the cached file; a failure comes back as a value instead of being thrown. */
    suspend fun deleteFile(): Any? =
        withContext(Dispatchers.IO, DeleteFileAction(this, null) as suspend CoroutineScope.() -> Any?)

    /** Writes [json] to a temp file beside the cached one, then moves it over. */
    suspend fun writeFile(json: String) {
        withContext(Dispatchers.IO, WriteFileAction(this, json, null) as suspend CoroutineScope.() -> Unit)
    }
}
