/*
 * Dismisses the drawer dialog in one of three ways, chosen by the action number.
 */
package drawer

import com.pelrarix.bwandroidvideo.ui.feature.drawer.SideDrawerDialogFragment

class DismissCallback(
        private val fragment: SideDrawerDialogFragment,
        private val action: Int
) : Function0<Unit> {

    override fun invoke() {
        when (action) {
            0 -> {
                // Action 0 skips the dismiss when the fragment is not added.
                if (fragment.isAdded) fragment.dismissAllowingStateLoss()
            }
            1 -> fragment.dismissAllowingStateLoss()
            else -> fragment.dismiss()
        }
    }
}
