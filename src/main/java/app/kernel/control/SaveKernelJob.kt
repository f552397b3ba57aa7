/*
 * Writes the given SpeedRange to the settings DataStore through the controller's kernelStore and
 * suspends until the edit is done. Unlike SaveKernelStateJob, it does not call applyPlayerManager.
 */
package app.kernel.control

import androidx.datastore.preferences.core.edit
import app.player.kernel.SettingsEditAction
import app.player.kernel.SpeedRange
import app.player.kernel.settingsDataStore

class SaveKernelJob(
    val controller: KernelController,
    val kernel: SpeedRange
) : suspend () -> Unit {

    override suspend fun invoke() {
        val store = controller.kernelStore
        store.context.settingsDataStore.edit(SettingsEditAction(store, kernel, null))
    }
}
