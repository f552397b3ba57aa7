/*
 * Draws a pill-shaped toggle whose thumb slides between the ends and whose track colour blends
 * from the unchecked to the checked colour. Every state change goes through applyChecked, which
 * records checked, animates or snaps thumbPosition (0 off, 1 on) and notifies the listener on a
 * real change when asked. A tap becomes performClick and toggle; a horizontal drag past the touch
 * slop moves the thumb directly and settles on release at the nearer side. onDraw reads
 * thumbPosition each frame, so the animator and the drag only update it and invalidate.
 */
package com.pelrarix.bwandroidvideo.ui.common.widget

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.Checkable
import androidx.core.content.ContextCompat
import com.pelrarix.bwandroidvideo.AttrIds
import com.pelrarix.bwandroidvideo.R
import kotlin.math.abs

class IosSwitchButton(
    context: Context,
    attrs: AttributeSet?
) : View(context, attrs, DEFAULT_FLAGS),
    Checkable {

    private val defaultWidth = resources.getDimensionPixelSize(R.dimen.ios_switch_width)
    private val defaultHeight = resources.getDimensionPixelSize(R.dimen.ios_switch_height)
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val thumbPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val argbEvaluator = ArgbEvaluator()
    private val touchSlop: Int
    private val checkedColor: Int
    private val uncheckedColor: Int
    private val animationDuration: Long
    private val draggable: Boolean

    private var checked: Boolean = false
    /**
     * Drawn state in [0, 1]; it can lag checked during an animation or drag.
     */
    internal var thumbPosition: Float = 0f
    /**
     * Kept so a new animation, snap or drag can cancel the one still running.
     */
    private var positionAnimator: ValueAnimator? = null
    /**
     * X of ACTION_DOWN, compared with later moves against touchSlop.
     */
    private var touchDownX: Float = 0f
    private var dragging: Boolean = false
    private var checkedChangeListener: ((Boolean) -> Unit)? = null

    init {
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
        // Attributes are read by index from AttrIds.sixAttrIds, each with a resource or literal
        // fallback when absent.
        val ta = context.obtainStyledAttributes(attrs, AttrIds.sixAttrIds)
        checkedColor = ta.getColor(
            4,
            ContextCompat.getColor(context, R.color.ios_switch_checked)
        )
        uncheckedColor = ta.getColor(
            3,
            ContextCompat.getColor(context, R.color.ios_switch_unchecked)
        )
        val thumbColor = ta.getColor(
            5,
            ContextCompat.getColor(context, R.color.ios_switch_thumb)
        )
        animationDuration = ta.getInt(
            0,
            200
        ).toLong()
        draggable = ta.getBoolean(2, true)
        checked = ta.getBoolean(1, false)
        ta.recycle()
        thumbPaint.color = thumbColor
        // The thumb starts at the end matching the initial state, without animation or
        // notification.
        thumbPosition = if (checked) 1.0f else 0f
        isClickable = true
    }

    /**
     * Animates and notifies; setCheckedSilently is the path for syncing state without echoing back
     * to the listener.
     */
    override fun setChecked(value: Boolean) {
        applyChecked(value, notify = true, animate = true)
    }

    /** Sets the checked state without animating or firing the change listener. */
    fun setCheckedSilently(value: Boolean) {
        applyChecked(value, notify = false, animate = false)
    }

    override fun isChecked(): Boolean = checked

    fun setOnCheckedChangeListener(listener: ((Boolean) -> Unit)?) {
        this.checkedChangeListener = listener
    }

    override fun toggle() {
        applyChecked(!checked, notify = true, animate = true)
    }

    /**
     * Disabled switches render at half opacity, and onTouchEvent ignores touches while disabled.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        alpha = if (enabled) 1.0f else 0.5f
    }

    /**
     * Toggles before super.performClick, so a click listener already sees the new value.
     */
    override fun performClick(): Boolean {
        toggle()
        return super.performClick()
    }

    /**
     * checked is set even when unchanged, and the thumb always moves toward the target; before
     * layout or at zero width it snaps instead of animating. Example: released at 0.7, the
     * animator runs from 0.7 to 1.0.
     */
    internal fun applyChecked(value: Boolean, notify: Boolean, animate: Boolean) {
        val changed = value != checked
        checked = value
        val target = if (value) 1.0f else 0f
        if (animate && isLaidOut && width > 0) {
            // Cancelling the previous animator stops two animators writing thumbPosition at once.
            positionAnimator?.cancel()
            val animator = ValueAnimator.ofFloat(thumbPosition, target).apply {
                duration = animationDuration
                interpolator = AccelerateDecelerateInterpolator()
                addUpdateListener {
                    thumbPosition = it.animatedValue as Float
                    invalidate()
                }
            }
            animator.start()
            positionAnimator = animator
        } else {
            positionAnimator?.cancel()
            thumbPosition = target
            invalidate()
        }
        // Fires only when asked and the value flipped, after thumbPosition is set or the animation
        // has started.
        if (notify && changed) {
            checkedChangeListener?.invoke(value)
        }
    }

    /**
     * Uses the exact size when given and the default dimensions otherwise, so AT_MOST limits are
     * not applied.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val measuredWidth = if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) {
            MeasureSpec.getSize(widthMeasureSpec)
        } else {
            defaultWidth
        }
        val measuredHeight = if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            MeasureSpec.getSize(heightMeasureSpec)
        } else {
            defaultHeight
        }
        setMeasuredDimension(measuredWidth, measuredHeight)
    }

    override fun onDraw(canvas: Canvas) {
        val w = width.toFloat()
        val h = height.toFloat()
        val radius = h * 0.5f
        trackPaint.color =
            argbEvaluator.evaluate(thumbPosition, uncheckedColor, checkedColor) as Int
        canvas.drawRoundRect(0f, 0f, w, h, radius, radius, trackPaint)
        // The thumb sits slightly inside the rounded end, with a rim proportional to height: for h
        // = 31 the radius is 15.5 - 2.0 = 13.5.
        val thumbRadius = radius - h * 0.0645f
        val startX = radius
        val endX = w - radius
        // The thumb centre runs from one radius in from the left to one radius in from the right;
        // in a 51 x 31 view at 0.5 it sits at 15.5 + 20 * 0.5 = 25.5.
        val thumbCenterX = startX + (endX - startX) * thumbPosition
        canvas.drawCircle(thumbCenterX, radius, thumbRadius, thumbPaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) {
            return false
        }
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                touchDownX = event.x
                dragging = false
                // Stops the parent from intercepting so a scrolling container cannot steal the
                // drag; released again on UP and CANCEL.
                parent?.requestDisallowInterceptTouchEvent(true)
            }

            MotionEvent.ACTION_MOVE -> {
                // Non-draggable switches consume moves and only react to the tap on release.
                if (!draggable) {
                    return true
                }
                if (!dragging && abs(event.x - touchDownX) > touchSlop) {
                    dragging = true
                }
                if (dragging) {
                    positionAnimator?.cancel()
                    val radius = height * 0.5f
                    val travel = width.toFloat() - radius - radius
                    if (travel > 0) {
                        // Maps the finger x onto the track so the thumb centre follows it, clamped
                        // to [0, 1]; with no travel the position stays put.
                        thumbPosition = ((event.x - radius) / travel).coerceIn(0f, 1f)
                    }
                    invalidate()
                }
            }

            MotionEvent.ACTION_UP -> {
                if (dragging) {
                    // A drag settles at the nearer side, with exactly 0.5 going to unchecked.
                    applyChecked(thumbPosition > 0.5f, notify = true, animate = true)
                } else {
                    performClick()
                }
                dragging = false
                parent?.requestDisallowInterceptTouchEvent(false)
            }

            MotionEvent.ACTION_CANCEL -> {
                if (dragging) {
                    // A cancelled drag animates back to the current state without notifying.
                    applyChecked(checked, notify = false, animate = true)
                }
                dragging = false
                parent?.requestDisallowInterceptTouchEvent(false)
            }
        }
        return true
    }

    companion object {
        private val DEFAULT_FLAGS = 0
    }
}
