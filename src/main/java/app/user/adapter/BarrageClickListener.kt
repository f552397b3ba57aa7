/*
 * Routes a barrage-row click to the holder's callbacks and reads the holder's ids at click time,
 * so a recycled holder always acts on the row it last bound.
 */
package app.user.adapter

import android.view.View

class BarrageClickListener(
    val holder: BarrageViewHolder,
    val kind: Int
) : View.OnClickListener {

    /**
     * 按 [kind] 分发：0 跳转视频，其余删除弹幕。
     *
     * @param v 被点击的视图。
     */
    override fun onClick(v: View?) {
        when (kind) {
            0 -> holder.callbacks.onVideoClick(holder.vodId, null)
            else -> holder.callbacks.onDeleteBarrage(holder.commentId)
        }
    }
}
