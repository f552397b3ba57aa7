package app.dispatch

import com.pelrarix.bwandroidvideo.ui.feature.download.player.OfflinePlayerActivity
import kotlin.jvm.functions.Function0

/**
 * A callback whose `kind` selects the action. Kinds 0 and 1 return Unit, and any other kind
 * returns an Int or null. Kind 1 toggles a menu panel the rebuilt offline player does not have; it
 * stands in [OfflinePlayerActionScreens].
 */
class OfflinePlayerAction(private val activity: OfflinePlayerActivity, private val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        val unit = Unit
        when (kind) {
            0 -> {
                activity.onBackPressedDispatcher.onBackPressed()
                return unit
            }
            else -> {
                // Space below the player container, or null before layout or when there is none.
                val binding = activity.binding
                val value: Int? = if (binding.root.isLaidOut) {
                    val containerBinding = activity.binding
                    val difference = activity.binding.root.height - containerBinding.playerContainer.bottom
                    // For example, a root height of 1920 and a container bottom of 1080 give 840.
                    // Zero or a negative result gives null.
                    if (difference > 0) difference else null
                } else {
                    null
                }
                return value
            }
        }
    }
}
