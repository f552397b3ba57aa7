/*
 * Shows a horizontally looping stack of poster cards, using a fixed pool of seven child views that
 * are reused as the logical scroll position moves. The float scrollPosition is the single piece of
 * scroll state. Drags, the fling snap, tap-to-focus and the timed auto-advance all change it.
 * Every change goes through updateCards, which asks CardStateCalculator for the circular slice of
 * visible indices and their centre, scale and mask, recycles pooled views, rebuilds the drawing
 * order and reports a new centred index. Auto-advance is posted only while canAutoScroll holds,
 * and is re-posted after touch ends, animation ends, attach and lifecycle events.
 */
package com.pelrarix.bwandroidvideo.ui.feature.home.recommend.discover

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.ViewConfiguration
import android.view.ViewGroup
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import app.core.DispatchHolder
import com.pelrarix.bwandroidvideo.R
import kotlin.math.absoluteValue
import kotlin.math.roundToInt
import ui.discover.CardStateCalculator
import ui.discover.ControlEvent
import ui.discover.PosterImageView

class StackFlowCarouselView(context: Context, attrs: AttributeSet) : ViewGroup(context, attrs) {

    // --- 配置参数 ---
    private val cardWidth = resources.getDimension(R.dimen.banner_width)
    private val cardHeight = resources.getDimension(R.dimen.banner_height)
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    // --- 数据与状态 ---
    internal var posters = emptyList<String?>()
    /**
     * Measured in card units rather than pixels: a drag of geometry cardHeight *
     * COVER_PAGE_3D_RATIO pixels moves it by 1.0. It is unbounded and maps onto posters only
     * through the modulo in updateCards.
     */
    internal var scrollPosition = 0f // 逻辑滚动位置 (浮点)
    /**
     * updateCards keeps this in 0 until posters.size and compares against it to decide whether
     * onFocusChange fires.
     */
    var currentIndex = INITIAL_INDEX // 当前居中索引
        internal set
    /**
     * These are the endpoints read by the per-frame callback in animateTo; onDetachedFromWindow
     * jumps straight to targetPosition.
     */
    internal var animStartPosition = 0f
    internal var targetPosition = 0f
    /**
     * Moves IDLE -> UNDECIDED on down, then to DRAGGING for a horizontal drag or RELEASED once the
     * gesture is left to the parent or ignored, and back to IDLE on up or cancel.
     */
    private var dragState = ControlEvent.IDLE
    private var downX = 0f
    private var downY = 0f
    private var velocityTracker: VelocityTracker? = null
    /**
     * Captured when a drag starts, so each MOVE computes the position from the start point instead
     * of accumulating per-event deltas.
     */
    private var dragStartX = 0f
    private var dragStartPosition = 0f

    // --- 视图池 ---
    internal val activeCards = HashMap<Int, PosterImageView>() // Key: 逻辑索引 (Int)
    /**
     * A pooled view sits in either activeCards or recycledCards; updateCards moves views between
     * the two and never creates or removes children.
     */
    internal val recycledCards = ArrayList<PosterImageView>()
    /**
     * Holds child indices in the order they are drawn, so the last entry ends up on top.
     */
    private var drawingOrder = IntArray(0)

    // --- 辅助组件 ---
    internal val scroller = DispatchHolder(1)
    /**
     * Rebuilt only when the view width changes; see getGeometry.
     */
    private var cachedGeometry: CardStateCalculator? = null
    // 自动滚动：向后切换一张卡片
    private val autoScrollRunnable = Runnable {
        // Advances one card past the index nearestIndex gives for scrollPosition. canAutoScroll is
        // checked again because a touch or detach may have happened during the delay.
        if (canAutoScroll()) animateTo((CardStateCalculator.nearestIndex(scrollPosition) + 1).toFloat())
    }
    private val tempRect = Rect()

    // --- Lifecycle ---
    internal var lifecycle: Lifecycle? = null
    /**
     * Every lifecycle event re-runs the scheduling, so dropping below STARTED cancels the pending
     * tick and returning restarts the timer.
     */
    internal val lifecycleObserver = LifecycleEventObserver { _, _ -> scheduleAutoScroll() }
    /**
     * Used only when findViewTreeLifecycleOwner finds nothing at attach time.
     */
    var fallbackLifecycleOwner: LifecycleOwner? = null

