/*
 * Adapts one callback type to two fragment events, with mode picking the branch: mode 0 forwards a
 * Boolean to the fragment's top-state listener, and any other mode treats the argument as a
 * ChannelAction.
 */
package app.activitypage

import com.pelrarix.bwandroidvideo.core.model.home.ChannelAction
import com.pelrarix.bwandroidvideo.ui.feature.home.channel.activitypage.ActivityPageChannelFragment
import androidx.lifecycle.lifecycleScope

/**
 * 处理顶部状态回调与频道动作派发。
 */
class ActivityPageActionHandler(private val fragment: ActivityPageChannelFragment, private val mode: Int) : (Any?) -> Unit {
    override fun invoke(p: Any?) {
        when (mode) {
            0 -> {
                // The unchecked cast throws ClassCastException if a mode-0 handler receives
                // anything other than a Boolean.
                val t = p as Boolean
                fragment.onTopStateChanged?.invoke(t)
            }
            else -> {
                val action = p as ChannelAction
                // requireContext throws if the fragment is detached, and the view lifecycle scope
                // cancels the action's work when the fragment's view is destroyed.
                fragment.pageEventHandler.handleChannelAction(
                    fragment.requireContext(), action, fragment.viewLifecycleOwner.lifecycleScope
                )
            }
        }
    }
}
