/*
 * A click stores the given action on the SettingsBinder without running it, can run the helper's
 * stateSupplier, and always ends by dismissing the owner's dialog.
 */
package app.player2

import android.view.View
import app.velriro.SettingsBinder
import com.pelrarix.bwandroidvideo.ActionCallback
import videodetail.PlayerEventHandler

/**
 * 关闭点击：
 * 1. 把 SettingsBinder.style 置为映射行为 action。
 * 2. 若 invokeFirst=true，先执行主 Helper 的 stateSupplier。
 * 3. 关闭自身 Dialog。
 */
internal class DismissClickListener(
    private val owner: SettingsBinder,
    private val action: () -> Unit,
    private val invokeFirst: Boolean
) : View.OnClickListener {
    override fun onClick(v: View?) {
        owner.style = action
        // Either cast throws ClassCastException on a different type, and then the dialog is not
        // dismissed.
        if (invokeFirst) ((owner.helper as PlayerEventHandler).stateSupplier as ActionCallback).invoke()
        owner.dialog.dismiss()
    }
}
