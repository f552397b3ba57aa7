/*
 * Saves a kernel snapshot's range by editing the settings DataStore of the kernel store's context;
 * the edit suspends until it is applied.
 */
package app.tellato.detail2

import androidx.datastore.preferences.core.edit
import app.player.kernel.KernelSnapshot
import app.player.kernel.SettingsEditAction
import app.player.kernel.settingsDataStore

internal suspend fun DanmakuHost.saveTransportState(state: KernelSnapshot) {
    val store = deps.playbackKernelStore()
    store.context.settingsDataStore.edit(SettingsEditAction(store, state.range, null))
}