    init {
        // Without this, getChildDrawingOrder is never consulted.
        setChildrenDrawingOrderEnabled(true)
        // 预创建 7 个卡片 View 作为复用池
        repeat(VISIBLE_WINDOW) {
            PosterImageView(context).apply {
                visibility = INVISIBLE
                // All children are added here once, so childCount stays at VISIBLE_WINDOW and
                // later code only toggles visibility.
                addView(this)
                recycledCards.add(this)
            }
        }
        // Identity order until the first updateCards replaces it.
        drawingOrder = IntArray(childCount) { it }
    }

    // --- 属性与辅助方法 ---
    var autoScrollEnabled: Boolean = false
        set(value) { field = value; scheduleAutoScroll() }

    /**
     * The float widths are compared, so a resize such as a rotation builds a new calculator.
     */
    private fun getGeometry(): CardStateCalculator =
        (cachedGeometry.takeIf { it?.maxWidth == width.toFloat() }
            ?: CardStateCalculator(width.toFloat(), cardWidth).also { cachedGeometry = it })

    // 居中索引变化时的回调
    var onFocusChange: ((Int) -> Unit)? = null

    // 选中回调：当用户确认选择中间海报时触发
    var onSelect: ((Int) -> Unit)? = null

    // --- 自动滚动 ---
    private fun canAutoScroll(): Boolean {
        // With no observed lifecycle, the elvis returns true early and skips the state check.
        // Otherwise the lifecycle must be at least STARTED.
        return autoScrollEnabled && isAttachedToWindow && posters.size > 1 && dragState == ControlEvent.IDLE && !scroller.hasDelegate() &&
            (lifecycle ?: return true).currentState?.isAtLeast(Lifecycle.State.STARTED) != false
    }

    internal fun updateCards() {
        val size = posters.size
        // Nothing can be placed before layout gives a width or while there are no posters.
        if (size == 0 || width <= 0) return

        val geometry = getGeometry()
        // 1. 获取滑窗内的无限循环数据
        val visibleItems = CardStateCalculator.getCircularSlice(scrollPosition, size)
        // Used as a set for constant-time membership checks in the recycling loop.
        val validIndices = visibleItems.mapTo(HashSet()) { it.first }

        // 2. 回收屏幕外的 View
        val iterator = activeCards.iterator()
        while (iterator.hasNext()) {
            val (index, view) = iterator.next()
            if (index !in validIndices) {
                view.visibility = INVISIBLE
                // Clearing the poster before pooling lets a recycled view be rebound to a
                // different index later.
                view.setPoster(null) // 释放图片资源
                recycledCards.add(view)
                iterator.remove()
            }
        }

        // 3. 布局与复用
        val desiredOrder = ArrayList<Int>(childCount)
        for ((index, position) in visibleItems) {
            // Reuses the view already showing this index so its image is not reloaded; otherwise
            // it takes the last pooled view. The slice must not exceed the seven pooled views,
            // because removeAt on an empty list throws.
            val childView = activeCards[index] ?: recycledCards.removeAt(recycledCards.lastIndex).also { view ->
                view.visibility = VISIBLE
                view.setPoster(posters.getOrNull(index))
                activeCards[index] = view
            }

            // 将计算出的视觉状态直接应用到 View 上
            val state = geometry.computeCardState(position)
            // Children are laid out at x 0, so translationX positions the left edge. For example,
            // centerX 540 with cardWidth 300 gives 390.
            childView.translationX = state.centerX - cardWidth / 2f
            childView.scaleX = state.scale
            childView.scaleY = state.scale
            // Redraws only when the mask or side actually changes, which avoids an invalidate for
            // every card on every scroll frame.
            if (state.maskAlpha != childView.overlayAlpha || state.side != childView.side) {
                childView.overlayAlpha = state.maskAlpha
                childView.side = state.side
                childView.invalidate()
            }
            // The drawing order follows the slice order, so later slice entries are drawn over
            // earlier ones.
            desiredOrder += indexOfChild(childView)
        }

        // 4. 优化 Z-Order (Drawing Order)
        // 将所有当前没有使用的 View 索引都拿出来
        val desiredOrderSet = desiredOrder.toHashSet()
        // These are the invisible pooled views.
        val unused = (0 until childCount).filterNot { it in desiredOrderSet }

        // 我们将“不用的 View”放在“正在使用的 View”的最前面 (即先画)，这样正在动画的卡片会盖在上面
        // desiredOrder 放在后面 (即后画)
        drawingOrder = (unused + desiredOrder).toIntArray()
        invalidate()
        // 通知选中状态变化（索引按数据长度取模）
        val rounded = CardStateCalculator.nearestIndex(scrollPosition)
        val count = posters.size
        // Double modulo keeps negative positions in range. For example, rounded -1 with count 5
        // gives (-1 % 5 + 5) % 5 = 4.
        val newIndex = if (count > 0) (rounded % count + count) % count else 0
        if (newIndex != currentIndex) {
            currentIndex = newIndex
            onFocusChange?.invoke(currentIndex)
        }
    }

