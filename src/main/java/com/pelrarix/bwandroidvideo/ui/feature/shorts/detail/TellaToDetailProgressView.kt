/*
 * Custom seek bar for the detail player, driven by two fractions. `progress` places the thumb, and
 * `overlayAmount` blends between a thin resting track and a thick dragging track. `onDraw` reads
 * both fractions. `onTouchEvent` updates them and also drives the seek overlay through
 * `seekListener` cast to `SeekOverlayController`. On ACTION_DOWN the buffered fraction is sampled,
 * the bar animates toward 1 and the overlay fades in; moves update the position and the time
 * label. ACTION_UP and ACTION_CANCEL animate back to rest, and only UP commits a preview seek.
 * While a drag is active, external `setProgress` calls are ignored.
 */
package com.pelrarix.bwandroidvideo.ui.feature.shorts.detail

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.core.DispatchHolder
import com.pelrarix.bwandroidvideo.R
import app.tellato.detail2.SeekListener
import app.player.seek.SeekOverlayController
import app.videodetail.episodes.DeferredAction

/**
 * 短剧详情播放器的自定义可拖动进度条。
 *
 * 静息时绘制细轨与圆形拇指；拖动时展开为带缓冲条带的粗轨与杆形拇指，
 * 并通过 [seekListener] 驱动拖动覆盖层。
 */
