/*
 * One-argument callback whose meaning is fixed by kind. Kind 0 treats the value as a status-bar
 * inset and lays out the top bar, hero and error view around it. Kind 1 forwards the value as a
 * tier selection, and any other kind forwards it as a plan selection.
 */
package app.membership2

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import com.pelrarix.bwandroidvideo.ui.feature.membership.MembershipActivity

class MembershipChoiceListener(
    private val activity: MembershipActivity,
    private val kind: Int,
) : Function1<Int, Unit> {
    override fun invoke(value: Int) {
        when (kind) {
            0 -> {
                val renderer = activity.renderer
                val binding = renderer.binding
                binding.membershipTopBar.setStatusBarInset(value)
                binding.membershipHero.setStatusBarInset(value)
                // The error view sits below both the status bar and the renderer's fixed top
                // inset; e.g. inset 24 plus topInset 56 gives margin 80.
                val margin = value + renderer.topInset
                binding.membershipError.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    if (topMargin != margin) {
                        topMargin = margin
                    }
                }
            }
            1 -> activity.presenter.onTierSelected(value)
            else -> activity.presenter.onPlanSelected(value)
        }
    }
}
