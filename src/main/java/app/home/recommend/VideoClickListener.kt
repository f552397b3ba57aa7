/*
 * Forwards a tap to target with the bound VideoItem. Every bindType branch makes the same call, so
 * bindType never changes what target receives.
 */
package app.home.recommend

import android.view.View
import app.home.channel.HomeClickLambda
import com.pelrarix.bwandroidvideo.core.model.VideoItem

class VideoClickListener(
    val target: HomeClickLambda,
    val item: VideoItem,
    val bindType: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (bindType) {
            0 -> target(item)
            1 -> target(item)
            2 -> target(item)
            else -> target(item)
        }
    }
}
