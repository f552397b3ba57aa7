package app.overscroll

import app.ads.AdListenerHub

class ScrollUpdater(
    private val interpolator: SpringMotion,
    private val inverted: Boolean,
    private val owner: AdListenerHub,
    private val onUpdate: ((Float) -> Unit)?,
) : (Float) -> Unit {
    /**
     * Receives milliseconds; the spring takes seconds, so 1500 ms becomes 1.5.
     */
    override fun invoke(elapsedMs: Float) {
        val offset = interpolator.positionAt(elapsedMs / 1000f, inverted)
        (owner.owner as ThumbPositioner).setThumbOffset(owner.payload as PullRefreshController, offset)
        onUpdate?.invoke(offset)
    }
}
