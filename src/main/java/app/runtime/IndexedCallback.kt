package app.runtime

import app.overscroll.PullRefreshController

/**
 * Per-frame offset callback of a settle animation. [kind] 23 is the pull-to-refresh top edge: the
 * refresh header's progress follows the content as it goes back up.
 */
class IndexedCallback(private val owner: PullRefreshController, private val kind: Int) : (Float) -> Unit {
    override fun invoke(offset: Float) {
        val progress = owner.gestureState.normalizedProgress(abs(offset))
        owner.callback?.updateRefreshProgress(progress, offset)
    }

    private fun abs(value: Float) = kotlin.math.abs(value)
}
