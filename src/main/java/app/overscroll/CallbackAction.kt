/*
 * Resets the owner's gesture state and notifies it of the change; any kind other than 0 also
 * clears the stored edge direction.
 */
package app.overscroll

class CallbackAction(private val owner: PullRefreshController, private val kind: Int) : Function0<Unit> {

    override fun invoke() {
        // Kind 0 leaves the direction as it is.
        when (kind) {
            0 -> {
                owner.gestureState.reset()
                owner.notifyStateChanged()
            }
            else -> {
                // Also forget the current edge direction
                owner.direction = null
                owner.gestureState.reset()
                owner.notifyStateChanged()
            }
        }
    }

}
