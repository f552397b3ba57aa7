package app.user.adapter

import android.view.View
import com.pelrarix.bwandroidvideo.core.model.userdetail.UserDynamicItem

/**
 * 动态条目点击：点赞 / 跳转视频。
 *
 * @property holder 动态条目的 ViewHolder。
 * @property item 当前动态条目数据。
 * @property kind 0 点赞，其余跳转视频。
 */
class DynamicItemClickListener(
    val holder: UserDynamicViewHolder,
    val item: UserDynamicItem,
    val kind: Int
) : View.OnClickListener {

    /**
     * 按 [kind] 分发点击。
     *
     * @param v 被点击的视图。
     */
    override fun onClick(v: View?) {
        // Kinds 1 and 2 both open the video. The adapter uses 1 for the video capsule and 2 for
        // the whole row, and the item is the one captured at bind time.
        when (kind) {
            0 -> holder.callbacks.onLikeDynamic(item.id)
            1 -> holder.callbacks.onVideoClick(item.videoId, item.isTellaTo)
            else -> holder.callbacks.onVideoClick(item.videoId, item.isTellaTo)
        }
    }
}
