package app.tellato.detail2

import androidx.datastore.preferences.core.edit
import app.player.kernel.BwPlayState
import app.player.kernel.SettingsEditAction
import app.player.kernel.dataStore

internal suspend fun DanmakuHost.saveTransportState(state: BwPlayState) {
    val store = deps.playbackKernelStore()
    // Suspends until the edit action has been applied to the store's DataStore.
    store.context.dataStore.edit(SettingsEditAction(store, state))
}
