/*
 * One Runnable class covers many small deferred tasks: hiding or removing views, starting a
 * long-press speed boost, opening the keyboard, clearing idle network connections and tearing down
 * a script context. Kinds 1 and 3 do the same thing, invoking a MainStartupTask.
 */
package app.videodetail.episodes

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.ScrollView
import app.layout2.DanmakuInputPanel
import app.cache.remote.RuleScriptEngine
import app.network2.AdaptedInvoker
import app.player.GestureMode
import app.player.TouchGestureHandler
import app.player.seek.SeekOverlayController
import app.videodetail.layout.PlayerLayoutHelper
import app.tellato.detail2.TellaToDetailPanel
import app.util.Booleans
import com.pelrarix.bwandroidvideo.MainStartupTask
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.player.BWSeekOverlayView
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.player.PlayerVolumeBrightnessHudView
import com.google.android.material.carousel.CarouselLayoutManager
import com.smartdigimkt.china.formatbusiness.ui.RvDoubleTaskIncentiveTaskView
import okhttp3.ConnectionPool

/**
 * 按 kind 分派执行的延迟任务，target 为对应任务的持有对象。
 */
class DeferredAction(
    val target: Any?,
    val kind: Int
) : Runnable {

    /**
     * Each kind casts target to one fixed type, and a mismatched pair throws ClassCastException.
     * Any kind above 16 is treated as a RuleScriptEngine. Kind 12 stands in
     * [DeferredActionLibrary].
     */
    override fun run() {
        when (kind) {
            0 -> (target as EpisodesPanel).dialog.dismiss()
            1 -> (target as MainStartupTask).invoke()
            // The ImageView is detached only while it still has a ViewGroup parent; a view that is
            // already detached is left alone.
            2 -> (target as ImageView).let { view -> (view.parent as? ViewGroup)?.removeView(view) }
            3 -> (target as MainStartupTask).invoke()
            4 -> (target as TellaToDetailPanel).feedViewHolders.forEach { holder -> holder.refreshInsets() }
            // Alpha goes back to 1 while the overlay is hidden, so making it visible again shows
            // it fully opaque.
            5 -> (target as BWSeekOverlayView).apply {
                visibility = View.GONE
                alpha = 1f
            }
            6 -> (target as TouchGestureHandler).apply {
                // Long-press speed starts only when no vertical swipe is in progress, no other
                // gesture mode is active, gestures aren't locked and the player allows it.
                if (!swipingVertical && state == GestureMode.NONE && !player.isGestureLocked() && player.isLongPressSpeedEnabled()) {
                    state = GestureMode.LONG_PRESS_SPEED
                    val now = SystemClock.uptimeMillis()
                    // A synthetic ACTION_CANCEL makes the gesture detector drop the gesture it was
                    // tracking, so the held finger isn't later read as a tap or scroll.
                    val motion = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0f, 0f, 0)
                    gestureDetector.onTouchEvent(motion)
                    // Events from MotionEvent.obtain come from a shared pool and must be recycled
                    // after use.
                    motion.recycle()
                    player.onSpeedBoostStart()
                }
            }
            7 -> (target as PlayerVolumeBrightnessHudView).visibility = View.GONE
            8 -> (target as ConnectionPool).evictAll()
            9 -> (target as DanmakuInputPanel).apply {
                inputMethodManager?.showSoftInput(binding.sdiEdit, InputMethodManager.SHOW_IMPLICIT)
            }
            10 -> (target as CarouselLayoutManager).requestLayout()
            11 -> (target as PlayerLayoutHelper).apply {
                layoutControls(Booleans.forContext(root.context))
            }
            13 -> (target as RvDoubleTaskIncentiveTaskView).p()
            14 -> (target as SeekOverlayController).binding.root.visibility = View.INVISIBLE
            15 -> (target as ScrollView).visibility = View.GONE
            16 -> (target as AdaptedInvoker).invoke()
            else -> (target as RuleScriptEngine).apply {
                context?.let { js ->
                    runCatching {
                        js.context.destroy()
                    }
                }
            }
        }
    }
}
