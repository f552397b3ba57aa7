package app.home.channel

import app.audio.output.PlatformHelper
import com.pelrarix.bwandroidvideo.ui.feature.home.channel.ChannelPageActivity

/** The channel page's nav bar buttons, chosen by [kind]: 0 goes back, any other kind opens search. */
class ChannelNavLambda(private val activity: ChannelPageActivity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> activity.onBackPressedDispatcher.onBackPressed()
            else -> activity.startActivity(PlatformHelper.createSearchIntent(activity))
        }
    }
}
