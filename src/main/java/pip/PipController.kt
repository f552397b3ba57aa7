package pip

import android.app.PictureInPictureParams
import android.os.Build
import android.util.Rational
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import app.player.PlayerController
import app.player.PlayerState
import app.playback.settings.PipKeyItem
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import player.AudioController
import player.PipSettings
import player.PipLeaveReason

/**
 * Enters picture-in-picture when the user leaves the page while the video plays and the matching
 * auto-PiP setting is on: APP_LEAVE applies in fullscreen, PORTRAIT_APP_LEAVE in portrait and
 * PAGE_LEAVE in either. [entering] is true from the request until the PiP mode change arrives.
 */
class PipController(
    val activity: ComponentActivity,
    val playerController: PlayerController,
    val store: AudioController,
) {
    var entering: Boolean = false
    private var settings = PipSettings(false, false, false)
    private val settingsJob: Job = activity.lifecycleScope.launch {
        store.settings.collect { settings = it }
    }

    fun tryEnter(key: PipKeyItem): Boolean {
        if (Build.VERSION.SDK_INT < 26) return false
        val holder = playerController.controller
        if (holder.player.playbackState != PlayerState.Playing) return false
        val enabled = when (key) {
            PipKeyItem.APP_LEAVE -> settings.autoPipOnAppLeave && holder.isFullscreen
            PipKeyItem.PORTRAIT_APP_LEAVE -> settings.autoPipOnPortraitAppLeave && !holder.isFullscreen
            PipKeyItem.PAGE_LEAVE -> settings.autoPipOnPageLeave
        }
        if (!enabled) return false
        return enter()
    }

    /** Enters picture-in-picture for [reason]: a tap always, leaving the app as [tryEnter] allows. */
    fun requestPip(reason: PipLeaveReason): Boolean = when (reason) {
        PipLeaveReason.MANUAL -> Build.VERSION.SDK_INT >= 26 && enter()
        PipLeaveReason.APP_LEAVE -> tryEnter(PipKeyItem.APP_LEAVE)
        PipLeaveReason.PORTRAIT_APP_LEAVE -> tryEnter(PipKeyItem.PORTRAIT_APP_LEAVE)
    }

    private fun enter(): Boolean {
        entering = true
        val params = PictureInPictureParams.Builder().setAspectRatio(Rational(16, 9)).build()
        val entered = runCatching { activity.enterPictureInPictureMode(params) }.getOrDefault(false)
        if (!entered) entering = false
        return entered
    }

    fun onPipModeChanged(inPip: Boolean) {
        entering = false
    }

    fun release() {
        settingsJob.cancel()
        entering = false
    }
}
