/*
 * Maps a click on the redeem detail screen to one action picked by the constructor's integer: 0
 * finishes the activity, 1 reloads, 2 starts redeeming, and any other value starts the ad-unlock
 * flow.
 */
package app.taskcenter2

import android.view.View
import com.pelrarix.bwandroidvideo.ui.feature.taskcenter.mall.TaskRedeemDetailActivity

class RedeemClickListener(
    private val activity: TaskRedeemDetailActivity,
    private val action: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val a = activity
        when (action) {
            ACTION_BACK -> a.finish()
            ACTION_RETRY -> a.presenter.load()
            ACTION_REDEEM -> a.presenter.onRedeemTapped()
            else -> a.presenter.onAdUnlockTapped()
        }
    }

    companion object {
        private const val ACTION_BACK = 0
        private const val ACTION_RETRY = 1
        private const val ACTION_REDEEM = 2
    }
}
