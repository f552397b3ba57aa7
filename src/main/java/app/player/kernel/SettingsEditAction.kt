package app.player.kernel

import androidx.datastore.preferences.core.MutablePreferences
import kotlin.coroutines.Continuation

/** The DataStore edit that stores [kernel]'s id under the store's "kernel_id" key. */
class SettingsEditAction(
    private val store: KernelPreferences,
    private val kernel: SpeedRange,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (MutablePreferences) -> Unit {

    override suspend fun invoke(prefs: MutablePreferences) {
        prefs[store.kernelIdKey] = kernel.id
    }
}
