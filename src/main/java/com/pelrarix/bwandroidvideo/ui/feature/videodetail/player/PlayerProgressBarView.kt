/*
 * Draws a seek bar made of a track, a buffered part, a played part and a thumb that is either a
 * loaded image or a circle, and turns touches into seek targets for a DragSeekListener. Playback
 * feeds it through onProgress. The dragging, pendingSeek and holding flags decide whether the
 * thumb shows the live position or currentTargetMs, and a hold keeps the target shown after a seek
 * until playback comes within 1.5 s of it or 4 s pass. Starting a drag or beginSeek expands the
 * bar and finishing collapses it, by animating animFraction between 0 and 1, which onDraw uses to
 * blend the small and large sizes.
 */
package com.pelrarix.bwandroidvideo.ui.feature.videodetail.player

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.content.ContextCompat
import app.player.DragSeekListener
import app.player.ThumbnailTarget
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import com.pelrarix.bwandroidvideo.R
import kotlin.math.abs
import kotlin.math.max

class PlayerProgressBarView(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    private val trackColor = ContextCompat.getColor(context, R.color.common_white_25_alpha)
    private val bufferColor = ContextCompat.getColor(context, R.color.common_white_45_alpha)
    private var progressColor = ContextCompat.getColor(context, R.color.orange_aaa1af)
    private var thumbColor = ContextCompat.getColor(context, R.color.orange_we1818)
    /**
     * Empty means the plain progress colour is used; otherwise it holds two or more colours, the
     * least a LinearGradient needs.
     */
    private var dragGradientColors = intArrayOf()

    private var trackHeightSmall = resources.getDimension(R.dimen.player_progress_bar_small_height)
    private var trackHeightLarge = resources.getDimension(R.dimen.player_progress_bar_large_height)
    private val thumbRadiusSmall = resources.getDimension(R.dimen.player_progress_bar_thumb_size_small) / 2f
    private var thumbRadiusLarge = resources.getDimension(R.dimen.player_progress_bar_thumb_size_large) / 2f
    /**
     * The longer side of a thumb image is scaled to this size.
     */
    private var thumbSize = resources.getDimension(R.dimen.player_progress_bar_thumb_drawable_size)

    private val shadowColor = ContextCompat.getColor(context, R.color.common_black_20_alpha)
    /**
     * Zero turns the shadow off; the shadow is only drawn under the circle thumb.
     */
    internal var shadowRadius = 0f
    private var shadowDy = 0f

    // Set by a host bar once it has measured (BWFullscreenBottomBar): the track's height at rest
    // and expanded, the expanded thumb's radius, the track's corner radius (negative: half its
    // height), the least inset of the bar's ends and the thumb shadow's offset.
    internal var startPx by ::trackHeightSmall
    internal var endPx by ::trackHeightLarge
    internal var thumbRadius by ::thumbRadiusLarge
    internal var trackRadius = -1f
    internal var thumbInsetPx = 0f
    internal var shadowOffset by ::shadowDy

    /**
     * Only positive durations overwrite this; while it is 0, touches are ignored and progress
     * draws as empty.
     */
    var durationMs = 0L
    /**
     * The last playback position accepted from onProgress.
     */
    private var displayPositionMs = 0L
    private var bufferFraction = 0f
    private var dragging = false
    private var pendingSeek = false
    private var holding = false
    private var holdUntilMs = 0L
    /**
     * The position of the current drag or seek, clamped to 0..durationMs.
     */
    private var currentTargetMs = 0L
    internal var animFraction = 0f
    /**
     * The end value of the latest expansion animation, so a repeated request in the same direction
     * is dropped.
     */
    private var targetFraction = 0f
    private var animator: ValueAnimator? = null

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    var listener: DragSeekListener? = null
    var seekable = true

    /**
     * The buffered fraction is clamped to 0..1. Reported positions are dropped during a drag or
     * pending seek. During a hold a position is taken only when it is within 1500 ms of the target
     * or the hold has expired, so with a target of 60000 a report of 59000 ends the hold, while
     * 30000 is ignored until the hold expires.
     */
    fun onProgress(posMs: Long, durMs: Long, bufferedFraction: Float) {
        if (durMs > 0L) durationMs = durMs
        bufferFraction = bufferedFraction.coerceIn(0f, 1f)
        if (!dragging && !pendingSeek) {
            if (holding) {
                val passDelta = abs(posMs - currentTargetMs) <= 1500L
                val timedOut = SystemClock.uptimeMillis() > holdUntilMs
                if (passDelta || timedOut) {
                    holding = false
                    displayPositionMs = posMs
                }
            } else {
                displayPositionMs = posMs
            }
        }
        invalidate()
    }

    // Keeps showing the seek target until playback reaches it or the hold times out.
    fun holdDisplay() {
        holding = true
        // The deadline is on the uptime clock, which does not jump when the wall clock changes.
        holdUntilMs = SystemClock.uptimeMillis() + 4_000L
        displayPositionMs = currentTargetMs
    }

    fun releaseHold() {
        // dragging is counted but not cleared, so an ongoing drag keeps showing its target; the
        // bar only collapses if something was active.
        val wasActive = pendingSeek || holding || dragging
        pendingSeek = false
        holding = false
        if (wasActive) {
            animateExpansion(false)
            invalidate()
        }
    }

    fun getCurrentTargetMs(): Long = currentTargetMs

    fun beginSeek(targetMs: Long, durMs: Long) {
        // Without a positive duration the call does nothing; otherwise the target is clamped, so
        // -500 becomes 0.
        if (durMs <= 0L) return
        durationMs = durMs
        pendingSeek = true
        holding = false
        currentTargetMs = targetMs.coerceIn(0L, durationMs)
        animateExpansion(true)
        invalidate()
    }

    fun finishSeek(posMs: Long, durMs: Long) {
        if (durMs > 0L) durationMs = durMs
        pendingSeek = false
        dragging = false
        animateExpansion(false)
        // The committed position is clamped and then held on screen; if the duration is still 0,
        // the range shrinks to just 0.
        currentTargetMs = posMs.coerceIn(0L, durationMs.coerceAtLeast(0L))
        holdDisplay()
        invalidate()
    }

    fun getDisplayPositionMs(): Long = displayPositionMs

    /** The colour of the played part of the track and of the thumb. */
    fun setProgressColors(progress: Int, thumb: Int) {
        progressColor = progress
        thumbColor = thumb
        invalidate()
    }

    fun setDragGradientColors(colors: List<Int>) {
        dragGradientColors = if (colors.size >= 2) colors.toIntArray() else intArrayOf()
        invalidate()
    }

    fun setThumbImageUrl(url: String?) {
        // Blank URLs count as none, and an unchanged URL returns early so the image is not
        // requested again. A new URL drops the old drawable, so the circle thumb shows until
        // thumbDrawable is filled again.
        val next = url?.takeIf { it.isNotBlank() }
        if (next == thumbUrl) return
        thumbUrl = next
        thumbDrawable = null
        if (next == null) {
            invalidate()
            return
        }
        val request = ImageRequest.Builder(context)
            .data(next)
            .target(ThumbnailTarget(this@PlayerProgressBarView, next))
            .build()
        SingletonImageLoader.get(context).enqueue(request)
    }

    internal var thumbUrl: String? = null
    internal var thumbDrawable: Drawable? = null

    /**
     * Fits the drawable's longer side to thumbSize while keeping its shape. A 40x20 drawable with
     * thumbSize 24 scales by 0.6 to half sizes of 12 and 6; without an intrinsic size the thumb is
     * a square of thumbSize.
     */
    private fun thumbHalfSize(drawable: Drawable): Pair<Float, Float> {
        val iw = drawable.intrinsicWidth
        val ih = drawable.intrinsicHeight
        if (iw <= 0 || ih <= 0) return (thumbSize / 2f) to (thumbSize / 2f)
        val scale = thumbSize / max(iw, ih).toFloat()
        return (iw * scale / 2f) to (ih * scale / 2f)
    }

    private fun animateExpansion(expanding: Boolean) {
        val to = if (expanding) 1f else 0f
        if (to == targetFraction) return
        targetFraction = to
        animator?.cancel()
        // Starts from the current fraction, so reversing mid-animation carries on from where the
        // bar is instead of jumping.
        animator = ValueAnimator.ofFloat(animFraction, to).apply {
            duration = 200L
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener { animFraction = it.getAnimatedValue() as Float; invalidate() }
            start()
        }
    }

    override fun onDraw(canvas: Canvas) {
        // The track ends are inset by at least half the thumb's width or thumbInsetPx, so the
        // thumb is not clipped at 0% or 100%. If the view is too narrow for any track, nothing is
        // drawn.
        val thumbHalf = max(thumbDrawable?.let { thumbHalfSize(it).first } ?: 0f, thumbInsetPx)
        val startX = max(paddingLeft.toFloat(), thumbHalf)
        val endX = width - max(paddingRight.toFloat(), thumbHalf)
        if (endX <= startX) return
        val midY = height / 2f
        val barWidth = endX - startX

        // Track and thumb grow from the small to the large size as the bar expands.
        val trackH = (trackHeightLarge - trackHeightSmall) * animFraction + trackHeightSmall
        val thumbR = (thumbRadiusLarge - thumbRadiusSmall) * animFraction + thumbRadiusSmall

        val shownPos = if (dragging || pendingSeek || holding) currentTargetMs else displayPositionMs
        // 30000 of 120000 ms gives 0.25; an unknown duration gives 0.
        val progressFrac = if (durationMs > 0L) (shownPos.toFloat() / durationMs).coerceIn(0f, 1f) else 0f

        paint.color = trackColor
        drawTrackSegment(canvas, startX, endX, midY, trackH)

        if (bufferFraction > 0f) {
            paint.color = bufferColor
            drawTrackSegment(canvas, startX, startX + barWidth * bufferFraction, midY, trackH)
        }

        val progressX = startX + barWidth * progressFrac
        val handleDrag = dragging || pendingSeek
        if (progressFrac > 0f) {
            // The gradient is used only while dragging or seeking, and only once the played part
            // is more than 1px wide.
            if (handleDrag && dragGradientColors.size >= 2 && progressX > startX + 1f) {
                paint.shader = LinearGradient(
                    startX, midY, progressX, midY,
                    dragGradientColors, null, Shader.TileMode.CLAMP
                )
                // Resetting alpha keeps the gradient opaque, since the shader is drawn at the
                // paint's alpha and the paint still carries the translucent track or buffer
                // colour.
                paint.alpha = 0xFF
            } else {
                paint.color = progressColor
            }
            drawTrackSegment(canvas, startX, progressX, midY, trackH)
            // Cleared so the circle thumb and the next frame's segments draw in plain colour.
            paint.shader = null
        }

        val thumb = thumbDrawable
        // An image thumb is centred on the progress point at its fitted size and gets no shadow.
        if (thumb != null) {
            val half = thumbHalfSize(thumb)
            thumb.setBounds(
                (progressX - half.first).toInt(),
                (midY - half.second).toInt(),
                (progressX + half.first).toInt(),
                (midY + half.second).toInt(),
            )
            thumb.draw(canvas)
        } else {
            paint.color = thumbColor
            // The shadow layer is set only around the circle and cleared straight after, so the
            // next frame's track segments are drawn without it.
            if (shadowRadius > 0f) paint.setShadowLayer(shadowRadius, 0f, shadowDy, shadowColor)
            canvas.drawCircle(progressX, midY, thumbR, paint)
            if (shadowRadius > 0f) paint.clearShadowLayer()
        }
    }

    private fun drawTrackSegment(canvas: Canvas, startX: Float, endX: Float, midY: Float, trackH: Float) {
        val radius = trackH / 2f
        val corner = if (trackRadius >= 0f) trackRadius.coerceAtMost(radius) else radius
        // The right end is extended to at least one track height past the start, so even a tiny
        // fraction shows as a rounded cap rather than a sliver.
        canvas.drawRoundRect(startX, midY - radius, endX.coerceAtLeast(startX + trackH), midY + radius, corner, corner, paint)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false leaves the touch to other views when seeking is off or the duration is
        // unknown.
        if (!seekable || durationMs <= 0L) return false

        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Keeps a scrolling parent from taking over the gesture once the drag starts.
                parent?.requestDisallowInterceptTouchEvent(true)
                dragging = true
                holding = false
                currentTargetMs = xToPosition(event.x)
                animateExpansion(true)
                listener?.onDragStart()
                // The initial position is reported at once, so a tap without any movement still
                // moves the target.
                listener?.onDragMove(currentTargetMs)
                invalidate()
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                parent?.requestDisallowInterceptTouchEvent(true)
                currentTargetMs = xToPosition(event.x)
                listener?.onDragMove(currentTargetMs)
                invalidate()
                return true
            }
            MotionEvent.ACTION_UP -> {
                parent?.requestDisallowInterceptTouchEvent(false)
                dragging = false
                animateExpansion(false)
                holdDisplay()
                listener?.onSeekCommit(currentTargetMs)
                invalidate()
                return true
            }
            // A cancelled gesture is handled like a release and still commits the last target.
            MotionEvent.ACTION_CANCEL -> {
                parent?.requestDisallowInterceptTouchEvent(false)
                dragging = false
                animateExpansion(false)
                holdDisplay()
                listener?.onSeekCommit(currentTargetMs)
                invalidate()
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    private fun xToPosition(x: Float): Long {
        // Uses the same ends as onDraw, so a touch maps to where the thumb is drawn. With a start
        // of 20, a width of 200 and a 60000 ms duration, x = 120 gives 30000, and points beyond
        // either end clamp to 0 or the duration.
        val thumbHalf = max(thumbDrawable?.let { thumbHalfSize(it).first } ?: 0f, thumbInsetPx)
        val startX = max(paddingLeft.toFloat(), thumbHalf)
        val endX = width - max(paddingRight.toFloat(), thumbHalf)
        val barWidth = endX - startX
        if (barWidth <= 0f || durationMs <= 0L) return 0L
        return ((x - startX) / barWidth).coerceIn(0f, 1f).let { (it * durationMs).toLong() }
    }
}