    internal fun scheduleAutoScroll() {
        // Cancelling first keeps at most one pending tick, and each call restarts the full 3000 ms
        // wait.
        cancelAutoScroll()
        if (!canAutoScroll()) return
        postDelayed(autoScrollRunnable, AUTO_SCROLL_PAUSE_DELAY_MS)
    }

    internal fun cancelAutoScroll() {
        removeCallbacks(autoScrollRunnable)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // 垂直居中布局
        val topOffset = (height - cardHeight.roundToInt()) / 2
        for (i in 0 until childCount) {
            getChildAt(i).apply { layout(0, topOffset, measuredWidth, topOffset + measuredHeight) }
        }
        // Runs after layout because this is the first point at which the width needed by the
        // geometry is known.
        updateCards()
    }

    /**
     * Interpolates linearly from the current position to a target over 500 ms. Auto-scroll is
     * cancelled so a pending tick cannot start mid-animation, and the end callback lands exactly
     * on the target before rescheduling.
     */
    private fun animateTo(position: Float) {
        cancelAutoScroll()
        animStartPosition = scrollPosition
        targetPosition = position
        scroller.animateTo(AUTO_COMMIT_ANIM_DURATION_MS, 0f, { fraction: Float ->
            scrollPosition = animStartPosition + (targetPosition - animStartPosition) * fraction
            updateCards()
        }, {
            scrollPosition = targetPosition
            updateCards()
            scheduleAutoScroll()
        })
    }

    private fun snapToNearestCard() {
        val geometry = getGeometry()
        // 计算速度（像素->卡片单位）
        val cardUnitPx = geometry.cardHeight * COVER_PAGE_3D_RATIO
        val tracker = velocityTracker
        val velocityInCards = if (tracker != null && cardUnitPx > 0f) {
            // The argument 1000 gives velocity in pixels per second. It is negated because a
            // leftward fling increases scrollPosition, matching the drag sign.
            tracker.computeCurrentVelocity(1000)
            -tracker.xVelocity / cardUnitPx
        } else 0f

        // 提交增量
        val anchorIndex = CardStateCalculator.nearestIndex(dragStartPosition)
        // For example, xVelocity -5000 with cardUnitPx 200 gives 25 cards/s; times 0.12 that is 3,
        // so scrollPosition 4.4 asks nearestIndex for 7.4.
        val desired = CardStateCalculator.nearestIndex(velocityInCards * VELOCITY_COMMIT_FACTOR + scrollPosition)
        // Limits one gesture to at most three cards away from the card that was nearest when the
        // drag began.
        val clamped = desired.coerceIn(anchorIndex - MAX_COMMIT_ONE_CARDS, anchorIndex + MAX_COMMIT_ONE_CARDS)
        animateTo(clamped.toFloat())
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        (findViewTreeLifecycleOwner() ?: fallbackLifecycleOwner)?.lifecycle?.let { life ->
            if (life !== lifecycle) {
                lifecycle?.removeObserver(lifecycleObserver)
                lifecycle = null
                if (life.currentState != Lifecycle.State.DESTROYED) {
                    lifecycle = life
                    life.addObserver(lifecycleObserver)
                }
            }
        }
        scheduleAutoScroll()
    }

