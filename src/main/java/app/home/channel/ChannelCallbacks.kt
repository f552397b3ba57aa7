/*
 * Routes two presenter callbacks back into the fragment, selected by kind. Kind 0 tints the
 * atmosphere bar when the reported ad start position matches the controller's current one. Any
 * other kind passes an uninterested target and its string list to the presenter.
 */
package app.home.channel

import app.recommend.UninterestedTarget
import com.pelrarix.bwandroidvideo.ui.feature.home.channel.HomeChannelFragment

internal class ChannelCallbacks(private val owner: HomeChannelFragment, private val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        0 -> run {
            val adStartPosition = p1 as Int
            val color = p2 as Int?
            owner.atmosphereController?.let { atmosphereController ->
                val currentStartPosition = atmosphereController.currentStartPosition
                // A null color or a null current position leaves the bar untouched; for example,
                // position 3 against a current position of 5 is ignored.
                if (currentStartPosition != null && adStartPosition == currentStartPosition && color != null) {
                    atmosphereController.ensureBarView().setTargetColor(color)
                }
            }
            Unit
        }
        else -> run {
            owner.presenter.submitUninterested(p1 as UninterestedTarget, p2 as List<String>)
            Unit
        }
    }
}
