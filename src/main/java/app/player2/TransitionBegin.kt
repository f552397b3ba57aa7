/*
 * Carries the begin-side transition arguments, where stop and blendFrom may be null.
 */
package app.player2

/** Begin 端参数。 */
internal data class TransitionBegin(val stop: DialogSlideIn?, val rebind: Boolean, val blendFrom: FrameState?) {
    override fun toString(): String = "Begin(stop=$stop, rebind=$rebind, blendFrom=$blendFrom)"
}