    override fun onDetachedFromWindow() {
        cancelAutoScroll()
        // A pending animation is released and the view jumps to its target, so it is never left
        // parked between cards.
        if (scroller.hasDelegate()) {
            scroller.release()
            scrollPosition = targetPosition
            updateCards()
        }
        lifecycle?.removeObserver(lifecycleObserver)
        lifecycle = null
        // No UP or CANCEL can be relied on after detach, so gesture state is reset here.
        if (dragState != ControlEvent.IDLE) {
            dragState = ControlEvent.IDLE
            velocityTracker?.recycle()
            velocityTracker = null
        }
        super.onDetachedFromWindow()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Takes the full offered width whatever the spec mode. The height is cardHeight unless the
        // spec constrains it.
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = resolveSize(cardHeight.roundToInt(), heightMeasureSpec)

        val childWidthSpec = MeasureSpec.makeMeasureSpec(cardWidth.roundToInt(), MeasureSpec.EXACTLY)
        val childHeightSpec = MeasureSpec.makeMeasureSpec(cardHeight.roundToInt(), MeasureSpec.EXACTLY)

        for (i in 0 until childCount) {
            getChildAt(i).measure(childWidthSpec, childHeightSpec)
        }
        setMeasuredDimension(width, height)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // 创建一个副本，强制覆盖坐标为 RawX/RawY
        // 这样，即使 Fragment 将此 View 布局在屏幕中间，
        // VelocityTracker 也能计算出屏幕手指的真实速度
        if (posters.isEmpty()) return false

        // 初始化追踪器
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            velocityTracker?.recycle()
            // A fresh tracker per gesture keeps old samples from skewing the fling velocity.
            velocityTracker = VelocityTracker.obtain()
        }

