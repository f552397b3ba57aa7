/*
 * Edits the skip data store for one video id, passing a SkipConfigsEdit that wraps a FilterLambda
 * of kind 0 for that id.
 */
package app.player.skip

import androidx.datastore.preferences.core.edit

class RemoveSkipConfigJob(
    private val controller: SkipIntroOutroController,
    private val videoId: Long,
) {
    suspend fun run() {
        val store = controller.repository
        val transform = FilterLambda(videoId, 0)
        store.context.skipIntroOutroDataStore.edit(SkipConfigsEdit(store, transform))
    }
}
