/*
 * Routes GestureDetector events to one of three behaviors chosen by mode; each gesture casts
 * target to the type that mode needs. Mode 0 turns horizontal flings into
 * EdgeSwipeListener.onSwipe calls, and mode 1 hands single and double taps to the player
 * controller. Mode 2 drives a feed item: taps, long-press fast forward with its seek overlay, and
 * double-tap hearts. Mode 2 also reads and writes the pip controller's PressState, moving it from
 * IDLE to PRESSING on a long press and from LOCKED back to IDLE on a tap. All other modes fall
 * back to the default listener.
 */
package app.home.indicator

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.ImageViewCompat
import app.gesture.TouchGestureHandler
import app.network.FeedGestureListener
import app.player4.TellaToPlayerController
import app.tellato.FeedGestureHandler
import app.tellato.view.HeartBurstTask
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.databinding.ItemTellaToFeedBinding
import com.pelrarix.bwandroidvideo.databinding.ViewTellaToDetailBottomBarBinding
import com.pelrarix.bwandroidvideo.databinding.ViewTellaToDetailSeekOverlayBinding
import kotlin.math.abs
import press.PressState

/**
 * mode sets what target must be: 0 an EdgeSwipeListener, 1 the player's TouchGestureHandler, 2 the
 * feed's TouchGestureHandler (built on a view with a FeedGestureListener).
 * Any other type throws ClassCastException on the first gesture that casts it.
 */
