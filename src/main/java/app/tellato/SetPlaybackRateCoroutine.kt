/*
 * Suspending job that stores the given speed through the host's playback speed store.
 */
package app.tellato

import app.playback4.PlaybackSpeedStore
import app.script.FetchScriptAction

class SetPlaybackRateCoroutine(private val host: FetchScriptAction, private val speed: Float) {
   suspend fun run() {
      host.playbackSpeedStore.saveSpeed(speed)
   }
}
