/*
 * Defines the fixed, ordered set of profile quick actions, each pairing an app page target with
 * the string resource for its title.
 */
package profile.quickactions

import androidx.annotation.StringRes

import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.model.apppage.AppPageTarget

data class ProfileQuickAction(
    val target: AppPageTarget,
    @param:StringRes val titleRes: Int,
) {
    companion object {
        /**
         * There are eight entries, each with a distinct target, and callers iterating the list get
         * them in this order.
         */
        val quickActions = listOf(
            ProfileQuickAction(AppPageTarget.FOLLOW, R.string.me_profile_quick_follow),
            ProfileQuickAction(AppPageTarget.DOWNLOAD, R.string.me_profile_quick_download),
            ProfileQuickAction(AppPageTarget.COLLECTION, R.string.me_profile_quick_collection),
            ProfileQuickAction(AppPageTarget.PURCHASED, R.string.me_profile_quick_purchased),
            ProfileQuickAction(AppPageTarget.DEVICES, R.string.me_profile_quick_devices),
            ProfileQuickAction(AppPageTarget.ORDERS, R.string.me_profile_quick_orders),
            ProfileQuickAction(AppPageTarget.TASK_CENTER, R.string.me_profile_quick_tasks),
            ProfileQuickAction(AppPageTarget.HELP, R.string.me_profile_quick_help),
        )
    }
}
