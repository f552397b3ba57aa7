/*
 * Turns scroll deltas at a content view's top and bottom edges into a rubber-band translation of a
 * shared container. It also drives pull-to-refresh progress and spring-back animations, and
 * reports when the pulling state flips. Every controller built on the same view reuses the one
 * ThumbPositioner stored in the view's tag. shouldIntercept, consumeScroll, release, fling and
 * settle do nothing until tryAcquire has set attached. A drag goes from shouldIntercept (pick an
 * edge) to consumeScroll (applyTop or applyBottom move the offset and hand back the leftover) to
 * settle (refresh, snap back or nothing). OverscrollTracker holds the per-drag numbers, while
 * animator, the settle scroller and direction record which animation is moving the offset.
 */
package app.overscroll

import android.animation.ValueAnimator
import android.view.HapticFeedbackConstants
import android.view.ViewConfiguration
import android.view.ViewGroup
import app.runtime.IndexedCallback
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.ui.common.refresh.CapsuleRefreshHeaderView
import kotlin.math.abs
import refreshplugin.CapsuleRefreshHeaderFunction

/** Pull-to-refresh and edge-overscroll driver for one content view; controllers sharing a [ThumbPositioner] compete for it by priority. */
class PullRefreshController(
    private val contentView: ViewGroup,
    private val config: EdgeOverscrollConfig,
    val callback: CapsuleRefreshHeaderFunction?,
) {
    /**
     * The first controller on a view creates and stores the positioner, and later ones reuse it.
     * They therefore share one client slot and one container translation.
     */
    internal val tagHolder: ThumbPositioner =
        contentView.getTag(R.id.tag_overscroll_refresh) as? ThumbPositioner
            ?: ThumbPositioner(contentView).also {
                contentView.setTag(R.id.tag_overscroll_refresh, it)
            }

    // threshold is the touch slop that decides the axis; maxDistance is the pull that reaches
    // refresh progress 1.
    val gestureState = OverscrollTracker(
        ViewConfiguration.get(contentView.context).scaledTouchSlop.toFloat(),
        config.thresholdPx.toFloat(),
        config.topDragEnabled,
        config.bottomDragEnabled,
    )
    /**
     * Springs run through this scroller on the shared positioner. release, fling and applyBottom
     * treat a present delegate as a spring that is still moving the offset.
     */
    private val scroller = SettleScroller(host = tagHolder, controller = this)
    /**
     * Compared in tryAcquire: a strictly higher value evicts the current owner, and an equal one
     * is denied.
     */
    private val priority = config.axisPriority

    /**
     * tryAcquire invokes this on the evicted controller after clearing its state.
     */
    var onSettled: (() -> Any?)? = null

    /** Edge picked by the current drag, if any. */
    val dragSide: EdgeSide?
        get() = when (gestureState.phase) {
            AxisDecision.Top -> EdgeSide.TOP
            AxisDecision.Bottom -> EdgeSide.BOTTOM
            else -> null
        }

    val hasDirection: Boolean get() = dragSide != null

    /**
     * True when not SETTLING and either a top pull is under way (DraggingState, or IDLE as
     * applyTop sets it once progress reaches 1) or direction is TOP.
     */
    val isPulling: Boolean
        get() = gestureState.state != ScrollState.SETTLING && (
            gestureState.state is DraggingState
                || gestureState.state == ScrollState.IDLE
                || direction == EdgeSide.TOP
            )

    /**
     * Last value reported to the callback; it starts false, so the first report goes out only when
     * pulling begins.
     */
    private var wasActive = false
    /**
     * Edge-triggered: it compares rather than pushes, so calling it after every change never
     * repeats a report.
     */
    fun notifyStateChanged() {
        val active = isPulling
        if (active == wasActive) return
        wasActive = active
        callback?.onDragFlagChanged?.invoke(active)
    }

    /**
     * While non-null, shouldIntercept refuses new drags and fling does nothing.
     */
    var animator: ValueAnimator? = null
    /**
     * Edge an animation is heading for; TOP makes isPulling true, and cancelAnimation and release
     * clear it.
     */
    var direction: EdgeSide? = null
    /**
     * tryAcquire sets it true unless denied; reset and eviction clear it.
     */
    var attached = false

    /**
     * Drops the animator, the spring and the tracker state. When attached, it also zeroes the
     * offset and progress, and if it still owns the positioner it frees the slot and puts the
     * container back at 0.
     */
    fun reset() {
        cancelAnimation()
        scroller.delegate.release()
        gestureState.reset()
        direction = null

        if (attached) {
            tagHolder.setThumbOffset(this, 0f)
            callback?.updateRefreshProgress(0f, 0f)
            if (tagHolder.client === this) {
                tagHolder.client = null
                tagHolder.container.translationY = 0f
            }
        }

        // Cleared after the cleanup above, so a second reset leaves the shared positioner alone.
        attached = false
        notifyStateChanged()
    }

    /**
     * Returns true when this controller owns the positioner afterwards: it already did, the slot
     * was free, or it outranks the owner. Example: an owner with priority 2 meets a caller with 3,
     * giving GrantedEvicting; a caller with 2 is Denied.
     */
    fun tryAcquire(): Boolean {
        val d = tagHolder
        val currentClient = d.client
        val currentPriority = currentClient?.priority
        val response = when {
            // Checked first, so an owner asking again never compares against its own priority.
            d.client === this && currentPriority != null -> Claim.AlreadyOwner
            currentPriority == null -> Claim.Granted
            priority > currentPriority -> Claim.GrantedEvicting
            else -> Claim.Denied
        }
        when (response) {
            Claim.Granted -> {
                d.client = this
            }

            Claim.GrantedEvicting -> {
                val evicted = d.client
                d.client = this
                // The container is shared, so the evicted controller's translation is zeroed
                // before the new owner moves it.
                d.container.translationY = 0f

                // The old owner is torn down like reset but without touching the positioner, which
                // it no longer owns.
                evicted?.let { old ->
                    old.cancelAnimation()
                    old.scroller.delegate.release()
                    old.gestureState.reset()
                    old.callback?.updateRefreshProgress(0f, 0f)
                    old.attached = false
                    old.notifyStateChanged()
                    old.onSettled?.invoke()
                }
            }

            Claim.AlreadyOwner -> Unit

            Claim.Denied -> Unit
        }
        // Denied also clears attached, so a controller that lost the slot stops handling gestures.
        attached = response != Claim.Denied
        return attached
    }

    /**
     * Settles the axis once per drag from the total deltas. Example with slop 8: dx 3 and dy 10
     * give Top, while dx 10 and dy 8 give HandedBack (10 > 8.8). With dx 9 and dy 8.5 no case
     * matches, and the phase stays Undecided for the next call.
     */
    fun shouldIntercept(
        dx: Float,
        dy: Float,
        canScrollUp: Boolean,
        canScrollDown: Boolean,
    ): Boolean {
        if (!attached) return false
        if (animator != null) return false
        when {
            // Once decided, or while a refresh holds SETTLING, the phase is left as it is.
            gestureState.phase != AxisDecision.Undecided ||
                gestureState.state == ScrollState.SETTLING -> Unit

            abs(dx) > gestureState.threshold && abs(dx) > abs(dy) * 1.1f ->
                gestureState.phase = AxisDecision.HandedBack

            gestureState.topEnabled && dy > gestureState.threshold &&
                dy > abs(dx) * 1.2f && canScrollUp ->
                gestureState.phase = AxisDecision.Top

            gestureState.enabled && -dy > gestureState.threshold &&
                (-dy) > abs(dx) * 1.2f && canScrollDown ->
                gestureState.phase = AxisDecision.Bottom
        }
        // HandedBack returns false just like Undecided.
        return dragSide != null
    }

    /**
     * The returned whole pixels are the part of the delta the edge did not absorb; fractions carry
     * over in dragOffset.
     */
    fun consumeScroll(unconsumedDy: Float, atTop: Boolean, atBottom: Boolean): Int =
        if (!attached) 0 else when (dragSide) {
            EdgeSide.TOP -> applyTop(unconsumedDy, atTop)
            EdgeSide.BOTTOM -> applyBottom(unconsumedDy, atBottom)
            null -> 0
        }

    /**
     * Stores the view height as startOffset, the scale that applyTop and applyBottom pass to
     * OverscrollMath, and clears the per-drag numbers. If a spring was running and the content is
     * still offset by at least 1 px at an enabled edge, the drag resumes from that offset instead
     * of dropping to 0.
     */
    fun release() {
        if (!attached) return

        val full = contentView.height.toFloat()

        with(gestureState) {
            startOffset = full
            phase = AxisDecision.Undecided
            startVelocity = 0f
            accumulatedOffset = 0f
            lastVelocity = 0f
            dragOffset = 0f
        }

        // Whether a spring was still moving the offset when this was called.
        val flinging = scroller.delegate.hasDelegate()
        scroller.delegate.release()
        direction = null

        if (flinging) {
            val ty = tagHolder.container.translationY
            run resume@{
                if (abs(ty) >= 1f) {
                    val edgeSide = if (ty > 0f) EdgeSide.TOP else EdgeSide.BOTTOM
                    val residual = abs(ty)
                    // residual is at least 1 here, so only SETTLING counts as retracting, and that
                    // case is zeroed below.
                    val retracting = gestureState.state == ScrollState.SETTLING || residual <= 0f
                    if (!retracting) {
                        when (edgeSide) {
                            EdgeSide.TOP -> {
                                if (!gestureState.topEnabled) return@resume
                                gestureState.phase = AxisDecision.Top
                                val p = gestureState.normalizedProgress(residual)
                                // Progress taken from the on-screen offset restores IDLE (ready to
                                // refresh) or a DraggingState.
                                gestureState.state = if (p >= 1f) ScrollState.IDLE else DraggingState(p)
                            }

                            EdgeSide.BOTTOM -> {
                                if (!gestureState.enabled) return@resume
                                gestureState.phase = AxisDecision.Bottom
                            }
                        }
                        // The on-screen offset becomes the carry that applyTop and applyBottom
                        // spend before any new pull, so the next scroll continues from where the
                        // spring was caught.
                        gestureState.lastVelocity = residual
                        gestureState.startVelocity = 0f
                        gestureState.accumulatedOffset = 0f
                        gestureState.dragOffset = 0f
                        notifyStateChanged()
                        return
                    }
                }
            }
            // Reached when a spring was stopped but could not resume: under 1 px, SETTLING, or the
            // edge disabled.
            tagHolder.setThumbOffset(this, 0f)
            callback?.updateRefreshProgress(0f, 0f)
        }
        notifyStateChanged()
    }

    /**
     * Starts a bounce spring for an edge. It does nothing if that edge's bounce is off, a pull or
     * refresh is in progress, the bottom is already pulled, or an animator or spring is running.
     */
    fun fling(
        side: EdgeSide,
        velY: Float,
        doubleTap: Float,
    ) {
        if (!attached) return
        val flingEnabled = if (side == EdgeSide.TOP) config.topBounceEnabled
        else config.bottomBounceEnabled
        if (!flingEnabled) return

        val state = gestureState.state
        val pulling = state is DraggingState || state == ScrollState.IDLE
        if (pulling) return
        val bottomOverscrolled = gestureState.phase == AxisDecision.Bottom &&
            (gestureState.accumulatedOffset > 0f || gestureState.lastVelocity > 0f)
        if (bottomOverscrolled || state == ScrollState.SETTLING || animator != null ||
            scroller.delegate.hasDelegate()
        ) return

        val cap = config.bounceMaxPx
        val speed = abs(velY)
        var spring: SpringMotion? = null
        // Below speed 400, or with no bounce cap, no spring starts. The launch speed is capped at
        // cap × 2.7182817 × 10: bounceMaxPx 50 caps it near 1359, so a bottom fling of 3000
        // launches at −1359.
        if (!(speed < 400f) && !(cap <= 0f)) {
            val launchSpeed = minOf(speed, cap * 2.7182817f * 10f)
            val candidate = SpringMotion(0f, if (side != EdgeSide.TOP) -launchSpeed else launchSpeed)
            if (abs(candidate.positionAt(candidate.settleTime(), false)) >= 1f) spring = candidate
        }
        if (spring == null) return

        val residualVel = abs(velY)
        // Example: doubleTap 12 with velY 3000 gives 12 / 3000 × 1000 = 4. A negative doubleTap
        // counts as 0.
        val startSpeed = if (residualVel > 0f) doubleTap.coerceAtLeast(0f) / residualVel * 1000f else 0f
        scroller.startSettleAnimation(spring, canOverscroll = false, startVelocity = startSpeed)
    }

    /**
     * Maps the finished drag to an outcome. A top pull at progress 1 (IDLE) refreshes (DRAGGED),
     * and any other top pull snaps back (SNAPPING). A bottom pull springs back (RELEASED), and an
     * edge phase with nothing pulled gives FLINGING. Being detached, SETTLING or having no edge
     * phase gives BOUNCING, which starts no animation.
     */
    fun settle(velY: Float): ReleaseState {
        if (!attached) return ReleaseState.BOUNCING
        val fromTop = gestureState.phase == AxisDecision.Top
        val fromBottom = gestureState.phase == AxisDecision.Bottom
        gestureState.phase = AxisDecision.Undecided

        var outcome = ReleaseState.BOUNCING
        if (gestureState.state != ScrollState.SETTLING) {
            // A carry left by an interrupted spring counts as a pull, and it is cleared so it is
            // not spent again.
            val preserved = gestureState.lastVelocity
            gestureState.lastVelocity = 0f
            when {
                fromBottom -> {
                    val overscrolled = gestureState.accumulatedOffset > 0f || preserved > 0f
                    gestureState.accumulatedOffset = 0f
                    gestureState.dragOffset = 0f
                    outcome = if (overscrolled) ReleaseState.RELEASED
                    else ReleaseState.FLINGING
                }

                fromTop -> outcome = when {
                    gestureState.state == ScrollState.IDLE -> ReleaseState.DRAGGED
                    gestureState.startVelocity > 0f || preserved > 0f -> ReleaseState.SNAPPING
                    else -> ReleaseState.FLINGING
                }
            }
        }
        when (outcome) {
            // A refresh needs the callback's session. The header spins, a haptic plays, and the
            // session controller is moved to headerHeight() over 250 ms with onRefresh as its
            // finish action. Its SETTLING state keeps shouldIntercept from starting a new drag. If
            // the session controller is not attached, the header still shows refreshing, but
            // nothing moves and onRefresh is not passed on.
            ReleaseState.DRAGGED -> callback?.let { cb ->
                val ctrl = cb.session
                if (ctrl != null) {
                    val refreshHeader: CapsuleRefreshHeaderView = cb.host
                    refreshHeader.setRefreshing(true)
                    refreshHeader.performHapticFeedback(
                        HapticFeedbackConstants.CONTEXT_CLICK,
                        HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING,
                    )

                    val restY = cb.headerHeight()
                    val finish = cb.onRefresh
                    if (ctrl.attached) {
                        with(ctrl.gestureState) {
                            state = ScrollState.SETTLING
                            startVelocity = 0f
                            accumulatedOffset = 0f
                            lastVelocity = 0f
                            dragOffset = 0f
                        }
                        ctrl.notifyStateChanged()
                        ctrl.animateTranslation(restY, 250, finish)
                    }
                } else {
                    animateBack(EdgeSide.TOP, velY)
                }
            } ?: animateBack(EdgeSide.TOP, velY)

            ReleaseState.SNAPPING -> animateBack(EdgeSide.TOP, velY)
            ReleaseState.RELEASED -> animateBack(EdgeSide.BOTTOM, velY)
            else -> Unit
        }
        notifyStateChanged()
        return outcome
    }

    /**
     * Stops any spring and earlier animator, then eases the container from its translation to
     * offset before calling finish. If it is already at offset, finish runs at once and no
     * animator is kept. direction is TOP for the whole run, whatever the offset.
     */
    fun animateTranslation(
        offset: Float,
        duration: Long,
        finish: () -> Unit,
    ) {
        scroller.delegate.release()
        animator?.cancel()

        val start = tagHolder.container.translationY
        if (start == offset) {
            animator = null
            direction = null
            finish()
            return
        }

        val anim = ValueAnimator.ofFloat(start, offset)
        anim.duration = duration
        anim.interpolator = MotionInterpolators.EASE_IN_OUT
        // Each frame goes through the positioner as this controller rather than writing
        // translationY directly.
        anim.addUpdateListener { field -> tagHolder.setThumbOffset(this, field.animatedValue as Float) }
        anim.addListener(CancelAwareAnimatorListener(this) { finish() })
        animator = anim
        direction = EdgeSide.TOP
        anim.start()
    }

    /**
     * Spends the spring carry first, then grows or shrinks the raw pull held in startVelocity and
     * damps it for display. Example: startVelocity 20 and dy −30 drop the pull to 0 and leave −10;
     * with dragOffset 0.4 the total is 10.4, so 10 is returned and dragOffset stays 0.4.
     */
    private fun applyTop(unconsumedDy: Float, atTop: Boolean): Int {
        var dy = unconsumedDy
        var consumed = 0
        val absolute: Float
        val progress: Float
        if (gestureState.phase == AxisDecision.Top && gestureState.state != ScrollState.SETTLING) {
            // Offset left over from an interrupted settle is used up before new pulling starts.
            val carried = gestureState.lastVelocity
            if (carried > 0f) {
                // Scrolling back eats into the carry, and only what exceeds it moves on.
                if (dy <= 0f) {
                    dy += carried
                    if (dy > 0f) {
                        gestureState.lastVelocity = dy
                        dy = 0f
                    } else {
                        gestureState.lastVelocity = 0f
                    }
                } else {
                    // Pulling further turns the carry into raw pull distance, so growth continues
                    // from the displayed offset.
                    gestureState.startVelocity = OverscrollMath.stretchRatio(carried, gestureState.startOffset)
                    gestureState.lastVelocity = 0f
                }
            }
            val pulled = gestureState.startVelocity
            if (pulled > 0f) {
                dy += pulled
                if (!(dy >= 0f)) {
                    gestureState.startVelocity = 0f
                } else {
                    gestureState.startVelocity = dy
                    dy = 0f
                }
            } else if (dy > 0f && atTop) {
                gestureState.startVelocity = dy
                dy = 0f
            }
            // The leftover is negated, returned as whole pixels, and its fraction is kept for the
            // next call.
            if (dy != 0f) {
                val total = gestureState.dragOffset + -dy
                consumed = total.toInt()
                gestureState.dragOffset = total - consumed
            }
            // A remaining carry is shown as it is; otherwise the raw pull is damped against
            // startOffset.
            var clamped = gestureState.lastVelocity
            if (!(clamped > 0f)) {
                clamped = OverscrollMath.dampedValue(gestureState.startVelocity, gestureState.startOffset)
            }
            val fraction = gestureState.normalizedProgress(clamped)
            // DRAGGING means nothing is pulled; IDLE means progress reached 1, which settle turns
            // into a refresh.
            gestureState.state =
                if (clamped <= 0f) ScrollState.DRAGGING
                else if (fraction >= 1f) ScrollState.IDLE else DraggingState(fraction)
            absolute = clamped
            progress = fraction
        } else {
            absolute = 0f
            progress = 0f
        }

        tagHolder.setThumbOffset(this, absolute)
        callback?.updateRefreshProgress(progress, absolute)
        notifyStateChanged()

        return consumed
    }

    /**
     * dy is negated so that a bottom pull is positive; the pull lives in accumulatedOffset and is
     * shown as a negative translation. A growing pull that arrives while atBottom is false drops
     * the pull and starts animateBack at once.
     */
    private fun applyBottom(unconsumedDy: Float, atBottom: Boolean): Int {
        var consumed = 0
        var releaseNow = true
        val raw: Float
        if (gestureState.phase == AxisDecision.Bottom && gestureState.state != ScrollState.SETTLING) {
            var dy = -unconsumedDy
            val carried = gestureState.lastVelocity
            if (carried > 0f) {
                if (dy <= 0f) {
                    dy += carried
                    if (dy > 0f) {
                        gestureState.lastVelocity = dy
                        dy = 0f
                    } else {
                        gestureState.lastVelocity = 0f
                    }
                } else {
                    gestureState.accumulatedOffset = OverscrollMath.stretchRatio(carried, gestureState.startOffset)
                    gestureState.lastVelocity = 0f
                }
            }
            val pulled = gestureState.accumulatedOffset
            if (pulled > 0f) {
                val total = pulled + dy
                if (dy > 0f && !atBottom) {
                    gestureState.accumulatedOffset = 0f
                } else if (!(total >= 0f)) {
                    gestureState.accumulatedOffset = 0f
                    dy = total
                    releaseNow = false
                } else {
                    gestureState.accumulatedOffset = total
                    releaseNow = false
                    dy = 0f
                }
            } else if (!(dy > 0f) || !atBottom) {
                releaseNow = false
            } else {
                gestureState.accumulatedOffset = dy
                releaseNow = false
                dy = 0f
            }
            if (dy != 0f) {
                val total = gestureState.dragOffset + dy
                consumed = total.toInt()
                gestureState.dragOffset = total - consumed
            }
            val remaining = gestureState.lastVelocity
            val absolute = if (!(remaining > 0f)) {
                OverscrollMath.dampedValue(gestureState.accumulatedOffset, gestureState.startOffset)
            } else {
                remaining
            }
            raw = -absolute
        } else {
            raw = 0f
            releaseNow = false
        }

        if (releaseNow) {
            animateBack(EdgeSide.BOTTOM, 0f)
        } else if (raw == 0f) {
            if (animator == null && !scroller.delegate.hasDelegate())
                tagHolder.setThumbOffset(this, 0f)
        } else {
            // A real pull takes over from animateTranslation's animator.
            cancelAnimation()
            tagHolder.setThumbOffset(this, raw)
        }

        return consumed
    }

    /**
     * Only animateTranslation's animator is stopped; springs on the settle scroller keep running.
     */
    fun cancelAnimation() {
        animator?.cancel()
        animator = null
        direction = null
    }

    /** Ends a refresh: the header stops spinning and the content springs back from its rest. */
    fun finishRefresh() {
        callback?.host?.setRefreshing(false)
        animateBack(EdgeSide.TOP, 0f)
    }

    /**
     * Starts a spring from the current translation with the release speed scaled down, and records
     * targetEdge in direction. At translation 0 it resets the tracker instead. Only a top spring
     * gets the edge-budget callback.
     */
    private fun animateBack(targetEdge: EdgeSide, edgeSpeed: Float) {
        cancelAnimation()
        val ty = tagHolder.container.translationY
        if (ty == 0f) {
            gestureState.reset()
            notifyStateChanged()
            return
        }
        val full = contentView.height.toFloat()
        val drag = OverscrollMath.stretchRatio(abs(ty), full)
        // Release velocity is scaled by the slope of the rubber-band curve at the current drag.
        var r = 0.55f
        // A height of 0 keeps the flat 0.55. Example with height 1000: drag 0 gives r 0.55, while
        // drag 1000 gives 0.55 × 1000² / 1550² ≈ 0.229, so deeper pulls release slower.
        if (!(full <= 0f)) {
            val denominator = drag.coerceAtLeast(0f) * 0.55f + full
            r = 0.55f * full * full / (denominator * denominator)
        }
        // Start position and start velocity.
        val p = SpringMotion(ty, edgeSpeed * r)
        // Stays set for the whole spring; cancelAnimation, release and reset clear it.
        direction = targetEdge
        scroller.startSettleAnimation(
            p, canOverscroll = true,
            onEdgeBudgetHit = if (targetEdge == EdgeSide.TOP) {
                IndexedCallback(this@PullRefreshController, 23)
            } else {
                null
            },
            onSettled = CallbackAction(this@PullRefreshController, kind = 1),
        )
    }
}
