package videodetail

import android.widget.TextView
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.player.BWVideoDetailPlayer

/** The episode playing ([index], [name]), shown in the player's top bar title by [render]. */
class EpisodeHeader(private val player: BWVideoDetailPlayer) {
    var index = -1
    var name = ""

    fun render() {
        player.findViewById<TextView>(R.id.title)?.text = name
    }
}
