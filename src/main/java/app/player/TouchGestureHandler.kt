/*
 * Turns touches on the player picture into gestures. Every event goes to a GestureDetector, a down
 * schedules a long-press runnable, and the first move past a 40 dp threshold fixes the gesture as
 * a seek, a brightness drag or a volume drag until up or cancel. The PlayerGestureListener
 * receives the results and also reports whether gestures are on, locked or seekable, along with
 * the view size that scales drags.
 */
package app.player

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ViewConfiguration
import app.home.indicator.ModeGestureListener
import app.videodetail.episodes.DeferredAction
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.player.BWVideoDetailPlayer
import kotlin.math.abs

/**
 * 播放器触摸手势处理：滑动与长按识别
 */
class TouchGestureHandler(
    context: Context,
    val player: BWVideoDetailPlayer,
    val playerController: PlayerGestureListener,
) {
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    /**
     * 40 dp in pixels, e.g. 80 px at density 2; a drag must pass it along its main axis to start a
     * swipe, while touchSlop only cancels the long press.
     */
    private val swipeThreshold = context.resources.displayMetrics.density * 40
    private var downX = 0f
    private var downY = 0f
    private var startBrightness = 0f
    private var startVolume = 0f
    private var swipingHorizontal = false
    internal var swipingVertical = false
    private var longPressing = false
    internal var state = GestureMode.NONE

    private val longPressDelay = ViewConfiguration.getLongPressTimeout().toLong()
    private val handler = Handler(Looper.getMainLooper())
    private val longPressRunnable = DeferredAction(this, 6)
    private var lastLongPressTimeMs = 0L

    private var lastClickTimeMs = 0L
    internal val gestureDetector: GestureDetector =
        GestureDetector(context, ModeGestureListener(this, 1)).apply {
            // The detector's own long press is off because a hold is timed by longPressRunnable on
            // handler instead.
            setIsLongpressEnabled(false)
        }

    /**
     * Takes the picture's touch events: taps go to the detector, a hold to the long-press runnable,
     * a swipe past [swipeThreshold] seeks (horizontal) or sets the brightness (left half) or the
     * volume (right half). While gestures are off or locked no event is taken.
     */
    fun onTouch(event: MotionEvent): Boolean {
        if (!playerController.gesturesEnabled() || playerController.isGestureLocked()) return false
        gestureDetector.onTouchEvent(event)
        // Offsets from the last down point; on ACTION_DOWN they still use the previous down and
        // are not read.
        val dx = event.x - downX
        val dy = event.y - downY
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                swipingHorizontal = false
                swipingVertical = false
                state = GestureMode.NONE
                longPressing = true
                // Cleared by the slop check on move or by up and cancel; otherwise it runs after
                // the system long-press timeout.
                handler.postDelayed(longPressRunnable, longPressDelay)
            }

            MotionEvent.ACTION_MOVE -> {
                // Moving past the touch slop is no long press any more.
                if (longPressing && (abs(dx) > touchSlop || abs(dy) > touchSlop)) {
                    longPressing = false
                    handler.removeCallbacks(longPressRunnable)
                }
                // The swipe kind is chosen once per gesture and only while state is NONE. The
                // larger axis wins, a horizontal swipe starts only if canSeek, and an exact tie
                // starts nothing.
                if (state == GestureMode.NONE && !swipingHorizontal && !swipingVertical) {
                    if (abs(dx) > swipeThreshold && abs(dx) > abs(dy) && playerController.canSeek()) {
                        swipingHorizontal = true
                        playerController.onSeekStart()
                    } else if (abs(dy) > swipeThreshold && abs(dy) > abs(dx)) {
                        swipingVertical = true
                        // The side comes from the down point, not the current finger, so crossing
                        // the middle does not switch between brightness and volume.
                        if (downX < playerController.viewWidth() / 2) {
                            startBrightness = playerController.onBrightnessStart()
                        } else {
                            startVolume = playerController.onVolumeStart()
                        }
                    }
                    // Keeps a scrolling parent from taking over the drag once a swipe has begun.
                    if (swipingHorizontal || swipingVertical) player.parent?.requestDisallowInterceptTouchEvent(true)
                }
                // An upward swipe raises the level; the view's whole height spans 0 to 1.
                val change = -dy / playerController.viewHeight().coerceAtLeast(1)
                when {
                    swipingHorizontal -> playerController.onSeekUpdate(seekTarget(dx))
                    swipingVertical && downX < playerController.viewWidth() / 2 ->
                        playerController.onBrightnessChange((startBrightness + change).coerceIn(0f, 1f))
                    swipingVertical -> playerController.onVolumeChange((startVolume + change).coerceIn(0f, 1f))
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                longPressing = false
                handler.removeCallbacks(longPressRunnable)
                // A long-press speed boost takes precedence, and a seek commits only on a real up
                // and is dropped on cancel.
                when {
                    state == GestureMode.LONG_PRESS_SPEED -> playerController.onSpeedBoostEnd()
                    swipingHorizontal && event.actionMasked == MotionEvent.ACTION_UP ->
                        playerController.onSeekCommit(seekTarget(dx))
                    swipingHorizontal -> playerController.onSeekCancel()
                    swipingVertical -> playerController.onAdjustEnd()
                }
                state = GestureMode.NONE
                swipingHorizontal = false
                swipingVertical = false
            }
        }
        return true
    }

    /** The position a horizontal drag of [dx] px points at: the view's whole width spans the duration. */
    private fun seekTarget(dx: Float): Long {
        val duration = playerController.durationMs()
        // E.g. width 1000 px, duration 600000 ms and dx 250 give an offset of 150000, so from
        // 100000 the target is 250000; the result is clamped to 0..duration.
        val offset = (dx / playerController.viewWidth().coerceAtLeast(1) * duration).toLong()
        return (playerController.currentPositionMs() + offset).coerceIn(0L, duration)
    }
}
