/*
 * Forwards a view click to onMoreClick, passing the RecommendVideo section the listener was built
 * with.
 */
package app.home.recommend

import android.view.View
import app.home.RecommendVideo
import app.home.channel.HomeClickLambda

class MoreClickListener(
    private val onMoreClick: HomeClickLambda,
    private val section: RecommendVideo,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (mode == 0) {
            onMoreClick(section)
        } else {
            onMoreClick(section)
        }
    }
}
