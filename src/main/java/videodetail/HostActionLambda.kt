/*
 * A no-argument action on the player controller: op 0 re-enables gestures, and any other op
 * re-enables orientation detection.
 */
package videodetail

internal class HostActionLambda(private val deps: VideoDetailDeps, private val op: Int) : kotlin.jvm.functions.Function0<kotlin.Unit> {
    override fun invoke() {
        when (op) {
            0 -> deps.host.setGesturesEnabled(true)
            else -> deps.host.setOrientationDetection(true)
        }
    }
}
