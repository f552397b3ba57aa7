/*
 * Moves the detail player between its inline place and a full-window layout in the activity's
 * decor view, along with orientation requests and immersive system UI. lockOrientation and
 * exitFullscreen flip isFullscreen and request an orientation right away, but the view move waits.
 * requestOrientation runs the layout step now if the configuration already matches. Otherwise it
 * parks the target in orientationLock until onConfigurationChanged sees it, with a 1200 ms posted
 * fallback. applyFullscreenLayout records the parent, index and params that applyPortraitLayout
 * needs to put the player back. DeferredAction steps posted on the player finish each transition.
 */
package videodetail

import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Build
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.util.keyed.VideoCacheUtils
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.player.BWVideoDetailPlayer
import common.CutoutHelper
import app.tellato.DispatchRunnable
import app.player.PlayerState
import state.SwitchState
import app.home.recommend.PendingTaskSlot

class FullscreenController(
    @JvmField val activity: Activity,
    @JvmField val player: BWVideoDetailPlayer,
    var onBackClicked: (() -> Unit)?,
    val onBeforeOrientationChange: () -> Any? = {},
    val onFullscreenChanged: (Boolean) -> Unit = {},
    var onExitFullscreenDone: (() -> Any?)? = null,
    val enableAutoLandscape: Boolean = false,
) {
    // The target state, set as soon as a switch starts. The view itself may not have moved yet.
    @JvmField var isFullscreen: Boolean = false
    val stateHolder = SwitchState()
    // Set only by the two layout methods. It keeps the player from being moved twice, and from
    // being restored when nothing was moved.
    var inFullscreenLayout = false
    // Written by applyFullscreenLayout and read back by applyPortraitLayout to return the player
    // to its former slot.
    var originalParent: ViewGroup? = null
    var originalIndex: Int = -1
    var originalLayoutParams: ViewGroup.LayoutParams? = null
    // The Configuration orientation that onConfigurationChanged waits for; null when no switch is
    // pending.
    val orientationLock = PendingTaskSlot<Int>()
    // The fallback posted by requestOrientation. It runs the layout step after 1200 ms if the
    // awaited configuration change never arrives.
    var pendingRunnable: DispatchRunnable? = null
    @JvmField var manualOrientationLock = false
    @JvmField var autoRotateEnabled = false
    // Set to the current uptime plus 2000 ms after a requested switch, and plus 600 ms after each
    // configuration change.
    @JvmField var lastOrientationChangeTime = 0L
    // A single instance, so removeCallbacks can cancel a pending landscape re-lock before each new
    // switch.
    val autoLandscapeRunnable = DeferredAction(this, 0)

    // Returns true to keep the player in fullscreen when an exit is requested.
    var canExitFullscreen: (() -> Boolean)? = null
    // Captured on the first hide. A non-null value means the window still has to be restored.
    var savedWindowState: SavedWindowState? = null
    // The listener is created on first access of orientationSensor, without synchronization.
    val orientationSensorLazy: Lazy<RotationListener> =
        VideoCacheUtils.createUnsafeLazy { RotationListener(this, activity) }
    var orientationSensorEnabled = true
    var listenersBound = false
    var pendingItems: List<Any>? = null

    /** Drag gradient of the progress bars, kept from the last skin applied. */
    var dragColors: List<Int> = emptyList()

    /** Runs when the player draws its first frame. */
    var onFirstFrameRendered: (() -> Unit)? = null
        set(value) {
            // The player gets the same value, null included.
            field = value
            player.setOnPrerenderFrame(value)
        }

    // --- Orientation sensor ---

    fun setOrientationListening(enabled: Boolean) {
        orientationSensorEnabled = enabled
        if (enabled) {
            // The sensor is turned on only if it can detect orientation. The flag above is stored
            // either way, and disabling needs no check.
            if (orientationSensor.canDetectOrientation()) {
                orientationSensor.enable()
            }
        } else {
            orientationSensor.disable()
        }
    }

    val orientationSensor: RotationListener
        get() = orientationSensorLazy.value

    // --- Player listener binding ---

    fun bindPlayerListeners() {
        // Runs once per controller, so the button listeners and the playback listener are never
        // added twice.
        if (listenersBound) return
        listenersBound = true
        player.setSurfaceGesturesEnabled(true)
        player.setShowFullAnimation(false)
        player.setRotateViewAuto(false)
        player.setLockLand(false)
        player.setNeedLockFull(true)
        player.setHideKey(false)
        player.setReleaseWhenLossAudio(false)
        player.backButton.setOnClickListener(ClickHandler(this, 0))
        player.fullscreenButton.setOnClickListener(ClickHandler(this, 1))
        if (enableAutoLandscape) {
            // A landscape video that starts playing turns the screen to fullscreen by itself.
            player.addPlaybackStateListener { state ->
                if (state == PlayerState.Playing && player.videoWidth > player.videoHeight) {
                    // autoRotate true leaves the manual lock flags untouched. For example, a
                    // 1920x1080 video that reaches Playing locks landscape, and later Playing
                    // states return early because isFullscreen is already true.
                    lockOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, true)
                }
            }
        }
    }

    // --- Fullscreen logic ---

    fun handleBackPress(): Boolean {
        // True means the press was consumed, even when canExitFullscreen keeps the player in
        // fullscreen.
        if (isFullscreen) {
            exitFullscreen()
            return true
        }
        return false
    }

    fun lockOrientation(orientation: Int, autoRotate: Boolean = false) {
        // Also does nothing when the player has no ViewGroup parent, because applyFullscreenLayout
        // needs that parent to move the view.
        if (isFullscreen) return
        if (player.parent !is ViewGroup) return
        onBeforeOrientationChange()
        // A user-driven lock turns auto-rotation off.
        if (!autoRotate) {
            manualOrientationLock = true
            autoRotateEnabled = false
        }
        // Cancels a landscape re-lock still pending from an earlier configuration change.
        player.removeCallbacks(autoLandscapeRunnable)
        activity.requestedOrientation = orientation
        lastOrientationChangeTime = SystemClock.uptimeMillis() + 2000L
        onFullscreenChanged(false)
        isFullscreen = true
        // The player moves only once the configuration reports landscape, or when the 1200 ms
        // fallback fires.
        requestOrientation(Configuration.ORIENTATION_LANDSCAPE, this::applyFullscreenLayout)
    }

    fun exitFullscreen(autoRotate: Boolean = false, immediate: Boolean = false) {
        // A null canExitFullscreen never blocks the exit; only an explicit true does.
        if (!isFullscreen || canExitFullscreen?.invoke() == true) return
        onBeforeOrientationChange()
        onFullscreenChanged(false)
        // A user-driven exit turns auto-rotation back on and clears the manual lock.
        if (!autoRotate) {
            autoRotateEnabled = true
            manualOrientationLock = false
        }
        player.removeCallbacks(autoLandscapeRunnable)
        isFullscreen = false
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        lastOrientationChangeTime = SystemClock.uptimeMillis() + 2000L
        // immediate drops any pending orientation wait and restores the inline layout now, before
        // the configuration turns portrait.
        if (immediate) {
            clearPendingRunnable()
            applyPortraitLayout()
        } else {
            requestOrientation(Configuration.ORIENTATION_PORTRAIT, this::applyPortraitLayout)
        }
        // After 1800 ms, action 4 calls onFullscreenChanged(true) if the player is still not
        // fullscreen.
        val runnable = DeferredAction(this, 4)
        player.postDelayed(runnable, 1800L)
    }

    fun applyFullscreenLayout() {
        // Both the fallback and the configuration change can call this; the second call does
        // nothing.
        if (inFullscreenLayout) return
        // Without a ViewGroup parent nothing moves, and inFullscreenLayout stays false.
        val parent = player.parent as? ViewGroup ?: return
        val index = parent.indexOfChild(player)
        originalParent = parent
        originalIndex = index
        originalLayoutParams = player.layoutParams
        setSystemUiHidden(hidden = true)
        parent.removeView(player)
        val decor = activity.window.decorView as ViewGroup
        // -1 is MATCH_PARENT in both directions, so the player covers the whole decor view.
        decor.addView(player, FrameLayout.LayoutParams(-1, -1))
        player.setIfCurrentIsFullscreen(true)
        player.fullscreenButton.setImageResource(player.getShrinkImageRes())
        player.onEnterFullscreen()
        inFullscreenLayout = true
        // Insets are read on a later pass, once the player is attached to the decor view.
        player.post(DeferredAction(this, 1))
    }

    fun applyPortraitLayout() {
        // Undoes only a move that applyFullscreenLayout made. onExitFullscreenDone runs in either
        // case.
        if (inFullscreenLayout) {
            val decor = activity.window.decorView as ViewGroup
            decor.removeView(player)
            // originalIndex puts the player back among its former siblings. With no saved parent,
            // the player stays detached.
            originalParent?.addView(player, originalIndex, originalLayoutParams)
            setSystemUiHidden(hidden = false)
            player.setIfCurrentIsFullscreen(false)
            player.fullscreenButton.setImageResource(player.enlargeImageRes)
            player.onExitFullscreen()
            inFullscreenLayout = false
        }
        onExitFullscreenDone?.invoke()
    }

    fun onConfigurationChanged(newConfig: Configuration) {
        val orientation = newConfig.orientation
        val lockOrientation = orientationLock.value
        // Only the awaited orientation completes a pending switch. Example: after lockOrientation,
        // orientationLock holds ORIENTATION_LANDSCAPE, so a portrait change skips this block.
        if (lockOrientation != null && lockOrientation == orientation) {
            orientationLock.value = null
            pendingRunnable?.let { player.removeCallbacks(it) }
            pendingRunnable = null
            if (isFullscreen) {
                applyFullscreenLayout()
            } else {
                applyPortraitLayout()
            }
        }

        lastOrientationChangeTime = SystemClock.uptimeMillis() + 600L
        // While fullscreen, each change re-hides the system bars and reschedules the landscape
        // re-lock 600 ms later, replacing any earlier one.
        if (isFullscreen) {
            player.post(DeferredAction(this, 2))
            player.removeCallbacks(autoLandscapeRunnable)
            player.postDelayed(autoLandscapeRunnable, 600L)
        } else {
            player.post(DeferredAction(this, 3))
        }
    }

    // After this, a configuration change no longer triggers a layout step until a new request is
    // made.
    fun clearPendingRunnable() {
        pendingRunnable?.let { player.removeCallbacks(it) }
        pendingRunnable = null
        orientationLock.value = null
    }

    // Runs onReady at once when the configuration already has the target orientation;
    // otherwise waits for onConfigurationChanged, with a delayed fallback.
    fun requestOrientation(orientation: Int, onReady: () -> Unit) {
        // Cancels any earlier wait, so only the latest request's onReady can run.
        clearPendingRunnable()
        val currentOrientation = activity.resources.configuration.orientation
        if (currentOrientation == orientation) {
            orientationLock.value = null
            onReady()
            return
        }
        orientationLock.value = orientation
        val runnable = DispatchRunnable(this, onReady)
        pendingRunnable = runnable
        // onConfigurationChanged removes this runnable if the awaited orientation arrives first.
        player.postDelayed(runnable, 1200L)
    }

    fun setSystemUiHidden(hidden: Boolean) {
        val window = activity.window
        val dec = window.decorView
        // Only the first hide saves state, so repeated hides keep the original inline values.
        if (hidden && savedWindowState == null) {
            savedWindowState = SavedWindowState(
                (window.attributes.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0,
                dec.systemUiVisibility,
                if (Build.VERSION.SDK_INT >= 28) {
                    window.attributes.layoutInDisplayCutoutMode
                } else {
                    null
                },
            )
        }
        // Restores only saved state. A show without an earlier hide leaves the window as it is.
        if (!hidden) {
            savedWindowState?.let { saved ->
                savedWindowState = null
                if (saved.fullscreenFlag) {
                    window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                } else {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                }
                dec.systemUiVisibility = saved.systemUiVisibility
                if (Build.VERSION.SDK_INT >= 28) {
                    saved.cutoutMode?.let { mode ->
                        val params = window.attributes
                        CutoutHelper.setCutoutMode(params, mode)
                        window.attributes = params
                    }
                }
                // Asks for insets to be dispatched again now that the bars are back.
                ViewCompat.requestApplyInsets(dec)
            }
            return
        }
        // The hide path sets the fullscreen flag and the immersive sticky UI flags. On API 28 and
        // above it also sets the cutout mode through CutoutHelper.setCutoutAlways.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
        )
        dec.systemUiVisibility = (
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                )
        if (Build.VERSION.SDK_INT >= 28) {
            val params = window.attributes
            CutoutHelper.setCutoutAlways(params)
            window.attributes = params
        }
    }

    fun updateSafeInsets() {
        // Does nothing until the player is attached and has insets.
        val insets: WindowInsets = player.rootWindowInsets ?: return
        val cutout = if (Build.VERSION.SDK_INT >= 28) insets.displayCutout else null
        val leftPadding = if (cutout != null && Build.VERSION.SDK_INT >= 28) cutout.safeInsetLeft else 0
        val rightPadding = if (cutout != null && Build.VERSION.SDK_INT >= 28) cutout.safeInsetRight else 0
        val navBarInsets: Insets = WindowInsetsCompat.toWindowInsetsCompat(insets, player)
            .getInsets(WindowInsetsCompat.Type.systemBars())
        // Both sides get the largest of the four values. Example: cutout left 80 and system bar
        // right 126 gives 126 on each side.
        val horizontalInset = maxOf(
            maxOf(leftPadding, navBarInsets.left),
            maxOf(rightPadding, navBarInsets.right),
        )
        player.applyHorizontalInsets(horizontalInset, horizontalInset)
    }
}
