/*
 * Routes a click to a host callback of the owner chosen by kind; any kind other than 0 to 3 falls
 * to onStart, as the invite entry's 4 does.
 */
package app.profile.card

import android.view.View

/** 资料卡点击：按 [kind] 转发到 [ProfileCardBinder.host] 的对应回调。 */
class ProfileClickListener(
    private val owner: ProfileCardBinder,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> owner.host.onStop()
            1 -> owner.host.onPause()
            2 -> owner.host.onDestroy()
            3 -> owner.host.onResume()
            else -> owner.host.onStart()
        }
    }
}
