/*
 * Fragment counterpart of the canvas task: kind 1 yields the context and view-lifecycle scope, and
 * kind 0 or any other kind calls loadPage.
 */
package app.h5.deferred

import androidx.lifecycle.lifecycleScope
import com.pelrarix.bwandroidvideo.ui.feature.home.h5.H5ChannelFragment

class H5ChannelTask(private val fragment: H5ChannelFragment, private val kind: Int) : () -> Any? {

    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                fragment.loadPage()
            }

            1 -> {

                val currentView = fragment.view

                // Both checks are needed because requireContext throws when the fragment is not
                // added, and viewLifecycleOwner throws when it has no view.
                if (!fragment.isAdded || currentView == null) {
                    null
                } else {
                    ContextScopeHolder(
                        fragment.requireContext(), fragment.viewLifecycleOwner.lifecycleScope
                    )
                }
            }

            else -> fragment.loadPage()
        }
    }

}
