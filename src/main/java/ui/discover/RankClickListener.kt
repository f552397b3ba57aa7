/*
 * Click listener that opens the holder's selected video. Every param value takes the same path.
 */
package ui.discover

import android.view.View

class RankClickListener(private val holder: VideoRankViewHolder, private val param: Int)
    : View.OnClickListener {

    override fun onClick(v: View) {
        // 封面与按钮的点击都打开当前选中的视频
        when (param) {
            0 -> holder.openSelected()
            else -> holder.openSelected()
        }
    }
}
