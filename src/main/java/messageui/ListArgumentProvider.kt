/*
 * Returns one of five values for the message list screen, picked by kind. Kinds 0 to 2 read the
 * category key, the entry type and the title from the launching intent, each with a fallback, and
 * any other kind builds an adapter tied to the activity's clock and click handlers.
 */
package messageui

import app.message.list.BroadcastMessageAdapter
import app.message.list.InteractionMessageAdapter
import app.message.util.MessageUtils.resolveCategoryLabel
import com.pelrarix.bwandroidvideo.core.model.message.MessageCategoryKey
import com.pelrarix.bwandroidvideo.core.model.message.MessageEntryType
import com.pelrarix.bwandroidvideo.ui.feature.message.MessageListActivity

class ListArgumentProvider(
    private val activity: MessageListActivity,
    private val kind: Int
) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            // A missing or empty extra falls back to the comment-reply category.
            0 -> activity.intent.getStringExtra("category")
                ?.takeIf { it.isNotEmpty() }
                ?: MessageCategoryKey.COMMENT_REPLY.raw

            // When entry_type is absent or fromRaw gives null, the type comes from the category:
            // interaction categories give INTERACTION, and any other or unknown key gives
            // BROADCAST.
            1 -> MessageEntryType.fromRaw(
                activity.intent.getStringExtra("entry_type")
            ) ?: (
                if (MessageCategoryKey.fromRaw(activity.categoryKey)?.isInteraction == true) {
                    MessageEntryType.INTERACTION
                } else {
                    MessageEntryType.BROADCAST
                }
                )

            // A missing or empty title falls back to a label resolved from the category key.
            2 -> activity.intent.getStringExtra("title")
                ?.takeIf { it.isNotEmpty() }
                ?: resolveCategoryLabel(activity.resources, activity.categoryKey)

            // Each adapter gets the matching handler kind, so interaction rows reach
            // onInteractionClick and broadcast rows reach onBroadcastClick.
            3 -> InteractionMessageAdapter(
                clock = activity::nowSec,
                clickHandler = ItemClickHandler(activity, kind = 1)
            )

            else -> BroadcastMessageAdapter(
                clock = activity::nowSec,
                clickHandler = ItemClickHandler(activity, kind = 0)
            )
        }
    }
}
