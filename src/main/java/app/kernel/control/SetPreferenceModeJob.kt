/*
 * Takes the same path as the flag job but uses SetPreferenceModeEdit, so the boolean goes wherever
 * that edit writes it.
 */
package app.kernel.control

import androidx.datastore.preferences.core.edit
import app.playback3.SetPreferenceModeEdit
import app.playback3.getPlaybackPreferenceDataStore2

class SetPreferenceModeJob(
    val controller: KernelController,
    val value: Boolean
) : suspend () -> Unit {

    override suspend fun invoke() {
        val store = controller.preferenceStore
        getPlaybackPreferenceDataStore2(store.context).edit(SetPreferenceModeEdit(store, value, null))
    }
}
