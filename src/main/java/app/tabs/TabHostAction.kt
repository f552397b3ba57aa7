/*
 * Provides small lambda actions for TabHostFragment, selected by the action number.
 */
package app.tabs

import androidx.lifecycle.lifecycleScope
import com.pelrarix.bwandroidvideo.ui.feature.tabhost.TabHostFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TabHostAction(
        private val fragment: TabHostFragment,
        private val action: Int
) : Function0<Any?> {

    override fun invoke(): Any? {
        when (action) {
            // Action 0 returns whether the child fragment manager's state is already saved, and
            // action 1 returns the fragment's context.
            0 -> return fragment.childFragmentManager.isStateSaved
            1 -> return fragment.context
            else -> {
                val owner = fragment
                val viewLifecycleOwner = owner.viewLifecycleOwner
                // Any other action refreshes the config on IO inside the view lifecycle scope and
                // then passes currentConfig, which may be null, to onTabConfigLoaded. It returns
                // Unit at once, before the refresh finishes.
                viewLifecycleOwner.lifecycleScope.launch {
                    withContext(Dispatchers.IO) {
                        owner.appTabConfigManager.refreshConfig()
                    }
                    owner.onTabConfigLoaded(owner.appTabConfigManager.currentConfig())
                }
                return Unit
            }
        }
    }
}
