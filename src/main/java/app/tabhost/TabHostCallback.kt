/*
 * Single-argument callback for the tab host fragment, chosen by kind: 0 applies a new status bar
 * inset, 1 returns cached extra list data for a string key, and other kinds forward a
 * ChannelAction. p1 must have the type its kind expects. Kind 0 and the other kinds return Unit.
 */
package app.tabhost

import androidx.lifecycle.lifecycleScope
import com.pelrarix.bwandroidvideo.core.model.home.ChannelAction
import com.pelrarix.bwandroidvideo.ui.feature.tabhost.host.CustomTabHostFragment

/**
 *  TAB 宿主 Fragment 的回调绑定
 */
class TabHostCallback(val fragment: CustomTabHostFragment, val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val inset = p1 as Int
                // Does nothing when the inset is unchanged; the presenter is updated only when it
                // exists and its padding differs.
                if (fragment.headerInset != inset) {
                    fragment.headerInset = inset
                    fragment.binding!!.pageNavBar.setStatusBarInset(inset)
                    val navBarController = fragment.tabPresenter
                    if (navBarController != null && navBarController.topPadding != inset) {
                        navBarController.topPadding = inset
                        navBarController.navBar.setStatusBarInset(inset)
                        navBarController.applyHeaderPadding()
                    }
                    fragment.applyContentPadding()
                }
            }
            1 -> {
                return fragment.tabStateRepository.getExtraListCached(p1 as String)
            }
            else -> {
                fragment.statusBarInset.handleChannelAction(fragment.requireContext(), p1 as ChannelAction, fragment.viewLifecycleOwner.lifecycleScope)
            }
        }
        return Unit
    }
}
