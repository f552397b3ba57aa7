/*
 * Records the given version with the current time as a dismissal, in one edit of the store's app
 * update data store.
 */
package app.about

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import app.datastore.SetShownLambda
import app.datastore.appUpdateDataStore

suspend fun saveDismissRoutine(checker: UpdateChecker, version: String) {
    val store = checker.dismissStore
    val timestampMs = System.currentTimeMillis()
    store.context.appUpdateDataStore.edit(
        SetShownLambda(store, version, timestampMs, null) as suspend (MutablePreferences) -> Unit
    )
}
