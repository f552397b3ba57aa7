/*
 * Computes where to jump past an intro: it reads the playback preferences once and, only when
 * auto-skip is on, looks up the skip config for the current video id. Any other case returns null,
 * including a missing config or zero intro seconds.
 */
package app.playback

import app.playback3.PlaybackPreferenceStore
import app.player.skip.SkipConfigStore
import kotlinx.coroutines.flow.first
import videodetail.VideoDetailAction

/**
 * Resolves the intro-skip position in milliseconds when auto-skip is enabled.
 */
internal class IntroSkipLambda(
    private val configProvider: PlaybackPreferenceStore,
    private val skipConfigSource: SkipConfigStore,
    private val delayProvider: VideoDetailAction,
) {
    suspend operator fun invoke(): Long? {
        val prefs = configProvider.preferences.first()
        return if (prefs.autoSkipIntroOutro) {
            val videoId = delayProvider.invoke() as Long
            val config = skipConfigSource.getConfigById(videoId)
            if (config != null && config.introSeconds > 0) {
                // Seconds become milliseconds, so an introSeconds of 85 yields a seek target of
                // 85000.
                val ms = config.introSeconds * 1000L
                if (ms > 0L) ms else null
            } else {
                null
            }
        } else {
            null
        }
    }
}
