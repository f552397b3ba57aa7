/*
 * Handles one-argument drawer callbacks chosen by the action number.
 */
package drawer

import com.pelrarix.bwandroidvideo.ui.feature.drawer.SideDrawerDialogFragment
import app.home.channel.HomeChannelView

class DrawerCallback(
        private val fragment: SideDrawerDialogFragment,
        private val action: Int
) : Function1<Any?, Any?> {

    override fun invoke(arg: Any?): Any? {
        when (action) {
            0 -> {
                fragment.dismiss()
                return Unit
            }
            1 -> {
                // The argument must be a String page id. Any other type fails the cast.
                val pageId = arg as String
                return fragment.pageUiConfigRepository.resolveConfig(pageId)
            }
            else -> {
                // The argument must be an Int. It is stored in headerPaddingTop and pushed to the
                // content fragment.
                val tabId = arg as Int
                val controller = fragment.controller
                // Nothing happens when no controller exists or the value is unchanged, so repeated
                // calls with the same id do not reselect the tab.
                if (controller != null && controller.headerPaddingTop != tabId) {
                    controller.headerPaddingTop = tabId
                    // The safe cast means nothing is selected when no fragment has that tag or the
                    // fragment is not a HomeChannelView.
                    val contentFragment = controller.fragmentManager
                        .findFragmentByTag("side_drawer_content") as? HomeChannelView
                    contentFragment?.setSelectedTab(tabId)
                }
                return Unit
            }
        }
    }
}
