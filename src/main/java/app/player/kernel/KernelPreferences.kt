package app.player.kernel

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.PreferencesKeys
import app.belnolin.DataStoreHandle
import ads2.DeferredAction
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class KernelPreferences @Inject constructor(
    @ApplicationContext val context: Context
) {

    /**
     * The kernel choice is stored as a string under "kernel_id".
     */
    val kernelIdKey: Preferences.Key<String> = PreferencesKeys.stringKey("kernel_id")

    /**
     * The store is created on the first dataStore() call.
     */
    private val store = lazy(LazyThreadSafetyMode.NONE, DeferredAction(this, 27))

    /**
     * The cast assumes the lazy value is a DataStoreHandle.
     */
    fun dataStore(): DataStoreHandle = store.value as DataStoreHandle
}
