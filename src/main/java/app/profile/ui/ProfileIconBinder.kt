/*
 * Sets up the icon view for a profile entry in one of three ways. An entry with its own icon goes
 * through an ActionIconLoader. Otherwise a tinted built-in drawable is chosen from the entry's
 * target, or the view is hidden. The loader is kept in the view's tag, so a view that is bound
 * again reuses the same loader instead of creating a new one.
 */
package app.profile.ui

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.detail.binding.ActionIconLoader
import coil3.util.CoilUtils
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.model.apppage.AppPageTarget
import com.pelrarix.bwandroidvideo.core.model.profilelayout.ProfileEntry
import android.widget.ImageView

object ProfileIconBinder {
    fun bindIcon(iconView: ImageView, entry: ProfileEntry) {
        val tintColor = ContextCompat.getColor(iconView.context, R.color.text_secondary)
        // builtinIconTarget may return null, and the targets mapped to null below also have no
        // built-in drawable.
        val builtinIconRes = AppPageTarget.builtinIconTarget(entry.targetType, entry.targetId)?.let { target ->
            when (target) {
                AppPageTarget.DOWNLOAD -> R.drawable.ic_profile_download
                AppPageTarget.FOLLOW -> R.drawable.ic_profile_follow
                AppPageTarget.COLLECTION -> R.drawable.ic_collect_list
                AppPageTarget.PURCHASED -> R.drawable.ic_profile_purchased
                AppPageTarget.DEVICES -> R.drawable.ic_profile_devices
                AppPageTarget.ORDERS -> R.drawable.ic_profile_orders
                AppPageTarget.TASK_CENTER -> R.drawable.ic_profile_reward
                AppPageTarget.HELP -> R.drawable.ic_profile_help
                AppPageTarget.SETTINGS -> R.drawable.ic_profile_settings
                AppPageTarget.MESSAGES -> R.drawable.ic_profile_message
                AppPageTarget.INVITE,
                AppPageTarget.EDIT_PROFILE,
                AppPageTarget.HISTORY,
                AppPageTarget.VIP,
                -> null
            }
        }
        val actionIcon = entry.icon
        if (actionIcon != null) {
            iconView.isVisible = true
            // The loader is cached in the view's tag so it can be reused across binds
            (iconView.getTag(R.id.tag_action_icon_loader) as? ActionIconLoader
                ?: ActionIconLoader(iconView).also { iconView.setTag(R.id.tag_action_icon_loader, it) })
                .apply {
                    setIcon(actionIcon)
                    // The built-in drawable, or 0 when there is none, is handed to the loader
                    // along with the secondary text tint.
                    loadIcon(builtinIconRes ?: 0, tintColor, false)
                }
            return
        }

        val loader = iconView.getTag(R.id.tag_action_icon_loader) as? ActionIconLoader
            ?: ActionIconLoader(iconView).also { iconView.setTag(R.id.tag_action_icon_loader, it) }
        // Clearing the loader's icon stops an action icon set by an earlier bind from staying on
        // it.
        loader.setIcon(null)
        if (builtinIconRes == null) {
            // Disposing cancels any pending Coil request for this view, so an image loaded for a
            // previous entry cannot arrive after the view was cleared.
            CoilUtils.dispose(iconView)
            iconView.setImageDrawable(null)
            iconView.isVisible = false
            return
        }
        iconView.isVisible = true
        CoilUtils.dispose(iconView)
        iconView.setImageResource(builtinIconRes)
        // The built-in drawable is tinted with the secondary text color read at the start.
        iconView.setColorFilter(tintColor)
    }
}