        // 将事件喂给 VelocityTracker
        val tracker = MotionEvent.obtain(event)
        tracker.setLocation(event.rawX, event.rawY)
        velocityTracker?.addMovement(tracker)
        tracker.recycle()  // 用完立刻回收这个临时对象

        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> { 
                downX = event.x
                downY = event.y
                dragState = ControlEvent.UNDECIDED
                // Claims the gesture from the parent until its direction is known.
                parent?.requestDisallowInterceptTouchEvent(true)
                cancelAutoScroll() 
            }              // 1. 按下
            MotionEvent.ACTION_MOVE -> {             // 2. 移动
                when (dragState) {
                    ControlEvent.UNDECIDED -> {
                        val dx = event.x - downX; val dy = event.y - downY
                        // Vertical needs a strictly larger dy while horizontal wins ties, so an
                        // exact diagonal counts as horizontal.
                        val dirVertical = dy.absoluteValue > touchSlop && dy.absoluteValue > dx.absoluteValue
                        val dirHorizontal = dx.absoluteValue > touchSlop && dx.absoluteValue >= dy.absoluteValue
                        when {
                            dirVertical -> { 
                                // 垂直移动：父容器可滚动
                                dragState = ControlEvent.RELEASED
                                parent?.requestDisallowInterceptTouchEvent(false) 
                            }
                            dirHorizontal -> {
                                if (posters.size <= 1) {
                                    // 横向滑动但是肯定不能滑动：只是消费事件
                                    dragState = ControlEvent.RELEASED
                                } else {
                                    // 横向滑动：可以滑动
                                    scroller.release()
                                    // Releases the scroller so the drag alone drives
                                    // scrollPosition.
                                    dragState = ControlEvent.DRAGGING
                                    dragStartX = event.x
                                    dragStartPosition = scrollPosition
                                }
                            }
                            else -> {}
                        }
                    }
                    ControlEvent.DRAGGING -> {
                        val cardDistance = getGeometry().cardHeight * COVER_PAGE_3D_RATIO
                        // Guards the division below; the event is still consumed.
                        if (cardDistance <= 0f) return true
                        val deltaCards = (event.x - dragStartX) / cardDistance
                        // Subtracted, so dragging right (positive delta) lowers the position and
                        // brings earlier cards to the centre.
                        scrollPosition = dragStartPosition - deltaCards
                        updateCards()
                    }
                    else -> {}
                }
            }
            MotionEvent.ACTION_UP -> {             // 3. 抬起
                when (dragState) {
                    ControlEvent.DRAGGING -> snapToNearestCard()
                    // Never passing touch slop means the gesture is treated as a tap.
                    ControlEvent.UNDECIDED -> {
                        // 确认为点击事件：命中中间海报才触发 onSelect，其他位置仅触发滚动动画
                        // 1. 触发基类点击处理
                        super.performClick()
                        
                        // 2. 逻辑命中检测
                        val tapX = event.x
                        val tapY = event.y
                        val size = posters.size
                        if (size != 0) {
                            val geometry = getGeometry()
                            // The slice is reversed so the topmost card, drawn last, wins the hit
                            // test where cards overlap.
                            val circularView = CardStateCalculator.getCircularSlice(scrollPosition, size)
                            // 精准命中测试：计算每个海报的实际矩形区域
                            val tappedItem = circularView.reversed().firstOrNull { (_, pos) ->
                                val state = geometry.computeCardState(pos)
                                val half = (cardWidth * state.scale) / 2
                                val halfHeight = (cardHeight * state.scale) / 2
                                // Hit boxes are the scaled card size around each card's centre,
                                // with cards centred vertically in the view.
                                val centerY = height / 2f
                                tapX >= (state.centerX - half) && tapX <= (state.centerX + half) &&
                                        tapY >= (centerY - halfHeight) && tapY <= (centerY + halfHeight)
                            }
                            // Only the centred card, with no scroller delegate active, fires
                            // onSelect; any other card is animated to the centre instead.
                            tappedItem?.let { (index, position) ->
                                if (index == currentIndex && !scroller.hasDelegate()) {
                                    onSelect?.invoke(index)
                                } else {
                                    // position is the card's offset from scrollPosition, so their
                                    // sum is the card's absolute position.
                                    val offsetToFocus = CardStateCalculator.nearestIndex(scrollPosition + position)
                                    animateTo(offsetToFocus.toFloat())
                                }
                            }
                        }
                    }
                    else -> {}
                }
                // Every UP path ends the gesture and hands control back to the auto-scroll timer.
                dragState = ControlEvent.IDLE
                velocityTracker?.recycle()
                velocityTracker = null
                scheduleAutoScroll()   // 触摸结束后尝试恢复自动滚动
            }
            MotionEvent.ACTION_CANCEL -> {         // 4. 取消
                // A cancelled drag still snaps so the cards do not stop between positions.
                if (dragState == ControlEvent.DRAGGING) snapToNearestCard()
                dragState = ControlEvent.IDLE
                velocityTracker?.recycle()
                velocityTracker = null
                scheduleAutoScroll()   // 触摸取消后尝试恢复自动滚动
            }
            // 忽略多指触控
        }
        // All events are consumed, including multi-pointer ones that match no branch above.
        return true // 消费事件
    }

    // 按 updateCards 计算的顺序绘制；数量与子 View 不一致时使用默认顺序
    override fun getChildDrawingOrder(childCount: Int, drawingPosition: Int): Int =
        if (drawingOrder.size == childCount) drawingOrder[drawingPosition] else drawingPosition

    @VisibleForTesting
    internal fun getVisibleCardCountForTesting(): Int = activeCards.size

    companion object {
        private const val INITIAL_INDEX = 0
        private const val VISIBLE_WINDOW = 7
        private const val AUTO_SCROLL_PAUSE_DELAY_MS = 3000L
        private const val AUTO_COMMIT_ANIM_DURATION_MS = 500L
        /**
         * One card of scroll equals 0.68 times geometry cardHeight in pixels.
         */
        private const val COVER_PAGE_3D_RATIO = 0.68f
        /**
         * Scales fling velocity into extra cards. For example, 10 cards/s adds 1.2.
         */
        private const val VELOCITY_COMMIT_FACTOR = 0.12f
        /**
         * The largest number of cards one gesture can commit from its starting card.
         */
        private const val MAX_COMMIT_ONE_CARDS = 3
    }
}
