/*
 * Handles clicks on the account info screen by action code: 0 closes the activity, and any other
 * code only shows a change-password placeholder toast.
 */
package app.account

import android.view.View
import app.network.client.showToast
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.ui.feature.settings.account.AccountInfoActivity

class AccountInfoClickListener(
    private val activity: AccountInfoActivity,
    private val actionType: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (actionType) {
            0 -> activity.finish()
            else -> showToast(activity, R.string.account_info_change_password_todo)
        }
    }
}