class ModeGestureListener(
    private val target: Any,
    private val mode: Int,
) : GestureDetector.SimpleOnGestureListener() {
    override fun onFling(
        e1: MotionEvent?,
        e2: MotionEvent,
        velocityX: Float,
        velocityY: Float,
    ): Boolean {
        if (mode != 0) return super.onFling(e1, e2, velocityX, velocityY)
        // A fling with no down event cannot be measured, so it is ignored.
        val start = e1 ?: return false
        val dx = e2.x - start.x
        val dy = e2.y - start.y
        // Only mostly horizontal flings count, and they must travel past swipeThreshold at more
        // than 300 px/s. For example, dx -200, dy 30, density 3 (threshold 144) and velocityX -900
        // call onSwipe(1). A leftward fling sends 1 and a rightward one sends -1.
        if (abs(dx) > abs(dy)) {
            val listener = target as EdgeSwipeListener
            if (abs(dx) > listener.swipeThreshold && abs(velocityX) > 300f) {
                listener.onSwipe(if (dx < 0f) 1 else -1)
                return true
            }
        }
        return false
    }

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        when (mode) {
            // Mode 1 casts to app.player's TouchGestureHandler, which is a different type from the
            // imported app.gesture one used by mode 2.
            1 -> {
                (target as app.player.TouchGestureHandler).playerController.onSingleTap(e)
                return true
            }

            2 -> {
                // Follows target, then callback, then holder; an object of another type anywhere
                // on that chain throws ClassCastException.
                val holder = ((target as TouchGestureHandler).callback as FeedGestureListener<*>).holder as FeedGestureHandler
                val page = holder.detailPage
                if (page != null) {
                    val seekController = page.pipController
                    if (seekController != null) {
                        val pressState = seekController.style
                        // A tap while the seek is locked only releases the lock.
                        if (pressState.state == PressState.LOCKED) {
                            pressState.state = PressState.IDLE
                            seekController.setSeekLockState(false)
                            seekController.hideHint()
                            return true
                        }
                    }
                }
                // Reached when there is no page, no pip controller, or the seek is not locked.
                holder.tapCallback()
                return true
            }

            else -> return super.onSingleTapConfirmed(e)
        }
    }

    override fun onLongPress(e: MotionEvent) {
        if (mode != 2) {
            super.onLongPress(e)
            return
        }
        val state = target as TouchGestureHandler
        // active and the press y in scale are set before any early return, so they stay set even
        // when fast forward does not start. The parent is also stopped from intercepting the rest
        // of this touch.
        state.active = true
        state.scale = e.y
        (state.target as View).parent?.requestDisallowInterceptTouchEvent(true)
        val holder = (state.callback as FeedGestureListener<*>).holder as FeedGestureHandler
        // Fast forward starts only while the player is playing or buffering, and the check below
        // also skips it when the seek controller's state is anything but IDLE.
        if (!(holder.controller as TellaToPlayerController).isPlayingOrBuffering()) return
        val page = holder.detailPage
        if (page != null) {
            val seekController = page.pipController
            if (seekController != null &&
                seekController.style.state != PressState.IDLE
            ) {
                return
            }
        }
        (holder.controller as TellaToPlayerController).setFastForward(true)
        // With a pip controller, fast forward shows the seek overlay UI; without one, only the
        // item's speedHint is shown.
        if (page != null) {
            val seekController = page.pipController
            if (seekController != null) {
                val pressState = seekController.style
                if (pressState.state != PressState.IDLE) return
                // PRESSING records that a long press started here; the tap handler above only acts
                // on LOCKED.
                pressState.state = PressState.PRESSING
                @Suppress("UNCHECKED_CAST")
                for (view in (seekController.fadeViews as () -> Any?).invoke() as Iterable<View>) {
                    // Cancelling first stops any running fade, then each view fades to transparent
                    // over 120 ms.
                    view.animate().cancel()
                    view.animate().alpha(0f).setDuration(120L).start()
                }
                seekController.onSpeedChange(true)
                // Shows the fast-forward badge and the lock hint, and hides the seek time, preview
                // and seek bar.
                val fastForward =
                    (seekController.bottomBar as ViewTellaToDetailBottomBarBinding).sdDetailFastForward
                fastForward.isVisible = true
                val overlay = seekController.seekOverlay as ViewTellaToDetailSeekOverlayBinding
                overlay.sdSeekTime.isVisible = false
                overlay.sdSeekPreview.isVisible = false
                seekController.setSeekBarVisible(false)
                overlay.sdSeekLockHint.isVisible = true
                // Cancelling any overlay animation before setting alpha 1 keeps a running fade
                // from overriding it.
                overlay.root.animate().cancel()
                overlay.root.alpha = 1f
                overlay.root.isVisible = true
                return
            }
        }
        (holder.binding as ItemTellaToFeedBinding).speedHint.isVisible = true
    }

    override fun onDown(e: MotionEvent): Boolean {
        if (mode != 2) return super.onDown(e)
        // Returning true makes the detector's onTouchEvent report the down as handled in mode 2.
        return true
    }

    override fun onDoubleTap(e: MotionEvent): Boolean {
        when (mode) {
            1 -> {
                (target as app.player.TouchGestureHandler).playerController.onDoubleTap(e)
                return true
            }

            2 -> {
                val caster = (target as TouchGestureHandler).callback as FeedGestureListener<*>
                val endX = e.x
                val endY = e.y
                val holder = caster.holder as FeedGestureHandler
                val container = (holder.binding as ItemTellaToFeedBinding).likeBurst
                val size = container.resources.getDimensionPixelSize(
                    R.dimen.short_drama_feed_heart_size,
                )
                val icon =
                    ImageView(
                        container.context,
                    ).apply {
                        setImageResource(R.drawable.ic_heart_solid)
                        ImageViewCompat.setImageTintList(
                            this,
                            ContextCompat.getColorStateList(
                                context,
                                R.color.short_drama_heart_tint,
                            ),
                        )
                        // Offsets by half the heart size so it centers on the tap. For example, a
                        // tap at (300, 500) with size 120 gives a translation of (240, 440).
                        translationX = endX - size / 2f
                        translationY = endY - size / 2f
                        // The heart starts transparent at 0.3 scale with a random tilt from -17 to
                        // 17 degrees. It then grows to 1.2 over 150 ms, and HeartBurstTask runs
                        // when that ends.
                        alpha = 0f
                        scaleX = 0.3f
                        scaleY = 0.3f
                        rotation = (-17..17).random().toFloat()
                    }
                // The layout params put the heart's box at the container's top-left, and the
                // translation then moves it.
                container.addView(icon, FrameLayout.LayoutParams(size, size))
                icon
                    .animate()
                    .alpha(1f)
                    .scaleX(1.2f)
                    .scaleY(1.2f)
                    .setDuration(150L)
                    .withEndAction(HeartBurstTask(icon, container))
                    .start()
                holder.feedCallback()
                return true
            }

            else -> return super.onDoubleTap(e)
        }
    }
}
