/*
 * Keeps a watermark view aligned with the player's visible video, and shows it only when the
 * collected config, playback state, picture-in-picture status and orientation allow it. Attaching
 * to a window starts a main-thread coroutine that collects the config flow and adds a pre-draw
 * listener on the player's tree observer. Detaching cancels both. Each new config clears the
 * cached orientation, so that updateVisibility recomputes the image height and text size. On every
 * pre-draw, updateVisibility runs first, and then the view is translated to the top-right corner
 * of the content rectangle.
 */
package app.watermark.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.graphics.RectF
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver

import androidx.core.view.children
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams

import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.model.watermark.PlayerWatermarkConfig
import com.pelrarix.bwandroidvideo.core.model.watermark.WatermarkScope
import com.pelrarix.bwandroidvideo.core.model.watermark.WatermarkSize
import com.pelrarix.bwandroidvideo.ui.common.watermark.PlayerWatermarkView
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.player.BWVideoDetailPlayer
import app.player.PlayerState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.StateFlow

import videomode.WatermarkMode

import kotlin.math.abs

class PlayerWatermarkController(
    private val player: BWVideoDetailPlayer,
    private val watermarkView: PlayerWatermarkView,
    private val mode: WatermarkMode,
    private val configFlow: StateFlow<PlayerWatermarkConfig>,
) : View.OnAttachStateChangeListener, ViewTreeObserver.OnPreDrawListener {

    private val resources = player.resources
    /**
     * These are pixel offsets from the content's right edge and top, read once. The Alt pair
     * applies in landscape and the Normal pair otherwise.
     */
    private val marginEndNormal = resources.getDimension(R.dimen.player_controls_side_margin)
    private val marginBottomNormal = resources.getDimension(R.dimen.player_controls_bottom_exposed_height)
    private val marginEndAlt = resources.getDimension(R.dimen.player_controls_bottom_side_margin)
    private val marginBottomAlt = resources.getDimension(R.dimen.player_controls_bottom_height)
    /**
     * Walks the ContextWrapper chain from the player's context until it reaches an Activity. If
     * the chain ends first, this stays null and the picture-in-picture check is always false.
     */
    private val activity = resources.getInteger(R.integer.player_time_bar_height_large).let {
        var candidate: Context = player.context
        var located: Activity? = null
        while (candidate is ContextWrapper) {
            if (candidate is Activity) {
                located = candidate
                break
            }

            candidate = candidate.baseContext
        }

        located
    }
    /**
     * Starts disabled, so nothing shows until the flow delivers a value after attach.
     */
    private var config: PlayerWatermarkConfig = PlayerWatermarkConfig.DISABLED
    /**
     * Orientation used in the last dimension pass. A null value forces the next updateVisibility
     * to recompute sizes.
     */
    private var lastLandscape: Boolean? = null
    /**
     * Last alpha applied while visible. A value of -1 means none has been applied since the view
     * was last hidden.
     */
    private var lastAlpha = -1f
    /**
     * Non-null only between attach and detach, which is what guards against a second collector.
     */
    private var scope: CoroutineScope? = null
    private var treeObserver: ViewTreeObserver? = null

    init {
        // Re-evaluates visibility whenever the view reports that its content readiness changed.
        watermarkView.onContentReadyChanged = { updateVisibility() }
    }

    /**
     * Returns true only when this call shows or hides the view. Dimensions are recomputed only
     * when orientation differs from the last pass or a new config was collected.
     */
    internal fun updateVisibility(): Boolean {
        val landscape = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        val orientationChanged = lastLandscape != landscape
        // Example: on the first call after a new config, lastLandscape is null, so either
        // orientation counts as changed and sizes are refreshed.
        if (orientationChanged) {
            lastLandscape = landscape
            val size = config.size
            // Both resource IDs depend on orientation and config size, and the when branches cover
            // every WatermarkSize.
            val marginRes = when {
                landscape -> when (size) {
                    WatermarkSize.SMALL -> R.dimen.player_top_chrome_content_height_large
                    WatermarkSize.MEDIUM -> R.dimen.player_top_chrome_content_height_medium
                    WatermarkSize.LARGE -> R.dimen.player_top_chrome_content_height_small
                }

                else -> when (size) {
                    WatermarkSize.SMALL -> R.dimen.player_bottom_time_bar_touch_target_size_small
                    WatermarkSize.MEDIUM -> R.dimen.player_bottom_time_bar_touch_target_size_large
                    WatermarkSize.LARGE -> R.dimen.player_bottom_time_bar_touch_target_size
                }
            }
            val textSizeRes = when {
                landscape -> when (size) {
                    WatermarkSize.SMALL -> R.dimen.player_large_center_play_button_size
                    WatermarkSize.MEDIUM -> R.dimen.player_large_center_play_button_icon_size
                    WatermarkSize.LARGE -> R.dimen.player_large_center_play_button_padding
                }

                else -> when (size) {
                    WatermarkSize.SMALL -> R.dimen.player_center_play_button_size
                    WatermarkSize.MEDIUM -> R.dimen.player_center_play_button_icon_size
                    WatermarkSize.LARGE -> R.dimen.player_center_play_button_padding
                }
            }
            val height = resources.getDimensionPixelSize(marginRes)
            val textSize = resources.getDimension(textSizeRes)
            // Layout params and text size are written only when they differ, so identical values
            // request no relayout.
            if (watermarkView.imageView.layoutParams.height != height) {
                watermarkView.imageView.updateLayoutParams {
                    this.height = height
                }
            }

            if (watermarkView.textView.textSize != textSize) {
                watermarkView.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
            }
        }

        // Picture-in-picture counts as active when the activity reports it, or when the
        // WeakCache.cache entry for that activity returns true.
        val pipActive = activity?.let { activity ->
            activity.isInPictureInPictureMode || WeakCache.cache[activity]?.invoke() == true
        } ?: false
        val ready = watermarkView.ready
        // Only Buffering, Playing and Paused count as playing, and only once videoWidth is above
        // zero.
        val playing = player.videoWidth > 0 && when (player.playbackState) {
            PlayerState.Normal,
            PlayerState.Idle,
            PlayerState.Preparing,
            PlayerState.Completed,
            PlayerState.Error,
            -> false
            PlayerState.Buffering,
            PlayerState.Playing,
            PlayerState.Paused,
            -> true
        }
        // The mode picks which scope config.scopes must contain. For example, LONG_VIDEO needs
        // LONG_PORTRAIT in portrait and LONG_FULLSCREEN in landscape.
        val visible = config.isEnabled
            && ready
            && playing
            && !pipActive
            && config.scopes.contains(
            when (mode) {
                WatermarkMode.SHORT_DRAMA -> WatermarkScope.SHORT_DRAMA
                WatermarkMode.LONG_VIDEO -> if (landscape) {
                    WatermarkScope.LONG_FULLSCREEN
                } else {
                    WatermarkScope.LONG_PORTRAIT
                }
            },
        )

        if (visible) {
            val wasVisible = watermarkView.isVisible
            if (!wasVisible) {
                watermarkView.isVisible = true
            }

            val alpha = config.alpha
            // Alpha is written when the view was just shown or when the config alpha moved by more
            // than 0.001. Any running animation is cancelled first so that it cannot overwrite the
            // value.
            if (!wasVisible || abs(alpha - lastAlpha) > 0.001f) {
                lastAlpha = alpha
                watermarkView.animate().cancel()
                watermarkView.alpha = alpha
            }

            return !wasVisible
        }

        // Hiding resets lastAlpha so that the next show reapplies alpha. The method returns false
        // if the view was already gone.
        if (!watermarkView.isGone) {
            watermarkView.animate().cancel()
            watermarkView.alpha = 0f
            watermarkView.isGone = true
            lastAlpha = -1f
            return true
        }

        return false
    }

    // Pins the watermark to the top-right corner of the visible video content.
    override fun onPreDraw(): Boolean {
        // Visibility is rechecked on every frame, and returning true never cancels the draw.
        updateVisibility()
        if (!watermarkView.isVisible) {
            return true
        }

        // Before layout the widths are zero, which would give a wrong target, so positioning
        // waits.
        if (player.width <= 0 || watermarkView.width == 0) {
            return true
        }

        // Without the content frame, the rectangle falls back to the player's own bounds at the
        // origin, unscaled.
        val child = player.findViewById<View>(R.id.exo_content_frame)
        val contentX = child?.left?.toFloat() ?: 0f
        val contentY = child?.top?.toFloat() ?: 0f
        val scale = child?.scaleX ?: 1f
        val tx = child?.translationX ?: 0f
        val ty = child?.translationY ?: 0f
        val layoutWidth = child?.width?.toFloat() ?: player.width.toFloat()
        val layoutHeight = child?.height?.toFloat() ?: player.height.toFloat()

        // Example: a frame at (0,100) with no translation, size 1080x608 and scale 1 gives the
        // rectangle (0,100)-(1080,708).
        var contentRect = RectF(
            contentX + tx,
            contentY + ty,
            contentX + tx + layoutWidth * scale,
            contentY + ty + layoutHeight * scale,
        )

        // The first shown child with a nonzero width is taken as the surface. It narrows the
        // rectangle to its own bounds, scaled like the frame.
        val surface = (child as? ViewGroup)
            ?.children
            ?.firstOrNull { it.isShown && it.width > 0 }

        val surfX = surface?.left?.toFloat() ?: 0f
        val surfY = surface?.top?.toFloat() ?: 0f
        val surfW = surface?.width?.toFloat() ?: 0f
        val surfH = surface?.height?.toFloat() ?: 0f

        if (surfW > 0f && surfH > 0f) {
            contentRect = RectF(
                contentRect.left + surfX * scale,
                contentRect.top + surfY * scale,
                contentRect.left + surfX * scale + surfW * scale,
                contentRect.top + surfY * scale + surfH * scale,
            )
        }

        val landscape = lastLandscape == true
        val marginEnd = if (landscape) marginEndAlt else marginEndNormal
        val marginBottom = if (landscape) marginBottomAlt else marginBottomNormal
        // Example: right edge 1080, marginEnd 48 and a watermark 200 wide give targetX 832. Y is
        // the content top plus marginBottom.
        val targetX = contentRect.right - marginEnd - watermarkView.width.toFloat()
        val targetY = contentRect.top + marginBottom
        // The view is moved by translation rather than by layout, so the offset is measured from
        // its laid-out left and top.
        val desiredTx = targetX - watermarkView.left
        val desiredTy = targetY - watermarkView.top
        // Changes under half a pixel are ignored, so a settled position is not rewritten on every
        // frame.
        if (abs(watermarkView.translationX - desiredTx) >= 0.5f || abs(watermarkView.translationY - desiredTy) >= 0.5f) {
            watermarkView.translationX = desiredTx
            watermarkView.translationY = desiredTy
        }

        return true
    }

    override fun onViewAttachedToWindow(v: View) {
        // A repeated attach is ignored, so only one collector and one listener exist at a time.
        if (scope != null) {
            return
        }

        val controller = SupervisorJob()
        // Main.immediate keeps collection on the main thread, where view updates are allowed. The
        // whole scope is cancelled together on detach.
        val newScope = CoroutineScope(controller + Dispatchers.Main.immediate)
        scope = newScope
        newScope.launch {
            // A StateFlow emits its current value first, so config is set right after attach.
            // Clearing lastLandscape makes the sizes follow the new config.
            configFlow.collect { value ->
                config = value
                lastLandscape = null
                updateVisibility()
            }
        }

        val observer = player.viewTreeObserver
        // The observer is stored so that removal targets the same instance registered here.
        observer.addOnPreDrawListener(this)
        treeObserver = observer
    }

    override fun onViewDetachedFromWindow(v: View) {
        scope?.cancel()
        scope = null
        treeObserver?.let { observer ->
            if (observer.isAlive) {
                observer.removeOnPreDrawListener(this)
            }
        }

        treeObserver = null
        watermarkView.animate().cancel()
    }
}
