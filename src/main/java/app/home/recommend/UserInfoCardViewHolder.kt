/*
 * Drives the recommend user card. A ProfileCardBinder draws the identity header and entries and
 * routes its callbacks into handleAction, which opens a screen or shows a tip based on the action
 * and the current state. StateCollector reads actionListener.target as a flow of UserInfoCardState
 * and collects it with this holder, so state decides what later taps do.
 */
package app.home.recommend

import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.banner2.UserAction
import app.common.helpers.Helpers.applyTextWithDimen
import app.common.helpers.Helpers.showToast
import app.dispatch2.MultiTypeHandler
import app.profile.card.ProfileCardBinder
import app.profile.card.ProfileEventHandler
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.databinding.ItemRecommendUserInfoCardBinding
import com.pelrarix.bwandroidvideo.ui.feature.invite.InviteActivity
import com.pelrarix.bwandroidvideo.ui.feature.login.LoginActivity
import com.pelrarix.bwandroidvideo.ui.feature.membership.MembershipActivity
import com.pelrarix.bwandroidvideo.ui.feature.userdetail.UserDetailActivity
import kotlinx.coroutines.Job

internal class UserInfoCardViewHolder(
    val binding: ItemRecommendUserInfoCardBinding,
    val actionListener: MultiTypeHandler,
    val lifecycleOwner: androidx.lifecycle.LifecycleOwner,
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Starts as an empty profile with no id; handleAction reads it when a tap happens, not when
     * the holder is built.
     */
    var state = UserInfoCardState()
    var job: Job? = null

    val identitySection: ProfileCardBinder = ProfileCardBinder(
        binding.userCard.identityHeader,
        binding.userCard.entries,
        binding.root.context,
        // The header (logged out or in) opens the profile; the entries are VIP, buy VIP and invite.
        object : ProfileEventHandler {
            override fun onStop() = handleAction(UserAction.PROFILE)
            override fun onPause() = handleAction(UserAction.PROFILE)
            override fun onDestroy() = handleAction(UserAction.VIP)
            override fun onResume() = handleAction(UserAction.BUY_VIP)
            override fun onStart() = handleAction(UserAction.INVITE)
        },
    )

    /**
     * Every branch uses the root view's context to start an activity or show a tip; nothing is
     * returned.
     */
    private fun handleAction(action: UserAction) {
        val context = binding.root.context
        val user = state.user
        when (action) {
            UserAction.PROFILE -> {
                // The detail screen opens only when the user is logged in and userId is non-null,
                // and return then skips the login screen. A logged-in user with a null id still
                // lands on login.
                state.userId?.takeIf { user.isLoggedIn }?.let {
                    context.startActivity(app.media.helpers.AppUtils.createUserDetailIntent(context, it))
                    return
                }
                context.startActivity(android.content.Intent(context, LoginActivity::class.java))
            }
            // The membership screen opens whether or not the user is logged in.
            UserAction.VIP -> context.startActivity(android.content.Intent(context, MembershipActivity::class.java))
            // Buying VIP does not navigate; it shows a tip whose text has the VIP label inserted
            // into the toast string.
            UserAction.BUY_VIP -> context.showTip(
                context.getString(
                    R.string.recommend_user_info_buy_vip_toast,
                    context.getString(R.string.recommend_user_info_vip),
                ),
            )
            UserAction.INVITE -> {
                // Invite is gated on login; logged-out users are sent to the login screen instead.
                if (user.isLoggedIn) {
                    context.startActivity(android.content.Intent(context, InviteActivity::class.java))
                } else {
                    context.startActivity(
                        android.content.Intent(context, LoginActivity::class.java),
                    )
                }
            }
        }
    }

    /**
     * Inflates the tip layout with no parent. applyTextWithDimen sets the message, and the value
     * it returns is passed as the width when the toast is shown at the bottom, centred
     * horizontally. The toast is built on the application context.
     */
    private fun Context.showTip(message: String) {
        val view = LayoutInflater.from(this).inflate(R.layout.layout_product_tip, null, false)
        val width = applyTextWithDimen(
            view.findViewById<TextView>(R.id.tip),
            message,
            this,
            R.dimen.product_tip_max_width,
        )
        Toast(applicationContext).apply {
            this.view = view
            showToast(
                this,
                0,
                Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL,
                0,
                width,
            )
        }
    }
}
