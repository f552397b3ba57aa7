/*
 * Callable that returns the fragment's activity when kind is 0 and otherwise runs the presenter's
 * refresh.
 */
package app.profile.card

import com.pelrarix.bwandroidvideo.ui.feature.profile.ProfileFragment

class ProfileFunction(
    private val fragment: ProfileFragment,
    private val kind: Int,
) : Function0<Any> {
    override fun invoke(): Any = when (kind) {
        0 -> fragment.requireActivity()
        else -> fragment.presenter.refresh()
    }
}
