package app.player

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.GestureDetector
import android.view.ViewConfiguration
import app.home.indicator.ModeGestureListener
import app.videodetail.episodes.DeferredAction
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.player.BWVideoDetailPlayer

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
     * 40 dp in pixels, e.g. 120 px at density 3.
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
    /**
     * Uses the main looper, so deferred actions run on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val longPressRunnable = DeferredAction(this, 6)
    private var lastLongPressTimeMs = 0L

    private var lastClickTimeMs = 0L
    internal val gestureDetector: GestureDetector =
        GestureDetector(context, ModeGestureListener(this, 1)).apply {
            // Long presses are not taken from the detector; the runnable, handler and system
            // long-press timeout above are kept for that.
            setIsLongpressEnabled(false)
        }
}
