package app.home.channel

import androidx.lifecycle.lifecycleScope
import com.pelrarix.bwandroidvideo.core.model.home.ChannelAction
import com.pelrarix.bwandroidvideo.ui.feature.home.channel.ChannelPageActivity

/**
 * One-argument callbacks of the channel page, chosen by [kind]: 0 gives the cached sections of a
 * channel id, any other kind carries out a channel action (search, filter, drawer, ...).
 */
class ChannelActivityLambda(private val activity: ChannelPageActivity, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> activity.pageTabsRepository.getExtraListCached(value as String)
        else -> {
            activity.pageEventHandler.handleChannelAction(activity, value as ChannelAction, activity.lifecycleScope)
            Unit
        }
    }
}
