/*
 * Writes one video's skip config to the skip data store through a SkipConfigsEdit; the transform
 * depends on whether the config is empty.
 */
package app.player.skip

import androidx.datastore.preferences.core.edit

import com.pelrarix.bwandroidvideo.ui.feature.videodetail.player.skip.SkipIntroOutroConfig

class SaveSkipConfigJob(
    private val controller: SkipIntroOutroController,
    private val videoId: Long,
    private val config: SkipIntroOutroConfig,
) {
    suspend fun run() {
        val store = controller.repository
        // An empty config takes the same FilterLambda edit as RemoveSkipConfigJob, while other
        // configs go through a CacheLambda with the id and config.
        if (config.isEmpty) {
            store.context.skipIntroOutroDataStore.edit(SkipConfigsEdit(store, FilterLambda(videoId, 0)))
        } else {
            store.context.skipIntroOutroDataStore.edit(SkipConfigsEdit(store, CacheLambda(0, videoId, config)))
        }
    }
}
