package player

import android.app.PendingIntent
import android.app.PictureInPictureParams
import android.app.RemoteAction
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.drawable.Icon
import android.os.Build
import android.util.Rational
import android.view.View
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleCoroutineScope
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.player.pip.PlayerPipControllerControlReceiver
import kotlinx.coroutines.launch

/**
 * Picture-in-picture of one player screen: enters PiP when asked ([enterManually]) or when the
 * user leaves and the stored [PipSettings] allow it ([leave]), and builds the PiP window's params,
 * whose actions broadcast "pip_control" 1 (back 15 s), 2 (play/pause) and 3 (forward 15 s) to
 * PlayerPipControllerControlReceiver. The host's callbacks are read only when needed.
 */
class PipModeController(
    val hostActivity: FragmentActivity,
    val store: AudioController,
    val scope: LifecycleCoroutineScope,
    val isOwnerActive: () -> Any?,
    val optionsPanelAction: () -> Any?,
    val isSuppressAutoplay: () -> Any?,
    val getPlayerContainer: () -> Any?,
    val onEnterFullscreenAction: () -> Unit,
    val onExitFullscreenAction: () -> Unit,
    val onTogglePlaylist: () -> Any?,
    val onToggleEpisodePanel: () -> Any?,
    val onRequestShowControls: () -> Any?,
    val onHostPlaybackAction: () -> Any?,
    val onShortToStation: (Any?) -> Any?,
    val isScreenVisible: () -> Any?,
    val isTransientTakeoverActive: () -> Any?,
    val isEnteringPip: () -> Any?,
) {
    val activity: FragmentActivity get() = hostActivity

    /** Seeks the bound player by the given milliseconds; set by the screen that binds the player. */
    lateinit var seekBy: (Long) -> Unit

    /** Toggles play/pause of the bound player; set by the screen that binds the player. */
    lateinit var togglePlayPause: () -> Unit

    /** The stored PiP flags; read from [store] for the lifetime of [scope]. */
    var settings: PipSettings? = null

    /** True from a successful PiP request until the activity leaves PiP. */
    var isActive: Boolean = false
        get() = field && (Build.VERSION.SDK_INT < Build.VERSION_CODES.N || hostActivity.isInPictureInPictureMode)

    init {
        scope.launch { store.settings.collect { settings = it } }
    }

    fun enterManually() {
        leave(PipLeaveReason.MANUAL)
    }

    /**
     * Enters PiP for [reason]: a tap always, leaving the app only when its flag is on. Nothing
     * happens unless this screen owns the playback. Returns whether PiP was entered.
     */
    fun leave(reason: PipLeaveReason): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return false
        if (!hostActivity.packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)) return false
        if (isOwnerActive() != true) return false
        val current = settings
        val allowed = when (reason) {
            PipLeaveReason.MANUAL -> true
            PipLeaveReason.APP_LEAVE -> current?.autoPipOnAppLeave == true
            PipLeaveReason.PORTRAIT_APP_LEAVE -> current?.autoPipOnPortraitAppLeave == true
        }
        if (!allowed) return false
        isEnteringPip()
        val entered = runCatching { hostActivity.enterPictureInPictureMode(buildPipParams()) }.getOrDefault(false)
        isActive = entered
        return entered
    }

    /** Hears the PiP window's actions while in PiP. */
    private var controlReceiver: PlayerPipControllerControlReceiver? = null

    /**
     * Leaving PiP ends the active state; entering it keeps the state the request set. The PiP
     * actions' receiver is registered while in PiP and unregistered on leaving.
     */
    fun onPipModeChanged(inPip: Boolean) {
        if (inPip) {
            if (controlReceiver == null) {
                val receiver = PlayerPipControllerControlReceiver(this)
                ContextCompat.registerReceiver(
                    hostActivity, receiver, IntentFilter(hostActivity.packageName + ".pip_control"),
                    ContextCompat.RECEIVER_NOT_EXPORTED,
                )
                controlReceiver = receiver
            }
        } else {
            isActive = false
            controlReceiver?.let { hostActivity.unregisterReceiver(it) }
            controlReceiver = null
        }
    }

    /** Aspect ratio of the player container (within PiP's 1:2.39..2.39:1) and the three actions. */
    @RequiresApi(Build.VERSION_CODES.O)
    fun buildPipParams(): PictureInPictureParams {
        val builder = PictureInPictureParams.Builder()
        val container = getPlayerContainer() as? View
        if (container != null && container.width > 0 && container.height > 0) {
            val ratio = container.width.toFloat() / container.height
            builder.setAspectRatio(
                when {
                    ratio > 2.39f -> Rational(239, 100)
                    ratio < 1 / 2.39f -> Rational(100, 239)
                    else -> Rational(container.width, container.height)
                }
            )
        }
        val playing = isTransientTakeoverActive() == true
        builder.setActions(
            listOf(
                action(1, android.R.drawable.ic_media_rew, "-15s"),
                if (playing) action(2, android.R.drawable.ic_media_pause, "pause")
                else action(2, android.R.drawable.ic_media_play, "play"),
                action(3, android.R.drawable.ic_media_ff, "+15s"),
            )
        )
        return builder.build()
    }

    @RequiresApi(Build.VERSION_CODES.O)
    fun action(code: Int, icon: Int, title: String): RemoteAction {
        val intent = Intent(hostActivity.packageName + ".pip_control")
            .setPackage(hostActivity.packageName)
            .putExtra("pip_control", code)
        val pending = PendingIntent.getBroadcast(
            hostActivity, code, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        return RemoteAction(Icon.createWithResource(hostActivity, icon), title, title, pending)
    }
}
