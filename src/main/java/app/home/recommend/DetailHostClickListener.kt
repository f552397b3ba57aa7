/*
 * Forwards a row click to the host. Mode 0 calls onItemClick for the bound item, and any other
 * mode calls onActionClick.
 */
package app.home.recommend

import android.view.View
import com.pelrarix.bwandroidvideo.core.model.VideoItem

/**
 * 接口回调助手 — 替换lambda.
 */
class DetailHostClickListener(
    private val owner: DetailHost,
    private val item: VideoItem,
    private val mode: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {
            0 -> owner.onItemClick(item)
            else -> owner.onActionClick(item)
        }
    }
}
