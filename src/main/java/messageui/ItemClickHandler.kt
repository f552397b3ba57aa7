/*
 * Sends a clicked adapter row to the presenter, choosing the broadcast handler for kind 0 and the
 * interaction handler for every other kind.
 */
package messageui

import com.pelrarix.bwandroidvideo.core.model.message.BroadcastMessageItem
import com.pelrarix.bwandroidvideo.core.model.message.InteractionMessageItem
import com.pelrarix.bwandroidvideo.ui.feature.message.MessageListActivity

class ItemClickHandler(
    private val activity: MessageListActivity,
    private val kind: Int
) : (Any) -> Unit {
    override fun invoke(item: Any) {
        when (kind) {
            // The cast throws ClassCastException when the item's type does not match the kind this
            // handler was built with.
            0 -> activity.presenter.onBroadcastClick(item as BroadcastMessageItem)
            else -> activity.presenter.onInteractionClick(item as InteractionMessageItem)
        }
    }
}
