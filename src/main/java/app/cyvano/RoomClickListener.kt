package app.cyvano

import android.view.View

/**
 * 按钮的点击分发：kind==0 调用 [PlayerHolder.handle]，否则调用 [PlayerHolder.extra]。
 */
class RoomClickListener(
    val owner: PlayerHolder,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Every kind other than 0 goes to extra, not just 1.
        if (kind == 0) owner.handle() else owner.extra()
    }
}
