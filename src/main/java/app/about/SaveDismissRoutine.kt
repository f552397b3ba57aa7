package app.about

import androidx.datastore.preferences.core.edit
import app.datastore.SetShownLambda
import app.datastore.appUpdateDataStoreDelegate
import app.datastore.appUpdateDelegates

suspend fun saveDismissRoutine(checker: UpdateChecker, version: String) {
    val store = checker.dismissStore
    // The version and time are written in one edit, giving the suppression policy a starting
    // point.
    val timestampMs = System.currentTimeMillis()
    appUpdateDataStoreDelegate.getValue(
        store.context,
        appUpdateDelegates[0]
    ).edit(
        SetShownLambda(store, version, timestampMs, null)
    )
}
