/*
 * Takes the same path as the flag job but uses SetPreferenceToggleEdit, suspending until the
 * DataStore finishes writing the boolean.
 */
package app.kernel.control

import androidx.datastore.preferences.core.edit
import app.playback3.SetPreferenceToggleEdit
import app.playback3.getPlaybackPreferenceDataStore2

class SetPreferenceToggleJob(
    val controller: KernelController,
    val value: Boolean
) : suspend () -> Unit {

    override suspend fun invoke() {
        val store = controller.preferenceStore
        getPlaybackPreferenceDataStore2(store.context).edit(SetPreferenceToggleEdit(store, value, null))
    }
}
