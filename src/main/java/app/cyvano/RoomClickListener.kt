package app.cyvano

import android.view.View
import video.player.holder.PlayerHolder

/**
 * 按钮的点击分发：kind==0 调用 [PlayerHolder.onQuitBackForward]，否则调用 [PlayerHolder.onQuitBackBackward]。
 */
class RoomClickListener(
    val owner: PlayerHolder,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Every kind other than 0 goes to onQuitBackBackward, not just 1.
        if (kind == 0) owner.onQuitBackForward() else owner.onQuitBackBackward()
    }
}
