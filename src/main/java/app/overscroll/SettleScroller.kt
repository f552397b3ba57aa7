package app.overscroll

import app.core.DispatchHolder
import kotlin.math.abs

/**
 * Drives the content back to rest along a [SpringMotion] after a pull or an edge fling, moving the
 * shared container of [host] for [controller]. [delegate] runs the frames, so a new touch can stop
 * the settle through it.
 */
class SettleScroller(
    val host: ThumbPositioner,
    val controller: PullRefreshController,
) {
    val delegate = DispatchHolder(host)

    /**
     * Follows [spring] from [startVelocity] ms into its motion (the time the list already travelled
     * past the edge) until it rests. Without [canOverscroll] the offset never crosses zero.
     * [onEdgeBudgetHit] hears each frame's offset; [onSettled] runs once the offset is back at 0.
     */
    fun startSettleAnimation(
        spring: SpringMotion,
        canOverscroll: Boolean,
        startVelocity: Float = 0f,
        onEdgeBudgetHit: ((Float) -> Unit)? = null,
        onSettled: (() -> Unit)? = null,
    ) {
        val durationMs = (restTime(spring) * 1000f).toLong().coerceAtLeast(1L)
        val from = (startVelocity / durationMs).coerceIn(0f, 1f)
        val update = ScrollUpdater(spring, !canOverscroll, this, onEdgeBudgetHit)
        delegate.animateTo(durationMs, from, { fraction -> update(fraction * durationMs) }, {
            host.setThumbOffset(controller, 0f)
            onEdgeBudgetHit?.invoke(0f)
            onSettled?.invoke()
        })
    }

    /** Seconds after the turning point until the spring stays within half a pixel of rest. */
    private fun restTime(spring: SpringMotion): Float {
        var t = spring.settleTime()
        while (t < 3f && abs(spring.positionAt(t, false)) >= 0.5f) t += 1f / 120f
        return t
    }
}
