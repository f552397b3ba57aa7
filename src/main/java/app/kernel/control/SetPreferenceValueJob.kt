/*
 * Saves a BarMode, not a boolean, into the playback preference DataStore through
 * SetPreferenceValueEdit, and suspends until the DataStore finishes the edit.
 */
package app.kernel.control

import androidx.datastore.preferences.core.edit
import app.playback3.BarMode
import app.playback3.SetPreferenceValueEdit
import app.playback3.getPlaybackPreferenceDataStore2

class SetPreferenceValueJob(
    val controller: KernelController,
    val mode: BarMode
) : suspend () -> Unit {

    override suspend fun invoke() {
        val store = controller.preferenceStore
        getPlaybackPreferenceDataStore2(store.context).edit(SetPreferenceValueEdit(store, mode, null))
    }
}
