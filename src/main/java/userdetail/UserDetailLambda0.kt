/*
 * Implements a no-argument callback for the user detail screen whose type number picks the action:
 * closing the screen, retrying the first load, showing a toast, opening profile editing or
 * toggling follow, or reading the user id. Every branch returns Unit except the last one, which
 * returns the id as a Long.
 */
package userdetail

import android.content.Intent
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.ui.feature.profileedit.EditProfileActivity
import com.pelrarix.bwandroidvideo.ui.feature.userdetail.UserDetailActivity

class UserDetailLambda0(private val activity: UserDetailActivity, private val type: Int) : Function0<Any> {
  override fun invoke(): Any {
    when (type) {
      0 -> {
        activity.finish()
        return Unit
      }
      1 -> {
        activity.presenter.retryInitialLoad()
        return Unit
      }
      2 -> {
        activity.finish()
        return Unit
      }
      3 -> {
        val defaultSig = activity.getString(R.string.app_name)
        activity.showToast(2131886662, defaultSig)
        return Unit
      }
      4 -> {
        // On the user's own profile, this opens the editor through the activity's launcher with
        // the profile fields as extras. It does nothing while profile is null. Another user's
        // profile toggles follow instead.
        if (activity.isSelf) {
          activity.profile?.let { profile ->
            val intent = Intent(activity, EditProfileActivity::class.java)
              .putExtra("nickname", profile.nickname)
              .putExtra("gender", profile.gender.raw)
              .putExtra("region", profile.region)
              .putExtra("bio", profile.bio.orEmpty())
              .putExtra("avatar", profile.avatarUrl)
            activity.profileEditLauncher.launch(intent)
          }
        } else {
          activity.presenter.toggleFollow()
        }
        return Unit
      }
      else -> {
        // Yields 0 when the intent carries no extra_user_id.
        return activity.intent.getLongExtra("extra_user_id", 0L)
      }
    }
  }
}
