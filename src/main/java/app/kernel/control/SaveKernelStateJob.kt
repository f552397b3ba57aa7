/*
 * Saves the SpeedRange to the settings DataStore and then passes it to
 * KernelRouter.applyPlayerManager.
 */
package app.kernel.control

import androidx.datastore.preferences.core.edit
import app.player.kernel.KernelRouter
import app.player.kernel.SettingsEditAction
import app.player.kernel.SpeedRange
import app.player.kernel.settingsDataStore

class SaveKernelStateJob(
    val controller: KernelController,
    val kernel: SpeedRange
) : suspend () -> Unit {

    override suspend fun invoke() {
        val store = controller.kernelStore
        store.context.settingsDataStore.edit(SettingsEditAction(store, kernel, null))
        // Runs only after edit returns, so a write that throws skips this call and
        // applyPlayerManager never sees the value.
        KernelRouter.applyPlayerManager(kernel)
    }
}