class TellaToDetailProgressView(
    context: Context,
    attrs: AttributeSet?,
) : View(context, attrs) {
    /** 拖动回调的宿主。 */
    var seekListener: SeekListener? = null

    /** 按下时读取的缓冲进度（0~1）。 */
    var bufferedProvider: () -> Float = { 0f }

    /**
     * Kept in 0..1 by `updateProgress`, which also skips the redraw when the value is unchanged.
     */
    internal var progress: Float = 0f
    /**
     * Sampled once per gesture on ACTION_DOWN, so buffering that arrives mid-drag is not shown.
     */
    private var bufferedProgress: Float = 0f
    /**
     * True from ACTION_DOWN until ACTION_UP or ACTION_CANCEL; while true, `setProgress` is a
     * no-op.
     */
    private var dragging: Boolean = false

    /** 0 = 静息（细轨/圆点拇指）；1 = 拖动（缓冲条带 + 杆形拇指）。 */
    internal var overlayAmount: Float = 0f

    private val trackInset: Float = resources.getDimension(R.dimen.sd_detail_seek_track_inset)
    private val thumbMaxHeight: Float = resources.getDimension(R.dimen.sd_detail_seek_thumb_height)
    private val thumbRadius: Float = resources.getDimension(R.dimen.sd_detail_seek_thumb_size) / 2f
    private val markerWidth: Float = resources.getDimension(R.dimen.sd_detail_seek_marker_width)
    private val markerExtraHeight: Float = resources.getDimension(R.dimen.sd_detail_seek_marker_extra)

    private val trackPaint = createPaint(R.color.primaryText)
    private val bufferedPaint = createPaint(R.color.secondaryText)
    private val bufferedFillPaint = createPaint(R.color.seekSecondary)
    /**
     * The base alphas are captured once, because `onDraw` overwrites each paint's alpha on every
     * frame and fading must scale from the original color alpha.
     */
    private val trackAlpha = trackPaint.alpha
    private val bufferedAlpha = bufferedPaint.alpha
    private val bufferedFillAlpha = bufferedFillPaint.alpha
    private val thumbPaint = createPaint(R.color.white)

    // 驱动 [overlayAmount] 在静息与拖动之间过渡。
    private val animator = DispatchHolder(1)

    override fun onDraw(canvas: Canvas) {
        val w = width.toFloat()
        // Width must exceed two thumb radii, or there is no room between the thumb's end
        // positions.
        if (w - thumbRadius <= thumbRadius) return
        val height = height.toFloat()
        val centerY = (height + trackInset) / 2f
        // `centerY` is the track bottom; `top` rises by `trackInset` at rest and by
        // `thumbMaxHeight` when dragging. For example, with height 40, inset 4 and max 12,
        // `centerY` is 22, so `top` is 18 at rest, 14 at 0.5 and 10 at 1.
        val top = centerY - (overlayAmount.coerceIn(0f, 1f) * (thumbMaxHeight - trackInset) + trackInset)
        val trackMidY = (top + centerY) / 2f
        val half = (centerY - top) / 2f
        // Corners go from square at rest to fully rounded, radius half the track height, while
        // dragging.
        val radius = half * overlayAmount
        val start = thumbRadius
        // Maps progress into the span from `thumbRadius` to `w - thumbRadius`. With w 200 and
        // radius 6, progress 0.5 gives 0.5 * 188 + 6 = 100.
        val thumbX = progress * (w - 2f * thumbRadius) + start
        if (overlayAmount > 0f) {
            bufferedPaint.alpha = (bufferedAlpha * overlayAmount).toInt()
            bufferedFillPaint.alpha = (bufferedFillAlpha * overlayAmount).toInt()
            canvas.drawRoundRect(start, top, w - thumbRadius, centerY, radius, radius, bufferedPaint)
            // The buffered fill extends to the larger of the buffered and played fractions, so it
            // never ends short of the thumb.
            canvas.drawRoundRect(start, top, maxOf(bufferedProgress, progress) * (w - 2f * thumbRadius) + start, centerY, radius, radius, bufferedFillPaint)
        }
        if (overlayAmount < 1f) {
            trackPaint.alpha = ((1f - overlayAmount) * trackAlpha).toInt()
            canvas.drawRect(start, top, w - thumbRadius, centerY, trackPaint)
        }
        // The played part is drawn in the thumb color in both states; its corners follow the same
        // radius.
        canvas.drawRoundRect(start, top, thumbX, centerY, radius, radius, thumbPaint)
        if (overlayAmount < 1f) {
            // The round thumb shrinks to zero radius as `overlayAmount` reaches 1, giving way to
            // the bar marker.
            canvas.drawCircle(thumbX, trackMidY, (1f - overlayAmount) * thumbRadius, thumbPaint)
        }
        if (overlayAmount > 0f) {
            // The marker reaches `markerExtraHeight`, scaled by the overlay amount, beyond the
            // track on each side.
            val markerHalfHeight = markerExtraHeight * overlayAmount + half
            canvas.drawRect(
                thumbX - markerWidth / 2f,
                trackMidY - markerHalfHeight,
                markerWidth / 2f + thumbX,
                trackMidY + markerHalfHeight,
                thumbPaint,
            )
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val w = width - 2f * thumbRadius
        if (w <= 0f) return false
        // Uses the same usable width as `onDraw`, so the touch point and the drawn thumb agree;
        // positions past either end clamp to 0 or 1.
        val progress = ((event.x - thumbRadius) / w).coerceIn(0f, 1f)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                dragging = true
                // Keeps scrolling parents from stealing the gesture mid-drag.
                parent?.requestDisallowInterceptTouchEvent(true)
                bufferedProgress = (bufferedProvider()).coerceIn(0f, 1f)
                updateProgress(progress)
                animateSeekState(1f)
                seekListener?.let {
                    val c = it as SeekOverlayController
                    c.overlayShown = true
                    // Other overlay views fade out over 120 ms while the seek overlay root fades
                    // in from fully transparent.
                    c.overlayViews().forEach { view -> SeekOverlayController.fadeView(view, 0f, 120L) }
                    c.onOverlayVisibilityChanged(true)
                    val b = c.binding
                    b.sdSeekPreview.isVisible = false
                    c.updateSeekTime(progress)
                    // Alpha is zeroed before the root is made visible, so it appears through the
                    // fade rather than at full opacity.
                    b.root.alpha = 0f
                    b.root.isVisible = true
                    SeekOverlayController.fadeView(b.root, 1f, 120L)
                }
            }
            MotionEvent.ACTION_MOVE -> {
                updateProgress(progress)
                val listener = seekListener as SeekOverlayController?
                if (listener != null && listener.overlayShown) {
                    listener.updateSeekTime(progress)
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                dragging = false
                parent?.requestDisallowInterceptTouchEvent(false)
                updateProgress(progress)
                animateSeekState(0f)
                seekListener?.let {
                    // CANCEL restores the overlays without seeking; only a real finger lift
                    // commits the position.
                    val commit = event.actionMasked == MotionEvent.ACTION_UP
                    val c = it as SeekOverlayController
                    if (c.overlayShown) {
                        c.overlayShown = false
                        if (commit) c.onPreviewSeek(progress)
                        c.overlayViews().forEach { view -> SeekOverlayController.fadeView(view, 1f, 200L) }
                        c.onOverlayVisibilityChanged(false)
                        val b = c.binding
                        // Any fade-in still running is cancelled so it cannot fight the 200 ms
                        // fade-out.
                        b.root.animate().cancel()
                        b.root.animate().alpha(0f).setDuration(200L).withEndAction(
                            DeferredAction(c, 14),
                        ).start()
                    }
                }
            }
        }
        // Consuming every event keeps the move and up events flowing to this view.
        return true
    }

    /** 拖动期间忽略外部进度更新。 */
    fun setProgress(fraction: Float) {
        if (dragging) return
        updateProgress(fraction)
    }

    private fun updateProgress(fraction: Float) {
        val value = fraction.coerceIn(0f, 1f)
        if (value == progress) return
        progress = value
        invalidate()
    }

    /** 在 160ms 内把 [overlayAmount] 过渡到 [target]。 */
    private fun animateSeekState(target: Float) {
        // The first lambda interpolates from the value at call time, so a reversal mid-animation
        // continues from the current amount; the second sets the target outright.
        if (overlayAmount == target) return
        val from = overlayAmount
        val overlay = { fraction: Float -> overlayAmount = from + (target - from) * fraction; invalidate() }
        val rate = { overlayAmount = target; invalidate() }
        animator.animateTo(160L, 0f, overlay, rate)
    }

    private fun createPaint(colorRes: Int): Paint =
        Paint(Paint.ANTI_ALIAS_FLAG).apply { color = ContextCompat.getColor(context, colorRes) }

    /** 静息轨道底边的 Y 坐标。 */
    fun getTrackBottom(): Float = (height + trackInset) / 2f

    override fun onDetachedFromWindow() {
        // Releasing the animator and resetting the state means a reattached view starts at rest,
        // never stuck mid-drag.
        animator.release()
        overlayAmount = 0f
        dragging = false
        super.onDetachedFromWindow()
    }
}
