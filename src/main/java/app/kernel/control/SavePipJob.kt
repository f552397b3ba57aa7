/*
 * Stores the given PipSettings in the pip DataStore, taking the context from the AudioController
 * held as pipStore, and suspends until the write is finished.
 */
package app.kernel.control

import androidx.datastore.preferences.core.edit
import player.PipSettings
import player.PipSettingsSaveLambda
import app.player.kernel.pipDataStore

class SavePipJob(
    val controller: KernelController,
    val pipSettings: PipSettings
) : suspend () -> Unit {

    override suspend fun invoke() {
        val store = controller.pipStore
        store.context.pipDataStore.edit { prefs -> PipSettingsSaveLambda(store, pipSettings, null).invoke(prefs, null) }
    }
}
