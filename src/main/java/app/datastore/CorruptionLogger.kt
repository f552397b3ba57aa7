/*
 * A function object taking a file path and a CorruptionException. It logs a warning that names the
 * path and the exception message.
 */
package app.datastore

import android.util.Log
import androidx.datastore.core.CorruptionException

object CorruptionLogger : (String, CorruptionException) -> Unit {
    override fun invoke(path: String, e: CorruptionException) {
        Log.w("SafeDataStore", "preferences file '$path' corrupted, replaced with empty: ${e.message}")
    }
}
