/*
 * Frame callback for an animation: converts elapsed milliseconds to seconds, samples the spring
 * position, moves the thumb, then reports the offset.
 */
package app.overscroll

class ScrollUpdater(
    private val interpolator: SpringMotion,
    private val inverted: Boolean,
    private val owner: SettleScroller,
    private val onUpdate: ((Float) -> Unit)?,
) : (Float) -> Unit {
    override fun invoke(elapsedMs: Float) {
        val offset = interpolator.positionAt(elapsedMs / 1000f, inverted)
        owner.host.setThumbOffset(owner.controller, offset)
        onUpdate?.invoke(offset)
    }
}
